/*
 * Holds one segment of a bus route as an immutable value: its shape, length, remaining distance
 * and time, road details and next stop name.
 */
package com.dralabex.map.onlinemap.navigation.busroute

/**
 * Every field is non-null and has no default, so each must be supplied; as a data class, equality
 * compares all fields, including both lists.
 */
data class Link(
    val _type: String,
    val dynamicSpeedInfo: DynamicSpeedInfo,
    val firstPoint: Int,
    val flags: List<String>,
    val functionalClass: Int,
    val lastPoint: Int,
    val length: Int,
    val line: String,
    val linkId: String,
    val maneuver: String,
    val nextLink: String,
    val nextStopName: String,
    val remainDistance: Int,
    val remainTime: Int,
    val roadName: String,
    val roadNumber: String,
    val shape: List<String>,
    val speedLimit: Double,
    val timezone: String
)
