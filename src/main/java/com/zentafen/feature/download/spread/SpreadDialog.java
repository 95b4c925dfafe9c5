/*
 * Shows a promotional dialog with up to four items, but only when LanguageChecker.isZH() is true,
 * choosing the items by the country currently being downloaded. showDialog maps that country to a
 * region id, reads the config.json cached by GetConfigTask, and takes that region's entry from
 * "region_list" or the "-1" default, then fills four image and text slots. On the first showing it
 * calls calculateSpeed to put an estimated download time in the title and sets the shared
 * IS_HAD_SHOW flag, so later showings use the fixed promotional texts. Showing, closing and each
 * item click report an analytics event through UploadTask.
 */
package com.zentafen.feature.download.spread;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.TrafficStats;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.MwmApplication;
import com.lorbezo.maps.R;
import com.lorbezo.maps.downloader.MapManager;
import com.lorbezo.maps.navbar.operation.NavBarItemManager;
import com.lorbezo.maps.restrictedArea.statistics.UploadTask;
import com.dralabex.module.common.log.LogUtils;
import com.dralabex.module.common.sharepreference.AppSp;
import com.dralabex.module.common.thread.UiThread;
import com.zentafen.DatabaseUtils.MapsmeDBUtil;
import com.zentafen.util.FileUtils.FileUtils;
import com.zentafen.util.LanguageChecker;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SpreadDialog {

    /**
     * AppSp key, set true by calculateSpeed; once set, the speed estimate is never run again and
     * the static texts are used instead.
     */
    public static final String IS_HAD_SHOW = "IS_HAD_SHOW";
    private static final String TAG = "SpreadDialog";

    /**
     * mSize is the download size in bytes, divided by a measured bytes-per-second rate in
     * calculateSpeed; isMapManagerPage only picks the analytics event prefix. Nothing is shown if
     * the config file is missing or no config entry can be parsed.
     */
    public static void showDialog(final Context mContext, final long mSize, final boolean isMapManagerPage) {
        if (!LanguageChecker.isZH()) {
            return;
        }
        String nativeGetDownloadingCountryISOCode = MapManager.nativeGetDownloadingCountry();
        int regionId = MapsmeDBUtil.getRegionIDByCountryName(nativeGetDownloadingCountryISOCode);
        LogUtils.w(TAG, "正在下载：" + regionId);
        String title = "精美旅行装备，限时0元领取";
        String subTitle = "为你精选以下品质福利";
        // A non-empty country code switches to the trip-oriented texts; with no download in
        // progress, regionId is forced to -1 so the default entry is used.
        if (nativeGetDownloadingCountryISOCode != null && nativeGetDownloadingCountryISOCode.length() != 0) {
            subTitle = "为你精选以下精彩内容 ";
            title = "做好行前准备，享受诗和远方！";
        } else {
            regionId = -1;
        }

        String filePathStr = MwmApplication.get().getFilesDir().getAbsolutePath() + File.separator + "spreadConfig" + File.separator + "config.json";
        File file = new File(filePathStr);
        if (file.exists()) {
            String readString = FileUtils.readString(file);
            SpreadBean itemBean = null;
            try {
                JSONObject jsonObject = new JSONObject(readString);
                JSONObject regionList = jsonObject.getJSONObject("region_list");
                // Region keys are ids as strings, for example 12 becomes "12"; when the region is
                // missing, the "-1" default is used and the texts revert to the generic ones even
                // if a country is downloading.
                boolean hasRegion = regionList.has(String.valueOf(regionId));
                Gson gson = new Gson();
                if (hasRegion) {
                    JSONObject regionObject = regionList.getJSONObject(String.valueOf(regionId));
                    if (regionObject != null) {
                        itemBean = gson.fromJson(regionObject.toString(), SpreadBean.class);
                        LogUtils.w(TAG, "获取配置：" + regionId);
                    } else {
                        LogUtils.w(TAG, "获取默认配置");
                        JSONObject defaultObject = regionList.getJSONObject(String.valueOf(-1));
                        itemBean = gson.fromJson(defaultObject.toString(), SpreadBean.class);
                    }
                } else {
                    LogUtils.w(TAG, "获取默认配置");
                    subTitle = "为你精选以下品质福利";
                    JSONObject defaultObject = regionList.getJSONObject(String.valueOf(-1));
                    itemBean = gson.fromJson(defaultObject.toString(), SpreadBean.class);
                    title = "精美旅行装备，限时0元领取";
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (itemBean != null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext, com.elvator.library.R.style.DialogTransparentBG);
                View view = View.inflate(mContext, R.layout.spread_layout, null);
                ImageView ivFirst = view.findViewById(R.id.ivFirst);
                ImageView ivSecond = view.findViewById(R.id.ivSecond);
                ImageView ivThird = view.findViewById(R.id.ivThird);
                ImageView ivForth = view.findViewById(R.id.ivForth);
                TextView tvFirst = view.findViewById(R.id.tvFirst);
                TextView tvSecond = view.findViewById(R.id.tvSecond);
                TextView tvThird = view.findViewById(R.id.tvThird);
                TextView tvForth = view.findViewById(R.id.tvForth);
                final TextView tvTitle = view.findViewById(R.id.tvTitle);
                final TextView tvSubTitle = view.findViewById(R.id.tvSubtitle);
                //如果已经显示过 就直接显示推广文字，不再计算网速
                if (AppSp.getBoolean(IS_HAD_SHOW, false)) {
                    tvTitle.setText(title);
                    tvSubTitle.setText(subTitle);
                }
                builder.setView(view);
                // Back and outside touches cannot dismiss the dialog; only the close button or an
                // item click does.
                builder.setCancelable(false);
                final AlertDialog mDialog = builder.create();
                View ivClose = view.findViewById(R.id.ivClose);

                ivClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                        UploadTask.uploadMP(isMapManagerPage ? "mapManagerPage.adView.cancel" : "downloadPage.adView.cancel");
                    }
                });

                // Checked before calculateSpeed sets the flag, so only the first showing measures
                // speed.
                if (!AppSp.getBoolean(IS_HAD_SHOW, false)) {
                    calculateSpeed(mSize, tvTitle, tvSubTitle);
                }

                // Item index i maps to slot i; items after the fourth are ignored, and null items
                // or missing trailing items leave their slots as defined in the layout.
                List<SpreadBean.ItemsBean> items = itemBean.getItems();
                for (int i = 0; i < items.size(); i++) {
                    // Kept final so each slot's click listener opens its own item.
                    final SpreadBean.ItemsBean item = items.get(i);
                    if (item == null) {
                        continue;
                    }
                    switch (i) {
                        case 0:
                            Glide.with(mContext).load(item.getImgUrl()).into(ivFirst);
                            tvFirst.setText(item.getTitleStr());
                            tvFirst.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    openWebview(mContext, item, mDialog, isMapManagerPage);
                                }
                            });
                            break;
                        case 1:
                            Glide.with(mContext).load(item.getImgUrl()).into(ivSecond);
                            tvSecond.setText(item.getTitleStr());
                            tvSecond.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    openWebview(mContext, item, mDialog, isMapManagerPage);
                                }
                            });
                            break;
                        case 2:
                            Glide.with(mContext).load(item.getImgUrl()).into(ivThird);
                            tvThird.setText(item.getTitleStr());
                            tvThird.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    openWebview(mContext, item, mDialog, isMapManagerPage);
                                }
                            });
                            break;
                        case 3:
                            Glide.with(mContext).load(item.getImgUrl()).into(ivForth);
                            tvForth.setText(item.getTitleStr());
                            tvForth.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    openWebview(mContext, item, mDialog, isMapManagerPage);
                                }
                            });

                            break;
                    }
                }

                // A transparent window background lets the layout's own shape show; both window
                // calls are made before show().
                mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                // Fires for the close button and for item clicks alike, so subscribers see one
                // DialogDismissEvent per dismissal.
                mDialog.setOnDismissListener(di -> {
                    EventBus.getDefault().post(new DialogDismissEvent());
                });
                mDialog.show();
                UploadTask.uploadMP(isMapManagerPage ? "mapManagerPage.adView.show" : "downloadPage.adView.show");
            }
        }
    }

    /**
     * Only an MwmActivity can open the web view, using the "url" parameter parsed out of the
     * item's actionUrl; the dialog is dismissed and the click is reported with the item title
     * whatever the context type.
     */
    private static void openWebview(Context mContext, SpreadBean.ItemsBean mBean, AlertDialog mDialog, boolean isMapManagerPage) {

        if (mContext instanceof MwmActivity) {
            String actionUrl = mBean.getActionUrl();
            Map<String, ?> map = NavBarItemManager.uriParse(actionUrl, "url");
            ((MwmActivity) mContext).openWebViewFragment((String) map.get("url"));
        }
        mDialog.dismiss();
        UploadTask.uploadMP(isMapManagerPage ? "mapManagerPage.adView.clicked" : "downloadPage.adView.clicked", "titleString", mBean.getTitleStr());
    }

    /**
     * Samples the device-wide total of received bytes, then again after 500 ms on a new thread,
     * and turns the difference into minutes. For example, 1,000,000 bytes in 0.5 s gives 2,000,000
     * B/s; with mSize 300,000,000 that is 150 s, which becomes 2 minutes. With zero bytes
     * received, mSize / 0 is Infinity, the int cast gives Integer.MAX_VALUE, and the result is
     * clamped to 60.
     */
    private static void calculateSpeed(final long mSize, final TextView mTvTitle, final TextView mTvSubTitle) {
        //获取手机当前所有接收的数据流量
        long mFirstRxBytes = TrafficStats.getTotalRxBytes();
        LogUtils.w(TAG, String.format("size: %d; mFirstRxBytes: %d", mSize, mFirstRxBytes));
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    //开启一个线程休眠500ms
                    Thread.sleep(500);

                    //获取之后的流量值
                    long mAfterRxBytes = TrafficStats.getTotalRxBytes();
                    //算出网速：500ms内接收的字节数除以0.5秒，即每秒字节数
                    float mSpeed = (mAfterRxBytes - mFirstRxBytes) / (float) 0.5;
                    //得到下载所需的秒数
                    mSpeed = mSize / mSpeed;
                    //分钟
                    int mSpendTime = (int) (mSpeed / 60);
                    // Clamps the estimate to 1..60 minutes; anything under 60 seconds truncates to
                    // 0 and is shown as 1.
                    if (mSpendTime == 0) {
                        mSpendTime = 1;
                    } else if (mSpendTime > 60) {
                        mSpendTime = 60;
                    }

                    LogUtils.w(TAG, String.format("mSpendTime: %d; mAfterRxBytes: %d", mSpendTime, mAfterRxBytes));

                    int finalMSpendTime = mSpendTime;
                    String title = String.format("据当前网络速度，下载约需%d分钟", finalMSpendTime);
                    // The views are updated on the UI thread because this runs on the sampling
                    // thread.
                    UiThread.run(new Runnable() {
                        @Override
                        public void run() {
                            mTvTitle.setText(title);
                            mTvSubTitle.setText("等待中也有精彩，为你推荐以下内容");
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
        // Set right after the thread starts, not when it finishes, so the flag is set even if the
        // estimate is interrupted and never shown.
        AppSp.putBoolean(IS_HAD_SHOW, true);
    }
}
