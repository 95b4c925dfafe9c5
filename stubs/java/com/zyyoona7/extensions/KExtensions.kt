// Stand-in for the "KExtensions" Kotlin extensions (com.zyyoona7.extensions): the three functions that the code imports.
package com.zyyoona7.extensions

import android.content.Context
import android.content.pm.PackageManager
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat

fun getCurrentTimeMills(): Long = System.currentTimeMillis()

fun getTelephonyManager(context: Context): TelephonyManager? =
    context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager

fun isPermissionGranted(context: Context, permission: String): Boolean =
    ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
