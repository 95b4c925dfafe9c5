/*
 * Gives typed access to the views of the item_surround_poi_sex layout through twelve public
 * fields, which saves repeated id lookups. Both inflate overloads build the view tree and hand it
 * to bind. bind resolves each child id under the root in a fixed order. It either returns a fully
 * populated binding or throws, naming the first id it could not find. After construction the
 * binding only holds references, read through its public fields or getRoot.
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
import com.dralabex.module.common.widget.RoundedImageView;
import com.zentafen.feature.search.config.SearchDebugView;

public final class ItemSurroundPoiSexBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btDebugLog;

  @NonNull
  public final View poiLineMid;

  @NonNull
  public final TextView poiNameEn;

  @NonNull
  public final TextView poiNameZh;

  @NonNull
  public final RelativeLayout poiSingleContentLayout;

  @NonNull
  public final RoundedImageView poiSingleImg;

  @NonNull
  public final SearchDebugView poilistDebugView;

  /**
   * Points at the same object as rootView, because bind takes it from the root by cast rather than
   * by id lookup.
   */
  @NonNull
  public final RelativeLayout surroundSingleLayout;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final TextView tagTv;

  @NonNull
  public final TextView tvDetailEnter;

  @NonNull
  public final TextView tvPoiDetail;

  /**
   * Private, so bind is the only caller and every argument has already passed its null check.
   */
  private ItemSurroundPoiSexBinding(@NonNull RelativeLayout rootView, @NonNull TextView btDebugLog,
      @NonNull View poiLineMid, @NonNull TextView poiNameEn, @NonNull TextView poiNameZh,
      @NonNull RelativeLayout poiSingleContentLayout, @NonNull RoundedImageView poiSingleImg,
      @NonNull SearchDebugView poilistDebugView, @NonNull RelativeLayout surroundSingleLayout,
      @NonNull LinearLayout tagLayout, @NonNull TextView tagTv, @NonNull TextView tvDetailEnter,
      @NonNull TextView tvPoiDetail) {
    this.rootView = rootView;
    this.btDebugLog = btDebugLog;
    this.poiLineMid = poiLineMid;
    this.poiNameEn = poiNameEn;
    this.poiNameZh = poiNameZh;
    this.poiSingleContentLayout = poiSingleContentLayout;
    this.poiSingleImg = poiSingleImg;
    this.poilistDebugView = poilistDebugView;
    this.surroundSingleLayout = surroundSingleLayout;
    this.tagLayout = tagLayout;
    this.tagTv = tagTv;
    this.tvDetailEnter = tvDetailEnter;
    this.tvPoiDetail = tvPoiDetail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSurroundPoiSexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false lets the inflater build the root's layout params from
   * the parent without adding the root to it. When attachToParent is true, parent must be
   * non-null, since addView is then called on it.
   */
  @NonNull
  public static ItemSurroundPoiSexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_surround_poi_sex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first missing id. For example, if poi_name_zh is absent, the three earlier
   * lookups succeed, id is left at R.id.poi_name_zh, and the later lookups never run.
   */
  @NonNull
  public static ItemSurroundPoiSexBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the error path,
    // with id still holding the failed lookup's id.
    missingId: {
      id = R.id.btDebugLog;
      TextView btDebugLog = ViewBindings.findChildViewById(rootView, id);
      if (btDebugLog == null) {
        break missingId;
      }

      id = R.id.poi_line_mid;
      View poiLineMid = ViewBindings.findChildViewById(rootView, id);
      if (poiLineMid == null) {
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

      id = R.id.poi_single_content_layout;
      RelativeLayout poiSingleContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (poiSingleContentLayout == null) {
        break missingId;
      }

      id = R.id.poi_single_img;
      RoundedImageView poiSingleImg = ViewBindings.findChildViewById(rootView, id);
      if (poiSingleImg == null) {
        break missingId;
      }

      id = R.id.poilist_debug_view;
      SearchDebugView poilistDebugView = ViewBindings.findChildViewById(rootView, id);
      if (poilistDebugView == null) {
        break missingId;
      }

      // Cast instead of searched, because findChildViewById looks only at the root's descendants
      // and never at the root itself. A root of another type throws ClassCastException here.
      RelativeLayout surroundSingleLayout = (RelativeLayout) rootView;

      id = R.id.tag_layout;
      LinearLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.tag_tv;
      TextView tagTv = ViewBindings.findChildViewById(rootView, id);
      if (tagTv == null) {
        break missingId;
      }

      id = R.id.tvDetailEnter;
      TextView tvDetailEnter = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailEnter == null) {
        break missingId;
      }

      id = R.id.tvPoiDetail;
      TextView tvPoiDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvPoiDetail == null) {
        break missingId;
      }

      // Reaching this point means all eleven child lookups returned views.
      return new ItemSurroundPoiSexBinding((RelativeLayout) rootView, btDebugLog, poiLineMid,
          poiNameEn, poiNameZh, poiSingleContentLayout, poiSingleImg, poilistDebugView,
          surroundSingleLayout, tagLayout, tagTv, tvDetailEnter, tvPoiDetail);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, so the message
    // names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
