package io.flutter.plugins

import android.content.Context
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodChannel
import org.json.JSONObject

/**
 * The BasePlugins of res/xml/flutter.xml for one engine: each is made on its first call and keeps
 * the callback contexts of its calls.
 */
class PluginManager(
    private val context: Context,
    val flutterPluginBinding: FlutterPlugin.FlutterPluginBinding,
    val methodChannel: MethodChannel
) {
    lateinit var activityPluginBinding: ActivityPluginBinding
    private val entries: Map<String, PluginEntry> by lazy { FlutterXmlParser().apply { parse(context) }.pluginEntries() }
    private val plugins = HashMap<String, BasePlugin>()
    private val callbackContexts = HashMap<String, CallbackContext>()

    fun getCallbackContext(id: String): CallbackContext? = callbackContexts[id]

    private fun getPlugin(name: String): BasePlugin? {
        plugins[name]?.let { return it }
        val entry = entries[name] ?: return null
        val plugin = Class.forName(entry.cls).getDeclaredConstructor().newInstance() as BasePlugin
        plugin.initialize(this)
        plugins[name] = plugin
        return plugin
    }

    /**
     * Runs the action of the named plugin; false when there is no such plugin or it does not
     * handle the action.
     */
    fun exec(pluginName: String, action: String, args: JSONObject?, callbackId: String): Boolean {
        val plugin = getPlugin(pluginName) ?: return false
        val callbackContext = CallbackContext(callbackId, this)
        callbackContexts[callbackId] = callbackContext
        return plugin.exec(action, args, callbackContext)
    }

    fun onDestroy() {
        plugins.values.forEach { it.onDestroy() }
        plugins.clear()
        callbackContexts.clear()
    }
}
