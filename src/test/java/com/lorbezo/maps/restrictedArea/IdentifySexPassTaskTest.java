package com.lorbezo.maps.restrictedArea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dralabex.module.common.LibCommonCtx;
import com.dralabex.module.common.network.UrlConstants;
import com.dralabex.module.common.sharepreference.AppSp;
import com.lorbezo.maps.settings.ShowResctrictEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer;

/**
 * 600 ms after the map is ready the app asks the server whether the restricted-area feature
 * is open for this user agent; an open answer turns the feature on and tells the map screen.
 */
@RunWith(RobolectricTestRunner.class)
public class IdentifySexPassTaskTest {
    private final List<ShowResctrictEvent> events = new ArrayList<>();

    @Subscribe
    public void onEvent(ShowResctrictEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        StubServer.start();
        LibCommonCtx.initDralabexMapCtx(RuntimeEnvironment.getApplication(), () -> 1);
        com.dralabex.account.login.utils.Constants.setApplication(RuntimeEnvironment.getApplication());
        AppSp.init();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    private void runCheck(String userAgent) throws InterruptedException {
        UrlConstants.Config.USER_AGENT = userAgent;
        new IdentifySexPassTask().run();
        long end = System.currentTimeMillis() + 10000;
        while (!AppSp.contains("travel_restrict_show") && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void openAnswerTurnsTheFeatureOnAndTellsTheMap() throws Exception {
        runCheck("ZZCAndroid/test (Android) LNG/zh MUID/1");

        assertTrue(AppSp.getBoolean("travel_restrict_show", false));
        assertTrue(AppSp.getBoolean("travel_restrict", false));
        assertEquals(1, events.size());
        assertTrue(events.get(0).isShow());
    }

    @Test
    public void closedAnswerHidesTheFeatureUntilAnOpenOne() throws Exception {
        runCheck("ZZCAndroid/test (Android) LNG/en MUID/1");

        assertTrue(AppSp.contains("travel_restrict_show"));
        assertFalse(AppSp.getBoolean("travel_restrict_show", true));
        assertFalse(AppSp.contains("travel_restrict"));
        assertTrue(events.isEmpty());
    }
}
