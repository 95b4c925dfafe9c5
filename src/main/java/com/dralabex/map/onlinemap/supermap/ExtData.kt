/*
 * Holds a single request_id string in an immutable data class.
 */
package com.dralabex.map.onlinemap.supermap

data class ExtData(val request_id: String)
