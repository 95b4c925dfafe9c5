/*
 * Holds a minimum price with its type label and converts it to and from React Native maps and
 * org.json objects, returning null when there is no source data to read.
 */
package com.zentafen.feature.search.offlinesearch

import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap
import com.facebook.react.bridge.WritableNativeMap
import com.zentafen.util.getDoubleOrDefault
import com.zentafen.util.getStringOrDefault
import org.json.JSONObject

data class MinPrice(
    val min_price: Double,
    val types: String?
) {
    fun toMap(): WritableMap {
        val map = WritableNativeMap()
        map.putDouble("min_price", min_price)
        map.putString("types", types)
        return map
    }

    companion object {
        /**
         * A null map gives null; missing keys fall back to the OrDefault helpers' defaults.
         */
        fun fromMap(src: ReadableMap?): MinPrice? {
            src ?: return null
            return MinPrice(
                src.getDoubleOrDefault("min_price"),
                src.getStringOrDefault("types")
            )
        }

        /**
         * JSONObject.names() is null for an object with no keys, so both null and {} give null;
         * otherwise getDouble and getString throw JSONException if min_price or types is missing.
         */
        fun fromJsonObject(src: JSONObject?): MinPrice? {
            return if (src == null || src.names() == null) {
                null
            } else {
                MinPrice(
                    src.getDouble("min_price"),
                    src.getString("types")
                )
            }
        }

    }
}
