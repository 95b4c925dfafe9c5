/*
 * Singleton that decides whether the tracking entry shows a red point and tells registered
 * listeners. The point is on when the stored flag is set, or when more than 200 location records
 * fall in the day window ending at the latest 21:00. It is also on until setZujiHasShow is called;
 * on Android 7.0 and later the shown state is reset once. setZujiHasShow and hideRedPoint clear
 * the flag and notify listeners with false, while all state lives in UiPreference.
 */
package com.zentafen.feature.zuji;

import android.os.Build;

import com.dralabex.module.common.log.LogUtils;
import com.elvator.library.ZujiManager;
import com.elvator.library.utils.UiPreference;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 足迹数据的红点状态检测
 */

public class ZujiRedPointChecker {

    private static final String TAG = "ZujiRedPointChecker";

    private static final String KEY_HAS_ISUPGRADE_ZUJI = "KEY_HAS_ISUPGRADE_ZUJI";

    private static final String KEY_HAS_SHOW_ZUJI = "KEY_HAS_SHOW_ZUJI";

    private static final String KEY_SHOW_RED_POINT = "KEY_SHOW_RED_POINT";
    private static final String KEY_NEXT_CHECK_TIME = "KEY_NEXT_CHECK_TIME";//下次检查的时间
    /**
     * In this copy-on-write set, registering one listener twice keeps a single entry, and a
     * listener may unregister inside onStateChange without disturbing the loop.
     */
    private CopyOnWriteArraySet<OnRedPointStateChangeListener> mSet = new CopyOnWriteArraySet<>();

    private static class InstanceHolder{
        private static final ZujiRedPointChecker sInstance = new ZujiRedPointChecker();
    }

    public static ZujiRedPointChecker getInstance() {
        return InstanceHolder.sInstance;
    }

    private ZujiRedPointChecker(){

    }

    public void registerOnRedPointStateChangeListener(OnRedPointStateChangeListener listener){
        mSet.add(listener);
    }

    public void unregisterOnRedPointStateChangeListener(OnRedPointStateChangeListener listener){
        mSet.remove(listener);
    }

    /**
     * The || short-circuits, so when the yesterday check already turns the point on,
     * checkIsFirstInstallZuji does not run and its one-time reset waits for a later call.
     */
    public void check(){
        onRedPointStateChange(checkYesterdayPoints()||checkIsFirstInstallZuji());
    }



    private boolean checkYesterdayPoints() {
        if(isShowRedPoint()) return true;
        long nextCheckTime = UiPreference.getLong(KEY_NEXT_CHECK_TIME, 0);
        if(nextCheckTime > System.currentTimeMillis()) return false;//已检查过，不再检测，等到了再detect
        Calendar calendar = new GregorianCalendar();
        // Before 21:00 the window ends at yesterday's 21:00, otherwise at today's. At 10:00,
        // records from 21:00 two days ago to 21:00 yesterday are counted; at 22:00, those from
        // 21:00 yesterday to 21:00 today.
        if(calendar.get(Calendar.HOUR_OF_DAY) < 21) calendar.set(Calendar.DAY_OF_MONTH,calendar.get(Calendar.DAY_OF_MONTH)-1);

        calendar.set(Calendar.HOUR_OF_DAY, 21);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long detectTime = calendar.getTimeInMillis();



        long count = ZujiManager.getInstance().getLocationCount(detectTime - 1000 * 60 * 60 * 24,detectTime);
        LogUtils.e(TAG, "count : "+count);
        if(count > 200){
            UiPreference.putBoolean(KEY_SHOW_RED_POINT,true);
            // Set only on a hit, so the next count waits until 24 hours after the window end. A
            // miss leaves the old next-check time, and every call counts again.
            UiPreference.putLong(KEY_NEXT_CHECK_TIME ,detectTime + 1000 * 60 * 60 * 24);
            return true;
        }
        return false;
    }

    public boolean checkIsFirstInstallZuji() {
        if(UiPreference.getBoolean(KEY_HAS_ISUPGRADE_ZUJI, true) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            UiPreference.putBoolean(KEY_HAS_ISUPGRADE_ZUJI,false);//新版（足迹功能）启动一个7.0以上设备，把状态重置
            UiPreference.putBoolean(KEY_HAS_SHOW_ZUJI,false);
        }
        return !UiPreference.getBoolean(KEY_HAS_SHOW_ZUJI, false);
    }



    public void setZujiHasShow(){
        UiPreference.putBoolean(KEY_HAS_SHOW_ZUJI,true);
        UiPreference.putBoolean(KEY_SHOW_RED_POINT, false);
        onRedPointStateChange(false);
    }



    public boolean isShowRedPoint() {
        return UiPreference.getBoolean(KEY_SHOW_RED_POINT, false);
    }

    public void hideRedPoint() {
        UiPreference.putBoolean(KEY_SHOW_RED_POINT, false);
        onRedPointStateChange(false);
    }

    private void onRedPointStateChange(boolean b) {
        if(mSet.isEmpty()) return;
        for (OnRedPointStateChangeListener listener : mSet) {
            if (listener != null) {
                listener.onStateChange(b);
            }
        }
    }

    public interface OnRedPointStateChangeListener{

        void onStateChange(boolean isVisible);
    }
}
