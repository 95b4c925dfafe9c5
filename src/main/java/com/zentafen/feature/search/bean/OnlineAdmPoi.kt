/*
 * Adapts an online search DataBean to IAdmPoi by reading its fields directly. sourceType uses the
 * same area_type mapping as the offline adapter. Unlike that adapter, the name getters always
 * return cn_name and en_name whatever the type, and debugInfo always returns null. getCountryName
 * builds the same region and state label as the offline version, with the language fixed when the
 * object is created.
 */
package com.zentafen.feature.search.bean

import com.dralabex.map.onlinemap.search.onlinesearch.OnlineSearchResultBean
import com.dralabex.module.common.locale.LocaleHelper

class OnlineAdmPoi(val onlineresult: OnlineSearchResultBean.MessageBean.DataBean) :
    IAdmPoi {

    val isZh = LocaleHelper.isZH()

    override fun sourceType(): Int {
        return when {
            onlineresult.area_type == 1 -> {
                ResultData.Common.SOURCE_TYPE_COUNTRY
            }

            onlineresult.area_type == 2 -> {
                ResultData.Common.SOURCE_TYPE_CITY
            }

            onlineresult.area_type == 3 -> {
                ResultData.Common.SOURCE_TYPE_CITY
            }

            onlineresult.area_type == 4 -> {
                ResultData.Common.SOURCE_TYPE_STATE
            }

            else -> {
                ResultData.Common.SOURCE_TYPE_POI
            }
        }
    }

    override fun regiondId(): Int? {
        return onlineresult.region_id
    }

    override fun mwmId(): Int {
        return onlineresult.mwm_id
    }

    override fun lat(): Double {
        return onlineresult.lat
    }

    override fun lng(): Double {
        return onlineresult.lng
    }

    override fun getCnName(): String? {
        return onlineresult.cn_name
    }

    override fun getEnName(): String? {
        return onlineresult.en_name
    }

    /**
     * Null or empty tags become an empty string rather than null; any other value is returned in
     * its toString() form.
     */
    override fun getTag(): String? {
        return if (onlineresult.tags.isNullOrEmpty()) {
            ""
        } else onlineresult.tags.toString()
    }

    /**
     * Unlike the offline version, these checks use isNullOrEmpty, so a whitespace-only region or
     * state counts as present. A missing region returns state_cn as is, with no empty-string
     * fallback. Example: region_cn "A" and state_cn "B" give "A B".
     */
    override fun getCountryName(): String? {
        return if (isZh) {
            if (onlineresult.region_cn.isNullOrEmpty()) {
                onlineresult.state_cn
            } else if (onlineresult.state_cn.isNullOrEmpty()) {
                onlineresult.region_cn
            } else {
                if (onlineresult.region_cn.contains(onlineresult.state_cn)) {
                    onlineresult.region_cn
                } else {
                    "${onlineresult.region_cn} ${onlineresult.state_cn}"
                }
            }
        } else {
            if (onlineresult.state_en.isNullOrEmpty()) {
                onlineresult.region_en
            } else if (onlineresult.region_en.isNullOrEmpty()) {
                onlineresult.state_en
            } else {
                if (onlineresult.region_en.contains(onlineresult.state_en)) {
                    onlineresult.region_en
                } else {
                    "${onlineresult.state_en}，${onlineresult.region_en}"
                }
            }
        }
    }

    override fun debugInfo(): String? {
        return null
    }
}
