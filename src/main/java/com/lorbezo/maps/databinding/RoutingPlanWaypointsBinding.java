/*
 * Binds the waypoint list layout, a DragLinearLayout whose from and to rows are each wrapped by
 * RoutingPointDragItemBinding. bind finds each row by id below the root and binds its children at
 * once. The root is cast only after both rows are bound.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jmedeisis.draglinearlayout.DragLinearLayout;
import com.lorbezo.maps.R;

public final class RoutingPlanWaypointsBinding implements ViewBinding {
  @NonNull
  private final DragLinearLayout rootView;

  @NonNull
  public final RoutingPointDragItemBinding from;

  @NonNull
  public final RoutingPointDragItemBinding to;

  private RoutingPlanWaypointsBinding(@NonNull DragLinearLayout rootView,
      @NonNull RoutingPointDragItemBinding from, @NonNull RoutingPointDragItemBinding to) {
    this.rootView = rootView;
    this.from = from;
    this.to = to;
  }

  @Override
  @NonNull
  public DragLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoutingPlanWaypointsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoutingPlanWaypointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand keeps root as the DragLinearLayout itself, which the final cast in bind
    // requires. A null parent with attachToParent true throws from addView.
    View root = inflater.inflate(R.layout.routing_plan_waypoints, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoutingPlanWaypointsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.from;
      View from = ViewBindings.findChildViewById(rootView, id);
      if (from == null) {
        break missingId;
      }
      // The nested bind throws for a missing line, order, order_img or text inside the from row,
      // so its message names that inner id rather than from.
      RoutingPointDragItemBinding binding_from = RoutingPointDragItemBinding.bind(from);

      id = R.id.to;
      View to = ViewBindings.findChildViewById(rootView, id);
      if (to == null) {
        break missingId;
      }
      RoutingPointDragItemBinding binding_to = RoutingPointDragItemBinding.bind(to);

      // The cast comes last, so a root that is not a DragLinearLayout fails with
      // ClassCastException only after both rows were bound.
      return new RoutingPlanWaypointsBinding((DragLinearLayout) rootView, binding_from, binding_to);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
