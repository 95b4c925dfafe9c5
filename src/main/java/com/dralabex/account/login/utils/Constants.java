/*
 * Holds the app's shared keys and base addresses and builds request URLs, switching between a
 * development and a release host. Two separate switches pick the host. The static IS_TEST_ENV flag
 * behind isDebug() drives the main-server and payment addresses. The "is_debug" preference read
 * through AppSp drives getPrefix, getRootUrl, getUrl, the build*Url helpers and appendToMapApi.
 * setApplication must run before getApplication, getAccountType or the storage directory fields
 * are used, because they read state it stores.
 */
package com.dralabex.account.login.utils;

import android.app.Application;
import android.net.Uri;
import android.text.TextUtils;

import com.dralabex.module.common.file.StrUtil;
import com.dralabex.module.common.other.CommonConstants;
import com.dralabex.module.common.sharepreference.AppSp;
import com.zentafen.util.LanguageChecker;

import java.io.File;

/**
 * Description: 应用的常量
 */
public class Constants {

    public static final String SP_EMAIL_RE = "email_re";

    //正式环境
    public static final String ROOT_URL_RELEASE = "https://m.carrental.example";
    //开发环境
    public static final String ROOT_URL_DEBUG = "https://m-dev.carrental.example";

    //正式环境
    public static final String ROOT_HTTP_URL_RELEASE = "http://m.carrental.example";
    //开发环境
    public static final String ROOT_HTTP_URL_DEBUG = "http://m-dev.carrental.example";

    public static final String ROOT_URL_DRALABEX_DEBUG = "https://t-dev.travelmap.example";
    public static final String ROOT_URL_DRALABEX_RELEASE = "https://t.travelmap.example";

    //正式环境
    public static final String RELEASE_MAIN_SERVER_URL = "https://m.carrental.example";
    //开发环境
    public static final String DEV_MAIN_SERVER_URL = "https://m-dev.carrental.example";
    //正式或开发
    public static String getMainServerUrl() {
        // Reads IS_TEST_ENV through isDebug(), not the "is_debug" preference, so this can pick a
        // different host than getRootUrl() even though both pairs hold the same host values.
        return isDebug() ? DEV_MAIN_SERVER_URL : RELEASE_MAIN_SERVER_URL;
    }

    public static final String LOGIN_PATH = "/account/login.php?appGoBack=1";

    public static final String ACCOUNT = "account";
    public static final String LOGIN_SOURCE_URL = "LOGIN_SOURCE_URL";

    public static class Url {
        public static final String COPYRIGHT = "file:///android_asset/copyright.html";
        public static final String FAQ = "file:///android_asset/faq.html";

        private Url() {
        }
    }

    public static final String KEY_REPORT_DOWNLOAD_MAP = "report_donwload_map";

    public static final String KEY_IMG_UPLOAD = "img_upload";
    public static final String KEY_ASK_API = "ask_api";
    public static final String KEY_DOWNLOAD = "advert_download";
    public static final String KEY_H5 = "KEY_H5";

    /**
     * Each payment address has a development form and a release form, chosen by isDebug() at call
     * time, so changing IS_TEST_ENV takes effect on the next call.
     */
    public static String URL_ALIPAY() {
        return isDebug() ? "https://pay-dev.carrental.example/go.php" : "https://pay.carrental.example/go.php";
    }

    public static String URL_WECHAT_PAY() {
        return isDebug() ? "https://pay-dev.carrental.example/weixinApp_order.php" : "https://pay.carrental.example/weixinApp_order.php";
    }

    public static String URL_CHECK_ALIPAY_RESULT() {
        return isDebug() ? "https://pay-dev.carrental.example/alipayMobile_respond.php" : "https://pay.carrental.example/alipayMobile_respond.php";
    }

    public static String getPrefix() {
        // Host label used by getUrl; the preference defaults to false, so when nothing is stored
        // the release label "m" is used.
        return AppSp.getBoolean("is_debug", false) ? "m-dev" : "m";
    }

    public static String getRootUrl() {
        return AppSp.getBoolean("is_debug", false) ? ROOT_URL_DEBUG : ROOT_URL_RELEASE;
    }

    public static final String PHONE = "PHONE";
    public static final String PHONE_CODE = "PHONE_CODE";

    /**
     * Builds the full address for one of the KEY_* request keys. The first three keys share a host
     * formed from getPrefix(); for example, prefix "m-dev" with KEY_ASK_API gives the development
     * host plus the ask API path. KEY_REPORT_DOWNLOAD_MAP is built on getRootUrl() instead.
     */
    public static String getUrl(String why) {
        String BASE_MAIN_URL = "https://" + getPrefix() + ".carrental.example";
        String url = "";
        // A null key makes the string switch throw NullPointerException; an unknown key falls
        // through to default and returns the empty string.
        switch (why) {
            case KEY_IMG_UPLOAD:
                url = BASE_MAIN_URL + "/group/ask/api/answer_img_upload.php";
                break;
            case KEY_ASK_API:
                url = BASE_MAIN_URL + "/group/ask/api/api.php";
                break;
            case KEY_DOWNLOAD:
                url = BASE_MAIN_URL + "/api/get_mobile_ad.php";
                break;
            case KEY_REPORT_DOWNLOAD_MAP:
                url = getRootUrl() + "/v2/?m=api/dralabex/report/download";
                break;
            default:
        }
        return url;
    }

