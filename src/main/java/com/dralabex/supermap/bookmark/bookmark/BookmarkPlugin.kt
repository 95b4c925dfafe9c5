/*
 * Registers a Flutter method channel that answers every call as not implemented, and offers static
 * helpers through which native code reaches the bookmark feature. Each helper wraps pluginId, a
 * method name and an optional payload in a BackgroundServiceIntent. It then hands that intent,
 * with a Result, to BackgroundServicePlugin.sendIntent, and the reply comes back through that
 * Result. An on/off flag is kept in the SharedPreferences file named by spName, under the key
 * "flutter.bookmark_enable".
 */
package com.dralabex.supermap.bookmark.bookmark

import android.content.Context
import android.util.Log

import com.elnomex.plugin.BackgroundServiceIntent
import com.elnomex.plugin.BackgroundServicePlugin

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

class BookmarkPlugin : FlutterPlugin, MethodCallHandler {
    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        val channel = MethodChannel(
            flutterPluginBinding.binaryMessenger, "bookmark_channel"
        )
        channel.setMethodCallHandler(this)
    }

    override fun onMethodCall(call: MethodCall, result: Result) {
        Log.d("BookmarkPlugin", "onMethodCall: " + call.method)
        // Every incoming call, whatever its method name, is logged and then answered with
        // notImplemented.
        result.notImplemented()
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {}

    companion object {
        /**
         * pluginId and one of the method_ constants go into every intent built below.
         */
        val pluginId: String = "10000021"
        val pluginName: String = "bookmark"
        val spName = "FlutterSharedPreferences"
        val method_favorites: String = "favorites"
        val method_unfavorites: String = "unfavorites"
        val method_is_favoriites: String = "is_favorites"
        val method_is_favoriites_by_id: String = "is_favorites_by_id"
        val method_query: String = "query"
        val method_update: String = "update"
        val method_sync: String = "sync"
        val method_get_recommend_list: String = "get_recommend_list"
        val method_get_favorite_num: String = "get_favorite_num"
        val method_check_url_can_analyse: String = "check_url_can_analyse"
        val method_get_url_analyse_rule: String = "get_url_analyse_rule"
        val method_get_url_analyse_enable: String = "get_url_analyse_enable"

        @JvmStatic
        fun isEnable(context: Context) =
            context.getSharedPreferences(spName, Context.MODE_PRIVATE)
                .getBoolean("flutter.bookmark_enable", false);

        @JvmStatic
        fun setEnable(context: Context,enable:Boolean){
            context.getSharedPreferences(spName, Context.MODE_PRIVATE)
                .edit().apply {
                    putBoolean("flutter.bookmark_enable",enable)
                    // This is Editor.apply, which updates the in-memory preferences at once and
                    // writes to disk asynchronously. An isEnable call made right after therefore
                    // already sees the new value.
                    apply()
                }
        }

        @JvmStatic
        fun favorites(bookmark: Bookmark, result: Result) {
            BackgroundServicePlugin.sendIntent(
                BackgroundServiceIntent(
                    pluginId,
                    method_favorites,
                    bookmark.toMap()
                ), result
            )
        }

        @JvmStatic
        fun unfavorites(id: String, result: Result) {
            BackgroundServicePlugin.sendIntent(
                BackgroundServiceIntent(pluginId, method_unfavorites, id), result
            )
        }

        @JvmStatic
        fun isfavorites(bookmark: Bookmark, result: Result) {
            BackgroundServicePlugin.sendIntent(
                BackgroundServiceIntent(
                    pluginId,
                    method_is_favoriites,
                    bookmark.toMap()
                ), result
            )
        }

        @JvmStatic
        fun sync() {
            // Fire-and-forget: the Result passed here ignores success, error and notImplemented,
            // so the caller gets no outcome.
            BackgroundServicePlugin.sendIntent(
                BackgroundServiceIntent(pluginId, method_sync),
                object : Result {
                    override fun success(result: Any?) {}

                    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {}

                    override fun notImplemented() {}
                }
            )
        }

        @JvmStatic
        fun getFavoritesNum(result: Result) {
            BackgroundServicePlugin.sendIntent(
                BackgroundServiceIntent(
                    pluginId,
                    method_get_favorite_num
                ), result
            )
        }

        @JvmStatic
        fun checkUrlCanAnalyse(url: String, result: Result) {
            BackgroundServicePlugin.sendIntent(
                BackgroundServiceIntent(
                    pluginId,
                    method_check_url_can_analyse,
                    url
                ), result
            )
        }

        @JvmStatic
        fun getUrlAnalyseRule(result: Result) {
            BackgroundServicePlugin.sendIntent(
                BackgroundServiceIntent(
                    pluginId,
                    method_get_url_analyse_rule
                ), result
            )
        }

        @JvmStatic
        fun getUrlAnalyseEnable(result: Result) {
            BackgroundServicePlugin.sendIntent(
                BackgroundServiceIntent(
                    pluginId,
                    method_get_url_analyse_enable
                ), result
            )
        }
    }
}
