/*
 * Binds the four views of one POI list row into a LocationPoiHolder's fields by resource id, and
 * clears them again on unbind, which may run only once.
 */
package com.zentafen.feature.sendPosition.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbezo.maps.R;

public class LocationPoiAdapter$LocationPoiHolder_ViewBinding implements Unbinder {
  private LocationPoiAdapter.LocationPoiHolder target;

  public LocationPoiAdapter$LocationPoiHolder_ViewBinding(LocationPoiAdapter.LocationPoiHolder target, View source) {
    this.target = target;

    // A missing id or wrong view type makes the lookup throw, naming the field in the message;
    // ButterKnife.bind in the holder's constructor triggers this.
    target.locationPoiName = Utils.findRequiredViewAsType(source, R.id.location_poi_name, "field 'locationPoiName'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'mImageView'", ImageView.class);
    target.locationPoiEnname = Utils.findRequiredViewAsType(source, R.id.location_poi_enname, "field 'locationPoiEnname'", TextView.class);
    target.locationPoiAddress = Utils.findRequiredViewAsType(source, R.id.location_poi_address, "field 'locationPoiAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    LocationPoiAdapter.LocationPoiHolder target = this.target;
    // A repeated unbind throws here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.locationPoiName = null;
    target.mImageView = null;
    target.locationPoiEnname = null;
    target.locationPoiAddress = null;
  }
}
