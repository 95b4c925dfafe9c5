package com.elvator.library.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dralabex.module.common.thread.IOThread;
import com.elvator.library.location.LocationProcessPreference;
import com.elvator.library.location.ModeManager;
import com.elvator.library.utils.RuntimeCheck;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Values that the UI process sets (region, mode) reach the location process's store through the
 * provider, and its getters read them back; the process that hosts the provider keeps its own
 * reads local.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationProcessPreferenceProviderTest {

    @Test
    public void valuesCrossToTheLocationProcessStore() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Field flag = com.lorbezo.util.RuntimeCheck.class.getDeclaredField("sIsLocationProcess");
        flag.setAccessible(true);
        flag.set(null, false);

        Robolectric.setupContentProvider(LocationProcessPreferenceProvider.class,
                app.getPackageName() + ".provider.location");
        assertTrue(RuntimeCheck.isLocationProcess());

        LocationProcessPreferenceProvider.setIntValue("KEY_LAST_REGION_ID_INT", 10027);
        LocationProcessPreferenceProvider.setStringValue("LAST_REGION_NAME_EN", "China");
        LocationProcessPreferenceProvider.setIntValue("KEY_MODE", ModeManager.MODE_OFF);
        CountDownLatch written = new CountDownLatch(1);
        IOThread.post(written::countDown);
        assertTrue(written.await(5, TimeUnit.SECONDS));

        assertEquals(10027, LocationProcessPreference.getInt("KEY_LAST_REGION_ID_INT", -1));
        assertEquals("China", LocationProcessPreferenceProvider.getStringValue("LAST_REGION_NAME_EN", ""));
        assertEquals(-1, LocationProcessPreferenceProvider.getIntValue("KEY_UNSET", -1));
        assertNull(LocationProcessPreferenceProvider.getStringValue("KEY_UNSET", null));
        assertEquals(ModeManager.MODE_OFF, LocationProcessPreference.getInt("KEY_MODE", ModeManager.MODE_ON));
    }
}
