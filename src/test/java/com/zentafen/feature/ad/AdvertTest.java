package com.zentafen.feature.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.dralabex.module.common.sharepreference.AppSp;
import com.dralabex.module.common.utils.AppUtils;
import com.lorbezo.maps.AppTestRunner;
import com.lorbezo.maps.MapScreen;
import com.lorbezo.maps.R;
import com.lorbezo.maps.downloader.MapManager;
import com.zentafen.bean.AdvertInfo;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;

/**
 * The splash screen fetches the adverts, picks the splash image for the screen's shape
 * and caches them; the map screen then shows the pop-up advert once a day with its timeout, with
 * its image, when no footprint prompt comes first.
 */
@RunWith(AppTestRunner.class)
public class AdvertTest {
    private final List<String> splash = new ArrayList<>();
    private final List<String> pop = new ArrayList<>();
    private final List<String> clicked = new ArrayList<>();

    @Before
    public void setUp() {
        StubServer.start();
    }

    private final FirstAdvertPresenter.AdvertListener splashScreen = new FirstAdvertPresenter.AdvertListener() {
        @Override public void showView(boolean advertIsShow) { }
        @Override public void downLoadFirstAdvert(String url) { splash.add(url); }
        @Override public void downLoadPopAdvert(String url) { pop.add(url); }
        @Override public void advertOnClick(String url) { clicked.add(url); }
        @Override public void setAdvertInfo(AdvertInfo advertInfo) { }
        @Override public void getAdvertInfo(AdvertInfo advertInfo) { }
        @Override public void setFirstAdvertBitmap(Bitmap bitmap) { }
        @Override public void setAdvertTimeOut(long time_out) { }
        @Override public Context getAdvertContent() { return null; }
    };

    private static class PopUpListener implements AdvertModule.PopAdvertModuleListener {
        Boolean shown;
        long timeout;
        @Override public void showAdvertView(boolean advertState) { shown = advertState; }
        @Override public void setAdvertInfo(AdvertInfo advertInfo) { }
        @Override public void setTimeout(long time_out) { timeout = time_out; }
    }

    /** Starts the splash presenter on a portrait screen and waits until it fetches the advert. */
    private FirstAdvertPresenter startSplash() throws InterruptedException {
        DisplayMetrics portrait = new DisplayMetrics();
        portrait.widthPixels = 1080;
        portrait.heightPixels = 1920;
        FirstAdvertPresenter presenter = new FirstAdvertPresenter(splashScreen, () -> portrait);
        presenter.start();
        long end = System.currentTimeMillis() + 10000;
        while (splash.isEmpty() && System.currentTimeMillis() < end) Thread.sleep(50);
        return presenter;
    }

    @Test
    public void splashPicksItsImageAndThePopUpShowsOnceADay() throws Exception {
        startSplash();
        assertEquals("https://cdn.example/img/ad_splash_9x16.png", splash.get(0));
        assertEquals("https://cdn.example/img/ad_pop.png", pop.get(0));

        PopUpListener first = new PopUpListener();
        new AdvertModule(first).startResolvePopAdvert();
        assertTrue(first.shown);
        assertEquals(5000, first.timeout);

        // the map screen records when it showed the advert; the same day it stays hidden
        AppSp.putLong("popTimeMillis", System.currentTimeMillis());
        PopUpListener again = new PopUpListener();
        new AdvertModule(again).startResolvePopAdvert();
        assertFalse(again.shown);
    }

    @Test
    public void aTapOnTheFetchedSplashAdvertOpensItsLink() throws Exception {
        startSplash().onAdvertClick();
        assertEquals("https://m.rentals.example/w/welcome.php", clicked.get(0));
    }

    @Test
    public void mapScreenAtHomeShowsThePopUpAdvertWithItsImage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // this version ran on the device before (a new process notes it anew), so the splash
        // screen fetches the adverts
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putInt("KEY_LAST_LAUNCH_VERSION", AppUtils.getCurrentVersionCode(app)).commit();
        Field initApp = AppSp.class.getDeclaredField("sInitApp");
        initApp.setAccessible(true);
        initApp.set(null, null);
        MapScreen.open();
        // the splash screen cached the pop-up's image; the map of China is on the device
        MapScreen.waitFor(() -> new File(AppSp.getString(AdvertModule.AD_POP, "")).isFile());
        MapManager.download("China");
        MapScreen.waitFor(() -> { MapScreen.idle(200); return MapManager.nativeGetDownloadedCount() > 0; });

        // the first fix, in Beijing: no footprint prompt at home, so the advert comes
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.90);
        fix.setLongitude(116.40);
        fix.setAccuracy(10);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locationManager).simulateLocation(fix);
        MapScreen.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PopAdvertDialog);
        PopAdvertDialog dialog = (PopAdvertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Bitmap image = ((BitmapDrawable) ((ImageView) dialog.findViewById(R.id.advert_img)).getDrawable()).getBitmap();
        assertEquals(16, image.getWidth());
        assertEquals(12, image.getHeight());
    }
}
