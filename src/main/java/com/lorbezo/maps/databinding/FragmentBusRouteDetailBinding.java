/*
 * Holds typed references to the bus-route detail layout's root ConstraintLayout and its three
 * required children, built by bind after inflate produces the view tree. Every lookup must
 * succeed, and the first absent child stops binding with a NullPointerException naming that id.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

public final class FragmentBusRouteDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout busRouteDetail;

  @NonNull
  public final FrameLayout divider;

  @NonNull
  public final View toolbarLayout;

  private FragmentBusRouteDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout busRouteDetail, @NonNull FrameLayout divider,
      @NonNull View toolbarLayout) {
    this.rootView = rootView;
    this.busRouteDetail = busRouteDetail;
    this.divider = divider;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBusRouteDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBusRouteDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params
    // while leaving the addView step to the attachToParent flag.
    View root = inflater.inflate(R.layout.fragment_bus_route_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBusRouteDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run bus_route_detail, divider, then toolbar_layout; a break from any check skips the
    // constructor and leaves id set to the view that was not found.
    missingId: {
      id = R.id.bus_route_detail;
      LinearLayout busRouteDetail = ViewBindings.findChildViewById(rootView, id);
      if (busRouteDetail == null) {
        break missingId;
      }

      id = R.id.divider;
      FrameLayout divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // toolbar_layout is kept as a plain View, so this binding offers no typed access to its
      // contents.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a layout with a different root type would throw
      // ClassCastException here.
      return new FragmentBusRouteDetailBinding((ConstraintLayout) rootView, busRouteDetail, divider,
          toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
