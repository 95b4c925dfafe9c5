package com.zentafen.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.dralabex.account.login.activities.StartLoginActivity;
import com.elvator.entrance.fragment.ZujiFragmentContainer;
import com.facebook.react.bridge.ReadableMap;
import com.lorbezo.maps.AppTestRunner;
import com.lorbezo.maps.MapScreen;
import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.R;
import com.lorbezo.maps.navbar.view.NavItemImageButton;
import com.lorbezo.util.DralabexSchemeManager;
import com.zentafen.Fresh;
import com.zentafen.travel.assistor.browser.TravelCreateBrowser;
import com.zentafen.travel.assistor.browser.TravelDetailBrowser;
import com.zentafen.travel.assistor.browser.TravelEditBrowser;
import com.zentafen.travel.journey.bridgeMoudle.JourneyUIBridgeModel;
import com.zentafen.travel.journey.fragment.DiscoverWebFragment;
import com.zentafen.travel.journey.fragment.JourneyFragment;
import com.zentafen.travel.journey.fragment.JourneyNativeFragment;
import com.zentafen.util.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import rn.Js;
import rn.ShadowCatalystInstanceImpl.JsCall;

/**
 * The travel hub as the map screen opens it: its tabs, the journey page that React Native's
 * "TravelTrack" app shows, the calls that page makes of ZZCTripReactUIBridge and the
 * trip web pages it opens.
 */
@RunWith(AppTestRunner.class)
public class TravelFragmentTest {

    private static final String TRIP_BUNDLE = "ZZC_TripReact.android.jsbundle";

    private MwmActivity map;

    @Before
    public void setUp() {
        Fresh.process();
        map = MapScreen.open().get();
    }

    /** The hub as a "trip" link (from the bottom bar, a page or Flutter) opens it. */
    private TravelFragment openHub() {
        DralabexSchemeManager.linkToPage(map, "tantumap://navbar?goto=trip");
        MapScreen.idle(500);
        TravelFragment hub = MapScreen.page(map, TravelFragment.class);
        assertNotNull(hub);
        return hub;
    }

    /** The "TravelTrack" app that the journey page asked JavaScript to run. */
    private static JsCall travelTrack() {
        JsCall run = Js.await(TRIP_BUNDLE, "AppRegistry", "runApplication");
        assertEquals("TravelTrack", run.args.getString(0));
        return run;
    }

    @Test
    public void theHubOpensOnItsJourneyTabAndSwitchesToFootprintsAndDiscover() {
        TravelFragment hub = openHub();
        View root = hub.getView();
        assertNotNull(MapScreen.page(map, JourneyFragment.class));
        assertTrue(root.findViewById(R.id.travel_tab_xingc).isSelected());

        root.findViewById(R.id.travel_tab_zuji).performClick();
        MapScreen.idle(500);
        assertEquals(1, hub.getIndex());
        assertNotNull(MapScreen.page(map, ZujiFragmentContainer.class));
        assertTrue(root.findViewById(R.id.travel_tab_zuji).isSelected());

        root.findViewById(R.id.travel_tab_found).performClick();
        MapScreen.idle(500);
        DiscoverWebFragment discover = MapScreen.page(map, DiscoverWebFragment.class);
        assertNotNull(discover);
        assertTrue(root.findViewById(R.id.travel_tab_found).isSelected());
        assertFalse(root.findViewById(R.id.travel_tab_zuji).isSelected());
        assertTrue(discover.getSystemWebView().isShown());
        assertEquals(DiscoverWebFragment.URL_DISCOVER, discover.getUrl());
    }

    @Test
    public void theFavouritesAreaOfTheBottomBarOpensTheTravelTrackPage() {
        ViewGroup bar = map.bottomNavBar.findViewById(R.id.bar_container);
        NavItemImageButton favourites = null;
        for (int i = 0; i < bar.getChildCount(); i++) {
            View area = bar.getChildAt(i);
            if (area instanceof NavItemImageButton
                    && ((NavItemImageButton) area).getClickArea().getEvent().contains("goto=bookmark")) {
                favourites = (NavItemImageButton) area;
            }
        }
        assertNotNull(favourites);

        favourites.performClick();
        MapScreen.idle(500);
        assertNotNull(MapScreen.page(map, JourneyNativeFragment.class));
        ReadableMap props = travelTrack().args.getMap(1).getMap("initialProps");
        // opened on its own, not as the hub's first tab
        assertEquals(JourneyNativeFragment.IS_MAIN_ENTER_NO, props.getString("isMainEnter"));
    }

    @Test
    public void theJourneyPageHidesTheTabBarAndAsksForALogin() {
        TravelFragment hub = openHub();
        JsCall run = travelTrack();
        JourneyUIBridgeModel ui = (JourneyUIBridgeModel) run.bridge.getNativeModule("ZZCTripReactUIBridge");
        View tabBar = hub.getView().findViewById(R.id.travel_bottom_bar);

        ui.TripHideTabBar();
        MapScreen.idle(100);
        assertEquals(View.GONE, tabBar.getVisibility());
        ui.TripShowTabBar();
        MapScreen.idle(100);
        assertEquals(View.VISIBLE, tabBar.getVisibility());

        // nobody is signed in: opening a trip asks for the login first
        ui.pushToTripWebView("T100");
        MapScreen.idle(100);
        Intent login = shadowOf(map).getNextStartedActivity();
        assertNotNull(login);
        assertEquals(StartLoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void theJourneyPageOpensTheTripPagesToCreateViewAndEdit() {
        UserManager.setUserID("10001");
        openHub();
        JourneyUIBridgeModel ui = (JourneyUIBridgeModel) travelTrack().bridge.getNativeModule("ZZCTripReactUIBridge");

        String create = "https://trip.example/m/v2/?m=render2&page=trip-create-cities";
        ui.pushToWebView(create);
        MapScreen.idle(500);
        TravelCreateBrowser createPage = MapScreen.page(map, TravelCreateBrowser.class);
        assertNotNull(createPage);
        assertEquals(create, createPage.getUrl());

        // the created trip's page replaces the page that created it
        Bundle link = new Bundle();
        link.putString("url", "https://trip.example/m/v2/?m=render2&page=trip#trip_id=T102");
        createPage.go2NewWebView(link);
        MapScreen.idle(500);
        assertNotNull(MapScreen.page(map, TravelDetailBrowser.class));
        assertEquals(null, MapScreen.page(map, TravelCreateBrowser.class));

        ui.pushToTripWebView("T100");
        MapScreen.idle(500);
        TravelDetailBrowser tripPage = (TravelDetailBrowser) map.getTopFragment();
        assertTrue(tripPage.getUrl(), tripPage.getUrl().endsWith("trip_id=T100"));

        String edit = "https://trip.example/m/v2/?m=build_recommend_trip&line_id=R1";
        ui.pushToWebView(edit);
        MapScreen.idle(500);
        TravelEditBrowser editPage = MapScreen.page(map, TravelEditBrowser.class);
        assertNotNull(editPage);
        assertEquals(edit, editPage.getUrl());
    }
}
