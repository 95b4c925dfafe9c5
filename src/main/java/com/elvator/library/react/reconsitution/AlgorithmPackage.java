package com.elvator.library.react.reconsitution;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.elvator.library.react.modules.track.ZZCTrackDataQueryBridge;
import com.elvator.library.react.modules.track.ZZCTrackReactBridge;
import com.elvator.library.react.modules.track.ZZCTrackUIEventBridge;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The native modules of the footprint bundle (ZZC_TrackReact): the channel that returns the
 * results of its tasks, and the modules its scripts call for records, photos, caches and the
 * tab bar.
 */
public class AlgorithmPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Arrays.<NativeModule>asList(
                new ZujiAlgorithmApiBridge(reactContext),
                new ZZCTrackReactBridge(reactContext),
                new ZZCTrackDataQueryBridge(reactContext),
                new ZZCTrackUIEventBridge(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
