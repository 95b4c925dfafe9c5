package com.dralabex.account.login.account;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.dralabex.account.login.AccountManageUtils;
import com.dralabex.account.login.LoginServerApi;
import com.dralabex.account.login.event.LogoutSuccessEvent;
import com.dralabex.account.login.network.NetResponseListener;
import com.dralabex.account.login.utils.CookieUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * The current user: id, login type and profile, kept in the "account" preferences.
 */
public class UserManager {
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_LOGIN_TYPE = "login_type";
    private static final String KEY_NICK_NAME = "nick_name";
    private static final String KEY_USER_ICON_URL = "user_icon_url";
    private static final String LOGIN_TYPE_VIRTUAL = "virtualAccount";
    /** The domains whose cookies the app's own web pages and requests send. */
    private static final String[] SYNC_COOKIE_DOMAINS = {".dralabex.com", ".tripservice.example", ".rental.example",
            ".rentcar.example", ".service.example", ".mapapp.example", ".company.example", ".vendor.example"};

    protected UserManager() {
    }

    private static SharedPreferences prefs() {
        return Account.prefs();
    }

    public static String getUserID() {
        return prefs().getString(KEY_USER_ID, "");
    }

    public static void setUserID(String userId) {
        prefs().edit().putString(KEY_USER_ID, userId).apply();
    }

    public static boolean isLoginZentafen() {
        return !TextUtils.isEmpty(getUserID());
    }

    public static void setLoginType(String type) {
        prefs().edit().putString(KEY_LOGIN_TYPE, type).apply();
    }

    public static boolean isVirtualAccount() {
        return LOGIN_TYPE_VIRTUAL.equalsIgnoreCase(prefs().getString(KEY_LOGIN_TYPE, ""));
    }

    public static void saveNickName(String nickName) {
        prefs().edit().putString(KEY_NICK_NAME, nickName).apply();
    }

    public static String getNickName() {
        return prefs().getString(KEY_NICK_NAME, "");
    }

    public static void saveUserIconUrl(String url) {
        prefs().edit().putString(KEY_USER_ICON_URL, url).apply();
    }

    public static String getKeyUserIconUrl() {
        return prefs().getString(KEY_USER_ICON_URL, "");
    }

    /**
     * The user as Dart reads it; empty values when nobody is logged in.
     */
    public static Map<String, Object> getUserInfo() {
        Map<String, Object> info = new HashMap<>();
        info.put("userId", getUserID());
        info.put("nickName", getNickName());
        info.put("avatar", getKeyUserIconUrl());
        info.put("isLogin", isLoginZentafen());
        return info;
    }

    /**
     * Opens the login screen when nobody is logged in.
     *
     * @return true when the login screen was opened
     */
    public static boolean judgePopLoginWindow(Activity activity) {
        if (isLoginZentafen()) {
            return false;
        }
        if (activity != null) {
            AccountManageUtils.login(activity, null);
        }
        return true;
    }

    /**
     * Copies the login cookies to the domains of the app's own pages and requests.
     */
    public static void syncCookies(Context context) {
        String cookie = CookieUtil.getCookie(context);
        if (TextUtils.isEmpty(cookie)) {
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        for (String pair : cookie.split(";")) {
            if (!TextUtils.isEmpty(pair.trim())) {
                for (String domain : SYNC_COOKIE_DOMAINS) {
                    cookieManager.setCookie(domain, pair.trim());
                }
            }
        }
        cookieManager.flush();
    }

    /**
     * Refreshes the stored name and avatar from the server.
     */
    public static void updateInfo() {
        if (!isLoginZentafen()) {
            return;
        }
        LoginServerApi.getInstance().queryUserInfo(getUserID(), new NetResponseListener<Account>() {
            @Override
            public void onSuccess(Account account) {
                if (account != null && TextUtils.equals(account.getUserId(), getUserID())) {
                    saveNickName(account.getUserName());
                    saveUserIconUrl(account.getAvatar());
                }
            }

            @Override
            public void onError(String errorMsg, Throwable e) {
            }
        });
    }

    public static void logout() {
        prefs().edit().remove(KEY_USER_ID).remove(KEY_LOGIN_TYPE).remove(KEY_NICK_NAME)
                .remove(KEY_USER_ICON_URL).apply();
        EventBus.getDefault().post(new LogoutSuccessEvent());
    }
}
