package com.dralabex.map.webview.plugin;

import android.app.Activity;

/**
 * Hands a native login to the web pages: the user and how they logged in go into the journey preferences the pages'
 * host reads.
 */
public class NativeWebLoginSuccessPlugin {

    public static void initialLoginData(String uid, String from, Activity activity) {
        JourneySharePreferenceUtils preferences = JourneySharePreferenceUtils.getInstance();
        preferences.commitValue(activity, "userId", uid);
        preferences.commitValue(activity, "isLogin", true);
        preferences.commitValue(activity, "loginFrom", from);
    }
}
