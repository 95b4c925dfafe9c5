/*
 * Location service that rewrites every incoming fix from WGS-84 to GCJ-02 coordinates before
 * handing it to the base class. It names a process derived from the package name and supplies no
 * providers of its own. Its companion helper saves a configuration: the caller's, or a default
 * that carries over lastReportDate from the stored one.
 */
package com.dralabex.supermap.trackx

import android.content.Context
import android.content.Intent

import com.dralabex.map.location.Location
import com.dralabex.map.location.LocationProvider
import com.dralabex.map.location.service.ConfigUtil
import com.dralabex.map.location.service.LocationService
import com.dralabex.map.location.service.LocationServiceConfig
import com.dralabex.map.log.LogUtil
import com.dralabex.module.common.network.UrlConstants
import com.dralabex.module.common.system.AppInfo
import com.dralabex.supermap.location.CoordConv

class TrackxLocationService : LocationService() {

    override fun getServiceName(): String {
        return this::class.java.name
    }

    override fun onLocationUpdate(location: Location?) {
        // Convert WGS-84 coordinates to GCJ-02
        location?.apply {
            // The same Location object is changed in place, so the base class and the log see
            // GCJ-02 values; a null location passes through unchanged.
            val coord = CoordConv.gps84_To_Gcj02(latitude, longitude)
            latitude = coord.lat
            longitude = coord.lng
        }
        super.onLocationUpdate(location)
        LogUtil.i("定位更新 $location")
    }

    override fun getProcessName(): String {
        // Example: package "com.example.app" gives "com.example.app:trackxLocation".
        return packageName + ":trackxLocation"
    }

    override fun getLocationProviders(): List<LocationProvider> {
        return emptyList()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }

    companion object {
        fun intiConfig(context: Context, locationConfig: LocationServiceConfig?) {
            val config = ConfigUtil.loadConfig(context)
            // A config from the caller wins; otherwise the default is built. Either way it is
            // saved, replacing the stored config.
            val defaultConfig = locationConfig ?: LocationServiceConfig(
                    10000,
                    10000,
                    900000,
                    1000 * 60 * 30,
                    AppInfo.AES_ENDOCE_ID(),
                    "4",
                    true,
                    true,
                    null,
                    UrlConstants.Config.USER_AGENT,
                    true,
                    config.lastReportDate

            )
            ConfigUtil.saveConfig(context, defaultConfig)
        }
    }
}
