package com.dralabex.module.common.system;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.Window;

import java.lang.reflect.Method;

/**
 * Which vendor ROM runs the app, and whether its screen has a notch.
 */
public class RomUtils {

    private static final int VIVO_NOTCH = 0x00000020;
    // MIUI window flags: draw into the notch in portrait and landscape
    private static final int MIUI_NOTCH_FLAGS = 0x00000100 | 0x00000200 | 0x00000400;

    public static boolean isVivo() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isOppo() {
        return "oppo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isMiui() {
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
    }

    public static boolean vivoNotch() {
        try {
            Class<?> ftFeature = Class.forName("android.util.FtFeature");
            Method method = ftFeature.getMethod("isFeatureSupport", int.class);
            return (boolean) method.invoke(null, VIVO_NOTCH);
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean oppoNotch(Context context) {
        return context != null && context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    /**
     * On a notched MIUI screen lets the window draw into the notch; true when that was done.
     */
    public static boolean miuiNotch(Window window) {
        if (window == null || !"1".equals(getSystemProperty("ro.miui.notch"))) {
            return false;
        }
        try {
            Method method = Window.class.getMethod("addExtraFlags", int.class);
            method.invoke(window, MIUI_NOTCH_FLAGS);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static String getSystemProperty(String key) {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            return (String) properties.getMethod("get", String.class).invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }
}
