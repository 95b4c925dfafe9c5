package com.elvator.library.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.elvator.ZujiTestSupport;
import com.elvator.library.db.location.LocationDatabase;
import com.elvator.library.db.location.Record;
import com.elvator.library.db.location.RecordDao;
import com.elvator.library.db.location.RecordDate;
import com.elvator.library.db.location.TimePair;
import com.elvator.library.recorder.DbRecorder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.TimeZone;

/**
 * The footprint store of the location process: each fix becomes a record of the current user and
 * a day row; unreported records are read for upload, marked after it, and adopted by the user who
 * logs in.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordStorageTest {

    private Application app;
    private RecordDao dao;

    @Before
    public void setUp() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        app = RuntimeEnvironment.getApplication();
        ZujiTestSupport.locationProcess(app);
        ZujiTestSupport.resetDatabase();
        dao = LocationDatabase.getDatabase(app).getRecordDao();
    }

    @After
    public void tearDown() throws Exception {
        ZujiTestSupport.resetDatabase();
    }

    private static android.location.Location fix(long time, double lat, double lng) {
        android.location.Location location = new android.location.Location("gps");
        location.setTime(time);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setSpeed(1.5f);
        location.setAccuracy(8f);
        return location;
    }

    private void record(long time, double lat, double lng) {
        new DbRecorder().record(app, new NativeLocationManager.MyLocation(fix(time, lat, lng)));
    }

    @Test
    public void fixesBecomeRecordsOfTheUserWithOneRowPerDay() {
        LocationProcessPreference.putString("KEY_UID", "7");
        long day = 1_700_000_000_000L; // 2023-11-15 06:13 in Shanghai
        record(day, 35.68, 139.76);
        record(day + 60_000, 35.69, 139.77);
        record(day + 24 * 3600_000L, 34.69, 135.50);

        assertEquals(3, dao.getCount("7"));
        List<RecordDate> days = LocationDatabase.getDatabase(app).getRecordDateDao().getAll();
        assertEquals(2, days.size());
        assertEquals("2023-11-15", days.get(0).getDate());
        Record first = dao.getFirst();
        assertEquals(day, (long) first.getTime());
        assertEquals(35.68, first.getLatitude(), 1e-9);
        assertEquals("2023-11-15", first.getDay());
        assertEquals(8, first.getTimeZoneInt());
        assertEquals(Boolean.FALSE, first.isReport());
        assertEquals(34.69, dao.getLast().getLatitude(), 1e-9);
    }

    @Test
    public void uploadMarkingCoversEverySecondOfTheSentRange() {
        record(1_000_123L, 1, 1);
        record(1_005_456L, 1, 1);
        record(1_010_789L, 1, 1);
        record(1_011_000L, 1, 1);

        List<Record> unreported = dao.queryNotReportRecord(3);
        assertEquals(3, unreported.size());
        assertEquals(1_000_123L, (long) unreported.get(0).getTime());
        assertEquals(1_010_789L, (long) unreported.get(2).getTime());

        // the uploaded file carries whole seconds: 1000 .. 1010
        dao.updateReportState(1_000_000L, 1_010_000L, true);

        List<Record> left = dao.queryNotReportRecord(2000);
        assertEquals(1, left.size());
        assertEquals(1_011_000L, (long) left.get(0).getTime());
    }

    @Test
    public void loginAdoptsOnlyTheRecordsTakenWhileLoggedOut() {
        LocationProcessPreference.putString("KEY_UID", "-1");
        record(2_000_000L, 1, 1);
        record(2_600_000L, 1, 1);
        LocationProcessPreference.putString("KEY_UID", "8");
        record(3_000_000L, 1, 1);
        assertNull(dao.getCurrentUserRecordTime("42"));

        dao.updateUid("42");

        assertEquals(2, dao.getCount("42"));
        assertEquals(1, dao.getCount("8"));
        TimePair span = dao.getCurrentUserRecordTime("42");
        assertEquals(2_000_000L, span.min);
        assertEquals(2_600_000L, span.max);
        assertEquals(2_000_000L, (long) dao.getUserFirst("42").getTime());
        assertEquals(1, dao.getCount("42", 2_500_000L, 3_000_000L));
    }
}
