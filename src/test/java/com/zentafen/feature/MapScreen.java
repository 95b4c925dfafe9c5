package com.zentafen.feature;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.MwmApplication;
import com.zentafen.ui.activity.LoadingActivity;
import com.zentafen.util.OnceManager;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubs.server.StubServer;

/**
 * Test helper: the app started as a phone starts it (launcher, then the map screen, privacy
 * accepted on an earlier run), with the stand-in servers.
 */
public final class MapScreen {
    private MapScreen() {
    }

    private static ActivityController<MwmActivity> controller;

    /** The map screen's lifecycle, as the system drives it (pause, stop, new intents). */
    public static ActivityController<MwmActivity> controller() {
        return controller;
    }

    public static MwmActivity start() throws InterruptedException {
        MwmApplication app = MwmApplication.get();
        // a device has an id
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        StubServer.start();
        OnceManager.setShouldNotShowPrivacy(app);
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        Intent[] next = new Intent[1];
        await(() -> next[0] != null || (next[0] = shadowOf(loading).getNextStartedActivity()) != null);
        controller = Robolectric.buildActivity(MwmActivity.class, next[0]).setup();
        MwmActivity map = controller.get();
        await(map::isMapReady);
        assertNotNull(MwmActivity.getInstance());
        return map;
    }

    /** Runs the main looper (and lets background work go on) until the condition holds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // the looper's clock moves about as fast as the background work, up to 25 s
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(40);
        }
        assertTrue(condition.getAsBoolean());
    }
}
