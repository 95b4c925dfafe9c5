/*
 * Latitude/longitude pair with a validity flag; the constructor takes the flag as given, while
 * set() stores new coordinates and always marks the point valid.
 */
package com.zentafen.bean;

public class Position {
    double lat, lon;
    boolean valid; //Whether this point is valid or not.

    public Position(double lat, double lon, boolean valid) {
        this.lat = lat;
        this.lon = lon;
        this.valid = valid;
    }

    public void set(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
        valid = true;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public boolean isValid() {
        return valid;
    }
}
