/*
 * Reduced summary holding only type, base and travel times, distance and text.
 */
package com.dralabex.map.onlinemap.navigation.busroute

data class SummaryX(
    val _type: String,
    val baseTime: Int,
    val distance: Int,
    val text: String,
    val travelTime: Int
)
