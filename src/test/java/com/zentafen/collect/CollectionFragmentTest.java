package com.zentafen.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.react.bridge.ReadableMap;
import com.lorbezo.maps.AppTestRunner;
import com.lorbezo.maps.MapScreen;
import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.R;
import com.lorbezo.maps.downloader.CountryItem;
import com.lorbezo.maps.downloader.MapManager;
import com.lorbezo.maps.routing.RoutingController;
import com.zentafen.Fresh;
import com.zentafen.DatabaseUtils.collect.PoiCollectTbl;
import com.zentafen.DatabaseUtils.searchHistory.PoiCollectHelper;
import com.zentafen.feature.report.ReportBridgeModel;
import com.zentafen.widget.search.SearchFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import rn.Js;
import rn.ShadowCatalystInstanceImpl;
import rn.ShadowCatalystInstanceImpl.JsCall;

/**
 * The report page asks for a place, the search offers the favourites, and the favourite chosen
 * there becomes the report's place.
 */
@RunWith(AppTestRunner.class)
public class CollectionFragmentTest {

    @Before
    public void setUp() {
        Fresh.process();
    }

    /** The list as the screen lays it out (the React host holds the frames that would). */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void aChosenFavouriteBecomesTheReportedPlace() {
        MwmActivity map = MapScreen.open().get();
        PoiCollectHelper.INSTANCE.insertOrReplaceItem(new PoiCollectTbl("-1", "1001", "Sensoji", 35.714765, 139.796655,
                "", "poi_tbl", "Tokyo", "日本", "go early", "c1", 1714521600, 12, 10071, "日本", 0, "attraction"));

        map.showFeedbackPage();
        JsCall run = Js.await("correctMapInfo.android.jsbundle", "AppRegistry", "runApplication");
        ((ReportBridgeModel) run.bridge.getNativeModule("ReactCorrectMapHelper")).jump2SearchView();
        MapScreen.idle(500);
        SearchFragment search = MapScreen.page(map, SearchFragment.class);
        assertNotNull(search);
        // the search offers the favourites first
        laidOut(search.getView().findViewById(R.id.history_rcv)).getChildAt(0).findViewById(R.id.addMark).performClick();
        MapScreen.idle(500);

        CollectionFragment favourites = MapScreen.page(map, CollectionFragment.class);
        assertNotNull(favourites);
        RecyclerView list = favourites.getView().findViewById(R.id.recycler_collection);
        MapScreen.idle(2000); // the list is read in the background and shown on the main thread
        MapScreen.waitFor(() -> list.getAdapter().getItemCount() == 1);
        View entry = laidOut(list).getChildAt(0);
        assertEquals("Sensoji", ((TextView) entry.findViewById(R.id.cn_name_tv)).getText().toString());
        assertEquals("go early", ((TextView) entry.findViewById(R.id.en_name_tv)).getText().toString());

        entry.performClick();
        MapScreen.idle(100);
        assertNull(MapScreen.page(map, CollectionFragment.class));
        // the report page is told the place's name and where it lies
        MapScreen.waitFor(() -> !ShadowCatalystInstanceImpl.calls(run.bridge, "RCTDeviceEventEmitter", "emit").isEmpty());
        JsCall told = ShadowCatalystInstanceImpl.calls(run.bridge, "RCTDeviceEventEmitter", "emit").get(0);
        assertEquals("changeLocationName", told.args.getString(0));
        ReadableMap place = told.args.getMap(1);
        assertEquals("Sensoji", place.getString("LocationName"));
        assertEquals("35.714765", place.getString("old_lat"));
        assertEquals(65, place.getInt("mwm_id")); // Japan_Kanto
    }

    /**
     * The route waits for a point, a favourite is tapped and its page closed before the favourite's
     * place is looked up (tapped once, or twice before the first lookup ends): the lookup's end
     * reaches no page.
     */
    private static void leftWhileItsPlaceIsLookedUp(MwmActivity map, int taps) {
        PoiCollectHelper.INSTANCE.insertOrReplaceItem(new PoiCollectTbl("-1", "1001", "Sensoji", 35.714765, 139.796655,
                "", "poi_tbl", "Tokyo", "日本", "go early", "c1", 1714521600, 12, 10071, "日本", 0, "attraction"));
        RoutingController.get().waitSetViaPoiForRouting(1);
        CollectionFragment.show(map);
        MapScreen.idle(500);
        RecyclerView list = MapScreen.page(map, CollectionFragment.class).getView().findViewById(R.id.recycler_collection);
        MapScreen.waitFor(() -> list.getAdapter().getItemCount() == 1);

        TestScheduler io = new TestScheduler(); // the lookup runs when the test says
        List<Throwable> crashes = new ArrayList<>(); // thrown on the main thread: they end the app
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            for (int i = 0; i < taps; i++) {
                laidOut(list).getChildAt(0).performClick();
            }
            map.onBackPressed();
            MapScreen.idle(500);
            assertNull(MapScreen.page(map, CollectionFragment.class));
            io.triggerActions();
            MapScreen.idle(500);
        } finally {
            RxJavaPlugins.reset();
        }
        assertEquals(Collections.emptyList(), crashes);
    }

    @Test
    public void aFavouriteInARegionOnTheDeviceLeftWhileLookedUp() {
        MwmActivity map = MapScreen.open().get();
        MapManager.download("Japan_Kanto");
        MapScreen.waitFor(() -> { MapScreen.idle(200); return CountryItem.fill("Japan_Kanto").isOnDisk(); });
        leftWhileItsPlaceIsLookedUp(map, 1);
    }

    @Test
    public void aFavouriteInARegionOnTheDeviceTappedTwiceLeftWhileLookedUp() {
        MwmActivity map = MapScreen.open().get();
        MapManager.download("Japan_Kanto");
        MapScreen.waitFor(() -> { MapScreen.idle(200); return CountryItem.fill("Japan_Kanto").isOnDisk(); });
        leftWhileItsPlaceIsLookedUp(map, 2);
    }

    @Test
    public void aFavouriteLookedUpOnlineLeftWhileLookedUp() {
        MwmActivity map = MapScreen.open().get();
        MapScreen.wifi();
        leftWhileItsPlaceIsLookedUp(map, 1);
    }

    @Test
    public void aFavouriteLookedUpOnlineTappedTwiceLeftWhileLookedUp() {
        MwmActivity map = MapScreen.open().get();
        MapScreen.wifi();
        leftWhileItsPlaceIsLookedUp(map, 2);
    }
}
