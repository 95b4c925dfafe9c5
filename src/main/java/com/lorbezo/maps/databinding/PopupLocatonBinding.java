/*
 * Binds the popup_locaton layout to a holder of its location row and two text views. The inflate
 * overloads pass the inflated root to bind. bind looks up locLayout, poi_location and poi_region
 * in that order and returns a holder only when all three are found; the first one missing is named
 * in the thrown exception.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

public final class PopupLocatonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Unlike the root, this LinearLayout is found as a child by its id.
   */
  @NonNull
  public final LinearLayout locLayout;

  @NonNull
  public final TextView poiLocation;

  @NonNull
  public final TextView poiRegion;

  private PopupLocatonBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout locLayout,
      @NonNull TextView poiLocation, @NonNull TextView poiRegion) {
    this.rootView = rootView;
    this.locLayout = locLayout;
    this.poiLocation = poiLocation;
    this.poiRegion = poiRegion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupLocatonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLocatonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_locaton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupLocatonBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    missingId: {
      id = R.id.locLayout;
      // The generic lookup is cast to the type of the variable it is assigned to, so a child with
      // this id but of another type fails at this assignment.
      LinearLayout locLayout = ViewBindings.findChildViewById(rootView, id);
      if (locLayout == null) {
        break missingId;
      }

      id = R.id.poi_location;
      TextView poiLocation = ViewBindings.findChildViewById(rootView, id);
      if (poiLocation == null) {
        break missingId;
      }

      id = R.id.poi_region;
      TextView poiRegion = ViewBindings.findChildViewById(rootView, id);
      if (poiRegion == null) {
        break missingId;
      }

      return new PopupLocatonBinding((LinearLayout) rootView, locLayout, poiLocation, poiRegion);
    }
    // Reached only by a break, with id at the lookup that failed; if locLayout and poi_location
    // exist but poi_region does not, the message names poi_region.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
