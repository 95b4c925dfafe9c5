/*
 * Collects way points in call order, each addPoint wrapping one latitude and longitude pair.
 */
package com.dralabex.map.jniobj;

import com.dralabex.sdk.location.LatLngPoint;

import java.util.LinkedList;
import java.util.List;

public class WayPoints {
    public List<LatLngPoint> points = new LinkedList<>();

    public void addPoint(double lat, double lng){
        points.add(new LatLngPoint(lat, lng));
    }
}
