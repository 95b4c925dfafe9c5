package com.dralabex.supermap.bookmark.bookmark

/**
 * A bookmarked plugin page.
 */
class PluginInfo : BaseInfo() {
    var pluginId: String? = null
    var name: String? = null
    var url: String? = null

    override fun toMap(): Map<String, Any?> {
        return mapOf(
            "plugin_id" to pluginId,
            "cn_name" to name,
            "url" to url
        )
    }

    override fun fromMap(map: Map<String, Any?>): PluginInfo {
        pluginId = map["plugin_id"] as String?
        name = map["cn_name"] as String?
        url = map["url"] as String?
        return this
    }
}
