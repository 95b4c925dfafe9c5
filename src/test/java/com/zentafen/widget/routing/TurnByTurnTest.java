package com.zentafen.widget.routing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import androidx.appcompat.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dralabex.map.MapFramework;
import com.dralabex.map.onlinemap.navigation.NavigationFragment;
import com.lorbezo.maps.AppTestRunner;
import com.lorbezo.maps.MapScreen;
import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.R;
import com.lorbezo.maps.bookmarks.data.MapObject;
import com.lorbezo.maps.downloader.CountryItem;
import com.lorbezo.maps.downloader.MapManager;
import com.lorbezo.maps.routing.RouteCameraInfo;
import com.lorbezo.maps.routing.RoutingController;
import com.zentafen.widget.routing.ui.PlaningLoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import engine.ShadowFramework;

/**
 * Turn-by-turn guidance: once started, the navigation panel shows the next turn and its
 * distance, a speed camera ahead shows the speed in the country's unit, and guidance ends at the
 * destination.
 */
@RunWith(AppTestRunner.class)
public class TurnByTurnTest {

    private static void fixAt(double lat, double lon) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setAccuracy(5);
        fix.setSpeed(10);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        LocationManager system = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(system).simulateLocation(fix);
    }

    /** Guidance from near the Grand Palace to Siam Paragon, started as a driver starts it; its page. */
    private NavigationFragment navigating() {
        return navigating(13.7465, 100.4927, new MapObject.Poi("Siam Paragon", 13.7462, 100.5347, ""));
    }

    /** Guidance from there to the end, started as a driver starts it; its page. */
    private NavigationFragment navigating(double lat, double lon, MapObject end) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        MwmActivity map = MapScreen.open().get();
        fixAt(lat, lon);
        MapScreen.idle(500);
        // the map of the place was downloaded earlier
        String country = MapManager.nativeFindCountry(lat, lon);
        MapManager.nativeDownload(country);
        for (int i = 0; i < 50 && !CountryItem.fill(country).isOnDisk(); i++) {
            MapScreen.idle(200);
        }
        NavigationFragment.startRouting(map, new MapObject.MyPosition(lat, lon), end, map, RoutingController.TYPE_VEHICLE);
        MapScreen.waitFor(() -> MapScreen.page(map, NavigationFragment.class) != null);
        NavigationFragment page = MapScreen.page(map, NavigationFragment.class);
        MapScreen.waitFor(() -> RoutingController.get().isBuiltSuccessful());
        MapScreen.idle(500);

        page.requireView().findViewById(R.id.routing_switcher).findViewById(R.id.navigation).performClick();
        MapScreen.idle(500);
        // the disclaimer, once
        android.app.Dialog shown = ShadowDialog.getLatestDialog();
        if (shown instanceof AlertDialog && shown.isShowing()) {
            ((AlertDialog) shown).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        MapScreen.idle(500);
        // the device's speech engine reports ready
        MapScreen.waitFor(() -> ShadowTextToSpeech.getLastTextToSpeechInstance() != null);
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        MapScreen.waitFor(() -> RoutingController.get().isNavigating());
        return page;
    }

    @Test
    public void startedNavigationShowsTheNextTurnAndItsDistance() {
        NavigationFragment page = navigating();
        // about 290 m before the corner where the road turns south to the destination
        fixAt(13.7466, 100.5320);
        MapScreen.idle(1000);
        View panel = page.requireView().findViewById(R.id.nav_base_layout);
        MapScreen.waitFor(panel::isShown);
        TextView toTurn = panel.findViewById(R.id.routing_turn_view).findViewById(R.id.tv__turn_distance);
        MapScreen.waitFor(() -> toTurn.getText().length() > 0);
        // the distance in steps of 50 m, and no turn follows that one
        assertEquals("250 m", toTurn.getText().toString());
        assertFalse(panel.findViewById(R.id.routing_next_turn_view).isShown());
    }

    /** A fix on the way, then none: the panel shows that the GPS signal is weak. */
    @Test
    public void noFixForAWhileShowsThatTheGpsIsWeak() throws InterruptedException {
        NavigationFragment page = navigating();
        View weak = page.requireView().findViewById(R.id.iv_nav_gps_weak);
        fixAt(13.7465, 100.4940);
        MapScreen.waitFor(() -> weak.getVisibility() == View.GONE);
        // the first check, at once after that fix
        MapScreen.idle(5000);
        MapScreen.await(weak::isShown);
    }

    /** The engine with a speed camera ahead near Tokyo Tower (limit 60 km/h), passed at 50 km/h. */
    @Implements(className = "com.lorbezo.maps.Framework")
    public static class CameraAhead extends ShadowFramework {
        @Implementation
        protected static RouteCameraInfo nativeGetRouteCameraInfo() {
            return new RouteCameraInfo(1, RouteCameraInfo.TCamPoint, 60, 50, "200", "m", 35.66, 139.75, true, false, true);
        }
    }

    /** Japan drives in km/h: the camera panel shows the speed so. */
    @Test
    @Config(shadows = CameraAhead.class)
    public void aSpeedCameraInJapanShowsTheSpeedInKilometresPerHour() {
        NavigationFragment page = navigating(35.6812, 139.7671, new MapObject.Poi("Tokyo Tower", 35.6586, 139.7454, ""));
        fixAt(35.6700, 139.7560);
        View camera = page.requireView().findViewById(R.id.routing_camera_view);
        TextView speed = camera.findViewById(R.id.speed_cur);
        MapScreen.waitFor(() -> camera.isShown() && speed.getText().length() > 0);
        assertEquals("50", speed.getText().toString());
        assertEquals("km/h", ((TextView) camera.findViewById(R.id.cur_speed_unit)).getText().toString());
    }

    /** A route planned afresh on the way shows so for 3 s; the closed notice no longer listens for plans. */
    @Test
    public void theNoticeOfARebuiltRouteClosesAndStopsListening() {
        navigating();
        // the engine plans the route afresh
        MapFramework.nativeRebuildRoute(0);
        MapScreen.idle(500);
        PopupWindow notice = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(notice instanceof PlaningLoadingDialog && notice.isShowing());
        MapScreen.idle(3000);
        assertFalse(notice.isShowing());
        assertFalse(EventBus.getDefault().isRegistered(notice));
    }

    @Test
    public void reachingTheDestinationEndsGuidance() {
        NavigationFragment page = navigating();
        fixAt(13.7462, 100.5347);
        MapScreen.waitFor(() -> !page.isAdded());
        assertFalse(RoutingController.get().isNavigating());
    }
}
