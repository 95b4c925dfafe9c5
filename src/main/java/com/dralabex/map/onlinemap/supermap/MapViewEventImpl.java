package com.dralabex.map.onlinemap.supermap;

import com.dralabex.supermap.framework.FlutterViewController;

/**
 * Map events of the Flutter views over the main map. The main map stays open, and Dart already receives each POI tap.
 */
public class MapViewEventImpl implements FlutterViewController.MapViewEventListener {

    @Override
    public void closeMap() {
    }

    @Override
    public void onTapPoi(String id) {
    }
}
