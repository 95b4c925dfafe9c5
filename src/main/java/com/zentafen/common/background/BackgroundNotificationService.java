/*
 * Foreground service that keeps a download notification showing while maps are downloading. Static
 * helpers start the service, passing the country id in the intent for a fresh instance. They also
 * post EventBus events, which a running instance handles between its registration in onCreate and
 * in onDestroy. Showing builds the notification from the region name looked up for the country id
 * and calls startForeground. The hide event leaves the foreground state, removing that
 * notification, and cancels the one held by Notifier.
 */
package com.zentafen.common.background;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Build.VERSION_CODES;
import android.os.IBinder;

import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.background.Notifier;
import com.lorbezo.maps.downloader.MapManager;
import com.zentafen.DatabaseUtils.MapsmeDBUtil;
import com.zentafen.util.AppUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 后台下载提示
 */
public class BackgroundNotificationService extends Service {

    public static final String TAG = "BgNotificationService";
    public static final String KEY_COUNTRY_ID = "COUNTRY_ID";

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent falls back to an empty country id; START_NOT_STICKY keeps the system from
        // re-creating the service after it is killed.
        showDownloaddingNotification(intent != null ? intent.getStringExtra(KEY_COUNTRY_ID) : "");
        return START_NOT_STICKY;
    }

    // 显示下载通知
    @Subscribe
    public void onEvent(EventShowDownloadingNotification notification) {
        showDownloaddingNotification(notification.getCountryID());
    }

    // 取消显示下载通知
    @Subscribe
    public void onEvent(EventHideDownloadingNotification notification) {
        stopForeground(true);
        Notifier.cancelAppToBackground();
    }

    // 显示在下载的通知
    private void showDownloaddingNotification(String countryID) {
        Notification notification = Notifier.notifyDownloading(
                MapsmeDBUtil.getStateCnOrRegionCn(countryID));
        // Every call uses the same id, so it replaces the shown notification instead of adding
        // another.
        startForeground(666, notification);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 发送显示下载通知事件
     */
    public static void showDownloadingNotification(String countryID) {
        // Nothing is shown unless the native downloader reports an active download.
        if (MapManager.nativeIsDownloading()) {
            start(countryID);
            // The event reaches an instance that is already running. A newly started one only
            // registers in onCreate, so it takes the id from the intent extra instead.
            EventBus.getDefault().post(new EventShowDownloadingNotification(countryID));
        }
    }

    /**
     * 启动service
     */
    public static void start(String countryID) {
        // Skips starting when AppUtil reports that a service with this class name is already
        // running; the posted event then updates that instance.
        if (!AppUtil.checkServiceExist(MwmActivity.getInstance(),
                "com.zentafen.common.background.BackgroundNotificationService")) {
            Context context = MwmActivity.getInstance();
            Intent intent = new Intent(context, BackgroundNotificationService.class);
            intent.putExtra(KEY_COUNTRY_ID, countryID);
                /* SDK >= 31 */
            if (Build.VERSION.SDK_INT >= VERSION_CODES.S) {
                return;
            }
                /* SDK >= 26 */
            if (Build.VERSION.SDK_INT >= VERSION_CODES.O) {
                // From API 26 a service started this way must call startForeground shortly after
                // starting, which onStartCommand does.
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        }
    }

    /**
     * 发送取消显示下载通知事件
     */
    public static void hideDownloadingNotification() {
        // Only a registered, running instance reacts to this event.
        EventBus.getDefault().post(new EventHideDownloadingNotification());
    }

    /**
     * 显示下载通知事件
     */
    public static class EventShowDownloadingNotification extends BaseEventNotification {
        public EventShowDownloadingNotification(String countryID) {
            super(countryID);
        }
    }

    /**
     * 取消显示下载通知事件
     */
    public static class EventHideDownloadingNotification {
    }

    /**
     * 需要countryId事件通知
     */
    private static class BaseEventNotification {

        public BaseEventNotification(String countryID) {
            mCountryID = countryID;
        }

        private String mCountryID;

        public String getCountryID() {
            return mCountryID;
        }

        public void setCountryID(String countryID) {
            mCountryID = countryID;
        }
    }
}
