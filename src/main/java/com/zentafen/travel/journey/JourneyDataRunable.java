/*
 * Fetches the journey ID list in the background with an asynchronous OkHttp GET and reports it
 * through OnGetJourneyDataListListener. The request carries the user agent, a JSON content type
 * and the WebView cookie. A shared-preferences flag tracks whether a sync has ever succeeded.
 * Until it is set, a run that is not an upgrade adds is_first_sync=1 to the URL, and the first
 * valid response sets the flag. A listener must be set before run(), because every callback calls
 * it directly.
 */
package com.zentafen.travel.journey;

import android.text.TextUtils;
import android.webkit.CookieManager;

import com.google.gson.Gson;
import com.lorbezo.util.Constants;
import com.dralabex.module.common.network.UrlConstants;
import com.dralabex.module.common.network.okhttp.OkHttp3Utils;
import com.dralabex.module.common.sharepreference.AppSp;
import com.zentafen.travel.journey.beanData.JourneyIDBean;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 线程获取数据
 */

public class JourneyDataRunable implements Runnable {
    private final boolean mIsLevelUp;
    private final String firstSyncContent;
    private final boolean isFirstSync;
    private String url;


    /**
     * 构造器
     *
     * @param isLevelUp 是否是升级过来
     */
    public JourneyDataRunable(boolean isLevelUp) {
        this.mIsLevelUp = isLevelUp;
        // An empty stored value means no earlier sync has succeeded.
        firstSyncContent = AppSp.getString("is_first_sync_journey", "");
        isFirstSync = TextUtils.isEmpty(firstSyncContent);
        // The URL is fixed at construction, so the flag state at creation time decides the
        // parameter even if a later run sets it. The upgrade path never sends the first-sync
        // parameter.
        if (isFirstSync && !mIsLevelUp) {
            this.url = Constants.JOURNEY_ID_URL+"&is_first_sync=1";
        } else {
            this.url = Constants.JOURNEY_ID_URL;
        }
    }

    private OnGetJourneyDataListListener getJourneyDataListListener;

    @Override
    public void run() {
        // The cookie comes from the WebView cookie store; when none is stored, an empty Cookie
        // header is sent.
        String cookie = CookieManager.getInstance().getCookie(".tripservice.example");
        Request.Builder builder = new Request.Builder();
        Request request = builder.addHeader("user-agent", UrlConstants.Config.USER_AGENT)
                .addHeader("content-type", "application/json")
                .addHeader("Cookie", TextUtils.isEmpty(cookie) ? "" : cookie)
                .url(url)
                .build();
        // enqueue returns at once, so run() finishes before any callback, and the callbacks run on
        // an OkHttp thread.
        OkHttp3Utils.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Transport failures such as no network or a timeout go to onGetFail.
                getJourneyDataListListener.onGetFail(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseContent = response.body().string();
                // An empty body produces no callback at all, so the listener hears neither success
                // nor failure.
                if (!TextUtils.isEmpty(responseContent)) {
                    Gson gson = new Gson();
                    try {
                        JourneyIDBean journeyBean = gson.fromJson(responseContent, JourneyIDBean.class);
                        int status = journeyBean.getStatus();
                        JourneyIDBean.DataBean data = journeyBean.getData();
                        // A non-200 status or a missing data object is also dropped without a
                        // callback.
                        if (status == 200 && data != null) {
                            if (isFirstSync && !mIsLevelUp) {
                                // The flag is written only after a valid response, so a failed
                                // first attempt retries with is_first_sync=1 on the next run
                                // created afterwards.
                                AppSp.putString("is_first_sync_journey", "is_first_sync_journey");
                            }
                            List<JourneyIDBean.DataBean.ListBean> list = data.getList();
                            String replaceUrl = data.getReplace_url();
                            getJourneyDataListListener.onGetDataListSuccess(list,replaceUrl);
                        }
                    } catch (Exception e) {
                       // Gson parse errors, and any exception thrown inside onGetDataListSuccess
                       // itself, are both reported here.
                       getJourneyDataListListener.onGetFail(e);
                    }
                }
            }
        });
    }

    public void setOnGetDataListListener(OnGetJourneyDataListListener getDataListListener){
        this.getJourneyDataListListener = getDataListListener;
    }

    public interface OnGetJourneyDataListListener {
        void onGetDataListSuccess(List<JourneyIDBean.DataBean.ListBean> tripIDList,String replaceUrl);
        void onGetFail(Exception e);
    }
}
