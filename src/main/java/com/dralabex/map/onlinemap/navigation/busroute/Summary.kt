/*
 * Immutable summary with base and travel times, distance, flags, text, departure and timetable
 * expiration strings.
 */
package com.dralabex.map.onlinemap.navigation.busroute

data class Summary(
    val _type: String,
    val baseTime: Int,
    val departure: String,
    val distance: Int,
    val flags: List<String>,
    val text: String,
    val timetableExpiration: String,
    val travelTime: Int
)
