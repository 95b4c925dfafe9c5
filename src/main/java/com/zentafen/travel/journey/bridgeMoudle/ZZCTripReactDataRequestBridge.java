/*
 * React Native package that registers a single native module, JourneyBridgeModel, and no view
 * managers. The fragment, entry flag and region array given to the constructor are handed
 * unchanged to each module it creates.
 */
package com.zentafen.travel.journey.bridgeMoudle;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.zentafen.travel.journey.fragment.JourneyFragment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ZZCTripReactDataRequestBridge implements ReactPackage {

    private final JourneyFragment journeyFragment;
    private String isMainEnter;
    private String [] mRegion;

    public ZZCTripReactDataRequestBridge(JourneyFragment travelFragment, String isMainEnter, String[] regions) {

        this.journeyFragment = travelFragment;
        this.isMainEnter = isMainEnter;
        this.mRegion = regions;
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Each call builds a new module. Every module shares the same fragment and the same region
        // array reference.
        return Arrays.<NativeModule>asList(
                new JourneyBridgeModel( reactContext, journeyFragment, isMainEnter, mRegion));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
