package com.zentafen.feature.download;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.lorbezo.maps.MwmActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The "map ready" broadcast shows a local notification whose tap opens the map screen
 * with the page it names.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadDoneNotifyTest {

    @Test
    public void mapReadyBroadcastShowsANotificationThatOpensTheMap() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(DownloadDoneNotifyBroadcast.ACTION_MAP_DOWNLOAD_DONE)
                .putExtra(DownloadDoneNotifyBroadcast.EXTRA_TITLE, "Thailand")
                .putExtra(DownloadDoneNotifyBroadcast.EXTRA_CONTENT, "The map is ready")
                .putExtra(DownloadDoneNotifyBroadcast.EXTRA_URL, "https://m.rentals.example/w/welcome.php");
        new DownloadDoneNotifyBroadcast().onReceive(app, intent);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(1);
        assertEquals("Thailand", shadowOf(notification).getContentTitle().toString());
        assertEquals("The map is ready", shadowOf(notification).getContentText().toString());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MwmActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("https://m.rentals.example/w/welcome.php", tap.getStringExtra(MwmActivity.EXTRA_SHOW_FROM_NOTIFICATION));
    }
}
