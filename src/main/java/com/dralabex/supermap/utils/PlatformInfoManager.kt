/*
 * Keeps one pending Flutter method-call result. onCallback answers it once and then clears it, so
 * later calls do nothing until setInfoCallback runs again.
 */
package com.dralabex.supermap.utils

import io.flutter.plugin.common.MethodChannel

object PlatformInfoManager {

    private var getInfoCallBack: MethodChannel.Result? = null


    fun setInfoCallback(callback: MethodChannel.Result){
        getInfoCallBack = callback
    }

    fun onCallback(data: Map<String, String>){
        getInfoCallBack?.success(data)
        getInfoCallBack = null
    }
}
