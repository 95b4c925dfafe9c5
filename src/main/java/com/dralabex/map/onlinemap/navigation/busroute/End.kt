/*
 * Describes an endpoint: its original and mapped positions, matched road, shape index and street
 * side.
 */
package com.dralabex.map.onlinemap.navigation.busroute

data class End(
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
