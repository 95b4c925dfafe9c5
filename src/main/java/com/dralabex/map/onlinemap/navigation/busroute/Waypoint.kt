/*
 * Holds one routing waypoint: its label, link, road name, mapped and original positions and street
 * side.
 */
package com.dralabex.map.onlinemap.navigation.busroute

data class Waypoint(
    val label: String,
    val linkId: String,
    val mappedPosition: MappedPosition,
    val mappedRoadName: String,
    val originalPosition: OriginalPosition,
    val shapeIndex: Int,
    val sideOfStreet: String,
    val spot: Double,
    val type: String
)
