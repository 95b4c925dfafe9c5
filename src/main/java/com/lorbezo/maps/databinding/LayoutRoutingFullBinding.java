/*
 * Binds the layout R.layout.layout_routing_full: inflate loads it and passes its root to bind.
 * bind looks up the turn, next-turn, camera, intersection and base-info views, plus their
 * containers and text labels, and stores them in typed fields. bind is the sole caller of the
 * private constructor and returns only when every looked-up view exists, so all public fields are
 * non-null on a built instance. One field, navBaseLayout, is not looked up at all; it is the root
 * FrameLayout itself, so it and getRoot always return the same object.
 */
package com.lorbezo.maps.databinding;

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

import com.lorbezo.maps.R;
import com.zentafen.widget.intersection.IntersectionView;
import com.zentafen.widget.routing.ui.RoutingBaseInfoView;
import com.zentafen.widget.routing.ui.RoutingCameraView;
import com.zentafen.widget.routing.ui.RoutingNextTurnView;
import com.zentafen.widget.routing.ui.RoutingTurnView;

/**
 * 路线导航 全屏
 */
public final class LayoutRoutingFullBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout layoutTurnAndCamera;

  /**
   * Holds the same FrameLayout as rootView, because bind takes it from the root rather than
   * finding it by ID.
   */
  @NonNull
  public final FrameLayout navBaseLayout;

  @NonNull
  public final ImageView navBtnBridge;

  @NonNull
  public final FrameLayout navIntersectionLayout;

  @NonNull
  public final TextView navIntersectionRoadname;

  @NonNull
  public final TextView navIntersectionRoadnameEn;

  @NonNull
  public final TextView navIntersectionTvMiter;

  @NonNull
  public final RelativeLayout navigationFrame;

  @NonNull
  public final RoutingBaseInfoView routingBaseInfo;

  @NonNull
  public final RoutingCameraView routingCameraView;

  @NonNull
  public final IntersectionView routingIntersectionView;

  @NonNull
  public final RoutingNextTurnView routingNextTurnView;

  @NonNull
  public final RoutingTurnView routingTurnView;

  /**
   * Takes the root first, then the fields in declaration order, and bind must pass them in exactly
   * this order. Four parameters are FrameLayouts and three are TextViews, so a swap would still
   * compile but would bind the wrong view.
   */
  private LayoutRoutingFullBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layoutTurnAndCamera, @NonNull FrameLayout navBaseLayout,
      @NonNull ImageView navBtnBridge, @NonNull FrameLayout navIntersectionLayout,
      @NonNull TextView navIntersectionRoadname, @NonNull TextView navIntersectionRoadnameEn,
      @NonNull TextView navIntersectionTvMiter, @NonNull RelativeLayout navigationFrame,
      @NonNull RoutingBaseInfoView routingBaseInfo,
      @NonNull RoutingCameraView routingCameraView,
      @NonNull IntersectionView routingIntersectionView,
      @NonNull RoutingNextTurnView routingNextTurnView, @NonNull RoutingTurnView routingTurnView) {
    this.rootView = rootView;
    this.layoutTurnAndCamera = layoutTurnAndCamera;
    this.navBaseLayout = navBaseLayout;
    this.navBtnBridge = navBtnBridge;
    this.navIntersectionLayout = navIntersectionLayout;
    this.navIntersectionRoadname = navIntersectionRoadname;
    this.navIntersectionRoadnameEn = navIntersectionRoadnameEn;
    this.navIntersectionTvMiter = navIntersectionTvMiter;
    this.navigationFrame = navigationFrame;
    this.routingBaseInfo = routingBaseInfo;
    this.routingCameraView = routingCameraView;
    this.routingIntersectionView = routingIntersectionView;
    this.routingNextTurnView = routingNextTurnView;
    this.routingTurnView = routingTurnView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRoutingFullBinding inflate(@NonNull LayoutInflater inflater) {
    // As with the other no-parent inflate, the root is built without parent layout params and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRoutingFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to generate layout params for the root. Attachment, if
    // requested, happens just below, so the same root reaches bind in both cases.
    View root = inflater.inflate(R.layout.layout_routing_full, parent, false);
    // A true attachToParent with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRoutingFullBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // id is reassigned before each lookup, so after a break it holds the ID of the first absent
    // view. Lookups run in field order: with routing_camera_view missing, the eight lookups before
    // it succeed and the error names routing_camera_view.
    missingId: {
      id = R.id.layout_turn_and_camera;
      FrameLayout layoutTurnAndCamera = ViewBindings.findChildViewById(rootView, id);
      if (layoutTurnAndCamera == null) {
        break missingId;
      }

      // navBaseLayout takes the root itself, with no lookup and no update to id. The cast throws
      // ClassCastException if the root is not a FrameLayout. Any error from a later check still
      // names a child ID, never this one.
      FrameLayout navBaseLayout = (FrameLayout) rootView;

      id = R.id.nav_btn_bridge;
      ImageView navBtnBridge = ViewBindings.findChildViewById(rootView, id);
      if (navBtnBridge == null) {
        break missingId;
      }

      id = R.id.nav_intersection_layout;
      FrameLayout navIntersectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (navIntersectionLayout == null) {
        break missingId;
      }

      id = R.id.nav_intersection_roadname;
      TextView navIntersectionRoadname = ViewBindings.findChildViewById(rootView, id);
      if (navIntersectionRoadname == null) {
        break missingId;
      }

      id = R.id.nav_intersection_roadname_en;
      TextView navIntersectionRoadnameEn = ViewBindings.findChildViewById(rootView, id);
      if (navIntersectionRoadnameEn == null) {
        break missingId;
      }

      id = R.id.nav_intersection_tv_miter;
      TextView navIntersectionTvMiter = ViewBindings.findChildViewById(rootView, id);
      if (navIntersectionTvMiter == null) {
        break missingId;
      }

      id = R.id.navigation_frame;
      RelativeLayout navigationFrame = ViewBindings.findChildViewById(rootView, id);
      if (navigationFrame == null) {
        break missingId;
      }

      id = R.id.routing_base_info;
      RoutingBaseInfoView routingBaseInfo = ViewBindings.findChildViewById(rootView, id);
      if (routingBaseInfo == null) {
        break missingId;
      }

      id = R.id.routing_camera_view;
      RoutingCameraView routingCameraView = ViewBindings.findChildViewById(rootView, id);
      if (routingCameraView == null) {
        break missingId;
      }

      id = R.id.routing_intersection_view;
      IntersectionView routingIntersectionView = ViewBindings.findChildViewById(rootView, id);
      if (routingIntersectionView == null) {
        break missingId;
      }

      id = R.id.routing_next_turn_view;
      RoutingNextTurnView routingNextTurnView = ViewBindings.findChildViewById(rootView, id);
      if (routingNextTurnView == null) {
        break missingId;
      }

      id = R.id.routing_turn_view;
      RoutingTurnView routingTurnView = ViewBindings.findChildViewById(rootView, id);
      if (routingTurnView == null) {
        break missingId;
      }

      // The root is cast again here, so this argument and navBaseLayout refer to the same object.
      return new LayoutRoutingFullBinding((FrameLayout) rootView, layoutTurnAndCamera,
          navBaseLayout, navBtnBridge, navIntersectionLayout, navIntersectionRoadname,
          navIntersectionRoadnameEn, navIntersectionTvMiter, navigationFrame, routingBaseInfo,
          routingCameraView, routingIntersectionView, routingNextTurnView, routingTurnView);
    }
    // Resolves the numeric ID to its package:type/name string for the message. An ID unknown to
    // these resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
