/*
 * Binds the horizontal slot layout, whose root is a SlotFrame holding two nested point slots named
 * from and to. Each slot is found by id below the root and handed to RoutingPointSlotBinding.bind,
 * which checks that slot's own children. A missing-view failure can therefore come from either
 * level.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;
import com.lorbezo.maps.routing.SlotFrame;

public final class RoutingPlanSlotsHorizontalBinding implements ViewBinding {
  @NonNull
  private final SlotFrame rootView;

  @NonNull
  public final RoutingPointSlotBinding from;

  @NonNull
  public final SlotFrame slots;

  @NonNull
  public final RoutingPointSlotBinding to;

  private RoutingPlanSlotsHorizontalBinding(@NonNull SlotFrame rootView,
      @NonNull RoutingPointSlotBinding from, @NonNull SlotFrame slots,
      @NonNull RoutingPointSlotBinding to) {
    this.rootView = rootView;
    this.from = from;
    this.slots = slots;
    this.to = to;
  }

  @Override
  @NonNull
  public SlotFrame getRoot() {
    return rootView;
  }

  @NonNull
  public static RoutingPlanSlotsHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoutingPlanSlotsHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding by hand keeps root as the SlotFrame that bind
    // casts. attachToParent true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.routing_plan_slots_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoutingPlanSlotsHorizontalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.from;
      View from = ViewBindings.findChildViewById(rootView, id);
      if (from == null) {
        break missingId;
      }
      // A missing view inside the from slot throws from the nested bind, naming that inner id,
      // before the to slot is even looked up.
      RoutingPointSlotBinding binding_from = RoutingPointSlotBinding.bind(from);

      // slots and the root are the same SlotFrame. A root of another ViewGroup type throws
      // ClassCastException here, after from was bound.
      SlotFrame slots = (SlotFrame) rootView;

      id = R.id.to;
      View to = ViewBindings.findChildViewById(rootView, id);
      if (to == null) {
        break missingId;
      }
      RoutingPointSlotBinding binding_to = RoutingPointSlotBinding.bind(to);

      return new RoutingPlanSlotsHorizontalBinding((SlotFrame) rootView, binding_from, slots,
          binding_to);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
