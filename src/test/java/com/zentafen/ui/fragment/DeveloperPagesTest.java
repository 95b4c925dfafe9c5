package com.zentafen.ui.fragment;

import static com.lorbezo.maps.MapScreen.idle;
import static com.lorbezo.maps.MapScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.location.Location;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;

import com.dralabex.map.onlinemap.navigation.NavigationFragment;
import com.dralabex.sdk.TTMapView;
import com.lorbezo.maps.AppTestRunner;
import com.lorbezo.maps.MapScreen;
import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.R;
import com.lorbezo.maps.bookmarks.data.MapObject;
import com.lorbezo.maps.downloader.CountryItem;
import com.lorbezo.maps.downloader.MapManager;
import com.lorbezo.maps.location.LocationHelper;
import com.lorbezo.maps.routing.RoutingController;
import com.mapbox.mapboxsdk.annotations.Polyline;
import com.dralabex.module.common.sharepreference.AppSp;
import com.zentafen.feature.config.search.SearchConfigFragment;
import com.zentafen.ui.activity.QRCodeActivity;
import com.zentafen.ui.fragment.navigation.UserNavFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

/** The hidden developer pages: the config page, track replay and the debug overlay. */
@RunWith(AppTestRunner.class)
public class DeveloperPagesTest {

    /** Map, "more", settings, about, then five quick taps on the version open the config page. */
    private static ConfigFragment openConfig(MwmActivity map) {
        map.findViewById(R.id.map_more).performClick();
        PopupWindow menu = shadowOf(map.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.setting).performClick();
        idle(500);
        MapScreen.page(map, SettingFragment.class).getView().findViewById(R.id.tvAboutUs).performClick();
        idle(500);
        View version = MapScreen.page(map, AboutFragment.class).getView().findViewById(R.id.version_layout);
        for (int i = 0; i < 5; i++) {
            version.performClick();
            idle(50);
        }
        idle(500);
        ConfigFragment config = MapScreen.page(map, ConfigFragment.class);
        assertNotNull(config);
        return config;
    }

    @Test
    public void fiveTapsOnTheVersionOpenTheConfigWithItsAppInfo() {
        MwmActivity map = MapScreen.open().get();
        ConfigFragment config = openConfig(map);
        config.getView().findViewById(R.id.tv_app_info).performClick();
        idle(500);
        assertNotNull(MapScreen.page(map, com.zentafen.feature.config.AppInfoFragment.class));
    }

    @Test
    public void theConfigPageStoresASwitchOpensTypedAndScannedUrlsAndSavesTheSearchConfig() {
        MwmActivity map = MapScreen.open().get();
        View config = openConfig(map).getView();
        // a debug switch is stored under the key that the database deployment reads
        ((CompoundButton) config.findViewById(R.id.sw_dont_delete_db)).setChecked(true);
        assertTrue(AppSp.getBoolean("KEY_DONT_DELETE_DB", false));

        // a typed URL opens in the plain web view
        ((EditText) config.findViewById(R.id.etUrl)).setText("http://localhost/typed.html");
        config.findViewById(R.id.btnOpen).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        idle(500);
        WebView web = MapScreen.page(map, TestNormalFragment.class).getView().findViewById(R.id.privacyWebview);
        assertEquals("http://localhost/typed.html", shadowOf(web).getLastLoadedUrl());
        map.onBackPressed();
        idle(500);

        // the scanner's result opens as a web page
        config.findViewById(R.id.btnQRCode).performClick();
        Intent scan = shadowOf(map).getNextStartedActivityForResult().intent;
        assertEquals(QRCodeActivity.class.getName(), scan.getComponent().getClassName());
        shadowOf(map).receiveResult(scan, Activity.RESULT_OK, new Intent().setData(Uri.parse("http://localhost/scanned.html")));
        idle(500);
        assertEquals("http://localhost/scanned.html",
                MapScreen.page(map, WebViewBaseFragment.class).requireArguments().getString("url"));
        map.onBackPressed();
        idle(500);

        // an edited search setting is saved, and the editor shows it when opened again
        config.findViewById(R.id.tv_search_config).performClick();
        waitFor(() -> searchSetting(map) != null);
        searchSetting(map).setText("77");
        MapScreen.page(map, SearchConfigFragment.class).getView().findViewById(R.id.topbar_text_btn).performClick();
        waitFor(() -> MapScreen.page(map, SearchConfigFragment.class) == null);
        config.findViewById(R.id.tv_search_config).performClick();
        waitFor(() -> searchSetting(map) != null);
        assertEquals("77", searchSetting(map).getText().toString());
    }

