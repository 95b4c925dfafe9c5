/*
 * Singleton that sends the user's region ID and user ID to the chat last-read-time endpoint.
 * converInfo builds a small JSON object, and reportLastReadTime encrypts it with CryptAES and
 * wraps it as {"param": …}. It then posts it with OkHttp without waiting, so the call returns
 * before the request finishes. The response content is never read, and failures are only logged.
 */
package com.lorbezo.maps.navbar.chat;

import com.lorbezo.maps.MwmApplication;
import com.lorbezo.maps.location.LocationHelper;
import com.lorbezo.util.Constants;
import com.dralabex.module.common.log.LogUtils;
import com.dralabex.module.common.network.UrlConstants;
import com.dralabex.module.common.network.okhttp.OkHttp3Utils;
import com.dralabex.module.common.security.CryptAES;
import com.zentafen.DatabaseUtils.MapsmeDBUtil;
import com.zentafen.presenter.SearchSurPresenter;
import com.zentafen.util.UserManager;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportReadLastTime {
    private static final String TAG = "ReportReadLastTime";
    /**
     * The media type is parsed once in the private constructor and reused for every request body.
     */
    private final MediaType mMediaType;
    private RequestBody mRequestBody;

    private static final ReportReadLastTime ourInstance = new ReportReadLastTime();

    public static ReportReadLastTime getInstance() {
        return ourInstance;
    }

    private ReportReadLastTime() {
        mMediaType = MediaType.parse("application/json; charset=utf-8");
    }

    /** 上报当前最后读取到的时间 **/
    public void reportLastReadTime (){
        // When no position is known, converInfo returns "{}", so an encrypted empty object is
        // still sent.
        String params = CryptAES.endoceAes(converInfo());
        JSONObject mParams = new JSONObject();
        try {
            mParams.put("param", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mRequestBody = RequestBody.create(mMediaType, mParams.toString());
        Request request = new Request.Builder()
                .addHeader("Content-Type", "application/json")
                .addHeader("User-Agent", UrlConstants.Config.USER_AGENT)
                .post(mRequestBody)
                .url(Constants.CHAT_REPORT_LAST_READ_TIME)
                .build();
        // enqueue runs these callbacks on an OkHttp background thread, not on the caller's thread.
        OkHttp3Utils.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e(TAG,e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Closing the response frees its connection even though the body is never read.
                response.close();
            }
        });
    }

    public String converInfo(){
        JSONObject params = new JSONObject();
        // Both fields are added only when LocationHelper has a current position. Otherwise the
        // object stays empty.
        if (LocationHelper.get().getMyPosition() != null){
            String currentCountryName = SearchSurPresenter.getLatestCountry(MwmApplication.get());
            // The country name from SearchSurPresenter is turned into a numeric region ID and sent
            // as text. For example, an ID of 12 is put as "12".
            int latestReportCountry = MapsmeDBUtil.getRegionIDByCountryName(currentCountryName);
            String userID = UserManager.getUserID();
            try{
                params.put("region",String.valueOf(latestReportCountry));
                params.put("userid",userID);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return params.toString();
    }

}
