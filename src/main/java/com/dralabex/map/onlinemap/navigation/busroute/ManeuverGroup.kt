/*
 * Seven read-only strings for a maneuver group, with data-class value equality and copy but no
 * validation.
 */
package com.dralabex.map.onlinemap.navigation.busroute

data class ManeuverGroup(
    val arrivalDescription: String,
    val firstManeuver: String,
    val lastManeuver: String,
    val mode: String,
    val publicTransportType: String,
    val summaryDescription: String,
    val waitDescription: String
)
