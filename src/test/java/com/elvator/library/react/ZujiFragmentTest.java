package com.elvator.library.react;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.elvator.ZujiTestSupport;
import com.elvator.library.db.location.LocationDatabase;
import com.elvator.library.db.location.Record;
import com.elvator.library.utils.UiPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * "Always allow location": trusted for an hour after the user leaves the permission guide, then
 * only while the last hour holds at least 7 points.
 */
@RunWith(RobolectricTestRunner.class)
public class ZujiFragmentTest {

    private static final String KEY_LEFT_GUIDE = "KEY_LAST_LEAVE_THIRD_PERMISSION_GUIDE_ACTIVITY_TIME";
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ZujiTestSupport.locationProcess(app);
        UiPreference.init(app);
        UiPreference.clearAll();
        ZujiTestSupport.resetDatabase();
    }

    @After
    public void tearDown() throws Exception {
        ZujiTestSupport.resetDatabase();
    }

    private void points(int count) {
        long now = System.currentTimeMillis();
        for (int i = 0; i < count; i++) {
            Record record = new Record();
            record.setTime(now - i * 60_000L);
            record.setLatitude(1.0);
            record.setLongitude(1.0);
            LocationDatabase.getDatabase(app).getRecordDao().insert(record);
        }
    }

    @Test
    public void trustedOnlyAfterTheGuideAndThenOnlyWithEnoughPoints() {
        assertFalse(ZujiFragment.isAlwaysAllowLoc(app));

        UiPreference.putLong(KEY_LEFT_GUIDE, System.currentTimeMillis() - 10 * 60_000L);
        assertTrue(ZujiFragment.isAlwaysAllowLoc(app));

        UiPreference.putLong(KEY_LEFT_GUIDE, System.currentTimeMillis() - 2 * 3600_000L);
        points(3);
        assertFalse(ZujiFragment.isAlwaysAllowLoc(app));
        // a failed check must not count as a fresh visit to the guide
        assertFalse(ZujiFragment.isAlwaysAllowLoc(app));

        points(7);
        assertTrue(ZujiFragment.isAlwaysAllowLoc(app));
    }
}
