/*
 * Sends the user-entered code to the CHECK_RED_CODE endpoint and turns the answer into the
 * travel-restriction flags. run builds a form POST carrying the code and the stored cookie, then
 * enqueues it, so the reply is handled on an OkHttp worker thread. A reply with code 0 stores both
 * travel_restrict flags as true and reports success. Any other code shows the server's message and
 * reports failure. Toasts and the ShowResctrictEvent go to the UI thread, while the listener is
 * called on the worker thread.
 */
package com.lorbezo.maps.restrictedArea;

import android.text.TextUtils;
import android.webkit.CookieManager;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lorbezo.maps.MwmApplication;
import com.lorbezo.maps.R;
import com.lorbezo.maps.settings.ShowResctrictEvent;
import com.lorbezo.util.Constants;
import com.dralabex.module.common.log.LogUtils;
import com.dralabex.module.common.network.UrlConstants;
import com.dralabex.module.common.network.okhttp.OkHttp3Utils;
import com.dralabex.module.common.sharepreference.AppSp;
import com.dralabex.module.common.system.ToastUtil;
import com.dralabex.module.common.thread.UiThread;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class IdentifyCodeTask implements Runnable {

    private String mUrl = Constants.CHECK_RED_CODE;
    private final String mHintCode;

    /**
     * Must be set before run(). Every branch calls it without a null check, on the network thread.
     */
    private ValidationListener mValidationListener;

    /**
     * 计算用户红灯区
     *
     * @param hintCode 用户输入的红灯区暗号
     */
    public IdentifyCodeTask(String hintCode) {
        mHintCode = hintCode;
    }

    @Override
    public void run() {

        CookieManager instance = CookieManager.getInstance();
        // An empty or null cookie from the WebView cookie store is sent as an empty Cookie header.
        String cookie = instance.getCookie(".service.example");

        RequestBody requestBody = new FormBody.Builder()
                .add("code", mHintCode)
                .build();

        Request request = new Request.Builder()
                .addHeader("user-agent", UrlConstants.Config.USER_AGENT)
                .addHeader("content-type", "application/json")
                .addHeader("Cookie", TextUtils.isEmpty(cookie) ? "" : cookie)
                .post(requestBody)
                .url(mUrl)
                .build();

        // enqueue returns at once, so callers learn the outcome only through the listener and the
        // event.
        OkHttp3Utils.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The toast is posted to the main thread; onFail below runs on the worker thread
                // and may fire before the toast shows.
                UiThread.run(() -> ToastUtil.makeText(MwmApplication.get()
                        , MwmApplication.get().getResources().getString(R.string.toast_bad_network)
                        , Toast.LENGTH_SHORT).show());
                mValidationListener.onFail();
                LogUtils.wtf("用户红灯区暗号接口", e.getMessage());

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Any HTTP status reaches the parser; only the JSON body decides the result.
                String string = response.body().string();

                LogUtils.i("IdentifyCodeTask", string);

                IdentifyBean identifyBean;
                Gson gson = new Gson();
                try {
                    // Gson returns null for an empty body and throws JsonSyntaxException for
                    // malformed text.
                    identifyBean = gson.fromJson(string, IdentifyBean.class);
                } catch (JsonSyntaxException e) {
                    identifyBean = null;
                    e.printStackTrace();
                }

                // An empty or malformed response ends here with a failure callback, but no toast
                // and no event.
                if (identifyBean == null) {
                    mValidationListener.onFail();
                    return;
                }

                ShowResctrictEvent event;
                // Code 0 is the only accepted value; both flags are saved before success is
                // reported.
                if (identifyBean.getCode() == 0) {
                    event = new ShowResctrictEvent(true);
                    AppSp.putBoolean("travel_restrict_show", true);
                    AppSp.putBoolean("travel_restrict", true);
                    mValidationListener.onSuccess();
                } else {
                    // Copied to a local so the lambda captures a fixed value; the toast shows the
                    // server's own text.
                    String message = identifyBean.getMessage();
                    UiThread.run(() -> ToastUtil.makeText(MwmApplication.get()
                            , message, Toast.LENGTH_SHORT).show());
                    event = new ShowResctrictEvent(false);
                    mValidationListener.onFail();
                }
                // The event carries true after code 0 and false otherwise, and reaches subscribers
                // on the UI thread.
                UiThread.run(() -> EventBus.getDefault()
                        .post(event));
            }
        });

    }

    public void setValidationListener(ValidationListener validationListener) {
        mValidationListener = validationListener;
    }

    public interface ValidationListener {
        void onSuccess();

        void onFail();
    }
}
