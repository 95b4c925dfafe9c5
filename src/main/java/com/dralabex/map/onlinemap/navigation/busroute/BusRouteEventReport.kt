/*
 * Uploads transit analytics as user-action events with a JSONObject payload. Each method builds
 * its payload inside IOThread.post, formats coordinates with latLngFormat and sends them through
 * UploadTask.uploadUserAction, while the companion constants supply event names and payload keys.
 * uploadBusRouteResult reports how a route request ended; the other two report taps on navigation
 * and on the ask card.
 */
package com.dralabex.map.onlinemap.navigation.busroute

import com.mapbox.mapboxsdk.geometry.LatLng
import com.lorbezo.maps.bookmarks.data.MapObject
import com.lorbezo.maps.restrictedArea.statistics.UploadTask
import com.dralabex.module.common.thread.IOThread
import com.zentafen.DatabaseUtils.MapsmeDBUtil

import org.json.JSONObject

class BusRouteEventReport {
    companion object{
        //网络请求上传的事件名称
        val BUS_ROUTE_NETWORK_INTERFACE_EVENT_NAME = "request.public.transport.api"
        val CLICK_PUBLIC_TRANSPORT_DETAILPAGE = "click.public.transport.detailpage"//点击公交导航
        val CLICK_PUBLIC_TRANSPORT_PEDESTRIAN = "click.public.transport.pedestrian"//点击开始步行导航
        val CLICK_PUBLIC_TRANSPORT_ASK = "click.public.transport.ask"//点击了呼叫专车
        /**
         * Event name sent by reportAskClick.
         */
        val CLICK_PUBLIC_TRANSPORT_ASKCARD = "click.public.transport.askCard"//点击了呼叫专车
        val START_POINT = "startPoint"
        val END_POINT = "endPoint"
        val MWMID = "mwmId"
        val REQUEST_TIME = "requestTime"
        val RESPONSESTATUS = "responseStatus"
        val ERRORCODE = "errorCode"
        val ERRORDES = "errorDes"
        val ASKLOCATIONNAME = "askLocationName"
        val ASKLOCATION = "askLocation"





        /**
         * Latitude then longitude with six decimals, e.g. 31.2304 and 121.4737 give
         * "31.230400,121.473700".
         */
        val latLngFormat = "%.6f,%.6f"

        /**
         * The error defaults describe the no-network case, which passes only start, end, time and
         * "fail"; onFail passes "" and the failure message instead.
         */
        fun uploadBusRouteResult(
            start: LatLng,
            end: LatLng,
            requestTime: Long = 0,
            reponseStatus: String = "success",
            errorcode: String = "INTERNET_NOTEXIST",
            errordes: String = "NetWork Not Avaiable"
        ) {
            IOThread.post {
                val latLngFormat = BusRouteEventReport.latLngFormat
                // Whole seconds elapsed since requestTime, truncated: a request started 2,999 ms
                // earlier reports 2.
                val requestTime = (System.currentTimeMillis() - requestTime) / 1000
                // Looked up from the start point alone; the end point does not affect it.
                val mwmID = MapsmeDBUtil.getMwmIDByLatLng(start.latitude, start.longitude)
                val eventValues: JSONObject = JSONObject()
                val startPoint = String.format(latLngFormat, start.latitude, start.longitude)
                val endPoint = String.format(latLngFormat, end.latitude, end.longitude)
                eventValues.put(START_POINT, startPoint)
                eventValues.put(END_POINT, endPoint)
                eventValues.put(MWMID, mwmID)
                eventValues.put(REQUEST_TIME, "$requestTime")
                eventValues.put(RESPONSESTATUS, reponseStatus)
                eventValues.put(ERRORCODE, errorcode)
                eventValues.put(ERRORDES, errordes)
                UploadTask.uploadUserAction(
                    BUS_ROUTE_NETWORK_INTERFACE_EVENT_NAME,
                    eventValues
                )
            }
        }

        /**
         * Takes coordinates from the MapObject lat and lon fields rather than from a LatLng.
         */
        fun reportNaviClick(eventName: String, start: MapObject, end: MapObject) {

            IOThread.post {
                val eventValues = JSONObject().apply {
                    put(START_POINT, String.format(latLngFormat, start.lat, start.lon))
                    put(END_POINT, String.format(latLngFormat, end.lat, end.lon))
                }
                UploadTask.uploadUserAction(eventName, eventValues)
            }
        }


        fun reportAskClick(destination: LatLng?, name: String?) {
            // With no destination or no name the tap is not reported at all.
            if(destination == null || name == null) return
            IOThread.post {
                val eventValues = JSONObject().apply {
                    put(ASKLOCATIONNAME, name)
                    put(ASKLOCATION, String.format(latLngFormat, destination.latitude, destination.longitude))
                }
                UploadTask.uploadUserAction(CLICK_PUBLIC_TRANSPORT_ASKCARD, eventValues)
            }
        }
    }
}
