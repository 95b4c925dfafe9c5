package com.dralabex.map.location;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.lorbezo.maps.AppTestRunner;
import com.lorbezo.maps.MapScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The map screen's first fix gets its GPS-state report (which the screen's exit then no longer logs). */
@RunWith(AppTestRunner.class)
public class GpsStateTest {

    @Test
    public void firstFixIsReported() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        MapScreen.open();
        assertFalse(GpsState.INSTANCE.isPostGps());

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(13.75);
        fix.setLongitude(100.49);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        LocationManager system = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(system).simulateLocation(fix);
        MapScreen.waitFor(GpsState.INSTANCE::isPostGps);
        assertTrue(GpsState.INSTANCE.isPostGps());
    }
}
