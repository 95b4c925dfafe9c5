/*
 * Holds one maneuver as an immutable record of strings and integers plus nested BoundingBox,
 * Position and Note values, with no logic or validation of its own.
 */
package com.dralabex.map.onlinemap.navigation.busroute

/**
 * As a data class, its equality, hashing, copy and toString cover every constructor property,
 * including the note and shape lists.
 */
data class Maneuver(
    val _type: String,
    val accessPointName: String,
    val action: String,
    val baseTime: Int,
    val boundingBox: BoundingBox,
    val direction: String,
    val firstPoint: Int,
    val id: String,
    val instruction: String,
    val lastPoint: Int,
    val length: Int,
    val line: String,
    val nextManeuver: String,
    val nextRoadName: String,
    val nextRoadNumber: String,
    val note: List<Note>,
    val position: Position,
    val roadName: String,
    val roadNumber: String,
    val shape: List<String>,
    val shapeQuality: String,
    val startAngle: Int,
    val stopName: String,
    val time: String,
    val toLink: String,
    val travelTime: Int,
    val waitTime: Int
)
