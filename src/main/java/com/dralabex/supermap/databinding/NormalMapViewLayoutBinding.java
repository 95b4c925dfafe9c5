/*
 * Turns the normal_map_view_layout resource into one object holding typed references to its
 * RelativeLayout root and six child views. Both inflate overloads build the view tree and pass it
 * to bind. bind looks up each child by id in a fixed order and only then calls the private
 * constructor, so a returned object has every field set. Code that already has an inflated tree
 * can call bind directly. The object keeps no other state, and its final fields never change.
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

public final class NormalMapViewLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FrameLayout fvMapOverlay;

  @NonNull
  public final FrameLayout fvTop;

  @NonNull
  public final ImageView mapDialogCloseIcon;

  @NonNull
  public final TTMapView ttmapview;

  @NonNull
  public final TextView tvScale;

  private NormalMapViewLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull FrameLayout fvMapOverlay,
      @NonNull FrameLayout fvTop, @NonNull ImageView mapDialogCloseIcon,
      @NonNull TTMapView ttmapview, @NonNull TextView tvScale) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.fvMapOverlay = fvMapOverlay;
    this.fvTop = fvTop;
    this.mapDialogCloseIcon = mapDialogCloseIcon;
    this.ttmapview = ttmapview;
    this.tvScale = tvScale;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NormalMapViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NormalMapViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent still supply layout params while attachment is handled below;
    // when attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.normal_map_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NormalMapViewLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks out of the labeled block with id still set to the view it could
    // not find. For example, if fv_top is absent, fragment_container and fv_map_overlay were
    // already found, id equals R.id.fv_top, and the exception names that resource.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.fv_map_overlay;
      FrameLayout fvMapOverlay = ViewBindings.findChildViewById(rootView, id);
      if (fvMapOverlay == null) {
        break missingId;
      }

      id = R.id.fv_top;
      FrameLayout fvTop = ViewBindings.findChildViewById(rootView, id);
      if (fvTop == null) {
        break missingId;
      }

      id = R.id.map_dialog_close_icon;
      ImageView mapDialogCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (mapDialogCloseIcon == null) {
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

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new NormalMapViewLayoutBinding((RelativeLayout) rootView, fragmentContainer,
          fvMapOverlay, fvTop, mapDialogCloseIcon, ttmapview, tvScale);
    }
    // This line runs only after a break, so getResourceName receives the id of the first missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
