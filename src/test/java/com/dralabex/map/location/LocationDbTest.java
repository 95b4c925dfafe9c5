package com.dralabex.map.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import androidx.room.Room;
import org.robolectric.RuntimeEnvironment;

import com.dralabex.map.location.service.db.LocationDB;
import com.dralabex.map.location.service.db.LocationDBEntity;
import com.dralabex.map.location.service.db.LocationDBEntityKt;
import com.dralabex.map.location.service.db.LocationJobEntity;
import com.dralabex.map.location.service.db.StartEndTime;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * The location service's store, the database "database-location": fixes wait there until uploaded, and the location jobs give the
 * window in which the service may locate.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationDbTest {
    private LocationDB db;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        // as LocationService.initLocationDB opens it
        db = Room.databaseBuilder(context, LocationDB.class, "database-location").enableMultiInstanceInvalidation()
                .allowMainThreadQueries().build();
    }

    @After
    public void tearDown() {
        db.close();
    }

    @Test
    public void fixesAreStoredWithTheirTimeAndListedUntilUploaded() {
        Location fix = new Location("gps");
        fix.setLatitude(13.75);
        fix.setLongitude(100.49);
        fix.setShortTime(1_700_000_000);
        LocationDBEntity entity = LocationDBEntityKt.toLocationDBEntity(fix);
        long first = db.locationDao().insert(entity);
        long second = db.locationDao().insert(LocationDBEntityKt.toLocationDBEntity(fix));

        List<LocationDBEntity> pending = db.locationDao().list(false);
        assertEquals(2, pending.size());
        assertEquals(first + 1, second);
        assertEquals(1_700_000_000L, pending.get(0).getTime());
        assertEquals(13.75, pending.get(0).getLatitude(), 1e-9);

        db.locationDao().del(pending.get(0));
        assertEquals(1, db.locationDao().list().size());
        assertEquals(0, db.locationDao().list(true).size());
    }

    @Test
    public void jobsSpanFromTheEarliestStartToTheLatestEnd() {
        assertNull(db.locationJobDao().getStartEndTime());

        db.locationJobDao().insertOrReplace(Arrays.asList(
                new LocationJobEntity("morning", 1000, 2000), new LocationJobEntity("evening", 5000, 6000)));
        db.locationJobDao().insertOrReplace(new LocationJobEntity("morning", 1500, 2500));
        StartEndTime window = db.locationJobDao().getStartEndTime();
        assertEquals(1500, window.getStartTime());
        assertEquals(6000, window.getEndTime());

        db.locationJobDao().delById("evening");
        assertEquals(2500, db.locationJobDao().getStartEndTime().getEndTime());
        db.locationJobDao().delById("morning");
        assertNull(db.locationJobDao().getStartEndTime());
    }
}
