package com.dralabex.supermap.framework;

import io.flutter.plugin.common.MethodCall;

/**
 * A channel method that needs the map: before the map exists, Dart gets the error "map_not_created".
 */
public abstract class MapChannelCall implements ChannelCall {

    @Override
    public void onCall(MethodCall call, MethodCallResult result) {
        if (MapController.get().isMapCreated()) {
            onCallMapCreated(call, result);
        } else {
            result.error("map_not_created", "the map is not created", null);
        }
    }

    abstract void onCallMapCreated(MethodCall call, MethodCallResult result);
}
