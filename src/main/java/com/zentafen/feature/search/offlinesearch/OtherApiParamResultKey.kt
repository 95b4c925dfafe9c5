/*
 * Holds the parameter key names for a query that lists regions inside a latitude and longitude
 * rectangle, with a result limit.
 */
package com.zentafen.feature.search.offlinesearch

class OtherApiParamResultKey {
    companion object {
        // 获取矩形内的区域列表 KEY
        const val KEY_REGIONS_IN_RECTANGE_MAX_LAT = "maxLat"
        const val KEY_REGIONS_IN_RECTANGE_MAX_LNG = "maxLon"
        const val KEY_REGIONS_IN_RECTANGE_MIN_LAT = "minLat"
        const val KEY_REGIONS_IN_RECTANGE_MIN_LNG = "minLon"
        const val KEY_REGIONS_IN_RECTANGE_LIMIT = "limit"
    }
}
