/*
 * Turns download events into notices for the user: system notifications while BackgroundMonitor
 * reports the app in the background, and in-app windows over MwmActivity otherwise.
 * DownloadNotifyManager calls the done, downloading, timeout and unzip-failed entry points. The
 * done path first queries map info through ThreadManager.execute and only then chooses a
 * notification or a popup. Background state is read at the moment each notice is shown, not passed
 * in.
 */
package com.zentafen.feature.download;

import android.text.TextUtils;

import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.R;
import com.lorbezo.maps.background.Notifier;
import com.lorbezo.maps.downloader.CountryItem;
import com.lorbezo.maps.downloader.MapManager;
import com.dralabex.module.common.LibCommonCtx;
import com.zentafen.DatabaseUtils.MapsmeDBUtil;
import com.zentafen.bean.MwmMapInfo;
import com.zentafen.common.background.BackgroundMonitor;
import com.zentafen.common.background.BackgroundNotificationService;
import com.zentafen.feature.download.statusWindow.DownloadFailedWindow;
import com.zentafen.feature.download.statusWindow.DownloadFinishWindow;
import com.zentafen.util.ThreadManager;

public class DownloadStatusManager {

    /**
     * 下载地图的内容
     * 地图完成
     */
    public static void onMapDownloadDone(final String countryID) {
        // 如果是后台的 展示通知，前台的弹框
        if (BackgroundMonitor.getInstance().isBackground()) {
            // Clears the ongoing downloading notification before the done notice is shown.
            BackgroundNotificationService.hideDownloadingNotification();
        }
        showDownloadDone(countryID);
    }

    private static void showDownloaddDoneNotification(MwmMapInfo mwmMapInfo){
        boolean backgroud = BackgroundMonitor.getInstance().isBackground();
        // The background flag is read again here because this runs after the asynchronous map-info
        // query.
        Notifier.notifyDownloadDone(mwmMapInfo, backgroud);
    }

    /**
     * 地图正在下载
     */
    public static void onMapDownloading(String countryID) {
        // In the foreground nothing is shown for an active download.
        if (BackgroundMonitor.getInstance().isBackground()) {
            BackgroundNotificationService.showDownloadingNotification(countryID);
        }
    }

    /**
     * 地图下载因为网络断开，下载失败
     */
    public static void onMapDownloadNetworkBreak() {
        // Queued countries are suspended before either kind of notice is shown.
        MapManager.nativeSuspendedAllQueueCountry();
        boolean backgroud = BackgroundMonitor.getInstance().isBackground();
        if (backgroud) {
            BackgroundNotificationService.hideDownloadingNotification();
            Notifier.notifyDownloadBreakFail(backgroud);
        } else {
            DownloadFailedWindow.show(MwmActivity.getInstance().getResources().getString(R.string.download_map_network_break_popupwindow));
        }
    }

    /**
     * 地图下载网络连接超时
     */
    public static void onMapDownloadTimeout(final String countryId) {
        // Waits 1500 ms and shows the failure only if native code still reports a download in
        // progress. If downloading has stopped by then, nothing appears.
        ThreadManager.postDelayed(ThreadManager.THREAD_UI, new Runnable() {
            @Override
            public void run() {
                if (MapManager.nativeIsDownloading()) {
                    if (BackgroundMonitor.getInstance().isBackground()) {
                        BackgroundNotificationService.hideDownloadingNotification();
                    }
                    showDownloaddTimeoutNotification(countryId);
                }
            }
        }, 1500);
    }

    /**
     * 地图解压失败
     */
    static void onMapUnzipFailed() {
        if (BackgroundMonitor.getInstance().isBackground()) {
            BackgroundNotificationService.hideDownloadingNotification();
        }
        boolean backgroud = BackgroundMonitor.getInstance().isBackground();
        if (backgroud) {
            Notifier.notifyUnzipFailed(backgroud);
        } else {
            DownloadFailedWindow.show(MwmActivity.getInstance().getResources().getString(R.string.unzip_map_failed));
        }

    }


    private static void showDownloaddTimeoutNotification(String countryID) {
        // The lookup runs synchronously on the UI thread, because the delayed timeout runnable
        // calls this method.
        String mapName = MapsmeDBUtil.getStateCnOrRegionCn(countryID);
        boolean backgroud = BackgroundMonitor.getInstance().isBackground();
        if (backgroud) {
            Notifier.notifyDownloadTimeoutFail(mapName,backgroud);
        } else {
            // The map name fills the placeholder in the timeout string resource.
            DownloadFailedWindow.show(String.format(LibCommonCtx.getInstanceApp().getResources().getString(R.string.download_map_network_timeout_popupwindow), mapName));
        }
    }

    // 后台查询地图信息，再展示通知或弹框
    private static void showDownloadDone(String countryID){
        ThreadManager.execute(countryID, new ThreadManager.ExecuteRunnable<String, MwmMapInfo>() {
            @Override
            public MwmMapInfo runExecute(String countryId) {
                // Runs on the worker. A null result stops the chain in onResult, so nothing is
                // shown for an unknown id.
                MwmMapInfo mwmMapInfo =  MapsmeDBUtil.queryListMapGridInfoByItemName(countryId);
                if(mwmMapInfo!=null){
                    mwmMapInfo.setCountryItem(CountryItem.fill(countryId));
                }
                return mwmMapInfo;
            }
        }, new ThreadManager.ResultRunnable<MwmMapInfo>() {
            @Override
            public void onResult(MwmMapInfo mwmMapInfo) {
                if (mwmMapInfo == null) {
                    return;
                }

                // Read when the result arrives, so it can differ from the check made in
                // onMapDownloadDone.
                if (BackgroundMonitor.getInstance().isBackground()) {
                    showDownloaddDoneNotification(mwmMapInfo);

                } else {
                    // data_type 1 uses region names and 2 uses state names, with Chinese preferred
                    // and English as fallback. Type 2 with an empty state_cn gives state_en; any
                    // other type leaves the name empty.
                    int datatype = mwmMapInfo.getData_type();
                    String name = "";
                    if(datatype == 1) {
                        name = mwmMapInfo.getRegion_cn();
                        if (TextUtils.isEmpty(name)) {
                            name = mwmMapInfo.getRegion_en();
                        }
                    } else if(datatype == 2){
                        name = mwmMapInfo.getState_cn();
                        if (TextUtils.isEmpty(name)) {
                            name = mwmMapInfo.getState_en();
                        }
                    }
                    showDownloadDonePopupWindow(name,mwmMapInfo);
                }
            }
        });
    }

    private static void showDownloadDonePopupWindow(String mapName, MwmMapInfo mwmMapInfo){
        DownloadFinishWindow.Builder.Build(MwmActivity.getInstance())
                .showDownloadMapDonePopupWindow(mapName, mwmMapInfo);
    }


}
