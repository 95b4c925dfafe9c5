package com.dralabex.sdk.location;

/**
 * A latitude/longitude pair in degrees.
 */
public class LatLngPoint {
    public double lat;
    public double lng;

    public LatLngPoint(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    @Override
    public String toString() {
        return "LatLngPoint{" + lat + "," + lng + "}";
    }
}
