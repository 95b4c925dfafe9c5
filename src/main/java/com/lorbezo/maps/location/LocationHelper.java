package com.lorbezo.maps.location;

import android.Manifest;
import android.app.Notification;
import android.content.pm.PackageManager;
import android.location.Location;

import androidx.core.content.ContextCompat;

import com.dralabex.map.MapFramework;
import com.dralabex.map.location.TTLocation;
import com.dralabex.module.common.thread.UiThread;
import com.lorbezo.maps.MwmApplication;
import com.lorbezo.maps.bookmarks.data.MapObject;
import com.lorbezo.maps.routing.RoutingController;
import com.lorbezo.maps.routing.monitor.LocationCalibrator;
import com.lorbezo.maps.routing.monitor.RoutingMonitor;
import com.zentafen.DatabaseUtils.MapsmeDBUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's position. Fixes come from the location providers (or a simulation); while routing
 * they pass the tunnel monitor and go to the engine. Each accepted fix is kept as the last one and
 * handed to the listeners on the main thread.
 */
public class LocationHelper implements BaseLocationProvider.OnLocationListener,
        LocationCalibrator.OnLocationUpdatedListener {
    private static final LocationHelper INSTANCE = new LocationHelper();
    private static final long UPDATE_INTERVAL_MS = 1000;

    private final List<LocationListener> mListeners = new ArrayList<>();
    private BaseLocationProvider mProvider;
    private volatile TTLocation mLastLocation;

    private LocationHelper() {
        LocationCalibrator.get().setCalibratedLocation(this);
        RoutingMonitor.get().setOnPredictedGpsListener(this::onLocationUpdate);
    }

    public static LocationHelper get() {
        return INSTANCE;
    }

    /**
     * Whether the app may read the position.
     */
    public static boolean checkGPPermission() {
        MwmApplication app = MwmApplication.get();
        return ContextCompat.checkSelfPermission(app, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(app, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private synchronized BaseLocationProvider provider() {
        if (mProvider == null) {
            mProvider = new MixLocationProvider(this, new DefaultLocationFixChecker());
        }
        return mProvider;
    }

    /**
     * A fix from a provider or a simulation.
     */
    @Override
    public void onLocationUpdate(Location location) {
        if (RoutingController.get().isNavigating()) {
            RoutingMonitor.get().logLocation(location);
            if (!RoutingMonitor.get().onLocationUpdate(location)) {
                return;
            }
        }
        LocationCalibrator.get().updateLocation(location);
    }

    /**
     * The fix after calibration (the fix itself while the calibrator does not run).
     */
    @Override
    public void onCalibratedGpsUpdated(Location location) {
        if (RoutingController.get().isNavigating() && !LocationCalibrator.get().isCalibratorRunning()) {
            MapFramework.updateOriginalGps(location.getLatitude(), location.getLongitude());
        }
        TTLocation last = location instanceof TTLocation ? (TTLocation) location : new TTLocation(location);
        mLastLocation = last;
        UiThread.run(() -> {
            for (LocationListener listener : new ArrayList<>(mListeners)) {
                listener.onLocationUpdated(last);
            }
        });
    }

    /**
     * @param forceUpdate tell the listener of the last fix at once
     */
    public void addListener(LocationListener listener, boolean forceUpdate) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
        if (forceUpdate && mLastLocation != null) {
            listener.onLocationUpdated(mLastLocation);
        }
    }

    public void removeListener(LocationListener listener) {
        mListeners.remove(listener);
    }

    public TTLocation getLastLocation() {
        return mLastLocation;
    }

    public MapObject.MyPosition getMyPosition() {
        TTLocation last = mLastLocation;
        return last == null ? null : new MapObject.MyPosition(last.getLatitudeX(), last.getLongitudeX());
    }

    /**
     * Where the engine puts the user on the route while navigating, else the last fix.
     */
    public Location getMyPositionOnRoute() {
        if (RoutingController.get().isNavigating()) {
            double[] status = MapFramework.GetCurrentRouteStatus();
            Location location = new Location("route");
            location.setLatitude(status[0]);
            location.setLongitude(status[1]);
            return location;
        }
        return mLastLocation;
    }

    public boolean isInChina() {
        return MapsmeDBUtil.isInChina(mLastLocation);
    }

    /**
     * The id of the map at the last fix, -1 without one.
     */
    public int getCurrentMwmId() {
        TTLocation last = mLastLocation;
        return last == null ? -1 : MapsmeDBUtil.getMwmIDByLatLng(last.getLatitudeX(), last.getLongitudeX());
    }

    public String getProvider() {
        return provider().getProvider();
    }

    public boolean isLocationActive() {
        return provider().isActive();
    }

    public void startInternal() {
        provider().start(UPDATE_INTERVAL_MS, false);
    }

    public void stopInternal() {
        provider().stop();
    }

    public void forceRestart() {
        stopInternal();
        startInternal();
    }

    /**
     * Keeps the position coming while the app is in the background (navigation), showing the
     * notification.
     */
    public void startGpsOnBackground(Notification notification) {
        startInternal();
        provider().enableBackgroundLocation(notification);
    }

    public void stopGpsOnBackground() {
        provider().disableBackgroundLocation();
    }
}
