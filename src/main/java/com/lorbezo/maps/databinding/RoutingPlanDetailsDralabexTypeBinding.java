/*
 * Wraps an inflated route-type layout: three RadioButton fields, a RadioGroup, three
 * WheelProgressView widgets in a LinearLayout frame, all under a RelativeLayout root. Both inflate
 * overloads end in bind, and callers that already have the view call bind directly. bind looks up
 * each child in a fixed order and stops at the first one it does not find, reporting that id's
 * resource name. The root view is exposed twice, through getRoot and as planningFrame.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;
import com.lorbezo.maps.widget.WheelProgressView;

/**
 * Holds the views of routing_plan_details_dralabex_type. All of them are looked up once in bind, so
 * every field is non-null after construction.
 */
public final class RoutingPlanDetailsDralabexTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton bus;

  @NonNull
  public final RadioButton pedestrian;

  @NonNull
  public final RelativeLayout planningFrame;

  @NonNull
  public final WheelProgressView progressBus;

  @NonNull
  public final LinearLayout progressFrame;

  @NonNull
  public final WheelProgressView progressPedestrian;

  @NonNull
  public final WheelProgressView progressVehicle;

  @NonNull
  public final RadioGroup routeType;

  @NonNull
  public final RadioButton vehicle;

  /**
   * Only bind calls this constructor, so every argument has already passed its null check.
   * rootView and planningFrame receive the same object.
   */
  private RoutingPlanDetailsDralabexTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton bus, @NonNull RadioButton pedestrian,
      @NonNull RelativeLayout planningFrame, @NonNull WheelProgressView progressBus,
      @NonNull LinearLayout progressFrame, @NonNull WheelProgressView progressPedestrian,
      @NonNull WheelProgressView progressVehicle, @NonNull RadioGroup routeType,
      @NonNull RadioButton vehicle) {
    this.rootView = rootView;
    this.bus = bus;
    this.pedestrian = pedestrian;
    this.planningFrame = planningFrame;
    this.progressBus = progressBus;
    this.progressFrame = progressFrame;
    this.progressPedestrian = progressPedestrian;
    this.progressVehicle = progressVehicle;
    this.routeType = routeType;
    this.vehicle = vehicle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoutingPlanDetailsDralabexTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoutingPlanDetailsDralabexTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.routing_plan_details_dralabex_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoutingPlanDetailsDralabexTypeBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that the value left by the failed lookup
    // survives the break and names the missing view in the exception.
    int id;
    missingId: {
      id = R.id.bus;
      RadioButton bus = ViewBindings.findChildViewById(rootView, id);
      if (bus == null) {
        break missingId;
      }

      id = R.id.pedestrian;
      RadioButton pedestrian = ViewBindings.findChildViewById(rootView, id);
      if (pedestrian == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, never rootView itself, so the frame that
      // is the layout root is taken by casting. A root of another ViewGroup type passes the bus
      // and pedestrian lookups and then fails here with ClassCastException.
      RelativeLayout planningFrame = (RelativeLayout) rootView;

      id = R.id.progress_bus;
      WheelProgressView progressBus = ViewBindings.findChildViewById(rootView, id);
      if (progressBus == null) {
        break missingId;
      }

      id = R.id.progress_frame;
      LinearLayout progressFrame = ViewBindings.findChildViewById(rootView, id);
      if (progressFrame == null) {
        break missingId;
      }

      id = R.id.progress_pedestrian;
      WheelProgressView progressPedestrian = ViewBindings.findChildViewById(rootView, id);
      if (progressPedestrian == null) {
        break missingId;
      }

      id = R.id.progress_vehicle;
      WheelProgressView progressVehicle = ViewBindings.findChildViewById(rootView, id);
      if (progressVehicle == null) {
        break missingId;
      }

      id = R.id.route_type;
      RadioGroup routeType = ViewBindings.findChildViewById(rootView, id);
      if (routeType == null) {
        break missingId;
      }

      id = R.id.vehicle;
      RadioButton vehicle = ViewBindings.findChildViewById(rootView, id);
      if (vehicle == null) {
        break missingId;
      }

      return new RoutingPlanDetailsDralabexTypeBinding((RelativeLayout) rootView, bus, pedestrian,
          planningFrame, progressBus, progressFrame, progressPedestrian, progressVehicle,
          routeType, vehicle);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/entry
    // name, so a missing vehicle button yields a message ending in id/vehicle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
