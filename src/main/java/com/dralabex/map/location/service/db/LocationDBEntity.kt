package com.dralabex.map.location.service.db

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.dralabex.map.location.Location

/**
 * A stored fix: one row of `locations`, kept until it is uploaded.
 */
@Entity(tableName = "locations")
class LocationDBEntity {
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
    var provider: String? = null
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var altitude: Double = 0.0
    var speed: Float = 0f
    var accuracy: Float = 0f
    var province: String? = null
    var coordType: String? = null
    var city: String? = null
    var district: String? = null
    var cityCode: String? = null
    var adCode: String? = null
    var address: String? = null
    var country: String? = null
    var road: String? = null
    var poiName: String? = null
    var street: String? = null
    var streetNum: String? = null
    var aoiName: String? = null
    var trustedLevel: Int? = null
    var locationType: Int? = null
    var bssId: String? = null
    var timeZone: Int = 0
    /** Epoch seconds of the fix (the location's shortTime). */
    var time: Long = 0
    var cid: String? = null
    var lac: String? = null
    var exInfo: String? = null
    var uploaded: Boolean = false
    /** Epoch milliseconds of the insert. */
    var insertTime: Long = 0
}

fun Location.toLocationDBEntity(): LocationDBEntity {
    val location = this
    return LocationDBEntity().apply {
        provider = location.provider
        latitude = location.latitude
        longitude = location.longitude
        altitude = location.altitude
        speed = location.speed
        accuracy = location.accuracy
        bssId = location.bssId
        timeZone = location.timeZone
        time = location.shortTime.toLong()
        cid = location.cid
        lac = location.lac
    }
}
