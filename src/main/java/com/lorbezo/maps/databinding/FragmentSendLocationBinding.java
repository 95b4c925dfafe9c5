/*
 * Binds the fragment_send_location layout to a holder of typed, final references: a RelativeLayout
 * root plus thirteen child views, among them a TTMapView, a RecyclerView and a ProgressBar. Both
 * inflate overloads end in bind, which looks up every child by id in a fixed order and only then
 * calls the private constructor, so an instance exists only when all thirteen views were found. A
 * single missing view stops the lookups and raises a NullPointerException naming that view's
 * resource. The object keeps no state beyond these references, which are set once and never
 * reassigned.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;
import com.dralabex.sdk.TTMapView;

public final class FragmentSendLocationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llNetError;

  @NonNull
  public final LinearLayout llSearchBar;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final RelativeLayout mapviewLayout;

  @NonNull
  public final ProgressBar pbLoadingMap;

  @NonNull
  public final RecyclerView poiList;

  @NonNull
  public final RelativeLayout rlMapData;

  @NonNull
  public final RelativeLayout rlSendLocationNav;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TTMapView ttmapview;

  @NonNull
  public final TextView tvSendLocation;

  /**
   * Private so that bind is the only way in; each argument has already passed a null check there.
   */
  private FragmentSendLocationBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView ivBack, @NonNull LinearLayout llNetError, @NonNull LinearLayout llSearchBar,
      @NonNull ImageView locationIcon, @NonNull RelativeLayout mapviewLayout,
      @NonNull ProgressBar pbLoadingMap, @NonNull RecyclerView poiList,
      @NonNull RelativeLayout rlMapData, @NonNull RelativeLayout rlSendLocationNav,
      @NonNull View statusBar, @NonNull TTMapView ttmapview, @NonNull TextView tvSendLocation) {
    this.rootView = rootView;
    this.icon = icon;
    this.ivBack = ivBack;
    this.llNetError = llNetError;
    this.llSearchBar = llSearchBar;
    this.locationIcon = locationIcon;
    this.mapviewLayout = mapviewLayout;
    this.pbLoadingMap = pbLoadingMap;
    this.poiList = poiList;
    this.rlMapData = rlMapData;
    this.rlSendLocationNav = rlSendLocationNav;
    this.statusBar = statusBar;
    this.ttmapview = ttmapview;
    this.tvSendLocation = tvSendLocation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSendLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout params from a parent, and the caller
    // must attach it wherever it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSendLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view the layout's own root rather than parent; parent,
    // when non-null, still supplies layout params for it, and the attach happens separately below.
    View root = inflater.inflate(R.layout.fragment_send_location, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSendLocationBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out of the block with its id kept for the error.
    int id;
    missingId: {
      // Lookups run in this listed order, so when several views are absent the error names the
      // earliest: with both iv_back and poiList missing, the break happens at iv_back and the
      // message reports that id.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_net_error;
      LinearLayout llNetError = ViewBindings.findChildViewById(rootView, id);
      if (llNetError == null) {
        break missingId;
      }

      id = R.id.ll_search_bar;
      LinearLayout llSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (llSearchBar == null) {
        break missingId;
      }

      id = R.id.location_icon;
      ImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.mapview_layout;
      RelativeLayout mapviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapviewLayout == null) {
        break missingId;
      }

      id = R.id.pb_loading_map;
      ProgressBar pbLoadingMap = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingMap == null) {
        break missingId;
      }

      id = R.id.poiList;
      RecyclerView poiList = ViewBindings.findChildViewById(rootView, id);
      if (poiList == null) {
        break missingId;
      }

      id = R.id.rl_map_data;
      RelativeLayout rlMapData = ViewBindings.findChildViewById(rootView, id);
      if (rlMapData == null) {
        break missingId;
      }

      id = R.id.rl_send_location_nav;
      RelativeLayout rlSendLocationNav = ViewBindings.findChildViewById(rootView, id);
      if (rlSendLocationNav == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.ttmapview;
      // The declared variable type sets what findChildViewById casts to; a view with this id that
      // is not a TTMapView fails with a ClassCastException here, not with the missing-view error.
      TTMapView ttmapview = ViewBindings.findChildViewById(rootView, id);
      if (ttmapview == null) {
        break missingId;
      }

      id = R.id.tv_send_location;
      TextView tvSendLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvSendLocation == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the cast demands that the bound root be a
      // RelativeLayout.
      return new FragmentSendLocationBinding((RelativeLayout) rootView, icon, ivBack, llNetError,
          llSearchBar, locationIcon, mapviewLayout, pbLoadingMap, poiList, rlMapData,
          rlSendLocationNav, statusBar, ttmapview, tvSendLocation);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into the package:id/entry form, e.g. ending in id/poiList when the RecyclerView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
