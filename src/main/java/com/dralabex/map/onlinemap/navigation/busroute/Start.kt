/*
 * Immutable route start record holding original and mapped positions, road link, shape index,
 * street side and spot.
 */
package com.dralabex.map.onlinemap.navigation.busroute

data class Start(
    val label: String,
    val linkId: String,
    val mappedPosition: MappedPosition,
    val mappedRoadName: String,
    val originalPosition: OriginalPosition,
    val shapeIndex: Int,
    val sideOfStreet: String,
    val spot: Float,
    val type: String
)
