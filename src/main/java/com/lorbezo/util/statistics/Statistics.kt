package com.lorbezo.util.statistics

import com.dralabex.module.common.statistics.UploadTask

/**
 * Named user events, sent with the app's analytics.
 */
object Statistics {
    fun trackEvent(name: String) {
        UploadTask.uploadMP(name)
    }
}
