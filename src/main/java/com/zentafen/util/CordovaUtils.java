/*
 * Supplies the bundled cordova.js asset as a WebResourceResponse so a WebView request can be
 * answered locally. canInjectToCordovaJs decides by URL whether a request is for zzc-cordova.js,
 * and injectToCordovaJs builds the response from the asset. The deprecated path that prepends
 * cordova.js to a js-sdk stream is switched off, because canInjectToJsSdk always returns false.
 */
package com.zentafen.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.webkit.WebResourceResponse;

import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;

public class CordovaUtils {
    /**
     * cordovajs 路径
     */
    private static final String CORDOVA_JS_URL = "/static/bundles/zzcjssdk/zzc-cordova.js";
    private static final String TAG = "CordovaUtils";

    /**
     * @param context
     * @return
     * @throws IOException
     * 获取Cordova.js 的InputStream.由于cordova.js是放在assets目录下，存在IO过程
     */
    public static InputStream getCordovaJsInputStream(Context context) throws IOException {
        AssetManager assetManager = context.getAssets();
        String cordovaJsPath = CordovaUtils.getCordovaJsAssetsPath();
        // AssetManager.open throws IOException when the asset is missing rather than returning
        // null, so callers must handle the exception.
        return assetManager.open(cordovaJsPath);
    }

    /**
     * @param context
     * @param webInData
     * @return
     * @throws IOException
     * 将cordova.js拼接到传入的js流前面
     */
    @Deprecated
    public static WebResourceResponse injectToJsSdk(Context context, InputStream webInData) throws IOException {
        InputStream preInjectInputStream = CordovaUtils.getCordovaJsInputStream(context);
        if (preInjectInputStream == null || webInData == null) {
            return null;
        }
        // The combined stream reads the whole cordova.js asset first, then the page's own script.
        SequenceInputStream sequenceInputStream = new SequenceInputStream(preInjectInputStream, webInData);
        return new WebResourceResponse("application/x-javascript", "UTF-8", sequenceInputStream);
    }

    /**
     * @param context
     * @return
     * @throws IOException
     * 注入cordova.js InputStream
     */
    public static WebResourceResponse injectToCordovaJs(Context context) throws IOException {
        // The asset stream is handed to the WebView response, which reads it from there.
        InputStream preInjectInputStream = CordovaUtils.getCordovaJsInputStream(context);
        if (preInjectInputStream == null) {
            return null;
        }
        return new WebResourceResponse("application/x-javascript", "UTF-8", preInjectInputStream);
    }

    /**
     * 判断url是否为带版本号的zzc js-sdk
     */
    private static boolean isZZCJsSdk(String url) {
        // Needs "zzc-", a dotted version number and ".js". For example, "a/zzc-sdk-1.2.3.js?v=1"
        // matches and "a/zzc-sdk.js" does not.
        return url.matches(".*zzc-.*\\d+(\\.\\d+)*\\.js.*");
    }

    /**
     * 判断url是否为zzc-cordova.js
     */
    private static boolean isZZCzCordovaJs(String url) {
        // Matches the name anywhere in the URL, including before a query string, such as
        // "/static/zzc-cordova.js?v=2".
        return url.matches(".*zzc-cordova\\.js.*");
    }

    /**
     * @param context
     * @param url
     * @return
     * 判断是否可以注入cordova.js
     */
    public static boolean canInjectToCordovaJs(Context context, String url) {
        // The context is not used; the decision depends only on the URL.
        return isZZCzCordovaJs(url);
    }

    /**
     * @param context
     * @param url
     * @return
     * 禁用了js-sdk 相关注入功能
     */
    @Deprecated
    public static boolean canInjectToJsSdk(Context context, String url) {
        return false;
    }

    /**
     * @return
     * 获取cordova.js在assets目录的路径
     */
    public static String getCordovaJsAssetsPath() {

        // The path is relative to the assets root, as AssetManager.open expects.
        return "www/cordova.js";
    }
}
