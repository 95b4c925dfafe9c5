/*
 * Maps the item_fuel_poi_detail_single layout, a RelativeLayout root with eight required children:
 * three LinearLayouts and five TextViews. inflate builds the tree and passes it to bind. bind
 * checks each child by id in a fixed order and reuses the root as surroundSingleLayout. It either
 * returns the binding or throws a NullPointerException naming the first missing id.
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

public final class ItemFuelPoiDetailSingleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Required like the others, so bind fails if debug_layout_update_time is absent from the layout.
   */
  @NonNull
  public final LinearLayout debugLayoutUpdateTime;

  @NonNull
  public final LinearLayout gasTypeLayout;

  @NonNull
  public final TextView poiDetail;

  @NonNull
  public final LinearLayout poiLoc;

  @NonNull
  public final TextView poiLocation;

  @NonNull
  public final TextView poiNameZh;

  @NonNull
  public final TextView poiRegion;

  @NonNull
  public final TextView poiTag;

  /**
   * Same object as rootView, unlike the food detail binding, where surround_single_layout is a
   * child.
   */
  @NonNull
  public final RelativeLayout surroundSingleLayout;

  /**
   * Private; only bind calls it, once every lookup has returned non-null.
   */
  private ItemFuelPoiDetailSingleBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout debugLayoutUpdateTime, @NonNull LinearLayout gasTypeLayout,
      @NonNull TextView poiDetail, @NonNull LinearLayout poiLoc, @NonNull TextView poiLocation,
      @NonNull TextView poiNameZh, @NonNull TextView poiRegion, @NonNull TextView poiTag,
      @NonNull RelativeLayout surroundSingleLayout) {
    this.rootView = rootView;
    this.debugLayoutUpdateTime = debugLayoutUpdateTime;
    this.gasTypeLayout = gasTypeLayout;
    this.poiDetail = poiDetail;
    this.poiLoc = poiLoc;
    this.poiLocation = poiLocation;
    this.poiNameZh = poiNameZh;
    this.poiRegion = poiRegion;
    this.poiTag = poiTag;
    this.surroundSingleLayout = surroundSingleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFuelPoiDetailSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFuelPoiDetailSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done by addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_fuel_poi_detail_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFuelPoiDetailSingleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // The order matters only for reporting: when several views are missing, the earliest here,
    // starting at debug_layout_update_time, is named.
    missingId: {
      id = R.id.debug_layout_update_time;
      LinearLayout debugLayoutUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (debugLayoutUpdateTime == null) {
        break missingId;
      }

      id = R.id.gas_type_layout;
      LinearLayout gasTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (gasTypeLayout == null) {
        break missingId;
      }

      // The ids poi_detail through poi_region are also used by the food detail layout. The search
      // is limited to this root's descendants, so the shared names do not clash.
      id = R.id.poi_detail;
      TextView poiDetail = ViewBindings.findChildViewById(rootView, id);
      if (poiDetail == null) {
        break missingId;
      }

      id = R.id.poi_loc;
      LinearLayout poiLoc = ViewBindings.findChildViewById(rootView, id);
      if (poiLoc == null) {
        break missingId;
      }

      id = R.id.poi_location;
      TextView poiLocation = ViewBindings.findChildViewById(rootView, id);
      if (poiLocation == null) {
        break missingId;
      }

      id = R.id.poi_name_zh;
      TextView poiNameZh = ViewBindings.findChildViewById(rootView, id);
      if (poiNameZh == null) {
        break missingId;
      }

      id = R.id.poi_region;
      TextView poiRegion = ViewBindings.findChildViewById(rootView, id);
      if (poiRegion == null) {
        break missingId;
      }

      id = R.id.poi_tag;
      TextView poiTag = ViewBindings.findChildViewById(rootView, id);
      if (poiTag == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The cast requires the root to be a
      // RelativeLayout.
      RelativeLayout surroundSingleLayout = (RelativeLayout) rootView;

      return new ItemFuelPoiDetailSingleBinding((RelativeLayout) rootView, debugLayoutUpdateTime,
          gasTypeLayout, poiDetail, poiLoc, poiLocation, poiNameZh, poiRegion, poiTag,
          surroundSingleLayout);
    }
    // For example, if only poi_tag is missing, the seven earlier lookups succeed and the message
    // names poi_tag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
