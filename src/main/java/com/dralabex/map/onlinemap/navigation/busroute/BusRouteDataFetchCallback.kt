/*
 * Reports a bus route data fetch as either the response bean or a nullable failure message.
 */
package com.dralabex.map.onlinemap.navigation.busroute

interface BusRouteDataFetchCallback {
    fun onSuccess(dataBean: BusRouteDataBean)
    fun onFail(msg: String?)
}
