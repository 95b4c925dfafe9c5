package com.dralabex.module.common.system

import android.os.Build

/**
 * The device's maker and model, e.g. "Xiaomi MI 8"; the model alone when it already names the maker.
 */
fun getDeviceName(): String {
    val manufacturer = Build.MANUFACTURER ?: ""
    val model = Build.MODEL ?: ""
    return if (model.startsWith(manufacturer, ignoreCase = true)) model else "$manufacturer $model".trim()
}
