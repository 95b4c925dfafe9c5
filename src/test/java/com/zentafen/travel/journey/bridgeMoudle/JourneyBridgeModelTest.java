package com.zentafen.travel.journey.bridgeMoudle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.lorbezo.maps.MwmApplication;
import com.zentafen.Fresh;
import com.zentafen.DatabaseUtils.searchHistory.JourneyTbl;
import com.zentafen.DatabaseUtils.searchHistory.SearchDBDAOSessionManager;
import com.zentafen.util.UserManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * J110: the journey page's JavaScript gets the user's stored trips from ZZCTripReactDataRequestBridge,
 * coming trips before finished ones, each with its start city, dates and state.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MwmApplication.class)
public class JourneyBridgeModelTest {

    private static String trip(String id, long start, int days) {
        return "{\"trip_id\":\"" + id + "\",\"start_time\":" + start + ",\"end_time\":" + (start + days * 86400L)
                + ",\"trip_days\":" + days + ",\"is_demo\":false,\"trip_img\":{\"cover\":\"https://cdn.example/img/poi.png\"},"
                + "\"start_city\":31,\"city_info_maps\":{\"31\":{\"cn_name\":\"曼谷\"}}}";
    }

    @Before
    public void setUp() {
        Fresh.process();
    }

    @Test
    public void jsGetsTheStoredTripsInOrder() {
        UserManager.setUserID("10001");
        long now = System.currentTimeMillis() / 1000;
        SearchDBDAOSessionManager.getSearchHistoryDaosession().getJourneyTblDao().insertInTx(
                new JourneyTbl("10001", "T100", trip("T100", now - 20 * 86400L, 3), "trip_type_user", "10172", "1714521600"),
                new JourneyTbl("10001", "T101", trip("T101", now + 10 * 86400L, 2), "trip_type_user", "10172", "1714608000"));

        ReactApplicationContext context = new ReactApplicationContext(MwmApplication.get());
        JourneyBridgeModel module = (JourneyBridgeModel) new ZZCTripReactDataRequestBridge(null, "1", new String[0])
                .createNativeModules(context).get(0);
        assertEquals("ZZCTripReactDataRequestBridge", module.getName());
        module.initialize();

        List<Object> answer = new ArrayList<>();
        module.getTripData(args -> answer.addAll(Arrays.asList(args)));
        assertNull(answer.get(0));
        ReadableArray trips = (ReadableArray) answer.get(1);
        assertEquals(2, trips.size());
        // the coming trip (state 0) comes before the finished one (state 2)
        assertEquals("T101", trips.getMap(0).getString("trip_id"));
        assertEquals(0, trips.getMap(0).getInt("tripState"));
        assertEquals("T100", trips.getMap(1).getString("trip_id"));
        assertEquals(2, trips.getMap(1).getInt("tripState"));
        assertEquals("曼谷", trips.getMap(1).getString("title"));

        List<Object> count = new ArrayList<>();
        module.getTripDataCount(args -> count.addAll(Arrays.asList(args)));
        assertEquals(Arrays.asList(null, 2), count);
    }
}
