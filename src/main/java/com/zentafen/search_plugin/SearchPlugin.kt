/*
 * Bridges a Flutter method channel named search_plugin to a process-wide listener: the handler is
 * registered when attached to an engine and removed on detach, and in between openURL is forwarded
 * while every other method is answered as not implemented.
 */
package com.zentafen.search_plugin

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class SearchPlugin : FlutterPlugin, MethodChannel.MethodCallHandler {

    companion object {
        /**
         * Static, so one listener is shared by every plugin instance and engine.
         */
        var listener: Listener? = null
    }

    private lateinit var channel: MethodChannel

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "search_plugin")
        channel.setMethodCallHandler(this)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        if (call.method == "openURL") {
            // Reports success even when no listener is set, in which case the URL is simply
            // dropped.
            listener?.openUrl(call.arguments())
            result.success(true)
        } else {
            result.notImplemented()
        }
    }

    interface Listener {
        fun openUrl(url: String)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
    }
}
