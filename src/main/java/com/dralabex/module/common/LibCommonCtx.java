package com.dralabex.module.common;

import android.app.Application;

import com.dralabex.module.common.locale.LocaleHelper;

/**
 * Holds the application context of the host app and the app-level page addresses.
 */
public class LibCommonCtx {

    private static final String H5_HOST = "https://t.travelmap.example";

    private static Application sApp;
    private static DralabexMapSDKAppInfo sAppInfo;

    public interface DralabexMapSDKAppInfo {
        int getVersionCode();

        default String getMajiaType() {
            return null;
        }
    }

    public static void initDralabexMapCtx(Application app, DralabexMapSDKAppInfo appInfo) {
        sApp = app;
        sAppInfo = appInfo;
    }

    public static Application getInstanceApp() {
        return sApp;
    }

    public static DralabexMapSDKAppInfo getAppInfo() {
        return sAppInfo;
    }

    private static String page(String name) {
        return H5_HOST + "/app_apis/protocol/" + name + ".html?lang=" + LocaleHelper.getLanguageTag();
    }

    public static String getAgreement() {
        return page("agreement");
    }

    public static String getPrivacy() {
        return page("privacy");
    }

    public static String getQualification() {
        return page("qualification");
    }

    public static String GetPersonalInfoCollectList() {
        return page("personal_info_collect_list");
    }

    public static String GetThirdPartPersonalInfoShareList() {
        return page("third_part_personal_info_share_list");
    }
}
