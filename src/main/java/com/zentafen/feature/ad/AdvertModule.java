/*
 * Fetches the configuration for a splash ("first") advert and a popup advert, caches the raw JSON
 * in AppSp, and decides whether the popup should appear. downLoadAdvert2Native sends an
 * asynchronous OkHttp GET. A response with code 1 is cached and becomes the shared advertInfo
 * field. It also resets a "first show" flag whenever an advert id changes, and passes both image
 * URLs to the first-advert listener. resolvePopAdvertInfo reads that field, or the cached JSON,
 * checks the popup's time window and repeat cycle, and reports visibility, timeout and data to the
 * popup listener. The constructor chosen decides which of the two listeners an instance serves.
 */
package com.zentafen.feature.ad;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.google.gson.Gson;
import com.lorbezo.maps.MwmApplication;
import com.lorbezo.maps.downloader.OkHttpUtil;
import com.lorbezo.util.Constants;
import com.dralabex.module.common.file.SDCardUtils;
import com.dralabex.module.common.log.LogUtils;
import com.dralabex.module.common.network.UrlConstants;
import com.dralabex.module.common.sharepreference.AppSp;
import com.zentafen.bean.AdvertInfo;
import com.zentafen.util.CookieUtil;
import com.zentafen.util.ValidateUtils;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class AdvertModule {
    /**
     * Possible values of the popup's time_type, which select the repeat cycle in
     * resolvePopAdvertInfo.
     */
    public static final String CYCLE_ADVERT_MONTH = "month";
    public static final String CYCLE_ADVERT_WEEK = "week";
    public static final String CYCLE_ADVERT_DAY = "day";
    public static final String CYCLE_ADVERT_EVEYONE = "eveyone";

    public static final long TIME_MILLIS_DAY = 24 * 60 * 60 * 1000;
    /**
     * 7 days is 604,800,000 ms, which still fits int arithmetic; the month constant needs the long
     * literal because 2,592,000,000 ms exceeds the int range.
     */
    public static final long TIME_MILLIS_WEEK = 7 * 24 * 60 * 60 * 1000;
    public static final long TIME_MILLIS_MONTH = 30L * 24 * 60 * 60 * 1000;
    public static final String TAG = "AdvertModule";
    private AdvertInfo advertInfo;
    private FirstAdvertModuleListener firstAdvertModuleListener;
    private PopAdvertModuleListener popAdvertModuleListener;
    private Context context;
    /**
     * Retries after timeouts, counted across every request from this instance.
     */
    private int mTimeoutCount = 0;

    public static final String AD_FIRST = "com.zentaFen.activity.LoadingActivity.adfirst";
    /**
     * AppSp key holding the local file path of the popup image, which PopAdvertDialog reads.
     */
    public static final String AD_POP = "com.zentaFen.activity.LoadingActivity.adpop";
    public static final String KEY_ADVERT = "com.zentaFen.Advert";

    public static final String FIRST_ADVERT_ID = "com.zentafen.feature.ad.AdvertModule.firstadvertid";
    /**
     * Set to true whenever a new advert id arrives; the popup flag is cleared again once
     * resolvePopAdvertInfo has reported to its listener.
     */
    public static final String FIRST_ADVERT_IS_FIRST = "com.zentafen.feature.ad.AdvertModule.firstAdvertShow";
    public static final String POP_ADVERT_ID = "com.zentafen.feature.ad.AdvertModule.popadvertid";
    public static final String POP_ADVERT_IS_FIRST = "com.zentafen.feature.ad.AdvertModule.popAdvertShow";


    /**
     * An instance built this way has no popup listener, so resolvePopAdvertInfo computes nothing
     * visible for it.
     */
    public AdvertModule(FirstAdvertModuleListener firstAdvertModuleListener) {
        this.firstAdvertModuleListener = firstAdvertModuleListener;
        context = getZuzuApplicationContext();
    }

    public AdvertModule(PopAdvertModuleListener popAdvertModuleListener) {
        this.popAdvertModuleListener = popAdvertModuleListener;
        context = getZuzuApplicationContext();
    }

    private Context getZuzuApplicationContext() {
        return MwmApplication.get();
    }

    public void startResolveFirstAdvert() {
        resolveFirstAdvertInfo();
    }

    public void startResolvePopAdvert() {
        resolvePopAdvertInfo();
    }

    public void downLoadAdvert2Native() {
        String query = "";
        // The size query is added only for a first-advert listener, e.g. a 1080x1920 screen gives
        // "?w=1080&h=1920".
        if (firstAdvertModuleListener != null) {
            DisplayMetrics dm;
            dm = firstAdvertModuleListener.getDisplayMetrics();
            query = "?w=" + dm.widthPixels + "&h=" + dm.heightPixels;
        }
        String url = Constants.getUrl("advert_download") + query;
        downLoadMobileAd(url);
    }

    public void onAdvertClick() {
        // Does nothing until advertInfo has been set by a successful download or by
        // resolvePopAdvertInfo.
        if (firstAdvertModuleListener != null && advertInfo != null) {
            firstAdvertModuleListener.advertOnClick(advertInfo.getRs().getFirst().getLink_url());
        }
    }

    private void downLoadMobileAd(final String url) {
        File AdFile = new File(SDCardUtils.getDralabexSDCardDir(context) + Constants.AD_PATH);
        String zuzuCookie = CookieUtil.getCookie(context);
        Request.Builder rb = new Request.Builder()
                .url(url)
                .method("GET", null)
                .addHeader("User-Agent", UrlConstants.Config.USER_AGENT);
        // The cookie header is sent only when a cookie is stored.
        if (!TextUtils.isEmpty(zuzuCookie)) {
            rb.addHeader("cookie", zuzuCookie);
        }
        Request q = rb.build();
        OkHttpClient client = OkHttpUtil.getmOkHttpClient();
        Call call = client.newCall(q);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e(TAG, "IOException:", e);
                // Only socket timeouts are retried, at most three times; every other IOException
                // is just logged.
                if (e instanceof SocketTimeoutException && mTimeoutCount < 3) {
                    downLoadMobileAd(url);
                    mTimeoutCount++;
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        // This local shadows the field; it is copied to the field once the
                        // response parses with code 1.
                        AdvertInfo advertInfo = null;
                        String json = response.body().string();
                        JSONObject jsonObject = new JSONObject(json);
                        // The code is checked on the raw JSON first and again on the parsed bean
                        // before anything is stored.
                        if (!jsonObject.isNull("code") && jsonObject.getInt("code") == 1) {
                            advertInfo = new Gson().fromJson(json, AdvertInfo.class);
                            if (advertInfo != null && advertInfo.getCode() == 1) {
                                // Cached before the listener is called, so resolvePopAdvertInfo
                                // can use it on a later run without a network response.
                                AppSp.putString(KEY_ADVERT, json);
                                AdvertModule.this.advertInfo = advertInfo;
                                AdvertInfo.RsEntity.FirstEntity firstEntity = null;
                                AdvertInfo.RsEntity.PopEntity popEntity = null;
                                String url = null;
                                String popUrl = null;

                                firstEntity = advertInfo.getRs().getFirst();
                                popEntity = advertInfo.getRs().getPop();

                                if (firstEntity != null) {
                                    url = firstEntity.getImg_url();

                                    String oldFirstAdvertId = AppSp.getString(FIRST_ADVERT_ID, "");
                                    // A changed id marks the advert as new, which makes the next
                                    // popup check show it regardless of its cycle.
                                    if (!firstEntity.getAid().equals(oldFirstAdvertId)) {
                                        AppSp.putString(FIRST_ADVERT_ID, firstEntity.getAid());
                                        AppSp.putBoolean(FIRST_ADVERT_IS_FIRST, true);
                                    }

                                }

                                if (popEntity != null) {
                                    popUrl = popEntity.getImg_url();

                                    String oldPopAdvertId = AppSp.getString(POP_ADVERT_ID, "");
                                    if (!popEntity.getAid().equals(oldPopAdvertId)) {
                                        AppSp.putString(POP_ADVERT_ID, popEntity.getAid());
                                        AppSp.putBoolean(POP_ADVERT_IS_FIRST, true);
                                    }
                                }

                                // url or popUrl stays null when the matching entity is absent, and
                                // null is passed on as it is.
                                if (firstAdvertModuleListener != null) {
                                    firstAdvertModuleListener.downLoadFirstAdvert(url);
                                    firstAdvertModuleListener.downLoadPopAdvert(popUrl);
                                }
                            }
                        } else if (!jsonObject.isNull("code") && jsonObject.getInt("code") == 0) {
                            //no advert info
                            AppSp.putString(KEY_ADVERT, "");
                        }
                    }
                } catch (Exception e) {
                    // Any failure, such as malformed JSON or a missing rs, is swallowed; the
                    // finally block still releases the response.
                    e.printStackTrace();
                } finally {
                    response.close();
                }
            }
        });
    }

    private void resolveFirstAdvertInfo() {
        if (firstAdvertModuleListener != null) {
            // Only tells the listener to hide the advert view; no cached data is read here.
            firstAdvertModuleListener.showAdvertView(false);
        }
    }

    private void resolvePopAdvertInfo() {

        try {
            if (advertInfo == null) {
                // Falls back to the cached JSON when this instance has no download result yet.
                advertInfo = new Gson().fromJson(AppSp.getString(KEY_ADVERT, ""), AdvertInfo.class);
            }

            // Time the popup was last shown; the default 0 makes any cycle check count as overdue.
            long popTimeMillis = AppSp.getLong("popTimeMillis", 0);
            long currentTimeMillis = System.currentTimeMillis();
            if (advertInfo != null && advertInfo.getCode() == 1) {
                boolean isShow = false;
                long time_out = 0;

                // Nothing is reported unless rs, pop and time_type are all valid.
                if (ValidateUtils.isValid(advertInfo.getRs()) && ValidateUtils.isValid(advertInfo.getRs().getPop()) &&
                        ValidateUtils.isValid(advertInfo.getRs().getPop().getTime_type())) {
                    // Begin and end times come in seconds and are scaled to milliseconds, e.g.
                    // 1,700,000,000 s becomes 1,700,000,000,000 ms; appending "" turns whatever
                    // type the getter returns into a string for parsing.
                    long begintime = Long.parseLong(advertInfo.getRs().getPop().getBegin_time() + "") * 1000;
                    long endTime = Long.parseLong(advertInfo.getRs().getPop().getEnd_time() + "") * 1000;
                    Log.v("current_time", "" + currentTimeMillis);
                    Log.v("begin_time", "" + begintime);
                    Log.v("end_time", "" + endTime);
                    // Outside the window, isShow stays false and time_out stays 0, but the
                    // listener is still called below.
                    if (currentTimeMillis >= begintime && currentTimeMillis <= endTime) {
                        String time_type = advertInfo.getRs().getPop().getTime_type();

                        // These deprecated Date getters use the local time zone, and getYear is
                        // offset from 1900; only differences are used, so the offset cancels out.
                        Date date = new Date(currentTimeMillis);
                        int day = date.getDate();
                        int month = date.getMonth();
                        int year = date.getYear();

                        date.setTime(popTimeMillis);
                        int beforeDay = date.getDate();
                        int beforeMonth = date.getMonth();
                        int beforeYear = date.getYear();

                        // A new advert, or one never flagged before, is shown once before the
                        // cycle rules apply.
                        if (AppSp.getBoolean(POP_ADVERT_IS_FIRST, true)) {
                            isShow = true;
                        } else {

                            if (TextUtils.equals(CYCLE_ADVERT_EVEYONE, time_type)) {
                                isShow = true;
                            } else if (TextUtils.equals(CYCLE_ADVERT_DAY, time_type)) {
                                // Daily cycle: shown when the year, month or day-of-month is later
                                // than at the last show; e.g. last shown on the 10th and today is
                                // the 11th of the same month, the day difference of 1 shows it.
                                if (year - beforeYear > 0 ||
                                        month - beforeMonth > 0 ||
                                        day - beforeDay > 0) {//last show advert is before days
                                    isShow = true;
                                } else {
                                    isShow = false;
                                }
                            } else if (TextUtils.equals(CYCLE_ADVERT_WEEK, time_type)) {
                                // Weekly cycle uses elapsed time, so at least 604,800,000 ms must
                                // have passed.
                                if (currentTimeMillis - popTimeMillis >= TIME_MILLIS_WEEK) {//last show advert is before weeks
                                    isShow = true;
                                } else {
                                    isShow = false;
                                }
                            } else if (TextUtils.equals(CYCLE_ADVERT_MONTH, time_type)) {
                                // Monthly cycle compares calendar months rather than 30 days, so
                                // TIME_MILLIS_MONTH plays no part here.
                                if (year - beforeYear > 0 ||
                                        month - beforeMonth > 0) {//last show advert is before months
                                    isShow = true;
                                } else {
                                    isShow = false;
                                }
                            }
                        }

                        // The timeout arrives in seconds, e.g. "5" becomes 5000 ms; a value that
                        // cannot be parsed throws and nothing is reported.
                        time_out = (Long.parseLong(advertInfo.getRs().getPop().getTime_out())) * 1000;
                    }

                    if (popAdvertModuleListener != null) {
                        popAdvertModuleListener.showAdvertView(isShow);
                        popAdvertModuleListener.setTimeout(time_out);
                        popAdvertModuleListener.setAdvertInfo(advertInfo);
                        // Cleared after reporting, so from then on the cycle rules decide until a
                        // new advert id arrives.
                        AppSp.putBoolean(POP_ADVERT_IS_FIRST, false);
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public interface FirstAdvertModuleListener {

        void showAdvertView(boolean advertState);

        void downLoadFirstAdvert(String url);

        void downLoadPopAdvert(String url);

        DisplayMetrics getDisplayMetrics();

        void advertOnClick(String url);

        void setAdvertInfo(AdvertInfo advertInfo);

        void setFirstAdvertBitmap(Bitmap bitmap);

        void setTimeout(long time_out);

        Context getAdvertContent();
    }

    public interface PopAdvertModuleListener {

        void showAdvertView(boolean advertState);

        void setAdvertInfo(AdvertInfo advertInfo);

        void setTimeout(long time_out);
    }
}
