/*
 * Adapts an offline search result to IAdmPoi by reading fields from the wrapped
 * NewOfflineSearchResult. sourceType maps the numeric area_type to a ResultData source code. The
 * name getters then use that code to pick which name field to read. getCountryName builds a region
 * and state label in Chinese or English, based on the locale captured when the object is created.
 * Nothing changes after construction.
 */
package com.zentafen.feature.search.bean

import com.dralabex.module.common.locale.LocaleHelper
import com.zentafen.feature.search.offlinesearch.NewOfflineSearchResult

class OfflineAdmPoi(val countryCityItem: NewOfflineSearchResult) :
    IAdmPoi {

    /**
     * The locale is read once at construction, so getCountryName keeps the language the object was
     * created under even if the locale changes later; getTag asks LocaleHelper on every call
     * instead.
     */
    val isZh = LocaleHelper.isZH()

    override fun debugInfo(): String? {
        return countryCityItem.debugInfo
    }

    override fun sourceType(): Int {
        // Area types 2 and 3 share one code, and any other value, including 0, falls through to
        // SOURCE_TYPE_POI.
        return when (countryCityItem.area_type) {
            1 -> {
                ResultData.Common.SOURCE_TYPE_COUNTRY
            }

            2 -> {
                ResultData.Common.SOURCE_TYPE_CITY
            }

            3 -> {
                ResultData.Common.SOURCE_TYPE_CITY
            }

            4 -> {
                ResultData.Common.SOURCE_TYPE_STATE
            }

            else -> {
                ResultData.Common.SOURCE_TYPE_POI
            }
        }
    }


    override fun regiondId(): Int? {
        return countryCityItem.region_id

    }

    override fun mwmId(): Int {
        return countryCityItem.mwm_id
    }

    override fun lat(): Double {
        return countryCityItem.lat
    }

    override fun lng(): Double {
        return countryCityItem.lng
    }

    override fun getCnName(): String? {
        // The name field read depends on sourceType, so changing that mapping changes the names
        // shown; SOURCE_TYPE_POI reads the city fields.
        return when (sourceType()) {
            ResultData.Common.SOURCE_TYPE_STATE -> {
                countryCityItem.state_cn
            }

            ResultData.Common.SOURCE_TYPE_CITY -> {
                countryCityItem.cn_name
            }

            ResultData.Common.SOURCE_TYPE_COUNTRY -> {
                countryCityItem.region_cn
            }

            else -> {
                countryCityItem.city_cn
            }
        }
    }

    /**
     * This mirrors getCnName with the English fields, so both names come from the same level for a
     * given area_type.
     */
    override fun getEnName(): String? {
        return when (sourceType()) {
            ResultData.Common.SOURCE_TYPE_STATE -> {
                countryCityItem.state_en
            }

            ResultData.Common.SOURCE_TYPE_CITY -> {
                countryCityItem.en_name
            }

            ResultData.Common.SOURCE_TYPE_COUNTRY -> {
                countryCityItem.region_en
            }

            else -> {
                countryCityItem.city_en
            }
        }
    }

    override fun getTag(): String? {
        return if (LocaleHelper.isZH()) {
            countryCityItem.tags
        } else {
            countryCityItem.tags
        }
    }

    /**
     * In Chinese the label is region then state, joined by a space; in English it is state then
     * region, joined by a full-width comma. A state that already appears inside the region text is
     * dropped, e.g. region_en "New York State" with state_en "New York" gives "New York State".
     */
    override fun getCountryName(): String? {
        if (isZh) {
            // A blank region falls back to the state, or to an empty string when the state is
            // null; every other branch returns a non-blank field or a joined string, so this
            // method never returns null.
            if (countryCityItem.region_cn.isNullOrBlank()) {
                return countryCityItem.state_cn ?: ""
            }
            if (countryCityItem.state_cn.isNullOrEmpty()) {
                return countryCityItem.region_cn
            }
            return if (countryCityItem.region_cn.contains(countryCityItem.state_cn)) {
                countryCityItem.region_cn
            } else {
                "${countryCityItem.region_cn} ${countryCityItem.state_cn}"
            }
        } else {
            if (countryCityItem.state_en.isNullOrBlank()) {
                return countryCityItem.region_en ?: ""
            }
            // Example: state_en "Bavaria" with an empty region_en returns "Bavaria"; with
            // region_en "Germany" the result is "Bavaria，Germany".
            if (countryCityItem.region_en.isNullOrEmpty()) {
                return countryCityItem.state_en
            }
            return if (countryCityItem.region_en.contains(countryCityItem.state_en)) {
                countryCityItem.region_en
            } else {
                "${countryCityItem.state_en}，${countryCityItem.region_en}"
            }
        }
    }
}
