package com.dralabex.map.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dralabex.map.R;
import com.dralabex.module.common.network.NetworkMonitor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The share sheet lists the targets of a link; choosing one shares and reports the end of the share.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareSheetTest {
    private final List<ShareFinishEvent> finished = new ArrayList<>();
    private AppCompatActivity activity;
    private ClipboardManager clipboard;

    @Subscribe
    public void onShareFinish(ShareFinishEvent event) {
        finished.add(event);
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        NetworkMonitor.NETWORK_STATE = 0;
    }

    /** Shows the sheet of a link and taps the target with the given label. */
    private void shareLinkTo(String label) {
        ShareUtils shareUtils = new ShareUtils(activity);
        shareUtils.setAllShareMessage("Grand Palace", "A royal residence", "", "https://m.share-host.example/poi/1001");
        shareUtils.showShareDialog("Grand Palace", "");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull(sheet);
        RecyclerView targets = sheet.findViewById(R.id.share_rv);
        targets.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        targets.layout(0, 0, 1080, targets.getMeasuredHeight());
        assertEquals(ShareUtils.platformInLink.length, targets.getAdapter().getItemCount());
        for (int i = 0; i < targets.getChildCount(); i++) {
            TextView target = (TextView) targets.getChildAt(i);
            if (label.contentEquals(target.getText())) {
                target.performClick();
                return;
            }
        }
        throw new AssertionError("no share target " + label);
    }

    @Test
    public void copyLinkPutsTheLinkOnTheClipboardAndEndsTheShare() {
        NetworkMonitor.NETWORK_STATE = 1;
        shareLinkTo(activity.getString(R.string.copy_link));

        assertEquals("https://m.share-host.example/poi/1001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(1, finished.size());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void offlineShareCopiesNothingAndAsksForTheNetwork() {
        NetworkMonitor.NETWORK_STATE = 0;
        shareLinkTo(activity.getString(R.string.copy_link));

        assertNull(clipboard.getPrimaryClip());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, finished.size());
    }
}
