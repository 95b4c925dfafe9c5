package com.dralabex.map.onlinemap.navigation.busroute

data class TopLeft(
    val latitude: Double,
    val longitude: Double
)
