/*
 * Binds routing_plan_details_dralabex_time, a RelativeLayout root that holds distance, time,
 * error, planning and need-download-map texts plus a numbers LinearLayout. bind finds these six
 * children by ID in order and fails on the first one that is absent. planningFrameTime is not
 * looked up; it is taken from the root itself. Both inflate overloads end in bind, and getRoot
 * returns the same RelativeLayout.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

/**
 * Binding for routing_plan_details_dralabex_time. planningFrameTime and rootView always refer to the
 * same RelativeLayout.
 */
public final class RoutingPlanDetailsDralabexTimeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView distance;

  @NonNull
  public final TextView error;

  @NonNull
  public final TextView needDownloadMap;

  @NonNull
  public final LinearLayout numbers;

  @NonNull
  public final TextView planning;

  @NonNull
  public final RelativeLayout planningFrameTime;

  @NonNull
  public final TextView time;

  /**
   * Private and called only from bind once all six lookups succeed. It receives the root twice, as
   * rootView and as planningFrameTime.
   */
  private RoutingPlanDetailsDralabexTimeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView distance, @NonNull TextView error, @NonNull TextView needDownloadMap,
      @NonNull LinearLayout numbers, @NonNull TextView planning,
      @NonNull RelativeLayout planningFrameTime, @NonNull TextView time) {
    this.rootView = rootView;
    this.distance = distance;
    this.error = error;
    this.needDownloadMap = needDownloadMap;
    this.numbers = numbers;
    this.planning = planning;
    this.planningFrameTime = planningFrameTime;
    this.time = time;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoutingPlanDetailsDralabexTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoutingPlanDetailsDralabexTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is returned rather than the parent because attachToRoot is false.
    // Attaching follows only on request, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.routing_plan_details_dralabex_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoutingPlanDetailsDralabexTimeBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out with id holding the ID just tried. Example: if planning is
    // missing, distance, error, need_download_map and numbers are found, and the exception names
    // planning.
    missingId: {
      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.need_download_map;
      TextView needDownloadMap = ViewBindings.findChildViewById(rootView, id);
      if (needDownloadMap == null) {
        break missingId;
      }

      id = R.id.numbers;
      LinearLayout numbers = ViewBindings.findChildViewById(rootView, id);
      if (numbers == null) {
        break missingId;
      }

      id = R.id.planning;
      TextView planning = ViewBindings.findChildViewById(rootView, id);
      if (planning == null) {
        break missingId;
      }

      // The root layout itself is the planning frame.
      RelativeLayout planningFrameTime = (RelativeLayout) rootView;

      // The root cast above runs before this lookup, so a root that is not a RelativeLayout throws
      // ClassCastException before time is checked. Because id is never set to an ID for the
      // planning frame, the frame can never be the one reported missing.
      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The same root is passed twice, once for the private root field and once as
      // planningFrameTime.
      return new RoutingPlanDetailsDralabexTimeBinding((RelativeLayout) rootView, distance, error,
          needDownloadMap, numbers, planning, planningFrameTime, time);
    }
    // Converts the last attempted ID into its full resource name, so the message identifies which
    // required child the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
