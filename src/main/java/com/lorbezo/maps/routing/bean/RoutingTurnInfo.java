/*
 * Holds one turn position and the distToMe value, all fixed at construction, plus a separately
 * settable absDist.
 */
package com.lorbezo.maps.routing.bean;

public class RoutingTurnInfo {

    public final double lat;
    public final double lng;
    public final double distToMe;
    /**
     * Only mutable field; defaults to 0.0, so getAbsDist cannot tell unset from a real zero.
     */
    private double absDist;

    public RoutingTurnInfo(double lat, double lng, double distToMe) {
        this.lat = lat;
        this.lng = lng;
        this.distToMe = distToMe;
    }

    public void setAbsDist(double absDist) {
        this.absDist = absDist;
    }

    public double getAbsDist() {
        return absDist;
    }
}
