/*
 * Holds a route as an ordered list of points, appended one latitude and longitude pair at a time.
 */
package com.dralabex.map.jniobj;

import com.dralabex.sdk.location.LatLngPoint;

import java.util.LinkedList;
import java.util.List;

public class RoutePath {
    public List<LatLngPoint> points = new LinkedList<>();

    public void addPoint(double lat, double lng){
        points.add(new LatLngPoint(lat, lng));
    }
}
