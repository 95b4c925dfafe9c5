package com.elvator.library.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.dralabex.module.common.network.okhttp.HttpUtils;
import com.elvator.ZujiTestSupport;
import com.elvator.library.db.location.LocationDatabase;
import com.elvator.library.db.location.Record;
import com.elvator.library.location.LocationListDataOuterClass;
import com.elvator.library.location.LocationProcessPreference;
import com.elvator.library.location.LocationService;
import com.elvator.library.report.bean.ReportBlockBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.LooperMode;

import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

/**
 * The upload of the location process: the unreported points go up as one protobuf file and are
 * then marked reported; queued blocks go up first and leave the queue once accepted.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FootprintUploadTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        app = RuntimeEnvironment.getApplication();
        ZujiTestSupport.locationProcess(app);
        ZujiTestSupport.resetDatabase();
        HttpUtils.init("footprint-test", 4, "muid-1", true);
        LocationProcessPreference.putString("KEY_UID", "42");
    }

    @After
    public void tearDown() throws Exception {
        ZujiTestSupport.resetDatabase();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    private void point(long time, double lat, double lng) {
        Record record = new Record();
        record.setTime(time);
        record.setLatitude(lat);
        record.setLongitude(lng);
        record.setSpeed(2f);
        record.setAccuracy(10f);
        record.setTimeZone("9");
        record.setLac(5);
        record.setCellId(6);
        record.setReport(false);
        LocationDatabase.getDatabase(app).getRecordDao().insert(record);
    }

    @Test
    public void pointsAreSentAsOneFileAndMarkedReported() throws Exception {
        int before = StubServer.received("/upload_points").size();
        point(1_700_000_000_500L, 35.68, 139.76);
        point(1_700_000_030_700L, 35.69, 139.77);
        ReportBlockBody block = new ReportBlockBody();
        block.setId("b1");
        block.setContent("{\"_id\":\"b1\",\"status\":\"stay\"}");
        BlockReporter.saveBlock(app, block);

        new LocationReporter(app).start();

        await(() -> LocationDatabase.getDatabase(app).getRecordDao().queryNotReportRecord(10).isEmpty());
        await(() -> LocationDatabase.getDatabase(app).getReportBlockBodyDao().queryAsc(10).isEmpty());
        List<StubServer.Req> uploads = StubServer.received("/upload_points");
        assertEquals(before + 1, uploads.size());
        StubServer.Req upload = uploads.get(uploads.size() - 1);
        assertEquals("42", upload.headers.get("userid"));
        LocationListDataOuterClass.LocationListData data =
                LocationListDataOuterClass.LocationListData.parseFrom(upload.parts.get("file"));
        assertEquals(2, data.getLocationsCount());
        assertEquals("muid-1", data.getMuid());
        assertEquals("4", data.getAppType());
        assertEquals(1_700_000_000, data.getLocations(0).getTs());
        assertEquals(139.77, data.getLocations(1).getLng(), 1e-9);
        assertEquals(9, data.getLocations(1).getTz());
        assertEquals("6", data.getLocations(1).getCid());
    }

    @Test
    public void aFixAbroadRecordedByTheServiceGoesUpAsGiven() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        int before = StubServer.received("/upload_points").size();
        ServiceController<LocationService> service = Robolectric.buildService(LocationService.class,
                new Intent(app, LocationService.class)
                .putExtra(LocationService.EXTRA_ACTION, LocationService.ACTION_START)
                .putExtra(LocationService.KEY_APP_TYPE, 4)
                .putExtra(LocationService.KEY_MUID, "muid-1")).create().startCommand(0, 1);
        Location bangkok = new Location(LocationManager.GPS_PROVIDER);
        bangkok.setLatitude(13.7465);
        bangkok.setLongitude(100.4927);
        bangkok.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(bangkok);
        // the reporter's alarm
        app.sendBroadcast(new Intent("ReportLocation").setPackage(app.getPackageName()));

        await(() -> StubServer.received("/upload_points").size() > before);
        List<StubServer.Req> uploads = StubServer.received("/upload_points");
        LocationListDataOuterClass.Location point = LocationListDataOuterClass.LocationListData
                .parseFrom(uploads.get(uploads.size() - 1).parts.get("file")).getLocations(0);
        assertEquals(13.7465, point.getLat(), 1e-9);
        assertEquals(100.4927, point.getLng(), 1e-9);
        service.destroy();
    }
}
