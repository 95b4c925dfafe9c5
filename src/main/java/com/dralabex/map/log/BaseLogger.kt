package com.dralabex.map.log

/**
 * Where the location library writes its log; the app hands one to [LogUtil.init].
 */
interface BaseLogger {
    fun i(value: String)

    fun e(value: String)
}
