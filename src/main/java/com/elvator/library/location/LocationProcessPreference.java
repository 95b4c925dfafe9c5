package com.elvator.library.location;

import android.content.Context;
import android.content.SharedPreferences;

import com.elvator.library.provider.LocationProcessPreferenceProvider;
import com.elvator.library.utils.RuntimeCheck;

/**
 * Key-value store shared across processes. The location process owns the SharedPreferences file,
 * and other processes go through LocationProcessPreferenceProvider, so every process reads the
 * same values.
 */
public class LocationProcessPreference {

    private static Context sContext;
    public static SharedPreferences sSharedPreferences;

    /**
     * Must run in the location process before any get or put there, otherwise sSharedPreferences
     * is still null and those calls fail. Other processes never touch sSharedPreferences. The file
     * is named after the package.
     */
    public static void init(Context context) {
        sContext = context;
        sSharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * 添加一个key-value
     *
     * @param keyString String
     * @param object    long value
     */
    public static void putLong(String keyString, long object) {
        if(RuntimeCheck.isLocationProcess()) {
            // commit() writes synchronously, so the value is stored before this returns and an
            // immediate read through the provider sees it. The other put methods follow the same
            // rule.
            sSharedPreferences.edit().putLong(keyString, object).commit();
        }
        else {
            // Outside the location process, the write is delegated to the provider instead of the
            // local file.
            LocationProcessPreferenceProvider.setLongValue(keyString, object);
        }
    }

    /**
     * 添加一个key-value
     *
     * @param keyString String
     * @param object    bool value
     */
    public static void putBoolean(String keyString, boolean object) {
        if(RuntimeCheck.isLocationProcess()) {
            sSharedPreferences.edit().putBoolean(keyString, object).commit();
        }
        else {
            LocationProcessPreferenceProvider.setBooleanValue(keyString, object);
        }
    }

    /**
     * 添加一个key-value
     *
     * @param keyString String
     * @param object    int value
     */
    public static void putInt(String keyString, int object) {
        if(RuntimeCheck.isLocationProcess()) {
            sSharedPreferences.edit().putInt(keyString, object).commit();
        }
        else {
            LocationProcessPreferenceProvider.setIntValue(keyString, object);
        }
    }

    /**
     * 添加一个key-value
     *
     * @param keyString String
     * @param object    string value
     */
    public static void putString(String keyString, String object) {
        if(RuntimeCheck.isLocationProcess()) {
            sSharedPreferences.edit().putString(keyString, object).commit();
        }
        else {
            LocationProcessPreferenceProvider.setStringValue(keyString, object);
        }
    }

    /**
     * 添加一个key-value
     *
     * @param key   String
     * @param value float value
     */
    public static void putFloat(String key, float value) {
        if(RuntimeCheck.isLocationProcess()) {
            sSharedPreferences.edit().putFloat(key, value).commit();
        }
        else {
            LocationProcessPreferenceProvider.setFloatValue(key, value);
        }
    }

    /**
     * 根据key得到一个string类型值,如果没有就返回指定的def值
     *
     * @param keyString String
     * @param def       string value
     * @return string value
     */
    public static String getString(String keyString, String def) {
        // Returns def when the key is absent, as every getter here does.
        if(RuntimeCheck.isLocationProcess()) {
            return sSharedPreferences.getString(keyString, def);
        }
        else {
            return LocationProcessPreferenceProvider.getStringValue(keyString, def);
        }
    }

    /**
     * 根据key得到一个Int类型值,如果没有就返回指定的def值
     *
     * @param keyString String
     * @param def       int value
     * @return int value
     */
    public static int getInt(String keyString, int def) {
        if(RuntimeCheck.isLocationProcess()) {
            return sSharedPreferences.getInt(keyString, def);
        }
        else {
            return LocationProcessPreferenceProvider.getIntValue(keyString, def);
        }
    }

    /**
     * 根据key得到一个long类型值,如果没有就返回指定的def值
     *
     * @param keyString String
     * @param def       long value
     * @return long value
     */
    public static long getLong(String keyString, long def) {
        if(RuntimeCheck.isLocationProcess()) {
            return sSharedPreferences.getLong(keyString, def);
        }
        else {
            return LocationProcessPreferenceProvider.getLongValue(keyString, def);
        }
    }

    /**
     * 根据key得到一个boolean类型值,如果没有就返回指定的def值
     *
     * @param keyString String
     * @param def       boolean value
     * @return boolean value
     */
    public static boolean getBoolean(String keyString, boolean def) {
        if(RuntimeCheck.isLocationProcess()) {
            return sSharedPreferences.getBoolean(keyString, def);
        }
        else {
            return LocationProcessPreferenceProvider.getBooleanValue(keyString, def);
        }
    }

    /**
     * 根据key得到一个float类型值,如果没有就返回指定的def值
     *
     * @param keyString String
     * @param def       float value
     * @return float value
     */
    public static float getFloat(String keyString, float def) {
        if(RuntimeCheck.isLocationProcess()) {
            return sSharedPreferences.getFloat(keyString, def);
        }
        else {
            return LocationProcessPreferenceProvider.getFloatValue(keyString, def);
        }
    }
}
