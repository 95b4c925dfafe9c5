package com.dralabex.supermap.bookmark.bookmark

/**
 * What a bookmark points to, as the map the bookmark service stores.
 */
abstract class BaseInfo {
    abstract fun toMap(): Map<String, Any?>

    /**
     * Fills this instance from the map and returns it.
     */
    abstract fun fromMap(map: Map<String, Any?>): BaseInfo
}
