/*
 * Names the keys of a search request map and the fixed values some of those keys take, such as
 * search type and language.
 */
package com.zentafen.feature.search.offlinesearch

  class SearchParamsKey {
    companion object {
      //请求ID
      const val KEY_SEARCH_REQUEST_ID = "request_id"
      //搜索类型，1 关键字，2 分类
      const val KEY_SEARCH_TYPE = "search_type"
      //关键字,关键搜索时生效
      const val KEY_KEYWORD = "keyword"
      //搜索区域的经纬度
      const val KEY_AREA_LAT = "area_lat"
      /**
       * Paired with KEY_AREA_LAT as one coordinate.
       */
      const val KEY_AREA_LNG = "area_lng"

      //目前地图的缩放等级
      const val KEY_CURRENT_MAP_LEVEL = "current_map_level"

      //地区ID、城市ID、mwm id
      const val KEY_REGION_ID = "region_id"
      /**
       * These region_id, city_id and mwm_id strings match the same-named result keys in
       * PoiResultKey.
       */
      const val KEY_CITY_ID = "city_id"
      const val KEY_MWM_ID = "mwm_id"

      //中心点及用户定位的经纬度
      const val KEY_CENTER_LAT = "center_lat"
      const val KEY_CENTER_LNG = "center_lng"
      const val KEY_USER_LAT = "user_lat"
      const val KEY_USER_LNG = "user_lng"

      //搜索可视范围的左上、右下经纬度
      const val KEY_TOP_LEFT_LAT = "top_left_lat"
      const val KEY_TOP_LEFT_LNG = "top_left_lng"
      const val KEY_BOTTOM_RIGHT_LAT = "bottom_right_lat"
      const val KEY_BOTTOM_RIGHT_LNG = "bottom_right_lng"

      //搜索语种，0：中文，1：英文
      const val KEY_LANGUAGE_TYPE = "language"

      //是否开启zonex模式,0：不开启，1：开启
      const val KEY_IS_OPEN_ZONEX = "is_zonex"

      //搜索结果类型
      const val SEARCH_RESULT_TYPE = "resultType"
      /**
       * Values for KEY_LANGUAGE_TYPE.
       */
      const val VALUE_LANGUAGE_CN = 0
      const val VALUE_LANGUAGE_EN = 1
      /**
       * Values for KEY_SEARCH_TYPE; KEY_KEYWORD only matters when the keyword value is sent.
       */
      const val VALUE_SERACH_TYPE_KEYWORD = 1
      const val VALUE_SEARCH_TYPE_CATEGORY = 2


    }
  }
