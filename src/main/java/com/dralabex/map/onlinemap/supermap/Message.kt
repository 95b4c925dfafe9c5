/*
 * Groups text names, numeric counts and flags, lat/lng coordinates and a nested NetInterfaceDetail
 * into one immutable value.
 */
package com.dralabex.map.onlinemap.supermap

/**
 * All 29 properties are non-null, so each must be supplied when constructing; equals, hashCode and
 * copy use every one.
 */
data class Message(val address: String, val area_type: Int, val city_cn: String,
                   val city_en: String, val cn_name: String, val comment_num: Int,
                   val detail: NetInterfaceDetail, val dis: Double, val en_name: String,
                   val grade: Double, val id: Int, val isInscreen: Int,
                   val is_detail: Int, val is_ticket: Int, val lat: Double,
                   val lng: Double, val mwm: String, val mwm_id: Int,
                   val poi_type: Int, val recommends: String, val region_cn: String,
                   val region_en: String, val region_id: Int, val sort: Double,
                   val source: String, val state_cn: String, val state_en: String,
                   val tags: String, val thumb_pic: String)
