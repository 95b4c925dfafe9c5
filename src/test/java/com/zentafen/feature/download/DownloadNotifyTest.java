package com.zentafen.feature.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.lorbezo.maps.AppTestRunner;
import com.lorbezo.maps.MapScreen;
import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.background.Notifier;
import com.lorbezo.maps.downloader.MapManager;
import com.zentafen.common.background.BackgroundMonitor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;

import stubs.server.StubServer;

/**
 * A map that finishes downloading while the app is in the background (its map screen
 * reclaimed by the system) is announced by a notification that opens the map screen, and the
 * download is reported to the server.
 */
@RunWith(AppTestRunner.class)
public class DownloadNotifyTest {

    @Test
    public void doneInTheBackgroundNotifiesAndReports() throws Exception {
        ActivityController<MwmActivity> controller = MapScreen.open();
        MwmActivity map = controller.get();
        controller.pause().stop();
        MapScreen.await(() -> BackgroundMonitor.getInstance().isBackground());
        controller.destroy();

        MapManager.download("Singapore");
        NotificationManager manager = (NotificationManager) map.getSystemService(Context.NOTIFICATION_SERVICE);
        MapScreen.await(() -> shadowOf(manager).getNotification(Notifier.ID_BACKGROUND_DOWNLOAD_DONE) != null);

        Notification done = shadowOf(manager).getNotification(Notifier.ID_BACKGROUND_DOWNLOAD_DONE);
        String text = shadowOf(done).getContentText().toString();
        assertTrue(text, text.contains("Singapore") || text.contains("新加坡"));
        assertEquals(MwmActivity.class.getName(),
                shadowOf(done.contentIntent).getSavedIntent().getComponent().getClassName());

        MapScreen.await(() -> !StubServer.received("/v2/?m=api/dralabex/report/download").isEmpty());
        StubServer.Req report = StubServer.received("/v2/?m=api/dralabex/report/download").get(0);
        assertEquals("download", report.param("report_type", ""));
    }
}
