/*
 * Extends Cordova's system web view engine so that page loads can carry extra HTTP request
 * headers. Headers passed to the fourth constructor, or set later on the field, are merged on each
 * load with an optional map-bounds header. If any header results, the URL goes straight to the web
 * view with them; otherwise loading falls back to the parent engine.
 */
package com.dralabex.map.webview

import android.content.Context
import com.zentafen.network.responseModel.MapBoundsHeaderAdder
import com.dralabex.map.webview.utils.shouldAddMapBoundsHeader
import org.apache.cordova.CordovaPreferences
import org.apache.cordova.engine.SystemWebView
import org.apache.cordova.engine.SystemWebViewEngine

class SystemWebViewEngineExt : SystemWebViewEngine {
    var additionalHeaders: Map<String, String>? = null

    constructor(context: Context?, preferences: CordovaPreferences?) : super(
        context,
        preferences
    )

    constructor(webView: SystemWebView?) : super(webView)

    constructor(webView: SystemWebView?, preferences: CordovaPreferences?) : super(
        webView,
        preferences
    )

    constructor(webView: SystemWebView?, additionalHeaders: Map<String, String>?) : super(webView) {
        this.additionalHeaders = additionalHeaders
    }


    override fun loadUrl(url: String?, clearNavigationStack: Boolean) {
        val headerMap = mutableMapOf<String, String>()
        additionalHeaders?.apply {
            headerMap.putAll(this)
        }
        // Written after the caller's headers, so it replaces any caller entry with the same key.
        if (shouldAddMapBoundsHeader(url)) {
            headerMap["Map-View-Bounds"] = MapBoundsHeaderAdder.getInstance().currentScope
        }
        // clearNavigationStack is only passed on in the fallback branch.
        if (headerMap.isNotEmpty() && url != null) {
            webView.loadUrl(url, headerMap)
        } else {
            super.loadUrl(url, clearNavigationStack)
        }
    }
}
