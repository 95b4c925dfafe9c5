package com.dralabex.supermap.article_mention

import android.content.Context
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.PluginRegistry
import io.flutter.plugins.ZZCFlutterBridgePlugin

class ArticleMentionPlugin : FlutterPlugin {

    abstract class OnMethodCallHandler {
        abstract fun openUrl(url: String)
    }

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    }

    companion object {
        private var methodCallHandler: OnMethodCallHandler? = null
        private var singleChannel: MethodChannel? = null
        private var zzcChannel: MethodChannel? = null
        private const val pluginName = "article_mention"
        private var jsUrl = "http://203.0.113.10/feed.js"
        @JvmStatic
        fun setOnMethodCallHandler(handler: OnMethodCallHandler?) {
            methodCallHandler = handler
        }

        @JvmStatic
        fun open(url: String) {
            singleChannel?.invokeMethod("open", url)
        }

        @JvmStatic
        fun init(engine: FlutterEngine) {
            singleChannel = MethodChannel(engine.dartExecutor, pluginName)
            singleChannel?.setMethodCallHandler { call, _ ->
                if (call.method == "openUrl") {
                    call.argument<String>("url")?.let {
                        methodCallHandler?.openUrl(it)
                    }
                }
            }

            zzcChannel = MethodChannel(engine.dartExecutor, "zzc.flutter.bridge").also {
                it.setMethodCallHandler(ZZCFlutterBridgePlugin())
            }
        }

        @JvmStatic
        fun getJsString(context: Context): String {
            var script = ""
            val sharedPreferences = context.getSharedPreferences(pluginName, Context.MODE_PRIVATE)
            if (sharedPreferences.getBoolean("isOpen", true)) {
                val url = sharedPreferences.getString("url", jsUrl)
                if (!url.isNullOrEmpty()) {
                    jsUrl = url
                }
                script += "var newscript = document.createElement(\"script\");"
                script += "newscript.src=\"${jsUrl}\";"
                script += "newscript.onload=function(){articleMention();};"
                script += "document.body.appendChild(newscript);"
            }
            return script
        }

        @JvmStatic
        fun setJsUrl(context: Context, url: String) {

            Companion.jsUrl = url

            val sharedPreferences = context.getSharedPreferences(pluginName, Context.MODE_PRIVATE)
            with(sharedPreferences.edit()) {
                putString("url", url)
                apply()
            }
        }

        @JvmStatic
        fun setOpen(context: Context, isOpen: Boolean) {
            val sharedPreferences = context.getSharedPreferences(pluginName, Context.MODE_PRIVATE)
            with(sharedPreferences.edit()) {
                putBoolean("isOpen", isOpen)
                apply()
            }
        }

        @JvmStatic
        fun registerWith(registrar: PluginRegistry.Registrar) {
        }
    }
}
