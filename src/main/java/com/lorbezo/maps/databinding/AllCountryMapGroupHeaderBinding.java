/*
 * Binds all_country_map_group_header, a layout made of one TextView root exposed as countryTitle.
 * bind does no lookup and only casts the given view.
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

public final class AllCountryMapGroupHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Alias of rootView; both point at the one inflated TextView.
   */
  @NonNull
  public final TextView countryTitle;

  private AllCountryMapGroupHeaderBinding(@NonNull TextView rootView,
      @NonNull TextView countryTitle) {
    this.rootView = rootView;
    this.countryTitle = countryTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AllCountryMapGroupHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the TextView gets no container layout params and is left unattached for the
    // caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllCountryMapGroupHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.all_country_map_group_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllCountryMapGroupHeaderBinding bind(@NonNull View rootView) {
    // The explicit null check names rootView in the exception. A root that is not a TextView
    // throws ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView countryTitle = (TextView) rootView;

    return new AllCountryMapGroupHeaderBinding((TextView) rootView, countryTitle);
  }
}
