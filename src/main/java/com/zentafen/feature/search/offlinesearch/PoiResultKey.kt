/*
 * Gathers the string keys for reading one offline search result map, its nested detail and price
 * entries, and the wrapping JSON response, plus the fixed values some of those keys hold.
 * readableMapToSearchResult reads each POI field by these names, and Price uses the price, time
 * and types names as literals. The keys are plain constants, so renaming one changes what the
 * incoming maps must contain. KEY_POI_HAS_DETAIL decides whether the detail map is parsed at all:
 * only the value 1 does.
 */
package com.zentafen.feature.search.offlinesearch

class PoiResultKey {
  /**
   * All keys live in the companion object, so they are used as PoiResultKey.KEY_... and the class
   * itself holds no state.
   */
  companion object {
    /**
     * 每一条内容的id
     */
    const val KEY_POI_ID = "poi_id"
    /**
     * 数据来源，主要有地址库和mapsme库
     */
    const val KEY_POI_SOURCE = "source"

    /**
     * 排序号
     */
    const val KEY_POI_SORT = "sort"

    /**
     * 距离屏幕中心距离
     */
    const val KEY_POI_DISTANCE_TO_SCR_CENTER = "distance"

    /**
     * 距离当前定位用户的距离
     */
    const val KEY_POI_DISTANCE_TO_USER = "dis"

    /**
     * 英文名称
     */
    const val KEY_POI_EN_NAME = "en_name"

    /**
     * 中文名称
     */
    const val KEY_POI_CN_NAME = "cn_name"

    /**
     * 拼音名称
     */
    const val KEY_POI_PY_NAME = "py_name"

    /**
     * 用来标记搜索出来的POI是属于哪个分类的
     */
    const val KEY_POI_TYPE = "poi_type"

    /**
     * 标签，poi_type 为 0 时用来推算分类
     */
    const val KEY_POI_TAGS = "tags"

    /**
     * 地址名称
     */
    const val KEY_POI_ADDRESS = "address"

    /**
     * mwm id
     */
    const val KEY_POI_MWMID = "mwm_id"

    /**
     * 省级或者是州级的ID编码
     */
    const val KEY_POI_REGION_ID = "region_id"

    /**
     * 搜索结果的经纬度
     */
    const val KEY_POI_LAT = "lat"

    /**
     * 搜索结果的经纬度
     */
    const val KEY_POI_LNG = "lng"

    /**
     * 点评星级
     */
    const val KEY_POI_GRADE = "grade"

    /**
     * 点评人次
     */
    const val KEY_POI_COMMENT_COUNT = "comment_num"

    /**
     * 推荐项
     */
    const val KEY_POI_RECOMMENDS = "recommends"

    /**
     * 封面图片
     */
    const val KEY_POI_THUMB_PIC = "thumb_pic"

    /**
     * 是否加入地址库标示： 0 是没有加入，  1 是加入了
     */
    const val KEY_POI_HAS_DETAIL = "is_detail"
    /**
     * 地址库中的Detail对象
     */
    const val KEY_POI_DETAIL = "detail"

    /**
     * 地址的区域类型
     */
    const val KEY_POI_AREA_TYPE = "area_type"

    /**
     * 州的英文
     */
    const val KEY_POI_REGION_EN = "region_en"

    /**
     * 州的中文
     */
    const val KEY_POI_REGION_CN = "region_cn"

    /**
     * 省的中文
     */
    const val KEY_POI_STATE_CN = "state_cn"

    /**
     * 省的英文
     */
    const val KEY_POI_STATE_EN = "state_en"

    /**
     * 城市英文名称
     */
    const val KEY_POI_CITY_EN = "city_en"

    /**
     * 城市中文名称
     */
    const val KEY_POI_CITY_CN = "city_cn"

    /**
     * debug信息
     */
    const val KEY_POI_DEBUGINFO = "debugInfo"

    /**
     * 城市ID
     */
    const val KEY_POI_CITY_ID = "city_id"

    /*-------------Detail-----------------*/
    /**
     * Detail中的id
     */
    const val KEY_DETAIL_ID = "id"
    /**
     * 备注
     */
    const val KEY_DETAIL_MEMO = "memo"
    /**
     * 描述
     */
    const val KEY_DETAIL_GOOD_DESC = "good_desc"
    /**
     * 导航位置
     */
    const val KEY_DETAIL_NAV_LOCATION = "nav_location"
    /**
     * 平均价格列表
     */
    const val KEY_DETAIL_AVERAGE_PRICES = "average_prices"
    /**
     * 最低价格
     */
    const val KEY_DETAIL_MIN_PRICE = "min_price"
    /**
     * 价格及对应的时间、类型
     */
    const val KEY_DETAIL_PRICE = "price"
    /**
     * Field names inside each price entry; Price.toMap and Price.fromMap write and read the same
     * literals, so the two sets must change together.
     */
    const val KEY_DETAIL_PRICE_TIME = "time"
    const val KEY_DETAIL_MIN_PRICE_TYPES = "types"

    /**
     * POI来源
     */
    const val POI_FROM_DB = "DB"
    /**
     * Values found under KEY_POI_SOURCE; the address-library value is a Chinese string, so
     * comparisons must match it exactly.
     */
    const val POI_FROM_MAPSME = "OSM"
    const val POI_FROM_ADDRESS = "地址库"
    /*-------------JSON-----------------*/
    /**
     * 结果类型，1：查询到地址，2：查询到国家和城市
     */
    const val KEY_SEARCH_RESULT_TYPE = "resultType"
    /**
     * 搜索结果数据
     */
    const val KEY_SEARCH_RESULT_DATA = "result"
    /**
     * 国家和城市数据
     */
    const val KEY_SEARCH_RESULT_COUNTRY_CITY_DATA = "citys"
    /**
     * Sits in the same JSON response as resultType, result and citys.
     */
    const val KEY_SEARCH_RESULT_RETURN_TIME_TIME = "returnTimeType"
    /**
     * 地点的子类型
     */
    const val KEY_SEARCH_RESULT_SUB_CATEGORY = "subCategory"

    /**
     * 搜索结果是  1 poi , 2 country or city.
     */
    const val VALUE_RESULT_TYPE_POI = 1
    /**
     * Values for KEY_SEARCH_RESULT_TYPE: with 1 the POIs are under KEY_SEARCH_RESULT_DATA, and
     * with 2 the countries and cities are under KEY_SEARCH_RESULT_COUNTRY_CITY_DATA.
     */
    const val VALUE_RESULT_TYPE_COUNTRY_CITY = 2
  }
}
