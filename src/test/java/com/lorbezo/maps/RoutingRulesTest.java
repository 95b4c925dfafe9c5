package com.lorbezo.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorbezo.maps.bookmarks.data.MapObject;
import com.lorbezo.maps.routing.RoutingController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;

/** The rules of route planning that the route screens rest on. */
@RunWith(AppTestRunner.class)
public class RoutingRulesTest {
    private ActivityController<MwmActivity> map;
    private final MapObject station = new MapObject.Poi("Tokyo Station", 35.681, 139.767, "");
    private final MapObject tower = new MapObject.Poi("Tokyo Tower", 35.659, 139.745, "");

    @Before
    public void setUp() {
        map = MapScreen.open();
    }

    @After
    public void tearDown() {
        map.pause().stop().destroy();
    }

    /** The walk of a bus route is planned over it; leaving the walk puts the bus route's points back. */
    @Test
    public void leavingTheWalkOfABusRoutePutsItsPointsBack() {
        RoutingController router = RoutingController.get();
        // the bus route screen (NavigationFragment: type, points, build)
        router.setRouterType(RoutingController.TYPE_BUS);
        router.prepare(station, tower);
        router.checkAndBuildRoute();
        // its walk to the first stop (BusRouteDetailFragment.navigateWalk)
        router.prepare(station, new MapObject.Poi("Stop", 35.68, 139.765, ""));
        router.setRouterType(RoutingController.TYPE_BUS_NAVIGATION);
        assertEquals("Stop", router.getEndPoint().getName());

        // back from the walk (NavigationFragment)
        assertTrue(router.restoreStartStop());
        router.setRouterType(RoutingController.TYPE_BUS);
        assertEquals("Tokyo Station", router.getStartPoint().getName());
        assertEquals("Tokyo Tower", router.getEndPoint().getName());
    }
}
