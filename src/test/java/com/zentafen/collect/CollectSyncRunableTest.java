package com.zentafen.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.dralabex.module.common.sharepreference.AppSp;
import com.google.gson.JsonObject;
import com.lorbezo.maps.MapScreen;
import com.lorbezo.maps.MwmApplication;
import com.zentafen.Fresh;
import com.zentafen.Await;
import com.zentafen.DatabaseUtils.collect.CollectPoiDao;
import com.zentafen.DatabaseUtils.collect.PoiCollectDB;
import com.zentafen.DatabaseUtils.collect.PoiCollectTbl;
import com.zentafen.DatabaseUtils.searchHistory.PoiCollectHelper;
import com.zentafen.util.UserManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.StubServer;

/**
 * A signed-in user's favourites are merged with the server's: local additions are sent and
 * marked synced (16) once taken, the server's favourites are stored; a change the server refuses
 * stays to be sent again, even when a check in the same sync passes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MwmApplication.class)
public class CollectSyncRunableTest {

    private int finished;

    @Subscribe
    public void onEvent(CollectSyncFinishEvent event) {
        finished++;
    }

    @Before
    public void setUp() {
        Fresh.process();
        StubServer.start();
        UserManager.setUserID("10001");
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    private void sync() throws InterruptedException {
        int before = finished;
        new CollectSyncRunable(false).run();
        Await.until("the sync", () -> finished > before);
    }

    private static PoiCollectTbl favourite(String id, String memo, int time, int operateType) {
        return new PoiCollectTbl("10001", "2001", "Tokyo Tower", 35.658581, 139.745433, "", "poi", "东京", "日本", memo, id,
                time, operateType, 10071, "日本", 0, "poi");
    }

    @Test
    public void localAndServerFavouritesAreMerged() throws Exception {
        CollectPoiDao dao = PoiCollectDB.Companion.instance().collectPoiDao();
        dao.insertOrReplace(favourite("L1", "", 1714600000, 12));

        sync();

        assertEquals(16, dao.getById("10001", "L1").getOperateType());
        PoiCollectTbl fromServer = dao.getById("10001", "F1");
        assertNotNull(fromServer);
        assertEquals("Try the crab omelette", fromServer.getRemark());
        assertEquals(16, fromServer.getOperateType());
        assertEquals("is_first_sync_collect", AppSp.getString("is_first_sync_collect", ""));

        // the server has no L2, so its remark is refused; the check of F1 in the same sync passes
        dao.insertOrReplace(favourite("L2", "new remark", 1714700000, 13));
        dao.deleteById("10001", "L1");
        sync();
        assertEquals(13, dao.getById("10001", "L2").getOperateType());
        assertEquals(16, dao.getById("10001", "F1").getOperateType());
    }

    /** Two synced favourites: one's remark is changed and the other deleted on their cards, then the network comes back. */
    @Test
    public void aDeletedFavouriteIsSentAsDeleted() throws Exception {
        CollectPoiDao dao = PoiCollectDB.Companion.instance().collectPoiDao();
        dao.insertOrReplace(favourite("L1", "", 1714600000, 12));
        dao.insertOrReplace(new PoiCollectTbl("10001", "2002", "Sensoji", 35.714765, 139.796655, "", "poi", "东京", "日本",
                "", "L2", 1714600000, 12, 10071, "日本", 0, "poi"));
        sync();

        PoiCollectHelper.INSTANCE.updateRemark("at dusk", 35.658581, 139.745433);
        PoiCollectHelper.INSTANCE.delete(35.714765, 139.796655, null);
        assertEquals(14, dao.getById("10001", "L2").getOperateType());
        int before = finished;
        MapScreen.wifi();
        Await.until("the sync", () -> finished > before);
        List<StubServer.Req> asked = StubServer.received("/v2/?m=api/dralabex/collect/sync");
        JsonObject sent = asked.get(asked.size() - 1).json();
        assertEquals("L1", sent.getAsJsonArray("update_list").get(0).getAsJsonObject().get("id").getAsString());
        assertEquals("L2", sent.getAsJsonArray("delete_list").get(0).getAsJsonObject().get("id").getAsString());
    }
}
