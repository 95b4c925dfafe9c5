package com.dralabex.map.location

/**
 * Runs the added providers and hands their fixes to one listener.
 */
class LocationManager private constructor() : OnLocationChangeListener {
    private val providers = ArrayList<LocationProvider>()
    private var listener: OnLocationChangeListener? = null

    /**
     * A provider of a class already added replaces the earlier one, which is stopped.
     */
    @Synchronized
    fun addProvider(provider: LocationProvider) {
        providers.filter { it.javaClass == provider.javaClass }.forEach {
            it.stop()
            it.listener = null
            providers.remove(it)
        }
        provider.listener = this
        providers.add(provider)
    }

    fun setOnLocationChangeListener(listener: OnLocationChangeListener?) {
        this.listener = listener
    }

    @Synchronized
    fun start(interval: Long, gps: Boolean, network: Boolean) {
        providers.forEach { it.start(interval, gps, network) }
    }

    @Synchronized
    fun stop() {
        providers.forEach { it.stop() }
    }

    override fun onLocationUpdate(location: Location?) {
        listener?.onLocationUpdate(location)
    }

    override fun onGpsStateChange(provider: String, enable: Boolean) {
        listener?.onGpsStateChange(provider, enable)
    }

    companion object {
        private val shared by lazy { LocationManager() }

        fun getInstance(): LocationManager = shared
    }
}
