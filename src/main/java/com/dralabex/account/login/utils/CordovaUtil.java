/*
 * Supplies the Cordova bridge script from the app's assets and builds "javascript:" strings for a
 * WebView to run against page objects. The script text is read once and cached in a static field.
 * getCordovaJsInputStream serves that cache and falls back to opening the asset directly when the
 * read failed. The string builders pass message types, topics and parameters through
 * escapeJsString so they stay inside quoted literals. Data arguments and global-call parameters
 * are spliced in raw and must already be valid JavaScript.
 */
package com.dralabex.account.login.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.dralabex.module.common.log.LogUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CordovaUtil {
    private static final String TAG = "CordovaUtil";
    /**
     * Cached script text; it stays null after a failed read, so the next call tries again.
     */
    private static String sCordovaJs;

    public static InputStream getCordovaJsInputStream(Context context) throws IOException {
        String cordovaJs = getCordovaJsString(context);
        // Empty means the read below failed or the asset is empty; opening the asset again here
        // lets an IOException reach the caller instead of being swallowed.
        if (TextUtils.isEmpty(cordovaJs)){
            AssetManager asset = context.getAssets();
            return asset.open(getCordovaJsAssetsPath());
        }
        return new ByteArrayInputStream(cordovaJs.getBytes("UTF-8"));
    }
    public static String getCordovaJsString( Context context) {
        // Not synchronized, so concurrent first calls may each read the asset, and the last write
        // is kept.
        if (TextUtils.isEmpty(sCordovaJs)) {

            InputStream in = null;
            ByteArrayOutputStream output = null;

            try {
                AssetManager asset = context.getAssets();
                in = asset.open(getCordovaJsAssetsPath());
                output = new ByteArrayOutputStream();
                byte[] b = new byte[1024];
                int len = 0;
                // Stops at end of stream. Bytes are decoded only after all chunks are collected,
                // so multi-byte UTF-8 characters split across 1024-byte reads still decode
                // correctly.
                while ((len = in.read(b)) > 0) {
                    output.write(b, 0, len);
                }

                output.flush();
                sCordovaJs = output.toString("UTF-8");
            } catch (IOException e) {
                // The failure is only logged; the method then returns the previous cache value,
                // which is null on the first attempt.
                LogUtils.v(TAG, e.getMessage());
            } finally {

                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        throw new RuntimeException("关闭失败");
                    }
                }
                if (output != null) {
                    try {
                        output.close();
                    } catch (IOException e) {
                        throw new RuntimeException("关闭失败");
                    }
                }
            }
        }

        return sCordovaJs;
    }

    private static String callJsFuc(String jsApi, String api, String msgType,
                                    String data, boolean isAPP) {
        // Produces, for example, javascript:window.zzc && window.zzc.trigger('app:TYPE' ,DATA);
        // and with empty data closes as trigger('app:TYPE');. The leading guard keeps the call
        // from throwing when the page lacks the object.
        return "javascript:window." + jsApi + " && window." + jsApi + "."
                + api + (isAPP ? "('app:" : "('") + escapeJsString(msgType)
                + (TextUtils.isEmpty(data) ? "'" : "' ,") + data + ");";
    }

    private static String escapeJsString(Object value) {
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '\\':
                    sb.append("\\\\");
                    break;
                case '\'':
                    sb.append("\\'");
                    break;
                case '"':
                    sb.append("\\\"");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                default:
                    if (c < 0x20 || c == 0x2028 || c == 0x2029 || c == '%' || c == '<' || c == '>') {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
            }
        }
        return sb.toString();
    }

    public static String callExecJsApi(String api, String msgType,
                                       String data) {
        // Unlike callJsFuc, empty data passes {} as the second argument, giving ('TYPE',{}).
        return "javascript:window." + api + " && window." + api + "('" + escapeJsString(msgType)
                + (TextUtils.isEmpty(data) ? "',{}" : "' ,") + data + ");";
    }

    public static String callExecJsApi(String api) {
        // Calls the global EXEC_JS_API function with api as the escaped message type and an empty
        // object as data.
        return callExecJsApi("EXEC_JS_API", api, "");
    }
    public static String callJsFuc(String data) {
        // The single argument becomes the escaped message type and the data is empty, so the call
        // is trigger('app:DATA').
        return callJsFuc("zzc", "trigger", data, "", true);
    }

    /**
     * 调用javascript的全局变量或实例变量
     */
    public static String callGlobaljsFuc(String funcName, String[] params) {
        StringBuilder temp;
        if (params != null) {
            temp = new StringBuilder(params.length);
            for (int i = 0; i < params.length; i++) {
                // Joins params with commas and no quoting, so {"1","'x'"} gives window.f(1,'x');
                // each element must already be a JavaScript expression.
                temp.append(params[i]).append((i == params.length - 1) ? "" : ",");
            }
            return ("javascript:window." + funcName + "(" + temp + ")");
        } else {
            return ("javascript:window." + funcName + "()");
        }
    }

    public static String callJsFuc(String data, String msgType) {
        // The first argument becomes the escaped message type and msgType is passed as the raw
        // data argument, the reverse of what the parameter names suggest.
        return callJsFuc("zzc", "trigger", data, msgType, true);
    }

    public static String callJsFuc(String data, String msgType, boolean isApp) {
        return callJsFuc("zzc", "trigger", data, msgType, isApp);
    }
    /**
     * Both values are escaped; messge goes through String.valueOf first, so an object is sent as
     * its toString text.
     */
    public static <T> String chatSendMessge(String topic, T messge) {
        return "javascript:window.GroupChat && window.GroupChat.sendMessage('"
                + escapeJsString(topic) + "','" + escapeJsString(messge) + "')";
    }
    public static String chatExec(String method) {
        // method is inserted raw as a property name, so it must be a valid identifier.
        return "javascript:window.GroupChat && window.GroupChat." + method
                + "()";
    }

    public static String chatExec(String method, String param) {
        return "javascript:window.GroupChat && window.GroupChat." + method
                + "('" + escapeJsString(param) + "')";
    }
    public static String getCordovaJsAssetsPath() {
        return "www/cordova.js";
    }

    public static String setStatusBarState() {
        // The fixed offsets 40 and 100 are sent as strings, and the success callback logs the
        // response to the console.
        return "javascript:window.zzcjsbridge && window.zzcjsbridge.base_SetStatusBarState({startOffset:\"" + 40 + "\",endOffset:\"" + 100 + "\",success:function(response){console.log(response)}});";
    }
}
