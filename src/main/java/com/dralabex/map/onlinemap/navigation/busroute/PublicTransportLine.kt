/*
 * Holds a public transport line's company names, destination, id, display strings, type fields and
 * its list of Stop values, all immutable.
 */
package com.dralabex.map.onlinemap.navigation.busroute

data class PublicTransportLine(
    val companyName: String,
    val companyShortName: String,
    val destination: String,
    val id: String,
    val lineBackground: String,
    val lineForeground: String,
    val lineName: String,
    val lineStyle: String,
    val stop: List<Stop>,
    val type: String,
    val typeName: String
)
