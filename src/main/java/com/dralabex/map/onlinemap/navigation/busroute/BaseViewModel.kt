/*
 * Holds netWorkState for subclasses. isNetAvailable checks connectivity through the app context,
 * and when offline it sets the "no network" error state and returns false.
 */
package com.dralabex.map.onlinemap.navigation.busroute

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.dralabex.module.common.LibCommonCtx
import com.dralabex.module.common.network.NetworkMonitor

open class BaseViewModel : ViewModel() {

    val netWorkState = MutableLiveData<NetworkState>()

    fun isNetAvailable(): Boolean {
        val isNetAvailable = NetworkMonitor.isNetworkAvailable(LibCommonCtx.getInstanceApp())
        if (!isNetAvailable) {
            netWorkState.value = NetworkState.error("no network")
            return false
        }
        return true
    }
}
