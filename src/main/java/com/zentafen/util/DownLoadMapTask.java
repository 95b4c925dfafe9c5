/*
 * Finds downloaded country map files and pairs each with its database record, off the calling
 * thread. execute gives ThreadManager a work Runnable that scans Constants.MAP_DIR and a
 * completion Runnable that passes the list to the Callback. The result travels between the two
 * through the mwmMapInfos field, so setCallback must be called before the work finishes; with no
 * callback set, the result is dropped.
 */
package com.zentafen.util;

import com.lorbezo.maps.downloader.CountryItem;
import com.lorbezo.util.Constants;
import com.zentafen.DatabaseUtils.MapsmeDBUtil;
import com.zentafen.bean.MwmMapInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownLoadMapTask {

    public interface Callback {
        void onCallback(List<MwmMapInfo> mwmMapInfos);
    }

    private Callback mCallback;
    private List<MwmMapInfo> mwmMapInfos;
    public void execute(){
        ThreadManager.execute(new Runnable() { //在线程池中分发任务
            @Override
            public void run() {
                List<CountryItem> mDownloadedCountryItems = new ArrayList<>();
                final File[] files = new File(Constants.MAP_DIR).listFiles();
                if (files != null && files.length > 0) {
                    for (File file : files) {
                        // Only .mwm files whose names do not start with World are counted; for
                        // example, France_Paris.mwm yields an item filled from France_Paris. A
                        // missing or empty directory yields an empty list, not null.
                        if (file.getName().endsWith(".mwm") && (!file.getName().startsWith("World"))) {
                            CountryItem item = CountryItem.fill(file.getName().split(".mwm")[0]);
                            mDownloadedCountryItems.add(item);
                        }
                    }
                }

                mwmMapInfos = getMwmMapList(mDownloadedCountryItems);
            }
        }, new Runnable() {
            @Override
            public void run() {//任务完成后回调
                if(mCallback != null){
                    mCallback.onCallback(mwmMapInfos);
                }
            }
        });
    }

    /**
     * Items with no database row are dropped, so the result can be shorter than the list of files
     * found.
     */
    private List<MwmMapInfo> getMwmMapList(List<CountryItem> mDownloadedCountryItems) {
        List<MwmMapInfo> mwmMapList = new ArrayList<>();

        if (!mDownloadedCountryItems.isEmpty()) {
            for (CountryItem item : mDownloadedCountryItems) {
                MwmMapInfo mwmMapInfo = MapsmeDBUtil.queryListMapGridInfoByItemName(item.id);
                if (mwmMapInfo != null) {
                    mwmMapInfo.setCountryItem(item);
                    mwmMapList.add(mwmMapInfo);
                }
            }
        }
        return mwmMapList;
    }
    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }
}
