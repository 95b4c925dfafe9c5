/*
 * Holds one search hit and copies it into a React Native WritableMap for the bridge.
 */
package com.zentafen.feature.search.offlinesearch

import com.facebook.react.bridge.WritableMap
import com.facebook.react.bridge.WritableNativeMap

data class MapsmeResult(
        val cn_name: String,
        val lat: Double,
        val lng: Double,
        val mwmdId: Int,
        val tags: String,
        val address: String
) {
    fun toReactNativeMap(): WritableMap {
        val result = WritableNativeMap()
        with(result) {
            putString("cn_name", cn_name)
            putDouble("lat", lat)
            putDouble("lng", lng)
            putString("tags", tags)
            putString("address", address)
            // mwmdId is written as "mwm_id", so the output carries the same six keys as
            // AddressSearchResult.toReactNativeMap.
            putInt("mwm_id", mwmdId)
        }
        return result
    }
}
