/*
 * Base class the host app subclasses to answer ZzcCommonUtilsPlugin's channel calls. Each method
 * has a default (false, null or no-op), so subclasses override only what they support.
 */
package com.calneno.flutter.common.utils.zzc_common_utils;

public abstract class ZzcCommonUtilsEventListener {
    public boolean isLogin() {
        return false;
    }

    public String queryLoginUserId() {
        return null;
    }

    public String queryLoginCookies() {
        return null;
    }

    public void login() {
    }

    public String getUserAgent() {
        return null;
    }

    public String getMUID() {
        return null;
    }

    public void openUrl(String url) {
    }
}
