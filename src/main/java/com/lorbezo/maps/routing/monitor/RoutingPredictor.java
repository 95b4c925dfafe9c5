/*
 * Base for the predictors RoutingMonitor starts and stops: subclasses supply start, stop,
 * isRunning and setSpeed and share mListener and genLocation, whose Locations carry PROVIDER_NAME
 * so RoutingMonitor.onLocationUpdate passes them without checks.
 */
package com.lorbezo.maps.routing.monitor;

import android.location.Location;

public abstract class RoutingPredictor {
    public static final String PROVIDER_NAME = "Dralabex Predictor";

    public void setOnPredictedGpsListener(OnPredictedGpsListener listener) {
        mListener = listener;
    }
    public abstract void start(float speed);
    public abstract void stop();
    public abstract boolean isRunning();
    public abstract void setSpeed(float speed);

    protected OnPredictedGpsListener mListener;

    /**
     * Accuracy and altitude are fixed at 1; speed is stored as passed and bearing is narrowed to
     * float.
     */
    public Location genLocation(double latitude, double longitude, double bearing
            , float speed) {
        Location aLocation = new Location(PROVIDER_NAME);
        aLocation.setLatitude(latitude);
        aLocation.setLongitude(longitude);
        aLocation.setSpeed(speed);
        aLocation.setAccuracy(1);
        aLocation.setAltitude(1.0);
        aLocation.setBearing((float) bearing);
        return aLocation;
    }

    public interface OnPredictedGpsListener {
        void onPredictedGpsUpdate(Location location);
    }
}
