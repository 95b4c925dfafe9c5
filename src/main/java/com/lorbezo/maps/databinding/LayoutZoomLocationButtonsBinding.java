/*
 * Gives typed access to the three children of the layout_zoom_location_buttons layout, one
 * ImageView and two ImageButtons, under a LinearLayout root. The inflate methods build the layout
 * and pass its root to bind. bind finds each child by ID in order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

public final class LayoutZoomLocationButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView location;

  @NonNull
  public final ImageButton mapButtonMinus;

  @NonNull
  public final ImageButton mapButtonPlus;

  private LayoutZoomLocationButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView location, @NonNull ImageButton mapButtonMinus,
      @NonNull ImageButton mapButtonPlus) {
    this.rootView = rootView;
    this.location = location;
    this.mapButtonMinus = mapButtonMinus;
    this.mapButtonPlus = mapButtonPlus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutZoomLocationButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are dropped and nothing is attached; the
    // caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutZoomLocationButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, and parent only supplies layout parameters. addView below does the
    // attaching and fails if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.layout_zoom_location_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutZoomLocationButtonsBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID, which is reported below.
    int id;
    missingId: {
      // location is checked first, then map_button_minus, then map_button_plus. If several are
      // missing, only the earliest in this order is reported.
      id = R.id.location;
      ImageView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.map_button_minus;
      // The result is cast to ImageButton at this assignment. A view of another class under this
      // ID raises ClassCastException here instead of the missing-view error.
      ImageButton mapButtonMinus = ViewBindings.findChildViewById(rootView, id);
      if (mapButtonMinus == null) {
        break missingId;
      }

      id = R.id.map_button_plus;
      ImageButton mapButtonPlus = ViewBindings.findChildViewById(rootView, id);
      if (mapButtonPlus == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a missing child is reported
      // before a root that is not a LinearLayout raises ClassCastException.
      return new LayoutZoomLocationButtonsBinding((LinearLayout) rootView, location, mapButtonMinus,
          mapButtonPlus);
    }
    // If only map_button_plus is absent, the first two lookups succeed and id holds
    // R.id.map_button_plus. The message then ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
