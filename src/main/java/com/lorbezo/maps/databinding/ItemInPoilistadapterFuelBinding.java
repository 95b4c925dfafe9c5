/*
 * Maps the item_in_poilistadapter_fuel layout, a RelativeLayout root with nine required children,
 * including a FuelLandscapeItemView and a SearchDebugView from the widget and search packages.
 * Callers inflate it directly or, as ItemFuelPoiDetailBinding does, pass an already inflated
 * subtree to bind. bind resolves each child by id in a fixed order and throws a
 * NullPointerException naming the first missing id.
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
import com.zentafen.feature.search.config.SearchDebugView;
import com.zentafen.widget.customView.FuelLandscapeItemView;

public final class ItemInPoilistadapterFuelBinding implements ViewBinding {
  /**
   * Whatever view bind received. When bound from ItemFuelPoiDetailBinding, it is the
   * poi_single_content_layout view, not a freshly inflated tree.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView distance;

  /**
   * A custom view class. bind only casts it and does not call any of its methods.
   */
  @NonNull
  public final FuelLandscapeItemView fuelView;

  @NonNull
  public final LinearLayout llDisLoc;

  @NonNull
  public final SearchDebugView searchListDebugView;

  @NonNull
  public final TextView tag;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleEn;

  /**
   * Private; instances come only from bind, after every lookup has succeeded.
   */
  private ItemInPoilistadapterFuelBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView address, @NonNull TextView distance,
      @NonNull FuelLandscapeItemView fuelView, @NonNull LinearLayout llDisLoc,
      @NonNull SearchDebugView searchListDebugView, @NonNull TextView tag,
      @NonNull LinearLayout tagLayout, @NonNull TextView title, @NonNull TextView titleEn) {
    this.rootView = rootView;
    this.address = address;
    this.distance = distance;
    this.fuelView = fuelView;
    this.llDisLoc = llDisLoc;
    this.searchListDebugView = searchListDebugView;
    this.tag = tag;
    this.tagLayout = tagLayout;
    this.title = title;
    this.titleEn = titleEn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInPoilistadapterFuelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInPoilistadapterFuelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. attachToParent true needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.item_in_poilistadapter_fuel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInPoilistadapterFuelBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // When several views are missing, only the earliest in this order is reported, starting with
    // address.
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.fuel_view;
      // The generic lookup result is cast to FuelLandscapeItemView here. A fuel_view of another
      // class throws ClassCastException instead of reaching the missing-view error.
      FuelLandscapeItemView fuelView = ViewBindings.findChildViewById(rootView, id);
      if (fuelView == null) {
        break missingId;
      }

      id = R.id.ll_dis_loc;
      LinearLayout llDisLoc = ViewBindings.findChildViewById(rootView, id);
      if (llDisLoc == null) {
        break missingId;
      }

      id = R.id.search_list_debug_view;
      SearchDebugView searchListDebugView = ViewBindings.findChildViewById(rootView, id);
      if (searchListDebugView == null) {
        break missingId;
      }

      id = R.id.tag;
      TextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.tag_layout;
      LinearLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_en;
      TextView titleEn = ViewBindings.findChildViewById(rootView, id);
      if (titleEn == null) {
        break missingId;
      }

      // The cast requires the bound view to be a RelativeLayout, including when a parent binding
      // passes its content subview.
      return new ItemInPoilistadapterFuelBinding((RelativeLayout) rootView, address, distance,
          fuelView, llDisLoc, searchListDebugView, tag, tagLayout, title, titleEn);
    }
    // This is the same failure as a top-level bind. When called from ItemFuelPoiDetailBinding, the
    // exception propagates out of that binding's bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
