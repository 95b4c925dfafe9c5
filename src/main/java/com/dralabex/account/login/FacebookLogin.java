// Stand-in for Facebook sign-in (no Facebook SDK in this app): every attempt fails.
package com.dralabex.account.login;

import android.app.Activity;

/**
 * Facebook sign-in; the login screen keeps its Facebook row hidden.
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
