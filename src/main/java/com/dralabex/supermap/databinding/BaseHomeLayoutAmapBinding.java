/*
 * Gives typed access to the base_home_layout_amap tree: its RelativeLayout root, an overlay
 * FrameLayout, a TTMapView and a scale TextView. inflate builds the tree and passes the root to
 * bind, and bind can also wrap a root built elsewhere. bind needs all three child views and throws
 * a NullPointerException naming the first absent one.
 */
package com.dralabex.supermap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralabex.sdk.TTMapView;
import com.dralabex.supermap.R;

public final class BaseHomeLayoutAmapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView, so both fields reach one view.
   */
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final FrameLayout fvMapOverlay;

  @NonNull
  public final TTMapView ttmapview;

  @NonNull
  public final TextView tvScale;

  private BaseHomeLayoutAmapBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout content, @NonNull FrameLayout fvMapOverlay,
      @NonNull TTMapView ttmapview, @NonNull TextView tvScale) {
    this.rootView = rootView;
    this.content = content;
    this.fvMapOverlay = fvMapOverlay;
    this.ttmapview = ttmapview;
    this.tvScale = tvScale;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseHomeLayoutAmapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseHomeLayoutAmapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_home_layout_amap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseHomeLayoutAmapBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view id, so a missing view can be named.
    int id;
    missingId: {
      // The root is taken by cast, not by lookup, because ViewBindings.findChildViewById searches
      // only the root's descendants. A root that is not a RelativeLayout throws ClassCastException
      // before any child is looked up.
      RelativeLayout content = (RelativeLayout) rootView;

      id = R.id.fv_map_overlay;
      FrameLayout fvMapOverlay = ViewBindings.findChildViewById(rootView, id);
      if (fvMapOverlay == null) {
        break missingId;
      }

      id = R.id.ttmapview;
      TTMapView ttmapview = ViewBindings.findChildViewById(rootView, id);
      if (ttmapview == null) {
        break missingId;
      }

      id = R.id.tv_scale;
      TextView tvScale = ViewBindings.findChildViewById(rootView, id);
      if (tvScale == null) {
        break missingId;
      }

      return new BaseHomeLayoutAmapBinding((RelativeLayout) rootView, content, fvMapOverlay,
          ttmapview, tvScale);
    }
    // id here is the one whose lookup returned null. getResourceName gives a package:type/entry
    // string, so a missing scale view yields a name like com.dralabex.supermap:id/tv_scale.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
