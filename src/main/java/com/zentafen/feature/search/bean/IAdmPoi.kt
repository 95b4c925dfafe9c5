/*
 * A common read-only view of an administrative search hit (country, state, city or POI), so that
 * offline and online results can be handled the same way.
 */
package com.zentafen.feature.search.bean

interface IAdmPoi {
    /**
     * 输出调试信息
     */
    fun debugInfo(): String?

    fun sourceType(): Int

    fun regiondId(): Int?

    fun mwmId(): Int

    fun lat(): Double

    fun lng(): Double

    /**
     * 国家
     */
    fun getCountryName(): String?

    fun getCnName(): String?

    fun getEnName(): String?

    /**
     * category 的类型 name
     */
    fun getTag(): String?

}
