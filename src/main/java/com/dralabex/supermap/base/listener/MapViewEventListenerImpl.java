package com.dralabex.supermap.base.listener;

import com.dralabex.supermap.framework.CloseMapEvent;
import com.dralabex.supermap.framework.FlutterViewController;

import org.greenrobot.eventbus.EventBus;

/**
 * Map events of the super map app's screens: closing the map closes its screen; a POI tap is
 * already handled by Dart.
 */
public class MapViewEventListenerImpl implements FlutterViewController.MapViewEventListener {

    @Override
    public void closeMap() {
        EventBus.getDefault().post(new CloseMapEvent());
    }

    @Override
    public void onTapPoi(String id) {
    }
}
