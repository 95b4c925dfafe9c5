package com.elvator.library.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The footprint screens' own settings in the UI process (uid, hometown, tips and their times).
 * init must run before any get or put.
 */
public class UiPreference {

    private static final String NAME = "zuji_ui_preference";

    private static SharedPreferences sPreferences;

    public static void init(Application application) {
        sPreferences = application.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        sPreferences.edit().putString(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return sPreferences.getString(key, defValue);
    }

    public static void putInt(String key, int value) {
        sPreferences.edit().putInt(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return sPreferences.getInt(key, defValue);
    }

    public static void putLong(String key, long value) {
        sPreferences.edit().putLong(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return sPreferences.getLong(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        sPreferences.edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sPreferences.getBoolean(key, defValue);
    }

    public static void clearAll() {
        sPreferences.edit().clear().apply();
    }
}
