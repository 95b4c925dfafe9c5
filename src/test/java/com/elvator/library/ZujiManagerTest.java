package com.elvator.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.os.Looper;

import com.elvator.ZujiTestSupport;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.elvator.entrance.datamodel.ZujiRegionSelectedDM;
import com.elvator.entrance.eventbus.ZujiLoginEvent;
import com.elvator.library.db.location.LocationDatabase;
import com.elvator.library.db.location.Record;
import com.elvator.library.hometown.bean.RegionsBean;
import com.elvator.library.location.LocationJobIntentService;
import com.elvator.library.location.LocationProcessPreference;
import com.elvator.library.location.ModeManager;
import com.elvator.library.provider.LocationProcessPreferenceProvider;
import com.elvator.library.utils.UiPreference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.lorbezo.maps.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

/**
 * The control of footprint recording from the app: the hometown chosen on the server, recording
 * started only away from it and while the mode is on, and the records taken before a login passed
 * to the user.
 */
@RunWith(AppTestRunner.class)
public class ZujiManagerTest {

    private Application app;
    private ZujiLoginEvent loginEvent;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        app = RuntimeEnvironment.getApplication();
        ZujiTestSupport.locationProcess(app);
        ZujiTestSupport.resetDatabase();
        // Fresco's image pipeline needs its native memory pools, which this JVM lacks
        Field fresco = Fresco.class.getDeclaredField("sIsInitialized");
        fresco.setAccessible(true);
        fresco.set(null, true);
        ZujiManager.getInstance().init(app, ZujiManager.APP_TYPE_DRALABEX, "Footprint MUID/dev-7", "dev-7", false);
        UiPreference.clearAll();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(this);
        ZujiTestSupport.resetDatabase();
    }

    @Subscribe
    public void onLogin(ZujiLoginEvent event) {
        loginEvent = event;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    private boolean recordingQueued() {
        JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        for (JobInfo job : scheduler.getAllPendingJobs()) {
            if (LocationJobIntentService.class.getName().equals(job.getService().getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void recordingStartsOnlyAwayFromTheHometownWhileTheModeIsOn() throws Exception {
        // no hometown set on the server for this device: mainland China (10027)
        LocationProcessPreferenceProvider.setIntValue("KEY_LAST_REGION_ID_INT", 10027);
        ZujiManager.getInstance().setModeOn();
        await(() -> LocationProcessPreference.getInt(ZujiManager.KEY_OWN_REGION_NAME_ID, -1) == 10027);
        Thread.sleep(500);
        assertTrue(!recordingQueued());

        LocationProcessPreferenceProvider.setIntValue("KEY_LAST_REGION_ID_INT", 10138);
        ModeManager.setMode(ModeManager.MODE_OFF);
        ZujiManager.getInstance().start();
        Thread.sleep(1000);
        assertTrue(!recordingQueued());

        ZujiManager.getInstance().setModeOn();
        await(this::recordingQueued);
        assertEquals(10027, ZujiManager.getInstance().getOwnRegionId());
    }

    @Test
    public void theChosenHometownIsSavedForBothProcesses() throws Exception {
        AtomicBoolean saved = new AtomicBoolean();
        ZujiRegionSelectedDM.postRegionId(new RegionsBean.DataBean(10071, "日本", "Japan"),
                new ZujiRegionSelectedDM.HometownListener() {
                    @Override
                    public void onResponse() {
                        saved.set(true);
                    }

                    @Override
                    public void onError() {
                    }
                });
        await(saved::get);
        assertEquals(10071, ZujiManager.getInstance().getOwnRegionId());
        assertEquals("Japan", ZujiManager.getInstance().getOwnRegionEN());
        assertEquals(10071, LocationProcessPreference.getInt(ZujiManager.KEY_OWN_REGION_NAME_ID, -1));
        assertEquals("日本", LocationProcessPreference.getString(ZujiManager.KEY_OWN_REGION_NAME_CN, ""));
    }

    @Test
    public void loginTakesOverTheRecordsOfTheDevice() throws Exception {
        Record record = new Record();
        record.setTime(5_000L);
        record.setLatitude(1.0);
        record.setLongitude(1.0);
        LocationDatabase.getDatabase(app).getRecordDao().insert(record);
        assertTrue(!ZujiManager.getInstance().isLogin());

        ZujiManager.getInstance().onLogin("42");

        assertNotNull(loginEvent);
        assertTrue(ZujiManager.getInstance().isLogin());
        await(() -> LocationDatabase.getDatabase(app).getRecordDao().getCount("42") == 1);
        assertEquals(1, ZujiManager.getInstance().getLocationCount(0, 10_000L));
    }
}
