package com.zentafen.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.TextView;

import com.dralabex.module.common.sharepreference.AppSp;
import com.dralabex.module.common.utils.AppUtils;
import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.MwmApplication;
import com.lorbezo.maps.R;
import com.lorbezo.util.InnStore;
import com.zentafen.bean.TravelPlanPoiInfo;
import com.zentafen.feature.ad.AdvertModule;
import com.zentafen.feature.link.LinkActivity;
import com.zentafen.util.OnceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

/**
 * The launcher: the privacy terms on the first start, then the start-up data and the map
 * engine, then the map screen, opened plain or with what the launch carried; later starts fetch
 * the splash advert.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {

    private Application app;

    @Before
    public void setUp() {
        StubServer.start();
        app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The screen the launcher hands on to. */
    private static Intent nextScreen(ActivityController<LoadingActivity> loading) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(loading.get()).getNextStartedActivity()) != null);
        assertEquals(MwmActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(loading.get().isFinishing());
        return next[0];
    }

    /** A start after the terms were agreed on an earlier run of this version. */
    private ActivityController<LoadingActivity> laterStart(Intent intent) throws Exception {
        OnceManager.setShouldNotShowPrivacy(app);
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putInt("KEY_LAST_LAUNCH_VERSION", AppUtils.getCurrentVersionCode(app)).commit();
        Field initApp = AppSp.class.getDeclaredField("sInitApp");
        initApp.setAccessible(true);
        initApp.set(null, null);
        return Robolectric.buildActivity(LoadingActivity.class, intent).setup();
    }

    @Test
    public void declinedTermsCloseTheApp() {
        ActivityController<LoadingActivity> loading = Robolectric.buildActivity(LoadingActivity.class).setup();
        Dialog terms = ShadowDialog.getLatestDialog();
        assertTrue(terms.isShowing());
        String text = ((TextView) terms.findViewById(R.id.contentTv)).getText().toString();
        assertTrue(text, text.contains("Service Agreement") && text.contains("Privacy Policy"));

        terms.findViewById(R.id.noTv).performClick();

        assertTrue(loading.get().isFinishing());
        assertTrue(OnceManager.shouldShowPrivacy(app));
        assertNull(shadowOf(loading.get()).getNextStartedActivity());
    }

    @Test
    public void agreedTermsDeployTheDataStartTheEngineAndOpenTheMap() {
        ActivityController<LoadingActivity> loading = Robolectric.buildActivity(LoadingActivity.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.yesTv).performClick();

        Intent map = nextScreen(loading);

        assertNull(map.getExtras());
        assertFalse(OnceManager.shouldShowPrivacy(app));
        assertTrue(MwmApplication.get().isFrameworkInitialized());
        assertTrue(new File(InnStore.DB_DIR, "admin_area_tbl_alias.db").isFile());
        // agreed once: the next start goes on without asking
        Robolectric.buildActivity(LoadingActivity.class).setup();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void laterStartsOpenTheMapAndFetchTheSplashAdvert() throws Exception {
        ActivityController<LoadingActivity> loading = laterStart(null);

        assertNull(nextScreen(loading).getExtras());
        waitFor(() -> !AppSp.getString(AdvertModule.FIRST_ADVERT_ID, "").isEmpty());
        assertTrue(AppSp.getString(AdvertModule.KEY_ADVERT, "").contains("img_url"));
    }

    @Test
    public void aDeepLinkPlaceIsHandedToTheMap() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(
                "tantumap://map?id=7&poi_id=42&lat=13.75&lng=100.49&en_name=Grand%20Palace&data_type=store"));
        ActivityController<LoadingActivity> loading = laterStart(link);

        TravelPlanPoiInfo place = nextScreen(loading).getParcelableExtra(MwmActivity.EXTRA_SHOWTRAVELPLANPOI);
        assertEquals("42", place.getId());
        assertEquals("store_tbl", place.getData_type());
        assertEquals("Grand Palace", place.getEn_name());
        assertEquals(13.75, place.getLocation().getLat(), 1e-9);
        assertEquals(100.49, place.getLocation().getLng(), 1e-9);
    }

    @Test
    public void aPushOrASharedLinkOpensItsPageOnTheMap() throws Exception {
        Intent push = new Intent().putExtra(MwmActivity.EXTRA_SHOW_FROM_NOTIFICATION, "https://m.mapapp.example/push.html");
        assertEquals("https://m.mapapp.example/push.html",
                nextScreen(laterStart(push)).getStringExtra(MwmActivity.EXTRA_SHOW_FROM_NOTIFICATION));

        LinkActivity.setLink(app, "https://m.mapapp.example/shared.html");
        assertEquals("https://m.mapapp.example/shared.html",
                nextScreen(laterStart(null)).getStringExtra(MwmActivity.EXTRA_SHOW_WEBVIEW_WITH_URL));
        assertTrue(LinkActivity.getLink(app).isEmpty());
    }
}
