package com.elvator.library.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.elvator.ZujiTestSupport;
import com.elvator.library.db.location.LocationDatabase;
import com.elvator.library.db.location.Record;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * The footprint recording service: started in the foreground with the region it records in, it
 * stores each fix of the user; a country update shows in its notification.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationServiceTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ZujiTestSupport.locationProcess(app);
        ZujiTestSupport.resetDatabase();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationProcessPreference.putString(LocationRecordClient.KEY_LAST_REGION_NAME_EN, "Japan");
    }

    @After
    public void tearDown() throws Exception {
        ZujiTestSupport.resetDatabase();
    }

    private static String title(Notification notification) {
        return String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE));
    }

    /** The client's wake alarm asks for a fix, which the provider it listens to gives. */
    private Record fix(String provider, double lat, double lng) {
        app.sendBroadcast(new Intent("LocationWakerLock").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        android.location.Location fix = new android.location.Location(provider);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        android.location.LocationManager locationManager =
                (android.location.LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        return LocationDatabase.getDatabase(app).getRecordDao().getLast();
    }

    @Test
    public void recordsTheFixesOfTheUserInTheForeground() {
        Intent start = new Intent(app, LocationService.class)
                .putExtra(LocationService.EXTRA_ACTION, LocationService.ACTION_START)
                .putExtra(LocationService.EXTRA_USERAGENT, "footprint-test")
                .putExtra(LocationService.KEY_APP_TYPE, 4)
                .putExtra(LocationService.KEY_UID, "9")
                .putExtra(LocationService.KEY_MUID, "muid-1");
        ServiceController<LocationService> controller = Robolectric.buildService(LocationService.class, start)
                .create().startCommand(0, 1);
        LocationService service = controller.get();

        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertNotNull(notification);
        assertEquals("com.dralabex.map.min", notification.getChannelId());
        assertTrue(title(notification), title(notification).contains("Japan"));
        assertTrue(LocationService.isStart());

        // Bangkok, outside China, is stored as given; Beijing is shifted to GCJ-02
        Record record = fix(android.location.LocationManager.GPS_PROVIDER, 13.7465, 100.4927);
        assertNotNull(record);
        assertEquals("9", record.getUid());
        assertEquals(13.7465, record.getLatitude(), 1e-9);
        assertEquals(100.4927, record.getLongitude(), 1e-9);
        record = fix(android.location.LocationManager.NETWORK_PROVIDER, 39.9042, 116.4074);
        assertEquals(39.90560, record.getLatitude(), 1e-5);
        assertEquals(116.41364, record.getLongitude(), 1e-5);

        LocationService.updateCurrentCountry(app, "France");
        Intent update = shadowOf(app).getNextStartedService();
        while (update != null && !update.hasExtra("EXTRA_CURRENT_COUNTRY")) {
            update = shadowOf(app).getNextStartedService();
        }
        controller.withIntent(update).startCommand(0, 2);
        assertTrue(title(shadowOf(service).getLastForegroundNotification()).contains("France"));

        controller.destroy();
        assertTrue(!LocationService.isStart());
    }
}
