/*
 * Holds one offline search hit, with field names that match the snake_case keys of its source.
 * Nullable strings stay null here, and NewOfflinePoiResWrapper turns them into empty strings. The
 * fields marked extra, city_id and requestId, are not read by that wrapper, and requestId defaults
 * to 0.
 */
package com.zentafen.feature.search.offlinesearch

data class NewOfflineSearchResult(
    val poi_id: Long,
    val source: String?,
    val sort: Double,
    val distance: Double,
    val disFromMe: Double,
    val en_name: String?,
    val cn_name: String?,
    val py_name: String?,
    val poi_type: Int,
    val address: String?,
    val tags: String?,
    val mwm_id: Int,
    val region_id: Int,
    val lat: Double,
    val lng: Double,
    val grade: Double,
    val comment_num: Int,
    val recommends: String?,
    val thumb_pic: String?,
    val area_type: Int,
    val region_en: String?,
    val region_cn: String?,
    val state_cn: String?,
    val state_en: String?,
    val city_en: String?,
    val city_cn: String?,
    val is_detail: Int,
    val detail: Detail?,
    val debugInfo: String?,

    //extra
    val city_id: Int,
    val requestId: Int = 0
)
