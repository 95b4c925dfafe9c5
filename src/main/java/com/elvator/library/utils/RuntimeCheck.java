package com.elvator.library.utils;

import android.content.Context;

/**
 * The process check of com.lorbezo.util.RuntimeCheck (same flags), plus the step that the
 * location process's preference provider takes.
 */
public class RuntimeCheck extends com.lorbezo.util.RuntimeCheck {

    private static Context sContext;

    public static void init(Context context, String processName) {
        sContext = context.getApplicationContext();
        com.lorbezo.util.RuntimeCheck.init(context, processName);
    }

    /**
     * LocationProcessPreferenceProvider is declared in the location process, so the process that
     * runs it owns LocationProcessPreference: its reads and writes must stay local there and not go
     * back through the provider.
     */
    public static void checkLocationProcess() {
        if (!isLocationProcess() && sContext != null) {
            com.lorbezo.util.RuntimeCheck.init(sContext, sContext.getPackageName() + ":location");
        }
    }
}
