package com.zentafen.travel.journey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorbezo.maps.MapScreen;
import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.MwmApplication;
import com.zentafen.Fresh;
import com.zentafen.Await;
import com.zentafen.DatabaseUtils.searchHistory.JourneyDemoTbl;
import com.zentafen.DatabaseUtils.searchHistory.JourneyDemoTblHelper;
import com.zentafen.DatabaseUtils.searchHistory.JourneyTbl;
import com.zentafen.DatabaseUtils.searchHistory.JourneyTblHelper;
import com.zentafen.travel.journey.deleteJourney.DeleteJourneyRunable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.lorbezo.maps.AppTestRunner;
import org.robolectric.annotation.Config;

/**
 * The user's trips and the demo trips (a region's and the default one) are fetched with their
 * details and stored in JOURNEY_TBL (demo cards and the recommended lines too); a deleted trip
 * leaves the server and the table.
 */
@RunWith(AppTestRunner.class)
@Config(application = MwmApplication.class)
public class JourneySyncTest {

    @Before
    public void setUp() {
        Fresh.process();
        MapScreen.device();
        MapScreen.signIn();
    }

    private static List<String> tripIds(List<JourneyTbl> rows) {
        List<String> ids = new ArrayList<>();
        for (JourneyTbl row : rows) {
            ids.add(row.getTripID());
        }
        return ids;
    }

    @Test
    public void tripsAreFetchedStoredAndDeleted() throws Exception {
        new GetDemoJourneyRunable().run();
        assertEquals(List.of("10138", "10071"), MwmApplication.get().getRecomonRegion());
        List<JourneyDemoTbl> cards = JourneyDemoTblHelper.INSTANCE.queryAllDemoResult();
        assertEquals(2, cards.size());
        Await.until("the demo trips", () -> JourneyTblHelper.INSTANCE.queryDemoResult().size() == 2);
        Map<String, String> demos = new HashMap<>();
        for (JourneyTbl demo : JourneyTblHelper.INSTANCE.queryDemoResult()) {
            assertEquals("demo", demo.getUserID());
            demos.put(demo.getRegionID(), demo.getTripID());
        }
        assertEquals(Map.of("10138", "T900", "default", "T901"), demos);

        Robolectric.buildActivity(MwmActivity.class).get().startGetUserJourney(true, false);
        Await.until("the user's trips", () -> JourneyTblHelper.INSTANCE.queryUniqueUserTBLResults("10001").size() == 2);
        List<JourneyTbl> trips = JourneyTblHelper.INSTANCE.queryUniqueUserTBLResults("10001");
        assertTrue(tripIds(trips).containsAll(List.of("T100", "T101")));
        for (JourneyTbl trip : trips) {
            assertTrue(trip.getTripInfo().contains("\"trip_id\":\"" + trip.getTripID() + "\""));
        }

        new DeleteJourneyRunable("T100").run();
        Await.until("the deleted trip", () -> JourneyTblHelper.INSTANCE.queryTripIDResult("T100").isEmpty());
        assertEquals(List.of("T101"), tripIds(JourneyTblHelper.INSTANCE.queryUniqueUserTBLResults("10001")));
    }

    @Test
    public void aTripGoneFromTheServerLeavesTheTableWhenAnotherTookItsPlace() throws Exception {
        MwmActivity map = Robolectric.buildActivity(MwmActivity.class).get();
        map.startGetUserJourney(true, false);
        Await.until("the user's trips", () -> JourneyTblHelper.INSTANCE.queryUniqueUserTBLResults("10001").size() == 2);
        // stored: T101 and T099, which has left the server, while T100 is new there
        JourneyTblHelper.INSTANCE.deleteByTripID("T100");
        JourneyTblHelper.INSTANCE.insertOrReplaceItem(new JourneyTbl("10001", "T099", "{}", "trip_type_user", "10138", "1714000000"));
        Await.until("T099", () -> !JourneyTblHelper.INSTANCE.queryTripIDResult("T099").isEmpty());

        map.startGetUserJourney(true, false);
        Await.until("T100", () -> !JourneyTblHelper.INSTANCE.queryTripIDResult("T100").isEmpty());
        assertTrue(JourneyTblHelper.INSTANCE.queryTripIDResult("T099").isEmpty());
    }
}
