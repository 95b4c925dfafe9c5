/*
 * A map marker that carries the StartEndPoint taken from its StartEndMarkerOptions when
 * constructed and returns it through a getter.
 */
package com.dralabex.map.onlinemap.navigation.mapclick;

import com.mapbox.mapboxsdk.annotations.Marker;
import com.dralabex.map.onlinemap.navigation.StartEndPoint;

public class StartEndMarker extends Marker {
    private StartEndPoint startEndPoint;

    public StartEndMarker(StartEndMarkerOptions options) {
        super(options);
        startEndPoint = options.getStartEndPoint();
    }

    public StartEndPoint getStartEndPoint() {
        return startEndPoint;
    }
}
