/*
 * Response envelope for bus route data: code, payload, message and status flag.
 */
package com.dralabex.map.onlinemap.navigation.busroute

data class BusRouteDataBean(
    val code: Int,
    val `data`: Data,
    val message: String,
    val status: Boolean
)
