/*
 * Holds one price entry and converts it to and from React Native bridge maps and org.json objects,
 * either singly or as lists.
 */
package com.zentafen.feature.search.offlinesearch

import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap
import com.facebook.react.bridge.WritableNativeMap

import org.json.JSONArray
import org.json.JSONObject

/**
 * 用于保存价格的实体类
 */
data class Price(val price: Double,
                 val time: String,
                 val types: String)  {
    /**
     * 把class转成对应的Map对象
     */
    fun toMap(): WritableMap {
        val map = WritableNativeMap()
        map.putDouble("price", this.price)
        map.putString("time", this.time)
        map.putString("types", this.types)
        return map
    }
    companion object {
        /**
         * Reads the same names that toMap writes, so a map produced by toMap reads back here; the
         * !! makes a null time or types fail with a NullPointerException.
         */
        fun fromMap(src: ReadableMap): Price {
            return Price(src.getDouble("price"),
                src.getString("time")!!,
                src.getString("types")!!)
        }

        fun fromJsonObject(src: JSONObject): Price {
            return Price(src.getDouble("price"),
                src.getString("time")!!,
                src.getString("types")!!)
        }

        fun fromMap(srcArray: ReadableArray?): List<Price> {
            // A null or empty array yields an empty list instead of an error.
            if (srcArray == null || srcArray.size() == 0) return emptyList()
            // Walks indexes 0 to size-1 in order; a null element throws at the !!.
            return (0..(srcArray.size() - 1)).map { i ->
                val szMap = srcArray.getMap(i)!!
                Price.fromMap(szMap)
            }
        }

        fun fromJsonArray(srcArray: JSONArray?): List<Price> {
            // Same rule as the bridge version: null or empty gives an empty list.
            if (srcArray == null || srcArray.length() == 0) return emptyList()
            return (0..(srcArray.length() - 1)).map { i ->
                val jsonObj = srcArray.getJSONObject(i)!!
                Price.fromJsonObject(jsonObj)
            }
        }
    }
}
