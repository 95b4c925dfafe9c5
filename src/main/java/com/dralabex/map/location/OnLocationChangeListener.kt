package com.dralabex.map.location

interface OnLocationChangeListener {
    fun onLocationUpdate(location: Location?)

    fun onGpsStateChange(provider: String, enable: Boolean)
}
