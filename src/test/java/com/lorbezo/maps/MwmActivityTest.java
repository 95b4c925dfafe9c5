package com.lorbezo.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Process;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.dralabex.module.common.sharepreference.AppSp;
import com.lorbezo.maps.downloader.CountryItem;
import com.lorbezo.maps.widget.DownloadPromView;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.zentafen.ui.fragment.SettingFragment;
import com.zentafen.ui.fragment.WebViewBaseFragment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import com.dralabex.module.common.file.SDCardUtils;
import com.dralabex.supermap.utils.FlutterUtil;
import com.lorbezo.maps.navbar.view.NavItemImageButton;
import com.lorbezo.util.Constants;
import com.lorbezo.util.UiUtils;
import com.zentafen.ui.activity.LoadingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The main map screen. */
@RunWith(AppTestRunner.class)
public class MwmActivityTest {
    private ActivityController<MwmActivity> map;

    @Before
    public void setUp() {
        MapScreen.device();

    }

    @After
    public void tearDown() {
        if (map != null) map.pause().stop().destroy();
    }

    /** The launcher hands on to the map screen: the map with its bottom bar, the local file server, the common config for Flutter. */
    @Test
    public void theMapOpensWithItsBarTheLocalFileServerAndTheCommonConfig() throws Exception {
        Intent launch = MapScreen.launch();
        File www = new File(SDCardUtils.getDralabexSDCardDir(org.robolectric.RuntimeEnvironment.getApplication()), "DralabexMap");
        www.mkdirs();
        Files.write(new File(www, "hello.txt").toPath(), "local".getBytes(StandardCharsets.UTF_8));
        map = MapScreen.open(launch);
        MwmActivity activity = map.get();

        assertNotNull(activity.getMapInterface().getCameraPosition());
        // the bundled bar (no server config for the region yet): its image under one click area per entry
        FrameLayout bar = activity.findViewById(R.id.bar_container);
        MapScreen.waitFor(() -> bar.getChildCount() > 1);
        assertEquals(3, bar.getChildCount() - 1);
        assertTrue(bar.getChildAt(1) instanceof NavItemImageButton);

        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + Constants.NATIVE_PORT + "/hello.txt").openConnection(Proxy.NO_PROXY);
        try (InputStream in = c.getInputStream()) {
            assertEquals("local", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }

        MapScreen.waitFor(() -> FlutterUtil.getFlutterSharedPreferences(activity).contains("flutter.flutter_common_configs"));
        assertTrue(FlutterUtil.getFlutterSharedPreferences(activity).getString("flutter.flutter_common_configs", "").startsWith("{"));
    }

    /** The map screen fetches the travel-plan data on Wi-Fi only, and unpacks it. */
    @Test
    public void onWifiOnlyTheTravelPlanDataIsFetchedAndUnpacked() throws Exception {
        map = MapScreen.open();
        File plan = new File(Constants.DIST_DIR_POSTFIX, "plan.json");
        Thread.sleep(1000);
        MapScreen.idle(500);
        assertFalse(plan.exists());

        MapScreen.wifi();
        map.pause().resume();
        MapScreen.waitFor(() -> plan.length() > 0 && new File(Constants.DIST_DIR_POSTFIX, "index.html").exists());
        assertTrue(new String(Files.readAllBytes(plan.toPath()), StandardCharsets.UTF_8).contains("\"plans\""));
    }

    /** The map screen started before the engine (the app was killed and restored) restarts the app from its launcher. */
    @Test
    public void withoutTheEngineTheAppRestartsFromTheLauncher() {
        MwmActivity early = Robolectric.buildActivity(MwmActivity.class).create().get();
        AlarmManager alarms = (AlarmManager) early.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm restart = shadowOf(alarms).getNextScheduledAlarm();
        assertNotNull(restart);
        Intent start = shadowOf(restart.operation).getSavedIntent();
        assertEquals(LoadingActivity.class.getName(), start.getComponent().getClassName());
        assertEquals(2000, restart.getTriggerAtMs() - System.currentTimeMillis(), 500);
    }

    /** Back closes the page on top; on the bare map a first press warns and a second within 2 s leaves. */
    @Test
    public void backClosesThePageOnTopThenTwoQuickPressesLeave() {
        map = MapScreen.open();
        MwmActivity activity = map.get();
        activity.openWebViewFragment("https://m.rentals.example/page.html", "Page");
        MapScreen.idle(500);
        assertNotNull(MapScreen.shown(activity, WebViewBaseFragment.class));

        activity.onBackPressed();
        MapScreen.idle(500);
        assertNull(MapScreen.shown(activity, WebViewBaseFragment.class));
        assertNull(ShadowToast.getLatestToast());

        activity.onBackPressed();
        assertEquals(activity.getString(R.string.double_click_exit), ShadowToast.getTextOfLatestToast());
        MapScreen.idle(500);
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        activity.onBackPressed();
        MapScreen.idle(300);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        ShadowProcess.clearKilledProcesses();
    }

