/*
 * Gathers stateless location helpers in a singleton object. Angle math normalizes radians into [0,
 * 2π) for compass and bearing values. Fix age and time gaps use the elapsed realtime clock from
 * API 17 and the wall clock before it. Other helpers check the system location switches and build
 * notifications, creating a channel on API 26 and later. The rest read the time zone offset and
 * the current cell identifiers; no call order is required.
 */
package com.dralabex.map.location

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.SystemClock
import android.provider.Settings
import android.telephony.cdma.CdmaCellLocation
import android.telephony.gsm.GsmCellLocation
import android.text.TextUtils
import android.view.Surface
import com.zyyoona7.extensions.getTelephonyManager
import com.zyyoona7.extensions.isPermissionGranted
import java.util.Locale
import java.util.TimeZone

object LocationUtils {

    const val LAT_LON_EPSILON = 1e-6

    /**
     * Age limits in milliseconds (1 min, 1 h, 6 h), of the kind isExpired takes as its timeMillis
     * argument.
     */
    const val LOCATION_EXPIRATION_TIME_MILLIS_SHORT = 60 * 1000L
    const val LOCATION_EXPIRATION_TIME_MILLIS_MID = 60 * 60 * 1000L
    const val LOCATION_EXPIRATION_TIME_MILLIS_LONG = 6 * 60 * 60 * 1000L

    var bssId = ""

    fun correctCompassAngle(displayOrientation: Int, angle: Double): Double {
        return when {
            // Negative angles come back unchanged; only non-negative ones are rotated, e.g.
            // ROTATION_90 with 3π/2 gives (3π/2 + π/2) mod 2π = 0.
            angle < 0 -> angle
            else -> {
                val additionalAngle = when (displayOrientation) {
                    Surface.ROTATION_90 -> Math.PI / 2
                    Surface.ROTATION_180 -> Math.PI
                    Surface.ROTATION_270 -> Math.PI * 3 / 2
                    else -> 0.0
                }
                correctAngle(angle, additionalAngle)
            }
        }
    }

    /**
     * Converts degrees to radians in [0, 2π): -90 becomes -π/2 and then 3π/2, and 450 becomes 5π/2
     * and then π/2.
     */
    fun bearingToHeading(bearing: Double): Double {
        return correctAngle(0.0, Math.toRadians(bearing))
    }

