/*
 * Base class for Flutter-side native plugins managed by PluginManager. initialize must run first,
 * because it sets the lateinit pluginManager that the host lookup, view lookup, listener and
 * callback helpers all read. Before that, any of them throws UninitializedPropertyAccessException.
 * PluginManager calls exec, which logs and hands off to the subclass's execute. Results go back
 * either by invoking onNotification on the manager's MethodChannel or through a CallbackContext
 * looked up by id. The build helpers shape JSON replies with state, message and optional data.
 */
package io.flutter.plugins

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import io.flutter.Log
import io.flutter.plugin.common.MethodChannel
import org.json.JSONObject

abstract class BasePlugin {
    lateinit var pluginManager: PluginManager

    /**
     * A host exists only when the bound engine is a ZZCFlutterEngine. Any other engine yields
     * null.
     */
    protected open fun getHost(): IFlutterHost? {
        val target = pluginManager.flutterPluginBinding.flutterEngine
        if (target is ZZCFlutterEngine)
            return target.getHost()
        return null
    }

    open fun <T : View> findViewById(resId: Int): T? {
        val host = getHost()
        // The lookup tries the host Activity first, then the host Fragment's view. That view is
        // null before the fragment creates it or after it is destroyed, which makes the result
        // null.
        val view = when (host) {
            is Activity -> {
                host.findViewById<T>(resId)
            }
            is Fragment -> {
                host.view?.findViewById<T>(resId)
            }
            else -> {
                // This branch covers a null host and a host of any other type. It falls back to
                // the activity from the plugin binding.
                pluginManager.activityPluginBinding.activity.findViewById<T>(resId)
            }
        }
        return view
    }

    open fun initialize(manager: PluginManager) {
        this.pluginManager = manager
        Log.d("FlutterPlugin", "${this.javaClass} --> initialize($manager)")
    }

    open fun onDestroy() {

    }

    /**
     * Returning false means the method was not handled. Subclasses override this and return true
     * for the methods they support.
     */
    open fun execute(method: String, args: JSONObject?, callbackContext: CallbackContext): Boolean {
        return false
    }

    internal fun exec(method: String, args: JSONObject?, callbackContext: CallbackContext): Boolean {
        Log.d("FlutterPlugin", "${this.javaClass} --> execute($method, $args, $callbackContext")
        return execute(method, args, callbackContext)
    }

    protected fun listener(
        notification: String,
        args: JSONObject?,
        callback: MethodChannel.Result? = null
    ) {
        // For example, listener("x", {"a":1}) sends {"notification":"x","arguments":{"a":1}}. The
        // arguments key is left out when args is null.
        val notificationData = JSONObject().apply {
            put("notification", notification)
            args?.let {
                put("arguments", args)
            }
        }
        // The payload goes over the channel as a JSON string, not a map. A null callback means no
        // reply is awaited.
        pluginManager.methodChannel.invokeMethod("onNotification", notificationData.toString(), callback)
    }

    protected fun listener(notification: String, args: String, callback: MethodChannel.Result? = null) {
        // An empty string means no arguments. Non-empty text that is not a JSON object makes the
        // JSONObject constructor throw JSONException.
        listener(notification, if(args.isEmpty()) null else JSONObject(args), callback)
    }

    protected fun callback(id: String, jsonObject: JSONObject) {
        callback(id, jsonObject.toString())
    }

    protected fun callback(id: String, jsonString: String) {
        // If no CallbackContext is registered under this id, the result is silently dropped.
        pluginManager.getCallbackContext(id)?.callback(jsonString)
    }

    /**
     * 构造 JSON 返回结果
     */
    protected fun buildResult(state: String, message: String, data: Any? = null): JSONObject {
        // For example, buildSuccess("ok") gives {"state":"0","message":"","data":"ok"}. When data
        // is null, the data key is omitted.
        return JSONObject().put("state", state).put("message", message).apply {
            data?.let {
                put("data", it)
            }
        }
    }

    /**
     * 构造 JSON 返回错误结果
     */
    protected fun buildError(state: String = "101", message: String = "传入的参数有误"): JSONObject{
        // The default error uses state "101" with a message saying the passed parameters are
        // wrong.
        return buildResult(state, message)
    }

    /**
     * 构造 JSON 返回成功结果
     */
    protected fun buildSuccess(data: Any? = null): JSONObject{
        return buildResult("0", "", data)
    }
}
