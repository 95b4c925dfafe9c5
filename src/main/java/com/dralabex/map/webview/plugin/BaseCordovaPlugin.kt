/*
 * Open base plugin that logs every execute call before delegating to CordovaPlugin, and can look
 * up the hosting fragment.
 */
package com.dralabex.map.webview.plugin

import com.dralabex.map.webview.WebViewNormalFragment
import com.dralabex.map.webview.interfaces.ZZCCordovaInterfaceImpl
import com.dralabex.module.common.log.LogUtils
import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaArgs
import org.apache.cordova.CordovaPlugin
import org.json.JSONException

open class BaseCordovaPlugin : CordovaPlugin() {

    /**
     * Gives a fragment only if cordova is a ZZCCordovaInterfaceImpl whose fragment is a
     * WebViewNormalFragment; otherwise null.
     */
    fun getWebviewFragment(): WebViewNormalFragment? {
        if (cordova is ZZCCordovaInterfaceImpl) {
            (cordova as ZZCCordovaInterfaceImpl)?.fragment?.run {
                if (this is WebViewNormalFragment) {
                    return this
                }
            }
        }
        return null
    }

    @Throws(JSONException::class)
    override fun execute(
        action: String,
        args: CordovaArgs?,
        callbackContext: CallbackContext
    ): Boolean {
        // Logged at error level whatever the action; the base execute decides the result.
        LogUtils.e("BaseCordovaPlugin", "action:$action , args:$args")
        return super.execute(action, args, callbackContext)
    }
}
