package com.lorbezo.maps.routing.bean;

/**
 * One variant of the route (fastest, cheapest) with its length in kilometres.
 */
public class RouteMode {
    private final String name;
    private final float distence;

    public RouteMode(String name, float distence) {
        this.name = name;
        this.distence = distence;
    }

    public String getName() {
        return name;
    }

    public float getDistence() {
        return distence;
    }
}
