/*
 * Global entry point that initializes Mapbox for the app and keeps the context and its default
 * SharedPreferences in static fields; both getters return null until an initMapBox overload has
 * run.
 */
package com.dralabex.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.mapbox.mapboxsdk.Mapbox;

public class DralabexMapBox {

    private static Context application;
    private static SharedPreferences defaultSharedPreferences;

    public static Context getApplication() {
        return application;
    }

    public static SharedPreferences getDefaultSharedPreferences() {
        return defaultSharedPreferences;
    }

    public static void initMapBox(Context application) {
        initMapBox(application, null);
    }

    public static void initMapBox(Context application, String token) {
        initMapBox(application, token, null, null);
    }

    public static void initMapBox(Context application, String token, MapboxUtils.HttpCallInterceptor callInterceptor, MapboxUtils.TileCallInterceptor tileInterceptor) {
        // Without a token, the access_token string resource is used.
        if (token == null) {
            token = application.getResources().getString(R.string.access_token);
        }

        DralabexMapBox.application = application;
        DralabexMapBox.defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(application);

        Mapbox.getInstance(DralabexMapBox.application, token);
        // Telemetry may be absent, hence the check before turning off user telemetry requests.
        if (Mapbox.getTelemetry() != null) {
            Mapbox.getTelemetry().setUserTelemetryRequestState(false);
        }

        // Installs both interceptors into the HTTP client Mapbox uses for its requests; a null
        // interceptor is skipped when matching.
        MapboxUtils.setMyHttpClient(callInterceptor, tileInterceptor);
    }
}
