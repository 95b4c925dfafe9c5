/*
 * Pairs lat and lng Doubles in an immutable, value-compared data class.
 */
package com.dralabex.map.onlinemap.supermap

data class NavLocation(val lat: Double, val lng: Double)
