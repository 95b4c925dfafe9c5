package com.elvator.library.report;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.dralabex.module.common.LibCommonCtx;
import com.dralabex.module.common.network.okhttp.HttpCallback;
import com.dralabex.module.common.network.okhttp.HttpUtils;
import com.elvator.library.db.location.LocationDatabase;
import com.elvator.library.db.location.Record;
import com.elvator.library.location.LocationListDataOuterClass;
import com.elvator.library.location.LocationProcessPreference;
import com.elvator.library.thread.BackgroundThread;
import com.elvator.library.utils.Log;
import com.elvator.library.utils.MD5;

import java.util.List;
import java.util.Locale;

/**
 * Uploads unreported location records as one protobuf file. Uploads are triggered by start(), an
 * exact wakeup alarm, and screen-on.
 */
public class LocationReporter {
    private static final String TAG = "LocationReporter";
    private static final String RECEIVER_ACTION = "ReportLocation";
    /**
     * Half an hour: 60 × 60 × 1000 / 2 = 1,800,000 ms.
     */
    private final static long INTERVAL = 1 * 60 * 60 * 1000L / 2;

    private long mLastLocationTime = 0;
    private Context mContext;
    private Intent mAlarmIntent = null;
    private PendingIntent mAlarmPi = null;
    private AlarmManager mAlarm = null;
    private boolean isStart = false;
    /**
     * One upload carries at most 2000 records.
     */
    private static final int QUERY_MAX_ROWS = 2000;

    public LocationReporter(Context context) {
        mContext = context;
    }

    /**
     * Only the first start after a stop registers the receiver and uploads at once, and that
     * upload also arms the alarm.
     */
    public void start() {
        if (!isStart) {
            isStart = true;
            initAlarm();
            report();
        }
    }

    public void stop() {
        if (isStart) {
            isStart = false;
            if (mAlarm != null && mAlarmPi != null) {
                mAlarm.cancel(mAlarmPi);
            }
            // unregisterReceiver throws when the receiver is not registered. The exception is
            // swallowed so stop never throws from this step.
            try {
                mContext.unregisterReceiver(alarmReceiver);
            } catch (Exception e) {

            }
        }
    }

    public void cancelAlarm() {
        if (mAlarm != null && mAlarmPi != null) {
            mAlarm.cancel(mAlarmPi);
        }
    }

    /**
     * 初始化闹钟
     */
    private void initAlarm() {
        mAlarmIntent = new Intent();
        mAlarmIntent.setAction(RECEIVER_ACTION);
        // From API 31 a PendingIntent must declare its mutability. Request code 0 with
        // FLAG_UPDATE_CURRENT yields the same PendingIntent on every init, so cancel matches the
        // armed alarm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            mAlarmPi = PendingIntent
                    .getBroadcast(mContext, 0, mAlarmIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            mAlarmPi = PendingIntent
                    .getBroadcast(mContext, 0, mAlarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        mAlarm = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        //动态注册广播接收器
        IntentFilter filter = new IntentFilter();
        // Priority affects only ordered broadcasts.
        filter.setPriority(Integer.MAX_VALUE);
        filter.addAction(RECEIVER_ACTION);
        // Screen on and off broadcasts reach only receivers registered at runtime.
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // With the receiver not exported, only this app's broadcasts can trigger the alarm
            // action.
            mContext.registerReceiver(alarmReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(alarmReceiver, filter);
        }

    }

    private BroadcastReceiver alarmReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.error(TAG, "onReceive : " + action);
            // The alarm always uploads and re-arms. Screen-on uploads only when INTERVAL has
            // passed since the last upload. Screen-off cancels the alarm, and a throttled
            // screen-on leaves it cancelled until the next upload.
            if (TextUtils.equals(action, RECEIVER_ACTION)) {
                report();
            } else if (TextUtils.equals(action, Intent.ACTION_SCREEN_ON)) {
                report(false);
            } else if (TextUtils.equals(action, Intent.ACTION_SCREEN_OFF)) {
                cancelAlarm();
            }
        }
    };

