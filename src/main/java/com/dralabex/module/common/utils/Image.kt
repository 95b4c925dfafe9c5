package com.dralabex.module.common.utils

data class Image(
        var path: String,
        var date: Long = 0,
        var lat: Double = 0.0,
        var lng: Double = 0.0,
        var size: Long = 0,
        var width: Int = 0,
        var height: Int = 0
)