    /**
     * Mutable at runtime; isDebug() returns its current value, so every isDebug-based address
     * follows the latest assignment.
     */
    public static boolean IS_TEST_ENV = false;

    /**
     * Appends the pieces in order after the root chosen by the "is_debug" preference, with no
     * separators added, so callers supply their own slashes. For example, ("/a", "?b=1") gives
     * root + "/a?b=1". A null array or no arguments returns the empty string.
     */
    public static String buildUrl(String... params) {
        if (params != null && params.length > 0) {
            StringBuffer sb = new StringBuffer();
            sb.append(AppSp.getBoolean("is_debug", false) ? ROOT_URL_DEBUG : ROOT_URL_RELEASE);
            for (String p : params) {
                sb.append(p);
            }
            return sb.toString();
        }
        return "";
    }

    /**
     * Same joining as buildUrl, on the second root pair, which is also chosen by the "is_debug"
     * preference.
     */
    public static String buildDralabexUrl(String... params) {
        if (params != null && params.length > 0) {
            StringBuffer sb = new StringBuffer();
            sb.append(AppSp.getBoolean("is_debug", false) ? ROOT_URL_DRALABEX_DEBUG : ROOT_URL_DRALABEX_RELEASE);
            for (String p : params) {
                sb.append(p);
            }
            return sb.toString();
        }
        return "";
    }


    /**
     * Same joining as buildUrl, on the plain-http root pair.
     */
    public static String buildHttpUrl(String... params) {
        if (params != null && params.length > 0) {
            StringBuffer sb = new StringBuffer();
            sb.append(AppSp.getBoolean("is_debug", false) ? ROOT_HTTP_URL_DEBUG : ROOT_HTTP_URL_RELEASE);
            for (String p : params) {
                sb.append(p);
            }
            return sb.toString();
        }
        return "";
    }

    public static boolean isDebug() {
        return IS_TEST_ENV;
    }

    protected Constants() {

    }

    /**
     * Same key that the URL helpers in this class read as a literal string.
     */
    public static final String PRE_IS_DEBUG = "is_debug";

    /**
     * Maps an address back to its host label. The "m-dev" test must run first, because such hosts
     * also start with "m". Any other host beginning with "m" yields "m". A missing host, or one
     * starting with anything else, yields null.
     */
    public static String parsePrefix(String url) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if (TextUtils.isEmpty(host)) {
            return null;
        }

        if (host.startsWith("m-dev")) {
            return "m-dev";
        }

        if (host.startsWith("m")) {
            return "m";
        }

        return null;
    }

    public static final String DIR_TANTUMAP = File.separator + "DralabexMap";
    public static String ROOT_STORAGE_DIR;
    public static String Dralabex_STORAGE_DIR;
    public static final String DIR_DRALABEX = File.separator + "DralabexMap";
    public static final int REQUEST_CODE_NEW_PAGE = 0x03f2;

    private static Application application;

    public static Application getApplication() {
        return application;
    }

    /**
     * Stores the application and derives the storage paths from its internal files directory; both
     * directory fields stay null until this runs, and a null app throws here.
     */
    public static void setApplication(Application app) {
        application = app;
        ROOT_STORAGE_DIR = application.getFilesDir().getAbsolutePath();
        Dralabex_STORAGE_DIR = StrUtil.absPath(ROOT_STORAGE_DIR, CommonConstants.CHILD_DRALABEX_DIR);
    }

    /**
     * Drops one leading slash so that joining to a base ending in "/" does not double it. The base
     * is picked by the "is_debug" preference and the language check. For Chinese the same base is
     * used in both modes, so only the non-Chinese base differs between development and release. A
     * null subUrl throws.
     */
    public static String appendToMapApi(String subUrl) {
        if (subUrl.startsWith("/")) {
            subUrl = subUrl.substring(1);
        }
        if (AppSp.getBoolean("is_debug", false)) {
            if (LanguageChecker.isZH()) {
                return "https://map-api.travelmap.example/" + subUrl;
            }
            return "https://map-api-en-dev.travelmap.example/" + subUrl;
        }
        if (LanguageChecker.isZH()) {
            return "https://map-api.travelmap.example/" + subUrl;
        }
        return "https://map-api-en.travelmap.example/" + subUrl;
    }

    public static String getAccountType() {
        // Needs setApplication to have run first; otherwise getApplication() is null and this
        // throws. The returned code depends only on whether the package name matches.
        if ("com.dralabex.map.V2".equals(getApplication().getPackageName())) {
            return "162";
        } else {
            return "4";
        }
    }

    public static boolean sIsSimulateNavigationOn = false;
    public static boolean sIsNavigationDebugOn = false;

}
