/*
 * Gives typed access to the control_map_home_layout_en tree: the RelativeLayout root, also exposed
 * as content, plus closeMap, topController, an overlay FrameLayout, a TTMapView and a scale
 * TextView. inflate builds the tree and defers to bind, which can also wrap a root inflated
 * elsewhere. bind looks the five child ids up in a fixed order. It either returns a binding
 * holding every view or throws a NullPointerException naming the first id it could not find.
 */
package com.dralabex.supermap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralabex.sdk.TTMapView;
import com.dralabex.supermap.R;

public final class ControlMapHomeLayoutEnBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeMap;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final FrameLayout fvMapOverlay;

  @NonNull
  public final RelativeLayout topController;

  @NonNull
  public final TTMapView ttmapview;

  @NonNull
  public final TextView tvScale;

  private ControlMapHomeLayoutEnBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeMap, @NonNull RelativeLayout content,
      @NonNull FrameLayout fvMapOverlay, @NonNull RelativeLayout topController,
      @NonNull TTMapView ttmapview, @NonNull TextView tvScale) {
    this.rootView = rootView;
    this.closeMap = closeMap;
    this.content = content;
    this.fvMapOverlay = fvMapOverlay;
    this.topController = topController;
    this.ttmapview = ttmapview;
    this.tvScale = tvScale;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControlMapHomeLayoutEnBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControlMapHomeLayoutEnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.control_map_home_layout_en, parent, false);
    // The inflater is told not to attach, so attaching is done here; this needs parent to be
    // non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControlMapHomeLayoutEnBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view id, so a missing view can be named.
    int id;
    missingId: {
      id = R.id.closeMap;
      ImageView closeMap = ViewBindings.findChildViewById(rootView, id);
      if (closeMap == null) {
        break missingId;
      }

      // content and rootView refer to the same view. A root that is not a RelativeLayout fails
      // here with ClassCastException after closeMap was already found.
      RelativeLayout content = (RelativeLayout) rootView;

      id = R.id.fv_map_overlay;
      FrameLayout fvMapOverlay = ViewBindings.findChildViewById(rootView, id);
      if (fvMapOverlay == null) {
        break missingId;
      }

      id = R.id.topController;
      RelativeLayout topController = ViewBindings.findChildViewById(rootView, id);
      if (topController == null) {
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

      return new ControlMapHomeLayoutEnBinding((RelativeLayout) rootView, closeMap, content,
          fvMapOverlay, topController, ttmapview, tvScale);
    }
    // getResourceName yields a package:type/entry string, e.g. com.dralabex.supermap:id/closeMap
    // when that view is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
