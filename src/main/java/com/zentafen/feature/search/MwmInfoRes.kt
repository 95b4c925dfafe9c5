package com.zentafen.feature.search

/**
 * {"id":2,"continent":"Europe","continentCN":"欧洲大陆",
 * "regionCn":"罗马尼亚","regionEn":"Romania","stateCn":"","stateEn":""
 * ,"mapName":"罗马尼亚(Romania)","zzcName":"","dataType":2,
 * "sort":990,"regionId":2,"mapCallback":"romania",
 * "zoom":12,"lat":45.9442858,"lng":25.02200812,
 * "noPoi":0,"poiYn":1,"countryCode":53,"mwmId":53}
 */
data class MwmInfoRes(
    val id: Long,
    val continent: String,
    val continentCN: String,
    val regionCn: String,
    val regionEn: String,
    val stateCn: String,
    val stateEn: String,
    val mapName: String,
    val zzcName: String,
    val dataType: Int = 0,
    val sort: Int = 0,
    val regionId: Int = 0,
    val mapCallback: String,
    val zoom: Int = 0,
    val lat: Double = 0.0,
    val lng: Double = 0.0,
    val noPoi: Int = 0,
    val poiYn: Int = 0,
    val countryCode: Int = 0,
    val mwmId: Int = 0
)
