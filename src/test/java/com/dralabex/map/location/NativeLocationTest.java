package com.dralabex.map.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.dralabex.map.location.natives.NativeLocationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The fixes of the map screens of the Flutter app: the platform's fixes reach the one listener of
 * LocationManager, with the GPS switch, until it stops.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeLocationTest {
    private final List<Location> fixes = new ArrayList<>();
    private final List<String> gpsStates = new ArrayList<>();
    private android.location.LocationManager system;

    private final OnLocationChangeListener listener = new OnLocationChangeListener() {
        @Override
        public void onLocationUpdate(Location location) {
            fixes.add(location);
        }

        @Override
        public void onGpsStateChange(String provider, boolean enable) {
            gpsStates.add(provider + "=" + enable);
        }
    };

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        system = (android.location.LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(system).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        LocationManager.Companion.getInstance().setOnLocationChangeListener(listener);
        LocationManager.Companion.getInstance().addProvider(new NativeLocationProvider(app, 0f));
    }

    @After
    public void tearDown() {
        LocationManager.Companion.getInstance().stop();
        LocationManager.Companion.getInstance().setOnLocationChangeListener(null);
    }

    private static android.location.Location fix(double lat, double lon) {
        android.location.Location location = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setAccuracy(8f);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    @Test
    public void fixesReachTheListenerWhileStarted() {
        LocationManager.Companion.getInstance().start(15000, true, true);
        shadowOf(system).simulateLocation(fix(35.68, 139.76));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, fixes.size());
        assertEquals(35.68, fixes.get(0).getLatitude(), 1e-9);
        assertEquals(8f, fixes.get(0).getAccuracy(), 0f);

        LocationManager.Companion.getInstance().stop();
        shadowOf(system).simulateLocation(fix(35.69, 139.77));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, fixes.size());
    }

    @Test
    public void gpsSwitchIsReported() {
        LocationManager.Companion.getInstance().start(3000, true, false);
        shadowOf(system).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, false);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(gpsStates.contains("gps=false"));
    }
}
