/*
 * Binds the navigation layout, whose root is a RelativeLayout, to typed fields for its buttons,
 * containers, map, progress bar and routing views. inflate always inflates detached and then hands
 * the root to bind. bind walks the required ids in a fixed order inside a labeled block and
 * returns a fully built binding only when every lookup succeeds. Three entries are included
 * layouts: for those, bind finds the include's root view and passes it to that layout's own
 * binding class, storing the nested binding rather than the raw view. A missing view ends the walk
 * with a NullPointerException naming its resource.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;
import com.dralabex.sdk.TTMapView;
import com.zentafen.feature.recommendRoute.RoutingSwitcherView;
import com.zentafen.ui.view.ZoomButtons;

public final class FragmentNavigationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addThrough;

  @NonNull
  public final TextView btnTrackingMode;

  @NonNull
  public final ZoomButtons btnZoomLocationControl;

  @NonNull
  public final FrameLayout busRouteContainer;

  @NonNull
  public final FrameLayout busRouteDetailContainer;

  @NonNull
  public final FrameLayout container;

  /**
   * Holds the nested binding of the included waypoint layout; its views are reached through this
   * object, not through fields of this class.
   */
  @NonNull
  public final RoutingPlanWaypointsBinding dragLinearLayout;

  @NonNull
  public final ImageView exchange;

  /**
   * line1 and line2 are typed as plain View, so their lookups accept a view of any class carrying
   * those ids.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final ProgressBar navigationFragmentProgressbar;

  @NonNull
  public final TTMapView navigationMap;

  /**
   * planningFrameTime and planningFrameType are nested bindings built from included layouts, in
   * the same way as dragLinearLayout.
   */
  @NonNull
  public final RoutingPlanDetailsDralabexTimeBinding planningFrameTime;

  @NonNull
  public final RoutingPlanDetailsDralabexTypeBinding planningFrameType;

  @NonNull
  public final RelativeLayout poiSearchHeader;

  @NonNull
  public final RelativeLayout routeLayout;

  @NonNull
  public final ImageButton routingBack;

  @NonNull
  public final RelativeLayout routingPlanFrame;

  @NonNull
  public final RoutingSwitcherView routingSwitcher;

  /**
   * Private, so instances come only from bind, which has confirmed every argument non-null before
   * calling it.
   */
  private FragmentNavigationBinding(@NonNull RelativeLayout rootView, @NonNull TextView addThrough,
      @NonNull TextView btnTrackingMode, @NonNull ZoomButtons btnZoomLocationControl,
      @NonNull FrameLayout busRouteContainer, @NonNull FrameLayout busRouteDetailContainer,
      @NonNull FrameLayout container, @NonNull RoutingPlanWaypointsBinding dragLinearLayout,
      @NonNull ImageView exchange, @NonNull View line1, @NonNull View line2,
      @NonNull ProgressBar navigationFragmentProgressbar, @NonNull TTMapView navigationMap,
      @NonNull RoutingPlanDetailsDralabexTimeBinding planningFrameTime,
      @NonNull RoutingPlanDetailsDralabexTypeBinding planningFrameType,
      @NonNull RelativeLayout poiSearchHeader, @NonNull RelativeLayout routeLayout,
      @NonNull ImageButton routingBack, @NonNull RelativeLayout routingPlanFrame,
      @NonNull RoutingSwitcherView routingSwitcher) {
    this.rootView = rootView;
    this.addThrough = addThrough;
    this.btnTrackingMode = btnTrackingMode;
    this.btnZoomLocationControl = btnZoomLocationControl;
    this.busRouteContainer = busRouteContainer;
    this.busRouteDetailContainer = busRouteDetailContainer;
    this.container = container;
    this.dragLinearLayout = dragLinearLayout;
    this.exchange = exchange;
    this.line1 = line1;
    this.line2 = line2;
    this.navigationFragmentProgressbar = navigationFragmentProgressbar;
    this.navigationMap = navigationMap;
    this.planningFrameTime = planningFrameTime;
    this.planningFrameType = planningFrameType;
    this.poiSearchHeader = poiSearchHeader;
    this.routeLayout = routeLayout;
    this.routingBack = routingBack;
    this.routingPlanFrame = routingPlanFrame;
    this.routingSwitcher = routingSwitcher;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching happens below. A true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNavigationBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported after the block.
    int id;
    missingId: {
      id = R.id.addThrough;
      // Each lookup searches the descendants of rootView, not rootView itself. The assignment
      // casts the result, so a view with the right id but the wrong class throws
      // ClassCastException instead of taking the missing-id path.
      TextView addThrough = ViewBindings.findChildViewById(rootView, id);
      if (addThrough == null) {
        break missingId;
      }

      id = R.id.btn_tracking_mode;
      TextView btnTrackingMode = ViewBindings.findChildViewById(rootView, id);
      if (btnTrackingMode == null) {
        break missingId;
      }

      id = R.id.btn_zoom_location_control;
      ZoomButtons btnZoomLocationControl = ViewBindings.findChildViewById(rootView, id);
      if (btnZoomLocationControl == null) {
        break missingId;
      }

      id = R.id.bus_route_container;
      FrameLayout busRouteContainer = ViewBindings.findChildViewById(rootView, id);
      if (busRouteContainer == null) {
        break missingId;
      }

      id = R.id.bus_route_detail_container;
      FrameLayout busRouteDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (busRouteDetailContainer == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.dragLinearLayout;
      // The include is found as a plain View and checked only for presence; any typing of its
      // contents happens in the nested bind call.
      View dragLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (dragLinearLayout == null) {
        break missingId;
      }
      // The nested binding is built at this point in the walk, before exchange and the later ids
      // are looked up, so any failure inside RoutingPlanWaypointsBinding.bind surfaces from here
      // rather than at the throw below.
      RoutingPlanWaypointsBinding binddragLinearLayout = RoutingPlanWaypointsBinding.bind(dragLinearLayout);

      id = R.id.exchange;
      ImageView exchange = ViewBindings.findChildViewById(rootView, id);
      if (exchange == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.navigation_fragment_progressbar;
      ProgressBar navigationFragmentProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (navigationFragmentProgressbar == null) {
        break missingId;
      }

      id = R.id.navigation_map;
      TTMapView navigationMap = ViewBindings.findChildViewById(rootView, id);
      if (navigationMap == null) {
        break missingId;
      }

      id = R.id.planning_frame_time;
      View planningFrameTime = ViewBindings.findChildViewById(rootView, id);
      if (planningFrameTime == null) {
        break missingId;
      }
      // Same pattern as dragLinearLayout: this method checks only that the include is present, and
      // the nested class's bind binds its contents.
      RoutingPlanDetailsDralabexTimeBinding bindPlanningFrameTime = RoutingPlanDetailsDralabexTimeBinding.bind(planningFrameTime);

      id = R.id.planning_frame_type;
      View planningFrameType = ViewBindings.findChildViewById(rootView, id);
      if (planningFrameType == null) {
        break missingId;
      }
      RoutingPlanDetailsDralabexTypeBinding bindPlanningFrameType = RoutingPlanDetailsDralabexTypeBinding.bind(planningFrameType);

      id = R.id.poi_search_header;
      RelativeLayout poiSearchHeader = ViewBindings.findChildViewById(rootView, id);
      if (poiSearchHeader == null) {
        break missingId;
      }

      id = R.id.routeLayout;
      RelativeLayout routeLayout = ViewBindings.findChildViewById(rootView, id);
      if (routeLayout == null) {
        break missingId;
      }

      id = R.id.routing_back;
      ImageButton routingBack = ViewBindings.findChildViewById(rootView, id);
      if (routingBack == null) {
        break missingId;
      }

      id = R.id.routing_plan_frame;
      RelativeLayout routingPlanFrame = ViewBindings.findChildViewById(rootView, id);
      if (routingPlanFrame == null) {
        break missingId;
      }

      id = R.id.routing_switcher;
      RoutingSwitcherView routingSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (routingSwitcher == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several neighbors share a type
      // (three FrameLayouts, three RelativeLayouts, two plain Views, two TextViews), so a swap
      // would still compile but bind the wrong views.
      return new FragmentNavigationBinding((RelativeLayout) rootView, addThrough, btnTrackingMode,
          btnZoomLocationControl, busRouteContainer, busRouteDetailContainer, container,
          binddragLinearLayout, exchange, line1, line2, navigationFragmentProgressbar, navigationMap,
          bindPlanningFrameTime, bindPlanningFrameType, poiSearchHeader, routeLayout, routingBack,
          routingPlanFrame, routingSwitcher);
    }
    // Because id is reassigned before every lookup, it names the first missing view in walk order.
    // For example, if everything up to exchange is present but exchange is absent, the message
    // carries the full resource name of exchange.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
