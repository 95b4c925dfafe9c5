/*
 * Top-anchored popup offering a download for the country under a map mark. The nested Controller
 * creates the window lazily, gives it a MwmMapInfo and shows it at the top-left of the activity's
 * decor view. refresh picks one of two modes from CountryItem.totalChildCount. With more than one
 * child the button leads to a list of the region's sub-maps; otherwise the popup shows the size
 * and downloads directly. onClick repeats the same test, so the label and the action match.
 */
package com.zentafen.feature.download.downloadWindow;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.downloader.CountryItem;
import com.lorbezo.maps.restrictedArea.statistics.UploadTask;
import com.lorbezo.util.UiUtils;
import com.dralabex.map.R;
import com.dralabex.map.onlinemap.navigation.NavigationFragment;
import com.dralabex.module.common.file.StrUtil;
import com.dralabex.module.common.sharepreference.AppSp;
import com.dralabex.module.common.statusbar.StatusBarUtil;
import com.dralabex.module.common.widget.UIUtil;
import com.zentafen.DatabaseUtils.MapsmeDBUtil;
import com.zentafen.bean.MwmMapInfo;
import com.zentafen.feature.download.MoreMapFragment;
import com.zentafen.feature.download.spread.SpreadDialog;
import com.zentafen.feature.download.utils.DownloadMapUtils;
import com.zentafen.util.LanguageChecker;

import java.util.ArrayList;

/**
 * map mark dialog 标点下载的时候的窗体
 *
 */
class DownLoadCountryWindow extends BaseDownloadWindow implements View.OnClickListener {

    private TextView mSubTitleTv, mTitleTv, mSizeTv, mDownloadTv;

    private View  mDownloadBtn;

    private MwmMapInfo mMwmMapInfo;

    /**
     * Private, so instances come only from Controller, which keeps one window and reuses it.
     */
    private DownLoadCountryWindow(Context context) {
        super(context);

        init();
    }

    private void init() {
        UIUtil.setViewHeight(mParentView.findViewById(R.id.statusBarPlace), StatusBarUtil.getStatusBarHeight(context));

        mDownloadTv = (TextView) mParentView.findViewById(com.lorbezo.maps.R.id.download_dialog_download_text);
        mSizeTv = (TextView) mParentView.findViewById(com.lorbezo.maps.R.id.size_tv);
        mTitleTv = (TextView) mParentView.findViewById(com.lorbezo.maps.R.id.title_tv);
        mSubTitleTv = (TextView) mParentView.findViewById(com.lorbezo.maps.R.id.sub_title_tv);
        mDownloadBtn = mParentView.findViewById(com.lorbezo.maps.R.id.download_layout);
        mDownloadBtn.setOnClickListener(this);

        this.setClippingEnabled(false);
    }

    /**
     * Redraws only for a non-null info. Controller.show passes only an info whose country item is
     * non-null, which refresh and onClick rely on.
     */
    public void setMwmMapInfo(MwmMapInfo mwmMapInfo) {
        mMwmMapInfo = mwmMapInfo;

        if (mwmMapInfo != null) {
            refresh();
        }
    }

