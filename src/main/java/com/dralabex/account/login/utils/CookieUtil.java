package com.dralabex.account.login.utils;

import android.text.TextUtils;
import android.webkit.CookieManager;

import com.dralabex.account.login.account.Account;
import com.dralabex.account.login.account.UserManager;

import okhttp3.HttpUrl;

/**
 * Cookies of the login: {@link #getCookie} reads those of the app domain.
 */
public class CookieUtil extends com.zentafen.util.CookieUtil {
    /** The domain whose cookies {@link #getCookie(android.content.Context)} reads. */
    static final String APP_COOKIE_DOMAIN = ".app.example";

    /**
     * Copies the cookies that the login's host set to the app domain, where the app's pages and
     * the login checks read them, and from there to the domains of the app's servers.
     */
    public static void synAccountCookies(Account account, HttpUrl url) {
        if (url == null) {
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        String cookies = cookieManager.getCookie(url.toString());
        if (TextUtils.isEmpty(cookies)) {
            return;
        }
        for (String cookie : cookies.split(";")) {
            if (!TextUtils.isEmpty(cookie.trim())) {
                cookieManager.setCookie(APP_COOKIE_DOMAIN, cookie.trim());
            }
        }
        cookieManager.flush();
        UserManager.syncCookies(Utils.getContext());
    }
}
