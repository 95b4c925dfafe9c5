/*
 * Runs a one-time map upgrade that is gated by the is_need_upgrade_map preference. It deletes
 * every downloaded country and then asks through a dialog whether to fetch them again. If the user
 * agrees, it starts the downloads in a way that depends on the current network state, and non-WiFi
 * states go through a warning dialog first. The flag is cleared after the first pass, so later
 * calls do nothing.
 */
package com.zentafen.common.resources;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.lorbezo.maps.downloader.CountryItem;
import com.lorbezo.maps.downloader.MapManager;
import com.dralabex.map.R;
import com.dralabex.module.common.network.NetworkMonitor;
import com.dralabex.module.common.sharepreference.AppSp;
import com.dralabex.module.common.utils.DialogUtils;
import com.zentafen.util.DialogUtil;

import java.util.ArrayList;

/**
 * desc   : V245升级相关，删除已下载地图并提示重新下载
 */
public class Upgrade245V {

    /**
     * The country list is filled by the native downloader before anything is deleted, so mItems
     * still holds the ids needed to download the same countries again. The Context must be able to
     * show dialogs.
     */
    public  static void upgradeMAp(Context mContext){
        boolean needUpgrade = AppSp.getBoolean("is_need_upgrade_map", false);

        if(needUpgrade){
            final ArrayList<CountryItem> mItems = new ArrayList<>();
            MapManager.nativeGetDownloaderCountryList(mItems);
            if(mItems.size() >0) {
                for (CountryItem item : mItems) {
                    MapManager.nativeDelete(item.id);
                }
                // The listener captures mItems, so the downloads it starts use the ids collected
                // before the deletion.
                DialogUtil.askUpdateMap(mContext, new ClickListener() {
                    @Override
                    public void onDownload() {
                        //0:无网络 1:WiFi 2~5:非WiFi网络
                        switch (NetworkMonitor.NETWORK_STATE) {
                            // Every non-WiFi state from 2 to 5 falls through to the warning
                            // dialog, and downloads start only from its buttons.
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                                showNotWifiWarningDialog(mItems, mContext);
                                break;
                            case 1:
                                for (CountryItem item : mItems) {
                                    MapManager.download(item.id);
                                }
                                break;
                            // With no network, the downloads are still queued for every item, and
                            // only afterwards is the no-network dialog shown.
                            case 0:
                                for (CountryItem item : mItems) {
                                    MapManager.download(item.id);
                                }
                                DialogUtils.showNoNetworkDialog(mContext);
                                break;
                        }
                    }
                });
            }
            // The flag is cleared even when no country was downloaded, so the check runs only
            // until the first call that finds the flag set.
            AppSp.putBoolean("is_need_upgrade_map", false);
        }

    }


    private static void showNotWifiWarningDialog(final ArrayList<CountryItem> mItems, Context mContext) {


        // Both buttons start a download for every item. The negative button then cancels each of
        // those downloads in a second pass.
        new AlertDialog.Builder(mContext).setTitle(mContext.getResources().getString(R.string.wraning_tips))
                .setMessage(mContext.getResources().getString(com.lorbezo.maps.R.string.no_wifi))

                .setPositiveButton(mContext.getResources().getString(com.lorbezo.maps.R.string.continue_to_download), (di, i) -> {
                    for (CountryItem item : mItems) {
                        MapManager.download(item.id);
                    }
                    di.dismiss();
                })
                .setNegativeButton(mContext.getResources().getString(R.string.cancel), (di, i) -> {
                    di.dismiss();
                    for (CountryItem item : mItems) {
                        MapManager.download(item.id);
                    }
                    for (CountryItem item : mItems) {
                        MapManager.nativeCancel(item.id);
                    }
                })
                .show();

    }

    public interface ClickListener{
        void onDownload();
    }

}
