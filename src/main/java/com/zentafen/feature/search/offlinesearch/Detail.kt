/*
 * Describes a place's price and description details and converts it in both directions between
 * React Native maps and JSON. toReactMap writes the fields into a WritableNativeMap and nests
 * MinPrice and Price conversions. fromReactMap reads a ReadableMap through the OrDefault helpers.
 * fromReactJsonString parses a JSON string with org.json. The two readers hand the nested
 * min_price and price values to MinPrice and Price's own factory methods.
 */
package com.zentafen.feature.search.offlinesearch

import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap
import com.facebook.react.bridge.WritableNativeArray
import com.facebook.react.bridge.WritableNativeMap
import com.zentafen.util.getArrayOrDefault
import com.zentafen.util.getIntOrDefault
import com.zentafen.util.getJSONArrayOrDefault
import com.zentafen.util.getJSONObjectOrDefault
import com.zentafen.util.getMapOrDefault
import com.zentafen.util.getStringOrDefault
import org.json.JSONObject

data class Detail(
    val average_prices: String?,
    val good_desc: String?,
    val id: Int,
    val memo: String?,
    val nav_location: String?,
    val min_price: MinPrice?,
    val price: List<Price>?
) {
    /**
     * A price array is always written: when price is null it goes out as an empty array, whereas a
     * null min_price is passed straight to putMap.
     */
    fun toReactMap(): WritableMap {
        val dest = WritableNativeMap()
        dest.putString("average_prices", average_prices)
        dest.putString("good_desc", good_desc)
        dest.putInt("id", id)
        dest.putString("memo", memo)
        dest.putString("nav_location", nav_location)
        dest.putMap("min_price", min_price?.toMap())
        val priceMap = WritableNativeArray()
        price?.let {
            for (p in it) {
                priceMap.pushMap(p.toMap())
            }
        }
        dest.putArray("price", priceMap)
        return dest
    }

    companion object {
        /**
         * Returns null only when the source map itself is null; otherwise each field falls back to
         * its helper's default when absent.
         */
        fun fromReactMap(src: ReadableMap?): Detail? {
            src ?: return null
            return Detail(
                src.getStringOrDefault("average_prices", null),
                src.getStringOrDefault("good_desc", null),
                src.getIntOrDefault("id"),
                src.getStringOrDefault("memo"),
                src.getStringOrDefault("nav_location"),
                MinPrice.fromMap(src.getMapOrDefault("min_price")),
                Price.fromMap(src.getArrayOrDefault("price"))
            )
        }

        /**
         * The JSONObject constructor throws JSONException on malformed text, and json.getInt
         * throws when "id" is missing or not numeric, so unlike the other fields id has no
         * default.
         */
        fun fromReactJsonString(srcJson: String): Detail? {
            val json = JSONObject(srcJson)
            return Detail(
                json.getStringOrDefault("average_prices"),
                json.getStringOrDefault("good_desc"),
                json.getInt("id"),
                json.getStringOrDefault("memo"),
                json.getStringOrDefault("nav_location"),
                MinPrice.fromJsonObject(json.getJSONObjectOrDefault("min_price")),
                Price.fromJsonArray(json.getJSONArrayOrDefault("price"))
            )
        }
    }
}
