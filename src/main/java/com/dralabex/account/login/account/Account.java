package com.dralabex.account.login.account;

import android.content.Context;
import android.text.TextUtils;

import com.dralabex.account.login.utils.Constants;
import com.dralabex.account.login.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * The logged-in account as the login server returns it. The current one is kept in the "account"
 * preferences until logout.
 */
public class Account {
    private static final String KEY_ACCOUNT = "account_json";

    private String userId;
    @SerializedName("nickname")
    private String userName;
    private String avatar;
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
