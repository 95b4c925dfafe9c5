package com.dralabex.supermap.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether an Xposed framework (or VirtualXposed) hooks this app: its bridge class is loadable or
 * one of its installers is present.
 */
public class XposedCheckManager {
    private static final String XPOSED_BRIDGE = "de.robv.android.xposed.XposedBridge";
    private static final String[] XPOSED_PACKAGES = {
            "de.robv.android.xposed.installer", "io.va.exposed", "org.meowcat.edxposed.manager"
    };

    public boolean isXposedExist(Context context) {
        try {
            ClassLoader.getSystemClassLoader().loadClass(XPOSED_BRIDGE);
            return true;
        } catch (ClassNotFoundException ignored) {
        }
        PackageManager pm = context.getPackageManager();
        for (String pkg : XPOSED_PACKAGES) {
            try {
                pm.getPackageInfo(pkg, 0);
                return true;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return false;
    }
}
