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
import com.zentafen.Fresh;
import com.zentafen.DatabaseUtils.collect.PoiCollectTbl;
import com.zentafen.DatabaseUtils.searchHistory.PoiCollectHelper;
import com.zentafen.feature.report.ReportBridgeModel;
import com.zentafen.widget.search.SearchFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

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
}
