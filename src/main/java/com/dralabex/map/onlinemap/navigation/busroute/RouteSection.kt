/*
 * Describes one leg of a route (kind, labels, time, guidance, endpoints, geometry, color), which
 * SingleRouteSectionViewHolder draws as one chip.
 */
package com.dralabex.map.onlinemap.navigation.busroute

import com.mapbox.mapboxsdk.geometry.LatLng

/**
 * lineColor must be a string Color.parseColor accepts, or binding this section throws.
 */
open class RouteSection(
    val type: RouteType, val typeName: String, val lineNameOrDis: String, val time: String, val guidanceList: List<String>,
    //起点纬道 经道   本节的终点纬道 经道
    val start: LatLng, val stop: LatLng, val shape: List<LatLng>, val lineColor: String,

    //Maneuver 的索引
    val maneFlag:Int,val detailTitle:String,val isEnd:Boolean=false) {


    /**
     * Null until assigned after construction.
     */
    var endDes:String?=null
}
