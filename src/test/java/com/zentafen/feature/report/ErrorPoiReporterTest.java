package com.zentafen.feature.report;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.lorbezo.util.InnStore;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/**
 * Map corrections that the report page kept in its React Native storage are posted, one
 * request a report.
 */
@RunWith(RobolectricTestRunner.class)
public class ErrorPoiReporterTest {
    private static final String ROUTE = "/v2/?m=api/dralabex/amend/correction";

    @Before
    public void setUp() {
        StubServer.start();
    }

    private static void store(String value) {
        new File(InnStore.DB_DIR).mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(new File(InnStore.DB_DIR, "RKStorage"), null);
        db.execSQL("CREATE TABLE IF NOT EXISTS catalystLocalStorage (key TEXT PRIMARY KEY, value TEXT NOT NULL)");
        ContentValues row = new ContentValues();
        row.put("key", "errorReports");
        row.put("value", value);
        db.insertWithOnConflict("catalystLocalStorage", null, row, SQLiteDatabase.CONFLICT_REPLACE);
        db.close();
    }

    /** A report as the page stores it: every field present. */
    private static String report(int type, String id, String name, String newLat, String newLng, String remarks) {
        return "{\"type\":" + type + ",\"poi_id\":\"" + id + "\",\"poi_name\":\"" + name + "\",\"poi_en_name\":\"" + name
                + "\",\"old_lat\":\"13.75\",\"old_lng\":\"100.49\",\"new_lat\":\"" + newLat + "\",\"new_lng\":\"" + newLng
                + "\",\"remarks\":\"" + remarks + "\",\"poi_type\":\"attraction\",\"contact\":\"\",\"sub_type\":0,\"mwm_id\":64}";
    }

    @Test
    public void storedReportsArePosted() throws Exception {
        store("[" + report(1, "1001", "Grand Palace", "13.751", "100.492", "") + "," + report(2, "1002", "Wat Pho", "", "", "closed") + "]");
        int before = StubServer.received(ROUTE).size();
        new ErrorPoiReporter().report();
        long end = System.currentTimeMillis() + 10000;
        while (StubServer.received(ROUTE).size() < before + 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        List<StubServer.Req> sent = StubServer.received(ROUTE).subList(before, StubServer.received(ROUTE).size());
        assertEquals(2, sent.size());
        StubServer.Req palace = "1001".equals(sent.get(0).params.get("poi_id")) ? sent.get(0) : sent.get(1);
        assertEquals("Grand Palace", palace.params.get("poi_name"));
        assertEquals("13.751", palace.params.get("new_lat"));
        assertEquals("64", palace.params.get("mwm_id"));
    }
}
