package com.dralabex.supermap.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.LocationManager;

import androidx.core.location.LocationManagerCompat;

import io.flutter.embedding.engine.FlutterEngineGroup;

/**
 * The Flutter side of the app: one engine group for all Flutter views, and the preferences that
 * Dart's shared_preferences reads.
 */
public final class FlutterUtil {
    private static final String FLUTTER_SP_NAME = "FlutterSharedPreferences";
    /** Dart reads it as the shared_preferences key "isTestEnv". */
    private static final String KEY_TEST_ENV = "flutter.isTestEnv";

    private static FlutterEngineGroup sEngineGroup;
    private static boolean sTestEnv;

    private FlutterUtil() {
    }

    /**
     * Creates the engine group, which loads the Flutter runtime; later calls do nothing.
     */
    public static synchronized void init(Context context) {
        if (sEngineGroup == null) {
            Context app = context.getApplicationContext();
            sTestEnv = getFlutterSharedPreferences(app).getBoolean(KEY_TEST_ENV, sTestEnv);
            sEngineGroup = new FlutterEngineGroup(app);
        }
    }

    public static synchronized FlutterEngineGroup getFlutterEngineGroup(Context context) {
        init(context);
        return sEngineGroup;
    }

    public static boolean isTestEnv() {
        return sTestEnv;
    }

    public static void setTestEnv(Context context, boolean isTestEnv) {
        sTestEnv = isTestEnv;
        getFlutterSharedPreferences(context).edit().putBoolean(KEY_TEST_ENV, isTestEnv).apply();
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && LocationManagerCompat.isLocationEnabled(manager);
    }

    public static SharedPreferences getFlutterSharedPreferences(Context context) {
        return context.getSharedPreferences(FLUTTER_SP_NAME, Context.MODE_PRIVATE);
    }
}
