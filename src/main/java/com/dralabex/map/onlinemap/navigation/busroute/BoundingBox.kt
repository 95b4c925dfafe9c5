/*
 * Pairs a box's bottom-right and top-left corners.
 */
package com.dralabex.map.onlinemap.navigation.busroute

data class BoundingBox(
    val bottomRight: BottomRight,
    val topLeft: TopLeft
)
