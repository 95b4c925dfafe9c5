/*
 * Extends RouteSection with mutable boarding point, alighting point and stop count, forwarding
 * every constructor argument unchanged, with travelTime passed as time and title as detailTitle.
 */
package com.dralabex.map.onlinemap.navigation.busroute

import com.mapbox.mapboxsdk.geometry.LatLng

//公交  地铁



class PublicTransportSection(
        type: RouteType, typeName: String, lineNameOrDis: String, travelTime: String, guidanceList: List<String>,
        //维度 经度
        start: LatLng, stop: LatLng, shape: List<LatLng>, lineColor: String,
        maneFlag: Int,title: String,isEnd: Boolean=false)
    :
    RouteSection(type, typeName, lineNameOrDis, travelTime, guidanceList, start, stop, shape,lineColor, maneFlag,title,isEnd) {

   var getOnPoint:String?=null
   var getOffPoint:String?=null
   /**
    * Starts at zero and stays so until set after construction.
    */
   var stops:Int=0
}
