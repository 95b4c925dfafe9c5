/*
 * Fills the two label fields of a FuelLandscapeItemView from its view tree and clears them again
 * on unbind. ButterKnife.bind in the view locates this class by its name.
 */
package com.zentafen.widget.customView;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbezo.maps.R;

public class FuelLandscapeItemView_ViewBinding implements Unbinder {
  private FuelLandscapeItemView target;

  public FuelLandscapeItemView_ViewBinding(FuelLandscapeItemView target) {
    // Uses the view itself as the lookup root, because the layout was inflated into it.
    this(target, target);
  }

  public FuelLandscapeItemView_ViewBinding(FuelLandscapeItemView target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a TextView, so a layout mismatch shows up at
    // bind time.
    target.mFuelTypeTv = Utils.findRequiredViewAsType(source, R.id.gas_type, "field 'mFuelTypeTv'", TextView.class);
    target.mFuelPriceTv = Utils.findRequiredViewAsType(source, R.id.gas_price, "field 'mFuelPriceTv'", TextView.class);
  }

  @Override
  public void unbind() {
    FuelLandscapeItemView target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFuelTypeTv = null;
    target.mFuelPriceTv = null;
  }
}
