/*
 * Receives the security page's JSON result from JavaScript and turns it into an IActivityCallback
 * call: success with a session map, or failure.
 */
package com.dralabex.account.login.security;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.dralabex.module.common.thread.IOThread;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SecurityJSInterface {
    /**
     * May be null; results are then ignored.
     */
    private final IActivityCallback mCallBack;

    public SecurityJSInterface(IActivityCallback listener) {
        this.mCallBack = listener;
    }

    /**
     * Parsing and the callback run in the task posted to the main thread, not directly in the
     * JavaScript call.
     */
    @JavascriptInterface
    public void securityResult(String jsonResult) {
        // Bridge methods run on a WebView background thread, so the work is posted to the main
        // looper, where the callback can dismiss dialogs.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mCallBack != null) {
                try {
                    JSONObject result = new JSONObject(jsonResult);
                    int code = result.getInt("code");
                    // For {"code":0,"data":{"csessionid":"s1"}} the callback gets VERIFY_SUCC with
                    // {sessionID=s1}. An empty csessionid gives an empty map, and any other code
                    // gives VERIFY_FAILED with null.
                    if (code == 0) {//安全验证成功
                        String sessionId = "";
                        JSONObject data = result.getJSONObject("data");
                        if (data != null) {
                            sessionId = data.getString("csessionid");
                        }
                        Map<String, String> securityInfo = new HashMap<>();
                        if (!TextUtils.isEmpty(sessionId)) {
                            securityInfo.put("sessionID", sessionId);
                        }

                        mCallBack.onResult(IActivityCallback.VERIFY_SUCC, securityInfo);
                    } else {
                        mCallBack.onResult(IActivityCallback.VERIFY_FAILED, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mCallBack.onResult(IActivityCallback.VERIFY_FAILED, null);
                }
            }
        });
    }
}
