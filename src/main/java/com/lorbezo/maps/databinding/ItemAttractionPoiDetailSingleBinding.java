/*
 * Binds the item_attraction_poi_detail_single layout: a LinearLayout root with sixteen required
 * children, namely ten TextViews, two LinearLayouts, a RelativeLayout, an ImageView, a
 * RoundedImageView and a RatingBar. inflate inflates the layout and passes the root to bind. bind
 * resolves all sixteen children in a fixed order before the private constructor stores them in
 * matching fields. A binding therefore exists only when every child was found. Any absent child
 * ends bind with a NullPointerException naming the first missing id.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;
import com.dralabex.module.common.widget.RoundedImageView;

public final class ItemAttractionPoiDetailSingleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameEn;

  @NonNull
  public final TextView poiDescription;

  @NonNull
  public final TextView poiDetail;

  @NonNull
  public final TextView poiGrade;

  /**
   * A LinearLayout found by poi_loc, distinct from the poiLocation TextView found by poi_location.
   * The two names are close, so check which one a change is meant for.
   */
  @NonNull
  public final LinearLayout poiLoc;

  @NonNull
  public final TextView poiLocation;

  @NonNull
  public final TextView poiNameZh;

  @NonNull
  public final TextView poiRegion;

  @NonNull
  public final ImageView poiSingleGoH;

  /**
   * Typed as RoundedImageView, so the layout element with id poi_single_img must be that class or
   * a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView poiSingleImg;

  /**
   * The RatingBar under rating_bar; ratingBarLayout is a separate LinearLayout under the
   * differently cased ratingBar_layout.
   */
  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final LinearLayout ratingBarLayout;

  @NonNull
  public final RelativeLayout surroundSingleLayout;

  @NonNull
  public final TextView tagTv;

  @NonNull
  public final TextView tvTicket;

  @NonNull
  public final TextView tvTicketTips;

  /**
   * Parameters follow the same order as the fields and the call in bind. Ten of them are
   * TextViews, so swapping two in either place would still compile but would store the wrong view
   * in a field.
   */
  private ItemAttractionPoiDetailSingleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView nameEn, @NonNull TextView poiDescription, @NonNull TextView poiDetail,
      @NonNull TextView poiGrade, @NonNull LinearLayout poiLoc, @NonNull TextView poiLocation,
      @NonNull TextView poiNameZh, @NonNull TextView poiRegion, @NonNull ImageView poiSingleGoH,
      @NonNull RoundedImageView poiSingleImg, @NonNull RatingBar ratingBar,
      @NonNull LinearLayout ratingBarLayout, @NonNull RelativeLayout surroundSingleLayout,
      @NonNull TextView tagTv, @NonNull TextView tvTicket, @NonNull TextView tvTicketTips) {
    this.rootView = rootView;
    this.nameEn = nameEn;
    this.poiDescription = poiDescription;
    this.poiDetail = poiDetail;
    this.poiGrade = poiGrade;
    this.poiLoc = poiLoc;
    this.poiLocation = poiLocation;
    this.poiNameZh = poiNameZh;
    this.poiRegion = poiRegion;
    this.poiSingleGoH = poiSingleGoH;
    this.poiSingleImg = poiSingleImg;
    this.ratingBar = ratingBar;
    this.ratingBarLayout = ratingBarLayout;
    this.surroundSingleLayout = surroundSingleLayout;
    this.tagTv = tagTv;
    this.tvTicket = tvTicket;
    this.tvTicketTips = tvTicketTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttractionPoiDetailSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it. With
   * false, the parent only supplies layout params to the inflater.
   */
  @NonNull
  public static ItemAttractionPoiDetailSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_attraction_poi_detail_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttractionPoiDetailSingleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // The sixteen checks run from name_en to tv_ticket_tips in the order below. Example: with
    // poi_grade and tv_ticket both absent, poi_grade is reported, since it is checked fourth and
    // tv_ticket fifteenth.
    missingId: {
      id = R.id.name_en;
      TextView nameEn = ViewBindings.findChildViewById(rootView, id);
      if (nameEn == null) {
        break missingId;
      }

      id = R.id.poi_description;
      TextView poiDescription = ViewBindings.findChildViewById(rootView, id);
      if (poiDescription == null) {
        break missingId;
      }

      id = R.id.poi_detail;
      TextView poiDetail = ViewBindings.findChildViewById(rootView, id);
      if (poiDetail == null) {
        break missingId;
      }

      id = R.id.poi_grade;
      TextView poiGrade = ViewBindings.findChildViewById(rootView, id);
      if (poiGrade == null) {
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

      id = R.id.poi_single_goH;
      ImageView poiSingleGoH = ViewBindings.findChildViewById(rootView, id);
      if (poiSingleGoH == null) {
        break missingId;
      }

      // The RoundedImageView lookup is checked like every other child; a layout with this view
      // removed fails here rather than producing a binding with a null image field.
      id = R.id.poi_single_img;
      RoundedImageView poiSingleImg = ViewBindings.findChildViewById(rootView, id);
      if (poiSingleImg == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.ratingBar_layout;
      LinearLayout ratingBarLayout = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tv_ticket;
      TextView tvTicket = ViewBindings.findChildViewById(rootView, id);
      if (tvTicket == null) {
        break missingId;
      }

      id = R.id.tv_ticket_tips;
      TextView tvTicketTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketTips == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned views. The root cast still throws
      // ClassCastException if the inflated root is not a LinearLayout.
      return new ItemAttractionPoiDetailSingleBinding((LinearLayout) rootView, nameEn,
          poiDescription, poiDetail, poiGrade, poiLoc, poiLocation, poiNameZh, poiRegion,
          poiSingleGoH, poiSingleImg, ratingBar, ratingBarLayout, surroundSingleLayout, tagTv,
          tvTicket, tvTicketTips);
    }
    // id holds the last id tried, which is the one that returned null, so getResourceName yields
    // that child's full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
