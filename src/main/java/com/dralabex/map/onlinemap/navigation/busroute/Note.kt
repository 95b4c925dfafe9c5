/*
 * Holds one note's code, text and type as immutable strings.
 */
package com.dralabex.map.onlinemap.navigation.busroute

data class Note(
    val code: String,
    val text: String,
    val type: String
)
