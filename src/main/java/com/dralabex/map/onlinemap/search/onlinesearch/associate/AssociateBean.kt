/*
 * Holds a parsed keyword and a list of country, city and region entries, and converts each entry
 * between its Kotlin fields and a React Native map. fromReactNativeReadableMap fills a fresh
 * CountryCityBean key by key, and toReactNativeMap writes the same keys back, so the two methods
 * must keep matching key names. Where a field name differs from its key, such as mwmId stored
 * under state_id, only these two methods link them.
 */
package com.dralabex.map.onlinemap.search.onlinesearch.associate

import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap
import com.facebook.react.bridge.WritableNativeMap
import com.zentafen.util.getIntOrDefault
import com.zentafen.util.getStringOrDefault

class AssociateBean {

  var parsedKeyword: String? = null

  var auto: List<CountryCityBean>? = null

  class CountryCityBean() {

    /**
     * Only toReactNativeMap uses this field, and fromReactNativeReadableMap never sets it, so a
     * bean read from a map writes sort as 0.0.
     */
    var sort: Double = 0.0

    var cityCn: String? = null

    var areaTypeEn: String? = null

    var keyword: String? = null

    var stateEn: String? = null

    var areaType: Int = 0

    var cityId: Int = 0

    var areaTypeCn: String? = null

    var regionCn: String? = null

    var lat: Double = 0.0

    var lng: Double = 0.0

    var regionId: Int = 0

    var mapName: String? = null

    /**
     * Read from and written to the state_id key, not to a key named after this field.
     */
    var mwmId: Int = 0

    var stateCn: String? = null

    var cityEn: String? = null

    var regionEn: String? = null

    companion object {

      fun fromReactNativeReadableMap(
        source: ReadableMap,
      ): CountryCityBean {
        val country = CountryCityBean()
        country.cityCn = source.getStringOrDefault("city_cn")
        country.areaTypeEn = source.getStringOrDefault("areaTypeEn")
        country.stateEn = source.getStringOrDefault("state_en")
        country.areaTypeCn = source.getStringOrDefault("areaTypeCn")
        country.areaType = source.getIntOrDefault("areaType")
        country.regionCn = source.getStringOrDefault("region_cn")
        // The keyword comes from the search_keyword key.
        country.keyword = source.getStringOrDefault("search_keyword")
        country.cityId = source.getIntOrDefault("city_id")
        // Takes area_lat and area_lng when both keys exist, otherwise lat and lng when both exist.
        // For a map with only area_lat, lat and lng, the lat and lng pair is used, and with no
        // full pair both stay 0.0.
        if (source.hasKey("area_lat") && source.hasKey("area_lng")) {
          country.lat = source.getDouble("area_lat")
          country.lng = source.getDouble("area_lng")
        } else if (source.hasKey("lat") && source.hasKey("lng")) {
          country.lat = source.getDouble("lat")
          country.lng = source.getDouble("lng")
        }
        country.regionId = source.getIntOrDefault("region_id")
        country.mwmId = source.getIntOrDefault("state_id")
        country.mapName = source.getStringOrDefault("map_name")
        country.stateCn = source.getStringOrDefault("state_cn")
        country.regionEn = source.getStringOrDefault("region_en")
        country.cityEn = source.getStringOrDefault("city_en")
        return country
      }

      fun toReactNativeMap(
        bean: CountryCityBean,
      ): WritableMap {
        val createMap = WritableNativeMap()
        createMap.putString("city_cn", bean.cityCn)
        createMap.putString("areaTypeEn", bean.areaTypeEn)
        createMap.putString("state_en", bean.stateEn)
        createMap.putString("areaTypeCn", bean.areaTypeCn)
        createMap.putInt("areaType", bean.areaType)
        createMap.putString("region_cn", bean.regionCn)
        createMap.putString("search_keyword", bean.keyword)
        createMap.putInt("city_id", bean.cityId)
        // Coordinates are always written under the area_ keys, so reading this map back takes the
        // first coordinate branch.
        createMap.putDouble("area_lat", bean.lat)
        createMap.putDouble("area_lng", bean.lng)
        createMap.putInt("region_id", bean.regionId)
        createMap.putInt("state_id", bean.mwmId)
        createMap.putString("map_name", bean.mapName)
        createMap.putString("state_cn", bean.stateCn)
        createMap.putString("region_en", bean.regionEn)
        createMap.putString("city_en", bean.cityEn)
        createMap.putDouble("sort", bean.sort)
        return createMap
      }

    }

  }

}
