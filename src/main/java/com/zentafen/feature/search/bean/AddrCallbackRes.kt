/*
 * Holds one address lookup result: request and map ids, coordinates, address text, region and
 * state names in Chinese and English, and the distance from the user.
 */
package com.zentafen.feature.search.bean

data class AddrCallbackRes(val reqId : Int, val mwmId: Int, val lat: Double,
                                 val lng: Double, val address: String, val regionId: Int,
                                 val regionCn: String,
                                 val regionEn: String,
                                 val stateCn: String,
                                 val stateEn: String,
                                 val distanceFromMe: Double)
