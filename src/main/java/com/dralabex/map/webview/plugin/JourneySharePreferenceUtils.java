package com.dralabex.map.webview.plugin;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preferences of the journey pages (user, login state, last trip).
 */
public class JourneySharePreferenceUtils {
    private static final String SP_NAME = "journey_share_preference";
    private static final JourneySharePreferenceUtils INSTANCE = new JourneySharePreferenceUtils();

    public static JourneySharePreferenceUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Stores a String, Boolean, Integer, Long or Float; any other value is stored as its text.
     */
    public void commitValue(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        editor.commit();
    }

    /**
     * Reads the value as the type of the default, which is returned when the key is not stored.
     */
    public Object getSPValue(Context context, String key, Object defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        return sp.getString(key, defaultValue == null ? null : String.valueOf(defaultValue));
    }
}
