/*
 * Immutable value holder of thirteen detail fields; all are strings except the integer id and
 * streetview.
 */
package com.dralabex.map.onlinemap.supermap

data class NetInterfaceDetail(
    val arrival: String,
    val city: String,
    val good_desc: String,
    val id: Int,
    val memo: String,
    val nav_location: String,
    val openinghours: String,
    val pic: String,
    val stay: String,
    val streetview: Int,
    val tel: String,
    val ticket: String,
    val url: String
)
