/*
 * Drives periodic location sampling for a service. A wakeup alarm, screen, battery and time-tick
 * broadcasts, and sensor callbacks each call locationOnce, which may take a partial wake lock,
 * re-arms the alarm and starts the chosen LocationManager with this class as listener. A fix
 * arrives in onLocationChanged, which records it through the Recorder, stops the manager and runs
 * adjustIntervalTime. If no fix arrives, a 40-second handler message runs the same end step with
 * null. adjustIntervalTime compares the fix with a persisted stay point and the detector's idle
 * timestamp to pick the next interval (18 s to 6 min) and GPS preference; start arms everything
 * and stop undoes it.
 */
package com.elvator.library.location;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.dralabex.module.common.network.NetworkMonitor;
import com.elvator.library.db.location.LocationDatabase;
import com.elvator.library.db.location.Record;
import com.elvator.library.recorder.DbRecorder;
import com.elvator.library.recorder.Recorder;
import com.elvator.library.report.LocationReporter;
import com.elvator.library.utils.LocationHelper;
import com.elvator.library.utils.Log;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * 定位client
 */
public class LocationRecordClient implements LocationListener, SensorEventListener, PhoneStateDetector.Callback {
    public final static String KEY_LAST_REGION_ID_INT = "KEY_LAST_REGION_ID_INT";
    public final static String KEY_LAST_REGION_NAME_CN = "LAST_REGION_NAME_CN";
    public final static String KEY_LAST_REGION_NAME_EN = "LAST_REGION_NAME_EN";
    private static final String TAG = "LocationRecordClient";
    private static final String LOCATION_WAKER_LOCK = "LocationWakerLock";
    /**
     * MIN_TIME is the 30 s interval used when slow or without a fix, MAX_TIME the 6-minute cap
     * enforced by setAlam, and FOUR_MINUTES the idle interval while the screen is on or the
     * battery charges.
     */
    private static final long MIN_TIME = 30000L;
    private static final long MAX_TIME = 360000L;
    private static final int FOUR_MINUTES = 240000;
    /**
     * Metres; a fix closer than this to the stay point counts as not having moved.
     */
    private static final float MIN_DISTANCE = 200.0f;
    private static final String ZUJI_CHECK_NOTIFICATION_ACTION = "com.elvator.library.location.NOTIFICATION_CHECK";
    private static final String HAS_SHOW_TIP_NOTIFICATION = "HAS_SHOW_TIP_NOTIFICATION";
    private static final String LAST_STAY_TIME = "LAST_STAY_TIME";
    private static final String LAST_STAY_LAT = "LAST_STAY_LAT";
    private static final String LAST_STAY_LNG = "LAST_STAY_LNG";
    private static final String LAST_IDLE_TIMESTAMP = "LAST_IDLE_TIMESTAMP";
    private Recorder mRecorder;
    private LocationService mContext;
    private LocationManager mManager;
    /**
     * Interval last chosen by setInterval; locationOnce and adjustIntervalTime arm the alarm with
     * it.
     */
    private long mIntervalTime;
    private boolean isMoving = true;
    private boolean isStart = false;
    private Intent mAlarmIntent = null;
    private AlarmManager mAlarm = null;
    private PendingIntent mAlarmPi = null;
    /**
     * elapsedRealtime of the last locationOnce start; with mLastAlarmInterval it gives the time
     * left on the armed alarm.
     */
    private long mLastLocationTime = 0;
    private long mLastAlarmInterval;
    private PowerManager.WakeLock mWakeLock = null;
    private boolean isTracking = false;   // 标识位，记录当前是否处于连续定位状态
    private ILocationStateCallback mCallback;
    private boolean isCharging = false;
    private Handler mHandler;
    /**
     * Set false in start, so the manager runs one-shot requests and setInterval only stores the
     * value locally.
     */
    private boolean isLooper;

    private LocationReporter mReporter;
    private PhoneStateDetector mPhoneStateDetector;
    /**
     * Wall-clock ms when the detector first reported no movement; 0 means not idle. Persisted
     * under LAST_IDLE_TIMESTAMP so it survives a restart.
     */
    private long mLastIdleTimestamp;
    private long mIdleTimeLength;
    /**
     * Stay point: the last fix that was 200 m or more from the previous one. Its time marks when
     * the current stay began, and it is mirrored to the LAST_STAY_* preferences.
     */
    private Location mLastAdjustLocation;

