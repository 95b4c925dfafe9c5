/*
 * Reports whether the active network uses Wi-Fi. It reads NetworkInfo below API 23 and
 * NetworkCapabilities from API 23 on.
 */
package com.dralabex.map.location.service

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

object NetworkUtils {
    const val TAG = "NetworkUtils"
    fun isWifiConnect(context: Context?): Boolean {
        var isWifiConnected = false
        if (context != null) {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Below M the network must also be connected; from M on, only the Wi-Fi transport is
            // checked, so a Wi-Fi network without internet access still counts.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                val activeNetworkInfo = connectivityManager.activeNetworkInfo
                if (activeNetworkInfo != null) {
                    return activeNetworkInfo.type == ConnectivityManager.TYPE_WIFI && activeNetworkInfo.isConnected
                }
            } else {
                val activeNetwork = connectivityManager.activeNetwork ?: return false
                val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
                if (networkCapabilities != null) {
                    return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                }
            }
        }
        // Reached only when the context, network info or capabilities are null, giving false.
        return isWifiConnected
    }
}
