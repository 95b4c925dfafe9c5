/*
 * Combines two location managers behind one LocationManager: each setting and lifecycle call goes
 * to both, and both report fixes to this object, which forwards them to a single outer listener.
 * Once a fix comes from the "fused" provider, the native manager is stopped and isOnlyGoogle is
 * set, so later start calls start only the Google manager. setLocationListener must be called
 * before fixes arrive, because onLocationChanged forwards to the stored listener.
 */
package com.elvator.library.location;

import android.content.Context;
import android.text.TextUtils;

import com.elvator.library.utils.Log;

public class MixLocationManager implements LocationManager, LocationListener {

    private NativeLocationManager mAMapLocationManager;
    private GoogleLocationManager mGoogleLocationManager;
    private Context mContext;
    private LocationListener mLocationListener;
    /**
     * Never reset in this class, so once set the native manager stays out of later starts for this
     * object's life.
     */
    private boolean isOnlyGoogle = false;


    private static final String GMS_LOCATION_PROVIDER = "fused";

    public MixLocationManager(Context context) {
        mContext = context;
        mAMapLocationManager = new NativeLocationManager(context);
        mGoogleLocationManager = new GoogleLocationManager(context);
    }

    @Override
    public void start() {
        if (!isOnlyGoogle) {
            mAMapLocationManager.start();
        }
        mGoogleLocationManager.start();
    }

    @Override
    public void stop() {
        // Stop is sent to both managers, including a native one already stopped by the fused
        // switch.
        mAMapLocationManager.stop();
        mGoogleLocationManager.stop();
    }

    @Override
    public void setLocationListener(LocationListener listener) {
        mLocationListener = listener;
        // Both inner managers report to this object so it can see the provider before passing a
        // fix on.
        mAMapLocationManager.setLocationListener(this);
        mGoogleLocationManager.setLocationListener(this);
    }

    @Override
    public void setInterval(long interval) {
        mAMapLocationManager.setInterval(interval);
        mGoogleLocationManager.setInterval(interval);
    }

    @Override
    public void setLocationMode(int mode) {
        mAMapLocationManager.setLocationMode(mode);
        mGoogleLocationManager.setLocationMode(mode);
    }

    @Override
    public void setOnceLocation(boolean once) {
        mAMapLocationManager.setOnceLocation(once);
        mGoogleLocationManager.setOnceLocation(once);
    }

    @Override
    public void setTimeout(long timeout) {
        mAMapLocationManager.setTimeout(timeout);
        mGoogleLocationManager.setTimeout(timeout);
    }

    @Override
    public void setMockEnable(boolean enable) {
        mAMapLocationManager.setMockEnable(enable);
        mGoogleLocationManager.setMockEnable(enable);
    }

    @Override
    public void setGpsFirst(boolean isGpsFirst) {
        mAMapLocationManager.setGpsFirst(isGpsFirst);
        mGoogleLocationManager.setGpsFirst(isGpsFirst);
    }

    @Override
    public void onDestroy() {
        mAMapLocationManager.onDestroy();
        mGoogleLocationManager.onDestroy();
    }

    @Override
    public void onLocationChanged(Location location) {
        Log.d("test", "location provider = " + location.getProvider());
        // TextUtils.equals treats a null provider as unequal, so such a fix is forwarded without
        // switching.
        if (TextUtils.equals(location.getProvider(), GMS_LOCATION_PROVIDER)) {
            mAMapLocationManager.stop();
            isOnlyGoogle = true;
        }
        mLocationListener.onLocationChanged(location);
    }
}
