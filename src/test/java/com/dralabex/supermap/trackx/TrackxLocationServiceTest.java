package com.dralabex.supermap.trackx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.PersistableBundle;

import com.dralabex.map.location.Location;
import com.dralabex.map.location.service.LocationJobService;
import com.dralabex.map.location.service.LocationService;
import com.dralabex.map.location.service.db.LocationDB;
import com.dralabex.map.location.service.db.LocationDBEntity;
import com.dralabex.supermap.base.SuperMapApp;
import com.lorbezo.maps.AppTestRunner;
import com.zentafen.Await;

import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The Flutter app's background location service, in its own process, as the location jobs
 * of Dart start it.
 */
@RunWith(AppTestRunner.class)
public class TrackxLocationServiceTest {

    /** The parameters with which the system runs the job. */
    private static JobParameters jobParameters(JobInfo info) throws Exception {
        Constructor<?> constructor = null;
        for (Constructor<?> c : JobParameters.class.getDeclaredConstructors()) {
            if (Arrays.asList(c.getParameterTypes()).contains(PersistableBundle.class)) {
                constructor = c;
            }
        }
        Class<?>[] types = constructor.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            if (types[i] == PersistableBundle.class) {
                args[i] = info.getExtras();
            } else if (types[i] == int.class) {
                args[i] = 0;
            } else if (types[i] == boolean.class) {
                args[i] = false;
            }
        }
        constructor.setAccessible(true);
        return (JobParameters) constructor.newInstance(args);
    }

    @Test
    public void theServiceShowsItselfSchedulesItsKeepAliveAndStoresFixes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // as a location job of Dart starts it (SuperMapEventListenerImpl)
        TrackxLocationService.Companion.intiConfig(app, null);
        LocationService.Companion.start(app, TrackxLocationService.class.getName());
        Intent start = shadowOf(app).getNextStartedService();
        TrackxLocationService service = Robolectric.buildService(TrackxLocationService.class, start).create().get();
        assertEquals(LocationService.FOREGROUND_ID, shadowOf(service).getLastForegroundNotificationId());
        assertNotNull(shadowOf(service).getLastForegroundNotification());

        // the first command only starts; the connection's broadcast starts it again, and then it works
        service.onStartCommand(start, 0, 1);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        Intent again = shadowOf(app).getNextStartedService();
        assertEquals(TrackxLocationService.class.getName(), again.getComponent().getClassName());
        service.onStartCommand(again, 0, 2);

        JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        JobInfo keepAlive = jobs.getPendingJob(LocationService.KEEP_ALIVE_JOB_ID);
        assertNotNull(keepAlive);
        assertEquals(app.getPackageName() + ":trackxLocation",
                keepAlive.getExtras().getString(LocationJobService.PROCESS_NAME_KEY));
        // reports are uploaded for a signed-in user only
        assertNull(jobs.getPendingJob(LocationService.REPORTER_JOB_ID));

        // a fix in China is stored in GCJ-02
        Location fix = new Location("gps");
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        service.onLocationUpdate(fix);
        LocationDB db = ((SuperMapApp) app).getLocationDB();
        List<LocationDBEntity>[] stored = new List[1];
        Await.until("the fix in the database", () -> {
            Thread read = new Thread(() -> stored[0] = db.locationDao().list());
            read.start();
            try {
                read.join();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            return !stored[0].isEmpty();
        });
        double lat = stored[0].get(0).getLatitude();
        double lng = stored[0].get(0).getLongitude();
        assertTrue(lat > 39.9 && lat < 39.91);
        assertTrue(lng > 116.4 && lng < 116.42);

        // the keep-alive job restarts the service when its process is gone
        JobParameters params = jobParameters(keepAlive);
        LocationJobService job = Robolectric.buildService(LocationJobService.class).create().get();
        assertFalse(job.onStartJob(params));
        assertEquals(TrackxLocationService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    /** With the app's own process name, the keep-alive job restarts the service that has stopped, and only that. */
    @Test
    public void theKeepAliveJobRestartsAStoppedServiceOfTheAppProcess() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PersistableBundle extras = new PersistableBundle();
        extras.putString(LocationJobService.PROCESS_NAME_KEY, app.getPackageName());
        extras.putString(LocationJobService.SERVICE_CLASS_KEY, TrackxLocationService.class.getName());
        JobParameters params = jobParameters(new JobInfo.Builder(LocationService.KEEP_ALIVE_JOB_ID,
                new ComponentName(app, LocationJobService.class)).setPeriodic(600000).setExtras(extras).build());
        LocationJobService job = Robolectric.buildService(LocationJobService.class).create().get();
        job.onStartJob(params);
        assertEquals(TrackxLocationService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.process = app.getPackageName();
        running.service = new ComponentName(app, TrackxLocationService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Arrays.asList(running));
        job.onStartJob(params);
        assertNull(shadowOf(app).getNextStartedService());
    }

    private static String title(TrackxLocationService service) {
        return String.valueOf(shadowOf(service).getLastForegroundNotification().extras.getCharSequence(Notification.EXTRA_TITLE));
    }

    private static void onIo(Runnable work) throws InterruptedException {
        Thread io = new Thread(work);
        io.start();
        io.join();
    }

    /** The service locates only within the time that the stored location jobs span (epoch seconds), and says so. */
    @Test
    public void itLocatesOnlyWithinTheJobsTime() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocationDB db = ((SuperMapApp) app).getLocationDB();
        long now = System.currentTimeMillis() / 1000;
        onIo(() -> LocationService.Companion.updateLocationJob(db, "later", (int) now + 3600, (int) now + 7200));
        TrackxLocationService.Companion.intiConfig(app, null);
        TrackxLocationService service = Robolectric.buildService(TrackxLocationService.class).create().get();
        service.onStartCommand(null, 0, 1);
        service.onStartCommand(null, 0, 2);
        long checked = System.currentTimeMillis() + 1500;
        Await.until("the check of the jobs", () -> System.currentTimeMillis() > checked);
        assertTrue(title(service), title(service).endsWith("定位关闭"));

        onIo(() -> LocationService.Companion.updateLocationJob(db, "now", (int) now - 60, (int) now + 60));
        service.onStartCommand(null, 0, 3);
        Await.until("locating", () -> title(service).endsWith("定位开启"));
    }
}
