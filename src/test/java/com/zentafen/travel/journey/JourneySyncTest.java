package com.zentafen.travel.journey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.webkit.CookieManager;

import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.MwmApplication;
import com.zentafen.Fresh;
import com.zentafen.Await;
import com.zentafen.DatabaseUtils.searchHistory.JourneyDemoTbl;
import com.zentafen.DatabaseUtils.searchHistory.JourneyDemoTblHelper;
import com.zentafen.DatabaseUtils.searchHistory.JourneyTbl;
import com.zentafen.DatabaseUtils.searchHistory.JourneyTblHelper;
import com.zentafen.travel.journey.deleteJourney.DeleteJourneyRunable;
import com.zentafen.util.UserManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.lorbezo.maps.AppTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.StubServer;

/**
 * J76: the user's trips and the demo trips are fetched with their details and stored in
 * JOURNEY_TBL (demo cards and the recommended lines too); a deleted trip leaves the server and the
 * table.
 */
@RunWith(AppTestRunner.class)
@Config(application = MwmApplication.class)
public class JourneySyncTest {

    @Before
    public void setUp() {
        Fresh.process();
        StubServer.start();
        UserManager.setUserID("10001");
        for (String domain : new String[]{".tripservice.example", ".rental.example"}) {
            CookieManager.getInstance().setCookie(domain, "stub_uid=10001");
        }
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
        assertEquals(1, cards.size());
        assertEquals("T900", cards.get(0).getTripId());
        Await.until("the demo trip", () -> JourneyTblHelper.INSTANCE.queryDemoResult().size() == 1);
        JourneyTbl demo = JourneyTblHelper.INSTANCE.queryDemoResult().get(0);
        assertEquals("demo", demo.getUserID());
        assertEquals("10138", demo.getRegionID());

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
}
