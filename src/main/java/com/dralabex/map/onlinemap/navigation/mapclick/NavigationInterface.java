/*
 * Declares the map operations a navigation screen needs on top of MapCommonInterface: start and
 * end markers, a driving route with its waypoints, turn arrows, speed-camera icons and near and
 * far road lines, and bus-route icons and lines. Map clicks reach setStartOrEndMarker through
 * NavigationMapClickImp.
 */
package com.dralabex.map.onlinemap.navigation.mapclick;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.dralabex.map.jniobj.NavigationCallback;
import com.dralabex.map.jniobj.RoutePath;
import com.dralabex.map.jniobj.WayPoints;
import com.dralabex.map.onlinemap.navigation.busroute.RouteSection;
import com.dralabex.sdk.MapCommonInterface;
import com.dralabex.sdk.location.LatLngPoint;

import java.util.List;

public interface NavigationInterface extends MapCommonInterface {
    /**
     * longClick is true when the point comes from a long press and false for a plain tap, as
     * NavigationMapClickImp passes it.
     */
    void setStartOrEndMarker(LatLng latLng, boolean longClick);
    void clearStartOrEndMarker();

    /**
     * 对一个路线进行重绘
     * @param routePath 路径
     * @param leftMargin 界面各个部分的留白，用于缩放路线的bound，之后将路径显示在
     *                   正中间。
     * @param topMargin
     * @param rightMargin
     * @param bottomMargin
     */
    void addRoute(RoutePath routePath, int leftMargin, int topMargin,
                  int rightMargin, int bottomMargin);

    void updatePointMarker(WayPoints wayPoints);
    void clearRoute();
    void addArrowsOnRoad(List<NavigationCallback.TurnArrowDataList.TurnArrowData> dataList);

    void addSpeedLimitedCameraIcons(List<NavigationCallback.SpeedCameraDataUpdateCallback.SpeedCameraData> data);

    void updateAheadRoadLineDriving(List<LatLngPoint> list);

    void updateFarawayRoadLineDriving(List<LatLngPoint> data);

    void busRouteAddIcons(List<RouteSection> data);

    void busRouteAddLines(List<RouteSection> data);

    void clearBusRouteSymbols();

    /**
     * NavigationInterfaceImp implements this only as a road-colour refresh in RouteDrawer.
     */
    void updateDrawer();
}
