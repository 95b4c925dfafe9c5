/*
 * Singleton that reports location status to Umeng analytics after startup, each report at most
 * once per instance. init records the baseline time. postGpsStatue waits ten seconds, postFirstGps
 * waits the delay it is given, and while the app is in the background each schedules itself again
 * instead of reporting. Both build the same status text from location services, high-accuracy mode
 * and network availability, and mark success when the last known location is valid.
 */
package com.dralabex.map.location;

import android.content.Context;
import android.os.Build;

import com.lorbezo.maps.location.LocationHelper;
import com.lorbezo.util.LocationUtils;
import com.lorbezo.util.log.DebugLogger;
import com.lorbezo.util.log.Logger;
import com.dralabex.module.common.log.LogUtils;
import com.dralabex.module.common.network.NetworkMonitor;
import com.dralabex.module.common.thread.UiThread;
import com.umeng.analytics.MobclickAgent;
import com.zentafen.common.background.BackgroundMonitor;
import com.zentafen.util.ValidateUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 统计GPS状态
 */
public enum GpsState {
    INSTANCE;

    private final Logger mLogger = new DebugLogger("GpsState");
    private long onCreatTime;
    private long onPostTime;
    /**
     * Delay in milliseconds before postGpsStatue runs, used again for each background retry.
     */
    private long during = 10000;
    private String GPS = "GPS";
    private String high = "High";
    private String net = "Net";

    /**
     * Set when the status report begins and never reset, so later calls and queued runs return
     * early.
     */
    private boolean isPostGpsState = false;
    /**
     * Set as soon as postFirstGps schedules its report so repeated calls queue nothing; cleared
     * only for the background retry.
     */
    private boolean isPostGps = false;

    /**
     * onPostTime is the baseline for the Dralabex_GPS_first event value.
     */
    public void init(){
        onCreatTime = System.currentTimeMillis();
        onPostTime = System.currentTimeMillis();
    }

    public void postGpsStatue(Context mActivity) {
        UiThread.runLater(new Runnable() {
            @Override
            public void run() {
                mLogger.d("MobclickAgent postGpsStatue Dralabex_GPS");
            // The flag is checked inside the delayed run, so several calls can queue runs, but on
            // the UI thread only the first of them gets past this point.
            if (mActivity == null || isPostGpsState) {
                return;
            }
            if (BackgroundMonitor.getInstance().isBackground()) {
                // Starts a new ten-second wait and leaves the flag unset, so the retry can still
                // report.
                postGpsStatue(mActivity);
                return;
            }
            isPostGpsState = true;
            StringBuffer stateValue = new StringBuffer();
                String gps_state = LocationUtils.areLocationServicesTurnedOn() ? "1" : "0";
                String gps_high = LocationUtils.isGpsOpenHigh(mActivity) ? "1" : "0";
            String net_state = NetworkMonitor.isNetworkAvailable(mActivity) ? "1"
                    : "0";
            // For example, services on, high accuracy off and network on give GPS1High0Net1.
            stateValue.append(GPS).append(gps_state).append(high)
                    .append(gps_high).append(net).append(net_state);

            Map map_value = new HashMap();
            TTLocation lastKnown = LocationHelper.get().getLastLocation();
            if (ValidateUtils.isValid(lastKnown)) {
                map_value.put("Location", stateValue.toString());
                map_value.put("success", String.valueOf(true));
            } else {
                map_value.put("noLocation", stateValue.toString());
                map_value.put("success", String.valueOf(false));
                LogUtils.wtf("location", "启动10秒获取不到定位\n" + stateValue + "\n");
            }
            mLogger.d("MobclickAgent postGpsStatue Dralabex_GPS map_value = " + map_value.toString());
            MobclickAgent.onEvent(mActivity, "Dralabex_GPS", map_value);
            mLogger.d("MobclickAgent postGpsStatue Dralabex_GPS end");

            // The map is reused for two more events, each with a single entry whose value is the
            // location success flag.
            map_value.clear();
            map_value.put(android.os.Build.VERSION.RELEASE, String.valueOf(ValidateUtils.isValid(lastKnown)));
            mLogger.d("MobclickAgent postGpsStatue Dralabex_GPS_system map_value = " + map_value.toString());
            MobclickAgent.onEvent(mActivity, "Dralabex_GPS_system", map_value);
            mLogger.d("MobclickAgent postGpsStatue Dralabex_GPS_system end");

            map_value.clear();
            // This event is keyed by a fixed literal string rather than by the OS release.
            map_value.put("3.2.25",
                    String.valueOf(ValidateUtils.isValid(lastKnown)));
            mLogger.d("MobclickAgent postGpsStatue Dralabex_GPS_version map_value = " + map_value.toString());
            MobclickAgent.onEvent(mActivity, "Dralabex_GPS_version", map_value);
            mLogger.d("MobclickAgent postGpsStatue Dralabex_GPS_version end");
            }
        }, during);
    }

    public boolean isPostGps() {
        return isPostGps;
    }

    /**
     * during is the caller's delay in milliseconds and shadows the field, so this report does not
     * follow the ten-second delay.
     */
    public void postFirstGps(Context mActivity, int during) {
        if (mActivity == null || isPostGps) {
            return;
        }
        // Set before scheduling, so a second call made while the first is pending returns at once.
        this.isPostGps = true;
        UiThread.runLater(new Runnable() {
            @Override
            public void run() {
                mLogger.d("MobclickAgent postFirstGps");
            if (BackgroundMonitor.getInstance().isBackground()) {
                    // allow the delayed retry to pass the isPostGps guard
                    GpsState.this.isPostGps = false;
                    // Retries after five seconds; the elapsed value still counts from onPostTime,
                    // so it includes the time spent in the background.
                    postFirstGps(mActivity, 5000);
                    mLogger.d("MobclickAgent postFirstGps post again");
                return;
            }
                mLogger.d("MobclickAgent postFirstGps start");
            StringBuffer stateValue = new StringBuffer();
                String gps_state = LocationUtils.areLocationServicesTurnedOn() ? "1"
                        : "0";
                String gps_high = LocationUtils.isGpsOpenHigh(mActivity) ? "1"
                        : "0";
            String net_state = NetworkMonitor.isNetworkAvailable(mActivity) ? "1"
                    : "0";
            stateValue.append(GPS).append(gps_state).append(high)
                    .append(gps_high).append(net).append(net_state);
            Map<String, String> map_value = new HashMap<String, String>();
                TTLocation lastKnown = LocationHelper.get().getLastLocation();
            if (ValidateUtils.isValid(lastKnown)) {
                map_value.put("Location", stateValue.toString());
                map_value.put("success", String.valueOf(true));
            } else {
                map_value.put("noLocation", stateValue.toString());
                map_value.put("success", String.valueOf(false));
            }
            // Milliseconds since init; init at T and this run at T plus 12500 give 12500, so init
            // must run first.
            int value = (int) (System.currentTimeMillis() - onPostTime);
                MobclickAgent.onEventValue(mActivity, "Dralabex_GPS_first", map_value, value);
                mLogger.d("MobclickAgent postFirstGps end");

        }}, during);
    }
}
