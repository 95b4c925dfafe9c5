/*
 * Binds the view_header_recycle layout, whose RelativeLayout root holds a RecyclerView, a
 * TagCloudView, an ImageButton, an ImageView, RelativeLayouts, a TextView and two plain Views.
 * inflate creates the tree and hands its root to bind. bind checks nine child IDs in a fixed order
 * and then builds the instance. poiSearchLayout is not looked up, because it is the root itself,
 * so it and getRoot return the same object. The first missing child stops binding with a
 * NullPointerException that carries its resource name.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;
import com.zentafen.widget.Poi.TagCloudView;

public final class ViewHeaderRecycleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView countryTxt;

  /**
   * This uses the same R.id.cumSearch as ViewHeaderBinding, but in this layout it must resolve to
   * a RelativeLayout. Each binding's field type follows its own layout only.
   */
  @NonNull
  public final RelativeLayout cumSearch;

  @NonNull
  public final ImageView downBtn;

  @NonNull
  public final View poiLineRecycle;

  @NonNull
  public final View poiLineSearch;

  @NonNull
  public final RecyclerView poiRecyclerview;

  @NonNull
  public final ImageButton poiSearchBack;

  @NonNull
  public final RelativeLayout poiSearchHeader;

  /**
   * Refers to the root view, not a child, so it is the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout poiSearchLayout;

  /**
   * The lookup result is cast to this type at assignment. A view of another class under
   * poi_tagView therefore fails with ClassCastException rather than the missing-ID error.
   */
  @NonNull
  public final TagCloudView poiTagView;

  /**
   * This is reached only from bind, after all nine looked-up children are known to be non-null.
   */
  private ViewHeaderRecycleBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView countryTxt, @NonNull RelativeLayout cumSearch, @NonNull ImageView downBtn,
      @NonNull View poiLineRecycle, @NonNull View poiLineSearch,
      @NonNull RecyclerView poiRecyclerview, @NonNull ImageButton poiSearchBack,
      @NonNull RelativeLayout poiSearchHeader, @NonNull RelativeLayout poiSearchLayout,
      @NonNull TagCloudView poiTagView) {
    this.rootView = rootView;
    this.countryTxt = countryTxt;
    this.cumSearch = cumSearch;
    this.downBtn = downBtn;
    this.poiLineRecycle = poiLineRecycle;
    this.poiLineSearch = poiLineSearch;
    this.poiRecyclerview = poiRecyclerview;
    this.poiSearchBack = poiSearchBack;
    this.poiSearchHeader = poiSearchHeader;
    this.poiSearchLayout = poiSearchLayout;
    this.poiTagView = poiTagView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeaderRecycleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeaderRecycleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, so the returned view is the layout root that bind expects.
    // parent is used only for layout params.
    View root = inflater.inflate(R.layout.view_header_recycle, parent, false);
    // attachToParent set to true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHeaderRecycleBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves the failing ID behind for
    // the error message below.
    missingId: {
      id = R.id.country_txt;
      TextView countryTxt = ViewBindings.findChildViewById(rootView, id);
      if (countryTxt == null) {
        break missingId;
      }

      id = R.id.cumSearch;
      RelativeLayout cumSearch = ViewBindings.findChildViewById(rootView, id);
      if (cumSearch == null) {
        break missingId;
      }

      id = R.id.down_btn;
      ImageView downBtn = ViewBindings.findChildViewById(rootView, id);
      if (downBtn == null) {
        break missingId;
      }

      id = R.id.poi_line_recycle;
      View poiLineRecycle = ViewBindings.findChildViewById(rootView, id);
      if (poiLineRecycle == null) {
        break missingId;
      }

      id = R.id.poi_line_search;
      View poiLineSearch = ViewBindings.findChildViewById(rootView, id);
      if (poiLineSearch == null) {
        break missingId;
      }

      id = R.id.poi_recyclerview;
      RecyclerView poiRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (poiRecyclerview == null) {
        break missingId;
      }

      id = R.id.poi_search_back;
      ImageButton poiSearchBack = ViewBindings.findChildViewById(rootView, id);
      if (poiSearchBack == null) {
        break missingId;
      }

      id = R.id.poi_search_header;
      RelativeLayout poiSearchHeader = ViewBindings.findChildViewById(rootView, id);
      if (poiSearchHeader == null) {
        break missingId;
      }

      // There is no lookup here: this ID belongs to the root, and findChildViewById searches only
      // the root's descendants. The root is cast and reused instead, so this step can never raise
      // the missing-ID error.
      RelativeLayout poiSearchLayout = (RelativeLayout) rootView;

      id = R.id.poi_tagView;
      TagCloudView poiTagView = ViewBindings.findChildViewById(rootView, id);
      if (poiTagView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if bind was given a root that is not a
      // RelativeLayout.
      return new ViewHeaderRecycleBinding((RelativeLayout) rootView, countryTxt, cumSearch,
          downBtn, poiLineRecycle, poiLineSearch, poiRecyclerview, poiSearchBack, poiSearchHeader,
          poiSearchLayout, poiTagView);
    }
    // For example, if poi_recyclerview is the first child not found, the message ends in
    // id/poi_recyclerview, and poi_search_back and the later IDs are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
