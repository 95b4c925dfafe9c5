/*
 * Decides whether to post a tracking tip notification and then posts it. check() first returns
 * while the stored next-show time still lies ahead, then requires tracking mode. It then posts the
 * tip for users who always allow location, but only once more than 50 location records exist, or
 * else the tip for users who do not. show() moves the next-show time to the coming midnight before
 * posting a notification that opens LoadingActivity, so check() posts at most one tip per calendar
 * day.
 */
package com.zentafen.feature.zuji;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.dralabex.map.R;
import com.dralabex.module.common.log.LogUtils;
import com.elvator.library.ZujiManager;
import com.elvator.library.location.ModeManager;
import com.elvator.library.react.ZujiFragment;
import com.elvator.library.utils.UiPreference;
import com.zentafen.feature.push.NotifyManager;
import com.zentafen.ui.activity.LoadingActivity;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * 当用户不选择足迹功能时，暗示用户开启后可获得的信息
 * 当用户选择始终允许定位后，提示在开启前的定位数据中也能查看路线
 */

public class ZujiNotificationChecker {


    private static final String KEY_IS_HAS_ENOUGH_RECORD = "KEY_IS_HAS_ENOUGH_RECORD";
    private static final String KEY_NEXT_NOTIFICATION_SHOW_TIME = "KEY_NEXT_NOTIFICATION_SHOW_TIME";
    private static final long DELAY_TIME = 1000 * 60;//一分钟


    private static boolean isAlwaysAllowLoc(Context context) {
        return ZujiFragment.isAlwaysAllowLoc(context);
    }

    public static void check(Context context) {
        if (isShownNotification()) return;
        if (!ModeManager.isNeedTrack()) return;
        if (isAlwaysAllowLoc(context)) {
            if (isHasEnoughRecord()) showAllowLocNotification(context);
        } else {
            showDimissLocNotification(context);
        }
    }


    /**
     * Only a true result is cached for good: once more than 50 records from time 0 to now are
     * counted, later calls skip the query. A false result is stored but counted again on each
     * call.
     */
    private static boolean isHasEnoughRecord() {
        boolean result = UiPreference.getBoolean(KEY_IS_HAS_ENOUGH_RECORD, false);
        if (result) return result;

        result = ZujiManager.getInstance().getLocationCount(0, System.currentTimeMillis()) > 50;
        UiPreference.putBoolean(KEY_IS_HAS_ENOUGH_RECORD, result);
        return result;
    }

    /**
     * True while now is before the stored time; with the default 0 it is false, so the first check
     * can show a tip.
     */
    private static boolean isShownNotification() {
        long nextShowTime = UiPreference.getLong(KEY_NEXT_NOTIFICATION_SHOW_TIME, 0);
        long currentTime = System.currentTimeMillis();
        return currentTime < nextShowTime;
    }

    private static void show(Context context, CharSequence content) {
        // The lenient calendar rolls day-of-month plus one into the next month when needed; e.g.
        // after a tip at 15:30 the stored time becomes the coming 00:00, so a check at 23:59 that
        // day is still blocked.
        Calendar calendar = new GregorianCalendar();
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 1);//下次显示时间为明天零点
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        UiPreference.putLong(KEY_NEXT_NOTIFICATION_SHOW_TIME, calendar.getTimeInMillis());

        Bundle bundle = new Bundle();
        Intent intent =  new Intent(context.getApplicationContext(),LoadingActivity.class);
        intent.putExtras(bundle);
        PendingIntent pendingIntent ;
        // Apps targeting Android 12 and later must give a PendingIntent a mutability flag, so
        // FLAG_IMMUTABLE is added there. Request code 2 with FLAG_CANCEL_CURRENT replaces any
        // earlier intent of this kind.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.S){
            pendingIntent = PendingIntent.getActivity(context,2,intent,PendingIntent.FLAG_CANCEL_CURRENT|PendingIntent.FLAG_IMMUTABLE);
        }else{
            pendingIntent = PendingIntent.getActivity(context,2,intent,PendingIntent.FLAG_CANCEL_CURRENT);
        }
        NotifyManager.INSTANCE.show(NotifyManager.ZUJI_TIPS_NOTIFICATION_ID, context, context.getString(R.string.app_name), content, pendingIntent);

    }

    public static void showAllowLocNotification(Context context) {
        show(context,context.getString(com.lorbezo.maps.R.string.has_zuji_location_data_tips));
    }

    private static void showDimissLocNotification(Context context) {
        show(context,context.getString(com.lorbezo.maps.R.string.has_not_zuji_location_data_tips));

    }

    /**
     * Posts the allow-location tip on each broadcast without check()'s time, mode and record-count
     * conditions, though show() still moves the next-show time forward.
     */
    public static class CheckBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.e("test","show zuji notification begin");
            showAllowLocNotification(context);
        }
    }

}
