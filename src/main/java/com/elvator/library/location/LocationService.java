/*
 * Runs a foreground Android service that hosts a LocationRecordClient and relays the client's
 * start and stop state to bound remote listeners. Static helpers build intents whose EXTRA_ACTION
 * selects starting or a country update, and onStartCommand dispatches on it after re-posting the
 * foreground notification each time. Start settings (user agent, app type, muid, mock flag) come
 * from the intent when present, otherwise from values saved in LocationProcessPreference. onCreate
 * creates the client and schedules a periodic job aimed at JobSchedulerService; onDestroy stops
 * the client and cancels the job only when ModeManager reports tracking is no longer needed.
 */
package com.elvator.library.location;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.dralabex.module.common.calendar.DateUtil;
import com.dralabex.module.common.locale.LocaleHelper;
import com.dralabex.module.common.log.LogUtils;
import com.dralabex.module.common.network.okhttp.HttpUtils;
import com.elvator.library.R;
import com.elvator.library.ZujiManager;
import com.elvator.library.kepplive.JobSchedulerService;
import com.elvator.library.location.aidl.ILocationService;
import com.elvator.library.location.aidl.ILocationStateCallback;
import com.elvator.library.provider.LocationProcessPreferenceProvider;
import com.elvator.library.utils.Log;

import java.io.File;
import java.io.IOException;
import java.util.Date;

public class LocationService extends Service implements LocationRecordClient.ILocationStateCallback {

    public static final String ACTION_START = "ACTION_START";
    private static final int NOTIFICATION_ID = 999;
    public static final String EXTRA_USERAGENT = "EXTRA_USERAGENT";
    public static final String EXTRA_ACTION = "EXTRA_ACTION";
    private static final String EXTRA_MODE = "EXTRA_MODE";
    private static final String ACTION_UPDATE_CURRENT_COUNTRY = "ACTION_UPDATE_CURRENT_COUNTRY";
    private static final String EXTRA_CURRENT_COUNTRY = "EXTRA_CURRENT_COUNTRY";
    public static final String KEY_MODE = "KEY_MODE";
    public static final String KEY_CURRENT_COUNTRY = "KEY_CURRENT_COUNTRY";
    public static final String KEY_APP_TYPE = "KEY_APP_TYPE";
    public static final String KEY_UID = "KEY_UID";
    public static final String KEY_MUID = "KEY_MUID";
    public static final String KEY_IS_DEV = "KEY_IS_DEV";
    public static final String KEY_IS_MOCK_ENABLE = "KEY_IS_MOCK_ENABLE";
    public static final String KEY_IS_LOCATION_DEBUG = "KEY_IS_LOCATION_DEBUG";
    public static final String KEY_IS_LOCATION_DEBUG_START_TIME = "KEY_IS_LOCATION_DEBUG_START_TIME";
    private static final String KEY_USER_AGENT = "KEY_USER_AGENT";
    private static final String TAG = "LocationService";

