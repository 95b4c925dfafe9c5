/*
 * Ids that the route map controller uses to register style images and to name the walking source
 * and layer. Symbols and layers look up their images through these ids, so each id must stay
 * unique within the style.
 */
@file:JvmName("BusRouteMapControllerKt")

package com.dralabex.map.onlinemap.navigation.busroute

const val PEDESTRAIN_ICON_COLOR = "#50535F"
const val ID_OF_PEDESTRAIN_WALK_ROUTE = "bus_route_walk_line_image"
const val ID_OF_PEDESTRAIN = "bus_route_walk_icon"
const val ID_OF_START_POINT = "bus_route_start_point_icon"
const val ID_OF_END_POINT = "bus_route_end_point_icon"
const val ID_OF_METRO_TRANSFER = "bus_route_metro_transfer"
const val ID_OF_METRO_OR_BUS = "bus_route_metro_bus_take"


const val SOURCE_ID_OF_PEDESTRAIN_SOURCE = "bus_route_walk_line_source_id"
const val LAYER_ID_OF_PEDESTRAIN_LINE = "bus_route_walk_line_layer_id"
