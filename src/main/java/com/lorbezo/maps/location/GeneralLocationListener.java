/*
 * Receives raw fixes from the platform location service and drops those without a usable accuracy
 * or not better than the last known fix. Fixes that pass are converted through CoordConv and
 * forwarded to a single OnLocationListener. The better-than-last test compares the new accuracy
 * with the last fix's accuracy, widened by how far the device could have moved since then. The
 * last fix comes from LocationHelper, so this class keeps no fix history of its own. The status,
 * provider, NMEA and GPS-status callbacks only log or do nothing.
 */
package com.lorbezo.maps.location;

import android.location.GpsStatus;
import android.location.Location;
import android.os.Bundle;

import com.lorbezo.util.LocationUtils;
import com.lorbezo.util.log.Logger;
import com.lorbezo.util.log.SimpleLogger;
import com.dralabex.map.MapFramework;
import com.dralabex.map.location.TTLocation;
import com.dralabex.module.common.log.LogUtils;
import com.dralabex.supermap.location.CoordConv;

public class GeneralLocationListener implements android.location.LocationListener, GpsStatus.NmeaListener, GpsStatus.Listener {

    protected static final Logger mLogger = SimpleLogger.get(BaseLocationProvider.class.getName());
    public static final double DEFAULT_SPEED_MPS = 5.0;
    private BaseLocationProvider.OnLocationListener mListener;

    private static String listenerName;

    public GeneralLocationListener(String name, BaseLocationProvider.OnLocationListener listener) {
        mListener = listener;
        listenerName = name;
    }

    @Override
    public void onLocationChanged(Location location) {
        TTLocation newLocation = new TTLocation(location);
        mLogger.e("Interval onLocationChanged lat, lon: (", newLocation.getLatitudeX(), newLocation.getLongitudeX() + ")");
        float accuracy = newLocation.getAccuracyX();
        // Zero or negative accuracy is treated as having no accuracy estimate, so such fixes are
        // dropped before any comparison.
        if (accuracy <= 0) {
            return;
        }
        if (isLocationBetterThanLast(newLocation)) {
            LogUtils.d("TestLocation", newLocation.getTime() + "");
            // 转为国内坐标系 GCJ-02
            mListener.onLocationUpdate(CoordConv.wgs84ToGcj(newLocation, MapFramework::nativeIsInChinaMainland));
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle bundle) {
        mLogger.d("Status changed for location provider: ", provider, status);
    }

    @Override
    public void onProviderEnabled(String provider) {
        mLogger.d("Enabled location provider: ", provider);
    }

    @Override
    public void onProviderDisabled(String provider) {
        mLogger.d("Disabled location provider: ", provider);
    }

    @Override
    public void onNmeaReceived(long timestamp, String nmea) {
        // do nothing for now
    }

    @Override
    public void onGpsStatusChanged(int event) {
    }

    protected boolean isLocationBetterThanLast(Location newLocation, Location lastLocation) {
        // Assumes a speed of at least 5 m/s, even when both reported speeds are lower. Example:
        // last accuracy 20 and speeds 2 and 4 (average 3, so maxSpeed is 5); a gap of 10 gives
        // lastAccuracy = 20 + 5 × 10 = 70. A new accuracy of 30 passes, while 70 or 80 is rejected
        // and logged.
        double maxSpeed = Math.max(DEFAULT_SPEED_MPS, (newLocation.getSpeed() + lastLocation.getSpeed()) / 2);
        final double diffSeconds = LocationUtils.getDiffWithLastLocation(lastLocation, newLocation);
        // TTLocation instances supply accuracy through getAccuracyX, so a wrapped fix is read that
        // way on both sides of the comparison.
        final double lastAccu = lastLocation instanceof TTLocation ? ((TTLocation) lastLocation).getAccuracyX() : lastLocation.getAccuracy();
        double lastAccuracy = lastAccu + maxSpeed * diffSeconds;

        //step1：根据定位的时间差，找出可能的精度
        //step2：判断新的点精度是否小于模糊精度，如果小于则返回true
        float accuracy = newLocation instanceof TTLocation ? ((TTLocation) newLocation).getAccuracyX() : newLocation.getAccuracy();
        double newAccuracy = accuracy;
        if (newAccuracy >= lastAccuracy) {
            LogUtils.wtf("location", "被过滤：newAccuracy()=" + accuracy + ", lastAccuracy=" + lastAccuracy);
        }
        return newAccuracy < lastAccuracy;
    }

    /**
     * @return true if there is no last location or newLocation is better than it
     */
    final boolean isLocationBetterThanLast(Location newLocation) {
        // This final overload handles the null case and the no-previous-fix case. Subclasses can
        // change only the two-argument comparison rule.
        if (newLocation == null) {
            return false;
        }
        TTLocation lastLocation = LocationHelper.get().getLastLocation();

        if (null != lastLocation) {
            return isLocationBetterThanLast(newLocation, lastLocation);
        } else {
            return true;
        }
    }

}
