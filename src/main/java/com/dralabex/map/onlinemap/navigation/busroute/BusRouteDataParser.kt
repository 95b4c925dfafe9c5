/*
 * Turns a parsed transit routing response into display data: the number of routes and lookup by
 * index, one route's travel time, its total walking distance, its bounding-box corners and one
 * RouteSection per maneuver group. Maneuvers are matched to a group by the number left after
 * dropping the first character of their ids, so those ids must be one prefix character followed by
 * digits. getAllRouteSections walks the groups in order and carries the previous section type and
 * a marker counter from one group to the next, so a metro ride that directly follows another metro
 * ride is shown as a transfer.
 */
package com.dralabex.map.onlinemap.navigation.busroute

import com.mapbox.mapboxsdk.geometry.LatLng
import com.lorbezo.maps.R
import com.lorbezo.maps.routing.RoutingController
import com.dralabex.module.common.LibCommonCtx
import com.dralabex.module.common.calendar.TimeExchangeUtil
import com.dralabex.module.common.file.StrUtil
import com.dralabex.module.common.utils.DistanceTransUtil
import java.util.regex.Pattern

const val METRO_TRANSFER = 0
const val PEDESTRIAN_TYPE = -1
const val pedestrian = "pedestrian"
const val publicTransport = "publicTransportTimeTable"

// Matches end point names that are just coordinates
val positionRegx: Pattern = Pattern.compile(".*([0-9][0-9]*)+(\\.[0-9]{4,10}).*")
val busTypes = arrayListOf("busPublic", "busTouristic", "busIntercity", "busExpress", "aerial")
val metroTypes = arrayListOf("railMetro", "railMetroRegional")
val streetcarTypes = arrayListOf("railLight", "railRegional", "trainRegional", "trainIntercity", "trainHighSpeed", "monoRail")

//组装地图Section数据及站点名称信息
val BusRouteDataBean.solutionCount: Int
    get() = data.route.size

/**
 * An index at or past the route count is rejected here; a negative index instead fails inside the
 * list access.
 */
fun BusRouteDataBean.getSolutionAt(index: Int): Route {
    if (index >= data.route.size) {
        throw IllegalArgumentException("index大于实际的数据长度")
    }
    return data.route[index]
}

fun Route.getSolutionTime(): String {
    val travelTime = summary.travelTime
    return TimeExchangeUtil.convertTimeToString(travelTime, false)
}

/**
 * Adds up the maneuver lengths of every pedestrian group and passes the total in meters to
 * meterToDistanceStr, then fills the walk caption with the result.
 */
fun Route.getPedestrianDis(): String{
    val maneuversSize = maneuverGroup.size
    val pedestrianSection =
        maneuverGroup.filter { it.mode == pedestrian }
    val allPedestrianDis = pedestrianSection.map {
        getDisForSpecSection(it.firstManeuver, it.lastManeuver)
    }.sum()
    return LibCommonCtx.getInstanceApp().getString(R.string.bus_route_walk_form, DistanceTransUtil.meterToDistanceStr(allPedestrianDis, true))
}

fun Route.getDisForSpecSection(firstManeuverId: String, lastManeuverId: String): Int{
    return getSpecManeuver(firstManeuverId, lastManeuverId).sumOf { it.length }
}

/**
 * Returns the maneuvers of the first leg whose numeric id lies in the inclusive range of the two
 * ids, so "M3" to "M7" gives ids 3 to 7; an id whose tail is not a number throws
 * NumberFormatException, and a first id above the last gives an empty list.
 */
fun Route.getSpecManeuver(
    firstManeuverId: String,
    lastManeuverId: String
): List<Maneuver> {
    val fId =
        firstManeuverId.removeRange(0, 1).toString().toInt()
    val lId = lastManeuverId.removeRange(0, 1).toString()
        .toInt()
    return leg[0].maneuver.filter {
        val mild = it.id.removeRange(0, 1).toString().toInt()
        mild in fId..lId
    }
}

