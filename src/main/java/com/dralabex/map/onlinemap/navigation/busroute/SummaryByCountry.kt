/*
 * Per-country summary with base and travel times, distance, flags and text, but no departure or
 * timetable fields.
 */
package com.dralabex.map.onlinemap.navigation.busroute

data class SummaryByCountry(
    val _type: String,
    val baseTime: Int,
    val country: String,
    val distance: Int,
    val flags: List<String>,
    val text: String,
    val travelTime: Int
)
