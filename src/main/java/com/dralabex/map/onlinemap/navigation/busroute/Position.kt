package com.dralabex.map.onlinemap.navigation.busroute

data class Position(
    val latitude: Double,
    val longitude: Double
)
