/*
 * Collects string keys for reading and writing parsed country, state, city and region search
 * results, kept as compile-time constants in a companion object. Callers use these names instead
 * of repeating the literal keys, so a key's string value is changed in one place.
 */
package com.zentafen.feature.search.offlinesearch

class CountryCityResultKey{
    companion object{
        /**
         * Keys for the parse output as a whole: the results list, the parsed and searched
         * keywords, area type, coordinates and debug info; the MWM id key is spelled "state_id".
         */
        const val KEY_COUNTRY_SPLIT_RESULT = "parseResults"
        const val KEY_COUNTRY_SPLIT_RESULT_KEYWORD = "parsedKeyword"
        const val KEY_COUNTRY_SPLIT_RESULT_SEARCH_KEYWORD = "search_keyword"
        const val KEY_COUNTRY_SPLIT_RESULT_AREATYPE = "areaType"
        const val KEY_COUNTRY_SPLIT_RESULT_LAT = "lat"
        const val KEY_COUNTRY_SPLIT_RESULT_LNG = "lng"
        const val KEY_COUNTRY_SPLIT_RESULT_DEBUG_INFO = "debugInfo"
        const val KEY_COUNTRY_SPLIT_RESULT_MWM_ID = "state_id"

        /**
         * Each area level has English and Chinese name keys; region and city also carry an id key,
         * state does not.
         */
        const val KEY_COUNTRY_SPLIT_RESULT_REGION_EN = "region_en"//area_fields
        const val KEY_COUNTRY_SPLIT_RESULT_REGION_CN = "region_cn"
        const val KEY_COUNTRY_SPLIT_RESULT_REGION_ID = "region_id"

        const val KEY_COUNTRY_SPLIT_RESULT_STATE_EN = "state_en"//area_fields
        const val KEY_COUNTRY_SPLIT_RESULT_STATE_CN = "state_cn"


        const val KEY_COUNTRY_SPLIT_RESULT_CITY_EN = "city_en"//area_fields
        const val KEY_COUNTRY_SPLIT_RESULT_CITY_CN = "city_cn"
        const val KEY_COUNTRY_SPLIT_RESULT_CITY_ID = "city_id"

        /**
         * Map name and the area's own coordinates, kept apart from the result's lat and lng.
         */
        const val KEY_COUNTRY_SPLIT_RESULT_MAP_NAME = "map_name"
        const val KEY_COUNTRY_SPLIT_RESULT_AREA_LAT = "area_lat"
        const val KEY_COUNTRY_SPLIT_RESULT_AREA_LNG = "area_lng"

        //AreaTypeEn
        const val KEY_COUNTRY_SPLIT_RESULT_AREATYPEEN = "areaTypeEn"
        const val KEY_COUNTRY_SPLIT_RESULT_AREATYPECN = "areaTypeCn"

        /**
         * Sort key for point-of-interest results.
         */
        const val KEY_POI_SORT = "sort"
    }

}
