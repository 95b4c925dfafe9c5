package com.dralabex.map.onlinemap.navigation.busroute

data class BottomRight(
    val latitude: Double,
    val longitude: Double
)