    /**
     * On API 17+ the age comes from the fix's elapsed realtime nanos and locationTimeMillis is
     * ignored; older versions subtract it from the wall clock. The test is strict: with the 60000
     * ms limit, a 90000 ms old fix is expired but one exactly 60000 ms old is not.
     */
    fun isExpired(location: Location, locationTimeMillis: Long, timeMillis: Long): Boolean {
        val locationTime = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 -> {
                // check time pass from last location in milliseconds
                (SystemClock.elapsedRealtimeNanos() - location.elapsedRealtimeNanos) / 1_000_000
            }

            else -> System.currentTimeMillis() - locationTimeMillis
        }
        return locationTime > timeMillis
    }

    fun correctAngle(angle: Double, additionalAngle: Double): Double {
        // Kotlin's % keeps the sign of the dividend, so a negative sum needs 2π added: -π/2 % 2π
        // is -π/2, which becomes 3π/2.
        var corrected = (angle + additionalAngle) % (Math.PI * 2)
        if (corrected < 0) {
            corrected += (Math.PI * 2)
        }
        return corrected
    }

    // Elapsed time between the two locations in seconds
    fun getDiffWithLastLocation(
        lastLocation: Location,
        newLocation: Location
    ): Double {
        // Positive when newLocation is later and negative if the arguments are swapped; nanos are
        // scaled by 1e-9 and milliseconds by 0.001, exactly as in getDiff.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            (newLocation.elapsedRealtimeNanos - lastLocation.elapsedRealtimeNanos) * 1e-9
        } else {
            (newLocation.time - lastLocation.time) * 0.001
        }
    }

    fun isSameLocationProvider(provider1: String?, provider2: String?): Boolean {
        // Both values must be non-null, so two null providers count as different.
        return provider1 != null && provider2 != null && provider1 == provider2
    }

    // Returns true if at least one location provider is enabled
    fun areLocationServicesTurnedOn(context: Context): Boolean {
        val contentResolver =
            context.applicationContext.contentResolver
        return try {
            // Before KitKat, a non-empty allowed-providers string means on; later, any
            // LOCATION_MODE other than off means on, and a missing setting gives false.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                val locationProviders = Settings.Secure.getString(
                    contentResolver,
                    Settings.Secure.LOCATION_PROVIDERS_ALLOWED
                )
                !TextUtils.isEmpty(locationProviders)
            } else {
                val location_mode =
                    Settings.Secure.getInt(contentResolver, Settings.Secure.LOCATION_MODE)
                location_mode != Settings.Secure.LOCATION_MODE_OFF
            }
        } catch (e: Settings.SettingNotFoundException) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Checks only the GPS provider; a null context gives false.
     */
    fun isGpsOpen(context: Context?): Boolean {
        var isGpsOpen = false
        if (context != null) {
            val lm = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            isGpsOpen = lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
        }
        return isGpsOpen
    }

    /**
     * 判断系统GPS的开关是否打开
     */
    fun isGpsOpenHigh(context: Context?): Boolean {
        var openGps = false
        if (context != null) {
            val lm = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // GPS must be enabled, and then the network provider must be too, unless the device
            // brand contains "xiaomi" in any case, which skips the network check.
            if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                openGps = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER) || Build.BRAND.lowercase(Locale.getDefault())
                    .contains("xiaomi")
            }
        }
        return openGps
    }

    fun getDiff(lastLocation: Location, newLocation: Location): Double {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            (newLocation.elapsedRealtimeNanos - lastLocation.elapsedRealtimeNanos) * 1e-9
        } else {
            (newLocation.time - lastLocation.time) * 0.001
        }
    }

    private fun getStateTitle(context: Context, isLocating: Boolean): String {
        // A labelRes of 0 leaves the app name empty, so the title then begins with a space.
        val appName = if (context.applicationInfo.labelRes == 0) {
            ""
        } else {
            context.resources.getString(context.applicationInfo.labelRes)
        }
        return "$appName ${if (isLocating) "定位开启" else "定位关闭"}"
    }

    /**
     * Uses the application's own icon as the small icon.
     */
    fun buildStateNotification(context: Context, isLocating: Boolean): Notification {
        return buildNotification(
            context,
            getStateTitle(context, isLocating),
            context.applicationInfo.icon
        )
    }

    fun buildNotification(
        context: Context,
        title: String,
        iconResourceId: Int
    ): Notification {
        // On API 26+ the channel id is the package name and it is registered on every call;
        // Android treats a repeat with the same id as an update, not a duplicate. Lights and
        // vibration are switched off.
        val builder: Notification.Builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val packageName = context.applicationContext.packageName
            val mChannel = NotificationChannel(
                packageName,
                "dralabexLocation",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            mChannel.enableLights(false)
            mChannel.enableVibration(false)
            mChannel.vibrationPattern = LongArray(1) { 0L }
            manager.createNotificationChannel(mChannel)
            Notification.Builder(
                context.applicationContext,
                packageName
            )
        } else {
            Notification.Builder(context.applicationContext)
        }
        // The same string serves as content title and content text, and the timestamp is the build
        // time.
        builder.setSmallIcon(iconResourceId)
        builder.setContentText(title)
            .setVibrate(LongArray(0))
            .setContentTitle(title)
            .setWhen(System.currentTimeMillis())
        return builder.build()
    }

    fun getTimeZone(): Int {
        val tz = TimeZone.getDefault()
        // This is the offset at the current time, so daylight saving in effect today is
        // reflected. Integer division truncates, so +5:30 gives 5 and -3:30 gives -3.
        return tz.getOffset(System.currentTimeMillis()) / 1000 / 60 / 60
    }

    /**
     * 获取当前基站信息
     *
     * @param context Context
     * @return CellLocationInfo
     */
    fun getCellLocationInfo(context: Context?): CellLocationInfo? {
        // Returns null for a null context, a missing fine location permission, no TelephonyManager
        // or cell location, or a cell type that is neither GSM nor CDMA.
        if (context == null) return null

        if (isPermissionGranted(
                context,
                android.Manifest.permission.ACCESS_FINE_LOCATION
            ).not()
        ) {
            return null
        }

        var cellInfoInner: CellLocationInfo? = null
        val tm = getTelephonyManager(context)
        val cellLocation = tm?.cellLocation
        if (cellLocation is GsmCellLocation) {
            cellInfoInner = CellLocationInfo(
                cid = cellLocation.cid,
                lac = cellLocation.lac
            )
        } else if (cellLocation is CdmaCellLocation) {
            cellInfoInner = CellLocationInfo(
                cid = cellLocation.baseStationId,
                lac = cellLocation.networkId
            )
        }
        return cellInfoInner
    }
}
