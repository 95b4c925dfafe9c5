/*
 * Adapts one offline search record to IPoiInfoInterface, so callers can read offline POIs through
 * the same getters as other search results. Most getters read one field of the wrapped record and
 * return an empty string when that field is null. A few return fixed values: city id 0, total
 * score 0.0, not online, an empty food price and an empty fuel price list. The only state kept is
 * the uiTag field, which uiTag() fills on first use and then reuses.
 */
package com.zentafen.feature.search.offlinesearch

import com.dralabex.map.onlinemap.search.onlinesearch.OnlineSearchResultBean
import com.dralabex.module.common.locale.LocaleHelper
import com.zentafen.feature.search.bean.IPoiInfoInterface
import com.zentafen.feature.search.bean.ResultData

class NewOfflinePoiResWrapper (val poiInfo: NewOfflineSearchResult): IPoiInfoInterface {

    /***
     * UI显示tag
     */
    var uiTag: String? = null

    override fun id(): Long {
        return poiInfo.poi_id
    }

    override fun debugInfo(): String? {
        return poiInfo.debugInfo
    }

    override fun regionId(): Int {
        return poiInfo.region_id
    }

    override fun regionEn(): String {
        return poiInfo.region_en ?: ""
    }

    override fun regionCn(): String {
        return poiInfo.region_cn ?: ""
    }

    override fun cityId(): Int {
        return 0
    }

    override fun cityEn(): String {
        return poiInfo.city_en ?:""
    }

    override fun cityCn(): String {
        return poiInfo.city_cn ?: ""
    }

    override fun regionCityName(): String {
        // The locale picks the Chinese or English names. Empty parts still keep the space, so a
        // missing region gives " Paris".
        return if (LocaleHelper.isZH()) regionCn() + " " + cityCn() else regionEn() + " " + cityEn()
    }

    override fun cityName(): String {
        // Reads the Chinese city name in every locale, unlike regionCityName().
        return poiInfo.city_cn ?: ""
    }

    override fun sort(): Double {
        return poiInfo.sort
    }

    override fun cnName(): String {
        return poiInfo.cn_name ?: ""
    }

    override fun enName(): String {
        return poiInfo.en_name ?: ""
    }

    override fun pyName(): String {
        return poiInfo.py_name ?: ""
    }

    override fun uiTag(): String {
        // A null tags field leaves uiTag null, so it is parsed again on each call. For tags
        // "Cafe/Bakery,Wifi" the first entry "Cafe/Bakery" is cut at "/" and "Cafe" is cached. An
        // empty tags string caches "".
        if (uiTag == null) {
            poiInfo.tags?.let {
                val tagList = it.split(",")
                if (tagList.isNotEmpty()) {
                    val tag = tagList[0]
                    uiTag = if (tag.contains("/")) tag.split("/")[0] else tag
                }
            }
        }
        return uiTag ?: ""
    }

    override fun poiType(): Int {
        return poiInfo.poi_type
    }

    override fun dbQuote(): String {
        // The type-to-quote mapping is done by ResultData.PoiExtra.
        return ResultData.PoiExtra.poiTypeToDBQuote(poiType())
    }

    override fun lat(): Double {
        return poiInfo.lat
    }

    override fun lng(): Double {
        return poiInfo.lng
    }

    override fun dist(): Double {
        return poiInfo.distance
    }

    override fun grade(): Double {
        return poiInfo.grade
    }

    override fun commentNum(): Int {
        return poiInfo.comment_num
    }

    override fun totalScore(): Double {
        return 0.0
    }

    override fun distFromMe(): Double {
        return poiInfo.disFromMe
    }

    override fun isOnline(): Boolean {
        return false
    }

    override fun mwmId(): Int {
        return poiInfo.mwm_id
    }

    override fun recommends(): String {
        return poiInfo.recommends?: ""
    }

    override fun thumbPic(): String {
        return poiInfo.thumb_pic ?: ""
    }

    override fun address(): String {
        return poiInfo.address ?: ""
    }

    override fun tags(): String {
        return poiInfo.tags ?: ""
    }

    override fun areaType(): Int {
        return poiInfo.area_type
    }

    override fun fuelType(): String {
        // Detail is read only when is_detail is 1. Otherwise the fuel getters give "" and 0.0,
        // even if a detail object is present.
        return if (hasDetail()) {
            poiInfo.detail?.min_price?.types ?: ""
        } else ""
    }

    override fun fuelPrice(): Double {
        return if (hasDetail()) {
            poiInfo.detail?.min_price?.min_price?:0.0
        } else 0.0
    }

    override fun foodPrice(): String {
        return ""
    }

    override fun hasDetail(): Boolean {
        // Any value other than 1, including 0, counts as having no detail.
        return poiInfo.is_detail == 1
    }

    override fun getFuelPrices(): List<OnlineSearchResultBean.MessageBean.DataBean.DetailBean.PriceBean> {
        return mutableListOf()
    }
}
