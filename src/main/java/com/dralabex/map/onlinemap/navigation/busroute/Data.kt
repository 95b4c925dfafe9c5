/*
 * Holds a response's language, meta info and list of routes.
 */
package com.dralabex.map.onlinemap.navigation.busroute

data class Data(
        val language: String,
        val metaInfo: MetaInfo,
        val route: List<Route>
)
