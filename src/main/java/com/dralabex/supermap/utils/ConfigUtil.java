package com.dralabex.supermap.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The app's version code and flavour (its channel, the manifest meta-data UMENG_CHANNEL).
 */
public final class ConfigUtil {
    private static final String DEFAULT_FLAVOR = "default";
    private static int sVersionCode;
    private static String sFlavor = DEFAULT_FLAVOR;

    private ConfigUtil() {
    }

    public static void loadConfig(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
            sVersionCode = info.versionCode;
            ApplicationInfo app = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (app.metaData != null) {
                sFlavor = app.metaData.getString("UMENG_CHANNEL", DEFAULT_FLAVOR);
            }
        } catch (PackageManager.NameNotFoundException e) {
            sVersionCode = 0;
        }
    }

    public static int getVersionCode() {
        return sVersionCode;
    }

    public static String getFlavor() {
        return sFlavor;
    }
}
