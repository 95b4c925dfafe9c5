/*
 * Posts system notifications that open MwmActivity when tapped, through one enum singleton that
 * lazily caches the NotificationManager shared by all methods. Local and activate-map notices
 * reuse a fixed ID, so each new one replaces the last, and they get a rising request code so their
 * PendingIntents stay apart. MQTT pushes get an ID hashed from their key and text, so a repeat of
 * the same push updates its earlier notice instead of adding one. Every path ends in show, which
 * builds and posts the notification.
 */
package com.zentafen.feature.push;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.lorbezo.maps.MwmActivity;
import com.dralabex.map.R;
import com.dralabex.module.common.log.LogUtils;
import com.zentafen.bean.MqttPushMsg;

import java.util.concurrent.atomic.AtomicInteger;

public enum NotifyManager {
    INSTANCE;
    /**
     * Fetched on first use by clean or show and then reused for the life of the process.
     */
    private NotificationManager manager;
    //记录RequestCode
    private AtomicInteger mRequestCode;
    //本地推送通知ID
    private static final int LACAL_PUSH_NOTIFICATION_ID = 1;
    //足迹推送通知ID
    public static final int ZUJI_TIPS_NOTIFICATION_ID = 2;

    public void init() {
    }

    //清除通知
    public void clean() {
        // On this path the service comes from the MwmActivity instance rather than a passed
        // context, so that instance must exist if clean runs before any show.
        if (manager == null) {
            manager = (NotificationManager) MwmActivity.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        }
        manager.cancelAll();
    }

    //新增一条通知
    public void showLocalNofication(Context context, CharSequence title, CharSequence text, String url) {
        if (TextUtils.isEmpty(title)) {
            title = context.getString(R.string.app_name);
        }
        Bundle bundlePush = new Bundle();
        bundlePush.putString("mwm.extra.intent.from_notification", url);
        Intent theIntent = new Intent(context.getApplicationContext(), MwmActivity.class);
        theIntent.putExtras(bundlePush);

        if (mRequestCode == null) {
            mRequestCode = new AtomicInteger(0);
        }
        // Starts at 1 and grows by one per call, giving each PendingIntent its own request code so
        // it does not collide with an older one for the same activity intent.
        int initCode = mRequestCode.addAndGet(1);
        PendingIntent contentIntent;
        // From Android 12 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is added
        // only on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            contentIntent = PendingIntent.getActivity(context, initCode, theIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT);
        } else {
            contentIntent = PendingIntent.getActivity(context, initCode, theIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        }

        show(LACAL_PUSH_NOTIFICATION_ID, context, title, text, contentIntent);
    }

    //新增一条通知
    public void showNotification(Context context, MqttPushMsg msg) {
        String pushKey = msg.getPushKey();
        String url = msg.getUrl();
        String title = msg.getTitle();
        String text = msg.getText();
        // A push lacking a key, a link or a body is dropped. An empty title is passed through as
        // it is, with no app-name default.
        if (TextUtils.isEmpty(pushKey) || TextUtils.isEmpty(url) || TextUtils.isEmpty(text)) {
            return;
        }
        int notificationId = generateNotificationId(pushKey, text);
        // A non-positive result from the hash is not used as an ID, so such a push is skipped
        // after no other work.
        if (notificationId <= 0) {
            return;
        }
        LogUtils.e("NotifyManager", "Notification id: " + notificationId);

        Bundle bundlePush = new Bundle();
        bundlePush.putString("mwm.extra.intent.from_notification", url);
        Intent theIntent = new Intent(context.getApplicationContext(), MwmActivity.class);
        theIntent.putExtras(bundlePush);
        PendingIntent contentIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Using the notification ID as the request code with FLAG_UPDATE_CURRENT means a
            // repeat of the same push reuses its PendingIntent and refreshes its url extra.
            contentIntent = PendingIntent.getActivity(context, notificationId, theIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            contentIntent = PendingIntent.getActivity(context, notificationId, theIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        show(notificationId, context, title, text, contentIntent);
    }

    public void show(int notificationId, Context context, CharSequence title, CharSequence text, PendingIntent intent) {

        // Decoded anew for each notification and used as the large icon.
        Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), com.elvator.library.R.drawable.dralabex_icon);
        // The low channel ID is set on every notification. Auto-cancel removes the notice once it
        // is tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setLargeIcon(largeIcon)
                .setSmallIcon(com.elvator.library.R.drawable.dralabex_icon)
                .setColor(ContextCompat.getColor(context, com.dralabex.account.R.color.color0053b3))
                .setContentTitle(title)
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .setBigContentTitle(title)
                        .setSummaryText(context.getString(com.lorbezo.maps.R.string.click_see_detail))
                        .bigText(text))
                .setWhen(System.currentTimeMillis())
                .setTicker(context.getString(R.string.app_name))
                .setAutoCancel(true)
                .setContentIntent(intent)
                .setChannelId("com.dralabex.map.low");


        // Cached from whichever context reaches this point first.
        if (manager == null) {
            manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        manager.notify(notificationId, builder.build());
    }

    public void showActivateMapNotification(Context context, CharSequence title, CharSequence text) {
        if (TextUtils.isEmpty(title)) {
            title = context.getString(R.string.app_name);
        }

        Bundle bundlePush = new Bundle();
        // The Bundle stays empty, so the activity opens without the notification url extra that
        // the other paths set.
        Intent theIntent = new Intent(context.getApplicationContext(), MwmActivity.class);
        theIntent.putExtras(bundlePush);

        if (mRequestCode == null) {
            mRequestCode = new AtomicInteger(0);
        }
        int initCode = mRequestCode.addAndGet(1);
        PendingIntent contentIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            contentIntent = PendingIntent.getActivity(context, initCode, theIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT);
        } else {
            contentIntent = PendingIntent.getActivity(context, initCode, theIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        }

        show(LACAL_PUSH_NOTIFICATION_ID, context, title, text, contentIntent);
    }

    /**
     * Adds the absolute values of both hashes, then takes the absolute value again to undo int
     * overflow. For example, 2000000000 + 2000000000 wraps to -294967296 and becomes 294967296. A
     * sum that wraps to exactly Integer.MIN_VALUE stays negative, and two zero hashes give 0;
     * showNotification rejects both.
     */
    private int generateNotificationId(String pushKey, String pushText) {
        return Math.abs(Math.abs(pushKey.hashCode()) + Math.abs(pushText.hashCode()));
    }
}
