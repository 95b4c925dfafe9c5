/*
 * Maps the item_fuel_poi_detail layout, a RelativeLayout root whose content area is itself bound
 * by ItemInPoilistadapterFuelBinding. bind resolves the direct views by id and delegates the
 * content view to the nested binding's bind. It also reuses the root as surroundSingleLayout. The
 * first missing view, here or inside the nested layout, ends binding with a NullPointerException.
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

public final class ItemFuelPoiDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btDebugLog;

  @NonNull
  public final TextView poiDistance;

  /**
   * Typed as plain View, so any view class with the id poi_line_mid satisfies the lookup.
   */
  @NonNull
  public final View poiLineMid;

  /**
   * A nested binding rather than a view. Its views are reached through its own fields, and its
   * getRoot() is the poi_single_content_layout view.
   */
  @NonNull
  public final ItemInPoilistadapterFuelBinding poiSingleContentLayout;

  @NonNull
  public final ImageView poiSingleGoH;

  @NonNull
  public final RelativeLayout poiSingleGoHLayout;

  /**
   * Same object as rootView. bind takes it from the root cast, not from a child lookup.
   */
  @NonNull
  public final RelativeLayout surroundSingleLayout;

  private ItemFuelPoiDetailBinding(@NonNull RelativeLayout rootView, @NonNull TextView btDebugLog,
      @NonNull TextView poiDistance, @NonNull View poiLineMid,
      @NonNull ItemInPoilistadapterFuelBinding poiSingleContentLayout,
      @NonNull ImageView poiSingleGoH, @NonNull RelativeLayout poiSingleGoHLayout,
      @NonNull RelativeLayout surroundSingleLayout) {
    this.rootView = rootView;
    this.btDebugLog = btDebugLog;
    this.poiDistance = poiDistance;
    this.poiLineMid = poiLineMid;
    this.poiSingleContentLayout = poiSingleContentLayout;
    this.poiSingleGoH = poiSingleGoH;
    this.poiSingleGoHLayout = poiSingleGoHLayout;
    this.surroundSingleLayout = surroundSingleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFuelPoiDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFuelPoiDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. attachToParent true needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.item_fuel_poi_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFuelPoiDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // Checks run in this order, so a missing btDebugLog is reported before anything inside the
    // content layout.
    missingId: {
      id = R.id.btDebugLog;
      TextView btDebugLog = ViewBindings.findChildViewById(rootView, id);
      if (btDebugLog == null) {
        break missingId;
      }

      id = R.id.poi_distance;
      TextView poiDistance = ViewBindings.findChildViewById(rootView, id);
      if (poiDistance == null) {
        break missingId;
      }

      id = R.id.poi_line_mid;
      View poiLineMid = ViewBindings.findChildViewById(rootView, id);
      if (poiLineMid == null) {
        break missingId;
      }

      id = R.id.poi_single_content_layout;
      View poiSingleContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (poiSingleContentLayout == null) {
        break missingId;
      }
      // Runs before poi_single_goH is checked. A view missing inside the content layout therefore
      // throws from the nested bind with that layout's id, even if later views here are also
      // missing.
      ItemInPoilistadapterFuelBinding binding_poiSingleContentLayout = ItemInPoilistadapterFuelBinding.bind(poiSingleContentLayout);

      id = R.id.poi_single_goH;
      ImageView poiSingleGoH = ViewBindings.findChildViewById(rootView, id);
      if (poiSingleGoH == null) {
        break missingId;
      }

      id = R.id.poi_single_goH_layout;
      RelativeLayout poiSingleGoHLayout = ViewBindings.findChildViewById(rootView, id);
      if (poiSingleGoHLayout == null) {
        break missingId;
      }

      // The root doubles as surroundSingleLayout. A root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout surroundSingleLayout = (RelativeLayout) rootView;

      return new ItemFuelPoiDetailBinding((RelativeLayout) rootView, btDebugLog, poiDistance,
          poiLineMid, binding_poiSingleContentLayout, poiSingleGoH, poiSingleGoHLayout,
          surroundSingleLayout);
    }
    // id still holds the last id assigned, so a break always names the view whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
