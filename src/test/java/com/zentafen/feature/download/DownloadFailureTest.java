package com.zentafen.feature.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dralabex.module.common.sharepreference.AppSp;
import com.lorbezo.maps.AppTestRunner;
import com.lorbezo.maps.MapScreen;
import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.R;
import com.lorbezo.maps.downloader.CountryItem;
import com.lorbezo.maps.downloader.MapManager;
import com.lorbezo.maps.widget.DownloadPromView;
import com.zentafen.feature.download.statusWindow.DownloadFailedWindow;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;

/**
 * Download failures as the engine reports them. Files that fail to unzip: the downloads move to
 * the backup address, kept on the next start only while a download is unfinished, and a failure
 * banner opens the download manager. A failed download: told only while a map still downloads.
 * A closed map screen's download prompt no longer follows the statuses.
 */
@RunWith(AppTestRunner.class)
public class DownloadFailureTest {

    private static final String BACKUP = "WHETHER_USE_BACK_UP_DOWNLOAD_URL";

    @Test
    public void unzipFailureMovesToTheBackupAddressAndShowsTheBanner() throws Exception {
        MwmActivity map = MapScreen.open().get();
        new DownloadNotifyManager.CustomRunnable(Collections.singletonList(
                new MapManager.StorageCallbackData("Thailand", CountryItem.STATUS_DOWNLOAD_UNZIP_FAILED, 0))).run();

        assertTrue(AppSp.getBoolean(BACKUP, false));
        PopupWindow banner = shadowOf(map.getApplication()).getLatestPopupWindow();
        assertTrue(banner instanceof DownloadFailedWindow && banner.isShowing());
        assertEquals(map.getString(R.string.unzip_map_failed),
                ((TextView) banner.getContentView().findViewById(R.id.add_poi_text)).getText().toString());
        View content = banner.getContentView();
        long down = SystemClock.uptimeMillis();
        content.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        Thread.sleep(20);
        content.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_UP, 10, 10, 0));
        MapScreen.await(() -> map.getTopFragment() instanceof MapDownloadGridFragment);

        // the next start keeps the backup address while a map waits, paused ...
        MapManager.download("Thailand");
        MapManager.download("Thailand");
        MapScreen.await(() -> CountryItem.fill("Thailand").isDownloadSuspend());
        DownloadNotifyManager.getInstance().init();
        assertTrue(AppSp.getBoolean(BACKUP, false));
        // ... and drops it once none does
        MapManager.nativeCancel("Thailand");
        DownloadNotifyManager.getInstance().init();
        assertFalse(AppSp.getBoolean(BACKUP, false));
    }

    @Test
    public void failedDownloadIsToldOnlyWhileAMapStillDownloads() throws Exception {
        MwmActivity map = MapScreen.open().get();
        // nothing downloads: the failure goes unannounced
        new DownloadNotifyManager.CustomRunnable(Collections.singletonList(
                new MapManager.StorageCallbackData("Thailand", CountryItem.STATUS_DOWNLOAD_FAILED, 0))).run();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(shadowOf(map.getApplication()).getLatestPopupWindow() instanceof DownloadFailedWindow);

        // maps download: the failure is told after a moment, naming the map
        MapManager.download("Singapore");
        MapManager.download("Malaysia");
        new DownloadNotifyManager.CustomRunnable(Collections.singletonList(
                new MapManager.StorageCallbackData("Thailand", CountryItem.STATUS_DOWNLOAD_FAILED, 0))).run();
        MapScreen.await(() -> shadowOf(map.getApplication()).getLatestPopupWindow() instanceof DownloadFailedWindow);
        assertEquals(String.format(map.getString(R.string.download_map_network_timeout_popupwindow), "泰国"),
                ((TextView) shadowOf(map.getApplication()).getLatestPopupWindow().getContentView()
                        .findViewById(R.id.add_poi_text)).getText().toString());
    }

    @Test
    public void aClosedMapScreensPromptNoLongerFollowsDownloads() throws Exception {
        ActivityController<MwmActivity> screen = MapScreen.open();
        DownloadPromView prompt = screen.get().findViewById(R.id.download_prom_view);
        screen.pause().stop().destroy();
        new DownloadNotifyManager.CustomRunnable(Collections.singletonList(
                new MapManager.StorageCallbackData("Thailand", CountryItem.STATUS_DOWNLOAD_SUSPEND, 0))).run();
        assertEquals(0, prompt.getChildCount());
    }
}
