package com.dralabex.map.report;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.lorbezo.maps.AppTestRunner;
import com.lorbezo.maps.MapScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubs.server.StubServer;

/** The map screen reports the device's position (encrypted) when it gets a fix. */
@RunWith(AppTestRunner.class)
public class PositionReportTest {
    private static final String ROUTE = "/v2/?m=api/dralabex/device/report";

    static void fix(double lat, double lon, float accuracy) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setAccuracy(accuracy);
        fix.setTime(System.currentTimeMillis());
        LocationManager system = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(system).simulateLocation(fix);
    }

    static void locationAllowed() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void firstFixIsPosted() {
        locationAllowed();
        MapScreen.open();
        fix(13.75, 100.49, 5);
        MapScreen.waitFor(() -> StubServer.received(ROUTE).size() == 1);
        List<StubServer.Req> sent = StubServer.received(ROUTE);
        assertFalse(sent.get(0).json().get("param").getAsString().isEmpty());
    }
}
