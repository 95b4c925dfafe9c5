/*
 * Maps an English or Chinese POI tag to a numeric category code.
 */
package com.zentafen.feature.search.offlinesearch

class PoiTypeAndTag {
  companion object {

    fun poiTypeByTag(tag: String): Int {
      // Lowercasing only affects the English tags, so "Hotel" gives 3; any unknown tag gives -1.
      return when (tag.lowercase()) {
        "hotel", "酒店" -> 3

        "fuel", "加油站" -> 7

        "attraction", "景点" -> 1

        "food", "餐饮" -> 2
        "entertainment", "娱乐" -> 8

        "airport_tbl", "机场" -> 9

        "shopping" -> 4
        // 租车门店
        "store", "租车门店" -> 5
        "购物" -> 4

        "forbiddance", "红灯区" -> 10
        else -> -1
      }
    }
  }
}
