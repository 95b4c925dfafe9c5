/*
 * Carries whether a bus routing run is in progress.
 */
package com.dralabex.map.onlinemap.navigation.busroute

data class BusRoutingEvent(val running: Boolean = false)
