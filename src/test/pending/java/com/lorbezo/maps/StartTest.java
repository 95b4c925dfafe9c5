package com.lorbezo.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralabex.module.common.LibCommonCtx;
import com.dralabex.module.common.sharepreference.AppSp;
import com.dralabex.supermap.utils.FlutterUtil;
import com.lorbezo.util.InnStore;
import com.zentafen.ui.activity.LoadingActivity;
import com.zentafen.ui.activity.WebActivity;
import com.zentafen.util.OnceManager;
import com.zentafen.widget.routing.RouteManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

/**
 * J2–J5, the first start from the launcher: the privacy dialog; once agreed, the start-up data
 * deployed and the engine started, then the map screen with its map and bottom bar.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private Application app;

    @Before
    public void setUp() {
        StubServer.start();
        app = MwmApplication.get();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5a1e3b7c9d2f4e60");
    }

    private LoadingActivity launch() {
        Intent main = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(LoadingActivity.class, main).setup().get();
    }

    /** Runs the main looper in step with real time until done (the start's work runs on other threads too). */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    @Test
    public void firstRunAsksForConsentAndDecliningQuits() {
        LoadingActivity loading = launch();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());

        // the two titles in the text open the agreement and the privacy policy
        TextView text = privacy.findViewById(R.id.contentTv);
        Spanned content = (Spanned) text.getText();
        ClickableSpan[] links = content.getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[1].onClick(text);
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(LibCommonCtx.getPrivacy(), page.getStringExtra("url"));

        privacy.findViewById(R.id.noTv).performClick();
        assertFalse(privacy.isShowing());
        assertTrue(loading.isFinishing());
        assertTrue(OnceManager.shouldShowPrivacy(app));
        assertEquals(0, AppSp.getInt("KEY_BASE_DB_VERSION", 0));
    }

    @Test
    public void agreeingDeploysTheDataAndOpensTheMap() throws Exception {
        LoadingActivity loading = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.yesTv).performClick();
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();

        assertFalse(OnceManager.shouldShowPrivacy(app));
        for (String db : InnStore.PoiDB.dbs_map.keySet()) {
            assertTrue(db, new File(InnStore.PoiDB.innerPath(db)).isFile());
        }
        assertEquals(3022503, AppSp.getInt("KEY_BASE_DB_VERSION", 0));
        assertTrue(new File(InnStore.DB_DIR, "admin_area_tbl_alias.db").isFile());
        assertTrue(new File(RouteManager.RR_DIR, "tips.json").isFile());
        assertTrue(MwmApplication.get().isFrameworkInitialized());
        // the first start of this version goes straight to the map
        assertEquals(MwmActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(loading.isFinishing());

        MwmActivity map = Robolectric.buildActivity(MwmActivity.class, next).setup().get();
        ViewGroup bar = map.bottomNavBar.findViewById(R.id.bar_container);
        idleUntil(() -> bar.getChildCount() > 1 && FlutterUtil.getFlutterSharedPreferences(map)
                .contains("flutter.flutter_common_configs"));
        assertNotNull(map.getMapInterface());
        // the bottom bar: over its image, one touch area for each area of the region's configuration
        assertEquals(1 + map.bottomBarDataMap.get(map.regionID).getClick_area().size(), bar.getChildCount());
        // the common configuration, stored for Flutter
        assertNotNull(FlutterUtil.getFlutterSharedPreferences(map).getString("flutter.flutter_common_configs", null));
    }
}
