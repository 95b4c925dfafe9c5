/*
 * Connects a host application to the Flutter map module. initFlutterEventHelper gives one listener
 * helper to the page-home activity, the map-home activity and the map-home fragment. init runs the
 * module's startup steps with the given application, token, version code and environment flag.
 */
package com.dralabex.supermap.zzc

import android.app.Application

import com.dralabex.module.common.LibCommonCtx
import com.dralabex.module.common.network.NetworkMonitor
import com.dralabex.module.common.sharepreference.AppSp
import com.dralabex.sdk.PoiCategoryConfig
import com.dralabex.supermap.base.FlutterListenerHelper
import com.dralabex.supermap.framework.MapboxInitializer
import com.dralabex.supermap.utils.FlutterUtil

object FlutterAARUtil {
    var mainFunctionName: String = "main"
    /**
     * The getter builds a new empty map on every read, so entries added to one result are gone on
     * the next read.
     */
    val extendData: Map<String,Any>
        get() {
            return LinkedHashMap()
        }

    fun initFlutterEventHelper(helper : FlutterListenerHelper) {
        ZZCFlutterPageHomeActivity.setFlutterListenerHelper(helper)
        ZZCFlutterMapHomeActivity.setFlutterListenerHelper(helper)
        ZZCFlutterMapHomeFragment.setFlutterListenerHelper(helper)
    }

    /**
     * The steps run in this fixed order. The version code reaches LibCommonCtx only through the
     * anonymous DralabexMapSDKAppInfo.
     */
    fun init(context: Application, mapboxToken: String, versionCode: Int, isTestEnv: Boolean) {
        FlutterUtil.setTestEnv(context, isTestEnv)
        NetworkMonitor.getInstance().register(context)
        LibCommonCtx.initDralabexMapCtx(context, object : LibCommonCtx.DralabexMapSDKAppInfo {
            override fun getVersionCode(): Int = versionCode
        })
        AppSp.init()
        MapboxInitializer.init(context, mapboxToken)
        PoiCategoryConfig.getInstance(context)
    }

}
