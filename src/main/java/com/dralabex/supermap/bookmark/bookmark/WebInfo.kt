/*
 * Holds a web bookmark's url and region id and maps them to and from the "url" and "region_id"
 * keys. fromMap fills this instance and returns it.
 */
package com.dralabex.supermap.bookmark.bookmark

class WebInfo : BaseInfo() {
    var url: String? = null
    var regionId = 0
    override fun toMap(): Map<String, Any?> {
        return mapOf(
            "url" to url,
            "region_id" to regionId
        )
    }

    override fun fromMap(map: Map<String, Any?>): WebInfo {
        url = map["url"] as String?
        regionId = map["region_id"] as Int
        return this
    }

}
