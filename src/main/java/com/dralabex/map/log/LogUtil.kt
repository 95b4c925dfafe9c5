package com.dralabex.map.log

import android.util.Log

/**
 * Log of the location library: the app's logger once set, else logcat.
 */
object LogUtil {
    private const val TAG = "DralabexLocation"
    private var logger: BaseLogger? = null

    fun init(logger: BaseLogger) {
        this.logger = logger
    }

    fun i(value: String) {
        logger?.i(value) ?: Log.i(TAG, value)
    }

    fun e(value: String) {
        logger?.e(value) ?: Log.e(TAG, value)
    }
}