    /**
     * Builds the manager first, then the alarm PendingIntent that setAlam needs, and seeds
     * ModeManager with the newest recorded point or 0,0 when the database is empty.
     */
    LocationRecordClient(LocationService context) {
        mContext = context;
        initLocationManager();
        mRecorder = new DbRecorder();
        mReporter = new LocationReporter(mContext);
        mAlarm = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        initAlarm();
        final Record record = LocationDatabase.getDatabase(mContext).getRecordDao().getLast();
        if (record != null) {
            ModeManager.setLocationState(record.getLatitude(), record.getLongitude());
        } else {
            ModeManager.setLocationState(0, 0);
        }
        // Restores idle state: a timestamp saved five minutes ago gives mIdleTimeLength 300000; no
        // saved timestamp gives -1.
        mLastIdleTimestamp = LocationProcessPreference.getLong(LAST_IDLE_TIMESTAMP, 0);
        if (mLastIdleTimestamp > 0) {
            mIdleTimeLength = System.currentTimeMillis() - mLastIdleTimestamp;
        } else {
            mIdleTimeLength = -1;
        }
        mPhoneStateDetector = new PhoneStateDetector(mContext);
        // Rebuilds the stay point only when a time was saved. Coordinates come back from floats,
        // so they carry about seven significant digits.
        long lastTime = LocationProcessPreference.getLong(LAST_STAY_TIME, 0L);
        if (lastTime > 0) {
            android.location.Location stayLocation = new android.location.Location("History");
            stayLocation.setTime(lastTime);
            stayLocation.setLatitude(LocationProcessPreference.getFloat(LAST_STAY_LAT, 0));
            stayLocation.setLongitude(LocationProcessPreference.getFloat(LAST_STAY_LNG, 0));
            mLastAdjustLocation = new NativeLocationManager.MyLocation(stayLocation);
        }
    }

    /**
     * Picks the Play-services-backed manager when isGPAvailable holds, else the platform manager.
     */
    private void initLocationManager() {
        if (isGPAvailable()) {
            mManager = new MixLocationManager(mContext);
        } else {
            mManager = new NativeLocationManager(mContext);
        }
    }

    private boolean isGPAvailable() {
        int flag = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(mContext);
        // Both conditions are needed: services must report SUCCESS and the services package must
        // hold fine location permission.
        return flag == ConnectionResult.SUCCESS && checkGPPermission();
    }

    private boolean checkGPPermission() {
        PackageManager pm = mContext.getPackageManager();
        final String permission = "android.permission.ACCESS_FINE_LOCATION";
        String gmsPackage = "com.google.android.gms";

        // The permission is checked for the Google Play services package, not for this app.
        boolean hasPermission = (PackageManager.PERMISSION_GRANTED ==
                pm.checkPermission(permission, gmsPackage));
        return hasPermission;
    }

    /**
     * Unregisters first so that a repeated call does not register the same receivers twice; the
     * exception thrown for a receiver that is not registered is swallowed.
     */
    private void initBroadcastReceiver() {
        try {
            mContext.unregisterReceiver(mAlarmReceiver);
            mContext.unregisterReceiver(mReceiver);
        } catch (Exception e) {

        }

        // TIME_TICK arrives every minute, so this receiver gets regular chances to call
        // locationOnce(false), which still waits for the armed alarm to come due.
        IntentFilter filter = new IntentFilter();
        filter.setPriority(Integer.MAX_VALUE);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);

        IntentFilter alarmFilter = new IntentFilter();
        alarmFilter.setPriority(Integer.MAX_VALUE);
        alarmFilter.addAction(LOCATION_WAKER_LOCK);

