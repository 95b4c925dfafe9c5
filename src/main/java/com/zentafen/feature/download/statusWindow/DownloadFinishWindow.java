/*
 * Shows a download-complete banner. Tapping it opens the main activity on the downloaded country,
 * closes all fragments, saves the map as the latest country and dismisses the banner. The nested
 * Builder creates one banner per show call and anchors it over a showing dialog when there is one.
 * It schedules dismissal on a main-thread handler. When the finished map is the only downloaded
 * map, it also saves it as the latest country and shows it on the map. setMwmMapInfo must be
 * called before a tap, because click reads mwmMapInfo.
 */
package com.zentafen.feature.download.statusWindow;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.MwmApplication;
import com.lorbezo.maps.R;
import com.lorbezo.maps.downloader.MapManager;
import com.dralabex.module.common.fragment.BaseDialogFragment;
import com.dralabex.module.common.utils.ActivityUtils;
import com.zentafen.DatabaseUtils.MapsmeDBUtil;
import com.zentafen.bean.MwmMapInfo;
import com.zentafen.presenter.SearchSurPresenter;

public class DownloadFinishWindow extends BaseStatusPopupWindow {

    public DownloadFinishWindow(Context context) {
        super(context);
    }

    @Override
    protected void click() {
        // The map record is looked up by the country item's id.
        MwmActivity.start2MwmActivityWithIndexFromFragment(MwmActivity.getInstance(), MapsmeDBUtil.getMwmmapOnCountryId(mwmMapInfo.getCountryItem().id));
        // 关闭所有的Fragment
        MwmActivity.getInstance().closeAllFragment();
        // 保存当前地图为最近的国家
        SearchSurPresenter.setLatestCountry(MwmApplication.get(), mwmMapInfo.getMap_name());
        // 关闭提示
        dismiss();
    }


    public void setMapName(String mapName) {
        // The resource is a format pattern, and its placeholder receives mapName.
        String mapDoneText = MwmActivity.getInstance().getResources().getString(R.string.download_map_done_text);
        mContentTv.setText(String.format(mapDoneText,mapName));
    }


    public static class Builder {

        /**
         * Build overwrites this on every call, so it refers to the most recently created Builder.
         */
        private static Builder mInstance;
        private Activity mActivity;
        private DownloadFinishWindow mBaseStatusPopupWindow;
        /**
         * Bound to the main looper, so the delayed dismissal runs on the UI thread whichever
         * thread calls show.
         */
        private Handler mMyHandler = new Handler(Looper.getMainLooper());  // 主线程Handler
        private Builder(Activity activity) {
            this.mActivity = activity;
        }
        public static Builder Build(Activity activity) {
            mInstance = new Builder(activity);
            return mInstance;
        }
        public void showDownloadMapDonePopupWindow(String mapName,
                                                   MwmMapInfo mwmMapInfo) {
            View view = null;
            view = mActivity.getWindow().getDecorView();
            mBaseStatusPopupWindow = new DownloadFinishWindow(mActivity);
            mBaseStatusPopupWindow.setMapName(mapName);
            mBaseStatusPopupWindow.setMwmMapInfo(mwmMapInfo);
            if (mActivity instanceof MwmActivity) {
                // 有正在显示的对话框时，提示显示在对话框上面
                Fragment shoingDialogFragment = ActivityUtils
                        .getShowingDialogFragment((MwmActivity) mActivity);
                // Anchoring to the dialog's own window puts the banner above the dialog instead of
                // behind it.
                if (shoingDialogFragment instanceof BaseDialogFragment) {
                    view = ((BaseDialogFragment) shoingDialogFragment).getDialog().getWindow().getDecorView();
                }
            }
            mBaseStatusPopupWindow.showAtLocation(view.getRootView(), Gravity.TOP | Gravity.START, 0, 0);
            // 关闭提示
            closePopupWindowAfterTime(mActivity.getResources().getInteger(R.integer.top_drop_popupwindow_dimiss_time));

            // 如果是第一张下载完成的地图，在地图上显示该国家
            if (MapManager.nativeGetDownloadedCount() == 1) {
                // 保存当前地图为最近的国家
                SearchSurPresenter.setLatestCountry(MwmApplication.get(), mwmMapInfo.getMap_name());
                // 显示结果
                if (mActivity instanceof MwmActivity) {
                    MapsmeDBUtil.showCountryOnMap(MapsmeDBUtil.getMwmmapOnCountryId(mwmMapInfo.getMap_name()), (MwmActivity) mActivity);
                }

            }

        }
        /**
         * 发送延时handler关闭提示
         *
         * @param runTime
         *            毫秒
         */
        private void closePopupWindowAfterTime(int runTime) {
            mMyHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    closePopupWindow();
                }
            }, runTime);
        }
        /** 关闭窗口 */
        private void closePopupWindow() {
            // The isShowing check makes the timer do nothing when a tap or swipe has already
            // dismissed this window.
            if (mBaseStatusPopupWindow != null && mBaseStatusPopupWindow.isShowing()) {
                mBaseStatusPopupWindow.dismiss();
                mBaseStatusPopupWindow = null;
            }
        }
    }
}
