/*
 * Adapts the fused location provider to the library's LocationManager interface. The constructor
 * builds one LocationRequest with defaults, and the setters change that same request, which
 * start() passes when it asks for updates, so settings belong before start(). Each batch the
 * provider delivers goes through the shared callback field, and every fix in it is wrapped as a
 * library Location, logged to file and handed to the listener. stop() removes that same callback,
 * ending the updates start() registered.
 */
package com.elvator.library.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.elvator.library.utils.Log;

import java.util.List;

public class GoogleLocationManager implements LocationManager {

    private static final String TAG = "GoogleLocationManager";

    private FusedLocationProviderClient mFusedLocationClient;
    private Context mContext;
    private LocationRequest mLocationRequest;
    private LocationListener mLocationListener;

    public GoogleLocationManager(Context context) {
        this.mContext = context;
        this.mFusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
        this.mLocationRequest = new LocationRequest();
        // Defaults: an update about every 10 s, never faster than every 5 s, with fixes batched
        // for at most 10 s before delivery.
        this.mLocationRequest.setInterval(10 * 1000);
        this.mLocationRequest.setFastestInterval(5 * 1000);
        this.mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        this.mLocationRequest.setMaxWaitTime(10 * 1000);
    }


    @Override
    public void setLocationListener(LocationListener locationListener) {
        this.mLocationListener = locationListener;
    }

    @Override
    public void setTimeout(long timeOut) {

    }

    @Override
    public void setInterval(long interval) {
        // The fastest interval is half the requested one and the batching wait is twice it plus 10
        // s, e.g. 4000 ms gives 2000 ms and 18000 ms.
        this.mLocationRequest.setInterval(interval);
        this.mLocationRequest.setFastestInterval(interval / 2);
        this.mLocationRequest.setMaxWaitTime(interval * 2 + 10 * 1000);
    }

    @Override
    public void setGpsFirst(boolean isGpsFirst) {

    }

    @Override
    public void setLocationMode(int type) {
        // Any nonzero type asks for high accuracy; only 0 selects low power.
        int priority = type != 0 ? LocationRequest.PRIORITY_HIGH_ACCURACY : LocationRequest.PRIORITY_LOW_POWER;
        this.mLocationRequest.setPriority(priority);
    }

    @Override
    public void start() {
        // Without any location permission, updates are not requested
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Returns without requesting anything, so the listener simply receives no fixes and no
            // error is reported.
            return;
        }
        // A null looper has callbacks run on the calling thread's looper.
        mFusedLocationClient.requestLocationUpdates(this.mLocationRequest, mLocationCallback, null);
    }

    @Override
    public void stop() {
        // Must pass the exact callback instance given to requestLocationUpdates, which is why it
        // is kept in a field.
        mFusedLocationClient.removeLocationUpdates(mLocationCallback);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void setMockEnable(boolean isAllow) {

    }

    @Override
    public void setOnceLocation(boolean once) {
        // One update when once is set; otherwise Integer.MAX_VALUE, which leaves the count
        // effectively unlimited.
        this.mLocationRequest.setNumUpdates(once ? 1 : Integer.MAX_VALUE);
    }

    private LocationCallback mLocationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            super.onLocationResult(locationResult);
            onLocationUpdate(locationResult);
        }
    };


    /**
     * With no listener set, the whole batch is dropped and not even logged; otherwise fixes are
     * delivered one by one in the order the result lists them.
     */
    private void onLocationUpdate(LocationResult locationResult) {
        if(mLocationListener != null) {
            List<android.location.Location> locations = locationResult.getLocations();
            for (android.location.Location location: locations) {
                Location tempLocation = convertLocation(location);
                // Each fix is written to the log file before the listener sees it.
                Log.writeLogToFile(mContext, TAG, tempLocation.toString());
                mLocationListener.onLocationChanged(tempLocation);
            }
        }
    }

    /**
     * Wraps a platform fix rather than copying it: getters and setters read and write the wrapped
     * object, and the address fields return null because a platform fix carries none of them.
     */
    private class MyLocation extends  Location {

        android.location.Location location;

        MyLocation(android.location.Location location) {
            this.location = location;
        }

        @Override
        public double getLatitude() {
            return this.location.getLatitude();
        }

        @Override
        public double getLongitude() {
            return this.location.getLongitude();
        }

        @Override
        public float getBearing() {
            return this.location.getBearing();
        }

        @Override
        public String getProvider() {
            return this.location.getProvider();
        }

        @Override
        public String getStreet() {
            return null;
        }

        @Override
        public String getCountry() {
            return null;
        }

        @Override
        public String getStreetNum() {
            return null;
        }

        @Override
        public String getDistrict() {
            return null;
        }

        @Override
        public String getAoi() {
            return null;
        }

        @Override
        public float getSpeed() {
            return this.location.getSpeed();
        }

        @Override
        public long getTime() {
            return this.location.getTime();
        }

        @Override
        public void setTime(long time) {
            this.location.setTime(time);
        }

        @Override
        public float getAccuracy() {
            return this.location.getAccuracy();
        }

        @Override
        public void setLatitude(double lat) {
            this.location.setLatitude(lat);
        }

        @Override
        public void setLongitude(double lon) {
            this.location.setLongitude(lon);
        }

        @Override
        public String toString() {
            // Any Throwable raised while building the text is swallowed, so the result may hold
            // only the lines appended before it.
            StringBuffer stringBuffer = new StringBuffer();
            try {
                stringBuffer.append("\ntime : " + getTime());
                stringBuffer.append("\nlatitude,longitude=" + getLatitude() + "," + getLongitude());
                stringBuffer.append("\naccuracy=" + getAccuracy());
                stringBuffer.append("\nspped=" + getSpeed());
                stringBuffer.append("\nprovider=" + this.location.getProvider());

            } catch (Throwable e) {

            }
            return stringBuffer.toString();
        }

        @Override
        public Location clone() {
            // The clone wraps the same platform object, so setTime, setLatitude or setLongitude on
            // either copy is seen by both.
            return new MyLocation(this.location);
        }
    }

    private Location convertLocation(android.location.Location location) {
        return new MyLocation(location);
    }

}
