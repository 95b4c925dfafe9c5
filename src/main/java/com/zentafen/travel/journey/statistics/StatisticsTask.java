/*
 * Uploads a batch of saved event lines to the statistics URL on OkHttp's background queue. If the
 * server confirms the upload, it asks StatisticsUtils to trim exactly those bytes from the event
 * file. The same mContent array is both sent and matched against the file's start, so the caller
 * must pass bytes read from that file unchanged.
 */
package com.zentafen.travel.journey.statistics;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;

import com.lorbezo.util.Constants;
import com.dralabex.module.common.network.UrlConstants;
import com.dralabex.module.common.network.okhttp.OkHttp3Utils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runnable that POSTs the given bytes to the user statistics URL. Only a JSON reply with status
 * 200 drops those events from the local event file, so failed uploads leave them on disk.
 */
public class StatisticsTask implements Runnable {
    private static final String TAG = "StatisticsTask";


    private final byte[] mContent;
    private final MediaType mMediaType;


    public StatisticsTask(byte[] content) {
        mContent = content;
        // Labels the body as UTF-8 text/html; the bytes themselves are sent as given, whatever
        // their encoding.
        mMediaType = MediaType.parse("text/html;charset=utf-8");
    }

    @Override
    public void run() {
        String cookie = CookieManager.getInstance().getCookie(".mapapp.example");
        RequestBody body = RequestBody.create(mMediaType, mContent);
        // getCookie returns null when the store has nothing for that domain; the Cookie header is
        // then sent empty rather than left off.
        Request request = new Request.Builder()
                .addHeader("user-agent", UrlConstants.Config.USER_AGENT)
                .addHeader("Cookie", TextUtils.isEmpty(cookie) ? "" : cookie)
                .url(Constants.URL_USER_STATISTICS).post(body).build();

        // enqueue returns at once and both callbacks run later on an OkHttp worker thread, so
        // run() neither waits for nor reports the outcome.
        OkHttp3Utils.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure only prints the trace; the events stay on disk for a later
                // upload.
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads and closes the whole body. A reply that is not JSON or has no int
                // status ends in the catch, and any status other than 200 is ignored; in both
                // cases the events are kept.
                String string = response.body().string();

                try {
                    JSONObject jsonObject = new JSONObject(string);
                    if (jsonObject.getInt("status") == 200) {
                        // removeFile trims only these bytes from the front of the file, so lines
                        // appended while the request was in flight survive.
                        StatisticsUtils.getInstance().removeFile(mContent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Log.i(TAG, "onResponse: " + string);
            }
        });
    }
}
