package com.zentafen.feature.search.bean

import com.dralabex.module.common.locale.LocaleHelper
import com.zentafen.feature.search.offlinesearch.NewOfflineSearchResult

class OfflineAdmPoi(val countryCityItem: NewOfflineSearchResult) :
    IAdmPoi {

    /**
     * Read once at construction, so getCountryName keeps this locale even if it changes later;
     * getTag checks the locale on every call.
     */
    val isZh = LocaleHelper.isZH()

    override fun debugInfo(): String? {
        return countryCityItem.getDebugInfo()
    }

    override fun sourceType(): Int {
        // Area types 2 and 3 share one code, and any other value, including 0, falls through to
        // 375.
        return when (countryCityItem.getArea_type()) {
            1 -> {
                373
            }

            2 -> {
                374
            }

            3 -> {
                374
            }

            4 -> {
                356
            }

            else -> {
                375
            }
        }
    }


    override fun regiondId(): Int? {
        return countryCityItem.getRegion_id()

    }

    override fun mwmId(): Int {
        return countryCityItem.getMwm_id()
    }

    override fun lat(): Double {
        return countryCityItem.getLat()
    }

    override fun lng(): Double {
        return countryCityItem.getLng()
    }

    override fun getCnName(): String? {
        // The name field read depends on sourceType, so changing that mapping changes the names
        // shown; 375 reads the city fields.
        return when (sourceType()) {
            356 -> {
                countryCityItem.getState_cn()
            }

            374 -> {
                countryCityItem.getCn_name()
            }

            373 -> {
                countryCityItem.getRegion_cn()
            }

            else -> {
                countryCityItem.getCity_cn()
            }
        }
    }

    override fun getEnName(): String? {
        return when (sourceType()) {
            356 -> {
                countryCityItem.getState_en()
            }

            374 -> {
                countryCityItem.getEn_name()
            }

            373 -> {
                countryCityItem.getRegion_en()
            }

            else -> {
                countryCityItem.getCity_en()
            }
        }
    }

    override fun getTag(): String? {
        return if (LocaleHelper.isZH()) {
            countryCityItem.getTags()
        } else {
            countryCityItem.getTags()
        }
    }

    override fun getCountryName(): String? {
        // Chinese order is region then state, separated by a space; a blank region gives the
        // state, or "" if that is null.
        if (isZh) {
            if (countryCityItem.getRegion_cn().isNullOrBlank()) {
                return countryCityItem.getState_cn() ?: ""
            }
            if (countryCityItem.getState_cn().isNullOrEmpty()) {
                return countryCityItem.getRegion_cn()
            }
            // The state is dropped when the region already contains it, so one name is not shown
            // twice.
            return if (countryCityItem.getRegion_cn().contains(countryCityItem.getState_cn())) {
                countryCityItem.getRegion_cn()
            } else {
                "${countryCityItem.getRegion_cn()} ${countryCityItem.getState_cn()}"
            }
        } else {
            // English order is reversed, with the state first and a full-width comma: state
            // "Tokyo" and region "Japan" give "Tokyo，Japan".
            if (countryCityItem.getState_en().isNullOrBlank()) {
                return countryCityItem.getRegion_en() ?: ""
            }
            if (countryCityItem.getRegion_en().isNullOrEmpty()) {
                return countryCityItem.getState_en()
            }
            return if (countryCityItem.getRegion_en().contains(countryCityItem.getState_en())) {
                countryCityItem.getRegion_en()
            } else {
                "${countryCityItem.getState_en()}，${countryCityItem.getRegion_en()}"
            }
        }
    }
}
