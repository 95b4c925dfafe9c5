package com.zentafen.feature.search.offlinesearch

import com.facebook.react.bridge.ReadableMap
import com.zentafen.util.getDoubleOrDefault
import com.zentafen.util.getIntOrDefault
import com.zentafen.util.getMapOrDefault
import com.zentafen.util.getStringOrDefault

/**
 * is_detail and poi_type are read with getInt and have no default. Every other field goes through
 * the OrDefault helpers.
 */
fun readableMapToSearchResult(src: ReadableMap): NewOfflineSearchResult {
  val isDetail = src.getInt(PoiResultKey.KEY_POI_HAS_DETAIL)
  var poiType = src.getInt(PoiResultKey.KEY_POI_TYPE)
  val tag = src.getString(PoiResultKey.KEY_POI_TAGS)
  // poi_type 为 0 时根据 tags 推算分类
  if (poiType == 0) {
    // Only 0 is replaced. A null tag goes through "" and gives -1, so a type of 0 never reaches
    // the result. A negative or other type passes through unchanged.
    poiType = PoiTypeAndTag.poiTypeByTag(tag ?: "")
  }
  // tags keeps the raw, possibly null value, not a defaulted string. Missing distances and
  // coordinates become 0.0, so a missing position reads as 0.0, 0.0. detail is built only when
  // is_detail is exactly 1; otherwise it stays null.
  return NewOfflineSearchResult(
    poiId = getIntOrDefault(src, PoiResultKey.KEY_POI_ID),
    dataSource = getStringOrDefault(src, PoiResultKey.KEY_POI_SOURCE),
    sort = getDoubleOrDefault(src, PoiResultKey.KEY_POI_SORT),
    distanceToMid = getDoubleOrDefault(src, PoiResultKey.KEY_POI_DISTANCE_TO_SCR_CENTER, 0.0),
    distanceToUser = getDoubleOrDefault(src, PoiResultKey.KEY_POI_DISTANCE_TO_USER, 0.0),
    enName = getStringOrDefault(src, PoiResultKey.KEY_POI_EN_NAME),
    cnName = getStringOrDefault(src, PoiResultKey.KEY_POI_CN_NAME),
    pyName = getStringOrDefault(src, PoiResultKey.KEY_POI_PY_NAME),
    poiType = poiType,
    address = getStringOrDefault(src, PoiResultKey.KEY_POI_ADDRESS),
    tags = tag,
    mwmId = getIntOrDefault(src, PoiResultKey.KEY_POI_MWMID),
    regionId = getIntOrDefault(src, PoiResultKey.KEY_POI_REGION_ID),
    lat = getDoubleOrDefault(src, PoiResultKey.KEY_POI_LAT, 0.0),
    lng = getDoubleOrDefault(src, PoiResultKey.KEY_POI_LNG, 0.0),
    grade = getDoubleOrDefault(src, PoiResultKey.KEY_POI_GRADE),
    count = getIntOrDefault(src, PoiResultKey.KEY_POI_COMMENT_COUNT),
    recommand = getStringOrDefault(src, PoiResultKey.KEY_POI_RECOMMENDS),
    pic = getStringOrDefault(src, PoiResultKey.KEY_POI_THUMB_PIC),
    areaType = getIntOrDefault(src, PoiResultKey.KEY_POI_AREA_TYPE),
    country = getStringOrDefault(src, PoiResultKey.KEY_POI_REGION_EN),
    cnCountry = getStringOrDefault(src, PoiResultKey.KEY_POI_REGION_CN),
    cnState = getStringOrDefault(src, PoiResultKey.KEY_POI_STATE_CN),
    state = getStringOrDefault(src, PoiResultKey.KEY_POI_STATE_EN),
    city = getStringOrDefault(src, PoiResultKey.KEY_POI_CITY_EN),
    cnCity = getStringOrDefault(src, PoiResultKey.KEY_POI_CITY_CN),
    isDetail = isDetail,
    detail = if (isDetail == 1) Detail.fromReactMap(getMapOrDefault(src, PoiResultKey.KEY_POI_DETAIL)) else null,
    debugInfo = getStringOrDefault(src, PoiResultKey.KEY_POI_DEBUGINFO),
    cityId = getIntOrDefault(src, PoiResultKey.KEY_POI_CITY_ID)
  )
}
