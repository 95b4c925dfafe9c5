/*
 * EventBus message whose show flag, true by default, is posted when a route's detail is tapped.
 */
package com.dralabex.map.onlinemap.navigation.busroute

data class BusRouteDetailEvent(val show:Boolean = true)
