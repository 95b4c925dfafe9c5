package com.zentafen.feature.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zentafen.feature.download.bean.MapVersionInfo;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.lorbezo.maps.AppTestRunner;

import stubs.server.StubServer;

/**
 * J51: a finished download records its map version; the update check sends the recorded versions
 * to the map server, at most once in 30 minutes.
 */
@RunWith(AppTestRunner.class)
public class MapUpdateTest {
    private static final String ROUTE = "/map_data/api/test_map_version.php";

    @Before
    public void setUp() {
        StubServer.start();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static String recordedMd5(String map) {
        for (MapVersionInfo info : MapInfoController.getMapVersionList()) {
            if (map.equals(info.getMapfileName())) return info.getMd5();
        }
        return null;
    }

    @Test
    public void finishedMapIsRecordedAndSentToTheUpdateCheck() throws Exception {
        // the engine tells the downloader callback that the app registered
        new MapInfoController().onComplete("Thailand", "5d41402abc4b2a76b9719d911017c592");
        await(() -> "5d41402abc4b2a76b9719d911017c592".equals(recordedMd5("Thailand")));

        int before = StubServer.received(ROUTE).size();
        MapInfoController.checkMapUpdate();
        await(() -> StubServer.received(ROUTE).size() > before);
        List<StubServer.Req> sent = StubServer.received(ROUTE);
        JsonArray versions = JsonParser.parseString(sent.get(sent.size() - 1).params.get("json")).getAsJsonArray();
        JsonObject thailand = versions.get(0).getAsJsonObject();
        assertEquals("Thailand", thailand.get("mapfile_name").getAsString());
        assertEquals("5d41402abc4b2a76b9719d911017c592", thailand.get("md5").getAsString());

        // within 30 minutes a second check stays local
        MapInfoController.checkMapUpdate();
        Thread.sleep(300);
        assertEquals(sent.size(), StubServer.received(ROUTE).size());

        MapInfoController.deleteMapVersion("Thailand");
        assertEquals(null, recordedMd5("Thailand"));
    }
}
