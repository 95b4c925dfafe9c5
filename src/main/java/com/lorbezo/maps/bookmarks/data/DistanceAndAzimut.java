package com.lorbezo.maps.bookmarks.data;

/**
 * Distance between two points as display text ("120 m", "1.2 km") and the azimuth in degrees;
 * made by the native engine.
 */
public class DistanceAndAzimut {
    private final String mDistance;
    private final double mAzimuth;

    public DistanceAndAzimut(String distance, double azimuth) {
        mDistance = distance;
        mAzimuth = azimuth;
    }

    public String getDistance() {
        return mDistance;
    }

    public double getAzimuth() {
        return mAzimuth;
    }
}
