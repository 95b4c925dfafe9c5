package com.dralabex.module.common.security;

import android.provider.Settings;

import com.dralabex.module.common.LibCommonCtx;

public class UserDeviceID {

    public static String getAndroidID() {
        return Settings.Secure.getString(LibCommonCtx.getInstanceApp().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
