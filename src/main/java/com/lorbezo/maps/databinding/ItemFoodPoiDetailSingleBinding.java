/*
 * Maps the item_food_poi_detail_single layout to typed fields. Its RelativeLayout root holds
 * twelve required children: eight TextViews, a LinearLayout, a RatingBar and two RelativeLayouts.
 * inflate creates the tree and passes it to bind. bind checks each child by id in a fixed order
 * and either returns a fully populated binding or throws a NullPointerException with the first
 * missing id.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

public final class ItemFoodPoiDetailSingleBinding implements ViewBinding {
  /**
   * Returned by getRoot() as a RelativeLayout. It is distinct from surroundSingleLayout, which
   * bind finds as a child.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView hotTag;

  @NonNull
  public final TextView nameEn;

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
  public final TextView price;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final RelativeLayout ratingBarLayout;

  /**
   * Looked up below the root like the other children, so the layout must contain a descendant with
   * surround_single_layout. The root alone does not satisfy the lookup.
   */
  @NonNull
  public final RelativeLayout surroundSingleLayout;

  @NonNull
  public final TextView tagTv;

  /**
   * Private; only bind calls it, after every lookup has returned non-null.
   */
  private ItemFoodPoiDetailSingleBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView hotTag, @NonNull TextView nameEn, @NonNull TextView poiDetail,
      @NonNull LinearLayout poiLoc, @NonNull TextView poiLocation, @NonNull TextView poiNameZh,
      @NonNull TextView poiRegion, @NonNull TextView price, @NonNull RatingBar ratingBar,
      @NonNull RelativeLayout ratingBarLayout, @NonNull RelativeLayout surroundSingleLayout,
      @NonNull TextView tagTv) {
    this.rootView = rootView;
    this.hotTag = hotTag;
    this.nameEn = nameEn;
    this.poiDetail = poiDetail;
    this.poiLoc = poiLoc;
    this.poiLocation = poiLocation;
    this.poiNameZh = poiNameZh;
    this.poiRegion = poiRegion;
    this.price = price;
    this.ratingBar = ratingBar;
    this.ratingBarLayout = ratingBarLayout;
    this.surroundSingleLayout = surroundSingleLayout;
    this.tagTv = tagTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFoodPoiDetailSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFoodPoiDetailSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for the root's layout params. Attachment is done by
    // addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_food_poi_detail_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFoodPoiDetailSingleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // The twelve lookups run in this order and stop at the first null. Fixing one missing id may
    // therefore reveal the next one on the following run.
    missingId: {
      id = R.id.hot_tag;
      TextView hotTag = ViewBindings.findChildViewById(rootView, id);
      if (hotTag == null) {
        break missingId;
      }

      id = R.id.name_en;
      TextView nameEn = ViewBindings.findChildViewById(rootView, id);
      if (nameEn == null) {
        break missingId;
      }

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

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      // The generic lookup is cast to RatingBar at this assignment. A rating_bar view of another
      // class throws ClassCastException rather than breaking out.
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.ratingBar_layout;
      RelativeLayout ratingBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarLayout == null) {
        break missingId;
      }

      id = R.id.surround_single_layout;
      RelativeLayout surroundSingleLayout = ViewBindings.findChildViewById(rootView, id);
      if (surroundSingleLayout == null) {
        break missingId;
      }

      id = R.id.tag_tv;
      TextView tagTv = ViewBindings.findChildViewById(rootView, id);
      if (tagTv == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout; otherwise the cast fails with
      // ClassCastException.
      return new ItemFoodPoiDetailSingleBinding((RelativeLayout) rootView, hotTag, nameEn,
          poiDetail, poiLoc, poiLocation, poiNameZh, poiRegion, price, ratingBar, ratingBarLayout,
          surroundSingleLayout, tagTv);
    }
    // Reached only through break, with id holding the missing view's id. For example, id is price
    // when the first seven lookups succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
