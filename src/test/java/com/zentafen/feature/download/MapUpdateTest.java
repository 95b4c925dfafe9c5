package com.zentafen.feature.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorbezo.maps.AppTestRunner;
import com.lorbezo.maps.MapScreen;
import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.downloader.CountryItem;
import com.lorbezo.maps.downloader.MapManager;
import com.lorbezo.util.InnStore;
import com.dralabex.module.common.file.SDCardUtils;
import com.zentafen.DatabaseUtils.MapsmeDBUtil;
import com.zentafen.common.background.BackgroundMonitor;
import com.zentafen.common.resources.DBDeployment;
import com.zentafen.feature.download.bean.MapVersionInfo;
import com.zentafen.util.FileUtils.FileUtils;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import stubs.server.StubServer;

/**
 * A downloaded map's POI file is merged into the app's POI database and its version
 * recorded; back from more than 30 minutes in the background, the recorded versions go to the
 * map server, whose newer map is queued and downloaded as an update, its new size recorded (at
 * most one check in 30 minutes).
 */
@RunWith(AppTestRunner.class)
public class MapUpdateTest {
    private static final String ROUTE = "/map_data/api/test_map_version.php";

    private static String recordedMd5(String map) {
        for (MapVersionInfo info : MapInfoController.getMapVersionList()) {
            if (map.equals(info.getMapfileName())) return info.getMd5();
        }
        return null;
    }

    @Test
    public void downloadedMapIsMergedAndUpdatedAfterHalfAnHourAway() throws Exception {
        ActivityController<MwmActivity> controller = MapScreen.open();
        MapManager.download("Thailand");
        MapScreen.await(() -> DBDeployment.getMergeDbState("Thailand") == DBDeployment.MERGE_DB_STATE_DONE);
        try (SQLiteDatabase pois = SQLiteDatabase.openDatabase(InnStore.PoiDB.innerPath("dralabex_pois.db"), null,
                SQLiteDatabase.OPEN_READONLY)) {
            // Bangkok, Chiang Mai, Phuket
            assertEquals(3, DatabaseUtils.longForQuery(pois, "SELECT count(*) FROM pois_tbl_base WHERE mwm_id = ?",
                    new String[]{String.valueOf(MapsmeDBUtil.getMwmIDByCountryID("Thailand"))}));
        }
        MapScreen.await(() -> recordedMd5("Thailand") != null);
        String md5 = recordedMd5("Thailand");

        controller.pause().stop();
        MapScreen.await(() -> BackgroundMonitor.getInstance().isBackground());
        // 31 minutes go by on the phone's clock (the looper's clock is not the one the app reads)
        ReflectionHelpers.setStaticField(MapInfoController.class, "mLastCheckTime", System.currentTimeMillis() - 31 * 60_000L);
        int before = StubServer.received(ROUTE).size();
        controller.start().resume();
        MapScreen.await(() -> StubServer.received(ROUTE).size() > before);
        List<StubServer.Req> sent = StubServer.received(ROUTE);
        JsonArray versions = JsonParser.parseString(sent.get(sent.size() - 1).params.get("json")).getAsJsonArray();
        JsonObject thailand = versions.get(0).getAsJsonObject();
        assertEquals("Thailand", thailand.get("mapfile_name").getAsString());
        assertEquals(md5, thailand.get("md5").getAsString());

        // the server has a newer Thailand: it is updated and the new version recorded
        MapScreen.await(() -> CountryItem.fill("Thailand").isUpdating());
        // the shipped map sizes, kept beside the maps, take the update's size
        String sizes = SDCardUtils.getDralabexMapDir(controller.get()) + "/" + MapSizeManager.MAP_SIZE_FILE_NAME;
        MapScreen.await(() -> String.valueOf(FileUtils.file2String(sizes)).contains("\"Thailand\":{\"mapName\":\"Thailand\",\"mapSize\":41230000}"));
        MapScreen.await(() -> !md5.equals(recordedMd5("Thailand")));
        assertEquals(CountryItem.STATUS_DONE, CountryItem.fill("Thailand").status);

        // within 30 minutes a second check stays local
        MapInfoController.checkMapUpdate();
        Thread.sleep(300);
        assertEquals(sent.size(), StubServer.received(ROUTE).size());

        MapInfoController.deleteMapVersion("Thailand");
        assertNull(recordedMd5("Thailand"));
    }
}
