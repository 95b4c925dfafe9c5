package com.dralabex.account.login.utils;

import android.content.Context;

/**
 * The application context of the login module, set by AccountManageUtils.init.
 */
public final class Utils {
    private static Context sContext;

    private Utils() {
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
