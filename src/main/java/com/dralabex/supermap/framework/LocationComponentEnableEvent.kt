package com.dralabex.supermap.framework

/**
 * Shows or hides the my-location puck of the map screens.
 */
class LocationComponentEnableEvent(val enable: Boolean)
