package com.dralabex.account.login.utils;

import android.text.TextUtils;
import android.webkit.CookieManager;

import com.dralabex.account.login.account.Account;

import java.util.Map;

import okhttp3.HttpUrl;

/**
 * Cookies of the login: {@link #getCookie} reads those of the app domain.
 */
public class CookieUtil extends com.zentafen.util.CookieUtil {
    /** The domain whose cookies {@link #getCookie(android.content.Context)} reads. */
    static final String APP_COOKIE_DOMAIN = ".app.example";

    /**
     * Stores the account's cookies for the app domain and for the host that answered the login.
     */
    public static void synAccountCookies(Account account, HttpUrl url) {
        Map<String, String> cookies = account.getCookies();
        if (cookies == null || cookies.isEmpty()) {
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        for (Map.Entry<String, String> cookie : cookies.entrySet()) {
            String value = cookie.getKey() + "=" + cookie.getValue();
            cookieManager.setCookie(APP_COOKIE_DOMAIN, value);
            if (url != null && !TextUtils.isEmpty(url.host())) {
                cookieManager.setCookie(url.scheme() + "://" + url.host(), value);
            }
        }
        cookieManager.flush();
    }
}
