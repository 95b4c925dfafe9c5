/*
 * Binds the place_page_schedule layout to a holder of its icon, text and row views. Both inflate
 * overloads end in bind, which can also take a view that is already inflated. bind checks the
 * children in a fixed order and builds the holder only when all are present; otherwise it throws.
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

public final class PlacePageScheduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPlaceSchedule;

  @NonNull
  public final LinearLayout llPlaceSchedule;

  @NonNull
  public final TextView tvPlaceSchedule;

  private PlacePageScheduleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPlaceSchedule, @NonNull LinearLayout llPlaceSchedule,
      @NonNull TextView tvPlaceSchedule) {
    this.rootView = rootView;
    this.ivPlaceSchedule = ivPlaceSchedule;
    this.llPlaceSchedule = llPlaceSchedule;
    this.tvPlaceSchedule = tvPlaceSchedule;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlacePageScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlacePageScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and attaching is done below, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.place_page_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlacePageScheduleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    missingId: {
      id = R.id.iv__place_schedule;
      ImageView ivPlaceSchedule = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceSchedule == null) {
        break missingId;
      }

      // The row is the root itself, not a child, so no lookup is needed; a root that is not a
      // LinearLayout fails here with a ClassCastException.
      LinearLayout llPlaceSchedule = (LinearLayout) rootView;

      id = R.id.tv__place_schedule;
      TextView tvPlaceSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceSchedule == null) {
        break missingId;
      }

      return new PlacePageScheduleBinding((LinearLayout) rootView, ivPlaceSchedule,
          llPlaceSchedule, tvPlaceSchedule);
    }
    // Reached only through a break, with id left at the lookup that failed: if the icon is found
    // but tv__place_schedule is not, the message names tv__place_schedule.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