    /**
     * Starts the service with only ACTION_START, so handleStart resolves every setting from stored
     * values. From Android 8.0 startForegroundService is used, and onCreate and onStartCommand
     * call startForeground to meet its requirement; a failed start is silently ignored.
     */
    public static void startService(Context context) {
        LogUtils.i(TAG," locationService startService-1: " + DateUtil.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
        if(context != null) {
            Intent intent = new Intent(context, LocationService.class);
            intent.putExtra(EXTRA_ACTION, ACTION_START);
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    //8.0以上startForegroundService代替
                    context.startForegroundService(intent);
                } else {
                    context.startService(intent);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Starts the service with the HTTP identity and mock flag as extras; handleStart stores each
     * supplied value and falls back to stored ones for the rest.
     */
    public static void startService(Context context, String useAgent, int appType, String uid, String muid, boolean isMockEnable) {
        LogUtils.i(TAG," locationService startService-2: " + DateUtil.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
        if(context != null) {
            Intent intent = new Intent(context, LocationService.class);
            intent.putExtra(EXTRA_ACTION, ACTION_START);
            intent.putExtra(EXTRA_USERAGENT, useAgent);
            intent.putExtra(KEY_APP_TYPE, appType);
            intent.putExtra(KEY_UID, uid);
            intent.putExtra(KEY_MUID, muid);
            intent.putExtra(KEY_IS_MOCK_ENABLE, isMockEnable);
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    //8.0以上startForegroundService代替
                    context.startForegroundService(intent);
                } else {
                    context.startService(intent);
                }
            } catch (Exception e) {
                LogUtils.e(TAG, "locationService startService-2 failed", e);
                // Saved with the same rules as handleStart, so a later start without extras reuses them.
                if (!TextUtils.isEmpty(useAgent)) {
                    LocationProcessPreference.putString(KEY_USER_AGENT, useAgent);
                }
                // An appType of 0 or below counts as not given, so a stored positive app type is
                // left untouched.
                if (appType > 0) {
                    LocationProcessPreference.putInt(KEY_APP_TYPE, appType);
                }
                if (!TextUtils.isEmpty(uid)) {
                    LocationProcessPreference.putString(KEY_UID, uid);
                }
                if (!TextUtils.isEmpty(muid)) {
                    LocationProcessPreference.putString(KEY_MUID, muid);
                }
                LocationProcessPreference.putBoolean(KEY_IS_MOCK_ENABLE, isMockEnable);
            }
        }
    }

    /**
     * Stopping triggers onDestroy, which stops the recording client and, when tracking is not
     * needed, cancels the keep-alive job; errors are ignored.
     */
    public static void stopService(Context context) {
        LogUtils.d(TAG," locationService stopService: " + DateUtil.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
        if(context != null) {
            Intent intent = new Intent(context, LocationService.class);
            try {
                context.stopService(intent);
            }catch (Exception e){

            }
        }
    }

    /**
     * Removes the foreground notification when tracking is not needed, for example when the mode
     * is off or the device is in the own country, and otherwise shows it again with the stored
     * country in the current language. The service keeps running.
     */
    public void updateNotification() {
        if (!ModeManager.isNeedTrack()) {
            handleStopForeground();
        } else {
            handleStartForeground();
        }
    }

    /**
     * Returns early when the mode is off, so this path never starts the service then. Plain
     * startService is used here, yet onStartCommand still posts the foreground notification before
     * handling the update.
     */
    public static void updateCurrentCountry(Context context, String currentCountry) {
        if (ModeManager.isModeOff()){
            return;
        }
        if(context != null) {
            Intent intent = new Intent(context, LocationService.class);
            intent.putExtra(EXTRA_ACTION, ACTION_UPDATE_CURRENT_COUNTRY);
            intent.putExtra(EXTRA_CURRENT_COUNTRY, currentCountry);
            try {
                context.startService(intent);
            }catch (Exception e){

            }
        }
    }

    /**
     * Created in onCreate; the binder methods and command handlers use it without null checks, so
     * they rely on onCreate having run first.
     */
    private LocationRecordClient mLocationRecordClient;

    /**
     * Listeners from bound processes; RemoteCallbackList drops entries whose process dies and
     * provides the snapshot used by the broadcast loop in callback.
     */
    private final RemoteCallbackList<ILocationStateCallback> mCallbacks = new RemoteCallbackList<ILocationStateCallback>();
    /**
     * Returned by onBind for every bind; calls arrive on binder threads and forward either to the
     * recording client or to the listener list.
     */
    private ILocationService.Stub mBinder = new ILocationService.Stub() {

        public boolean isMoving() {
            return mLocationRecordClient.isMoving();
        }

        public void registerCallback(ILocationStateCallback cb) {
            mCallbacks.register(cb);
        }

        public void unRegisterCallback(ILocationStateCallback cb) {
            mCallbacks.unregister(cb);
        }
    };

    public void onCreate() {
        super.onCreate();
        // Foreground is entered immediately because a service launched with startForegroundService
        // must call startForeground shortly after it starts.
        handleStartForeground();
        LogUtils.i(TAG," locationService create time: " + DateUtil.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
        // The dev flag is restored from this process's preferences before the recording client is
        // created.
        ZujiManager.getInstance().setDev(LocationProcessPreference.getBoolean(KEY_IS_DEV, false));
        // Non-null from here until onDestroy clears it; isStart reads it.
        sMySelf = this;
        initLocationClient();
        startJobSchedulerKeepLive();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handleStartForeground();
        if (intent != null) {
            String action = intent.getStringExtra(EXTRA_ACTION);
            // A missing action, like an unknown one or a null intent, starts tracking with stored
            // settings.
            if (TextUtils.isEmpty(action)) {
                handleStart(null);
            } else {
                Log.d(TAG, "action : " + action);
                switch (action) {
                    case ACTION_UPDATE_CURRENT_COUNTRY:
                        handleUpdateCountry(intent);
                        break;
                        case ACTION_START:
                        handleStart(intent);
                            break;
                        default:
                            handleStart(null);
                    }
            }
        } else {
            // The system delivers a null intent when it recreates this sticky service after a
            // kill.
            handleStart(null);
        }
        Log.d(TAG, "service onStartCommand");
        // START_STICKY asks the system to recreate the service if it is killed, which leads to the
        // null-intent path above.
        return START_STICKY;
    }

    /**
     * Builds the ongoing notification: the title embeds R.string.sbs formatted with the country
     * name, or an empty subtitle when no name is stored, and a tap opens the app.
     */
    private Notification buildNotification(String currentCountryName) {
        String subTitle="";
        if(!TextUtils.isEmpty(currentCountryName)){
            subTitle=getString(R.string.sbs,currentCountryName);
        }

        PackageManager pm = getPackageManager();
        Intent activityIntent = pm.getLaunchIntentForPackage(getPackageName());
        // Falls back to an explicit activity component when the package has no launcher intent.
        if(activityIntent == null) {
            activityIntent = new Intent();
            activityIntent.setComponent(new ComponentName(getPackageName(), "com.lorbezo.maps.MwmActivity"));
        }
        Bundle extras = new Bundle();
        extras.putString("mwm.extra.intent.from_notification", "zuji");
        activityIntent.putExtras(extras);
        // With SINGLE_TOP and CLEAR_TOP, an existing instance of the activity is brought forward
        // and receives the intent instead of a new one being stacked.
        activityIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activityIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        activityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        ApplicationInfo appInfo = null;
        try {
            appInfo = pm.getApplicationInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        // FLAG_IMMUTABLE is required for activity PendingIntents on Android 12 and later.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, activityIntent, PendingIntent.FLAG_IMMUTABLE);
        // PRIORITY_MIN keeps the entry low in the shade, and setOngoing stops it being swiped
        // away.
        Notification notification = new NotificationCompat.Builder(this, "com.dralabex.map.min")
                .setContentTitle(getString(R.string.zuji_lib_recording_travel, subTitle))
                .setContentText(getString(R.string.zuji_lib_click_know_detail))
                .setSmallIcon(appInfo.icon)
                .setPriority(Notification.PRIORITY_MIN)
                .setContentIntent(contentIntent)
                .setOngoing(true)
                .build();
        // FLAG_NO_CLEAR also keeps a clear-all action from removing it.
        notification.flags |= Notification.FLAG_NO_CLEAR;
        return notification;
    }

    /**
     * Called on every start command before the recording client starts, with the identity
     * handleStart resolved.
     */
    private void initHttps(String useragent, int appType, String muid) {
        HttpUtils.init(useragent, appType, muid, true);
    }

    /**
     * The service registers itself as the client's state callback, so client start and stop
     * reports reach callback and then the remote listeners.
     */
    private void initLocationClient() {
        mLocationRecordClient = new LocationRecordClient(this);
        mLocationRecordClient.setCallback(this);
    }

    /**
     * Creates an empty file at the path when none exists; an IOException is logged, not thrown.
     */
    private static void createFileIfNotExists(String path) {
        File file = new File(path);
        if (!file.exists()) {
            try {
                file.createNewFile();
            }
            catch (IOException e) {
                Log.error(TAG, "IOException e", e);
            }
        }
    }

    /**
     * Runs the system chmod binary with the given mode and waits for it to exit; failures are only
     * logged.
     */
    private static void runChmod(String destPath, String mode) {
        String[] cmd = new String[]{"/system/bin/chmod", mode, destPath};
        try {
            Runtime.getRuntime().exec(cmd).waitFor();
        }
        catch (IOException e) {
            Log.error(TAG, "IOException : ", e);
        }
        catch (InterruptedException e) {
            Log.error(TAG, "InterruptedException : ", e);
        }

    }

    @Override
    public void callback(boolean isStart) {
        int N = mCallbacks.beginBroadcast();
        for (int i = 0; i < N; i++) {
            try {
                mCallbacks.getBroadcastItem(i).onCallback(isStart);
            }
            catch (RemoteException e) {
                Log.error(TAG, "RemoteException : ", e);
            }
        }
        mCallbacks.finishBroadcast();
    }

    /**
     * A null intent is ignored; otherwise the name is stored and the recording client, not this
     * service's updateNotification, refreshes the notification.
     */
    private void handleUpdateCountry(Intent intent) {
        if (intent != null) {
            // Saved under the current language's region name, which the notification reads, before
            // the refresh.
            LocationProcessPreference.putString(LocaleHelper.isZH() ? LocationRecordClient.KEY_LAST_REGION_NAME_CN
                    : LocationRecordClient.KEY_LAST_REGION_NAME_EN, intent.getStringExtra(EXTRA_CURRENT_COUNTRY));
            mLocationRecordClient.updateNotification();
        }
    }

    /**
     * Resolves each setting as supplied-and-stored or stored-with-default: user agent
     * "android_test", app type 0, muid "" and mock false. Example: a sticky restart with no intent
     * and a stored app type 3 initialises HTTP with 3. The uid is only stored, never passed on
     * here.
     */
    private void handleStart(Intent intent) {
        String useragent = null;
        int appType = 0;
        String muid = "";
        boolean isMockEnable = false;
        if (intent != null) {
            Bundle bundle = intent.getExtras();

            useragent = intent.getStringExtra(EXTRA_USERAGENT);
            if (!TextUtils.isEmpty(useragent)) {
                LocationProcessPreference.putString(KEY_USER_AGENT, useragent);
            } else {
                useragent = LocationProcessPreference.getString(KEY_USER_AGENT, "android_test");
            }

            appType = intent.getIntExtra(KEY_APP_TYPE, 0);
            if (appType > 0) {
                LocationProcessPreference.putInt(KEY_APP_TYPE, appType);
            } else {
                appType = LocationProcessPreference.getInt(KEY_APP_TYPE, 0);
            }

            String uid = intent.getStringExtra(KEY_UID);
            if (!TextUtils.isEmpty(uid)) {
                LocationProcessPreference.putString(KEY_UID, uid);
            }
            muid = intent.getStringExtra(KEY_MUID);
            if (!TextUtils.isEmpty(muid)) {
                LocationProcessPreference.putString(KEY_MUID, muid);
            } else {
                muid = LocationProcessPreference.getString(KEY_MUID, "");
            }

            // hasExtra separates an explicit false from an absent flag, so a start without the
            // extra keeps the stored setting.
            if (intent.hasExtra(KEY_IS_MOCK_ENABLE)) {
                isMockEnable = intent.getBooleanExtra(KEY_IS_MOCK_ENABLE, false);
                LocationProcessPreference.putBoolean(KEY_IS_MOCK_ENABLE, isMockEnable);
            } else {
                isMockEnable = LocationProcessPreference.getBoolean(KEY_IS_MOCK_ENABLE, false);
            }


        } else {
            useragent = LocationProcessPreference.getString(KEY_USER_AGENT, "android_test");
            appType = LocationProcessPreference.getInt(KEY_APP_TYPE, 0);
            muid = LocationProcessPreference.getString(KEY_MUID, "");
            isMockEnable = LocationProcessPreference.getBoolean(KEY_IS_MOCK_ENABLE, false);
        }

        // HTTP is set up before the client starts, and the mock flag is applied to the client
        // after start.
        initHttps(useragent, appType, muid);
        mLocationRecordClient.start();
        mLocationRecordClient.setMockEnable(isMockEnable);
    }

    /**
     * Picks the Chinese or English stored region name by the current locale and posts the
     * notification. From Android 10 the location foreground-service type is passed, which the
     * platform requires for location access from a foreground service.
     */
    private void handleStartForeground() {
        String countryName;
        if (LocaleHelper.isZH()){
            countryName= LocationProcessPreferenceProvider.getStringValue("LAST_REGION_NAME_CN","");
        }else{
            countryName= LocationProcessPreferenceProvider.getStringValue("LAST_REGION_NAME_EN","");
        }
        LogUtils.d(TAG,countryName);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(NOTIFICATION_ID, buildNotification(countryName), ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
        } else {
            startForeground(NOTIFICATION_ID, buildNotification(countryName));
        }
    }

    private void handleStopForeground() {
        // Passing true also removes the notification; the service itself keeps running since
        // nothing stops it here.
        stopForeground(true);
    }

    @Override
    public
    @Nullable
    IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.e(TAG,"LocationService onDestroy");
        mLocationRecordClient.stop(true);
        // While tracking is still needed the periodic job stays scheduled, so it keeps firing
        // after this instance is gone.
        if (!ModeManager.isNeedTrack()) {
            stopJobSchedulerKeepLive();
        }
        sMySelf = null;
    }

    /**
     * Set only by startJobSchedulerKeepLive; stopJobSchedulerKeepLive skips the cancel while it is
     * null.
     */
    private JobScheduler mJobScheduler;
    /**
     * A fixed id lets cancel and reschedule target the same job.
     */
    private static final int JOB_ID = 111;
    static Service sMySelf;

    public static boolean isStart() {
        return sMySelf == null ? false : true;
    }

    /**
     * Schedules a job every 10 minutes (10 * 1000 * 60 = 600000 ms) with no charging, idle or
     * network requirement; the system raises periods below 15 minutes to that minimum from Android
     * 7.0. The old job is cancelled first so repeated calls replace it. schedule returns
     * RESULT_SUCCESS (1) on success, so a result of 0 or less is logged.
     */
    public void startJobSchedulerKeepLive() {
        mJobScheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
        JobInfo.Builder builder = new JobInfo.Builder(JOB_ID, new ComponentName(getPackageName(), JobSchedulerService.class.getName()));
        builder.setPeriodic(10 * 1000 * 60);
        builder.setRequiresCharging(false);
        builder.setRequiresDeviceIdle(false);
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_NONE);
        mJobScheduler.cancel(JOB_ID);
        int result = 0;
        try {
            result = mJobScheduler.schedule(builder.build());
            if (result <= 0) {
                LogUtils.e(TAG, "JobScheduler schedule result = " + result);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "JobScheduler schedule result = ", e);
        }
    }

    private void stopJobSchedulerKeepLive() {
        if (mJobScheduler != null) {
            mJobScheduler.cancel(JOB_ID);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A locale or other configuration change refreshes the notification through the client so
        // its text follows the new language.
        mLocationRecordClient.updateNotification();
    }
}
