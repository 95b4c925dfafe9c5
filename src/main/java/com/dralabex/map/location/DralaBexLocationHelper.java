/*
 * Singleton helper that sorts the device's location settings into one of three GpsChecker outcomes
 * and tests whether a map object carries a real position.
 */
package com.dralabex.map.location;

import android.content.Context;

import com.lorbezo.maps.MwmApplication;
import com.lorbezo.maps.bookmarks.data.MapObject;
import com.lorbezo.util.LocationUtils;

public enum DralaBexLocationHelper {

    INSTANCE;

    public static final String TAG = "LocationHelper_DralaBex";

    public void checkGpsStatus(GpsChecker gpsChecker) {
        Context context = MwmApplication.get().getApplicationContext();
        boolean isAllowedLocationServices = LocationUtils.areLocationServicesTurnedOn();
        // Reports off unless location services are on and GPS is open; high-accuracy mode then
        // chooses between fine and network-only.
        if (isAllowedLocationServices && LocationUtils.isGpsOpen(context)) {
            if (!LocationUtils.isGpsOpenHigh(context)) {
                gpsChecker.onNetworkOnly();
            } else {
                gpsChecker.onGpsFine();
            }
        } else {
            gpsChecker.onGpsOff();
        }
    }


    public static boolean isPositionValid(MapObject mapObject) {
        // A null object, or one at exactly 0.0, 0.0, is invalid; any nonzero coordinate, as in
        // 0.0, 12.5, makes it valid.
        return mapObject != null && (Double.compare(mapObject.getLat(), 0.0D) != 0 || Double.compare(mapObject.getLon(), 0.0D) != 0);
    }

    public interface GpsChecker {
        void onGpsFine();

        void onGpsOff();

        void onNetworkOnly();
    }
}
