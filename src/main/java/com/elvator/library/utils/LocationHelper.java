package com.elvator.library.utils;

import android.content.Context;
import android.location.LocationManager;

public class LocationHelper {

    /**
     * Inside China's outline, where positions are shifted to GCJ-02.
     */
    public static boolean isInChina(double lat, double lng) {
        return !PositionUtil.outOfChina(lat, lng);
    }

    public static boolean isGpsEnable(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
