/*
 * Extension helpers that read a typed value from a React Native ReadableMap or an org.json
 * JSONObject without throwing. Each one checks that the key exists and then does the typed read.
 * It returns the caller's default when the key is missing or when the read throws. The helpers
 * share no state and can be called in any order.
 */
package com.zentafen.util

import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import org.json.JSONArray
import org.json.JSONObject

/**
 * RN 取值 扩展方法
 */

fun ReadableMap.getStringOrDefault(key: String, defaultValue: String? = null): String? {
    // The try also covers a key that is present but holds another type. The typed getter then
    // throws, and the catch turns that into the default.
    return try {
        if (this.hasKey(key)) {
            this.getString(key)
        } else {
            defaultValue
        }
    } catch (e: Exception) {
        defaultValue
    }
}

fun ReadableMap.getMapOrDefault(key: String, defaultValue: ReadableMap? = null): ReadableMap? {
    return try {
        if (this.hasKey(key)) {
            this.getMap(key)
        } else {
            defaultValue
        }
    } catch (e: Exception) {
        defaultValue
    }
}

fun ReadableMap.getArrayOrDefault(key: String, defaultValue: ReadableArray? = null): ReadableArray? {
    return try {
        if (this.hasKey(key)) {
            this.getArray(key)
        } else {
            defaultValue
        }
    } catch (e: Exception) {
        defaultValue
    }
}

/**
 * Numeric defaults are 0.0 and 0, so a caller cannot tell a missing key from a stored zero unless
 * it passes its own default.
 */
fun ReadableMap.getDoubleOrDefault(key: String, defaultValue: Double = 0.0): Double {
    return try {
        if (this.hasKey(key)) {
            this.getDouble(key)
        } else {
            defaultValue
        }
    } catch (e: Exception) {
        defaultValue
    }
}

fun ReadableMap.getIntOrDefault(key: String, defaultValue: Int = 0): Int {
    return try {
        if (this.hasKey(key)) {
            this.getInt(key)
        } else {
            defaultValue
        }
    } catch (e: Exception) {
        defaultValue
    }
}

/**
 * JSON 取值 扩展方法
 */

fun JSONObject.getStringOrDefault(key: String, defaultValue: String? = null): String? {
    // On Android's org.json, getString turns a number or boolean into its text instead of
    // throwing, so only other mismatches reach the catch.
    return try {
        if (this.has(key)) {
            this.getString(key)
        } else {
            defaultValue
        }
    } catch (e: Exception) {
        defaultValue
    }
}

fun JSONObject.getJSONObjectOrDefault(key: String, defaultValue: JSONObject? = null): JSONObject? {
    return try {
        if (this.has(key)) {
            // getJSONObject throws JSONException when the value is not an object, for example a
            // string or an array. The catch then returns the default.
            this.getJSONObject(key)
        } else {
            defaultValue
        }
    } catch (e: Exception) {
        defaultValue
    }
}

fun JSONObject.getJSONArrayOrDefault(key: String, defaultValue: JSONArray? = null): JSONArray? {
    return try {
        if (this.has(key)) {
            this.getJSONArray(key)
        } else {
            defaultValue
        }
    } catch (e: Exception) {
        defaultValue
    }
}
