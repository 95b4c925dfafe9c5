/*
 * Reads WebView cookies through CookieManager after starting CookieSyncManager syncing. Both
 * methods return an empty string instead of null. The first reads the fixed domain. The second
 * reads any URL and turns exceptions into "".
 */
package com.zentafen.util;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

/**
 * 描述：Cookie 工具类
 */
public class CookieUtil {

    /**
     * 获取Cookie
     */
    public static String getCookie(Context context) {
        CookieSyncManager.createInstance(context).startSync();
        CookieManager cookieManager = CookieManager.getInstance();
        // Looked up by the parent domain, so the result is whatever CookieManager returns for that
        // domain.
        String cookie = cookieManager.getCookie(".app.example");
        if (TextUtils.isEmpty(cookie)) {
            cookie = "";
        }
        return cookie;
    }

    /**
     * 获取Cookie
     */
    public static String getCookie(Context context, String url) {
        CookieSyncManager.createInstance(context).startSync();
        CookieManager cookieManager = CookieManager.getInstance();
        String cookie = "";
        try {
            cookie = cookieManager.getCookie(url);
            if (TextUtils.isEmpty(cookie)) {
                cookie = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cookie;
    }
}
