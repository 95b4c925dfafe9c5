package com.zentafen.travel.journey.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.lorbezo.maps.MwmApplication;
import com.zentafen.Await;
import com.zentafen.Fresh;

import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.StubServer;

/**
 * User events are appended, one line each, to the user's statistics file, which is uploaded
 * and then removed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MwmApplication.class)
public class StatisticsTaskTest {

    @Before
    public void setUp() {
        Fresh.process();
    }

    @Test
    public void eventsAreSavedUploadedAndRemoved() throws Exception {
        StubServer.start();
        StatisticsUtils statistics = StatisticsUtils.getInstance();
        statistics.saveUserEvent("t1", "0");
        statistics.saveUserEvent("t2", "1");
        byte[] saved = statistics.readUserEvent();
        assertNotNull(saved);
        String[] lines = new String(saved, StandardCharsets.UTF_8).split("\n");
        assertEquals(2, lines.length);
        assertEquals("t2", lines[1].split(",")[0]);

        new StatisticsTask(saved).run();
        Await.until("the upload", () -> statistics.readUserEvent() == null);
        assertEquals(1, StubServer.received("/v2/?m=api/dralabex/statistics/upload").size());
    }

    @Test
    public void eventsSavedDuringTheUploadAreKept() throws Exception {
        StubServer.start();
        StatisticsUtils statistics = StatisticsUtils.getInstance();
        statistics.saveUserEvent("t1", "0");
        byte[] sent = statistics.readUserEvent();
        statistics.saveUserEvent("t2", "1"); // after the events to upload were read

        new StatisticsTask(sent).run();
        Await.until("the upload", () -> {
            byte[] left = statistics.readUserEvent();
            return left == null || new String(left, StandardCharsets.UTF_8).startsWith("t2,");
        });
        assertNotNull(statistics.readUserEvent());
    }
}
