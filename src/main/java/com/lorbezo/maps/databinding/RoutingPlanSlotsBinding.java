/*
 * Binds a layout whose views are inflated straight into a parent the caller supplies, so the
 * binding holds no child fields and its root is that parent.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorbezo.maps.R;

public final class RoutingPlanSlotsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private RoutingPlanSlotsBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The two-argument LayoutInflater.inflate attaches the inflated views to parent. bind then wraps
   * parent itself, so getRoot returns the container the caller passed in, not a new view.
   */
  @NonNull
  public static RoutingPlanSlotsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.routing_plan_slots, parent);
    return bind(parent);
  }

  @NonNull
  public static RoutingPlanSlotsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RoutingPlanSlotsBinding(rootView);
  }
}
