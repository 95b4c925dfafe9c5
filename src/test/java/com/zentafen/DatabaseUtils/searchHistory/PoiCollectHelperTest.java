package com.zentafen.DatabaseUtils.searchHistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dralabex.sdk.MapCommonInterface;
import com.lorbezo.maps.MwmApplication;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Point;
import com.zentafen.Fresh;
import com.zentafen.Await;
import com.zentafen.DatabaseUtils.collect.PoiCollectDB;
import com.zentafen.DatabaseUtils.collect.PoiCollectTbl;

import java.lang.reflect.Proxy;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Favourites are kept in collect_pois.db for the user (-1 when signed out); a remark is
 * edited, a deleted favourite disappears from the list and the stars on the map are redrawn from
 * what is left. A favourite the server already knows is kept, marked deleted, until the next sync.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MwmApplication.class)
public class PoiCollectHelperTest {

    private List<Feature> stars;

    private final MapCommonInterface map = (MapCommonInterface) Proxy.newProxyInstance(
            MapCommonInterface.class.getClassLoader(), new Class<?>[]{MapCommonInterface.class}, (proxy, method, args) -> {
                if (method.getName().equals("updateCollectStarIcon")) {
                    //noinspection unchecked
                    stars = (List<Feature>) args[0];
                }
                return null;
            });

    private static PoiCollectTbl favourite(String id, String name, double lat, double lng, int operateType) {
        return new PoiCollectTbl("-1", "1001", name, lat, lng, "", "poi_tbl", "Tokyo", "日本", null, id, 1714521600,
                operateType, 10071, "日本", 0, "attraction");
    }

    @Before
    public void setUp() {
        Fresh.process();
    }

    @Test
    public void favouritesAreStoredEditedAndDeleted() throws Exception {
        PoiCollectHelper helper = PoiCollectHelper.INSTANCE;
        assertTrue(helper.insertOrReplaceItem(favourite("c1", "Sensoji", 35.714765, 139.796655, 12)));
        assertTrue(helper.insertOrReplaceItem(favourite("c2", "Tokyo Tower", 35.658581, 139.745433, 16)));
        assertEquals(2, helper.queryNotDeleteList().size());

        // a new remark on a favourite the server does not know yet keeps it an addition (12)
        helper.updateRemark("go early", 35.714765, 139.796655);
        PoiCollectTbl sensoji = helper.queryNoDeleteResultByLatLng(35.714765, 139.796655);
        assertEquals("go early", sensoji.getRemark());
        assertEquals(12, sensoji.getOperateType());

        // deleting the synced favourite marks it (14); the unsynced one is removed at once
        helper.delete(35.658581, 139.745433, map);
        helper.delete(35.714765, 139.796655, map);
        assertTrue(helper.queryNotDeleteList().isEmpty());
        List<PoiCollectTbl> rows = PoiCollectDB.Companion.instance().collectPoiDao().getAllCollectPoisByUserId("-1");
        assertEquals(1, rows.size());
        assertEquals("c2", rows.get(0).getId());
        assertEquals(14, rows.get(0).getOperateType());
        assertNull(helper.queryNoDeleteResultByLatLng(35.658581, 139.745433));

        // the stars follow the favourites that are left
        helper.insertOrReplaceItem(favourite("c3", "Ueno Park", 35.715298, 139.773037, 12));
        helper.drawCollectIcon(map);
        Await.until("the stars", () -> stars != null && stars.size() == 1);
        Point star = (Point) stars.get(0).geometry();
        assertEquals(35.715298, star.latitude(), 1e-9);
    }
}
