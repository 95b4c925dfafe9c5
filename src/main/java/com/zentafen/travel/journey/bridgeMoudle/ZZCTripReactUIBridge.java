/*
 * React Native package that registers JourneyUIBridgeModel as its only native module and declares
 * no view managers. JavaScript can reach the module only if this package is part of the React
 * host's package list.
 */
package com.zentafen.travel.journey.bridgeMoudle;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 注册行程 UI 桥梁模块
 */

public class ZZCTripReactUIBridge implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Arrays.<NativeModule>asList(
                new JourneyUIBridgeModel( reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
