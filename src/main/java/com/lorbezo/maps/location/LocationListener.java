package com.lorbezo.maps.location;

import android.location.Location;

/**
 * Told of the user's position by {@link LocationHelper}.
 */
public interface LocationListener {
    void onLocationUpdated(Location location);

    void onLocationError(int errorCode);

    void onCompassUpdated(long time, double magneticNorth, double trueNorth, double accuracy);
}
