package com.zentafen.feature.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.facebook.react.bridge.ReadableMap;
import com.lorbezo.maps.AppTestRunner;
import com.lorbezo.maps.MapScreen;
import com.lorbezo.maps.MwmActivity;
import com.zentafen.bean.TravelPlanPoiInfo;
import com.zentafen.widget.search.SearchFragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;

import rn.Js;
import rn.ShadowCatalystInstanceImpl;

/**
 * The report page's native module (ReactCorrectMapHelper) hands the reported POI to the
 * page, opens the search to pick another place, and returns to the POI detail.
 */
@RunWith(AppTestRunner.class)
public class ReportBridgeTest {

    @Test
    public void reportOfAPoiGetsItOpensSearchAndReturns() throws Exception {
        MwmActivity map = MapScreen.open().get();
        TravelPlanPoiInfo poi = new TravelPlanPoiInfo();
        poi.setId("1001");
        poi.setCn_name("Wat Arun");
        TravelPlanPoiInfo.location at = new TravelPlanPoiInfo.location();
        at.setLat(13.7437);
        at.setLng(100.4888);
        poi.setLocation(at);
        poi.setMwm_id(12);
        ReportFragment.openInPoiDetailPage(poi);
        ShadowCatalystInstanceImpl.JsCall run = Js.await("correctMapInfo.android.jsbundle", "AppRegistry", "runApplication");
        assertEquals("NO", run.args.getMap(1).getMap("initialProps").getString("isMainEnter"));
        ReportBridgeModel helper = (ReportBridgeModel) run.bridge.getNativeModule("ReactCorrectMapHelper");
        // the page runs a moment before it asks
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        helper.getPreLocationInfo();
        MapScreen.await(() -> !MapErrorReportTest.events(run, "changeLocationName").isEmpty());
        ReadableMap place = MapErrorReportTest.events(run, "changeLocationName").get(0).args.getMap(1);
        assertEquals("Wat Arun", place.getString("poi_name"));
        assertEquals(1001, place.getInt("poi_id"));
        assertEquals("13.7437", place.getString("old_lat"));
        assertEquals(12, place.getInt("mwm_id"));

        helper.jump2SearchView();
        MapScreen.await(() -> map.getTopFragment() instanceof SearchFragment);
        map.closeFragment(map.getTopFragment());
        MapScreen.await(() -> map.getTopFragment() instanceof ReportFragment);

        helper.PopToDetailPage();
        MapScreen.await(() -> !(map.getTopFragment() instanceof ReportFragment));
        assertFalse(map.isFragmentShowing(ReportFragment.class));
    }

    @Test
    public void closingTheReportPageEndsItsReactInstance() throws Exception {
        MwmActivity map = MapScreen.open().get();
        ReportFragment.openInMainPage(map);
        ShadowCatalystInstanceImpl.JsCall run = Js.await("correctMapInfo.android.jsbundle", "AppRegistry", "runApplication");
        map.closeFragment(map.getTopFragment());
        MapScreen.await(() -> run.bridge.isDestroyed());
    }
}
