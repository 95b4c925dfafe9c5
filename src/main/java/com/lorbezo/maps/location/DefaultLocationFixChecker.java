package com.lorbezo.maps.location;

import android.location.Location;

import androidx.annotation.NonNull;

import com.lorbezo.util.LocationUtils;

/**
 * Takes a fix when it is more accurate than the last one could be by now: the last accuracy grows
 * with the distance that could have been travelled since.
 */
class DefaultLocationFixChecker implements LocationFixChecker {
    private static final double DEFAULT_SPEED_MPS = 5;
    private static final float MAX_ACCURACY_METERS = 100;

    @Override
    public boolean isAccuracySatisfied(@NonNull Location location) {
        return location.hasAccuracy() && location.getAccuracy() > 0 && location.getAccuracy() <= MAX_ACCURACY_METERS;
    }

    @Override
    public boolean isLocationBetterThanLast(@NonNull Location newLocation) {
        Location lastLocation = LocationHelper.get().getLastLocation();
        return lastLocation == null || isLocationBetterThanLast(newLocation, lastLocation);
    }

    boolean isLocationBetterThanLast(Location newLocation, Location lastLocation) {
        double speed = Math.max(DEFAULT_SPEED_MPS, (newLocation.getSpeed() + lastLocation.getSpeed()) / 2.0);
        double seconds = LocationUtils.getDiffWithLastLocation(lastLocation, newLocation);
        return newLocation.getAccuracy() < lastLocation.getAccuracy() + speed * seconds;
    }
}
