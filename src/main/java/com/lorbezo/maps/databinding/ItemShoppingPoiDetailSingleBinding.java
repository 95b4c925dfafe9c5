/*
 * Gives typed references to the fourteen child views of the item_shopping_poi_detail_single
 * layout, whose root is a RelativeLayout. Inflation through either inflate method, or an already
 * built tree, ends in bind. bind looks up each required id in a fixed sequence and passes the
 * found views to the private constructor. All references are final and set once. bind throws
 * naming the first absent id as soon as a lookup fails.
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

public final class ItemShoppingPoiDetailSingleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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
  public final TextView poiNameEn;

  @NonNull
  public final TextView poiNameZh;

  @NonNull
  public final TextView poiRegion;

  @NonNull
  public final TextView poiTag;

  @NonNull
  public final RatingBar ratingBar;

  /**
   * Typed as RelativeLayout here, while the sex POI detail binding declares a field of the same
   * name as LinearLayout. Code that handles both bindings cannot treat the two fields as one type.
   */
  @NonNull
  public final RelativeLayout ratingBarLayout;

  @NonNull
  public final TextView recommendTv;

  @NonNull
  public final RelativeLayout surroundSingleLayout;

  @NonNull
  public final TextView textMustGo;

  /**
   * Only bind calls this, after every lookup has returned a view, so no argument here can be null.
   */
  private ItemShoppingPoiDetailSingleBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView poiDescription, @NonNull TextView poiDetail, @NonNull TextView poiGrade,
      @NonNull LinearLayout poiLoc, @NonNull TextView poiLocation, @NonNull TextView poiNameEn,
      @NonNull TextView poiNameZh, @NonNull TextView poiRegion, @NonNull TextView poiTag,
      @NonNull RatingBar ratingBar, @NonNull RelativeLayout ratingBarLayout,
      @NonNull TextView recommendTv, @NonNull RelativeLayout surroundSingleLayout,
      @NonNull TextView textMustGo) {
    this.rootView = rootView;
    this.poiDescription = poiDescription;
    this.poiDetail = poiDetail;
    this.poiGrade = poiGrade;
    this.poiLoc = poiLoc;
    this.poiLocation = poiLocation;
    this.poiNameEn = poiNameEn;
    this.poiNameZh = poiNameZh;
    this.poiRegion = poiRegion;
    this.poiTag = poiTag;
    this.ratingBar = ratingBar;
    this.ratingBarLayout = ratingBarLayout;
    this.recommendTv = recommendTv;
    this.surroundSingleLayout = surroundSingleLayout;
    this.textMustGo = textMustGo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with a null parent and no attachment. The root's own layout attributes
   * then have no parent to produce params from.
   */
  @NonNull
  public static ItemShoppingPoiDetailSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShoppingPoiDetailSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; attachment, if asked for, is done by the addView call
    // below so that bind always receives the freshly inflated root rather than the parent.
    View root = inflater.inflate(R.layout.item_shopping_poi_detail_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShoppingPoiDetailSingleBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception below.
    int id;
    // Lookups stop at the first failure, so the exception names the earliest missing id in this
    // order. If poi_location and recommend_tv are both missing, only poi_location is reported.
    missingId: {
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

      id = R.id.poi_name_en;
      TextView poiNameEn = ViewBindings.findChildViewById(rootView, id);
      if (poiNameEn == null) {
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

      id = R.id.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.ratingBar_layout;
      RelativeLayout ratingBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarLayout == null) {
        break missingId;
      }

      id = R.id.recommend_tv;
      TextView recommendTv = ViewBindings.findChildViewById(rootView, id);
      if (recommendTv == null) {
        break missingId;
      }

      id = R.id.surround_single_layout;
      RelativeLayout surroundSingleLayout = ViewBindings.findChildViewById(rootView, id);
      if (surroundSingleLayout == null) {
        break missingId;
      }

      id = R.id.text_must_go;
      TextView textMustGo = ViewBindings.findChildViewById(rootView, id);
      if (textMustGo == null) {
        break missingId;
      }

      // The cast assumes the view passed to bind is the layout's RelativeLayout root; passing one
      // of its children or another layout's root throws ClassCastException here or fails an
      // earlier lookup.
      return new ItemShoppingPoiDetailSingleBinding((RelativeLayout) rootView, poiDescription,
          poiDetail, poiGrade, poiLoc, poiLocation, poiNameEn, poiNameZh, poiRegion, poiTag,
          ratingBar, ratingBarLayout, recommendTv, surroundSingleLayout, textMustGo);
    }
    // id still holds the value set just before the failed lookup, which is why each step assigns
    // it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
