/*
 * Finds downloaded maps whose ids appear in SexRegionBean.Mwm but not in the forbiddance list from
 * LocalDBEngine, and offers to download them in one dialog. checkNPrompt reads the downloader
 * country list from MapManager and filters it through checkMap. It then builds a numbered message
 * of region names and states and passes the filtered items to showDialog. The dialog's positive
 * button hands all those items to DownloadMapUtils. The two static helpers answer membership
 * questions against the Mwm and Region tables.
 */
package com.lorbezo.maps.restrictedArea;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.lorbezo.maps.R;
import com.lorbezo.maps.downloader.CountryItem;
import com.lorbezo.maps.downloader.MapManager;
import com.zentafen.bean.MwmMapInfo;
import com.zentafen.feature.download.utils.DownloadMapUtils;
import com.zentafen.feature.search.LocalDBEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * A single-constant enum serves as the shared instance and keeps no state between calls.
 */
public enum UpdateSexMapPrompt {
    INSTANCE;

    /**
     * 判断已下载地图的状态
     */
    public void checkNPrompt(Context mContext) {
        ArrayList <CountryItem> mCountryItems = new ArrayList <>();
        MapManager.nativeGetDownloaderCountryList(mCountryItems);

        ArrayList<CountryItem> downloadedCountryItems = checkMap(mCountryItems);
        // No dialog is shown when nothing matches, including when the country list is empty.
        if (downloadedCountryItems == null || downloadedCountryItems.size() == 0)
            return;

        StringBuilder builder = new StringBuilder();
        // Numbering starts at 1 and advances only for items that have map info, giving lines such
        // as "1. region state".
        int index = 1;
        for (CountryItem countryItem : downloadedCountryItems) {
            MwmMapInfo mwmMapInfo = countryItem.generateMwmMapInfo();
            if (mwmMapInfo == null)
                continue;

            String state = mwmMapInfo.getState_cn();
            builder.append(index++ + ". " + mwmMapInfo.getRegion_cn() + " " + state + "\n");
        }

        showDialog(mContext, builder.toString(), downloadedCountryItems);

    }

    private ArrayList <CountryItem> checkMap(List <CountryItem> mCountryItems) {
        ArrayList <CountryItem> mList = new ArrayList <>();
        List <Integer> mwmIds = LocalDBEngine.Companion.getForbiddanceMwmIds();
        for (CountryItem countryItem : mCountryItems) {
            if (countryItem == null) {
                continue;
            }
            MwmMapInfo mwmMapInfo = countryItem.generateMwmMapInfo();
            if (mwmMapInfo == null)
                continue;

            int mwmmapid = mwmMapInfo.getId();
            // The loop stops at the first matching table id. A match is kept only when mwmIds does
            // not contain it, so a map with id 64 is dropped if 64 is in mwmIds.
            for (int mwm : SexRegionBean.Mwm.getList()) {

                if (mwm == mwmmapid) {
                    if (!mwmIds.contains(mwm)) {
                        mList.add(countryItem);
                    }
                    break;
                }
            }
        }

        return mList;
    }

    private void showDialog(Context mContext, String mMessage, final List <CountryItem> downloadedCountryItems) {
        AlertDialog dialog = new AlertDialog.Builder(mContext).setTitle(R.string.dialog_title_restrict)
                .setMessage(mMessage)
                .setPositiveButton(R.string.update_imidiately, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // This downloads the full filtered list, including any item whose map info
                        // was skipped when the message was built.
                        DownloadMapUtils.downloadShowMaps(downloadedCountryItems);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        if (!dialog.isShowing()) {
            dialog.show();
        }

    }

    /**
     * A linear scan of the 15 Mwm ids: 84 returns true and 63 returns false.
     */
    public static boolean isSexArea(int mwmID) {
        for (int mwm : SexRegionBean.Mwm.getList()) {
            if (mwm == mwmID) {
                return true;
            }
        }
        return false;
    }


    /**
     * The same scan over the 11 Region ids: 10071 returns true and 10000 returns false.
     */
    public static boolean isSexRegion(int regionID) {
        for (int region : SexRegionBean.Region.getmList()) {
            if (region == regionID) {
                return true;
            }
        }
        return false;
    }
}
