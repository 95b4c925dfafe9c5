/*
 * Deletes one trip on the server and then locally. run() builds a form POST to the delete endpoint
 * with the trip id, attaches the web cookies for the rental domain, enqueues it on the shared
 * OkHttp client and returns at once. In the response callback, a JSON status of 200 removes the
 * trip from the local journey table. It also clears the stored last trip id when that id matches.
 * Failures and other statuses are only logged, and the caller receives no result.
 */
package com.zentafen.travel.journey.deleteJourney;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;

import com.lorbezo.maps.MwmApplication;
import com.lorbezo.util.Constants;
import com.dralabex.map.webview.plugin.JourneySharePreferenceUtils;
import com.dralabex.module.common.calendar.TimeExchangeUtil;
import com.dralabex.module.common.network.UrlConstants;
import com.dralabex.module.common.network.okhttp.OkHttp3Utils;
import com.zentafen.DatabaseUtils.searchHistory.JourneyTblHelper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 删除行程
 */
public class DeleteJourneyRunable implements Runnable {
    private MediaType form = MediaType.parse("application/x-www-form-urlencoded");
    /**
     * Read once when the object is created, from the delete-journey constant.
     */
    private String url = Constants.URL_DELETE_JOURNEY;
    private final String tripID;//行程ID

    public DeleteJourneyRunable(String trip_id) {
        this.tripID = trip_id;
    }

    @Override
    public void run() {
        // The value sent for the trip is this timestamp from TimeExchangeUtil.
        long newTime = TimeExchangeUtil.getNanaoTime();
        //请求Body
        FormBody formBody = new FormBody.Builder()
                .add("trip_id[" + tripID + "]", String.valueOf(newTime)).build();

        // Session cookies come from the WebView cookie store. A missing cookie becomes an empty
        // header value.
        String CookieStr = CookieManager.getInstance().getCookie(".rental.example");

        //发送请求的 Request对象
        Request request = new Request.Builder()
                .addHeader("user-agent", UrlConstants.Config.USER_AGENT)
                .addHeader("content-type", "application/x-www-form-urlencoded")
                .addHeader("Cookie", TextUtils.isEmpty(CookieStr) ? "" : CookieStr)
                .url(url)
                .post(formBody).build();

        Log.i("HPYTAG", "formBody: " + formBody.toString() +
                "\n\nUSER_AGENT: " + UrlConstants.Config.USER_AGENT);

        //发送请求
        OkHttpClient okHttpClient = OkHttp3Utils.getClient();
        Call call = okHttpClient.newCall(request);
        // enqueue runs the request and both callbacks on OkHttp's threads, so the database and
        // preference updates below happen off the main thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure leaves the local trip untouched.
                Log.e("HPYTAG", "onFailure: ", e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                //读取响应的 JSON 字符串
                String response_string = response.body().string();
                Log.i("HPYTAG", "onResponse: " + response_string);
                if (!TextUtils.isEmpty(response_string)) {
                    try {
                        JSONObject jo = new JSONObject(response_string);
                        // Any other status leaves the local data as it is. A missing status key
                        // throws JSONException, which is caught below.
                        if (jo.getInt("status") == 200) {
                            //行程删除成功
                            //删除数据库的数据
                            JourneyTblHelper.INSTANCE.deleteByTripID(tripID);
                            //判断是否为本沙盒最后一次记录进入的行程ID
                            String trip_id = (String) JourneySharePreferenceUtils.getInstance()
                                   .getSPValue(
                                           MwmApplication.get(),
                                           "key_last_trip_id",
                                           "");
                            // The stored default is "", so an empty value means no last trip was
                            // recorded. The value is cleared only when it names the deleted trip.
                            if (trip_id.length() > 0 && trip_id.equals(tripID) ){
                                // 清空 记录的  Last Id
                                JourneySharePreferenceUtils.getInstance()
                                       .commitValue(
                                               MwmApplication.get(),
                                               "key_last_trip_id", "");
                            }
                        }
                    } catch (JSONException e) {
                        // Malformed JSON is printed and otherwise ignored, leaving local data
                        // unchanged.
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
