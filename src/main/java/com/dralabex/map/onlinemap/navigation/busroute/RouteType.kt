/*
 * Section kinds; SingleRouteSectionViewHolder picks text color, fill and shadow per value.
 */
package com.dralabex.map.onlinemap.navigation.busroute

enum class RouteType {
    PEDESTRIAN,
    BUS,
    OTHER,
    METRO
}
