/*
 * Supplies React Native with the app's native bridge modules. Each call to createNativeModules
 * builds three fresh modules on the given context, and only the travel-plan module receives the
 * Bundle held since construction. No custom views are registered.
 */
package com.zentafen.feature.poiDetail.rnpackage;

import android.os.Bundle;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.zentafen.feature.poiDetail.module.TTEMCommonBridgeModule;
import com.zentafen.feature.poiDetail.module.TTEMMapsBridgeModule;
import com.zentafen.feature.poiDetail.module.TTEMTravelPlanBridgeModule;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * React Native 包
 * MARK: ⚠️️ 每个桥接模块(TTEMTravelPlanBridgeModule,TTEMCommonBridgeModule 等)
 * 的命名必须唯一，避免与其他桥接模块冲突.
 */
public class TTEMMapsBridgeRPackage implements ReactPackage {

    /**
     * Handed unchanged to every travel-plan module built here. The constructor does no check, so
     * it is whatever the caller passed, null included.
     */
    private final Bundle bundle;

    public TTEMMapsBridgeRPackage(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Arrays.asList(
                new TTEMMapsBridgeModule(reactContext),
                new TTEMTravelPlanBridgeModule(reactContext, bundle),
                new TTEMCommonBridgeModule(reactContext)
        );
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // An empty list tells React Native that this package adds no native UI components.
        return Collections.emptyList();
    }

}
