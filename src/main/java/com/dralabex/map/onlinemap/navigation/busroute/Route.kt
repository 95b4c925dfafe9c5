/*
 * Immutable holder for one route result, grouping its bounding box, legs, maneuver groups, mode,
 * transit lines, shape strings, summaries and waypoints, with note and zone kept untyped.
 */
package com.dralabex.map.onlinemap.navigation.busroute

data class Route(
    val boundingBox: BoundingBox,
    val leg: List<Leg>,
    val maneuverGroup: List<ManeuverGroup>,
    val mode: Mode,
    val note: List<Any>,
    val publicTransportLine: List<PublicTransportLine>,
    val shape: List<String>,
    val summary: Summary,
    val summaryByCountry: List<SummaryByCountry>,
    val waypoint: List<Waypoint>,
    val zone: List<Any>
)
