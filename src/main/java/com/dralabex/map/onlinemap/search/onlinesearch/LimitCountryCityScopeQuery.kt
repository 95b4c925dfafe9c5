package com.dralabex.map.onlinemap.search.onlinesearch

/**
 *  搜索的城市范围的限制类
 */
data class LimitCountryCityScopeQuery(
  val mwmdId: Int,
  val regionId: Int,
  val cityId: Int,
  val areaLat: Double,
  val areaLng: Double,
)
