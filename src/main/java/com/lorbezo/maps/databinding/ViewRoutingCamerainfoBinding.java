/*
 * Binds the view_routing_camerainfo layout: a RelativeLayout root with five TextViews, an
 * ImageView and a nested RelativeLayout, each found by ID. Both inflate overloads create the tree
 * and forward its root to bind. bind looks up the seven children in a fixed order and calls the
 * private constructor only when all are present, so each public field is non-null. If any is
 * missing, bind throws a NullPointerException that names the first absent ID.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

/**
 * The class is final and keeps only references to views. It holds no state of its own beyond the
 * views found at bind time.
 */
public final class ViewRoutingCamerainfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cameraWording;

  @NonNull
  public final RelativeLayout curSpeedLayout;

  @NonNull
  public final TextView curSpeedUnit;

  @NonNull
  public final TextView distanceToCamera;

  @NonNull
  public final ImageView iconCamera;

  @NonNull
  public final TextView speedCur;

  @NonNull
  public final TextView speedLimit;

  /**
   * Called only by bind, once all seven children have been found.
   */
  private ViewRoutingCamerainfoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cameraWording, @NonNull RelativeLayout curSpeedLayout,
      @NonNull TextView curSpeedUnit, @NonNull TextView distanceToCamera,
      @NonNull ImageView iconCamera, @NonNull TextView speedCur, @NonNull TextView speedLimit) {
    this.rootView = rootView;
    this.cameraWording = cameraWording;
    this.curSpeedLayout = curSpeedLayout;
    this.curSpeedUnit = curSpeedUnit;
    this.distanceToCamera = distanceToCamera;
    this.iconCamera = iconCamera;
    this.speedCur = speedCur;
    this.speedLimit = speedLimit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRoutingCamerainfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRoutingCamerainfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the RelativeLayout root itself, which bind
    // requires, rather than parent.
    View root = inflater.inflate(R.layout.view_routing_camerainfo, parent, false);
    // When attachToParent is true, a non-null parent is required, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRoutingCamerainfoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block turns each null check into a jump to the error path. Because id is set
    // before every lookup, it names the child that failed.
    missingId: {
      id = R.id.camera_wording;
      TextView cameraWording = ViewBindings.findChildViewById(rootView, id);
      if (cameraWording == null) {
        break missingId;
      }

      id = R.id.cur_speed_layout;
      // The lookup result is cast to RelativeLayout at assignment, so a view of another class
      // under cur_speed_layout throws ClassCastException instead of the missing-ID error.
      RelativeLayout curSpeedLayout = ViewBindings.findChildViewById(rootView, id);
      if (curSpeedLayout == null) {
        break missingId;
      }

      id = R.id.cur_speed_unit;
      TextView curSpeedUnit = ViewBindings.findChildViewById(rootView, id);
      if (curSpeedUnit == null) {
        break missingId;
      }

      id = R.id.distance_to_camera;
      TextView distanceToCamera = ViewBindings.findChildViewById(rootView, id);
      if (distanceToCamera == null) {
        break missingId;
      }

      id = R.id.icon_camera;
      ImageView iconCamera = ViewBindings.findChildViewById(rootView, id);
      if (iconCamera == null) {
        break missingId;
      }

      id = R.id.speed_cur;
      TextView speedCur = ViewBindings.findChildViewById(rootView, id);
      if (speedCur == null) {
        break missingId;
      }

      id = R.id.speed_limit;
      TextView speedLimit = ViewBindings.findChildViewById(rootView, id);
      if (speedLimit == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The cast throws ClassCastException unless
      // bind was given a RelativeLayout.
      return new ViewRoutingCamerainfoBinding((RelativeLayout) rootView, cameraWording,
          curSpeedLayout, curSpeedUnit, distanceToCamera, iconCamera, speedCur, speedLimit);
    }
    // getResourceName yields a name of the form package:id/entry. For example, if speed_cur is the
    // first missing child, the message ends in id/speed_cur, and speed_limit is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
