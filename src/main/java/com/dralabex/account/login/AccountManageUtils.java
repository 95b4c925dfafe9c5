package com.dralabex.account.login;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.dralabex.account.login.activities.StartLoginActivity;
import com.dralabex.account.login.utils.Constants;
import com.dralabex.account.login.utils.Utils;

/**
 * Entry of the login module: the app sets it up once, then opens the login screen through it.
 */
public class AccountManageUtils {
    /**
     * Opens the agreement and privacy pages of the login screens in the app's own web view.
     */
    public static Callback callback;

    private AccountManageUtils() {
    }

    /**
     * @param isTest    whether the account server's test environment is used
     * @param userAgent sent with every account request
     * @param appType   the app's id at the account server
     * @param muid      the device id sent with every account request
     */
    public static void init(Context context, boolean isTest, String userAgent, int appType, String muid, Callback callback) {
        Utils.init(context);
        Constants.IS_TEST_ENV = isTest;
        Constants.setApplication((Application) context.getApplicationContext());
        LoginServerApi.getInstance().init(userAgent, appType, muid);
        AccountManageUtils.callback = callback;
        StartLoginActivity.helper = callback == null ? null : callback::openUrl;
    }

    public static void login(Activity activity, String sourceUrl) {
        login(activity, false, sourceUrl);
    }

    /**
     * @param isH5      whether the login was asked for by a web page, which is reopened after it
     * @param sourceUrl the page that asked for the login
     */
    public static void login(Activity activity, boolean isH5, String sourceUrl) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, StartLoginActivity.class);
        intent.putExtra(Constants.KEY_H5, isH5);
        intent.putExtra(Constants.LOGIN_SOURCE_URL, sourceUrl);
        activity.startActivity(intent);
    }

    public interface Callback {
        void openUrl(Activity activity, String url, String title);
    }
}
