package io.flutter.plugins

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.json.JSONObject

/**
 * The channel "zzc.flutter.bridge": Dart's "exec" calls ({plugin, action, args, callbackId}) run
 * on the BasePlugins of res/xml/flutter.xml, and reply whether the plugin handled them.
 */
class ZZCFlutterBridgePlugin : FlutterPlugin, ActivityAware, MethodChannel.MethodCallHandler {
    private var channel: MethodChannel? = null
    private var manager: PluginManager? = null

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        val channel = MethodChannel(binding.binaryMessenger, CHANNEL)
        channel.setMethodCallHandler(this)
        this.channel = channel
        manager = PluginManager(binding.applicationContext, binding, channel)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel?.setMethodCallHandler(null)
        manager?.onDestroy()
        channel = null
        manager = null
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        manager?.activityPluginBinding = binding
    }

    override fun onDetachedFromActivity() {}

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        val manager = manager
        if (call.method != "exec" || manager == null) {
            result.notImplemented()
            return
        }
        val plugin = call.argument<String>("plugin")
        val action = call.argument<String>("action")
        if (plugin == null || action == null) {
            result.error("101", "plugin and action are needed", null)
            return
        }
        val args = call.argument<String>("args")?.let { JSONObject(it) }
        result.success(manager.exec(plugin, action, args, call.argument<String>("callbackId") ?: ""))
    }

    companion object {
        const val CHANNEL = "zzc.flutter.bridge"
    }
}