        // The receiver for the private alarm action is registered not exported, since only this
        // app's PendingIntent sends it; the system-broadcast receiver is exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mContext.registerReceiver(mReceiver, filter, Context.RECEIVER_EXPORTED);
            mContext.registerReceiver(mAlarmReceiver, alarmFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(mReceiver, filter);
            mContext.registerReceiver(mAlarmReceiver, alarmFilter);
        }
    }

    /**
     * Request code 0 plus the LOCATION_WAKER_LOCK action identify this PendingIntent; cancelAlarm
     * looks it up with the same pair.
     */
    private void initAlarm() {
        mAlarmIntent = new Intent();
        mAlarmIntent.setAction(LOCATION_WAKER_LOCK);
        int flag;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flag = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
            mAlarmPi = PendingIntent.getBroadcast(mContext, 0, mAlarmIntent, flag);
        } else {
            mAlarmPi = PendingIntent.getBroadcast(mContext, 0, mAlarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
    }

    private void cancelAlarm() {
        PendingIntent broadcast;
        Intent intent = new Intent();
        intent.setAction(LOCATION_WAKER_LOCK);
        int flag;
        // 只查找已存在的 PendingIntent，避免把 mAlarmPi 本身作废
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flag = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_NO_CREATE;
            broadcast = PendingIntent.getBroadcast(mContext, 0, intent, flag);

        } else {
            broadcast = PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_NO_CREATE);
        }
        if (broadcast != null) {
            mAlarm.cancel(broadcast);
        }
    }

    /**
     * Clamps to MAX_TIME (400000 becomes 360000), cancels any pending alarm, then in debug
     * tracking mode replaces the interval with 2 s. mLastAlarmInterval keeps the value actually
     * armed for the remaining-time checks.
     */
    private void setAlam(long interval) {
        if (interval > MAX_TIME) {
            interval = MAX_TIME;
        }

        cancelAlarm();
        final boolean debug = LocationProcessPreference.getBoolean("KEY_IS_LOCATION_DEBUG", false);
        if (debug && ModeManager.isNeedTrack()) {
            interval = 2 * 1000;
        }
        mLastAlarmInterval = interval;
        Log.writeLogToFile(mContext, TAG, "setAlam interval = " + interval);
        // ELAPSED_REALTIME_WAKEUP wakes the device; on M and later setExactAndAllowWhileIdle lets
        // the alarm fire during Doze.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mAlarm.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + interval, mAlarmPi);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mAlarm.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + interval,
                    mAlarmPi);
        } else {
            mAlarm.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + interval, mAlarmPi);
        }
    }

    /**
     * Repeated calls are no-ops. The 30 s interval is set before locationOnce(true), so the first
     * alarm is armed with MIN_TIME.
     */
    public void start() {
        if (isStart) {
            return;
        }
        isStart = true;
        isLooper = false;
        setInterval(MIN_TIME);
        locationOnce(true);
        initBroadcastReceiver();
        mReporter.start();
    }

    void updateNotification() {
        mContext.updateNotification();
    }

    /**
     * Cancels the alarm, receivers, manager, pending timeout message, wake lock and reporter only
     * when started; destroy tears down the manager even if it was never started.
     */
    public void stop(boolean destroy) {
        if (isStart) {
            isStart = false;
            if (mAlarm != null && mAlarmPi != null) {
                mAlarm.cancel(mAlarmPi);
            }
            try {
                mContext.unregisterReceiver(mAlarmReceiver);
            } catch (Exception e) {
            }
            try {
                mContext.unregisterReceiver(mReceiver);
            } catch (Exception e) {
            }
            mManager.stop();
            removeStopLocationMsg();
            releaseWakeLock();
            mReporter.stop();
        }
        if (destroy) {
            mManager.onDestroy();
        }
    }

    public void setMockEnable(boolean enable) {
        mManager.setMockEnable(enable);
    }

    /**
     * With alwaysCheck false, returns while the armed alarm is still pending. Example: alarm of
     * 240000 started 100000 ms ago leaves 140000 > 0, so nothing runs. Passing calls re-arm the
     * alarm before starting, so the next sample is scheduled even if this one gets no fix.
     */
    public void locationOnce(boolean alwaysCheck) {
        if (!alwaysCheck) {
            final long tmpTime = SystemClock.elapsedRealtime() - mLastLocationTime;
            if (mLastAlarmInterval - tmpTime > 0) {
                return;
            }
        }
        acquireWakeLock();
        mLastLocationTime = SystemClock.elapsedRealtime();
        setAlam(mIntervalTime);

        Log.writeLogToFile(mContext, TAG, "locationOnce start");
        // setLocationOption runs before isTracking is set, so the timeout reflects the previous
        // session: 30 s on the first call, 60 s if the last session ended still tracking.
        setLocationOption();
        mManager.setLocationListener(this);
        mManager.start();

        isTracking = true;
        detectPhoneState();
        final boolean debug = LocationProcessPreference.getBoolean("KEY_IS_LOCATION_DEBUG", false);
        // In debug mode no timeout message is posted, so the request ends only when a fix arrives.
        if (!debug) {
            postStopLocationMsg();
        }
    }

    private void endOfLocation(Location location) {
        mManager.stop();
        adjustIntervalTime(location);
    }

    /**
     * The handler is created lazily on the looper of the thread that first calls this; the message
     * ends the request after 40 s.
     */
    private void postStopLocationMsg() {
        if (mHandler == null) {
            mHandler = new Handler();
        }
        mHandler.postDelayed(mStopLocationMsgRunnable, 40 * 1000);
    }

    /**
     * Ends the request with null, which adjustIntervalTime treats as a missing fix.
     */
    private Runnable mStopLocationMsgRunnable = new Runnable() {
        @Override
        public void run() {
            endOfLocation(null);
        }
    };

    private void removeStopLocationMsg() {
        if (mHandler != null) {
            mHandler.removeCallbacks(mStopLocationMsgRunnable);
        }
    }

    /**
     * Network up with GPS enabled gives mode 2, network without GPS gives 0, no network gives 1;
     * the manager interprets the mode.
     */
    private void setLocationOption() {
        int mode;
        boolean isOpenNetwork = NetworkMonitor.isNetworkAvailable(mContext);
        if (isOpenNetwork) {
            mode = LocationHelper.isGpsEnable(mContext) ? 2 : 0;
        } else {
            mode = 1;
        }
        setLocationMode((mode));
        mManager.setOnceLocation(!isLooper);
        mManager.setTimeout(isTracking? 60000 : 30000);
    }

    private void detectPhoneState() {
        if (ModeManager.isNeedTrack()) {
            mPhoneStateDetector.detect(this);
        }
    }

    /**
     * Only looping mode pushes the interval into the manager; mIntervalTime is always updated
     * because the alarm drives one-shot mode.
     */
    private void setInterval(long time) {
        if (isLooper) {
            mManager.setInterval(time);
        }
        mIntervalTime = time;
    }

    private void setLocationMode(int mode) {
        mManager.setLocationMode(mode);
    }

    /**
     * Null fixes are logged and dropped; others go to the Recorder.
     */
    public void doLocationUpdate(Location l) {
        Log.d(TAG, "update received:" + l);
        if (l == null) {
            Log.d(TAG, "Empty location");
            return;
        }

        if (mContext != null) {
            mRecorder.record(mContext, l);
        }
    }

    /**
     * Counts records from local midnight to now; at 50 or more it sends a package-scoped broadcast
     * and stores a flag so it fires only once.
     */
    private static void checkIsShowNotification(Context mContext) {
        if (LocationProcessPreference.getBoolean(HAS_SHOW_TIP_NOTIFICATION, false)) {
            return;
        }
        Calendar ca = new GregorianCalendar();
        ca.set(Calendar.HOUR_OF_DAY, 0);
        ca.set(Calendar.MINUTE, 0);
        ca.set(Calendar.SECOND, 0);
        ca.set(Calendar.MILLISECOND, 0);
        long dayTime1 = ca.getTimeInMillis();
        long count = LocationDatabase.getDatabase(mContext).getRecordDao().getCount(dayTime1, System.currentTimeMillis());
        Log.e(TAG, "count : " + count);
        if (count >= 50) {
            ca.set(Calendar.DAY_OF_MONTH, ca.get(Calendar.DAY_OF_MONTH) + 1);
            Intent intent = new Intent(ZUJI_CHECK_NOTIFICATION_ACTION);
            intent.setPackage(mContext.getPackageName());
            mContext.sendBroadcast(intent);
            Log.e(TAG, "send broadcast " + ZUJI_CHECK_NOTIFICATION_ACTION);

            LocationProcessPreference.putBoolean(HAS_SHOW_TIP_NOTIFICATION, true);
        }
    }

    /**
     * The pending timeout is removed after ending so it does not run endOfLocation a second time
     * with null.
     */
    @Override
    public void onLocationChanged(Location location) {
        doLocationUpdate(location);
        endOfLocation(location);
        removeStopLocationMsg();
    }

    /**
     * Idle means staying within 200 m for 10 minutes or more, or the detector reporting idle for
     * over 10 minutes. Idle releases the wake lock, uses 4 or 6 minutes, ends tracking, and
     * prefers GPS unless on Wi-Fi or idle over 30 minutes. Otherwise GPS is preferred only when
     * tracking is required and charging, and speed picks the interval.
     */
    private void adjustIntervalTime(Location location) {
        long idleTime = getIdleTime(location);
        boolean isPhoneIdle = idleTime >= (10 * 60 * 1000) || isPhoneStatic();
        if (isPhoneIdle) {
            releaseWakeLock();
            setInterval(isWakeup(mContext) ? FOUR_MINUTES : MAX_TIME);
            isTracking = false;
            if (NetworkMonitor.isWifiConnected(mContext) || idleTime > 30 * 60* 1000) {
                mManager.setGpsFirst(false);
            } else {
                mManager.setGpsFirst(true);
            }
        } else {
            if (ModeManager.isNeedTrack()) {
                mManager.setGpsFirst(isCharging);
            } else {
                mManager.setGpsFirst(false);
            }
            if (location != null) {
                float speed = location.getSpeed();

                // Speed is in m/s; 1.94 is about 7 km/h, 5.5 about 20 km/h, 16.6 about 60 km/h.
                // Example: 10 m/s (36 km/h) gives 20000 ms.
                if (speed < 1.94f) {        //小于7公里
                    setInterval(MIN_TIME);
                } else if (speed < 5.5f) { //小于20公里
                    setInterval(22000);
                } else if (speed < 16.6f) { // 小于60公里
                    setInterval(20000);
                } else {   // 大于60公里
                    setInterval(18000);
                }
            } else {
                setInterval(MIN_TIME);
            }
        }

        // Time left on the armed alarm. Example: 360000 armed 60000 ms ago leaves 300000, which
        // exceeds a new 30000 interval, so the alarm is re-armed sooner; a sooner alarm is never
        // pushed later.
        long ts = (mLastAlarmInterval - (SystemClock.elapsedRealtime() - mLastLocationTime));
        if (ts > mIntervalTime) {
            setAlam(mIntervalTime);
        }
    }

    // 如果手机持续静止超过10分钟，则认为手机是静止状态
    private boolean isPhoneStatic() {
        // A zero timestamp means the detector has not reported idle, so the result is false.
        long lastTotalTime = 0;
        if (mLastIdleTimestamp > 0) {
            lastTotalTime = System.currentTimeMillis() - mLastIdleTimestamp;
        }
        Log.d(TAG, "Phone idleTime = " + lastTotalTime);
        return lastTotalTime > 10 * 60 * 1000;
    }

    /**
     * Returns how long the phone has stayed near the stay point. A first fix, or one 200 m or more
     * away, becomes the new stay point and yields 0. A null fix with no stay point yields the
     * current epoch time, which exceeds any threshold and forces idle.
     */
    private long getIdleTime(Location location) {
        long stayTotalTime = 0;
        if (location != null) {
            if (mLastAdjustLocation == null) {
                mLastAdjustLocation = location;
                LocationProcessPreference.putLong(LAST_STAY_TIME, location.getTime());
                LocationProcessPreference.putFloat(LAST_STAY_LAT, (float) mLastAdjustLocation.getLatitude());
                LocationProcessPreference.putFloat(LAST_STAY_LNG, (float) mLastAdjustLocation.getLongitude());
            } else {
                float distance = mLastAdjustLocation.distanceTo(location);
                Log.d(TAG, "distance = " + distance);
                // 手机移动路程太短则不考虑
                if (distance < MIN_DISTANCE) {
                    // Wall clock minus the stay fix's own time; the fix time comes from the
                    // provider.
                    stayTotalTime = System.currentTimeMillis() - mLastAdjustLocation.getTime();
                } else {
                    mLastAdjustLocation = location;
                    LocationProcessPreference.putLong(LAST_STAY_TIME, location.getTime());
                    LocationProcessPreference.putFloat(LAST_STAY_LAT, (float) mLastAdjustLocation.getLatitude());
                    LocationProcessPreference.putFloat(LAST_STAY_LNG, (float) mLastAdjustLocation.getLongitude());
                }
            }
        } else if (mLastAdjustLocation == null) {
            // 首次未定位到则视为在静止状态
            stayTotalTime = System.currentTimeMillis();
        } else {
            // No fix but a stay point exists: the stay is assumed to continue to now.
            stayTotalTime = System.currentTimeMillis() - mLastAdjustLocation.getTime();
        }
        Log.d(TAG, "location idleTime = " + stayTotalTime);
        return stayTotalTime;
    }

    @Override
    public void onResult(boolean isMoving) {
        if (isMoving) {
            mIdleTimeLength = -1;
            // The assignment clears the field and persists 0 in one step.
            LocationProcessPreference.putLong(LAST_IDLE_TIMESTAMP, mLastIdleTimestamp = 0);
        } else if (mIdleTimeLength < 0) {
            mLastIdleTimestamp = System.currentTimeMillis();
            LocationProcessPreference.putLong(LAST_IDLE_TIMESTAMP, mLastIdleTimestamp);
            mIdleTimeLength = 0;
        } else {
            mIdleTimeLength = System.currentTimeMillis() - mLastIdleTimestamp;
        }
    }


    public interface ILocationStateCallback {
        void callback(boolean isMoving);
    }

    /**
     * Returns the field, which starts true.
     */
    public final boolean isMoving() {
        return isMoving;
    }

    public void setCallback(ILocationStateCallback callback) {
        mCallback = callback;
    }

    /**
     * Forwards to the registered callback only when one was set.
     */
    private void callback(boolean isMoving) {
        if (mCallback != null) {
            mCallback.callback(isMoving);
        }
    }

    /**
     * Every broadcast first tries locationOnce(false). On screen events the wake lock is held only
     * when tracking is required, the screen went off, the battery is not charging and a request is
     * active; otherwise it is released.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            locationOnce(false);

            String action = intent.getAction();
            if (TextUtils.equals(action, Intent.ACTION_SCREEN_ON)
                    || TextUtils.equals(action, Intent.ACTION_SCREEN_OFF)) {
                if (!ModeManager.isNeedTrack()) {
                    releaseWakeLock();
                } else {
                    if (TextUtils.equals(action, Intent.ACTION_SCREEN_OFF)) {
                        if (!isCharging) {
                            if (isTracking) {
                                acquireWakeLock();
                            } else {
                                releaseWakeLock();
                            }
                        } else {
                            releaseWakeLock();
                        }
                    } else {
                        releaseWakeLock();
                    }
                }
            } else if (TextUtils.equals(intent.getAction(), Intent.ACTION_BATTERY_CHANGED)) {
                int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
                // Only AC or USB counts as charging; a missing extra defaults to -1 and reads as
                // not charging.
                isCharging = (plugged == BatteryManager.BATTERY_PLUGGED_AC || plugged == BatteryManager.BATTERY_PLUGGED_USB);
            }
        }
    };

    /**
     * The alarm path passes true, bypassing the remaining-time check, because the alarm itself
     * marks the sample as due.
     */
    private BroadcastReceiver mAlarmReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            locationOnce(true);
        }
    };

    @SuppressLint("InvalidWakeLockTag")
    private void acquireWakeLock() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        PowerManager pManager = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
        boolean isInteractive = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            isInteractive = pManager.isInteractive();
        } else {
            isInteractive = pManager.isScreenOn();
        }
        if (!isInteractive && !isCharging) {
            if (mWakeLock == null) {
                mWakeLock = pManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "LocationService");
            }
            if (mWakeLock != null) {
                mWakeLock.acquire();
                mWakeLock.setReferenceCounted(false);
                Log.error(TAG, "mWakeLock acquire");
            } else {
                Log.error(TAG, "mWakeLock null");
            }
        }
    }

    /**
     * True when the screen is interactive or the battery is charging; picks the 4-minute over the
     * 6-minute idle interval.
     */
    private boolean isWakeup(Context context) {
        PowerManager pManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);

        boolean isInteractive;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            isInteractive = pManager.isInteractive();
        } else {
            isInteractive = pManager.isScreenOn();
        }
        return isInteractive || isCharging;
    }

    @SuppressLint("InvalidWakeLockTag")
    private void acquireWakeLock(long timeout) {
        if (mContext == null) {
            return;
        }
        PowerManager pManager = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wakeLock = pManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "PostLocationService");
        if (wakeLock != null) {
            wakeLock.acquire(timeout);
            Log.error(TAG, "mWakeLock acquire");
        }
    }

    /**
     * Releases only a held lock and clears the field, so the next acquire builds a fresh lock.
     */
    private void releaseWakeLock() {
        if (mWakeLock != null && mWakeLock.isHeld()) {
            Log.error(TAG, "mWakeLock release");
            Log.writeLogToFile(mContext, TAG, "mWakeLock release");
            mWakeLock.release();
            mWakeLock = null;
        }
    }
    /**
     * Sensor and accuracy events try a sample, still gated by the remaining time on the alarm.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        locationOnce(false);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        locationOnce(false);
    }
}
