package com.dralabex.module.common.security;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * A stable id of this installation: made once (from ANDROID_ID, or at random when there is none)
 * and then kept in the preferences. with() gives the context that fetch() uses.
 */
public class Udid {

    private static final String KEY_UDID = "KEY_UDID";
    private static Context sContext;

    public static Udid with(Context context) {
        sContext = context.getApplicationContext();
        return new Udid();
    }

    public static synchronized String fetch() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(sContext);
        String udid = sp.getString(KEY_UDID, null);
        if (TextUtils.isEmpty(udid)) {
            String androidId = Settings.Secure.getString(sContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            udid = TextUtils.isEmpty(androidId)
                    ? UUID.randomUUID().toString()
                    : UUID.nameUUIDFromBytes(androidId.getBytes()).toString();
            sp.edit().putString(KEY_UDID, udid).apply();
        }
        return udid;
    }
}
