/*
 * Binds a layout whose root is itself a single TextView, so no child lookup is done. The root is
 * cast and stored both as the root and as countryItem.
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

public final class AllCountryMapGridItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Refers to the same object as rootView, so a change made through either field affects the one
   * TextView.
   */
  @NonNull
  public final TextView countryItem;

  private AllCountryMapGridItemBinding(@NonNull TextView rootView, @NonNull TextView countryItem) {
    this.rootView = rootView;
    this.countryItem = countryItem;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AllCountryMapGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllCountryMapGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.all_country_map_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllCountryMapGridItemBinding bind(@NonNull View rootView) {
    // This explicit check gives a NullPointerException naming rootView. A root that is not a
    // TextView instead throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView countryItem = (TextView) rootView;

    return new AllCountryMapGridItemBinding((TextView) rootView, countryItem);
  }
}
