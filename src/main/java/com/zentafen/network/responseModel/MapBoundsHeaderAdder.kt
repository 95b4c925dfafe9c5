/*
 * Holds one shared record of the map's visible region as text. setMapVisibleRegion overwrites it,
 * and callers read it back through currentScope.
 */
package com.zentafen.network.responseModel

import com.mapbox.mapboxsdk.geometry.LatLngBounds

/*
 * Description: 把可视化区域加入到所有的访问数据
 */


class MapBoundsHeaderAdder private constructor() {
    /**
     * Empty until the first setMapVisibleRegion call. South-west (1.0, 2.0) and north-east (3.0,
     * 4.0) give "1.0,2.0,3.0,4.0".
     */
    var currentScope = ""
        private set

    fun setMapVisibleRegion(latLngBounds: LatLngBounds) {
        val top = latLngBounds.northEast
        val bottom = latLngBounds.southWest
        currentScope = ("" + bottom.latitude + "," +
                bottom.longitude + "," +
                top.latitude + "," +
                top.longitude)
    }

    companion object {
        @Volatile
        private var instance: MapBoundsHeaderAdder? = null

        fun getInstance(): MapBoundsHeaderAdder {
            if (instance == null) {
                // The second null check inside the lock stops two threads that both saw null from
                // creating two instances.
                synchronized(MapBoundsHeaderAdder::class) {
                    if (instance == null) {
                        instance = MapBoundsHeaderAdder()
                    }
                }
            }
            return instance!!
        }
    }

}
