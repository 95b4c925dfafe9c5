/*
 * Binds the normal_map_view_layout_en resource to the same six-child structure as
 * NormalMapViewLayoutBinding: a RelativeLayout root with three FrameLayouts, an ImageView, a
 * TTMapView and a TextView. Inflation always ends in bind. bind checks each child in a fixed order
 * and builds the holder only when every one is present, so no public field is ever null. The
 * instance holds nothing beyond these final view references.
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

public final class NormalMapViewLayoutEnBinding implements ViewBinding {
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

  private NormalMapViewLayoutEnBinding(@NonNull RelativeLayout rootView,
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
  public static NormalMapViewLayoutEnBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NormalMapViewLayoutEnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout params; attachment happens separately below, and
    // attachToParent set to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.normal_map_view_layout_en, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NormalMapViewLayoutEnBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    // The lookups run in a fixed order: fragment_container, fv_map_overlay, fv_top,
    // map_dialog_close_icon, ttmapview, tv_scale. If several views are missing, the message names
    // the earliest one in that order. For example, if both ttmapview and tv_scale are absent, it
    // reports ttmapview.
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

      // A root that is not a RelativeLayout fails this cast with ClassCastException, not with the
      // missing-id message.
      return new NormalMapViewLayoutEnBinding((RelativeLayout) rootView, fragmentContainer,
          fvMapOverlay, fvTop, mapDialogCloseIcon, ttmapview, tvScale);
    }
    // Only a break reaches this line, and id still holds the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
