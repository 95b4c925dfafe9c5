/*
 * Connects NavigationFragment's view fields to the views in its layout and clears them again. The
 * constructor looks up each view by id under the given root and assigns it to the fragment. unbind
 * sets the same seven fields back to null. The binding keeps the fragment only between these two
 * calls, so unbind can run once per binding.
 */
package com.dralabex.map.onlinemap.navigation;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbezo.maps.R;
import com.dralabex.sdk.TTMapView;
import com.zentafen.feature.recommendRoute.RoutingSwitcherView;
import com.zentafen.ui.view.ZoomButtons;

public class NavigationFragment_ViewBinding implements Unbinder {
  private NavigationFragment target;

  @UiThread
  public NavigationFragment_ViewBinding(NavigationFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type. The quoted field
    // name is used in that error message.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.navigation_map, "field 'mapView'", TTMapView.class);
    target.routingSwitcher = Utils.findRequiredViewAsType(source, R.id.routing_switcher, "field 'routingSwitcher'", RoutingSwitcherView.class);
    target.zoomLocationButtons = Utils.findRequiredViewAsType(source, R.id.btn_zoom_location_control, "field 'zoomLocationButtons'", ZoomButtons.class);
    // Assigned as a plain View, so no type check is made for this one.
    target.autoTrackingBtn = Utils.findRequiredView(source, R.id.btn_tracking_mode, "field 'autoTrackingBtn'");
    target.addPointPb = Utils.findRequiredViewAsType(source, R.id.navigation_fragment_progressbar, "field 'addPointPb'", ProgressBar.class);
    target.busRouteContainer = Utils.findRequiredViewAsType(source, R.id.bus_route_container, "field 'busRouteContainer'", FrameLayout.class);
    target.busRouteDetailContainer = Utils.findRequiredViewAsType(source, R.id.bus_route_detail_container, "field 'busRouteDetailContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigationFragment target = this.target;
    // A second call throws here, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding stops holding the fragment even though
    // the fragment itself is still being reset.
    this.target = null;

    target.mapView = null;
    target.routingSwitcher = null;
    target.zoomLocationButtons = null;
    target.autoTrackingBtn = null;
    target.addPointPb = null;
    target.busRouteContainer = null;
    target.busRouteDetailContainer = null;
  }
}
