package com.dralabex.map.onlinemap.navigation.busroute

/**
 * Private to this file, so it does not clash with other TAG constants in this package.
 */
private const val TAG = "BusRouteListFragment"
