/*
 * Gives typed access to the views of the layout_turn_instructions layout, whose root is a
 * LinearLayout. Its children are two ImageViews, a FlatProgressView, a nested LinearLayout and
 * three TextViews. The inflate methods build the layout and pass its root to bind. bind resolves
 * all seven children by ID and builds the binding only when every one is present. Otherwise it
 * throws a NullPointerException naming the first absent ID. Fields are final and set once, so a
 * binding keeps referring to the views it was created with.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;
import com.lorbezo.maps.widget.FlatProgressView;

public final class LayoutTurnInstructionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final FlatProgressView fpRouteProgress;

  @NonNull
  public final ImageView ivNavGpsWeak;

  @NonNull
  public final LinearLayout timeDistance;

  @NonNull
  public final TextView tvArrivalTime;

  @NonNull
  public final TextView tvTotalDistance;

  @NonNull
  public final TextView tvTotalTime;

  private LayoutTurnInstructionsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnClose, @NonNull FlatProgressView fpRouteProgress,
      @NonNull ImageView ivNavGpsWeak, @NonNull LinearLayout timeDistance,
      @NonNull TextView tvArrivalTime, @NonNull TextView tvTotalDistance,
      @NonNull TextView tvTotalTime) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.fpRouteProgress = fpRouteProgress;
    this.ivNavGpsWeak = ivNavGpsWeak;
    this.timeDistance = timeDistance;
    this.tvArrivalTime = tvArrivalTime;
    this.tvTotalDistance = tvTotalDistance;
    this.tvTotalTime = tvTotalTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTurnInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes are ignored and the view is not attached;
    // the caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTurnInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, and parent only supplies layout parameters. Attaching is
    // left to addView below, which fails if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.layout_turn_instructions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTurnInstructionsBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID, which is reported below.
    int id;
    missingId: {
      // Lookups follow field order (btn__close, fp__route_progress, iv_nav_gps_weak,
      // time_distance, then the three tv__ IDs), and the first null ends the search.
      id = R.id.btn__close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.fp__route_progress;
      // The lookup result is cast to FlatProgressView at this assignment. A view of another class
      // under this ID raises ClassCastException here instead of the missing-view error.
      FlatProgressView fpRouteProgress = ViewBindings.findChildViewById(rootView, id);
      if (fpRouteProgress == null) {
        break missingId;
      }

      id = R.id.iv_nav_gps_weak;
      ImageView ivNavGpsWeak = ViewBindings.findChildViewById(rootView, id);
      if (ivNavGpsWeak == null) {
        break missingId;
      }

      id = R.id.time_distance;
      LinearLayout timeDistance = ViewBindings.findChildViewById(rootView, id);
      if (timeDistance == null) {
        break missingId;
      }

      id = R.id.tv__arrival_time;
      TextView tvArrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvArrivalTime == null) {
        break missingId;
      }

      id = R.id.tv__total_distance;
      TextView tvTotalDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDistance == null) {
        break missingId;
      }

      id = R.id.tv__total_time;
      TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only once all seven children are found. A missing child
      // is therefore reported before a root of the wrong type raises ClassCastException.
      return new LayoutTurnInstructionsBinding((LinearLayout) rootView, btnClose, fpRouteProgress,
          ivNavGpsWeak, timeDistance, tvArrivalTime, tvTotalDistance, tvTotalTime);
    }
    // For example, if time_distance and tv__total_time are both absent, the search stops at
    // time_distance. The message then names R.id.time_distance by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
