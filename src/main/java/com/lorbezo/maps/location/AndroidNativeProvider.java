package com.lorbezo.maps.location;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;

import com.dralabex.module.common.log.LogUtils;
import com.lorbezo.maps.MwmApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The system's own location providers (GPS and network). Its fixes are named "Amap" plus the
 * system provider, the name under which MixLocationProvider knows this source.
 */
class AndroidNativeProvider extends BaseLocationProvider {
    private static final String TAG = "AndroidNativeProvider";
    private static final int BACKGROUND_NOTIFICATION_ID = 667;

    private final LocationManager mLocationManager;
    private final List<GeneralLocationListener> mListeners = new ArrayList<>();

    AndroidNativeProvider(OnLocationListener listener, LocationFixChecker checker) {
        super(listener, checker);
        mLocationManager = (LocationManager) MwmApplication.get().getSystemService(Context.LOCATION_SERVICE);
    }

    @SuppressLint("MissingPermission")
    @Override
    protected boolean start(long interval, boolean isBackgroudService) {
        if (isActive()) {
            return true;
        }
        if (!LocationHelper.checkGPPermission()) {
            return false;
        }
        for (String provider : mLocationManager.getProviders(true)) {
            if (LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                continue;
            }
            GeneralLocationListener listener = new GeneralLocationListener(provider, location -> {
                location.setProvider(KEY_AMAP + location.getProvider());
                setLocation(location);
            });
            mLocationManager.requestLocationUpdates(provider, interval, 0, listener, Looper.getMainLooper());
            mListeners.add(listener);
        }
        setActive(!mListeners.isEmpty());
        LogUtils.d(TAG, "started " + mListeners.size() + " providers");
        return isActive();
    }

    @Override
    protected void stop() {
        for (GeneralLocationListener listener : mListeners) {
            mLocationManager.removeUpdates(listener);
        }
        mListeners.clear();
        setActive(false);
    }

    /**
     * Keeps the fixes coming while the app is in the background, with the notification showing.
     */
    @Override
    public void enableBackgroundLocation(Notification notification) {
        notificationManager().notify(BACKGROUND_NOTIFICATION_ID, notification);
    }

    @Override
    public void disableBackgroundLocation() {
        notificationManager().cancel(BACKGROUND_NOTIFICATION_ID);
    }

    @Override
    public String getProvider() {
        return KEY_AMAP;
    }

    private static NotificationManager notificationManager() {
        return (NotificationManager) MwmApplication.get().getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
