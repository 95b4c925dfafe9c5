/*
 * Binds the item_adm_area_search_fragment layout: a RelativeLayout root with four TextViews, an
 * ImageView and a SearchDebugView, each exposed as a non-null field. inflate inflates the layout
 * and hands the root to bind. bind looks up the six children in a fixed order and passes them to
 * the private constructor. If any child is missing, it throws a NullPointerException naming the
 * first absent id, so a binding never holds a partial set of views.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;
import com.zentafen.feature.search.config.SearchDebugView;

public final class ItemAdmAreaSearchFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView country;

  @NonNull
  public final ImageView ivPOI;

  /**
   * Typed as the custom SearchDebugView. The element with id search_list_debug_view must be that
   * class or a subclass, otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SearchDebugView searchListDebugView;

  @NonNull
  public final TextView tag;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleEn;

  private ItemAdmAreaSearchFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView country, @NonNull ImageView ivPOI,
      @NonNull SearchDebugView searchListDebugView, @NonNull TextView tag, @NonNull TextView title,
      @NonNull TextView titleEn) {
    this.rootView = rootView;
    this.country = country;
    this.ivPOI = ivPOI;
    this.searchListDebugView = searchListDebugView;
    this.tag = tag;
    this.title = title;
    this.titleEn = titleEn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdmAreaSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * addView runs on parent only when attachToParent is true, so a null parent is allowed only with
   * false. Passing parent to the inflater still gives the root layout params for that parent's
   * type.
   */
  @NonNull
  public static ItemAdmAreaSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_adm_area_search_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdmAreaSearchFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // Lookups run in the order country, ivPOI, search_list_debug_view, tag, title, title_en. If
    // several are absent, only the first in this order is reported; for example, with tag and
    // title both missing, the message names tag.
    missingId: {
      id = R.id.country;
      TextView country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = R.id.ivPOI;
      ImageView ivPOI = ViewBindings.findChildViewById(rootView, id);
      if (ivPOI == null) {
        break missingId;
      }

      id = R.id.search_list_debug_view;
      SearchDebugView searchListDebugView = ViewBindings.findChildViewById(rootView, id);
      if (searchListDebugView == null) {
        break missingId;
      }

      id = R.id.tag;
      TextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_en;
      TextView titleEn = ViewBindings.findChildViewById(rootView, id);
      if (titleEn == null) {
        break missingId;
      }

      // Reached only after all six lookups return views. The root cast throws ClassCastException
      // if the inflated root is not a RelativeLayout.
      return new ItemAdmAreaSearchFragmentBinding((RelativeLayout) rootView, country, ivPOI,
          searchListDebugView, tag, title, titleEn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