    @Test
    public void aTypedMapLinkWithDecimalCommasShowsTheMap() {
        MwmActivity map = MapScreen.open().get();
        View config = openConfig(map).getView();
        ((EditText) config.findViewById(R.id.etUrl)).setText("tantumap://poi?lat=13,7527&lng=100,5047&cn_name=痣姐餐厅");
        config.findViewById(R.id.btnOpen).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        idle(500);
        assertNull(MapScreen.page(map, ConfigFragment.class));
    }

    @Test
    public void theSearchConfigTakesADecimalInAWholeNumberFieldAndSharesItsFileAsContent() {
        MwmActivity map = MapScreen.open().get();
        openConfig(map).getView().findViewById(R.id.tv_search_config).performClick();
        waitFor(() -> searchSetting(map) != null);
        searchSetting(map).setText("7.5");
        MapScreen.page(map, SearchConfigFragment.class).getView().findViewById(R.id.btn_generate_file).performClick();
        Intent share = shadowOf(map).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
    }

    /** The search-config editor's first value field (cat_search_cut_limit), once it is built. */
    private static EditText searchSetting(MwmActivity map) {
        SearchConfigFragment editor = MapScreen.page(map, SearchConfigFragment.class);
        ViewGroup content = editor == null ? null : editor.getView().findViewById(R.id.content_layout);
        if (content == null || content.getChildCount() < 2) {
            return null;
        }
        return (EditText) ((ViewGroup) ((ViewGroup) content.getChildAt(1)).getChildAt(0)).getChildAt(1);
    }

    @Test
    public void theUserTrackButtonListsTracksToReplay() {
        MwmActivity map = MapScreen.open().get();
        View button = map.findViewById(R.id.fl_user_nav);
        assertEquals(View.GONE, button.getVisibility());
        ((CompoundButton) openConfig(map).getView().findViewById(R.id.sw_user_nav)).setChecked(true);
        assertEquals(View.VISIBLE, button.getVisibility());
        map.findViewById(R.id.btn_user_nav).performClick();
        idle(500);
        UserNavFragment tracks = MapScreen.page(map, UserNavFragment.class);
        assertNotNull(tracks);
        Spinner users = tracks.getView().findViewById(R.id.frag_sp_nav_id);
        RecyclerView list = tracks.getView().findViewById(R.id.frag_rv_nav);
        waitFor(() -> users.getCount() > 0 && list.getAdapter().getItemCount() > 0);

        // the user has the map of the track's place
        downloadMapAt(13.7456, 100.5341);
        // a tap on the first track draws it, and start plans its route
        idle(500);
        View row = list.getChildAt(0);
        tap(list, row.getLeft() + row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f);
        List<Polyline> lines = new ArrayList<>();
        ((TTMapView) tracks.getView().findViewById(R.id.map)).getMapView().getMapAsync(m -> lines.addAll(m.getPolylines()));
        assertEquals(1, lines.size());
        assertEquals(3, lines.get(0).getPoints().size());
        tracks.getView().findViewById(R.id.frag_btn_start).performClick();
        idle(1000);
        NavigationFragment plan = MapScreen.page(map, NavigationFragment.class);
        assertNotNull(plan);
        waitFor(() -> RoutingController.get().isBuiltSuccessful());
        idle(500);
        startSimulatedNavigation(plan);
        // the track's second fix comes two minutes (its recorded gap) later: the position moves there
        idle(121000);
        assertEquals(13.7441, LocationHelper.get().getMyPosition().getLat(), 1e-6);
        assertTrue(((TextView) map.findViewById(R.id.tv_user_nav)).getText().toString().startsWith("50.0%"));
    }

