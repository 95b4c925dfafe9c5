/*
 * A Location that mirrors altitude, accuracy, latitude and longitude in its own fields, which the
 * X getters read. Each overridden setter updates both the parent and the mirror. The copy
 * constructor fills the mirror from the source's X getters when the source is a TTLocation, and
 * otherwise from its standard getters.
 */
package com.dralabex.map.location;

import android.location.Location;

public class TTLocation extends Location {
    private double mAltitude;
    private float mAccuracy;
    private double mLongitude;
    private double mLatitude;

    /**
     * The mirror fields stay at zero until a setter is called.
     */
    public TTLocation(String provider) {
        super(provider);
    }

    public TTLocation(Location location) {
        super(location);
        // A TTLocation source supplies its mirrored values rather than its parent getters.
        if(location instanceof TTLocation) {
            TTLocation ttLocation = (TTLocation) location;
            mAltitude = ttLocation.getAltitudeX();
            mAccuracy = ttLocation.getAccuracyX();
            mLongitude = ttLocation.getLongitudeX();
            mLatitude = ttLocation.getLatitudeX();
        }else {
            mAltitude = location.getAltitude();
            mAccuracy = location.getAccuracy();
            mLongitude = location.getLongitude();
            mLatitude = location.getLatitude();
        }
    }

    public double getAltitudeX() {
        return mAltitude;
    }

    public float getAccuracyX() {
        return mAccuracy;
    }

    public double getLongitudeX() {
        return mLongitude;
    }

    public double getLatitudeX() {
        return mLatitude;
    }

    @Override
    public void setLatitude(double latitude) {
        super.setLatitude(latitude);
        mLatitude = latitude;
    }

    @Override
    public void setLongitude(double longitude) {
        super.setLongitude(longitude);
        mLongitude = longitude;
    }

    @Override
    public void setAccuracy(float accuracy) {
        super.setAccuracy(accuracy);
        mAccuracy = accuracy;
    }

    @Override
    public void setAltitude(double altitude) {
        super.setAltitude(altitude);
        mAltitude = altitude;
    }

}
