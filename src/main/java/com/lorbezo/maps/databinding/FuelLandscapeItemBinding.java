/*
 * Binds the fuel_landscape_item layout, a LinearLayout root holding two TextViews, so callers can
 * set both labels without their own lookups. inflate inflates the layout and hands the root to
 * bind. bind looks up gas_price and then gas_type, and either builds the binding or throws, naming
 * the first absent id.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

public final class FuelLandscapeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView gasPrice;

  @NonNull
  public final TextView gasType;

  private FuelLandscapeItemBinding(@NonNull LinearLayout rootView, @NonNull TextView gasPrice,
      @NonNull TextView gasType) {
    this.rootView = rootView;
    this.gasPrice = gasPrice;
    this.gasType = gasType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FuelLandscapeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent is dereferenced and must be non-null. When it is false,
   * the parent only shapes the root's layout params and the root stays detached.
   */
  @NonNull
  public static FuelLandscapeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fuel_landscape_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuelLandscapeItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    missingId: {
      id = R.id.gas_price;
      TextView gasPrice = ViewBindings.findChildViewById(rootView, id);
      if (gasPrice == null) {
        break missingId;
      }

      id = R.id.gas_type;
      TextView gasType = ViewBindings.findChildViewById(rootView, id);
      if (gasType == null) {
        break missingId;
      }

      return new FuelLandscapeItemBinding((LinearLayout) rootView, gasPrice, gasType);
    }
    // Example: if gas_price is found but gas_type is not, id still equals R.id.gas_type here, so
    // the message names that resource in its package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
