/*
 * Persists a LocationServiceConfig as one JSON string under the key "config" in private
 * preferences. Gson reads it back, and defaults are returned when nothing is stored.
 */
package com.dralabex.map.location.service

import android.content.Context
import com.google.gson.Gson

object ConfigUtil {
    private val gson = Gson()
    fun saveConfig(context: Context, config: LocationServiceConfig) {
        val sp = context.getSharedPreferences("dralabexLocationService", Context.MODE_PRIVATE)
        val editor = sp.edit()
        editor.putString("config", gson.toJson(config))
        // apply() writes to disk asynchronously, but a loadConfig right after already sees the new
        // value in memory.
        editor.apply()
    }

    fun loadConfig(context: Context): LocationServiceConfig {
        val sp = context.getSharedPreferences("dralabexLocationService", Context.MODE_PRIVATE)
        val config = sp.getString("config", null)
        return if (config != null) {
            gson.fromJson(config, LocationServiceConfig::class.java)
        } else {
            LocationServiceConfig()
        }
    }
}
