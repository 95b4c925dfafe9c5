/*
 * Builds a NewOfflineSearchResult from one search result map coming over the React Native bridge,
 * reading each field by its PoiResultKey name. Most fields go through the getXOrDefault helpers,
 * but is_detail and poi_type are read with plain getInt, so both keys must be present. A poi_type
 * of 0 is replaced by the category that PoiTypeAndTag derives from tags. The nested detail map is
 * handed to Detail.fromReactMap only when is_detail is 1; otherwise detail stays null.
 */
package com.zentafen.feature.search.offlinesearch

import com.facebook.react.bridge.ReadableMap
import com.zentafen.util.getDoubleOrDefault
import com.zentafen.util.getIntOrDefault
import com.zentafen.util.getMapOrDefault
import com.zentafen.util.getStringOrDefault

fun readableMapToSearchResult(src: ReadableMap): NewOfflineSearchResult {
  val isDetail = src.getInt(PoiResultKey.KEY_POI_HAS_DETAIL)
  var poiType = src.getInt(PoiResultKey.KEY_POI_TYPE)
  val tag = src.getString(PoiResultKey.KEY_POI_TAGS)
  // poi_type 为 0 时根据 tags 推算分类
  if (poiType == 0) {
    // Example: poi_type 0 with tags "Hotel" becomes 3, while a null or unknown tag becomes -1.
    poiType = PoiTypeAndTag.poiTypeByTag(tag ?: "")
  }
  // tags keeps the raw string even after it was used to derive poi_type; distance, dis, lat and
  // lng fall back to 0.0 when absent, and poi_id is read as an Int and then widened to Long.
  return NewOfflineSearchResult(
    poi_id = src.getIntOrDefault(PoiResultKey.KEY_POI_ID).toLong(),
    source = src.getStringOrDefault(PoiResultKey.KEY_POI_SOURCE),
    sort = src.getDoubleOrDefault(PoiResultKey.KEY_POI_SORT),
    distance = src.getDoubleOrDefault(PoiResultKey.KEY_POI_DISTANCE_TO_SCR_CENTER, 0.0),
    disFromMe = src.getDoubleOrDefault(PoiResultKey.KEY_POI_DISTANCE_TO_USER, 0.0),
    en_name = src.getStringOrDefault(PoiResultKey.KEY_POI_EN_NAME),
    cn_name = src.getStringOrDefault(PoiResultKey.KEY_POI_CN_NAME),
    py_name = src.getStringOrDefault(PoiResultKey.KEY_POI_PY_NAME),
    poi_type = poiType,
    address = src.getStringOrDefault(PoiResultKey.KEY_POI_ADDRESS),
    tags = tag,
    mwm_id = src.getIntOrDefault(PoiResultKey.KEY_POI_MWMID),
    region_id = src.getIntOrDefault(PoiResultKey.KEY_POI_REGION_ID),
    lat = src.getDoubleOrDefault(PoiResultKey.KEY_POI_LAT, 0.0),
    lng = src.getDoubleOrDefault(PoiResultKey.KEY_POI_LNG, 0.0),
    grade = src.getDoubleOrDefault(PoiResultKey.KEY_POI_GRADE),
    comment_num = src.getIntOrDefault(PoiResultKey.KEY_POI_COMMENT_COUNT),
    recommends = src.getStringOrDefault(PoiResultKey.KEY_POI_RECOMMENDS),
    thumb_pic = src.getStringOrDefault(PoiResultKey.KEY_POI_THUMB_PIC),
    area_type = src.getIntOrDefault(PoiResultKey.KEY_POI_AREA_TYPE),
    region_en = src.getStringOrDefault(PoiResultKey.KEY_POI_REGION_EN),
    region_cn = src.getStringOrDefault(PoiResultKey.KEY_POI_REGION_CN),
    state_cn = src.getStringOrDefault(PoiResultKey.KEY_POI_STATE_CN),
    state_en = src.getStringOrDefault(PoiResultKey.KEY_POI_STATE_EN),
    city_en = src.getStringOrDefault(PoiResultKey.KEY_POI_CITY_EN),
    city_cn = src.getStringOrDefault(PoiResultKey.KEY_POI_CITY_CN),
    is_detail = isDetail,
    detail = if (isDetail == 1) Detail.fromReactMap(src.getMapOrDefault(PoiResultKey.KEY_POI_DETAIL)) else null,
    debugInfo = src.getStringOrDefault(PoiResultKey.KEY_POI_DEBUGINFO),
    city_id = src.getIntOrDefault(PoiResultKey.KEY_POI_CITY_ID)
  )
}
