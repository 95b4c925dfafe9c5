package com.dralabex.map.location

/**
 * A source of fixes run by [LocationManager], which receives them through [listener].
 */
abstract class LocationProvider {
    var listener: OnLocationChangeListener? = null

    /**
     * @param interval milliseconds between fixes
     * @param gps use the satellite provider
     * @param network use the network provider
     */
    abstract fun start(interval: Long, gps: Boolean, network: Boolean)

    abstract fun stop()
}
