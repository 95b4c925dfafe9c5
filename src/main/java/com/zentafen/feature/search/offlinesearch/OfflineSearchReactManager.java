/*
 * Keeps one lazily created React Native instance for offline search and passes search requests to
 * it through OfflineSearchBridge. The private constructor runs once per process: it reads the
 * OPEN_RN_DEBUG preference, attaches the map screen and the application, registers the main,
 * offline-search and SQLite packages, and logs native module failures. Callers get the shared
 * object from getAlgorithmReactManager and then call startSearch, which always uses that same
 * ReactInstanceManager.
 */
package com.zentafen.feature.search.offlinesearch;

import android.os.Bundle;
import android.util.Log;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactInstanceManagerBuilder;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModuleCallExceptionHandler;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.shell.MainReactPackage;
import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.MwmApplication;
import com.dralabex.module.common.sharepreference.AppSp;

import java.util.Arrays;

import org.pgsqlite.SQLitePluginPackage;

public class OfflineSearchReactManager {
    public final static String JS_BUNDLE_NAME = "Search.bundle";
    private final static String TAG = "OfflineSearchReactManager";
    private ReactInstanceManager reactInstanceManager;
    /**
     * Shared instance, null until the first call to getAlgorithmReactManager.
     */
    private static OfflineSearchReactManager algorithmReactManager;

    public ReactInstanceManager getReactInstanceManager() {
        return reactInstanceManager;
    }

    /**
     * Synchronized, so concurrent first calls still build only one ReactInstanceManager.
     */
    public static synchronized OfflineSearchReactManager getAlgorithmReactManager() {
        if (algorithmReactManager == null) {
            algorithmReactManager = new OfflineSearchReactManager();
        }

        return algorithmReactManager;
    }

    private OfflineSearchReactManager() {
        // Read only while the singleton is built, so later changes to the preference do not affect
        // the existing instance.
        boolean isDebug = AppSp.getBoolean("OPEN_RN_DEBUG", false);
        ReactInstanceManagerBuilder builder = ReactInstanceManager.builder();
        // In debug mode the JS comes through developer support and no asset bundle is set.
        // Otherwise it is loaded from the packaged Search.bundle asset. Either way the instance
        // starts resumed, which needs the map screen as its activity.
        builder.setCurrentActivity(MwmActivity.getInstance());
        if (isDebug) {
            builder.setUseDeveloperSupport(true);
        } else {
            builder.setBundleAssetName(JS_BUNDLE_NAME);
        }
        reactInstanceManager = builder
                .setApplication(MwmApplication.get())
                .setJSMainModulePath("index")
                .addPackages(Arrays.<ReactPackage>asList(
                        new MainReactPackage(),
                        new OfflineSearchPackage()
                        ,new SQLitePluginPackage(true)
                ))
                .setInitialLifecycleState(LifecycleState.RESUMED)
                .setNativeModuleCallExceptionHandler(new NativeModuleCallExceptionHandler() {
                    @Override
                    public void handleException(Exception e) {
                        Log.e(TAG, "Native module call failed during offline search", e);
                    }
                })
                .build();
    }

    /**
     * Forwards the request bundle and listener, together with the shared instance manager, to
     * OfflineSearchBridge.startJsSearch.
     */
    public void startSearch(Bundle bundle, OfflineSearchBridge.JSTaskResultListener jsTaskResultListener) {
        OfflineSearchBridge.startJsSearch(reactInstanceManager, bundle, jsTaskResultListener);
    }
}
