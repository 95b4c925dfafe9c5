/*
 * Binds the place_page_wifi layout to a holder of its icon, text and row views. The inflate
 * overloads inflate the layout and pass the root to bind. bind requires both children by id, and
 * requires the root to be a LinearLayout, before it returns a holder.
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

public final class PlacePageWifiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPlaceWifi;

  @NonNull
  public final LinearLayout llPlaceWifi;

  @NonNull
  public final TextView tvPlaceWifi;

  /**
   * Private, so every holder comes from bind, which has already checked each argument.
   */
  private PlacePageWifiBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPlaceWifi,
      @NonNull LinearLayout llPlaceWifi, @NonNull TextView tvPlaceWifi) {
    this.rootView = rootView;
    this.ivPlaceWifi = ivPlaceWifi;
    this.llPlaceWifi = llPlaceWifi;
    this.tvPlaceWifi = tvPlaceWifi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlacePageWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlacePageWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.place_page_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlacePageWifiBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    missingId: {
      id = R.id.iv__place_wifi;
      ImageView ivPlaceWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceWifi == null) {
        break missingId;
      }

      // The row field reuses the root view; the cast fails if the layout root is of another type.
      LinearLayout llPlaceWifi = (LinearLayout) rootView;

      id = R.id.tv__place_wifi;
      TextView tvPlaceWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceWifi == null) {
        break missingId;
      }

      return new PlacePageWifiBinding((LinearLayout) rootView, ivPlaceWifi, llPlaceWifi,
          tvPlaceWifi);
    }
    // id names whichever lookup broke out: iv__place_wifi if the icon is missing, or
    // tv__place_wifi if only the text is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
