/*
 * Binds the place_page_website layout to a holder of its icon, text and row views. Either inflate
 * overload inflates the layout and hands the root to bind. bind looks up the icon, then the text,
 * and returns the holder only if both exist; otherwise it throws, naming the first missing id.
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

public final class PlacePageWebsiteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPlaceWebsite;

  @NonNull
  public final LinearLayout llPlaceWebsite;

  @NonNull
  public final TextView tvPlaceWebsite;

  private PlacePageWebsiteBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPlaceWebsite, @NonNull LinearLayout llPlaceWebsite,
      @NonNull TextView tvPlaceWebsite) {
    this.rootView = rootView;
    this.ivPlaceWebsite = ivPlaceWebsite;
    this.llPlaceWebsite = llPlaceWebsite;
    this.tvPlaceWebsite = tvPlaceWebsite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlacePageWebsiteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from one and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlacePageWebsiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.place_page_website, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing the exception is thrown while the root
    // is already in parent.
    return bind(root);
  }

  @NonNull
  public static PlacePageWebsiteBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    missingId: {
      id = R.id.iv__place_website;
      ImageView ivPlaceWebsite = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceWebsite == null) {
        break missingId;
      }

      // llPlaceWebsite and rootView are the same LinearLayout; only the icon and the text are
      // looked up.
      LinearLayout llPlaceWebsite = (LinearLayout) rootView;

      id = R.id.tv__place_website;
      TextView tvPlaceWebsite = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceWebsite == null) {
        break missingId;
      }

      return new PlacePageWebsiteBinding((LinearLayout) rootView, ivPlaceWebsite, llPlaceWebsite,
          tvPlaceWebsite);
    }
    // getResourceName turns the stored int id into its package:type/entry name, for example one
    // ending in id/iv__place_website when the icon lookup was the one that broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
