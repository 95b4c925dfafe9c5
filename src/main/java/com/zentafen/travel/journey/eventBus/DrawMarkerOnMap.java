/*
 * Immutable payload holding a latitude and longitude as boxed Doubles, so either value may be
 * null.
 */
package com.zentafen.travel.journey.eventBus;

public class DrawMarkerOnMap {
    private Double mLat;
    private Double mLng;

    public DrawMarkerOnMap(Double mLat, Double mLng) {
        this.mLat = mLat;
        this.mLng = mLng;
    }

    public Double getLat() {
        return mLat;
    }

    public Double getLng() {
        return mLng;
    }
}
