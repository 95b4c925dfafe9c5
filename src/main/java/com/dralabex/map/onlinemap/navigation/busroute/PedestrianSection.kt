/*
 * Forwards every argument unchanged to RouteSection, naming start, stop and shape explicitly;
 * isEnd defaults to false, so callers may omit it.
 */
package com.dralabex.map.onlinemap.navigation.busroute

import com.mapbox.mapboxsdk.geometry.LatLng

class PedestrianSection(
    type: RouteType, typeName: String, lineNameOrDis: String, travelTime: String,
    guidanceList: MutableList<String>,
    start: LatLng, stop: LatLng,
    shape: List<LatLng>, lineColor: String,
    maneFlag: Int,title: String, isEnd: Boolean = false
) : RouteSection(type, typeName, lineNameOrDis, travelTime,guidanceList, start = start, stop = stop,shape = shape, lineColor,maneFlag,title, isEnd)
