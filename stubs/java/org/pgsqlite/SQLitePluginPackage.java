// Stand-in for the forked react-native-sqlite-storage package class (its constructor takes a boolean); replaces the npm package's SQLitePluginPackage, registering the npm SQLitePlugin.
package org.pgsqlite;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

public class SQLitePluginPackage implements ReactPackage {

    /** The fork's flag: nothing in the npm plugin reads it. */
    public SQLitePluginPackage(boolean flag) {
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.<NativeModule>singletonList(new SQLitePlugin(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
