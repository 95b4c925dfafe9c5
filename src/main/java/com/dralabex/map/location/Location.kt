package com.dralabex.map.location

/**
 * A fix of the location library: the platform fix plus what is stored with it.
 */
open class Location : android.location.Location {
    /** Time of the fix in epoch seconds; 0 means unset. */
    var shortTime: Int = 0
    var timeZone: Int = 0
    var bssId: String? = null
    var cid: String? = null
    var lac: String? = null

    constructor(provider: String?) : super(provider)

    constructor(location: android.location.Location) : super(location)
}
