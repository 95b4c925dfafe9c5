/*
 * Immutable stop record holding its line, position, stop name and integer travel time.
 */
package com.dralabex.map.onlinemap.navigation.busroute

data class Stop(
    val id: String,
    val line: String,
    val position: Position,
    val stopName: String,
    val travelTime: Int
)
