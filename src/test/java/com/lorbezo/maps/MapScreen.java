package com.lorbezo.maps;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

import com.zentafen.ui.activity.LoadingActivity;
import com.zentafen.util.OnceManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

/**
 * The map screen as the program opens it: the launcher's start chain (the privacy terms agreed on
 * an earlier run), then the map screen it hands on to, shown until its map is ready.
 */
final class MapScreen {
    private MapScreen() {
    }

    /** The device and the servers: call before the app's code runs in a test. */
    static void device() {
        StubServer.start();
        // every device has one; the app derives its id from it
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID,
                "9774d56d682e549c");
        // and free storage: 8 GB
        ShadowStatFs.registerStats("/", 2_000_000, 2_000_000, 2_000_000);
        // and the system settings app with its location page
        ResolveInfo settings = new ResolveInfo();
        settings.activityInfo = new ActivityInfo();
        settings.activityInfo.packageName = "com.android.settings";
        settings.activityInfo.name = "com.android.settings.LocationSettings";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), settings);
    }

    /** The device joins a Wi-Fi network (the system tells the apps). */
    static void wifi() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The intent the launcher starts the map screen with. */
    static Intent launch() {
        device();
        Application app = RuntimeEnvironment.getApplication();
        OnceManager.setShouldNotShowPrivacy(app);
        ActivityController<LoadingActivity> loading = Robolectric.buildActivity(LoadingActivity.class).setup();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(loading.get()).getNextStartedActivity()) != null);
        assertNotNull(next[0]);
        return next[0];
    }

    static ActivityController<MwmActivity> open() {
        return open(launch());
    }

    static ActivityController<MwmActivity> open(Intent intent) {
        ActivityController<MwmActivity> map = Robolectric.buildActivity(MwmActivity.class, intent).setup();
        waitFor(() -> map.get().isMapReady());
        idle(1000);
        return map;
    }

    /** The page of that class shown over the map, or null. */
    static <T extends Fragment> T shown(MwmActivity activity, Class<T> page) {
        Fragment f = activity.getFragment(page);
        return page.isInstance(f) ? page.cast(f) : null;
    }

    /** Runs the main looper's clock forward by ms. */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Idles the main looper until the condition holds (background threads post to it), at most 20 s. */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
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
}
