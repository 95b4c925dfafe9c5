package com.dralabex.account.login.account;

import android.content.Context;
import android.text.TextUtils;

import com.dralabex.account.login.utils.Constants;
import com.dralabex.account.login.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * The logged-in account as the login server returns it. The current one is kept in the "account"
 * preferences until logout.
 */
public class Account {
    private static final String KEY_ACCOUNT = "account_json";

    @SerializedName("uid")
    private String userId;
    @SerializedName("username")
    private String userName;
    private String avatar;
    /** Cookies that the web pages need for this login, by name. */
    private Map<String, String> cookies;
    /** Script to run in open web pages after the login. */
    private String js;
    private String message;
    private boolean logined;
    private String isLogin;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public Map<String, String> getCookies() {
        return cookies;
    }

    public String getJs() {
        return js;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setLogined(boolean logined) {
        this.logined = logined;
    }

    public void setIsLogin(String isLogin) {
        this.isLogin = isLogin;
    }

    /**
     * Stores the account as the current one, with its name and avatar.
     */
    public static void login(Account account, boolean isH5) {
        account.setLogined(true);
        account.setIsLogin("1");
        prefs().edit().putString(KEY_ACCOUNT, new Gson().toJson(account)).apply();
        if (!TextUtils.isEmpty(account.userName)) {
            UserManager.saveNickName(account.userName);
        }
        if (!TextUtils.isEmpty(account.avatar)) {
            UserManager.saveUserIconUrl(account.avatar);
        }
    }

    public static void logout() {
        prefs().edit().remove(KEY_ACCOUNT).apply();
    }

    /**
     * The stored account, or null when nobody is logged in.
     */
    public static Account current() {
        String json = prefs().getString(KEY_ACCOUNT, null);
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, Account.class);
    }

    static android.content.SharedPreferences prefs() {
        return Utils.getContext().getSharedPreferences(Constants.ACCOUNT, Context.MODE_PRIVATE);
    }
}
