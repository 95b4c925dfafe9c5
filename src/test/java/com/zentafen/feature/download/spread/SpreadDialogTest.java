package com.zentafen.feature.download.spread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dralabex.module.common.sharepreference.AppSp;
import com.lorbezo.maps.MwmApplication;
import com.lorbezo.maps.R;
import com.zentafen.util.LanguageChecker;

import java.io.File;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;

/**
 * J48: the download pages' promotions are fetched once per version and cached; in Chinese the
 * promo dialog shows them (the default entry while no map downloads) and closes on a pick.
 */
@RunWith(RobolectricTestRunner.class)
public class SpreadDialogTest {

    @Before
    public void setUp() {
        StubServer.start();
        Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
        LanguageChecker.init();
    }

    @After
    public void tearDown() {
        Locale.setDefault(Locale.US);
        LanguageChecker.init();
    }

    @Test
    public void cachedPromotionsShowInTheDialog() throws Exception {
        File config = new File(MwmApplication.get().getFilesDir(), "spreadConfig/config.json");
        new GetConfigTask().run();
        long end = System.currentTimeMillis() + 10000;
        while (!config.exists() && System.currentTimeMillis() < end) Thread.sleep(50);
        assertTrue(config.exists());

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AppSp.putBoolean(SpreadDialog.IS_HAD_SHOW, true);
        SpreadDialog.showDialog(activity, 240_000_000L, false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("精美旅行装备，限时0元领取", ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());
        TextView first = dialog.findViewById(R.id.tvFirst);
        assertEquals("Rent a car", first.getText().toString());

        first.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void noDialogOutsideChinese() {
        Locale.setDefault(Locale.US);
        LanguageChecker.init();
        ShadowDialog.reset();
        SpreadDialog.showDialog(Robolectric.buildActivity(AppCompatActivity.class).setup().get(), 0, true);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