/**
 * Returns the top-left and bottom-right corners of the route's bounding box, not the actual first
 * and last points of the route.
 */
fun Route.getStartEnd(): List<LatLng> {
    return arrayListOf(LatLng(boundingBox.topLeft.latitude, boundingBox.topLeft.longitude),
        LatLng(
            boundingBox.bottomRight.latitude,
            boundingBox.bottomRight.longitude
        )
    )
}

/**
 * Builds the sections in group order; the result depends on the order because lastRouteType and
 * subMarkerIndex carry over from one group to the next.
 */
fun Route.getAllRouteSections(): List<RouteSection> {
    val maneuversSize = maneuverGroup.size
    val allPublicTransportLine = leg.size
    // Starting as PEDESTRIAN means the first transit section can never count as a metro transfer.
    var lastRouteType: RouteType = RouteType.PEDESTRIAN
    // last() throws NoSuchElementException when there are no maneuver groups.
    val lastManeuver = maneuverGroup.last().lastManeuver
    var endName: String? = null
    // Numbers the transit markers from 1; walking sections do not advance it.
    var subMarkerIndex: Int = 1

    // The lambda parameter hides the property of the same name, so maneuverGroup below means the
    // current group.
    return maneuverGroup.map { maneuverGroup ->
        val sectionManeuversInstruction = ArrayList<String>()
        val sectionPolyLine = ArrayList<LatLng>()
        var sectionManeuversTime = 0
        var showEndPoint = false
        var startPoint: LatLng? = null
        var endPoint: LatLng? = null
        var specManeuver = getSpecManeuver(maneuverGroup.firstManeuver, maneuverGroup.lastManeuver)
        specManeuver.forEach {
            sectionManeuversInstruction.add(it.instruction)
            sectionManeuversTime += it.travelTime
            //获取表示这一段maneuver的点信息
            it.shape.forEach { shape ->
                val firstCommaIndex = shape.indexOf(',')
                // Each shape entry is "lat,lon", for example "52.5,13.4" gives LatLng(52.5, 13.4);
                // an entry with no comma makes indexOf return -1, and substring then throws.
                val latVar = shape.substring(startIndex = 0, endIndex = firstCommaIndex).toDouble()
                val lonVar = shape.substring(startIndex = firstCommaIndex + 1).toDouble()
                sectionPolyLine.add(LatLng(latVar, lonVar))
            }
            // startPoint and endPoint are set only when a maneuver id exactly equals the group's
            // first or last id; the later !! calls throw if no maneuver matches.
            if (it.id == maneuverGroup.firstManeuver) {
                startPoint = LatLng(it.position.latitude, it.position.longitude)
            }
            if (it.id == maneuverGroup.lastManeuver) {
                endPoint = LatLng(it.position.latitude, it.position.longitude)
            }
            // Only the group that holds the route's final maneuver shows the end point and sets
            // endName.
            if(it.id == lastManeuver){
                val name = RoutingController.get().endPoint.name
                // An empty name, or one that looks like coordinates, falls back to the last
                // waypoint label, then to the road name; if both are empty, endName stays null.
                if (name.isNullOrEmpty()
                    || positionRegx.matcher(name)
                        .find()
                ) {
                    if (!waypoint.last().label.isNullOrEmpty()) {
                        endName = waypoint.last().label
                    } else if (!it.roadName.isNullOrEmpty()) {
                        endName = it.roadName
                    }
                }else{
                    endName = name
                }
                showEndPoint = true
            }
        }
        val timeStr = TimeExchangeUtil.convertTimeToString(sectionManeuversTime, false)
        val routeSection = if(maneuverGroup.mode == pedestrian){
            lastRouteType = RouteType.PEDESTRIAN
            val disText = DistanceTransUtil.meterToDistanceStr(getDisForSpecSection(maneuverGroup.firstManeuver, maneuverGroup.lastManeuver), true)
            val des = StrUtil.str(R.string.pedestrian)
            val bottom =
                StrUtil.str(R.string.bus_route_walk_form, disText)
            val section = PedestrianSection(
                RouteType.PEDESTRIAN,
                des,
                disText,
                timeStr,
                sectionManeuversInstruction,
                startPoint!!,
                endPoint!!,
                sectionPolyLine,
                "#7E86A8",
                PEDESTRIAN_TYPE,
                bottom,
                showEndPoint
            )
            if(showEndPoint){
                section.endDes = endName
            }
            section
        }else {
            // The group's first maneuver is the boarding maneuver, and its line id selects the
            // entry in publicTransportLine; each [0] throws if nothing matches.
            val onboardManu = leg[0].maneuver.filter {
                it.id == maneuverGroup.firstManeuver
            }[0]
            val busLine = onboardManu.line
            // The stop name is preferred, and the access point name is used when it is empty.
            val startPointName = if(onboardManu.stopName.isNullOrEmpty()){
                onboardManu.accessPointName
            }else{
                onboardManu.stopName
            }
            val offboardManu = leg[0].maneuver.filter {
                it.id == maneuverGroup.lastManeuver
            }[0]
            val offboardPointName = if(offboardManu.stopName.isNullOrEmpty()){
                offboardManu.accessPointName
            }else{
                offboardManu.stopName
            }
            val publicTransportInfo = publicTransportLine.filter {
                it.id == busLine
            }[0]
            val busNum = publicTransportInfo.lineName
            val des = publicTransportInfo.typeName
            val busColor = if (publicTransportInfo.lineBackground != null) {
                publicTransportInfo.lineBackground
            } else {
                "#3669BE"
            }
            // Counts stops between boarding and alighting as the line's stops minus one, for
            // example 5 stops gives 4.
            val stopNum = publicTransportInfo.stop.size - 1
            // Bus-like types always use the running marker index and never take the transfer
            // caption.
            val section = if(busTypes.contains(maneuverGroup.publicTransportType)) {
                val bottom = StrUtil.str(R.string.bus_route_task_public_line_form, des, busNum)
                lastRouteType = RouteType.BUS
                PublicTransportSection(
                    RouteType.BUS,
                    des,
                    busNum,
                    timeStr,
                    sectionManeuversInstruction,
                    startPoint!!,
                    endPoint!!,
                    sectionPolyLine,
                    busColor,
                    subMarkerIndex,
                    bottom, showEndPoint
                )
            }else{
                var tempIndex = subMarkerIndex
                val isMetro = metroTypes.contains(
                    maneuverGroup.publicTransportType
                )
                var bottom: String =
                    StrUtil.str(R.string.bus_route_task_public_line_form, des, busNum)
                val routeType = if (isMetro) {
                    RouteType.METRO
                } else {
                    RouteType.OTHER
                }
                // Only a metro section that directly follows another metro section becomes a
                // transfer, because a walking section resets lastRouteType: metro, metro gives the
                // second index 0; metro, walk, metro does not.
                if (lastRouteType == RouteType.METRO) {
                    tempIndex = METRO_TRANSFER
                    bottom = StrUtil.str(R.string.bus_route_metro_transfer_form, busNum)
                }
                val busType = if (isMetro) {
                    RouteType.METRO
                } else {
                    RouteType.OTHER
                }
                // Records this section's type so the next group can detect a metro-to-metro
                // transfer.
                lastRouteType = busType
                PublicTransportSection(
                    routeType,
                    des,
                    busNum,
                    timeStr,
                    sectionManeuversInstruction,
                    startPoint!!,
                    endPoint!!,
                    sectionPolyLine,
                    busColor,
                    tempIndex,
                    bottom, showEndPoint
                )
            }
            // Advances after every transit section, transfers included, so a transfer still uses
            // up a marker number.
            subMarkerIndex++
            section.apply {
                // The boarding name, alighting name and stop count are set after construction and
                // are not part of the constructor arguments.
                this.getOnPoint = startPointName
                this.getOffPoint = offboardPointName
                this.stops = stopNum
            }
        }
        routeSection
    }
}
