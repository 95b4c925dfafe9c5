/*
 * Asks a server whether a newer app version exists and, when one is offered, shows
 * AppUpdateDialog, whose download button opens the app store. checkUpdate stores the options and
 * starts a background thread that POSTs a form with OkHttp. The reply body is handed to the main
 * thread, where handleResult parses the JSON, keeps the version, link, notes and size in fields
 * and builds the dialog. Every outcome reaches the listener on the main thread through
 * onCheckFinish. The context must be an Activity, since a dialog is shown with it.
 */
package com.torvalia.appupdate;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.dralabex.module.common.system.ToastUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateManager {

    public static final String TAG = "UpdateManager";
    private Context mContext;
    private UpdateOptions options;
    /**
     * Bound to the main looper; it moves results from the worker thread to the UI thread, where
     * the dialog and listener calls must run.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());
    private String version;
    private String detail;
    private String appUrl;
    private String mAppSize;

    public UpdateManager(Activity activity) {
        mContext = activity;
    }

    public void checkUpdate(UpdateOptions options, final OnCheckUpdateListener listener) {
        // Options must be stored before the request starts, because postRequest reads the app type
        // and user agent from them.
        this.options = options;
        checkUpdate(options.getUrl(), listener);
    }

    private void checkUpdate(final String url, final OnCheckUpdateListener listener) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                final String result = postRequest(url);
                // An empty or null body means the request failed or returned nothing; the listener
                // then gets (false, false) without any parsing.
                if (!TextUtils.isEmpty(result)) {
                    mMainHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            handleResult(result, listener);
                        }
                    });
                } else if (null != listener) {
                    mMainHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            listener.onCheckFinish(false, false);
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Returns the body of an HTTP 200 reply, or null for an empty URL, any other status or an
     * IOException. It runs on the worker thread because execute blocks; connect timeout is 20 s,
     * read and write 60 s.
     */
    private String postRequest(String url) {
        String result = null;
        if (!TextUtils.isEmpty(url)) {
            OkHttpClient okHttpClient;
            FormBody.Builder builder = new FormBody.Builder();
            builder.add("accept_key", "YOUR_ACCEPT_KEY");
            builder.add("app_type", Integer.toString(options.getAppType()));
            Request.Builder requestBuilder = new Request.Builder().addHeader("User-Agent", options.getUserAgent()).url(url).post(builder.build());
            OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
            httpBuilder.connectTimeout(20, TimeUnit.SECONDS);
            httpBuilder.readTimeout(60, TimeUnit.SECONDS);
            httpBuilder.writeTimeout(60, TimeUnit.SECONDS);
            okHttpClient = httpBuilder.build();
            try {
                Response response = okHttpClient.newCall(requestBuilder.build()).execute();
                if (response.code() == 200) {
                    result = response.body().string();
                } else {
                    Log.d(TAG, "服务器连接失败:" + response.code());
                    // Only the non-200 response is closed here; on 200, body().string() reads the
                    // body and closes it.
                    response.close();
                }
            } catch (IOException e) {
                Log.e(TAG, "网络连接异常");
            }
        }
        return result;
    }

    /**
     * Maps the reply to listener arguments: status 200 with data.rule above 0 gives (true, true)
     * after the dialog is shown; rule 0 or less gives (true, false); any other status gives
     * (false, false); JSON that fails to parse gives (true, false), since the network itself
     * worked.
     */
    private void handleResult(String result, OnCheckUpdateListener listener) {
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject jsonObj = new JSONObject(result);
                if (jsonObj.optInt("status") == 200) {
                    JSONObject dataObj = jsonObj.optJSONObject("data");
                    boolean isUpdate = false;
                    if (dataObj.optInt("rule") > 0) {
                        isUpdate = true;
                        version = dataObj.optString("app_version");
                        appUrl = dataObj.optString("app_link");
                        detail = dataObj.optString("app_remark");
                        mAppSize = dataObj.optString("space");
                        showUpdateDialog(detail);
                        if (null != listener) {
                            listener.onCheckFinish(true, isUpdate);
                        }
                    } else if (null != listener) {
                        listener.onCheckFinish(true, isUpdate);
                    }

                } else if (null != listener) {
                    listener.onCheckFinish(false, false);
                }
            } catch (JSONException e) {
                if (null != listener) {
                    listener.onCheckFinish(true, false);
                }
            }
        } else if (null != listener) {
            listener.onCheckFinish(false, false);
        }
    }

    private final boolean isForce=false;

    private void showUpdateDialog(String detail) {
        AppUpdateDialog dialog = new AppUpdateDialog(mContext);
        dialog.setDetailText(detail);
        // The version string resource is used as a format string, with the version from the reply
        // inserted by String.format.
        dialog.setVersion(String.format(mContext.getResources().getString(R.string.version), version));
        dialog.setAppSize(mAppSize);
        dialog.setDownloadClickListener(new AppUpdateDialog.DownloadClickListener() {
            @Override
            public void onDownloadClick() {
                openAppMarket();
            }
        });
        dialog.show();
    }

    private void openAppMarket() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Opens the store page for this app's own package name.
            intent.setData(Uri.parse("market://details?id=" + mContext.getPackageName()));
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.show(mContext, mContext.getString(R.string.not_install_market), Toast.LENGTH_SHORT);
            e.printStackTrace();
        }
    }

    public interface OnCheckUpdateListener {

        /**
         * 更新监测完毕
         *
         * @param isNetworkOK 是否网络正常
         * @param isUpdate    是否需要更新
         */
        public void onCheckFinish(boolean isNetworkOK, boolean isUpdate);
    }
}
