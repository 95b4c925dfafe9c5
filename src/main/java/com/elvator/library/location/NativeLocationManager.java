/*
 * Wraps the platform location service behind the library's LocationManager interface. start()
 * checks runtime permission and registers this object with a single provider, after which the
 * platform calls onLocationChanged for each fix. Each fix is optionally unregistered for one-shot
 * mode, shifted from WGS-84 to GCJ-02 by PositionUtil when it lies inside China, wrapped in
 * MyLocation and passed to the listener from setLocationListener. The setters only store fields,
 * so they must be called before start(), and the listener must be set before any fix arrives.
 */
package com.elvator.library.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import com.elvator.library.utils.PositionUtil;

/**
 * Gps定位
 *
 */
public class NativeLocationManager implements LocationManager, android.location.LocationListener {

    private static final String TAG = "NativeLocationManager";

    private android.location.LocationManager locationManager;
    /**
     * When true, the first delivered fix removes the update registration, so the listener receives
     * one fix per start().
     */
    private boolean isOnce = false;
    private boolean isGpsFirst = true;
    /**
     * Minimum time between updates in milliseconds, passed as minTime to requestLocationUpdates;
     * the default of 10 * 1000 is ten seconds.
     */
    private long interval = 10 * 1000;
    private LocationListener mLocationListener;
    private Context mContext;

    public NativeLocationManager(Context context) {
        mContext = context;
        locationManager = (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

    }

    @Override
    public void start() {

        // With neither fine nor coarse location granted, start() returns without registering, so
        // the listener is never called and no error is reported.
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Only one provider is ever registered; isGpsFirst chooses GPS (when fine location is
        // granted) or network. interval and
        // isGpsFirst are read only here, so setters take effect on the next start().
        if (isGpsFirst && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // A minDistance of 0 makes updates purely time-driven; the platform delivers them on
            // the calling thread's looper.
            locationManager.requestLocationUpdates(android.location.LocationManager.GPS_PROVIDER, interval, 0, this);

        } else {
            locationManager.requestLocationUpdates(android.location.LocationManager.NETWORK_PROVIDER, interval, 0, this);
        }

    }

    @Override
    public void stop() {
        // Removes every registration made for this listener, whichever provider start() chose;
        // onDestroy does the same.
        locationManager.removeUpdates(this);

    }

    @Override
    public void setLocationListener(LocationListener locationListener) {
        mLocationListener = locationListener;
    }

    @Override
    public void setTimeout(long timeout) {

    }

    @Override
    public void setInterval(long interval) {
        this.interval = interval;

    }

    @Override
    public void setOnceLocation(boolean isOnceLocation) {
        this.isOnce = isOnceLocation;
    }

    @Override
    public void setGpsFirst(boolean isGpsFirst) {
        this.isGpsFirst = isGpsFirst;
    }

    @Override
    public void onDestroy() {
        locationManager.removeUpdates(this);

    }

    private Location convertLocation(final android.location.Location l) {
        return new MyLocation(l);
    }

    @Override
    public void onLocationChanged(android.location.Location location) {
        // Unregistering happens before conversion and delivery, so one-shot mode still delivers
        // this fix.
        if (isOnce) {
            locationManager.removeUpdates(this);
        }

        // The platform Location is changed in place: inside China its coordinates are overwritten
        // with GCJ-02 values, while fixes outside China keep raw WGS-84 values.
        if (!PositionUtil.outOfChina(location.getLatitude(), location.getLongitude())) {
            LatLng latLng = PositionUtil.gps84_To_Gcj02(location.getLatitude(), location.getLongitude());
            location.setLatitude(latLng.getLatitude());
            location.setLongitude(latLng.getLongitude());
        }

        // The listener is called without a null check, so setLocationListener must precede
        // start().
        mLocationListener.onLocationChanged(convertLocation(location));
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }

    

    /**
     * Adapts a platform Location to the library's Location type by delegating to the wrapped
     * object. Setters write through to it, and the address getters return null because a platform
     * fix carries no address data.
     */
    public static class MyLocation extends Location {

        android.location.Location location;

        MyLocation(android.location.Location location) {
            this.location = location;
        }

        @Override
        public float getSpeed() {

            return location.getSpeed();
        }

        @Override
        public long getTime() {

            return location.getTime();
        }

        @Override
        public void setTime(long time) {

            location.setTime(time);
        }

        @Override
        public float getAccuracy() {

            return location.getAccuracy();
        }

        @Override
        public String getAoi() {
            return null;
        }

        @Override
        public String getStreetNum() {

            return null;
        }

        @Override
        public String getStreet() {
            return null;
        }

        @Override
        public String getDistrict() {
            return null;
        }

        @Override
        public String getCountry() {
            return null;
        }

        @Override
        public String toString() {
            // Any Throwable raised while building the text is swallowed, so the result holds
            // whatever was appended before the failure.
            StringBuffer sb = new StringBuffer();
            try {
                sb.append("\ntime : ");
                sb.append(getTime());
                sb.append("\nlatitude,longitude=").append(getLatitude()).append(",").append(getLongitude());
                sb.append("\naccuracy=").append(getAccuracy());
                sb.append("\nspped=").append(getSpeed());
                sb.append("\nprovider=").append(location.getProvider());
            } catch (Throwable e) {

            }

            return sb.toString();
        }

        @Override
        public void setLatitude(double latitude) {
            location.setLatitude(latitude);
        }

        @Override
        public void setLongitude(double longitude) {
            location.setLongitude(longitude);
        }

        @Override
        public double getLatitude() {
            return location.getLatitude();
        }

        @Override
        public double getLongitude() {
            return location.getLongitude();
        }

        @Override
        public float getBearing() {
            return location.getBearing();
        }

        @Override
        public String getProvider() {
            return location.getProvider();
        }

        @Override
        public Location clone() {

            // The clone wraps the same platform object, so setLatitude or setTime on the clone
            // also changes the original.
            return new MyLocation(location);
        }

    }

    @Override
    public void setMockEnable(boolean isMockEnable) {

    }

    @Override
    public void setLocationMode(int pLocationMode) {

    }

}
