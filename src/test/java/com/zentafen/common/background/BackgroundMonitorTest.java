package com.zentafen.common.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.lorbezo.maps.MwmApplication;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * The app is in the background 800 ms after its last screen stops, unless a screen comes
 * back before; the callbacks hear each change once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MwmApplication.class)
public class BackgroundMonitorTest {

    /** A new process starts in the background with no listeners (Robolectric keeps the enum). */
    @Before
    public void setUp() {
        BackgroundMonitor monitor = BackgroundMonitor.getInstance();
        ReflectionHelpers.setField(monitor, "foreground", false);
        ReflectionHelpers.setField(monitor, "paused", false);
        ((Set<?>) ReflectionHelpers.getField(monitor, "callbacks")).clear();
    }

    @Test
    public void backgroundIsReportedOnlyWhenNoScreenComesBack() {
        List<Boolean> toggles = new ArrayList<>();
        BackgroundMonitor monitor = BackgroundMonitor.getInstance();
        monitor.registerCallback(toggles::add);

        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        assertFalse(monitor.isBackground());
        assertEquals(List.of(false), toggles);

        // a second screen replaces the first: no change
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        first.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of(false), toggles);
        assertEquals(second.get(), monitor.getLastShownActivity());

        // the last screen stops and nothing comes back within 800 ms
        second.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertFalse(monitor.isBackground());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(monitor.isBackground());
        assertEquals(List.of(false, true), toggles);
    }
}
