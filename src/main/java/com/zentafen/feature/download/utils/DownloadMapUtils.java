/*
 * Starts map downloads. The batch methods queue every listed country except the one currently
 * downloading. downloadMap routes a single country: expandable countries open a sub-list, and
 * others must pass a size-limit check and then branch on network state. With no network it shows a
 * dialog, on WiFi it downloads directly, and on mobile data it asks for confirmation first.
 * download() starts the transfer, refreshes the navigation config in the background when online,
 * and shows the management screen. The id of the latest downloaded country is kept in app
 * preferences under a fixed key.
 */
package com.zentafen.feature.download.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.MwmApplication;
import com.lorbezo.maps.R;
import com.lorbezo.maps.downloader.CountryItem;
import com.lorbezo.maps.downloader.MapManager;
import com.lorbezo.maps.navbar.operation.UpdateNavConfigRunable;
import com.lorbezo.maps.restrictedArea.statistics.UploadTask;
import com.dralabex.module.common.network.NetworkMonitor;
import com.dralabex.module.common.sharepreference.AppSp;
import com.dralabex.module.common.thread.IOThread;
import com.dralabex.module.common.utils.DialogUtils;
import com.zentafen.feature.download.MapDownloadGridFragment;
import com.zentafen.feature.download.MoreMapFragment;
import com.zentafen.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图下载
 */
public class DownloadMapUtils {

    public static final String KEY_SP_LASTEST_DOWNLOAD_MAP = "KEY_SP_LASTEST_DOWNLOAD_MAP";

    /**
     * 下载列表中的地图，并打开下载管理页
     *
     */
    public static void downloadShowMaps(final List<CountryItem> countryItemList) {
        // 跳过正在下载的地区
        String nativeDownloadingCountry = MapManager.nativeGetDownloadingCountry();
        // Only the item matching the active download is skipped. Every other item is passed to
        // MapManager.download, including ones that may already be queued.
        for (CountryItem countryItem : countryItemList) {
            if (countryItem.id.equals(nativeDownloadingCountry)) {
                continue;
            }
            MapManager.download(countryItem.id);
        }

        // The management page opens even when the list is empty or every item was skipped.
        MapDownloadGridFragment.replaceDownLoadManageFragment();
    }

    /**
     * Same skip rule as downloadShowMaps, but it opens no page.
     */
    public static void downloadMaps(final List<CountryItem> countryItemList) {
        String nativeDownloadingCountry = MapManager.nativeGetDownloadingCountry();
        for (CountryItem countryItem : countryItemList) {
            if (countryItem.id.equals(nativeDownloadingCountry)) {
                continue;
            }
            MapManager.download(countryItem.id);
        }
    }



    public static void setLastestDownloadMapCountryId(Context context, String countryId) {
        AppSp.putString(KEY_SP_LASTEST_DOWNLOAD_MAP, countryId);
    }

    /**
     * Reads the value written by setLastestDownloadMapCountryId, and returns the given default
     * when nothing has been stored.
     */
    public static String getLastestDownloadMapCountryId(Context context) {
        return AppSp.getString(KEY_SP_LASTEST_DOWNLOAD_MAP, "");
    }

    public static void downloadMap(Context context, String id) {
        // Resolves the id into a CountryItem and follows the same path as the item overload.
        downloadMap(context, CountryItem.fill(id));
    }

    public static void downloadMap(Context context, CountryItem countryItem) {
        // The upload call runs before any branch, so it also happens for expandable items and for
        // downloads stopped by the checks below.
        UploadTask.uploadMP("download.downloadPage","destination",countryItem.name);

        if (countryItem.isExpandable()) {
            MoreMapFragment.show(countryItem);
        } else {
            // When the check returns false, the method returns without downloading or showing a
            // dialog.
            if(!DialogUtil.checkSizeLimit(MwmApplication.get(), 50, MwmApplication.get().getResources().getString(R.string.wording_size_limit))) {
                return;
            }
            // Values: no network, WiFi, or one of the mobile data states. Any other value does
            // nothing.
            switch (NetworkMonitor.NETWORK_STATE) {
                case NetworkMonitor.STATE_NONE:
                    // 无网络
                    DialogUtils.showNoNetworkDialog(context);
                    break;
                case NetworkMonitor.STATE_WIFI:
                    // WiFi
                    download(countryItem.id);
                    break;
                case NetworkMonitor.STATE_2G:
                case NetworkMonitor.STATE_3G:
                case NetworkMonitor.STATE_4G:
                case NetworkMonitor.STATE_MOBILE_OTHER:
                    // 移动网络
                    showNotWifiWraningDialog(context, countryItem);
                    break;
            }

        }
    }

    private static void showNotWifiWraningDialog(final Context context, final CountryItem countryItem) {
        // The positive button starts the download through download(); the negative button only
        // closes the dialog.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context)
                .setTitle(context.getResources().getString(com.dralabex.map.R.string.wraning_tips))
                .setMessage(context.getResources().getString(R.string.no_wifi))
                // 确定："是"
                .setPositiveButton(context.getResources().getString(R.string.continue_to_download),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int idx) {
                                download(countryItem.id);
                            }
                        })
                // 取消按钮"否"
                .setNegativeButton(context.getResources().getString(com.dralabex.map.R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int idx) {
                                dialog.dismiss();
                            }
                        }
                );
        alertDialog.show();
    }

    private static void download(String countryId) {
        // TextUtils.equals tolerates a null downloading id. Tapping a country that is already
        // downloading skips the download and the config refresh, but still shows the page.
        if (!TextUtils.equals(MapManager.nativeGetDownloadingCountry(), countryId)) {
            MapManager.download(countryId);
            // 更新导航配置
            updateNabConfig(countryId);

        }
        MapDownloadGridFragment.showDownLoadManageFragment();

    }

    /**
     * 有网络时更新导航配置
     */
    private static void updateNabConfig(String countryId) {
        // The refresh runs only when a network is available. The single country is wrapped in a
        // one-item list and handed to the IO thread.
        if (NetworkMonitor.isNetworkAvailable(MwmApplication.get())) {
            List<CountryItem> items = new ArrayList<>();
            items.add(new CountryItem(countryId));
            IOThread.post(new UpdateNavConfigRunable(items, MwmActivity.getInstance()));
        }
    }

}
