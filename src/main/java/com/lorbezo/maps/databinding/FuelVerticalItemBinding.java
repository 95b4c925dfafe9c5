/*
 * Binds the fuel_vertical_item layout, a LinearLayout root with two TextViews. It uses the same
 * child ids, gas_price and gas_type, as the landscape fuel item but inflates a different layout
 * file. inflate inflates and then calls bind. bind resolves both children in order and builds the
 * binding, or throws naming the first id it could not find.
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

public final class FuelVerticalItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView gasPrice;

  @NonNull
  public final TextView gasType;

  private FuelVerticalItemBinding(@NonNull LinearLayout rootView, @NonNull TextView gasPrice,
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
  public static FuelVerticalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent because addView is called on it. Passing the
   * parent with false still lets the inflater build layout params matching that parent.
   */
  @NonNull
  public static FuelVerticalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fuel_vertical_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuelVerticalItemBinding bind(@NonNull View rootView) {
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

      // Reached only when both lookups returned views; the root must really be a LinearLayout, or
      // this cast throws ClassCastException.
      return new FuelVerticalItemBinding((LinearLayout) rootView, gasPrice, gasType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
