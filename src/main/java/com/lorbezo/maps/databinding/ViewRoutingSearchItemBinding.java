/*
 * Binds the view_routing_search_item layout, a LinearLayout root holding an ImageView, a
 * ProgressBar and four TextViews, to typed final references. inflate builds the views, optionally
 * attaches them, and hands the root to bind. bind finds each child by id and builds the instance
 * through the private constructor only after all were found.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

public final class ViewRoutingSearchItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ProgressBar progressSearch;

  /**
   * Same object as the root: bind assigns the root here rather than searching for it.
   */
  @NonNull
  public final LinearLayout routeSearchItem;

  @NonNull
  public final TextView txt1Act;

  @NonNull
  public final TextView txt2Act;

  @NonNull
  public final TextView txt3Act;

  @NonNull
  public final TextView txtNarmal;

  private ViewRoutingSearchItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView img,
      @NonNull ProgressBar progressSearch, @NonNull LinearLayout routeSearchItem,
      @NonNull TextView txt1Act, @NonNull TextView txt2Act, @NonNull TextView txt3Act,
      @NonNull TextView txtNarmal) {
    this.rootView = rootView;
    this.img = img;
    this.progressSearch = progressSearch;
    this.routeSearchItem = routeSearchItem;
    this.txt1Act = txt1Act;
    this.txt2Act = txt2Act;
    this.txt3Act = txt3Act;
    this.txtNarmal = txtNarmal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRoutingSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRoutingSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so the inflated root comes back even when
    // attaching; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.view_routing_search_item, parent, false);
    // A true flag with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRoutingSearchItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // Lookups run in field order and stop at the first null. id then names that view, and the
    // views after it are never checked.
    missingId: {
      id = R.id.img;
      ImageView img = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.progress_search;
      ProgressBar progressSearch = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressSearch == null) {
        break missingId;
      }

      // findChildViewById does not match the root, so the root is taken by cast; a root that is
      // not a LinearLayout throws ClassCastException here.
      LinearLayout routeSearchItem = (LinearLayout) rootView;

      id = R.id.txt_1_act;
      TextView txt1Act = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txt1Act == null) {
        break missingId;
      }

      id = R.id.txt_2_act;
      TextView txt2Act = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txt2Act == null) {
        break missingId;
      }

      id = R.id.txt_3_act;
      TextView txt3Act = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txt3Act == null) {
        break missingId;
      }

      id = R.id.txt_narmal;
      TextView txtNarmal = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtNarmal == null) {
        break missingId;
      }

      return new ViewRoutingSearchItemBinding((LinearLayout) rootView, img, progressSearch,
          routeSearchItem, txt1Act, txt2Act, txt3Act, txtNarmal);
    }
    // For instance, a missing txt_3_act leaves id at R.id.txt_3_act, and the exception message
    // carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
