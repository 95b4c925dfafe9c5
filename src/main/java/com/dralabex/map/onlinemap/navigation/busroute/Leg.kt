/*
 * Immutable record of one route leg: its timing, bounding box, start and end, links, maneuvers,
 * shape strings and summary.
 */
package com.dralabex.map.onlinemap.navigation.busroute

data class Leg(
    val baseTime: Int,
    val boundingBox: BoundingBox,
    val end: End,
    val firstPoint: Int,
    val lastPoint: Int,
    val length: Int,
    val link: List<Link>,
    val maneuver: List<Maneuver>,
    val shape: List<String>,
    val start: Start,
    val summary: SummaryX,
    val travelTime: Int
)
