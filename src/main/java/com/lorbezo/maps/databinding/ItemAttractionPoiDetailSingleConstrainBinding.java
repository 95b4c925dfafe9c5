/*
 * Wraps one inflated item_attraction_poi_detail_single_constrain layout and keeps typed references
 * to its LinearLayout root and sixteen child views, so callers can fill them without repeated
 * lookups. A caller either uses one of the inflate overloads, which both end in bind, or passes an
 * already inflated view straight to bind. bind looks up each child once, in a fixed order. It
 * either returns a complete instance or throws, so a partly filled instance is never created. The
 * instance holds no other state, and its view fields never change after construction.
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

public final class ItemAttractionPoiDetailSingleConstrainBinding implements ViewBinding {
  /**
   * Root of the inflated layout; it is private and reachable only through getRoot, which narrows
   * the ViewBinding return type to LinearLayout.
   */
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
   * Looked up with its exact class, so the layout must declare a RoundedImageView under
   * poi_single_img or bind fails with a ClassCastException.
   */
  @NonNull
  public final RoundedImageView poiSingleImg;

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
   * Private so that bind is the only way to build an instance, which means every field was found
   * in the layout before it is stored.
   */
  private ItemAttractionPoiDetailSingleConstrainBinding(@NonNull LinearLayout rootView,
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

  /**
   * Passes a null parent, so the inflater has no parent to build layout params from, and the
   * root's layout_ attributes take effect only once the view is added to a parent.
   */
  @NonNull
  public static ItemAttractionPoiDetailSingleConstrainBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttractionPoiDetailSingleConstrainBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given. The parent only supplies
    // matching layout params, and the view is added explicitly below. This way bind always
    // receives the layout root and not the parent, which inflate would return if attachToRoot were
    // true.
    View root = inflater.inflate(R.layout.item_attraction_poi_detail_single_constrain, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds each required descendant of rootView by id and builds the binding only when all sixteen
   * are present; rootView itself must be a LinearLayout.
   */
  @NonNull
  public static ItemAttractionPoiDetailSingleConstrainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before the lookup, so a break leaves id naming the first view
    // that was not found. For example, if name_en through poi_grade are found but poi_loc is not,
    // id still holds R.id.poi_loc when control reaches the error path.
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
      // The lookup result is cast to the local variable's type, so a view with this id but another
      // class fails with ClassCastException instead of the missing-view error.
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

      // Reached only when every lookup succeeded; the cast throws ClassCastException if rootView
      // is not a LinearLayout.
      return new ItemAttractionPoiDetailSingleConstrainBinding((LinearLayout) rootView, nameEn,
          poiDescription, poiDetail, poiGrade, poiLoc, poiLocation, poiNameZh, poiRegion,
          poiSingleGoH, poiSingleImg, ratingBar, ratingBarLayout, surroundSingleLayout, tagTv,
          tvTicket, tvTicketTips);
    }
    // getResourceName turns the numeric id into its full resource name, one ending in id/poi_loc
    // in the example above, so the error names the view and not a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, keeps the @NonNull contract of bind and of both
    // inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
