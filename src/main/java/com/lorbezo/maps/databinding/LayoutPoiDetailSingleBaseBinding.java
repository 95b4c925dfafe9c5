/*
 * Binds the layout_poi_detail_single_base layout, a RelativeLayout root holding twenty-four
 * required descendants of image, text, layout and plain View types. The two inflate overloads
 * create the tree and pass it to bind, which resolves every descendant by ID in a fixed order and
 * constructs the binding only after all lookups succeed. A missing view makes bind throw
 * NullPointerException naming the first absent ID, so callers either get an instance whose public
 * fields are all non-null or get no instance at all. The fields are final and set once in the
 * private constructor.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

public final class LayoutPoiDetailSingleBaseBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; it is the same view that was passed to bind,
   * cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout itemInfo;

  @NonNull
  public final ImageView ivGoHere;

  @NonNull
  public final TextView poi2List;

  @NonNull
  public final TextView poiAddtomark;

  @NonNull
  public final LinearLayout poiAddtomarkLayout;

  @NonNull
  public final TextView poiGothere;

  @NonNull
  public final LinearLayout poiGothereLayout;

  /**
   * poiLine1 and the other fields typed as plain View accept any widget class with their IDs; only
   * the more specific fields require a particular class in the layout.
   */
  @NonNull
  public final View poiLine1;

  @NonNull
  public final View poiLineBottom;

  @NonNull
  public final View poiLineHeader;

  @NonNull
  public final View poiLineMid;

  @NonNull
  public final ImageView poiShare;

  @NonNull
  public final RelativeLayout poiSingle;

  @NonNull
  public final RelativeLayout poiSingleAll;

  @NonNull
  public final ImageView poiSingleClose;

  @NonNull
  public final View poiSingleCloseLine;

  @NonNull
  public final RelativeLayout poiSingleContent;

  @NonNull
  public final RelativeLayout poiSingleGoHHeaderLayout;

  @NonNull
  public final TextView poiSingleGoHHeaderText;

  @NonNull
  public final TextView poiSingleHeaderDis;

  @NonNull
  public final RelativeLayout poiSingleHeaderNav;

  @NonNull
  public final RelativeLayout poiTopBar;

  @NonNull
  public final LinearLayout poiTravalLayout;

  @NonNull
  public final TextView tvTraval;

  /**
   * The constructor is private, so instances come only from bind, which passes it non-null
   * arguments in every case.
   */
  private LayoutPoiDetailSingleBaseBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemInfo, @NonNull ImageView ivGoHere, @NonNull TextView poi2List,
      @NonNull TextView poiAddtomark, @NonNull LinearLayout poiAddtomarkLayout,
      @NonNull TextView poiGothere, @NonNull LinearLayout poiGothereLayout, @NonNull View poiLine1,
      @NonNull View poiLineBottom, @NonNull View poiLineHeader, @NonNull View poiLineMid,
      @NonNull ImageView poiShare, @NonNull RelativeLayout poiSingle,
      @NonNull RelativeLayout poiSingleAll, @NonNull ImageView poiSingleClose,
      @NonNull View poiSingleCloseLine, @NonNull RelativeLayout poiSingleContent,
      @NonNull RelativeLayout poiSingleGoHHeaderLayout, @NonNull TextView poiSingleGoHHeaderText,
      @NonNull TextView poiSingleHeaderDis, @NonNull RelativeLayout poiSingleHeaderNav,
      @NonNull RelativeLayout poiTopBar, @NonNull LinearLayout poiTravalLayout,
      @NonNull TextView tvTraval) {
    this.rootView = rootView;
    this.itemInfo = itemInfo;
    this.ivGoHere = ivGoHere;
    this.poi2List = poi2List;
    this.poiAddtomark = poiAddtomark;
    this.poiAddtomarkLayout = poiAddtomarkLayout;
    this.poiGothere = poiGothere;
    this.poiGothereLayout = poiGothereLayout;
    this.poiLine1 = poiLine1;
    this.poiLineBottom = poiLineBottom;
    this.poiLineHeader = poiLineHeader;
    this.poiLineMid = poiLineMid;
    this.poiShare = poiShare;
    this.poiSingle = poiSingle;
    this.poiSingleAll = poiSingleAll;
    this.poiSingleClose = poiSingleClose;
    this.poiSingleCloseLine = poiSingleCloseLine;
    this.poiSingleContent = poiSingleContent;
    this.poiSingleGoHHeaderLayout = poiSingleGoHHeaderLayout;
    this.poiSingleGoHHeaderText = poiSingleGoHHeaderText;
    this.poiSingleHeaderDis = poiSingleHeaderDis;
    this.poiSingleHeaderNav = poiSingleHeaderNav;
    this.poiTopBar = poiTopBar;
    this.poiTravalLayout = poiTravalLayout;
    this.tvTraval = tvTraval;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the reference stored at construction, so attaching or removing it changes the
    // caller's tree directly.
    return rootView;
  }

  @NonNull
  public static LayoutPoiDetailSingleBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no layout params
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPoiDetailSingleBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded: inflate always gets false, which lets the parent supply
    // layout params while addView below does the attaching, and that step needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_poi_detail_single_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPoiDetailSingleBaseBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Each step assigns id before its lookup, so breaking out leaves id naming the view that was
    // not found; with only poi_top_bar absent, the first twenty-one lookups pass and id ends as
    // R.id.poi_top_bar.
    missingId: {
      id = R.id.item_info;
      // findChildViewById searches the children of rootView and their subtrees, and its generic
      // result is cast to the declared type at this assignment. A view with the right ID but an
      // unrelated class therefore throws ClassCastException here rather than breaking out.
      RelativeLayout itemInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemInfo == null) {
        break missingId;
      }

      id = R.id.ivGoHere;
      ImageView ivGoHere = ViewBindings.findChildViewById(rootView, id);
      if (ivGoHere == null) {
        break missingId;
      }

      id = R.id.poi2List;
      TextView poi2List = ViewBindings.findChildViewById(rootView, id);
      if (poi2List == null) {
        break missingId;
      }

      id = R.id.poi_addtomark;
      TextView poiAddtomark = ViewBindings.findChildViewById(rootView, id);
      if (poiAddtomark == null) {
        break missingId;
      }

      id = R.id.poi_addtomark_layout;
      LinearLayout poiAddtomarkLayout = ViewBindings.findChildViewById(rootView, id);
      if (poiAddtomarkLayout == null) {
        break missingId;
      }

      id = R.id.poi_gothere;
      TextView poiGothere = ViewBindings.findChildViewById(rootView, id);
      if (poiGothere == null) {
        break missingId;
      }

      id = R.id.poi_gothere_layout;
      LinearLayout poiGothereLayout = ViewBindings.findChildViewById(rootView, id);
      if (poiGothereLayout == null) {
        break missingId;
      }

      id = R.id.poi_line1;
      View poiLine1 = ViewBindings.findChildViewById(rootView, id);
      if (poiLine1 == null) {
        break missingId;
      }

      id = R.id.poi_line_bottom;
      View poiLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (poiLineBottom == null) {
        break missingId;
      }

      id = R.id.poi_line_header;
      View poiLineHeader = ViewBindings.findChildViewById(rootView, id);
      if (poiLineHeader == null) {
        break missingId;
      }

      id = R.id.poi_line_mid;
      View poiLineMid = ViewBindings.findChildViewById(rootView, id);
      if (poiLineMid == null) {
        break missingId;
      }

      id = R.id.poi_share;
      ImageView poiShare = ViewBindings.findChildViewById(rootView, id);
      if (poiShare == null) {
        break missingId;
      }

      id = R.id.poi_single;
      RelativeLayout poiSingle = ViewBindings.findChildViewById(rootView, id);
      if (poiSingle == null) {
        break missingId;
      }

      id = R.id.poi_single_all;
      RelativeLayout poiSingleAll = ViewBindings.findChildViewById(rootView, id);
      if (poiSingleAll == null) {
        break missingId;
      }

      id = R.id.poi_single_close;
      ImageView poiSingleClose = ViewBindings.findChildViewById(rootView, id);
      if (poiSingleClose == null) {
        break missingId;
      }

      id = R.id.poi_single_close_line;
      View poiSingleCloseLine = ViewBindings.findChildViewById(rootView, id);
      if (poiSingleCloseLine == null) {
        break missingId;
      }

      id = R.id.poi_single_content;
      RelativeLayout poiSingleContent = ViewBindings.findChildViewById(rootView, id);
      if (poiSingleContent == null) {
        break missingId;
      }

      id = R.id.poi_single_goH_header_layout;
      RelativeLayout poiSingleGoHHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (poiSingleGoHHeaderLayout == null) {
        break missingId;
      }

      id = R.id.poi_single_goH_header_text;
      TextView poiSingleGoHHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (poiSingleGoHHeaderText == null) {
        break missingId;
      }

      id = R.id.poi_single_header_dis;
      TextView poiSingleHeaderDis = ViewBindings.findChildViewById(rootView, id);
      if (poiSingleHeaderDis == null) {
        break missingId;
      }

      id = R.id.poi_single_header_nav;
      RelativeLayout poiSingleHeaderNav = ViewBindings.findChildViewById(rootView, id);
      if (poiSingleHeaderNav == null) {
        break missingId;
      }

      id = R.id.poi_top_bar;
      RelativeLayout poiTopBar = ViewBindings.findChildViewById(rootView, id);
      if (poiTopBar == null) {
        break missingId;
      }

      id = R.id.poi_traval_layout;
      LinearLayout poiTravalLayout = ViewBindings.findChildViewById(rootView, id);
      if (poiTravalLayout == null) {
        break missingId;
      }

      // This is the last lookup; if tv_traval alone is missing, all twenty-three earlier views are
      // found, yet nothing is returned and the exception names R.id.tv_traval.
      id = R.id.tv_traval;
      TextView tvTraval = ViewBindings.findChildViewById(rootView, id);
      if (tvTraval == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeeded; the cast requires the root passed to
      // bind to be a RelativeLayout and throws ClassCastException otherwise.
      return new LayoutPoiDetailSingleBaseBinding((RelativeLayout) rootView, itemInfo, ivGoHere,
          poi2List, poiAddtomark, poiAddtomarkLayout, poiGothere, poiGothereLayout, poiLine1,
          poiLineBottom, poiLineHeader, poiLineMid, poiShare, poiSingle, poiSingleAll,
          poiSingleClose, poiSingleCloseLine, poiSingleContent, poiSingleGoHHeaderLayout,
          poiSingleGoHHeaderText, poiSingleHeaderDis, poiSingleHeaderNav, poiTopBar,
          poiTravalLayout, tvTraval);
    }
    // getResourceName converts the failing numeric ID to its package:type/entry name, which is
    // appended to the fixed message prefix; views after the first missing one are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
