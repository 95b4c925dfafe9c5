/*
 * Binds layout_surroundpoi_single to final fields, one of which is a nested binding for the
 * poi_content section. inflate creates the tree and hands its root to bind. bind finds fifteen
 * children by id in order, wraps the poi_content view with ItemSurroundPoiDetailBinding.bind, and
 * passes everything to the private constructor. surroundSingleLayout is the root itself rather
 * than a looked-up child. The first missing id ends binding with a NullPointerException naming it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

public final class LayoutSurroundpoiSingleBinding implements ViewBinding {
  /**
   * Same object as surroundSingleLayout; both come from casting the single root in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView poi2List;

  @NonNull
  public final TextView poiAddtomark;

  @NonNull
  public final LinearLayout poiAddtomarkLayout;

  @NonNull
  public final TextView poiAllpoi;

  /**
   * Holds the binding object returned for the poi_content view, not the view itself; the section's
   * own views are reached through it.
   */
  @NonNull
  public final ItemSurroundPoiDetailBinding poiContent;

  @NonNull
  public final RecyclerView poiDetailRecyclerview;

  @NonNull
  public final TextView poiGothere;

  @NonNull
  public final LinearLayout poiGothereLayout;

  /**
   * Typed as plain View, so any view class with this id is accepted; the same holds for
   * poiLineBottom and poiLineHeader.
   */
  @NonNull
  public final View poiLine1;

  @NonNull
  public final View poiLineBottom;

  @NonNull
  public final View poiLineHeader;

  /**
   * Found by id under the root, whereas surroundSingleLayout is the root itself.
   */
  @NonNull
  public final RelativeLayout poiSingle;

  @NonNull
  public final ImageView poiSingleClose;

  @NonNull
  public final RelativeLayout poiSingleContent;

  @NonNull
  public final RelativeLayout poiSingleHeaderNav;

  @NonNull
  public final RelativeLayout surroundSingleLayout;

  /**
   * Private; reached only from bind, after every lookup has produced a non-null view.
   */
  private LayoutSurroundpoiSingleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView poi2List, @NonNull TextView poiAddtomark,
      @NonNull LinearLayout poiAddtomarkLayout, @NonNull TextView poiAllpoi,
      @NonNull ItemSurroundPoiDetailBinding poiContent,
      @NonNull RecyclerView poiDetailRecyclerview, @NonNull TextView poiGothere,
      @NonNull LinearLayout poiGothereLayout, @NonNull View poiLine1, @NonNull View poiLineBottom,
      @NonNull View poiLineHeader, @NonNull RelativeLayout poiSingle,
      @NonNull ImageView poiSingleClose, @NonNull RelativeLayout poiSingleContent,
      @NonNull RelativeLayout poiSingleHeaderNav, @NonNull RelativeLayout surroundSingleLayout) {
    this.rootView = rootView;
    this.poi2List = poi2List;
    this.poiAddtomark = poiAddtomark;
    this.poiAddtomarkLayout = poiAddtomarkLayout;
    this.poiAllpoi = poiAllpoi;
    this.poiContent = poiContent;
    this.poiDetailRecyclerview = poiDetailRecyclerview;
    this.poiGothere = poiGothere;
    this.poiGothereLayout = poiGothereLayout;
    this.poiLine1 = poiLine1;
    this.poiLineBottom = poiLineBottom;
    this.poiLineHeader = poiLineHeader;
    this.poiSingle = poiSingle;
    this.poiSingleClose = poiSingleClose;
    this.poiSingleContent = poiSingleContent;
    this.poiSingleHeaderNav = poiSingleHeaderNav;
    this.surroundSingleLayout = surroundSingleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSurroundpoiSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSurroundpoiSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the returned view is this layout's root; a non-null parent
    // still shapes its layout params.
    View root = inflater.inflate(R.layout.layout_surroundpoi_single, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSurroundpoiSingleBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.poi2List;
      ImageView poi2List = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.poi_allpoi;
      TextView poiAllpoi = ViewBindings.findChildViewById(rootView, id);
      if (poiAllpoi == null) {
        break missingId;
      }

      id = R.id.poi_content;
      // Fetched as a plain View because it is handed to another binding's bind rather than stored
      // directly.
      View poiContent = ViewBindings.findChildViewById(rootView, id);
      if (poiContent == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything thrown inside the nested bind surfaces
      // before the later ids here are checked.
      ItemSurroundPoiDetailBinding binding_poiContent = ItemSurroundPoiDetailBinding.bind(poiContent);

      id = R.id.poi_detail_recyclerview;
      RecyclerView poiDetailRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (poiDetailRecyclerview == null) {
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

      id = R.id.poi_single;
      RelativeLayout poiSingle = ViewBindings.findChildViewById(rootView, id);
      if (poiSingle == null) {
        break missingId;
      }

      id = R.id.poi_single_close;
      ImageView poiSingleClose = ViewBindings.findChildViewById(rootView, id);
      if (poiSingleClose == null) {
        break missingId;
      }

      id = R.id.poi_single_content;
      RelativeLayout poiSingleContent = ViewBindings.findChildViewById(rootView, id);
      if (poiSingleContent == null) {
        break missingId;
      }

      id = R.id.poi_single_header_nav;
      RelativeLayout poiSingleHeaderNav = ViewBindings.findChildViewById(rootView, id);
      if (poiSingleHeaderNav == null) {
        break missingId;
      }

      // Unchecked cast: a root that is not a RelativeLayout throws a ClassCastException here, and
      // only after all fifteen lookups succeeded.
      RelativeLayout surroundSingleLayout = (RelativeLayout) rootView;

      return new LayoutSurroundpoiSingleBinding((RelativeLayout) rootView, poi2List, poiAddtomark,
          poiAddtomarkLayout, poiAllpoi, binding_poiContent, poiDetailRecyclerview, poiGothere,
          poiGothereLayout, poiLine1, poiLineBottom, poiLineHeader, poiSingle, poiSingleClose,
          poiSingleContent, poiSingleHeaderNav, surroundSingleLayout);
    }
    // For example, if poi_gothere were absent, id would hold R.id.poi_gothere and getResourceName
    // would turn it into a name of the form package:id/poi_gothere for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
