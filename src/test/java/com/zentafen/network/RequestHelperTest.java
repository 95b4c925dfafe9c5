package com.zentafen.network;

import static org.junit.Assert.assertEquals;

import com.lorbezo.maps.MwmApplication;
import com.zentafen.Fresh;
import com.zentafen.Await;
import com.zentafen.DatabaseUtils.base.room.BaseDb;
import com.zentafen.DatabaseUtils.base.room.Mwmmap;
import com.zentafen.util.FileUtils.FileUtils;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.StubServer;

/**
 * A downloaded (or updated) map is reported to the server with its region and the name of
 * the state it covers, the country's name when it covers a whole country.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MwmApplication.class)
public class RequestHelperTest {

    @Before
    public void setUp() {
        Fresh.process();
    }

    @Test
    public void downloadedMapsAreReported() throws Exception {
        StubServer.start();
        MwmApplication app = MwmApplication.get();
        FileUtils.copyAssetFile("zh/base.db", app.getDatabasePath(BaseDb.Companion.getBASE_DB_NAME()).getPath());
        Mwmmap kanto = BaseDb.Companion.instance().getMwmmapDao().conditionOnMapname("Japan_Kanto").blockingGet();
        Mwmmap thailand = BaseDb.Companion.instance().getMwmmapDao().conditionOnMapname("Thailand").blockingGet();

        RequestHelper.reportDownloadMapInfo(kanto, false);
        RequestHelper.reportDownloadMapInfo(thailand, true);
        String route = "/v2/?m=api/dralabex/report/download";
        Await.until("the reports", () -> StubServer.received(route).size() == 2);
        List<StubServer.Req> reports = StubServer.received(route);
        StubServer.Req first = reports.get(0).param("mw_id", "").equals("65") ? reports.get(0) : reports.get(1);
        StubServer.Req second = first == reports.get(0) ? reports.get(1) : reports.get(0);
        assertEquals("10071", first.param("region_id", ""));
        assertEquals("关东", first.param("mw_name", ""));
        assertEquals("download", first.param("report_type", ""));
        assertEquals("泰国", second.param("mw_name", ""));
        assertEquals("update", second.param("report_type", ""));
    }
}
