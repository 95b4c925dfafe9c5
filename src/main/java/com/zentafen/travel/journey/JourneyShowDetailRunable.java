/*
 * Fetches the detail of one trip, given its list entry, and passes the trip_info JSON to
 * OnGetJourneyDetailListListener. The constructor builds the URL from a base URL plus the trip ID,
 * adding append and sync parameters when isOffline is true. run() sends an asynchronous GET with
 * user agent, JSON content type and WebView cookie. A 200 response reports the trip_info text
 * along with the entry's last time, a region ID and the returned trip ID. onGetResponseCount marks
 * each finished attempt, and a listener must be set before run().
 */
package com.zentafen.travel.journey;

import android.text.TextUtils;
import android.webkit.CookieManager;

import com.dralabex.module.common.network.UrlConstants;
import com.dralabex.module.common.network.okhttp.OkHttp3Utils;
import com.zentafen.travel.journey.beanData.JourneyIDBean;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取到行程ID，获取行程详情
 */

public class JourneyShowDetailRunable implements Runnable {
    /**
     * The list entry's last time, captured as a string so it can be passed back unchanged and
     * compared with stored rows.
     */
    private String lastTime;
    private OnGetJourneyDetailListListener getJourneyDetailListListener;
    private JourneyIDBean.DataBean.ListBean mListBean;
    private boolean mLastTag;
    private String url;


    JourneyShowDetailRunable(String antUrl, JourneyIDBean.DataBean.ListBean listBean, boolean isOffline,boolean lastTag) {
        mListBean = listBean;
        mLastTag = lastTag;
        lastTime = String.valueOf(listBean.getLast_time());
        // Offline mode asks the server to append extra trip and city data and tags the sync as
        // coming from android.
        if (isOffline) {
            this.url = antUrl + "&trip_id=" + listBean.getTrip_id() + "&need_append=1&need_append_city=1&sync_type=android";
        } else {
            this.url = antUrl + "&trip_id=" + listBean.getTrip_id();
        }
    }

    @Override
    public void run() {
        String cookie = CookieManager.getInstance().getCookie(".tripservice.example");
        Request.Builder builder = new Request.Builder();
        Request request = builder.addHeader("user-agent", UrlConstants.Config.USER_AGENT)
                .addHeader("content-type", "application/json")
                .addHeader("Cookie", TextUtils.isEmpty(cookie) ? "" : cookie)
                .url(url)
                .build();
        OkHttp3Utils.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure only counts the attempt; onGetFail is not called on this
                // path.
                getJourneyDetailListListener.onGetResponseCount();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String responseContent = response.body().string();
                if (!TextUtils.isEmpty(responseContent)) {
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(responseContent);
                        // getInt, getJSONObject, getString and getBoolean throw JSONException when
                        // a key is missing or has the wrong type, which goes to onGetFail.
                        int status = jsonObject.getInt("status");
                        if (status == 200) {
                            jsonObject = jsonObject.getJSONObject("data").getJSONObject("trip_info");
                            int startRegionID = jsonObject.getInt("start_region");
                            String respTripID = jsonObject.getString("trip_id");
                            boolean isDemo = jsonObject.getBoolean("is_demo");
                            String tripInfoContent = jsonObject.toString();
                            // Demo trips keep the region ID from the requested list entry, while
                            // other trips use the server's start_region. For example, is_demo true
                            // with entry region "12" reports "12" whatever start_region says.
                            getJourneyDetailListListener.onGetDetailListSuccess(tripInfoContent,lastTime,isDemo?mListBean.getRegionID():String.valueOf(startRegionID),respTripID);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        getJourneyDetailListListener.onGetFail(e);
                    }
                    // Runs after both success and JSON failure, but not when the body is empty.
                    getJourneyDetailListListener.onGetResponseCount();
                }
            }
        });
    }

    public void setOnGetDetailListListener(OnGetJourneyDetailListListener getDetailListListener) {
        this.getJourneyDetailListListener = getDetailListListener;
    }

    public interface OnGetJourneyDetailListListener {
        void onGetDetailListSuccess(String tripInfo,String lastTime,String regionID,String tripID);
        void onGetResponseCount();
        void onGetFail(Exception e);
    }
}
