package com.dralabex.supermap.framework

/**
 * A message to a Flutter page: the uri names the page or event, data carries its arguments.
 */
class PluginIntent(val uri: String, val action: Any?, val data: Map<String, Any>?, val extra: Any?) {

    fun toMap(): Map<String, Any?> = mapOf(
        "uri" to uri,
        "action" to action,
        "data" to data,
        "extra" to extra
    )

    companion object {
        private const val SUPER_MAP_BASE = "https://maps.example/"

        /** A page of the super map, such as "call_cars/start" or "/bookmark". */
        @JvmStatic
        fun superMapUri(path: String): String = SUPER_MAP_BASE + path.removePrefix("/")

        /** An event of the Flutter framework, such as "getUserLocation" or "/router/didPop". */
        @JvmStatic
        fun frameworkUri(path: String): String = SUPER_MAP_BASE + "framework/" + path.removePrefix("/")
    }
}
