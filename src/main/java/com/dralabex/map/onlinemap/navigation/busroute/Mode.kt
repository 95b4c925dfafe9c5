/*
 * Describes a route mode as strings and lists; feature entries are typed Any.
 */
package com.dralabex.map.onlinemap.navigation.busroute

data class Mode(
    val feature: List<Any>,
    val trafficMode: String,
    val transportModes: List<String>,
    val type: String
)
