/*
 * Reports a keep-alive analytics event for up to five slots per day (0, 2, 4, 6 and 8 hours after
 * a start time), and stores each slot's report time so that a slot is sent at most once per
 * calendar day. init registers a receiver for minute ticks and clock changes, records the start
 * time and forces slot 0. Each tick then calls report(), which acts only once two hours have
 * passed since mLastTime. The receiver and report share mStartTime, mLastTime and isStop, and the
 * receiver resets them when slot 0 has no record for today.
 */
package com.elvator.library.statistic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.elvator.library.location.LocationProcessPreference;
import com.elvator.library.utils.Log;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.json.JSONException;
import org.json.JSONObject;

public class KeepAliveStatistic {

    private static final String TAG = "KeepAliveStatistic";
    private static final String EVENT_NAME = "ZUJI_KEEPALIVE_V_1";
    private static final String HUAWEI = "huawei";
    private static final String HONOR = "honor";
    private static final String XIAOMI = "xiaomi";
    private static final String OPPO = "oppo";

    public static final String KEY_ZUJI_RECORD_REPORT_EVENT = "user_action.zuji_record_event";
    private static final String KEY_PREFIX = "KEY_KEEPALIVE_";
    /**
     * One hour in milliseconds (3,600,000); report multiplies it by the slot number to advance
     * mLastTime.
     */
    private static final long HOURS = 60 * 60 * 1000;
    private static final long TWO_HOURS = 2 * 60 * 60 * 1000;
    private long mStartTime = 0; //记录发生的起始点
    /**
     * Start time plus the hours of the highest slot covered so far. It is 0 before the first
     * report and after a day reset, which makes isTimeout true at once.
     */
    private long mLastTime = 0;
    /**
     * Set once slot 8 has been covered, so later ticks send nothing until the day reset clears it.
     */
    private boolean isStop = false;

    public static KeepAliveStatistic getInstance(){
        return InstanceHolder.sInstance;
    }

    private static class InstanceHolder{
        private static KeepAliveStatistic sInstance = new KeepAliveStatistic();
    }

    private KeepAliveStatistic(){
    }

    /**
     * Registers the tick receiver, then stamps the start time and forces a report, which sends
     * slot 0 unless today already has a record for it.
     */
    public void init(Context context){
        IntentFilter timerFilter = new IntentFilter();
        timerFilter.addAction(Intent.ACTION_TIME_TICK);
        timerFilter.addAction(Intent.ACTION_TIME_CHANGED);
        TimerReceiver timerReceiver = new TimerReceiver();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.registerReceiver(timerReceiver, timerFilter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(timerReceiver, timerFilter);
        }

        mStartTime = System.currentTimeMillis();
        report(true);
    }

    private class TimerReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent != null){
                String action = intent.getAction();
                if(TextUtils.equals(action, Intent.ACTION_TIME_TICK) || TextUtils.equals(action, Intent.ACTION_TIME_CHANGED)){
                    // No slot 0 record for today means the day has changed or this is the first
                    // run. Restart the slot clock from now and clear the stop flag; mLastTime 0
                    // lets report() go ahead on this tick.
                    if(!isRepoted(0)){
                        mStartTime = System.currentTimeMillis();
                        mLastTime = 0;
                        isStop = false;
                    }
                    report();
                }
            }
        }
    }

    private void report(){
        report(false);
    }

    private void report(boolean isForce){
        Log.d(TAG, "report isForce : " + isForce);
        //首次打开必须判断
        if(isForce || isTimeout()){
            if(isStop){
                return;
            }
            long currentTime = System.currentTimeMillis();
            Log.d(TAG, "report now : " + currentTime);
            Log.d(TAG, "report start : " + mStartTime);
            Log.d(TAG, "report last : " + mLastTime);
            int so = 0;
            // After a reset mLastTime is 0, which is below the start, so only slot 0 is sent and
            // mLastTime becomes mStartTime.
            if(mLastTime < mStartTime){
                //last异常时直接上报第一个槽点
                so = 0;
            }else{
                // Whole two-hour periods since the start, doubled to get an even hour slot. For
                // example, 5 h elapsed gives 5/2 = 2 periods, which is slot 4; 10 h or more is
                // held at 8.
                so = (int) ((currentTime - mStartTime) / TWO_HOURS) * 2;
                if(so > 8){
                    so = 8;
                }
            }
            // Walks every even slot up to so, so slots missed while no tick ran (0 and 2 when so
            // is 4) are sent now if today has no record of them.
            for (int i = 0; i <= so; i += 2) {
                if(!isRepoted(i)){
                    report(i);
                }else{
                    Log.d(TAG, "today has report : " + i);
                }
            }
            // With so at 4 this sets mLastTime to start + 4 h, so isTimeout next fires at start +
            // 6 h, when so becomes 6.
            mLastTime = mStartTime+ so*HOURS;
            if(so >= 8){
                isStop = true;
            }
        }
    }

    /**
     * Sends the event with the slot under the prefix key, then stores the current time under the
     * prefix plus the slot number. The store runs even if building the JSON fails.
     */
    private void report(int slot){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(KEY_PREFIX, slot);
            SensorsDataAPI.sharedInstance().track(KEY_ZUJI_RECORD_REPORT_EVENT, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LocationProcessPreference.putLong(KEY_PREFIX + slot, System.currentTimeMillis());
    }

    /**
     * True once 7,200,000 ms have passed since mLastTime.
     */
    private boolean isTimeout(){
        return (System.currentTimeMillis() - mLastTime) >= TWO_HOURS;
    }

    /**
     * A stored value of 0 or less means the slot was never reported. Otherwise the stored value's
     * year and day of year are compared with today's in the default time zone, so a record from
     * 23:50 yesterday counts as not reported.
     */
    private boolean isRepoted(int slot){
        long record = LocationProcessPreference.getLong(KEY_PREFIX + slot, 0);
        if(record <= 0){
            return false;
        }
        Calendar calendarRecord = new GregorianCalendar();
        calendarRecord.setTimeInMillis(record);
        Calendar calendarToday = new GregorianCalendar();
        if(calendarRecord.get(Calendar.YEAR) == calendarToday.get(Calendar.YEAR)
                && calendarRecord.get(Calendar.DAY_OF_YEAR) == calendarToday.get(Calendar.DAY_OF_YEAR)){
            return true;
        }
        return false;
    }

    private String getBrandKey(){
        // Strips spaces and lowercases the brand, so "Xiao Mi" becomes "xiaomi". Honor maps to the
        // huawei key, xiaomi and oppo map to themselves, and any other brand gives an empty
        // string.
        String brand = Build.BRAND.replace(" ", "").toLowerCase();
        String key = "";
        if(TextUtils.equals(brand, HUAWEI) || TextUtils.equals(brand, HONOR)){
            key = HUAWEI;
        }else if(TextUtils.equals(brand, XIAOMI)){
            key = XIAOMI;
        }else if(TextUtils.equals(brand, OPPO)){
            key = OPPO;
        }
        return key;
    }
}
