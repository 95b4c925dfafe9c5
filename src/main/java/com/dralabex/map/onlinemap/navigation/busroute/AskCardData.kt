/*
 * Holds a place's address and its English and local names.
 */
package com.dralabex.map.onlinemap.navigation.busroute

data class AskCardData(
    val address: String,
    val en_name: String,
    val local_name: String
)
