package com.dralabex.supermap.location;

import com.dralabex.map.location.Location;
import com.dralabex.map.location.OnLocationChangeListener;
import com.dralabex.sdk.location.LatLngPoint;

/**
 * Passes fixes on in GCJ-02.
 */
public class GcjWrapper implements OnLocationChangeListener {
    private final OnLocationChangeListener delegate;

    public GcjWrapper(OnLocationChangeListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onLocationUpdate(Location location) {
        if (location != null) {
            LatLngPoint gcj = CoordConv.gps84_To_Gcj02(location.getLatitude(), location.getLongitude());
            location.setLatitude(gcj.lat);
            location.setLongitude(gcj.lng);
        }
        delegate.onLocationUpdate(location);
    }

    @Override
    public void onGpsStateChange(String provider, boolean enabled) {
        delegate.onGpsStateChange(provider, enabled);
    }
}
