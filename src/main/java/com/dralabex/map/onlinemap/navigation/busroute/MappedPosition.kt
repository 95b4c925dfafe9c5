package com.dralabex.map.onlinemap.navigation.busroute

data class MappedPosition(
    val latitude: Double,
    val longitude: Double
)
