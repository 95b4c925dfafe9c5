package com.lorbezo.maps;

import static org.junit.Assert.assertEquals;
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
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dralabex.account.login.activities.PwdLoginActivity;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;

import com.zentafen.ui.activity.LoadingActivity;
import com.zentafen.util.OnceManager;
import com.zentafen.widget.search.SearchFragment;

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
public final class MapScreen {
    private MapScreen() {
    }

    /** The device and the servers: call before the app's code runs in a test. */
    public static void device() {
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
    public static void wifi() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The stub server's test user signs in on the password page. */
    public static void signIn() {
        Application app = RuntimeEnvironment.getApplication();
        PwdLoginActivity pwd = Robolectric.buildActivity(PwdLoginActivity.class, PwdLoginActivity.getIntent(app, "")).setup().get();
        ((EditText) pwd.findViewById(com.dralabex.account.R.id.et_account)).setText("13800138000");
        ((EditText) pwd.findViewById(com.dralabex.account.R.id.et_password)).setText("stub-password");
        pwd.findViewById(com.dralabex.account.R.id.btn_login).performClick();
        waitFor(pwd::isFinishing);
    }

    /** The intent the launcher starts the map screen with. */
    public static Intent launch() {
        device();
        Application app = RuntimeEnvironment.getApplication();
        OnceManager.setShouldNotShowPrivacy(app);
        ActivityController<LoadingActivity> loading = Robolectric.buildActivity(LoadingActivity.class).setup();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(loading.get()).getNextStartedActivity()) != null);
        assertEquals(MwmActivity.class.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    public static ActivityController<MwmActivity> open() {
        return open(launch());
    }

    public static ActivityController<MwmActivity> open(Intent intent) {
        ActivityController<MwmActivity> map = Robolectric.buildActivity(MwmActivity.class, intent).setup();
        waitFor(() -> map.get().isMapReady());
        assertNotNull(MwmActivity.getInstance());
        idle(1000);
        return map;
    }

    /** The page of that class shown over the map, or null. */
    public static <T extends Fragment> T shown(MwmActivity activity, Class<T> page) {
        Fragment f = activity.getFragment(page);
        return page.isInstance(f) ? page.cast(f) : null;
    }

    /** The shown page of that type, also inside the dialogs that the map screen opens pages in. */
    public static <T extends Fragment> T page(FragmentActivity activity, Class<T> type) {
        return page(activity.getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T page(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && fragment.isAdded()) {
                return type.cast(fragment);
            }
            T child = page(fragment.getChildFragmentManager(), type);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** Runs the main looper's clock forward by ms. */
    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Idles the main looper until the condition holds (background threads post to it), at most 30 s. */
    public static void waitFor(BooleanSupplier condition) {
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

    /** Runs the main looper (and lets background work go on) until the condition holds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // the looper's clock moves about as fast as the background work, up to 45 s
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(40);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Over that place at that zoom, the map's search for those words: its results, once there are that many rows, laid out on a phone's screen. */
    public static RecyclerView search(MwmActivity map, LatLng over, int zoom, String words, int rows) {
        map.getMapInterface().getMapCtrl().moveCamera(CameraUpdateFactory.newLatLngZoom(over, zoom));
        idle(1000);
        map.findViewById(R.id.zzc_poi).performClick();
        idle(500);
        SearchFragment search = page(map, SearchFragment.class);
        ((EditText) search.getView().findViewById(R.id.query)).setText(words);
        idle(1500);
        RecyclerView results = search.getView().findViewById(R.id.search_result_rcv);
        waitFor(() -> results.getAdapter().getItemCount() >= rows);
        results.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        results.layout(0, 0, 1080, 1920);
        return results;
    }

    /** Over that place at zoom 13, the map's search for those words, and a tap on the place found (its row stands below the suggested cities to search in). */
    public static void pickPlace(MwmActivity map, LatLng over, String words) {
        RecyclerView results = search(map, over, 13, words, 1);
        results.findViewHolderForAdapterPosition(results.getAdapter().getItemCount() - 1).itemView.performClick();
    }
}
