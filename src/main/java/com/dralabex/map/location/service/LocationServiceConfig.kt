package com.dralabex.map.location.service

/**
 * Service settings with intervals in milliseconds, defaulting to 5 s, 5 min, 10 min and 30 min;
 * only lastReportDate is mutable, and ConfigUtil stores instances as JSON.
 */
data class LocationServiceConfig(
    // 单位毫秒
    val interval: Long = 5000L,
    val intervalWifi: Long = 300000L,
    val keepAliveJobInterval: Long = 10 * 60 * 1000L,
    val reportJobInterval: Long = 30 * 60 * 1000L,
    val muid: String = "",
    val appType: String = "4",
    val isDev: Boolean = false,
    val delUploadedLocations: Boolean = false,
    val testUserId: String? = null,
    val userAgent: String? = null,
    val startByJobConfig: Boolean = false,
    var lastReportDate: Long = 0,
)
