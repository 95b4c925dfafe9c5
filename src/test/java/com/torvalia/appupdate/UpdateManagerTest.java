package com.torvalia.appupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;

/**
 * The update check asks the server for the latest app of its type; a newer one is offered in
 * a dialog with its version and size.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {
    private Activity activity;
    private boolean[] finish;

    @Before
    public void setUp() {
        StubServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void check(String appVersion) throws InterruptedException {
        UpdateOptions options = new UpdateOptions()
                .setUrl("https://m.app.example/v2/?m=api/apk/get_apk")
                .setAppType(2)
                .setUserAgent("ZZCAndroid/com.lorbezo.maps/" + appVersion + "(Android; Android15) LNG/zh");
        new UpdateManager(activity).checkUpdate(options, (isNetworkOK, isUpdate) -> finish = new boolean[]{isNetworkOK, isUpdate});
        long end = System.currentTimeMillis() + 10000;
        while (finish == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void olderAppIsOfferedTheUpdate() throws InterruptedException {
        check("3.2.0");

        assertTrue(finish[0]);
        assertTrue(finish[1]);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AppUpdateDialog && dialog.isShowing());
        assertEquals("85MB", ((TextView) dialog.findViewById(R.id.tv_size)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(R.id.tv_version)).getText().toString().contains("3.3.0"));
    }

    @Test
    public void latestAppIsLeftAlone() throws InterruptedException {
        check("3.3.0");

        assertTrue(finish[0]);
        assertEquals(false, finish[1]);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
