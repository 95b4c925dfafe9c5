package com.dralabex.map.location.natives

import android.content.Context
import android.os.Looper
import com.dralabex.map.location.Location
import com.dralabex.map.location.LocationProvider
import com.dralabex.map.location.LocationUtils
import com.dralabex.map.log.LogUtil
import android.location.LocationListener as SystemLocationListener
import android.location.LocationManager as SystemLocationManager

/**
 * Fixes from the platform's satellite and network providers.
 */
class NativeLocationProvider(context: Context, private val minDistance: Float) : LocationProvider(),
    SystemLocationListener {
    private val context = context.applicationContext
    private val systemManager =
        context.getSystemService(Context.LOCATION_SERVICE) as SystemLocationManager

    override fun start(interval: Long, gps: Boolean, network: Boolean) {
        systemManager.removeUpdates(this)
        val names = listOfNotNull(
            SystemLocationManager.GPS_PROVIDER.takeIf { gps },
            SystemLocationManager.NETWORK_PROVIDER.takeIf { network })
        for (name in names) {
            try {
                systemManager.requestLocationUpdates(name, interval, minDistance, this, Looper.getMainLooper())
            } catch (e: SecurityException) {
                LogUtil.e("NativeLocationProvider $name: ${e.message}")
            } catch (e: IllegalArgumentException) {
                LogUtil.e("NativeLocationProvider $name: ${e.message}")
            }
        }
    }

    override fun stop() {
        systemManager.removeUpdates(this)
    }

    override fun onLocationChanged(location: android.location.Location) {
        val fix = Location(location).apply {
            timeZone = LocationUtils.getTimeZone()
            bssId = LocationUtils.bssId
            LocationUtils.getCellLocationInfo(context)?.let {
                cid = it.cid.toString()
                lac = it.lac.toString()
            }
        }
        listener?.onLocationUpdate(fix)
    }

    override fun onProviderEnabled(provider: String) {
        listener?.onGpsStateChange(provider, true)
    }

    override fun onProviderDisabled(provider: String) {
        listener?.onGpsStateChange(provider, false)
    }
}
