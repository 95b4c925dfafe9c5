/*
 * Lazily creates one process-wide instance that owns a single ReactInstanceManager. That manager
 * loads the JS bundle from assets, with developer support off, and registers AlgorithmPackage next
 * to the common React packages. invokeJsAlgrithmFunc hands a Bundle and result listeners to
 * ZujiAlgorithmApiBridge.startJsTask as a headless task named "javainvokeDispatch", which the
 * bridge starts once the React context exists. currentActivity is read only in the constructor, so
 * setCurrentActivity must run before the first getAlgorithmReactManager for the activity to reach
 * the builder.
 */
package com.elvator.library.react.reconsitution;

import android.app.Activity;
import android.os.Bundle;

import com.AlexanderZaytsev.RNI18n.RNI18nPackage;
import com.RNFetchBlob.RNFetchBlobPackage;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.shell.MainReactPackage;
import com.dralabex.module.common.LibCommonCtx;
import com.dralabex.module.common.interfaceprovider.IZujiFramework;
import com.dralabex.module.common.interfaceprovider.InterfaceProvider;
import com.dralabex.module.common.log.LogUtils;

import java.util.Arrays;

import org.pgsqlite.SQLitePluginPackage;

public class AlgorithmReactManager {
    public final static String ZUJI_JSBUNDLE_NAME = "ZZC_TrackReact.android.jsbundle";

    private static final String TAG = "AlgorithmReactManager";
    private ReactInstanceManager reactInstanceManager;
    private static AlgorithmReactManager algorithmReactManager;
    /**
     * Static, so it outlives any one activity. Only its value at first construction is passed to
     * the builder.
     */
    private static Activity currentActivity;

    public static void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    private final static String ALGORITHOM_FUNC_API_IN_JS = "javainvokeDispatch";

    /**
     * Synchronized, so concurrent first calls still build only one ReactInstanceManager.
     */
    public static synchronized AlgorithmReactManager getAlgorithmReactManager() {
        if (algorithmReactManager == null) {
            algorithmReactManager = new AlgorithmReactManager();
        }

        return algorithmReactManager;
    }

    private AlgorithmReactManager() {
        if (reactInstanceManager == null) {
            reactInstanceManager = ReactInstanceManager.builder()
                    .setApplication(LibCommonCtx.getInstanceApp())
                    .setCurrentActivity(currentActivity)
                    .setBundleAssetName(ZUJI_JSBUNDLE_NAME)
                    .setJSMainModulePath("index.android")
                    .addPackages(Arrays.asList(new ReactPackage[]{
                            new MainReactPackage(),
                            new RNFetchBlobPackage(),
                            new SQLitePluginPackage(false),
                            new RNI18nPackage(),
                            new AlgorithmPackage()
                    }))
                    .setUseDeveloperSupport(false)
                    .setInitialLifecycleState(LifecycleState.RESUMED)
                    .setNativeModuleCallExceptionHandler(e -> {
                        // Exceptions from native module calls end here: they are printed, logged
                        // and reported through IZujiFramework, and not rethrown.
                        e.printStackTrace();
                        LogUtils.e(TAG, e.getMessage());
                        InterfaceProvider.Companion.get(IZujiFramework.class).reportError(TAG, e);
                    })
                    .build();
        }

    }


    public void invokeJsAlgrithmFunc(Bundle bundle, ZujiAlgorithmApiBridge.JSTaskResultListener... listeners) {
        // The timeout is 500 ms, in HeadlessJsTaskConfig units. startJsTask asserts the UI thread,
        // so this method must be called on the main thread.
        ZujiAlgorithmApiBridge.startJsTask(reactInstanceManager, ALGORITHOM_FUNC_API_IN_JS, bundle, 500, listeners);
    }
}
