package com.lorbezo.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvator.library.provider.LocationProcessPreferenceProvider;
import com.lorbezo.maps.dialog.PermissionDialog;
import com.lorbezo.maps.location.LocationHelper;
import com.mapbox.mapboxsdk.camera.CameraPosition;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The user's position on the map screen. */
@RunWith(AppTestRunner.class)
public class MapLocationTest {
    private ActivityController<MwmActivity> map;
    private Application app;
    private LocationManager locationManager;

    @Before
    public void setUp() {
        MapScreen.device();
        app = RuntimeEnvironment.getApplication();
        locationManager = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
    }

    @After
    public void tearDown() {
        if (map != null) map.pause().stop().destroy();
    }

    private static Location fix(double lat, double lng) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAccuracy(10);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return fix;
    }

    /** The first fix abroad flies the map there with a welcome, and keeps the region for the footprints. */
    @Test
    public void theFirstFixAbroadFliesThereAndKeepsTheRegion() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        map = MapScreen.open();
        MwmActivity activity = map.get();
        MapScreen.waitFor(() -> LocationHelper.get().isLocationActive());

        shadowOf(locationManager).simulateLocation(fix(35.68, 139.65));
        MapScreen.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Welcome to Japan!", ShadowToast.getTextOfLatestToast());
        MapScreen.idle(3000);
        CameraPosition camera = activity.getMapInterface().getCameraPosition();
        assertEquals(35.68, camera.target.getLatitude(), 0.001);
        assertEquals(139.65, camera.target.getLongitude(), 0.001);
        assertEquals(15, camera.zoom, 0.01);
        MapScreen.waitFor(() -> LocationProcessPreferenceProvider.getIntValue("KEY_LAST_REGION_ID_INT", -1) == 10071);
        assertEquals(35.68, LocationHelper.get().getLastLocation().getLatitude(), 0.001);
    }

    /** "My location" without the permission explains it, asks for it, restarts location once granted, and asks to turn GPS on. */
    @Test
    public void myLocationAsksForThePermissionThenForGps() {
        // GPS is off on this device
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        map = MapScreen.open();
        MwmActivity activity = map.get();
        // the silent check at the start asks nothing
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof PermissionDialog));

        activity.findViewById(R.id.location).performClick();
        MapScreen.idle(100);
        Dialog explain = ShadowDialog.getLatestDialog();
        assertTrue(explain instanceof PermissionDialog);
        assertTrue(explain.isShowing());
        explain.dismiss();
        MapScreen.idle(100);
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked[0]);
        shadowOf(app).grantPermissions(asked);
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, asked,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        MapScreen.idle(100);
        // from Android 11 the background permission is asked on its own
        String[] background = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.ACCESS_BACKGROUND_LOCATION, background[0]);
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, background,
                new int[] {PackageManager.PERMISSION_DENIED});
        MapScreen.waitFor(() -> LocationHelper.get().isLocationActive());

        // GPS is off: the prompt to its settings, and the map goes to the default place
        MapScreen.waitFor(() -> ShadowDialog.getLatestDialog() != explain);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.location_is_disabled_long_text), message.getText().toString());
        MapScreen.idle(3000);
        assertEquals(22.31, activity.getMapInterface().getCameraPosition().target.getLatitude(), 0.01);
    }

    /** "My location" refused: the map offers the app's settings page, which the button opens. */
    @Test
    public void myLocationRefusedOffersTheAppSettings() {
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        map = MapScreen.open();
        MwmActivity activity = map.get();
        activity.findViewById(R.id.location).performClick();
        MapScreen.idle(100);
        ShadowDialog.getLatestDialog().dismiss();
        MapScreen.idle(100);
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, asked,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        MapScreen.idle(100);
        String[] background = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, background,
                new int[] {PackageManager.PERMISSION_DENIED});
        MapScreen.idle(100);

        Dialog refused = ShadowDialog.getLatestDialog();
        assertTrue(refused instanceof com.dralabex.account.login.customView.AlertDialog);
        assertTrue(refused.isShowing());
        assertFalse(LocationHelper.get().isLocationActive());
        TextView toSettings = withText((ViewGroup) refused.getWindow().getDecorView(), activity.getString(R.string.go_to_setting_page));
        toSettings.performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
    }

    private static TextView withText(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) return (TextView) child;
            if (child instanceof ViewGroup) {
                TextView found = withText((ViewGroup) child, text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
