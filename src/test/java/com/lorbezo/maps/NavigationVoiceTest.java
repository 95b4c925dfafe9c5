package com.lorbezo.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;

import com.lorbezo.maps.bookmarks.data.MapObject;
import com.lorbezo.maps.downloader.CountryItem;
import com.lorbezo.maps.downloader.MapManager;
import com.lorbezo.maps.location.LocationHelper;
import com.lorbezo.maps.routing.RoutingController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;

/** Navigation started on the map screen: its voice and its notification in the background. */
@RunWith(AppTestRunner.class)
public class NavigationVoiceTest {
    private ActivityController<MwmActivity> map;
    private Application app;

    @Before
    public void setUp() {
        MapScreen.device();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        if (map != null) map.pause().stop().destroy();
    }

    /** The user in Tokyo, with the map of the region, plans the way to a place nearby and starts it, as the route screen asks the router. */
    private MwmActivity navigate() {
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        map = MapScreen.open();
        MwmActivity activity = map.get();
        MapScreen.waitFor(() -> LocationHelper.get().isLocationActive());
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(35.68);
        fix.setLongitude(139.65);
        fix.setAccuracy(10);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locationManager).simulateLocation(fix);
        MapScreen.waitFor(() -> LocationHelper.get().getMyPosition() != null);
        MapScreen.idle(3000);

        // the map of the region is on the device
        MapManager.download("Japan_Kanto");
        MapScreen.waitFor(() -> { MapScreen.idle(200); return CountryItem.fill("Japan_Kanto").isOnDisk(); });

        RoutingController router = RoutingController.get();
        router.prepare(LocationHelper.get().getMyPosition(), new MapObject.Poi("Shinjuku", 35.69, 139.70, ""));
        router.checkAndBuildRoute();
        MapScreen.waitFor(() -> { MapScreen.idle(100); return router.isBuiltSuccessful(); });
        router.start(0);
        // the device's speech engine comes up
        MapScreen.waitFor(() -> { MapScreen.idle(100); return ShadowTextToSpeech.getLastTextToSpeechInstance() != null; });
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        MapScreen.waitFor(() -> { MapScreen.idle(100); return router.isNavigating(); });
        return activity;
    }

    /** Navigation begins with its spoken start. */
    @Test
    public void navigationSpeaksItsStart() {
        navigate();
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        MapScreen.waitFor(() -> { MapScreen.idle(100); return !shadowOf(tts).getSpokenTextList().isEmpty(); });
        assertEquals(app.getString(R.string.routing_start), shadowOf(tts).getSpokenTextList().get(0));
    }

    /** While navigating, the app in the background keeps GPS on under a notification, and drops it on return. */
    @Test
    public void inTheBackgroundNavigationKeepsANotification() {
        MwmActivity activity = navigate();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        map.pause().stop();
        MapScreen.idle(1000);
        assertEquals(1, shadowOf(notifications).size());
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(activity.getString(R.string.routing_background), shadowOf(shown).getContentText().toString());
        assertTrue(LocationHelper.get().isLocationActive());

        map.start().resume();
        MapScreen.idle(1000);
        assertEquals(0, shadowOf(notifications).size());
    }

    /** Without navigation the app in the background stops location, with no notification, and starts it again on return. */
    @Test
    public void inTheBackgroundWithoutNavigationLocationStops() {
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        map = MapScreen.open();
        MapScreen.waitFor(() -> LocationHelper.get().isLocationActive());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        map.pause().stop();
        MapScreen.idle(1000);
        assertFalse(LocationHelper.get().isLocationActive());
        assertEquals(0, shadowOf(notifications).size());

        map.start().resume();
        MapScreen.waitFor(() -> { MapScreen.idle(100); return LocationHelper.get().isLocationActive(); });
    }
}
