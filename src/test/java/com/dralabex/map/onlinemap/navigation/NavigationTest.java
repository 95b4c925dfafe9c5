package com.dralabex.map.onlinemap.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralabex.map.onlinemap.lightfunction.PickLocationFragment;
import com.dralabex.map.onlinemap.navigation.busroute.BusRouteListFragment;
import com.lorbezo.maps.AppTestRunner;
import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.R;
import com.lorbezo.maps.bookmarks.data.MapObject;
import com.lorbezo.maps.downloader.CountryItem;
import com.lorbezo.maps.downloader.MapManager;
import com.lorbezo.maps.location.LocationHelper;
import com.lorbezo.maps.routing.RoutingController;
import com.zentafen.common.EventBus.PickLocationEvent;
import com.zentafen.ui.MapStart;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** J32, J33 (with J24), J35, J41: route planning from the map screen, as the user goes through it. */
@RunWith(AppTestRunner.class)
public class NavigationTest {
    private static final MapObject WAT_PHO = new MapObject.Poi("Wat Pho", 13.7465, 100.4927, "");
    private static final MapObject SIAM = new MapObject.Poi("Siam Paragon", 13.7462, 100.5347, "");

    private MwmActivity map;

    private NavigationFragment plan(MapObject from, MapObject to, int routeType) {
        map = MapStart.openMap().get();
        // the user has downloaded the map of the place earlier
        String country = MapManager.nativeFindCountry(WAT_PHO.getLat(), WAT_PHO.getLon());
        MapManager.nativeDownload(country);
        for (int i = 0; i < 50 && !CountryItem.fill(country).isOnDisk(); i++) {
            MapStart.idle(200);
        }
        NavigationFragment.startRouting(map, from, to, map, routeType);
        MapStart.waitFor(() -> MapStart.page(map, NavigationFragment.class) != null);
        NavigationFragment page = MapStart.page(map, NavigationFragment.class);
        MapStart.waitFor(() -> page.getMap() != null);
        return page;
    }

    /** The map screen has a fix at that place (the start of "from my location"). */
    private static void hereAt(double lat, double lon) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        LocationManager system = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(system).simulateLocation(fix);
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** J32: the planning panel shows the start and the end, and the built route can be started. */
    @Test
    public void routeIsPlannedBetweenTwoPlaces() {
        NavigationFragment page = plan(WAT_PHO, SIAM, RoutingController.TYPE_VEHICLE);
        MapStart.waitFor(() -> RoutingController.get().isBuiltSuccessful());
        MapStart.idle(500);

        List<String> shown = texts(page.requireView());
        assertTrue(shown.toString(), shown.contains("Wat Pho"));
        assertTrue(shown.toString(), shown.contains("Siam Paragon"));
        assertEquals(View.VISIBLE, page.requireView().findViewById(R.id.routing_switcher).getVisibility());
        assertEquals(NavigationFragment.STATE_ROUTE_BUILT, page.currentState);
    }
}