    /** Start on the planned route, at the simulation speed offered first, past the disclaimer and once the voice is ready. */
    private static void startSimulatedNavigation(NavigationFragment plan) {
        plan.requireView().findViewById(R.id.navigation).performClick();
        idle(500);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(500);
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof androidx.appcompat.app.AlertDialog && d.isShowing()) {
                // the disclaimer
                ((androidx.appcompat.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            }
        }
        idle(500);
        waitFor(() -> ShadowTextToSpeech.getLastTextToSpeechInstance() != null);
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        waitFor(() -> RoutingController.get().isNavigating());
    }

    private static NavigationFragment planWatPhoToSiam(MwmActivity map) {
        downloadMapAt(13.7465, 100.4927);
        NavigationFragment.startRouting(map, new MapObject.Poi("Wat Pho", 13.7465, 100.4927, ""),
                new MapObject.Poi("Siam Paragon", 13.7462, 100.5347, ""), map, RoutingController.TYPE_VEHICLE);
        waitFor(() -> MapScreen.page(map, NavigationFragment.class) != null);
        NavigationFragment plan = MapScreen.page(map, NavigationFragment.class);
        waitFor(() -> RoutingController.get().isBuiltSuccessful());
        idle(500);
        return plan;
    }

    private static void downloadMapAt(double lat, double lon) {
        String country = MapManager.nativeFindCountry(lat, lon);
        MapManager.nativeDownload(country);
        for (int i = 0; i < 50 && !CountryItem.fill(country).isOnDisk(); i++) {
            idle(200);
        }
    }

    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void withTheSimulateSwitchTheEngineDrivesAlongThePlannedRoute() {
        MwmActivity map = MapScreen.open().get();
        ((CompoundButton) openConfig(map).getView().findViewById(R.id.sw_simulate_navigation)).setChecked(true);
        map.onBackPressed();
        idle(500);
        startSimulatedNavigation(planWatPhoToSiam(map));
        Location start = LocationHelper.get().getMyPositionOnRoute();
        // 40 ms a frame, 8 m each: 400 m in two seconds
        idle(2000);
        Location now = LocationHelper.get().getMyPositionOnRoute();
        assertEquals(400, start.distanceTo(now), 100);
    }

    @Test
    public void theDebugOverlaysRecordedDriveIsReplayedInASimulatedNavigation() {
        MwmActivity map = MapScreen.open().get();
        View config = openConfig(map).getView();
        ((CompoundButton) config.findViewById(R.id.sw_navigation_debug)).setChecked(true);
        ((CompoundButton) config.findViewById(R.id.sw_simulate_navigation)).setChecked(true);
        map.onBackPressed();
        idle(500);
        ((CompoundButton) map.findViewById(R.id.sw_navigation_debug_sim)).setChecked(true);
        startSimulatedNavigation(planWatPhoToSiam(map));
        // the records come at their recorded gaps; the last only ends the drive
        idle(1500);
        assertEquals(100.4935, LocationHelper.get().getMyPosition().getLon(), 1e-5);
        idle(5000);
        assertEquals(100.4944, LocationHelper.get().getMyPosition().getLon(), 1e-5);
    }

    @Test
    public void theNavigationDebugSwitchShowsTheOverlay() {
        MwmActivity map = MapScreen.open().get();
        View overlay = map.findViewById(R.id.layout_navigation_debug_view);
        assertEquals(View.GONE, overlay.getVisibility());
        ((CompoundButton) openConfig(map).getView().findViewById(R.id.sw_navigation_debug)).setChecked(true);
        assertEquals(View.VISIBLE, overlay.getVisibility());
    }
}
