package com.zentafen.feature.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import com.dralabex.module.common.sharepreference.AppSp;
import com.zentafen.bean.AdvertInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/**
 * J4 + J15: the splash screen fetches the adverts, picks the splash image for the screen's shape
 * and caches them; the map screen then shows the pop-up advert once a day with its timeout.
 */
@RunWith(RobolectricTestRunner.class)
public class AdvertTest {
    private final List<String> splash = new ArrayList<>();
    private final List<String> pop = new ArrayList<>();

    @Before
    public void setUp() {
        StubServer.start();
    }

    private final FirstAdvertPresenter.AdvertListener splashScreen = new FirstAdvertPresenter.AdvertListener() {
        @Override public void showView(boolean advertIsShow) { }
        @Override public void downLoadFirstAdvert(String url) { splash.add(url); }
        @Override public void downLoadPopAdvert(String url) { pop.add(url); }
        @Override public void advertOnClick(String url) { }
        @Override public void setAdvertInfo(AdvertInfo advertInfo) { }
        @Override public void getAdvertInfo(AdvertInfo advertInfo) { }
        @Override public void setFirstAdvertBitmap(Bitmap bitmap) { }
        @Override public void setAdvertTimeOut(long time_out) { }
        @Override public Context getAdvertContent() { return null; }
    };

    private static class MapScreen implements AdvertModule.PopAdvertModuleListener {
        Boolean shown;
        long timeout;
        @Override public void showAdvertView(boolean advertState) { shown = advertState; }
        @Override public void setAdvertInfo(AdvertInfo advertInfo) { }
        @Override public void setTimeout(long time_out) { timeout = time_out; }
    }

    @Test
    public void splashPicksItsImageAndThePopUpShowsOnceADay() throws Exception {
        DisplayMetrics portrait = new DisplayMetrics();
        portrait.widthPixels = 1080;
        portrait.heightPixels = 1920;
        new FirstAdvertPresenter(splashScreen, () -> portrait).start();
        long end = System.currentTimeMillis() + 10000;
        while (splash.isEmpty() && System.currentTimeMillis() < end) Thread.sleep(50);
        assertEquals("https://cdn.example/img/ad_splash_9x16.png", splash.get(0));
        assertEquals("https://cdn.example/img/ad_pop.png", pop.get(0));

        MapScreen first = new MapScreen();
        new AdvertModule(first).startResolvePopAdvert();
        assertTrue(first.shown);
        assertEquals(5000, first.timeout);

        // the map screen records when it showed the advert; the same day it stays hidden
        AppSp.putLong("popTimeMillis", System.currentTimeMillis());
        MapScreen again = new MapScreen();
        new AdvertModule(again).startResolvePopAdvert();
        assertFalse(again.shown);
    }
}
