/*
 * Holds one address search hit and copies it into a React Native WritableMap, the form the bridge
 * passes to JavaScript.
 */
package com.zentafen.feature.search.offlinesearch

import com.facebook.react.bridge.WritableMap
import com.facebook.react.bridge.WritableNativeMap

data class AddressSearchResult(
        val address: String,
        val cn_name: String,
        val lat: Double,
        val lng: Double,
        val mwmid: Int,
        val distance: Double,
        val tag: String
) {
    fun toReactNativeMap(): WritableMap {
        val result = WritableNativeMap()
        with(result) {
            putString("address", address)
            putString("cn_name", cn_name)
            putDouble("lat", lat)
            putDouble("lng", lng)
            // Keys differ from property names here: mwmid goes out as "mwm_id" and tag as "tags",
            // while distance is not put into the map at all.
            putInt("mwm_id", mwmid)
            putString("tags", tag)
        }
        return result
    }

}
