/*
 * Binds layout_surroundpoi_single_v2 to final fields, one of them a nested SearchTopBarSexBinding
 * for the poi_top_bar_sex view. inflate builds the tree and passes its root to bind. bind looks up
 * eleven children by id in order and treats the root itself as poiSingleAll. It constructs the
 * instance only when every lookup succeeds; otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

public final class LayoutSurroundpoiSingleV2Binding implements ViewBinding {
  /**
   * Same object as poiSingleAll.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flTopBar;

  @NonNull
  public final TextView poiAllpoi;

  @NonNull
  public final RecyclerView poiDetailRecyclerview;

  @NonNull
  public final View poiLineHeader;

  @NonNull
  public final RelativeLayout poiSingleAll;

  @NonNull
  public final ImageView poiSingleClose;

  @NonNull
  public final View poiSingleCloseLine;

  @NonNull
  public final RelativeLayout poiTopBar;

  /**
   * A binding object wrapping the poi_top_bar_sex view, not the view itself.
   */
  @NonNull
  public final SearchTopBarSexBinding poiTopBarSex;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final HorizontalScrollView tagScrollview;

  @NonNull
  public final LinearLayout typeTagcloudLayout;

  /**
   * Private; only bind calls it, with every argument already non-null.
   */
  private LayoutSurroundpoiSingleV2Binding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flTopBar, @NonNull TextView poiAllpoi,
      @NonNull RecyclerView poiDetailRecyclerview, @NonNull View poiLineHeader,
      @NonNull RelativeLayout poiSingleAll, @NonNull ImageView poiSingleClose,
      @NonNull View poiSingleCloseLine, @NonNull RelativeLayout poiTopBar,
      @NonNull SearchTopBarSexBinding poiTopBarSex, @NonNull ProgressBar progress,
      @NonNull HorizontalScrollView tagScrollview, @NonNull LinearLayout typeTagcloudLayout) {
    this.rootView = rootView;
    this.flTopBar = flTopBar;
    this.poiAllpoi = poiAllpoi;
    this.poiDetailRecyclerview = poiDetailRecyclerview;
    this.poiLineHeader = poiLineHeader;
    this.poiSingleAll = poiSingleAll;
    this.poiSingleClose = poiSingleClose;
    this.poiSingleCloseLine = poiSingleCloseLine;
    this.poiTopBar = poiTopBar;
    this.poiTopBarSex = poiTopBarSex;
    this.progress = progress;
    this.tagScrollview = tagScrollview;
    this.typeTagcloudLayout = typeTagcloudLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSurroundpoiSingleV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is not attached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSurroundpoiSingleV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout's own root is returned; attachment, if asked for, happens
    // on the next lines.
    View root = inflater.inflate(R.layout.layout_surroundpoi_single_v2, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, else this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSurroundpoiSingleV2Binding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.flTopBar;
      // A view with this id whose class is not FrameLayout fails with a ClassCastException here
      // instead of producing null.
      FrameLayout flTopBar = ViewBindings.findChildViewById(rootView, id);
      if (flTopBar == null) {
        break missingId;
      }

      id = R.id.poi_allpoi;
      TextView poiAllpoi = ViewBindings.findChildViewById(rootView, id);
      if (poiAllpoi == null) {
        break missingId;
      }

      id = R.id.poi_detail_recyclerview;
      RecyclerView poiDetailRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (poiDetailRecyclerview == null) {
        break missingId;
      }

      id = R.id.poi_line_header;
      View poiLineHeader = ViewBindings.findChildViewById(rootView, id);
      if (poiLineHeader == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a RelativeLayout fails here after the
      // first four children were found, with a ClassCastException rather than the missing-id
      // message.
      RelativeLayout poiSingleAll = (RelativeLayout) rootView;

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

      id = R.id.poi_top_bar;
      RelativeLayout poiTopBar = ViewBindings.findChildViewById(rootView, id);
      if (poiTopBar == null) {
        break missingId;
      }

      id = R.id.poi_top_bar_sex;
      // Kept as a plain View because it is only passed on to SearchTopBarSexBinding.bind.
      View poiTopBarSex = ViewBindings.findChildViewById(rootView, id);
      if (poiTopBarSex == null) {
        break missingId;
      }
      // Runs before progress, tag_scrollview and type_tagcloud_layout are looked up, so anything
      // it throws comes before those ids are checked.
      SearchTopBarSexBinding binding_poiTopBarSex = SearchTopBarSexBinding.bind(poiTopBarSex);

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tag_scrollview;
      HorizontalScrollView tagScrollview = ViewBindings.findChildViewById(rootView, id);
      if (tagScrollview == null) {
        break missingId;
      }

      id = R.id.type_tagcloud_layout;
      LinearLayout typeTagcloudLayout = ViewBindings.findChildViewById(rootView, id);
      if (typeTagcloudLayout == null) {
        break missingId;
      }

      return new LayoutSurroundpoiSingleV2Binding((RelativeLayout) rootView, flTopBar, poiAllpoi,
          poiDetailRecyclerview, poiLineHeader, poiSingleAll, poiSingleClose, poiSingleCloseLine,
          poiTopBar, binding_poiTopBarSex, progress, tagScrollview, typeTagcloudLayout);
    }
    // For example, if tag_scrollview were absent, id would still hold R.id.tag_scrollview and the
    // message would end with a name of the form package:id/tag_scrollview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
