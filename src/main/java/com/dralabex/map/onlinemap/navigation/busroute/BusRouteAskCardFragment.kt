package com.dralabex.map.onlinemap.navigation.busroute

/**
 * Log tag, visible only within this file.
 */
private const val TAG = "BusRouteAskCardFragment"