    /**
     * 设置闹钟
     */
    private void setAlam() {
        Log.error(TAG, "setAlam INTERVAL = " + INTERVAL);
        if (mAlarm == null) {
            initAlarm();
        }
        // Cancelling first keeps at most one pending alarm.
        mAlarm.cancel(mAlarmPi);
        //高版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Elapsed realtime ignores wall-clock changes, and WAKEUP wakes the device. The exact,
            // idle-allowed variant also fires in Doze, while plain set() is inexact from KitKat
            // on.
            mAlarm.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + INTERVAL, mAlarmPi);
        }
        //中等版本
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mAlarm.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + INTERVAL, mAlarmPi);
        }
        //低版本
        else {
            mAlarm.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + INTERVAL, mAlarmPi);
        }
    }

    private void report() {
        report(true);
    }

    /**
     * isAlarm true skips the INTERVAL throttle.
     */
    private void report(boolean isAlarm) {
        if (!isStart) {
            return;
        }
        if (!isAlarm) {
            long timeInterval = SystemClock.elapsedRealtime() - mLastLocationTime;
            if (timeInterval < INTERVAL) {
                return;
            }
        }
        // The alarm is re-armed and the timestamp taken before the upload, so a failed upload
        // waits a full interval.
        setAlam();
        mLastLocationTime = SystemClock.elapsedRealtime();
        BackgroundThread.post(new Runnable() {
            @Override
            public void run() {
                reportLocation();
            }
        });
    }

    private void reportLocation() {
        final Context context = mContext;
        if (context == null) {
            return;
        }

//        先上传blocks数据
        BlockReporter.report(context);

        LocationListDataOuterClass.LocationListData data = loadRecord(mContext);
        if (data == null) {
            return;
        }
        int size = data.getLocationsCount();
        Log.error(TAG, "records size : " + size);
        // A non-null result always holds at least one location, because empty input returns null.
        LocationListDataOuterClass.Location startLocation = data.getLocations(0);
        LocationListDataOuterClass.Location endLocation = data.getLocations(size - 1);
        // Converts seconds back to milliseconds, losing the sub-second part, e.g. 1712345678901 ms
        // → ts 1712345678 → 1712345678000.
        final long startTime = startLocation.getTs() * 1000L;
        final long endTime = endLocation.getTs() * 1000L;
        String format = "%d_%d.log";
        // The file name is "<startTs>_<endTs>.log" in seconds. Locale.US keeps the digits ASCII.
        String fileName = String.format(Locale.US, format, startLocation.getTs(), endLocation.getTs());
        String uid = BlockReporter.getUid();
        ArrayMap<String, String> header = new ArrayMap<>(4);
        header.put("appType", String.valueOf(HttpUtils.sTYPE));
        header.put("muid", HttpUtils.MUID);
        header.put("userid", uid);
        header.put("sign", MD5.md5(HttpUtils.MUID + uid + HttpUtils.sTYPE + "upload_points"));

        HttpUtils.postFile(null, "https://trace-data.app.example/upload_points", "file", fileName, data.toByteArray(), header, null, new HttpCallback() {
            @Override
            public void onSuccess(Object jsonNull) {
                BackgroundThread.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.writeLogToFile(LibCommonCtx.getInstanceApp(), TAG, "upload_points success");

                        ZujiReportStatistic.Companion.reportSuccessUploadResult(HttpUtils.MUID, ZujiReportStatistic.Companion.getKEY_ORIGINAL_POINTS_UPLOAD_EVENT());

                        // Marks records as reported by the time range from the first to the last
                        // location sent.
                        setReportedRecord(mContext, startTime, endTime);
                    }
                });
            }

            @Override
            public void onFail(int code, String msg) {
                Log.writeLogToFile(LibCommonCtx.getInstanceApp(), TAG, "upload_points onFail msg ： " + msg);

                ZujiReportStatistic.Companion.reportFailUploadResult(HttpUtils.MUID, ZujiReportStatistic.Companion.getKEY_ORIGINAL_POINTS_UPLOAD_EVENT(), code, msg);
            }
        });
    }

    private LocationListDataOuterClass.LocationListData loadRecord(Context context) {
        List<Record> recordList = LocationDatabase.getDatabase(context).getRecordDao().queryNotReportRecord(QUERY_MAX_ROWS);
        return getLocationListData(recordList);
    }

    private LocationListDataOuterClass.LocationListData getLocationListData(List<Record> recordList) {
        if (recordList == null || recordList.isEmpty()) {
            return null;
        }
        String uid = LocationProcessPreference.getString("KEY_UID", "-1");
        LocationListDataOuterClass.LocationListData.Builder dataBuilder = LocationListDataOuterClass.LocationListData.newBuilder()
                .setMuid(HttpUtils.MUID)
                .setUserid(uid)
                .setAppType(String.valueOf(HttpUtils.sTYPE));

        for (Record record : recordList) {
            String bssid = record.getBssid();
            LocationListDataOuterClass.Location.Builder builder = LocationListDataOuterClass.Location.newBuilder()
                    .setLat(record.getLatitude())
                    .setLng(record.getLongitude())
                    .setSp(record.getSpeed())
                    .setAccuracy(record.getAccuracy())
                    .setTz(record.getTimeZoneInt())
                    .setTs((int) (record.getTime() / 1000L));
            // Protobuf setters reject null, so a missing bssid is sent as an empty string.
            if (TextUtils.isEmpty(bssid)) {
                bssid = "";
            }
            builder.setBss(bssid);
            builder.setCid(String.valueOf(record.getCellId()));
            builder.setLac(String.valueOf(record.getLac()));
            dataBuilder.addLocations(builder);
        }
        return dataBuilder.build();
    }

    private void setReportedRecord(Context context, long startTime, long endTime) {
        LocationDatabase database = LocationDatabase.getDatabase(context);
        database.getRecordDao().updateReportState(startTime, endTime, true);
        Log.error(TAG, "set reported data done");
    }
}
