package com.dralabex.map.onlinemap.navigation.busroute

data class OriginalPosition(
    val latitude: Double,
    val longitude: Double
)
