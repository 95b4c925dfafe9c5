/*
 * Gives typed references to the views of the item_surround_poi_detail layout, including a
 * SearchDebugView, a RoundedImageView and a plain View used as a separator. Either inflate method
 * passes the new root to bind, which resolves the required ids in a fixed order and fills the
 * private constructor. One field, surroundSingleLayout, is the root itself rather than a child.
 * All references are final once built, and bind throws instead of returning a partial object when
 * any id is missing.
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
import com.zentafen.feature.search.config.SearchDebugView;

public final class ItemSurroundPoiDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btDebugLog;

  @NonNull
  public final TextView poiDistance;

  @NonNull
  public final TextView poiGrade;

  /**
   * Declared as plain View, so only View methods are available without a cast; bind accepts any
   * view type under this id.
   */
  @NonNull
  public final View poiLineMid;

  @NonNull
  public final TextView poiNameEn;

  @NonNull
  public final TextView poiNameZh;

  @NonNull
  public final TextView poiRegion;

  @NonNull
  public final RelativeLayout poiSingleContentLayout;

  @NonNull
  public final ImageView poiSingleGoH;

  @NonNull
  public final RelativeLayout poiSingleGoHLayout;

  @NonNull
  public final RoundedImageView poiSingleImg;

  @NonNull
  public final SearchDebugView poilistDebugView;

  @NonNull
  public final RatingBar ratingBar;

  /**
   * Refers to the same object as rootView and getRoot(), so changes made through either reference
   * affect one view.
   */
  @NonNull
  public final RelativeLayout surroundSingleLayout;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final TextView tagTv;

  @NonNull
  public final TextView textMustGo;

  @NonNull
  public final TextView tvTicket;

  @NonNull
  public final TextView tvTicketTips;

  /**
   * Argument order must match the call in bind exactly; several parameters share the TextView
   * type, so swapping two would still compile but assign the wrong views.
   */
  private ItemSurroundPoiDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btDebugLog, @NonNull TextView poiDistance, @NonNull TextView poiGrade,
      @NonNull View poiLineMid, @NonNull TextView poiNameEn, @NonNull TextView poiNameZh,
      @NonNull TextView poiRegion, @NonNull RelativeLayout poiSingleContentLayout,
      @NonNull ImageView poiSingleGoH, @NonNull RelativeLayout poiSingleGoHLayout,
      @NonNull RoundedImageView poiSingleImg, @NonNull SearchDebugView poilistDebugView,
      @NonNull RatingBar ratingBar, @NonNull RelativeLayout surroundSingleLayout,
      @NonNull LinearLayout tagLayout, @NonNull TextView tagTv, @NonNull TextView textMustGo,
      @NonNull TextView tvTicket, @NonNull TextView tvTicketTips) {
    this.rootView = rootView;
    this.btDebugLog = btDebugLog;
    this.poiDistance = poiDistance;
    this.poiGrade = poiGrade;
    this.poiLineMid = poiLineMid;
    this.poiNameEn = poiNameEn;
    this.poiNameZh = poiNameZh;
    this.poiRegion = poiRegion;
    this.poiSingleContentLayout = poiSingleContentLayout;
    this.poiSingleGoH = poiSingleGoH;
    this.poiSingleGoHLayout = poiSingleGoHLayout;
    this.poiSingleImg = poiSingleImg;
    this.poilistDebugView = poilistDebugView;
    this.ratingBar = ratingBar;
    this.surroundSingleLayout = surroundSingleLayout;
    this.tagLayout = tagLayout;
    this.tagTv = tagTv;
    this.textMustGo = textMustGo;
    this.tvTicket = tvTicket;
    this.tvTicketTips = tvTicketTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSurroundPoiDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSurroundPoiDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the returned root is the layout's own RelativeLayout,
    // which bind later casts; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_surround_poi_detail, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSurroundPoiDetailBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception below.
    int id;
    // The first failing lookup exits the block, so the message names the earliest missing id in
    // this order. If both poi_distance and tv_ticket are absent, poi_distance is reported.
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

      id = R.id.poi_grade;
      TextView poiGrade = ViewBindings.findChildViewById(rootView, id);
      if (poiGrade == null) {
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

      id = R.id.poi_region;
      TextView poiRegion = ViewBindings.findChildViewById(rootView, id);
      if (poiRegion == null) {
        break missingId;
      }

      id = R.id.poi_single_content_layout;
      RelativeLayout poiSingleContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (poiSingleContentLayout == null) {
        break missingId;
      }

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

      id = R.id.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      // Taken from the root by cast rather than looked up, because findChildViewById skips
      // rootView itself. This step does not assign id, so a later failure still reports the id of
      // the lookup that actually failed, such as tag_layout.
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

      id = R.id.text_must_go;
      TextView textMustGo = ViewBindings.findChildViewById(rootView, id);
      if (textMustGo == null) {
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

      // The root is cast again here; a root that is not a RelativeLayout would already have failed
      // at the cast for surroundSingleLayout.
      return new ItemSurroundPoiDetailBinding((RelativeLayout) rootView, btDebugLog, poiDistance,
          poiGrade, poiLineMid, poiNameEn, poiNameZh, poiRegion, poiSingleContentLayout,
          poiSingleGoH, poiSingleGoHLayout, poiSingleImg, poilistDebugView, ratingBar,
          surroundSingleLayout, tagLayout, tagTv, textMustGo, tvTicket, tvTicketTips);
    }
    // Resolves the failed id to its package:type/entry name so the message points at a named view,
    // such as the debug view or rating bar, rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
