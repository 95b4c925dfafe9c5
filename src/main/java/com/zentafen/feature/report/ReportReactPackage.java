/*
 * Registers the report screen's native module with React Native: ReportFragment adds this package
 * to its instance manager, which receives one ReportBridgeModel bound to the application context
 * and no custom view managers.
 */
package com.zentafen.feature.report;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ReportReactPackage implements ReactPackage {
  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    return Arrays.<NativeModule>asList(
        new ReportBridgeModel(reactContext)
    );
  }


  @Override
  public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
    return Collections.emptyList();
  }
}
