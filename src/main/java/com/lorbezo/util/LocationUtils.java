package com.lorbezo.util;

import android.content.Context;
import android.location.Location;

import com.dralabex.module.common.LibCommonCtx;

/**
 * Static forms of the location checks of {@link com.dralabex.map.location.LocationUtils}; the
 * no-argument check asks about the app's own context.
 */
public final class LocationUtils {
    private LocationUtils() {
    }

    public static boolean areLocationServicesTurnedOn() {
        return com.dralabex.map.location.LocationUtils.INSTANCE.areLocationServicesTurnedOn(LibCommonCtx.getInstanceApp());
    }

    public static boolean isGpsOpen(Context context) {
        return com.dralabex.map.location.LocationUtils.INSTANCE.isGpsOpen(context);
    }

    public static boolean isGpsOpenHigh(Context context) {
        return com.dralabex.map.location.LocationUtils.INSTANCE.isGpsOpenHigh(context);
    }

    /**
     * Seconds from the last fix to the new one.
     */
    public static double getDiffWithLastLocation(Location lastLocation, Location newLocation) {
        return com.dralabex.map.location.LocationUtils.INSTANCE.getDiffWithLastLocation(lastLocation, newLocation);
    }
}
