/*
 * Declares a fixed set of four constants: NATIVE, AMAP, HUAWEI and NONE.
 */
package com.dralabex.map.location

enum class LibType { NATIVE, AMAP, HUAWEI, NONE }
