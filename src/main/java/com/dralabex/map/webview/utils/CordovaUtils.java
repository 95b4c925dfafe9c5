/*
 * Serves the bundled cordova.js asset to a WebView, either as a WebResourceResponse for an
 * intercepted request or as a string, and builds and runs "javascript:" URLs. URL pattern checks
 * decide which intercepted requests receive the asset. The string reader memoizes the asset text
 * in a static field that every caller shares.
 */
package com.dralabex.map.webview.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;

public class CordovaUtils {
    private static final String TAG = "CordovaUtils";

    private static final String CORDOVA_JS_URL = "/static/bundles/zzcjssdk/zzc-cordova.js";
    /**
     * Cached asset text shared across calls; an empty value means it has not been read yet or the
     * last read failed.
     */
    private static String cordovaJs;

    public static String getCordovaJsAssetsPath() {
        return "www/cordova.js";
    }

    public static InputStream getCordovaJsInputStream(Context context) throws IOException {
        return context.getAssets().open(getCordovaJsAssetsPath());
    }

    /**
     * 将cordova.js与传入的JSSDK流拼接后返回
     */
    @Deprecated
    public static WebResourceResponse injectToJsSdk(Context context, InputStream inputStream) throws IOException {
        // The response streams cordova.js to its end first and then the SDK stream, so the bridge
        // is defined before the SDK code runs; closing the response closes both streams.
        InputStream cordovaInputStram;
        cordovaInputStram = getCordovaJsInputStream(context);
        if (cordovaInputStram == null || inputStream == null) return null;

        InputStream sequenceInputStream = new SequenceInputStream(cordovaInputStram, inputStream);
        return new WebResourceResponse("application/x-javascript", "UTF-8", sequenceInputStream);
    }

    public static WebResourceResponse injectToCordovaJs(Context context) throws IOException {
        InputStream inputStream;
        inputStream = getCordovaJsInputStream(context);
        if (inputStream == null) return null;
        return new WebResourceResponse("application/x-javascript", "UTF-8", inputStream);
    }

    /**
     * 从Asset文件中读取cordova.js文件内容字符串
     */
    public static String getCordovaJsString(Context context) {
        // Only an empty cache triggers a read, so an earlier failure that returned "" is retried
        // on the next call.
        if (TextUtils.isEmpty(cordovaJs)) {
            cordovaJs = getCordovaJsStringFormStream(context);
        }
        return cordovaJs;
    }

    public static String getCordovaJsStringFormStream(Context context) {
        InputStream inputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            inputStream = getCordovaJsInputStream(context);
            // 创建一个Buffer字符串
            byteArrayOutputStream = new ByteArrayOutputStream();
            // 每次读取的字符串长度，小于等于0时代表全部读取完毕
            int len;
            // 使用一个字节数组作为缓冲区
            byte[] buffer = new byte[1024];
            // 开始读取数据
            while ((len = inputStream.read(buffer)) > 0) {
                // 根据读取的长度进行拼接
                byteArrayOutputStream.write(buffer, 0, len);

            }
            byteArrayOutputStream.flush();
            // toString() decodes the collected bytes with the platform default charset.
            return byteArrayOutputStream.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only when opening or reading throws; returning the empty string leaves the cache
        // unset for getCordovaJsString.
        return "";
    }

    /**
     * 判断是否为ZZC JSSDK
     */
    private static boolean isZZCJsSdk(String url) {
        // Matches any URL containing "zzc-" followed later by a dotted version number and ".js",
        // e.g. "/zzc-jssdk-1.2.3.js?v=1".
        return url.matches(".*zzc-.*\\d+(\\.\\d+)*\\.js.*");
    }

    /**
     * 判断URL是否为zzc-cordova.js
     */
    private static boolean isZZCzCordovaJs(String url) {
        // Matches CORDOVA_JS_URL and any URL with "zzc-cordova.js" anywhere in it, including
        // inside a query string.
        return url.matches(".*zzc-cordova\\.js.*");
    }

    public static boolean canInjectToCordovaJs(Context context, String url) {
        // The context argument is not consulted.
        return isZZCzCordovaJs(url);
    }

    @Deprecated
    public static boolean canInjectToJsSdk(Context context, String url) {
        // Always false, so request handling that checks this never selects injectToJsSdk.
        return false;
    }

    public static void loadJavascript(final WebView webView, final String... javascript) {
        if (webView == null) return;
        final String js = buildJavascriptForLoadUrl(javascript);
        if (TextUtils.isEmpty(js)) return;
        // loadUrl must run on the main thread, so off-thread calls are posted through the
        // Activity; if the WebView's context is not an Activity, the script is not run.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // UI线程
            webView.loadUrl(js);
        } else {
            // 非UI线程
            if (webView.getContext() instanceof Activity) {
                ((Activity) webView.getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl(js);
                    }
                });
            }
        }
    }

    public static String buildJavascriptForLoadUrl(String... javascript) {
        // Null or empty input yields null, which loadJavascript treats as nothing to run.
        if (javascript == null || javascript.length == 0) return null;
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("javascript:");

        for (int i = 0; i < javascript.length; i++) {
            stringBuffer.append(javascript[i]);

            // Pieces are joined with " && ", e.g. ("a()", "b()") gives "javascript:a() && b()", so
            // a later piece runs only if the earlier ones evaluate truthy.
            if (i < javascript.length - 1) {
                stringBuffer.append(" && ");
            }
        }

        return stringBuffer.toString();
    }
}
