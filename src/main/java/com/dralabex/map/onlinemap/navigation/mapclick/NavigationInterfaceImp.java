/*
 * Implements the navigation map interface by forwarding each call to one of three controllers
 * built once in the constructor, all sharing the same activity. StartEndPointController handles
 * start and end markers, RouteDrawer handles the driving route and its arrows, camera icons and
 * road lines, and BusRouteMapController handles bus-route symbols. The point controller and route
 * drawer also receive this instance. Callers therefore hold only this object, and the map must
 * already be available when it is constructed.
 */
package com.dralabex.map.onlinemap.navigation.mapclick;

import androidx.fragment.app.FragmentActivity;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.dralabex.map.jniobj.NavigationCallback;
import com.dralabex.map.jniobj.RoutePath;
import com.dralabex.map.jniobj.WayPoints;
import com.dralabex.map.onlinemap.DralabexMapInterfaceImp;
import com.dralabex.map.onlinemap.navigation.busroute.BusRouteMapController;
import com.dralabex.map.onlinemap.navigation.busroute.RouteSection;
import com.dralabex.sdk.TTMapView;
import com.dralabex.sdk.location.LatLngPoint;

import java.util.List;

public class NavigationInterfaceImp extends DralabexMapInterfaceImp
        implements NavigationInterface {

    private static final String TAG = NavigationInterfaceImp.class.getSimpleName();

    private StartEndPointController pointController;
    private RouteDrawer routeDrawer;
    private BusRouteMapController busRouteMapController;

    /**
     * zzc_mapView must have the raw MapView as child 0; otherwise the cast throws
     * ClassCastException, and with no children getChildAt returns null.
     */
    public NavigationInterfaceImp(FragmentActivity mwmActivity,
                                  TTMapView zzc_mapView,
                                  MapboxMap mapboxMap) {
        super(mwmActivity, mapboxMap);
        this.pointController = new StartEndPointController(mwmActivity,
                mapboxMap, this);
        this.routeDrawer = new RouteDrawer(mwmActivity, this);
        busRouteMapController = new BusRouteMapController(mwmActivity,mapboxMap
        , (MapView) zzc_mapView.getChildAt(0));//这里必须是原始的 MapView，不是封装后的 TTMapView
    }

    @Override
    public void setStartOrEndMarker(LatLng latLng, boolean longClick) {
        pointController.setStartOrEndMarker(latLng, longClick);
    }

    @Override
    public void clearStartOrEndMarker() {
        pointController.clearStartOrEndMarker();
    }

    @Override
    public void clearRoute() {
        routeDrawer.clearRoute();
    }

    /**
     * The margins go to RouteDrawer unchanged, so the caller must give them in the same screen
     * units the drawer expects for fitting the route bounds.
     */
    @Override
    public void addRoute(RoutePath routePath, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        routeDrawer.addRoute(routePath, leftMargin, topMargin, rightMargin, bottomMargin);
    }

    @Override
    public void updatePointMarker(WayPoints wayPoints) {
        routeDrawer.updatePointMarker(wayPoints);
    }

    @Override
    public void addArrowsOnRoad(List<NavigationCallback.TurnArrowDataList.TurnArrowData> dataList) {
        routeDrawer.addRoadArrows(dataList);
    }

    @Override
    public void addSpeedLimitedCameraIcons(List<NavigationCallback.SpeedCameraDataUpdateCallback.SpeedCameraData> data) {
        routeDrawer.addSpeedLimitedIcon(data);
    }

    @Override
    public void updateAheadRoadLineDriving(List<LatLngPoint> ahead) {
        routeDrawer.updateAheadLineDriving(ahead);
    }

    @Override
    public void updateFarawayRoadLineDriving(List<LatLngPoint> faraway) {
        routeDrawer.updateFarawayLineDriving(faraway);
    }

    @Override
    public void busRouteAddIcons(List<RouteSection> data) {
        busRouteMapController.drawRouteIcons(data);
    }

    @Override
    public void busRouteAddLines(List<RouteSection> data) {
        busRouteMapController.drawRouteLines(data);
    }

    /**
     * Removes only bus-route symbols; the driving route drawn by RouteDrawer needs a separate
     * clearRoute call.
     */
    @Override
    public void clearBusRouteSymbols() {
        busRouteMapController.clearSymbols();
    }

    /**
     * Only the RouteDrawer road colour is refreshed here; start and end markers and bus-route
     * symbols are left as they are.
     */
    @Override
    public void updateDrawer() {
        routeDrawer.updateRoadColor();
    }

    /**
     * Returns the superclass result unchanged.
     */
    @Override
    public boolean isScreenCenterInChinaMainland() {
        return super.isScreenCenterInChinaMainland();
    }
}
