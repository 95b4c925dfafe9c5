package com.zentafen.feature.download.statusWindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorbezo.maps.AppTestRunner;
import com.lorbezo.maps.MapScreen;
import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.R;
import com.lorbezo.maps.downloader.MapManager;
import com.zentafen.DatabaseUtils.base.room.Mwmmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * A map that finishes downloading while the map screen is shown gets a banner at the top;
 * a tap on it opens that map on the map screen.
 */
@RunWith(AppTestRunner.class)
public class DownloadBannerTest {

    private static PopupWindow banner() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void tap(View view) throws InterruptedException {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        Thread.sleep(20);
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    @Test
    public void doneBannerTapOpensTheMap() throws Exception {
        MwmActivity map = MapScreen.open().get();
        MapManager.download("Singapore");
        MapScreen.await(() -> banner() instanceof DownloadFinishWindow && banner().isShowing());

        PopupWindow done = banner();
        TextView text = done.getContentView().findViewById(R.id.add_poi_text);
        assertEquals(String.format(map.getString(R.string.download_map_done_text), "新加坡"), text.getText().toString());

        tap(done.getContentView());
        assertFalse(done.isShowing());
        Intent open = shadowOf(map).getNextStartedActivity();
        Mwmmap shown = open.getParcelableExtra(MwmActivity.EXTRA_JUMP_TO_MAP);
        assertEquals("Singapore", shown.getMap_name());
    }
}