    /** The traffic button turns live traffic on where the server has it (and remembers it), and tells where there is none. */
    @Test
    public void trafficTurnsOnWhereTheServerHasIt() {
        map = MapScreen.open();
        MwmActivity activity = map.get();
        MapboxMap mapbox = activity.getMapInterface().getMapCtrl();
        View traffic = activity.findViewById(R.id.btn_traffic);

        mapbox.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(13.75, 100.5), 10));
        MapScreen.idle(500);
        traffic.performClick();
        MapScreen.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.toast_road_condition_not_available), ShadowToast.getTextOfLatestToast());
        assertFalse(traffic.isSelected());

        mapbox.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(35.68, 139.65), 10));
        MapScreen.idle(500);
        traffic.performClick();
        MapScreen.waitFor(traffic::isSelected);
        assertTrue(AppSp.getBoolean("REAL_TIME_TRAFFIC_SWITCH", false));
        traffic.performClick();
        assertFalse(traffic.isSelected());
        assertFalse(AppSp.getBoolean("REAL_TIME_TRAFFIC_SWITCH", true));
    }

    /** The zoom buttons step the map's zoom, and the scale label follows. */
    @Test
    public void zoomButtonsStepTheZoomAndTheScaleFollows() {
        map = MapScreen.open();
        MwmActivity activity = map.get();
        MapboxMap mapbox = activity.getMapInterface().getMapCtrl();
        mapbox.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(35.68, 139.65), 10));
        MapScreen.idle(500);
        TextView scale = activity.findViewById(R.id.scale_text);

        activity.findViewById(R.id.map_button_plus).performClick();
        MapScreen.idle(1000);
        assertEquals(11, mapbox.getCameraPosition().zoom, 0.01);
        String closer = scale.getText().toString();
        activity.findViewById(R.id.map_button_minus).performClick();
        MapScreen.idle(1000);
        assertEquals(10, mapbox.getCameraPosition().zoom, 0.01);
        String farther = scale.getText().toString();
        assertTrue(closer + " / " + farther, closer.endsWith(" km") && farther.endsWith(" km"));
        assertTrue(closer + " / " + farther, Integer.parseInt(farther.split(" ")[0]) > Integer.parseInt(closer.split(" ")[0]));
    }

    /** The "more" menu opens the settings and the download manager. */
    @Test
    public void theMoreMenuOpensSettingsAndDownloads() {
        map = MapScreen.open();
        MwmActivity activity = map.get();
        View more = activity.findViewById(R.id.map_more);
        // the button away from the window's left edge
        more.setTranslationX(100);
        more.performClick();
        PopupWindow menu = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        // the menu stands at the button's window x and left, less the system bars
        int[] at = new int[2];
        more.getLocationInWindow(at);
        int bars = UiUtils.getVirtualKeyBoardWidth(activity) + UiUtils.getStatusBarHeight(activity);
        assertEquals(at[0] + more.getLeft() - bars, ((WindowManager.LayoutParams) menu.getContentView().getRootView().getLayoutParams()).x);
        menu.getContentView().findViewById(R.id.setting).performClick();
        MapScreen.idle(500);
        assertNotNull(MapScreen.shown(activity, SettingFragment.class));
    }

    /** Street view opens the street-view page at the map's centre. */
    @Test
    public void streetViewOpensAtTheMapCentre() {
        map = MapScreen.open();
        MwmActivity activity = map.get();
        activity.getMapInterface().getMapCtrl().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(35.5, 139.5), 13));
        MapScreen.idle(500);
        activity.findViewById(R.id.street_view).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.street_center).getVisibility());
        MapScreen.idle(1000);
        WebViewBaseFragment page = MapScreen.shown(activity, WebViewBaseFragment.class);
        assertNotNull(page);
        String url = page.getArguments().getString("url");
        assertTrue(url, url.startsWith("https://m.rentals.example/app_apis/maps/street_view/index.html?"));
        assertTrue(url, url.contains("lat=35.5") && url.contains("lng=139.5") && url.contains("zoom=13"));
        assertEquals(View.GONE, activity.findViewById(R.id.street_center).getVisibility());
    }

    /** A country without its map offers the map at the second camera stop there (zoom 10 up), and downloads it on a tap. */
    @Test
    public void aCountryWithoutItsMapOffersItAndDownloadsIt() {
        map = MapScreen.open();
        MwmActivity activity = map.get();
        MapboxMap mapbox = activity.getMapInterface().getMapCtrl();
        DownloadPromView prompt = activity.findViewById(R.id.download_prom_view);
        // two stops in the country (a first stop there offers nothing yet)
        mapbox.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(35.68, 139.65), 11), 200);
        MapScreen.idle(1000);
        MapScreen.waitFor(() -> { MapScreen.idle(100); return true; });
        assertEquals(0, prompt.getChildCount());
        mapbox.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(35.6, 139.7), 11), 200);
        MapScreen.waitFor(() -> { MapScreen.idle(100); return prompt.getChildCount() == 1; });
        assertEquals(1, prompt.getChildAt(0).getTag());

        // on Wi-Fi a tap downloads at once, the prompt showing the progress until the map is there
        MapScreen.wifi();
        prompt.getChildAt(0).performClick();
        assertEquals(3, prompt.getChildAt(0).getTag());
        TextView name = prompt.getChildAt(0).findViewById(R.id.tv_name);
        assertEquals("Japan, Kanto" + activity.getString(R.string.map_name), name.getText().toString());
        MapScreen.idle(600);
        assertTrue(((TextView) prompt.getChildAt(0).findViewById(R.id.tv_process)).getText().toString().endsWith("%"));
        MapScreen.waitFor(() -> { MapScreen.idle(200); return CountryItem.fill("Japan_Kanto").isOnDisk(); });
        MapScreen.idle(200);
        assertEquals(0, prompt.getChildCount());
    }
}
