package com.elvator.library.utils;

import android.os.Build;
import android.text.TextUtils;

/**
 * The common module's RomUtils, with the ROM checks of the keep-alive guide.
 */
public class RomUtils extends com.dralabex.module.common.system.RomUtils {

    /**
     * The value of a system property, or null when it can't be read.
     */
    public static String getSystemProperty(String key) {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            return (String) properties.getMethod("get", String.class).invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isFlyme() {
        return Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme");
    }

    public static boolean isSamsung() {
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isQiHu360() {
        return "360".equalsIgnoreCase(Build.MANUFACTURER) || "qiku".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isEMUI() {
        return !TextUtils.isEmpty(getSystemProperty("ro.build.version.emui"));
    }
}
