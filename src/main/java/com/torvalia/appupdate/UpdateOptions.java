/*
 * Chainable settings for an update check: each setter stores its value and returns this, so calls
 * can be strung together. UpdateManager reads the endpoint URL, the app type and the User-Agent
 * value when it builds the request. A null or empty URL makes the check end without a request,
 * reporting (false, false).
 */
package com.torvalia.appupdate;

import android.app.Activity;

import java.io.File;
import java.util.List;

/**
 * <p>
 * 包含更新相关信息
 * </p>
 */

public class UpdateOptions {

    private String url;// 获取更新版本的接口地址
    private File apkDir;
    private String apkName;
    private int appType;
    private int iconID;
    private List<Activity> mActivities;
    private String userAgent;// 客户端User-Agent
    private boolean autoCheck;// 是否开启自动更新功能

    public String getUrl() {
        return url;
    }

    /**
     * The check POSTs its form to this address.
     */
    public UpdateOptions setUrl(String url) {
        this.url = url;
        return this;
    }

    public File getApkDir() {
        return apkDir;
    }

    public UpdateOptions setApkDir(File apkDir) {
        this.apkDir = apkDir;
        return this;
    }

    public String getApkName() {
        return apkName;
    }

    public UpdateOptions setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public int getIconID() {
        return iconID;
    }

    public UpdateOptions setIconID(int iconID) {
        this.iconID = iconID;
        return this;
    }

    public List<Activity> getActivities() {
        return mActivities;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes the caller makes to it are seen
     * here.
     */
    public UpdateOptions setActivities(List<Activity> mActivities) {
        this.mActivities = mActivities;
        return this;
    }

    public int getAppType() {
        return appType;
    }

    /**
     * Sent as the app_type form field, for example AppType.DRALABEX becomes "2".
     */
    public UpdateOptions setAppType(int appType) {
        this.appType = appType;
        return this;
    }

    public String getUserAgent() {
        return userAgent;
    }

    /**
     * Sent as the User-Agent header of the update request.
     */
    public UpdateOptions setUserAgent(String userAgent) {
        this.userAgent = userAgent;
        return this;
    }

    public boolean isAutoCheck() {
        return autoCheck;
    }

    public UpdateOptions setAutoCheck(boolean isAutoCheck) {
        this.autoCheck = isAutoCheck;
        return this;
    }

}
