/*
 * Decides whether a search result or a map-click POI can open a Flutter POI page, and opens it.
 * Each item overload classifies the item with checkFlutterPoi into 1, 3, 12 or -1, turns it into a
 * map with ResultData.toFlutterPoiObject, and passes it to the map overload. The map overload
 * picks the route and sends a PluginIntent through the activity's flutterViewController. True
 * means the page was sent.
 */
package com.zentafen.flutter

import android.app.Activity
import com.lorbezo.maps.MwmActivity
import com.dralabex.map.onlinemap.mapclick.MapClickPoiBean
import com.dralabex.module.common.locale.LocaleHelper
import com.dralabex.supermap.framework.PluginIntent
import com.zentafen.feature.search.TTSearchEngine
import com.zentafen.feature.search.bean.ResultData

const val poiClick = "poiClick"

const val searchList = "searchList"

const val openNearbyPoi = "openNearbyPoi"

/**
 * 先判断是否是可以进入POI页面的poi，如果 SearchResult的类型是POI，切对应类别就直接使用路由
 */
fun startFlutterPoiView(data: ResultData, activity: Activity?, source: String, showPoiResultCount: Boolean = false): Boolean {
    // -1 means the item cannot be routed, so false is returned without building a map; any other
    // value is the poiType that picks the route.
    val checkResult = checkFlutterPoi(data)
    if (checkResult != -1) {
        val map = ResultData.toFlutterPoiObject(data, source) as MutableMap<String, Any>
        return startFlutterPoiView(map, activity, showPoiResultCount, checkResult)
    }
    return false
}

fun startFlutterPoiView(data: MapClickPoiBean, activity: Activity?, source: String, showPoiResultCount: Boolean = false): Boolean {
    val checkResult = checkFlutterPoi(data)
    if (checkResult != -1) {
        val map = ResultData.toFlutterPoiObject(data, source) as MutableMap<String, Any>
        return startFlutterPoiView(map, activity, showPoiResultCount, checkResult)
    }
    return false

}

fun startFlutterPoiView(data: MutableMap<String, Any>, activity: Activity?, showPoiResultCount: Boolean = false, poiType: Int): Boolean {
    // Only an MwmActivity can show the page; a null or any other activity returns false and leaves
    // data unchanged.
    if (activity is MwmActivity) {
        activity.mPoiController.hidePoiListView()
        var url = ""
        val result = com.zentafen.feature.search.TTSearchEngine.INST.results
        // With showPoiResultCount true, an online result set gives totalResult and any other set
        // gives size(); otherwise 0 is stored. Either way, searchResultCount is always written
        // into data.
        val count = if (showPoiResultCount) (if (result.isOnlineSearchResult) result.totalResult else result.size()) else 0
        data["searchResultCount"] = count
        // 1 = attraction, 3 = hotel, 12 = campground
        when (poiType) {
            1 -> url = attractions
            3 -> url = hotel
            12 -> url = limoCamp
        }
        activity.flutterViewController.sendPluginIntent(
                PluginIntent(PluginIntent.superMapUri(url), null, data, null))
        return true
    }
    return false
}

fun checkFlutterPoi(data: ResultData): Int {
    // When isZH() is false, every item is rejected, so both item-based startFlutterPoiView
    // overloads return false.
    if (!LocaleHelper.isZH()) {
        return -1
    }
    // A POI with a positive poiType opens a page only for type 1, 3 or 12. For example, type 5
    // returns -1 without reaching the category checks below.
    if (data.isPoi && (data.asPoi.poiType() > 0)) {
        val poiType = data.asPoi.poiType()
        if (poiType == 1 ||
                poiType == 3 ||
                poiType == 12)
            return poiType
        else return -1
    } else if (data.isMapsMeResult) {
        // Tags are tested as attraction, then hotel, then campground, so a tag matching more than
        // one takes the first. A maki starting with "hotel" is only the last fallback.
        if (com.zentafen.feature.search.TTSearchEngine.SearchReq.isAttractionByCategory(data.uiTag())) {
            return 1
        } else if (com.zentafen.feature.search.TTSearchEngine.SearchReq.isHotelByCategory(data.uiTag())) {
            return 3
        } else if (com.zentafen.feature.search.TTSearchEngine.SearchReq.isLimoCampByCategory(data.uiTag())) {
            return 12
        } else {
            val maki = data.maki()
            if (!maki.isNullOrEmpty() && data.maki().startsWith("hotel"))
                return 3
        }
    }
    return -1
}

fun checkFlutterPoi(data: MapClickPoiBean): Int {
    if (!LocaleHelper.isZH()) {
        return -1
    }
    return if (checkFlutterAttraction(data)) {
        1
    } else if (checkFlutterHotel(data)) {
        3
    } else if (checkFlutterLimoCamp(data)) {
        12
    } else -1
}

private fun checkFlutterAttraction(data: MapClickPoiBean): Boolean {
    // A non-empty category_type is tested; otherwise poiTable is tested. The two checks below
    // follow the same rule.
    return TTSearchEngine.SearchReq.isAttractionByCategory(if (!data.category_type.isNullOrEmpty()) data.category_type else data.poiTable)
}

private fun checkFlutterHotel(data: MapClickPoiBean): Boolean {
    return TTSearchEngine.SearchReq.isHotelByCategory(if (!data.category_type.isNullOrEmpty()) data.category_type else data.poiTable)
}

private fun checkFlutterLimoCamp(data: MapClickPoiBean): Boolean {
    return TTSearchEngine.SearchReq.isLimoCampByCategory(if (!data.category_type.isNullOrEmpty()) data.category_type else data.poiTable)
}