    public void refresh() {
        CountryItem countryItem = mMwmMapInfo.getCountryItem();

        String title;
        String subTitle = null;
        // For example, a country item with totalChildCount 3 hides the size and shows the
        // go-to-list label. One with 1 or 0 shows its formatted totalSize and the direct download
        // label.
        if (countryItem.totalChildCount > 1) {
            //到下载列表下载,这里不需显示size
            UiUtils.hide(mSizeTv);
            mDownloadTv.setText(mDownloadTv.getResources().getString(com.lorbezo.maps.R.string.to_download_text));
            title = mMwmMapInfo.getRegion_cn();
            if (LanguageChecker.isZH()) {
                subTitle = mMwmMapInfo.getRegion_en();
            }
        } else {
            //直接下载
            UiUtils.show(mSizeTv);
            String sizeText = StrUtil.getFileSizeString(countryItem.totalSize);
            mSizeTv.setText(sizeText);
            mDownloadTv.setText(mDownloadTv.getResources().getString(com.lorbezo.maps.R.string.download_text));

            String state = mMwmMapInfo.getState_cn();
            // The title prefers the state name and falls back to the region. In Chinese the
            // subtitle is the English state name, or the English region if that is empty.
            // Otherwise the region is shown only when it differs from the title, so the same name
            // is not printed twice.
            title = TextUtils.isEmpty(state) ? mMwmMapInfo.getRegion_cn() : state;
            if (LanguageChecker.isZH()) {
                subTitle = mMwmMapInfo.getState_en();
                if (TextUtils.isEmpty(subTitle)) {
                    subTitle = mMwmMapInfo.getRegion_en();
                }
            } else {
                String region = mMwmMapInfo.getRegion_cn();
                if (!TextUtils.equals(title, region)) {
                    subTitle = region;
                }

            }
        }
        mTitleTv.setText(title);
        UiUtils.setTextAndHideIfEmpty(mSubTitleTv, subTitle);
        // A display event is reported each time the content is refreshed.
        UploadTask.uploadMP("main.topToast.toastDownload");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mDownloadBtn.getId()) {

            final CountryItem countryItem = mMwmMapInfo.getCountryItem();
            if (countryItem.totalChildCount > 1) {
                //找到这个范围内的所有的地区
                ArrayList<MwmMapInfo> info = MwmMapInfo.fromMwmmaps(MapsmeDBUtil.getMwmmapsOnRegionEnAndMapnameNotNull(mMwmMapInfo.getRegion_en()));
                MoreMapFragment.addMoreMapFragmentToActivity(info, mMwmMapInfo.getRegion_cn(), true);
            } else {

                DownloadMapUtils.downloadMap(v.getContext(), countryItem.id);

                // The spread dialog appears only while the IS_HAD_SHOW preference is false.
                if (!AppSp.getBoolean("IS_HAD_SHOW", false)) {
                    if (v.getContext() != null && countryItem != null) {
                        SpreadDialog.showDialog(v.getContext(), countryItem.totalSize, false);
                    }
                }

            }
            // Sent in both branches, naming the country item whose button was clicked.
            UploadTask.uploadMP("main.topToast.download", "mapName", countryItem.name);
        }
    }

    @Override
    protected int getLayoutRes() {
        return com.lorbezo.maps.R.layout.popuwindow_download_country;
    }

    static class Controller {
        private MwmActivity activity;
        private DownLoadCountryWindow window;
        private View decorView;

        Controller(MwmActivity activity) {
            this.activity = activity;
        }

        /**
         * Returns without showing while a NavigationFragment is on screen or the info has no
         * country item, so refresh never meets a null country item.
         */
        public void show(final MwmMapInfo mwmMapInfo) {
            if (activity.isFragmentShowing(NavigationFragment.class)) {
                return;
            }
            if (mwmMapInfo.getCountryItem() == null) {
                return;
            }

            if (window == null) {
                window = new DownLoadCountryWindow(activity);
            }

            if (decorView == null) {
                decorView = activity.getWindow().getDecorView();
            }

            window.setMwmMapInfo(mwmMapInfo);

            // TOP|START with offset 0,0 puts the full-width window at the top edge of the screen.
            // Clipping is off, and init gives statusBarPlace the status bar height so the content
            // starts below the status bar.
            window.showAtLocation(decorView.getRootView(), Gravity.TOP | Gravity.START, 0, 0);
        }

        /**
         * Returns true only when a visible window was closed, which tells the back handler that
         * the press was consumed.
         */
        boolean dismiss() {
            if (window != null && window.isShowing()) {
                window.dismiss();
                return true;
            }
            return false;
        }

        boolean isShowing() {
            return window != null && window.isShowing();
        }
    }
}
