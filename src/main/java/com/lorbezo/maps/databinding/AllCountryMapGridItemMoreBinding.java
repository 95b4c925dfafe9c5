/*
 * Binds all_country_map_grid_item_more, whose root is a lone TextView. bind casts that root and
 * uses it for both rootView and countryLastItem, with no id lookup and so no missing-view error.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorbezo.maps.R;

public final class AllCountryMapGridItemMoreBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView; there is no separate child to fetch.
   */
  @NonNull
  public final TextView countryLastItem;

  private AllCountryMapGridItemMoreBinding(@NonNull TextView rootView,
      @NonNull TextView countryLastItem) {
    this.rootView = rootView;
    this.countryLastItem = countryLastItem;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AllCountryMapGridItemMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllCountryMapGridItemMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, but attaching is done by the addView below
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.all_country_map_grid_item_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllCountryMapGridItemMoreBinding bind(@NonNull View rootView) {
    // Null gives a NullPointerException with the message rootView. A root of any other view class
    // fails the TextView cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView countryLastItem = (TextView) rootView;

    return new AllCountryMapGridItemMoreBinding((TextView) rootView, countryLastItem);
  }
}
