package com.dralabex.supermap.framework;

/**
 * Asks the map screens to clear the pins.
 */
public class ClearMarkerEvent {
    public final double lat;
    public final double lng;

    public ClearMarkerEvent(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }
}
