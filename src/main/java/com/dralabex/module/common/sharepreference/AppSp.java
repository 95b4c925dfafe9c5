package com.dralabex.module.common.sharepreference;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dralabex.module.common.LibCommonCtx;
import com.dralabex.module.common.utils.AppUtils;

/**
 * The app's settings, in the default SharedPreferences file (the same file that other code reads
 * through PreferenceManager). The puts are saved at once and return the editor.
 */
public class AppSp {

    private static final String KEY_LAST_LAUNCH_VERSION = "KEY_LAST_LAUNCH_VERSION";

    private static Application sInitApp;
    private static boolean sThisVersionFirstLaunch;

    /**
     * Notes, once per application, whether this is the first start of the installed version.
     */
    public static synchronized void init() {
        Application app = LibCommonCtx.getInstanceApp();
        if (sInitApp != app) {
            sInitApp = app;
            SharedPreferences sp = sp();
            int version = AppUtils.getCurrentVersionCode(app);
            sThisVersionFirstLaunch = sp.getInt(KEY_LAST_LAUNCH_VERSION, -1) != version;
            if (sThisVersionFirstLaunch) {
                sp.edit().putInt(KEY_LAST_LAUNCH_VERSION, version).apply();
            }
        }
    }

    private static SharedPreferences sp() {
        return PreferenceManager.getDefaultSharedPreferences(LibCommonCtx.getInstanceApp());
    }

    /**
     * True for every call during the first run of this app version.
     */
    public static boolean isThisVersionFirstTimeLaunch() {
        init();
        return sThisVersionFirstLaunch;
    }

    public static boolean getBoolean(String key, boolean def) {
        return sp().getBoolean(key, def);
    }

    public static String getString(String key, String def) {
        return sp().getString(key, def);
    }

    public static int getInt(String key, int def) {
        return sp().getInt(key, def);
    }

    public static long getLong(String key, long def) {
        return sp().getLong(key, def);
    }

    public static SharedPreferences.Editor putBoolean(String key, boolean value) {
        return save(sp().edit().putBoolean(key, value), false);
    }

    public static SharedPreferences.Editor putString(String key, String value) {
        return save(sp().edit().putString(key, value), false);
    }

    /**
     * With sync the value is written to disk before this returns.
     */
    public static SharedPreferences.Editor putString(String key, String value, boolean sync) {
        return save(sp().edit().putString(key, value), sync);
    }

    public static SharedPreferences.Editor putInt(String key, int value) {
        return save(sp().edit().putInt(key, value), false);
    }

    public static SharedPreferences.Editor putLong(String key, long value) {
        return save(sp().edit().putLong(key, value), false);
    }

    public static SharedPreferences.Editor remove(String key) {
        return save(sp().edit().remove(key), false);
    }

    public static boolean contains(String key) {
        return sp().contains(key);
    }

    public static boolean exists(String key) {
        return contains(key);
    }

    private static SharedPreferences.Editor save(SharedPreferences.Editor editor, boolean sync) {
        if (sync) {
            editor.commit();
        } else {
            editor.apply();
        }
        return editor;
    }
}
