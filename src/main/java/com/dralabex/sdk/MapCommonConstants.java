package com.dralabex.sdk;

/**
 * Map constants shared by the map SDK and the app.
 */
public class MapCommonConstants {
    /**
     * The Mapbox zoom of each map level, by level.
     */
    public static final int[] MAPBOX_ZOOM_LEVEL = {
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20
    };

    /**
     * Layers of the style that draw real-time traffic; route lines go below the first.
     */
    public static final String[] REAL_TIME_TRAFFIC_LAYER_ID_COLLECTION = {"traffic-road"};
}
