package com.dralabex.account.login.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Values in the app's default preferences. An int and a long stored under one key read back as
 * either type.
 */
public final class SPUtils {
    private SPUtils() {
    }

    public static long getPrefLong(Context context, String key, long defValue) {
        Object value = PreferenceManager.getDefaultSharedPreferences(context).getAll().get(key);
        return value instanceof Number ? ((Number) value).longValue() : defValue;
    }

    public static void setPrefLong(Context context, String key, long value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong(key, value).apply();
    }

    public static int getPrefInt(Context context, String key, int defValue) {
        Object value = PreferenceManager.getDefaultSharedPreferences(context).getAll().get(key);
        return value instanceof Number ? ((Number) value).intValue() : defValue;
    }
}
