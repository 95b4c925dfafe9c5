/*
 * Keeps the map's latest visible region as one comma-separated string in a singleton that
 * double-checked locking creates on first request; setMapVisibleRegion writes it and
 * getCurrentScope reads it.
 */
package com.dralabex.map.webview.utils

import com.mapbox.mapboxsdk.geometry.LatLngBounds

class MapBoundsHeaderAdder private constructor() {

    companion object {
        @Volatile
        private var instance: MapBoundsHeaderAdder? = null;
        fun getInstance(): MapBoundsHeaderAdder {
            if (instance == null) {
                synchronized(MapBoundsHeaderAdder::class) {
                    if (instance == null) {
                        instance = MapBoundsHeaderAdder()
                    }
                }
            }
            return instance!!

        }
    }

    private var mapScope: String? = null;

    fun setMapVisibleRegion(latLngBounds: LatLngBounds) {
        val ne = latLngBounds.northEast
        val sw = latLngBounds.southWest
        // Order is south-west latitude, longitude, then north-east latitude, longitude, e.g.
        // "10.0,20.0,11.0,21.0".
        mapScope = "${sw.latitude},${sw.longitude},${ne.latitude},${ne.longitude}"
    }

    fun getCurrentScope(): String {
        // Empty until a region has been set.
        return mapScope ?: ""
    }
}
