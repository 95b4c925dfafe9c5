/*
 * Binds one route-point slot rooted at a FrameLayout, with a drag handle, order and text labels, a
 * shadow view and a LinearLayout frame. Both slot layouts above bind their from and to slots
 * through this class, so a missing child here surfaces as the error of those outer binds. Unlike
 * the drag-item row, shadowedFrame here is a child found by id, not the root.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

public final class RoutingPointSlotBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView dragHandle;

  @NonNull
  public final TextView order;

  @NonNull
  public final View shadow;

  @NonNull
  public final LinearLayout shadowedFrame;

  @NonNull
  public final TextView text;

  private RoutingPointSlotBinding(@NonNull FrameLayout rootView, @NonNull ImageView dragHandle,
      @NonNull TextView order, @NonNull View shadow, @NonNull LinearLayout shadowedFrame,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.dragHandle = dragHandle;
    this.order = order;
    this.shadow = shadow;
    this.shadowedFrame = shadowedFrame;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoutingPointSlotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoutingPointSlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding by hand after inflating with attachToRoot false keeps root as the slot's FrameLayout.
    // A null parent with attachToParent true throws from addView.
    View root = inflater.inflate(R.layout.routing_point_slot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoutingPointSlotBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run drag_handle, order, shadow, shadowed_frame, text. Only the first missing one
      // is reported, even when several are absent.
      id = R.id.drag_handle;
      ImageView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.order;
      TextView order = ViewBindings.findChildViewById(rootView, id);
      if (order == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.shadowed_frame;
      LinearLayout shadowedFrame = ViewBindings.findChildViewById(rootView, id);
      if (shadowedFrame == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The FrameLayout cast happens after all five lookups, so a root of another ViewGroup type
      // passes them and then throws ClassCastException.
      return new RoutingPointSlotBinding((FrameLayout) rootView, dragHandle, order, shadow,
          shadowedFrame, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
