package com.dralabex.map.webview.plugin;

import android.app.Activity;

/**
 * Cordova plugin of the native login: hands a native login to the web pages; the user and how they logged in go into
 * the journey preferences the pages' host reads.
 */
public class NativeWebLoginSuccessPlugin extends BaseCordovaPlugin {

    public static void initialLoginData(String uid, String from, Activity activity) {
        JourneySharePreferenceUtils preferences = JourneySharePreferenceUtils.getInstance();
        preferences.commitValue(activity, "userId", uid);
        preferences.commitValue(activity, "isLogin", true);
        preferences.commitValue(activity, "loginFrom", from);
    }
}
