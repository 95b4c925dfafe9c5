/*
 * Pairs a numeric id with an optional JSON string, which defaults to null when omitted.
 */
package com.zentafen.feature.search

data class PoiDetailRes(val id: Long,
                        val json: String? = null)
