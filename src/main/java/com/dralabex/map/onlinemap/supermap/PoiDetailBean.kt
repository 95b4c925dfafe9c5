/*
 * Immutable holder pairing an integer code and description with Message and ExtData objects.
 */
package com.dralabex.map.onlinemap.supermap

data class PoiDetailBean (
    val Code: Int,
    val Desc: String,
    val Message: Message,
    val extData: ExtData
)
