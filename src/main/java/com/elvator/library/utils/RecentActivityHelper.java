package com.elvator.library.utils;

import android.app.Activity;
import android.os.IBinder;

import java.lang.reflect.Method;

/**
 * Opens the system's recent-apps screen through the status bar service, where the ROM offers
 * that call.
 */
public class RecentActivityHelper {

    private static Method toggleRecentApps() throws Exception {
        Class<?> serviceManager = Class.forName("android.os.ServiceManager");
        IBinder binder = (IBinder) serviceManager.getMethod("getService", String.class).invoke(null, "statusbar");
        if (binder == null) {
            return null;
        }
        Class<?> statusBarStub = Class.forName("com.android.internal.statusbar.IStatusBarService$Stub");
        Object statusBar = statusBarStub.getMethod("asInterface", IBinder.class).invoke(null, binder);
        Method method = statusBar.getClass().getMethod("toggleRecentApps");
        method.setAccessible(true);
        sStatusBar = statusBar;
        return method;
    }

    private static Object sStatusBar;

    public static boolean isSupportOpenRecent() {
        try {
            return toggleRecentApps() != null;
        } catch (Throwable e) {
            return false;
        }
    }

    public static void openRecentApps(Activity activity) {
        try {
            Method method = toggleRecentApps();
            if (method != null) {
                method.invoke(sStatusBar);
            }
        } catch (Throwable e) {
            Log.error("RecentActivityHelper", "openRecentApps", e);
        }
    }
}
