/*
 * Immutable pairing of a base speed with a base time value.
 */
package com.dralabex.map.onlinemap.navigation.busroute

data class DynamicSpeedInfo(
    val baseSpeed: Float,
    val baseTime: Int
)
