package com.zentafen.travel.journey.bridgeMoudle;

import static org.junit.Assert.assertEquals;

import android.webkit.CookieManager;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.lorbezo.maps.AppTestRunner;
import com.lorbezo.maps.MapScreen;
import com.lorbezo.maps.MwmActivity;
import com.lorbezo.util.DralabexSchemeManager;
import com.zentafen.Fresh;
import com.zentafen.DatabaseUtils.searchHistory.JourneyTblHelper;
import com.zentafen.util.UserManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;

import rn.Js;

/**
 * J75, J76, J110: signed in, the journey page's JavaScript gets from ZZCTripReactDataRequestBridge
 * the user's trips as the server holds them (trips to plan before finished ones, each with its
 * start city, cover and state) and the favourites, and deletes a trip.
 */
@RunWith(AppTestRunner.class)
public class JourneyBridgeModelTest {

    /** The arguments that the module's answer passes to the page's callback. */
    private static List<Object> answer(Consumer<Callback> call) {
        List<Object> answer = new ArrayList<>();
        call.accept(args -> answer.addAll(Arrays.asList(args)));
        return answer;
    }

    @Test
    public void jsGetsTheUsersTripsAndFavouritesFromTheServerAndDeletesATrip() throws Exception {
        Fresh.process();
        UserManager.setUserID("10001");
        for (String domain : new String[]{".tripservice.example", ".rental.example", ".rentcar.example"}) {
            CookieManager.getInstance().setCookie(domain, "stub_uid=10001");
        }
        MwmActivity map = MapScreen.open().get();
        DralabexSchemeManager.linkToPage(map, "tantumap://navbar?goto=trip");
        MapScreen.idle(500);
        JourneyBridgeModel module = (JourneyBridgeModel) Js.await("ZZC_TripReact.android.jsbundle", "AppRegistry", "runApplication")
                .bridge.getNativeModule("ZZCTripReactDataRequestBridge");
        // the page asks again once the trips have come
        MapScreen.await(() -> answer(module::getTripData).get(0) == null && ((ReadableArray) answer(module::getTripData).get(1)).size() == 2);

        ReadableArray trips = (ReadableArray) answer(module::getTripData).get(1);
        assertEquals("T101", trips.getMap(0).getString("trip_id"));
        assertEquals("东京", trips.getMap(0).getString("title"));
        assertEquals(3, trips.getMap(0).getInt("tripState"));
        assertEquals("T100", trips.getMap(1).getString("trip_id"));
        assertEquals("曼谷", trips.getMap(1).getString("title"));
        assertEquals(2, trips.getMap(1).getInt("tripState"));
        assertEquals("https://cdn.example/img/poi.png", trips.getMap(1).getString("bg_img"));
        assertEquals(Arrays.asList(null, 2), answer(module::getTripDataCount));
        MapScreen.await(() -> answer(module::getTripCollectData).get(0) == null);
        ReadableMap saved = (ReadableMap) answer(module::getTripCollectData).get(1);
        assertEquals("痣姐餐厅", saved.getArray("泰国").getMap(0).getString("cn_name"));
        assertEquals(Arrays.asList(null, 1), answer(module::getTripCollectDataCount));

        module.deleteTripWithRow("1");
        MapScreen.await(() -> JourneyTblHelper.INSTANCE.queryTripIDResult("T100").isEmpty());
        trips = (ReadableArray) answer(module::getTripData).get(1);
        assertEquals(1, trips.size());
        assertEquals("T101", trips.getMap(0).getString("trip_id"));
    }
}
