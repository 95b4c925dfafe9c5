package com.dralabex.account.login;

import android.app.Activity;

/**
 * Facebook sign-in. No Facebook SDK is part of this app, so every attempt fails; the login screen
 * keeps its Facebook row hidden.
 */
public class FacebookLogin {
    private final Activity mActivity;

    public FacebookLogin(Activity activity) {
        mActivity = activity;
    }

    public void login(FbLoginListener listener) {
        if (listener != null) {
            listener.onFail();
        }
    }
}
