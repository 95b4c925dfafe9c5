/*
 * Syncs the locally stored bottom nav bar configs with the server. run sends an asynchronous
 * OkHttp request with the browser cookie; onResponse reads a {status, data} envelope, maps data to
 * NavConfig and calls parsingOtherRegionConfig, then converData. converData deletes files in
 * BOTTOM_NAV_BAR_DIR that belong to no listed region or to default. It then calls
 * saveSpecificConfig for the default and each region. saveSpecificConfig runs a download when the
 * stored .txt differs from the server copy or the .png is missing or empty. Everything after the
 * response runs on OkHttp's callback thread.
 */
package com.lorbezo.maps.navbar.operation;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;

import com.google.gson.Gson;
import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.downloader.CountryItem;
import com.lorbezo.maps.navbar.bean.NavBarConstants;
import com.dralabex.module.common.network.UrlConstants;
import com.dralabex.module.common.network.okhttp.OkHttp3Utils;
import com.zentafen.DatabaseUtils.MapsmeDBUtil;
import com.zentafen.util.FileUtils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateNavConfigRunable implements Runnable {
    private List<CountryItem> mCountryItemList;
    private GetLocalConfig mGetLocalConfig;
    private static final String TAG = "UpdateNavConfigRunable";
    private MwmActivity mMwmActivity;

    public UpdateNavConfigRunable(List<CountryItem> mCountryItemList, MwmActivity
            mMwmActivity) {
        this.mCountryItemList = mCountryItemList;
        this.mMwmActivity = mMwmActivity;
    }

    @Override
    public void run() {
        // A null or empty cookie is sent as an empty Cookie header.
        String cookie = CookieManager.getInstance().getCookie(".company.example");
        Request request = new Request.Builder()
                .addHeader("user-agent", UrlConstants.Config.USER_AGENT)
                .addHeader("Cookie", TextUtils.isEmpty(cookie) ? "" : cookie)
                .url(NavBarConstants.BOTTOM_NAV_BAR_JSON)
                .build();


        // enqueue returns at once; request failures arrive in onFailure and are only logged.
        try {
            OkHttp3Utils.getClient()
                    .newCall(request)
                    .enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            Log.e(TAG, "onFailure: " + e);
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            try {
                                // A missing "status" or "data" key raises JSONException and is
                                // caught; IOException from reading the body goes back to OkHttp.
                                String bodyResult = response.body().string();
                                JSONObject bodyJson = new JSONObject(bodyResult);
                                boolean status = bodyJson.getBoolean("status");
                                // When status is false, nothing on disk changes.
                                if (status) { //请求成功
                                    JSONObject dataJson = bodyJson.getJSONObject("data");
                                    NavConfig jsonNavConfig = new Gson().fromJson(dataJson
                                            .toString
                                                    (), NavConfig.class);
                                    //解析数据
                                    NavConfig.parsingOtherRegionConfig(jsonNavConfig);
                                    converData(jsonNavConfig);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void converData(NavConfig jsonNavConfig) {
        /**
         * 本地配置文件
         */
        File[] mFiles = new File[0];
        // If the directory is missing, mFiles stays empty, so every config is treated as needing a
        // download; listFiles may also return null, which saveSpecificConfig checks.
        File localFile = new File(NavBarConstants.BOTTOM_NAV_BAR_DIR);
        if (localFile.exists()) {
            mFiles = localFile.listFiles();
        }
        // The default entry is saved before the list check, so it is saved even when the region
        // list is null or empty.
        if (jsonNavConfig.getDefaultConfig() != null) {
            saveSpecificConfig(jsonNavConfig.getDefaultConfig(), mFiles);
        }
        List<RegionConfig> regionConfigList = jsonNavConfig.getRegionConfigList();
        // A placeholder with id "default" goes into the list during cleanup so that default.txt
        // and default.png survive it.
        RegionConfig defaultConfig = new RegionConfig();
        defaultConfig.setId("default");


        // A null list stops here and an empty list skips the block, so neither deletes anything.
        if (regionConfigList == null) return;
        if (regionConfigList != null && regionConfigList.size() > 0) {
            //默认保存一份default配置
            regionConfigList.add(defaultConfig);
            /**
             * 清除本地不需要的配置
             */
            if (mFiles != null && mFiles.length > 0) {

                for (File localFile1 : mFiles) {

                    boolean isIn = false;
                    for (int i = 0; i < regionConfigList.size(); i++) {
                        // Only the exact <id>.txt and <id>.png names of a listed region are kept.
                        String keptId = regionConfigList.get(i).getId();
                        // Example: with ids "12" and "15", the files 12.txt, 15.png and
                        // default.txt are kept, while 7.txt and 12.jpg are deleted.
                        if (localFile1.getName().equals(keptId + ".txt")
                                || localFile1.getName().equals(keptId + ".png")) {
                            isIn = true;
                            break;
                        }
                    }
                    if (!isIn) {
                        localFile1.delete();
                    }

                }
            }
            // RegionConfig does not override equals, so this removes exactly the placeholder and
            // keeps the server's entries.
            regionConfigList.remove(defaultConfig);

            /**
             * 循环比对本地和服务器上的缓存
             */

            for (RegionConfig regionConfig : regionConfigList) {
                // Reuses the listing from before cleanup; only files matching no listed id were
                // deleted, so the matches here are unaffected.
                saveSpecificConfig(regionConfig, mFiles);
            }
        }


    }

    private void saveSpecificConfig(RegionConfig jsonSpecificConfig, File[] mFiles) {
        String id = jsonSpecificConfig.getId();
        // The stored .txt must equal this exact Gson output; any changed field, such as the md5 or
        // the click areas, counts as a mismatch.
        String newStringConfig = new Gson().toJson(jsonSpecificConfig);

        /**
         * 首先判断本地是否有此底图或者存在此底图，
         * 是否内容一致，如果不一致则下载
         */
        boolean canNeedDownloadConfig = true;
        if (mFiles != null && mFiles.length > 0) {
            boolean txtIsNull = true;
            boolean pngIsNull = true;
            for (File mFile : mFiles) {

                if (mFile.getName().equals(id + ".txt")) {

                    byte[] fileBytes = FileUtils.readBytes(mFile);
                    // An unreadable .txt leaves txtIsNull true, which forces a download.
                    if (fileBytes == null) continue;

                    String localString = new String(fileBytes);

                    if (localString.equals(newStringConfig)) {
                        txtIsNull = false;
                    }
                }


                if (mFile.getName().equals(id + ".png")) {

                    // A zero-length .png counts as missing, just like an absent one.
                    byte[] fileBytes = FileUtils.readBytes(mFile);

                    if (fileBytes != null && fileBytes.length > 0) {

                        pngIsNull = false;
                    }

                }
            }
            /**
             * 本地配置或底图缺失时需要重新下载
             */
            canNeedDownloadConfig = txtIsNull || pngIsNull;

        }

        if (canNeedDownloadConfig) {
            DownloadSpecificConfigRunnable downloadSpecificConfigRunnable = new
                    DownloadSpecificConfigRunnable(jsonSpecificConfig);
            // Called directly rather than posted, so downloads run one after another on the
            // current thread.
            downloadSpecificConfigRunnable.run();
        }
    }

    private boolean mapIsInDiskORInQuenue(String mRegionId) {
        // Compares mRegionId with the region id resolved from each country item's id; returns true
        // on the first match, and false for a null or empty list.
        if (mCountryItemList != null && mCountryItemList.size() > 0) {

            for (int i = 0; i < mCountryItemList.size(); i++) {
                String mRegionIdByCountListID = String.valueOf(MapsmeDBUtil.getRegionIDByCountryName(mCountryItemList.get(i).id));
                if (mRegionId.equals(mRegionIdByCountListID)) {
                    return true;
                }
            }
        }

        return false;
    }
}
