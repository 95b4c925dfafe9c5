// Stand-in for the shared-login service of the sibling app: no such app is present, so it always fails.
package com.calneno.sharelogin;

import android.content.Context;

/**
 * Asks the sibling app of the same account system for its login.
 */
public class LoginShare {
    private LoginShare() {
    }

    public static void getLoginShareInfo(Context context, Callback callback) {
        callback.onFail();
    }

    public interface Callback {
        void onResult(ShareLoginInfo info);

        void onFail();
    }
}
