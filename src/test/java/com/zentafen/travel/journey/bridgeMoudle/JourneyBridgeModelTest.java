package com.zentafen.travel.journey.bridgeMoudle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.lorbezo.maps.AppTestRunner;
import com.lorbezo.maps.MapScreen;
import com.lorbezo.maps.MwmActivity;
import com.lorbezo.util.DralabexSchemeManager;
import com.zentafen.Fresh;
import com.zentafen.DatabaseUtils.searchHistory.JourneyTblHelper;
import com.zentafen.DatabaseUtils.searchHistory.PoiCollectHelper;
import com.zentafen.travel.assistor.plugin.LocalStoragePlugin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

import rn.Js;
import stubs.server.StubServer;

/**
 * Signed in, the login's own syncs store the user's trips and favourites (a Cordova
 * trip page reads them), and the journey page's JavaScript gets from ZZCTripReactDataRequestBridge
 * the user's trips as the server holds them (trips to plan before finished ones, each with its
 * start city, cover and state) and the favourites, and deletes a trip; signed out, with no map, the
 * default demo trip.
 */
@RunWith(AppTestRunner.class)
public class JourneyBridgeModelTest {

    /** The arguments that the module's answer passes to the page's callback. */
    private static List<Object> answer(Consumer<Callback> call) {
        List<Object> answer = new ArrayList<>();
        call.accept(args -> answer.addAll(Arrays.asList(args)));
        return answer;
    }

    /** The journey page's data module, once the travel hub shows the page. */
    private static JourneyBridgeModel journeyPage(MwmActivity map) throws Exception {
        DralabexSchemeManager.linkToPage(map, "tantumap://navbar?goto=trip");
        MapScreen.idle(500);
        return (JourneyBridgeModel) Js.await("ZZC_TripReact.android.jsbundle", "AppRegistry", "runApplication")
                .bridge.getNativeModule("ZZCTripReactDataRequestBridge");
    }

    @Test
    public void jsGetsTheUsersTripsAndFavouritesFromTheServerAndDeletesATrip() throws Exception {
        Fresh.process();
        MwmActivity map = MapScreen.open().get();
        MapScreen.signIn();
        // the login's own trip fetch and favourites sync go out as the user
        MapScreen.await(() -> JourneyTblHelper.INSTANCE.queryUniqueUserTBLResults("10001").size() == 2);
        assertTrue(StubServer.received("/v2/?m=api/dralabex/trip/list").stream().anyMatch(r -> r.user().equals("10001")));
        MapScreen.await(() -> !PoiCollectHelper.INSTANCE.queryNotDeleteList("痣姐餐厅").isEmpty());
        // a Cordova trip page saves a trip, which fetches the trips again, then reads another
        List<String> pageAnswers = new ArrayList<>();
        CallbackContext page = new CallbackContext("1", null) {
            @Override
            public void sendPluginResult(PluginResult result) {
                pageAnswers.add(result.getStrMessage());
            }
        };
        LocalStoragePlugin plugin = new LocalStoragePlugin();
        plugin.privateInitialize("LocalStoragePlugin", new CordovaInterfaceImpl(map), null, null);
        plugin.execute("base_localStorageSetItem", new CordovaArgs(new JSONArray("[\"trip-T100\", \"{}\"]")), page);
        plugin.execute("base_localStorageGetItem", new CordovaArgs(new JSONArray("[\"T101\"]")), page);
        assertEquals("T101", new JSONObject(new JSONObject(pageAnswers.get(1)).getString("data")).getString("trip_id"));

        JourneyBridgeModel module = journeyPage(map);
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

        // once the trip lists that the login, the Cordova page and this page fetched have come
        // (the first stored the trips' details; the others find them stored)
        MapScreen.await(() -> StubServer.received("/v2/?m=api/dralabex/trip/list").stream().filter(r -> r.user().equals("10001")).count() == 3);
        Thread.sleep(300);
        // a row is deleted by its place among the rows of the page's last getTripData call, which
        // the page makes again on each "getTripData" event (the sign-in's syncs may send one late)
        assertEquals("T100", ((ReadableArray) answer(module::getTripData).get(1)).getMap(1).getString("trip_id"));
        module.deleteTripWithRow("1");
        MapScreen.await(() -> JourneyTblHelper.INSTANCE.queryTripIDResult("T100").isEmpty());
        assertEquals("10001", StubServer.received("/v2/?m=api/dralabex/trip/delete").get(0).user());
        trips = (ReadableArray) answer(module::getTripData).get(1);
        assertEquals(1, trips.size());
        assertEquals("T101", trips.getMap(0).getString("trip_id"));
    }

    @Test
    public void signedOutWithoutMapsJsGetsTheDefaultDemoTrip() throws Exception {
        Fresh.process();
        JourneyBridgeModel module = journeyPage(MapScreen.open().get());
        MapScreen.await(() -> answer(module::getTripData).get(0) == null);

        ReadableArray trips = (ReadableArray) answer(module::getTripData).get(1);
        assertEquals(1, trips.size());
        assertEquals("T901", trips.getMap(0).getString("trip_id"));
        assertEquals("Demo: a day in Tokyo", trips.getMap(0).getString("title"));
        assertEquals(10, trips.getMap(0).getInt("tripState"));
        assertEquals(Arrays.asList("error: Data error", 0), answer(module::getTripDataCount));
    }
}
