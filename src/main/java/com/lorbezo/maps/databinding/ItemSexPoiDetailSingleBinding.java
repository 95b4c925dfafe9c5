/*
 * Gives typed, ready-made references to the sixteen child views of the item_sex_poi_detail_single
 * layout, so callers avoid repeated lookups. Both inflate methods build the view tree and pass its
 * root to bind. bind can also be called on a tree inflated elsewhere. It resolves every required
 * child id in a fixed order and hands all of them to the private constructor. The result keeps
 * only final references and never changes once built. A layout missing any listed id makes bind
 * throw rather than return a partly filled object.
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

public final class ItemSexPoiDetailSingleBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a LinearLayout, so callers that
   * need the concrete layout type get it without a cast.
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
   * Private, so instances come only from bind, which has already confirmed every argument is
   * non-null; the constructor itself stores them without checking.
   */
  private ItemSexPoiDetailSingleBinding(@NonNull LinearLayout rootView, @NonNull TextView nameEn,
      @NonNull TextView poiDescription, @NonNull TextView poiDetail, @NonNull TextView poiGrade,
      @NonNull LinearLayout poiLoc, @NonNull TextView poiLocation, @NonNull TextView poiNameZh,
      @NonNull TextView poiRegion, @NonNull ImageView poiSingleGoH,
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
   * Passes a null parent, so the root is inflated without layout params from any container;
   * whoever adds it to a parent later must supply suitable params.
   */
  @NonNull
  public static ItemSexPoiDetailSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSexPoiDetailSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, even when attachToParent is true. The parent is still passed
    // so the root gets layout params matching that parent's type. Attaching happens just below,
    // before bind runs.
    View root = inflater.inflate(R.layout.item_sex_poi_detail_single, parent, false);
    // When attachToParent is true the parent must be non-null; a null parent makes the addView
    // call throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSexPoiDetailSingleBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception below.
    int id;
    // Any break out of this labelled block skips the constructor and falls through to the throw
    // below. Only the first missing id in this sequence is reported and later ones are never
    // checked. For example, if poi_grade and tag_tv are both absent, the message names poi_grade.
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

      // Reached only when all sixteen lookups succeeded; the cast still requires the root itself
      // to be a LinearLayout and otherwise throws ClassCastException.
      return new ItemSexPoiDetailSingleBinding((LinearLayout) rootView, nameEn, poiDescription,
          poiDetail, poiGrade, poiLoc, poiLocation, poiNameZh, poiRegion, poiSingleGoH,
          poiSingleImg, ratingBar, ratingBarLayout, surroundSingleLayout, tagTv, tvTicket,
          tvTicketTips);
    }
    // Converts the numeric id into its package:type/entry resource name, so the message reads like
    // "...:id/poi_detail" instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means callers never receive a binding with null fields, which is what lets
    // every public field be declared @NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
