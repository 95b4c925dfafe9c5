/*
 * Bundles the map versions on offer with interface, map and module version strings and a timestamp
 * and request id, all as immutable values.
 */
package com.dralabex.map.onlinemap.navigation.busroute

data class MetaInfo(
    val availableMapVersion: List<String>,
    val interfaceVersion: String,
    val mapVersion: String,
    val moduleVersion: String,
    val timestamp: String,
    val requestId: String
)
