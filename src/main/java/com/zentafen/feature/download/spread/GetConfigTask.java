/*
 * Downloads the promotion config used by SpreadDialog and caches its "data" object as
 * spreadConfig/config.json under the app's files directory. startGetConfig posts the task to
 * IOThread, and run builds a GET request and enqueues it on the shared OkHttp client, so the
 * response is handled on an OkHttp callback thread, not the IO thread. The cache is written when
 * the file is absent, and rewritten when the server's "version" differs from the local one or the
 * local copy cannot be parsed. SpreadDialog.showDialog reads the same path.
 */
package com.zentafen.feature.download.spread;

import com.lorbezo.maps.MwmApplication;
import com.dralabex.module.common.log.LogUtils;
import com.dralabex.module.common.network.UrlConstants;
import com.dralabex.module.common.network.okhttp.OkHttp3Utils;
import com.dralabex.module.common.thread.IOThread;
import com.zentafen.util.FileUtils.FileUtils;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class GetConfigTask implements Runnable {

    private static final String TAG = "GetConfigTask";

    private static final String url = UrlConstants.appendToMapApi("tantuapi/api_download_push_area");

    @Override
    public void run() {
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        OkHttp3Utils.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.wtf(TAG, "获取运营国家数据失败: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The HTTP status is not checked; a body that is not JSON falls through to the
                // JSONException branch below and is only logged.
                String result = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    boolean status = jsonObject.getBoolean("status");
                    // Both code 0 and status true are required; any other combination leaves the
                    // cached file untouched.
                    if (code == 0 && status) {
                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        String newVersion = dataObject.getString("version");
                        // This path must stay identical to the one SpreadDialog.showDialog reads,
                        // or the dialog will never find its config.
                        String filePathStr = MwmApplication.get().getFilesDir().getAbsolutePath() + File.separator + "spreadConfig" + File.separator + "config.json";
                        File file = new File(filePathStr);
                        if (!file.exists()) {
                            file.getParentFile().mkdirs();
                            // The whole data object is stored, including its "version", so later
                            // runs can compare against it.
                            FileUtils.writeTextFile(file, new String[]{dataObject.toString()}, false);
                            LogUtils.w(TAG, "save new version");
                        } else {
                            String readString = FileUtils.readString(file);
                            // oldVersion stays null when the local JSON is unreadable or has no
                            // version, and newVersion.equals(null) is false, so the file is
                            // replaced; for example, local "3" and server "4" rewrite it, while
                            // "4" and "4" keep it.
                            String oldVersion = null;
                            try {
                                JSONObject oldJSonObject = new JSONObject(readString);
                                oldVersion = oldJSonObject.getString("version");
                            } catch (JSONException e) {
                                LogUtils.w(TAG, "local config unreadable, replacing it: " + e.getMessage());
                            }
                            if (!newVersion.equals(oldVersion)) {
                                //版本不相同 则写入
                                if (file.delete()) {
                                    LogUtils.w(TAG, "checking config, delete local config , save new version");
                                    FileUtils.writeTextFile(file, new String[]{dataObject.toString()}, false);
                                }
                            }
                        }
                    } else {
                        LogUtils.wtf(TAG, "获取运营国家数据失败: " + code);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    LogUtils.wtf(TAG, "获取运营国家数据失败: " + e.getMessage());
                }
            }
        });
    }

    /**
     * Entry point for callers; the network call itself is asynchronous, so this returns before any
     * config is saved.
     */
    public void startGetConfig() {
        IOThread.post(this);
    }
}
