/*
 * Relays native map-storage callbacks to the UI thread and fans them out to the registered
 * listeners. init decides whether downloads keep the backup URL, subscribes to native status and
 * progress events, and creates the shared listener list; subscribe calls init whenever no native
 * slot is held. Each status batch runs through CustomRunnable, which first reacts to done, failed
 * and unzip-failed states and only then forwards the batch to the listeners. A finished map is
 * announced to DownloadStatusManager only when its STATUS_DONE event is recorded and its database
 * merge state is done, so either path can raise the notice, whichever completes second.
 */
package com.zentafen.feature.download;

import android.text.TextUtils;

import com.lorbezo.maps.MwmApplication;
import com.lorbezo.maps.downloader.CountryItem;
import com.lorbezo.maps.downloader.MapManager;
import com.dralabex.module.common.file.SDCardUtils;
import com.dralabex.module.common.log.LogUtils;
import com.dralabex.module.common.network.NetworkMonitor;
import com.dralabex.module.common.sharepreference.AppSp;
import com.zentafen.DatabaseUtils.MapsmeDBUtil;
import com.zentafen.DatabaseUtils.base.room.Mwmmap;
import com.zentafen.common.resources.DBDeployment;
import com.zentafen.feature.download.utils.DownloadMapUtils;
import com.zentafen.network.RequestHelper;
import com.zentafen.util.OnceManager;
import com.zentafen.util.ThreadManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DownloadNotifyManager {
    public static final String TAG = "DownloadNotifyManager";
    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile DownloadNotifyManager mInstance;
    /**
     * Static and shared; stays null until init runs, and subscribe depends on init having created
     * it.
     */
    private static List<DownloadNotifyListener> mNotifyListeners;
    /**
     * Handle returned by the native subscription. 0 means not subscribed, which subscribe and
     * onDestory both test.
     */
    private int mSubscriberSlot = 0;
    /**
     * Last country id seen in a progress tick. With ticks for A, A, B, onMapDownloading fires
     * twice: once for A and once for B.
     */
    private String downloadMapId = "";
    /**
     * Filled only by STATUS_DONE events in CustomRunnable and read by both done checks; entries
     * leave only through deleteDoneCountry.
     */
    private static Set<String> downloadDoneCountryIds = new HashSet<>();//Map Id for download done

    public static DownloadNotifyManager getInstance() {
        if (mInstance == null) {
            synchronized (DownloadNotifyManager.class) {
                if (mInstance == null) {
                    mInstance = new DownloadNotifyManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 初始化下载地址并订阅下载状态
     */
    public void init() {
        // The flag is set to true by the unzip-failure branch of CustomRunnable.
        boolean whetherUseBackupUrl = AppSp.getBoolean("WHETHER_USE_BACK_UP_DOWNLOAD_URL", false);
        boolean whetherHaveDownloadingCountry = MapManager.hasUnfinishedDownloadMap();
        // The backup URL is kept only while an unfinished download remains. A true flag with
        // nothing pending is reset to false, so later downloads use the default URL.
        if (whetherUseBackupUrl && whetherHaveDownloadingCountry) {
            MapManager.useBackupDownloadMapUrl();
        } else {
            AppSp.putBoolean("WHETHER_USE_BACK_UP_DOWNLOAD_URL", false).apply();
        }

        // Each call subscribes again and overwrites mSubscriberSlot with the new handle.
        initDownloadSubscribe();
        // An existing list is kept, so listeners survive a repeated init.
        if (mNotifyListeners == null) {
            mNotifyListeners = new ArrayList<>();
        }
    }

    /**
     * Forgetting the id means a later merge success for this map no longer raises the done notice.
     */
    public void deleteDoneCountry(String countryId) {
        if(downloadDoneCountryIds.contains(countryId)){
            downloadDoneCountryIds.remove(countryId);
        }
    }

    private void initDownloadSubscribe() {
        // Both callbacks repost to the UI thread, so listeners, downloadMapId and the done-id set
        // are used there.
        mSubscriberSlot = MapManager.nativeSubscribe(new MapManager.StorageCallback() {
            @Override
            public void onStatusChanged(final List<MapManager.StorageCallbackData> data) {
                ThreadManager.post(ThreadManager.THREAD_UI, new CustomRunnable(data));
            }

            @Override
            public void onProgress(final String countryId, final long localSize, final long remoteSize) {
                ThreadManager.post(ThreadManager.THREAD_UI, new Runnable() {
                    @Override
                    public void run() {
                        dispatchOnProgress(countryId, localSize, remoteSize);
                        // Listeners get every progress tick, but the downloading notice fires only
                        // when the country changes.
                        if (!TextUtils.equals(countryId, downloadMapId)) {
                            downloadMapId = countryId;
                            DownloadStatusManager.onMapDownloading(countryId);
                        }
                    }
                });
            }
        });
    }

    /**
     * Does nothing before init or when no listener is registered.
     */
    private void dispatchOnProgress(String countryId, long localSize, long remoteSize) {
        if (mNotifyListeners != null && mNotifyListeners.size() > 0) {
            for (DownloadNotifyListener listener : mNotifyListeners) {
                listener.onProgress(countryId, localSize, remoteSize);
            }
        }
    }

    /**
     * Listeners always hear about the merge, but the done notice fires only if STATUS_DONE was
     * already recorded for this id.
     */
    public void dispatchOnMergeDBSuccess(final String countryId) {
        ThreadManager.post(ThreadManager.THREAD_UI, new Runnable() {
            @Override
            public void run() {

                if (mNotifyListeners != null && mNotifyListeners.size() > 0) {
                    for (DownloadNotifyListener listener : mNotifyListeners) {
                        listener.onMergeDBSuccess(countryId);
                    }
                }
                int state = DBDeployment.getMergeDbState(countryId);
                // 下载完成且数据库合并完成后才通知下载完成
                if (state == DBDeployment.MERGE_DB_STATE_DONE && downloadDoneCountryIds.contains(countryId)) {
                    DownloadStatusManager.onMapDownloadDone(countryId);
                }

            }
        });

    }

    public void subscribe(DownloadNotifyListener listener) {
        // A slot of 0 also follows onDestory, so subscribing after teardown subscribes natively
        // again.
        if (mSubscriberSlot == 0) {
            init();
        }
        mNotifyListeners.add(listener);
    }

    public void unSubscribe(DownloadNotifyListener listener) {
        // Removes the first equal entry; nothing happens if the listener is absent.
        if (mNotifyListeners.contains(listener)) {
            mNotifyListeners.remove(listener);
        }
    }

    public void onDestory() {
        // The listener list is kept. Only the native subscription is released, and resetting the
        // slot lets the next subscribe call init.
        if (mSubscriberSlot != 0) {
            MapManager.nativeUnsubscribe(mSubscriberSlot);
            mSubscriberSlot = 0;
        }
    }

    private void DownloadNotifyManager() {}

    /**
     * All three callbacks are invoked on the UI thread through ThreadManager.post.
     */
    public interface DownloadNotifyListener {
        void onStatusChanged(List<MapManager.StorageCallbackData> data);

        void onProgress(String countryId, long localSize, long remoteSize);

        void onMergeDBSuccess(String countryId);
    }

    public static class CustomRunnable implements Runnable {
        /**
         * Marker of how far run has got: 1.x values are set inside processStatus and 2.0 before
         * dispatch, then indexes are added per listener. With three plain listeners it ends at
         * 2.0+0+1+2 = 5.0.
         */
        public float currentStep = 0.0f;
        private List<MapManager.StorageCallbackData> mData;

        // 定义一个带参数的构造函数
        public CustomRunnable(List<MapManager.StorageCallbackData> data) {
            mData = data;
        }

        @Override
        public void run() {
            currentStep = 1.0f;
            // Status side effects run before any listener sees the batch.
            processStatus(mData);
            currentStep = 2.0f;
            dispatchOnStatusChanged(mData);
        }

        private void processStatus(List<MapManager.StorageCallbackData> data) {
            for (MapManager.StorageCallbackData item : data) {
                String countryId = item.countryId;
                switch (item.newStatus) {
                    case CountryItem.STATUS_DONE:
                        // Recorded before the merge check, so dispatchOnMergeDBSuccess can still
                        // find the id if the merge finishes later.
                        downloadDoneCountryIds.add(countryId);
                        int state = DBDeployment.getMergeDbState(countryId);
                        // 下载完成且数据库合并完成后才通知下载完成
                        if (state == DBDeployment.MERGE_DB_STATE_DONE && downloadDoneCountryIds.contains(countryId)) {
                            DownloadStatusManager.onMapDownloadDone(countryId);
                        }

                        // Reporting, saving the latest id and logging happen only with a network;
                        // a completion while offline skips all three.
                        if (NetworkMonitor.isNetworkAvailable(MwmApplication.get())) {
                            currentStep = 1.2f;
                            reportToService(countryId, false);
                            // An empty stored id means no completed download has been recorded
                            // yet, so the notification-permission dialog is scheduled for next
                            // time.
                            if (TextUtils.isEmpty(DownloadMapUtils.getLastestDownloadMapCountryId(MwmApplication.get()))) {
                                OnceManager.setShowNotifPermitDialogNextTime(MwmApplication.get());
                            }
                            currentStep = 1.3f;
                            DownloadMapUtils.setLastestDownloadMapCountryId(MwmApplication.get(), countryId);
                            currentStep = 1.4f;
                            LogUtils.wtf(TAG,"Download done:"+countryId+"  sd card size:"+ SDCardUtils.getMySdcardAvaiableSize(MwmApplication.get()));
                        }
                        break;
                    case CountryItem.STATUS_DOWNLOAD_FAILED:
                        currentStep = 1.0f;
                        // DownloadStatusManager only shows something if the download is still
                        // running after its delay.
                        DownloadStatusManager.onMapDownloadTimeout(item.countryId);
                        LogUtils.wtf(TAG, "Download failed:"+countryId+"  sd card size:"+ SDCardUtils.getMySdcardAvaiableSize(MwmApplication.get()));
                        currentStep = 1.1f;
                        break;
                    case CountryItem.STATUS_DOWNLOAD_UNZIP_FAILED:
                    case CountryItem.STATUS_UPDATE_UNZIP_FAILED:
                        // 切换到备用下载地址
                        MapManager.useBackupDownloadMapUrl();
                        AppSp.putBoolean("WHETHER_USE_BACK_UP_DOWNLOAD_URL", true);
                        currentStep = 1.5f;
                        DownloadStatusManager.onMapUnzipFailed();
                        currentStep = 1.6f;
                        LogUtils.wtf(TAG,"Unzip failed:"+countryId+"  sd card size:"+ SDCardUtils.getMySdcardAvaiableSize(MwmApplication.get()));
                        break;
                }
            }
        }

        private void dispatchOnStatusChanged(List<MapManager.StorageCallbackData> data) {
            if (mNotifyListeners != null && mNotifyListeners.size() > 0) {
                int index = 0;
                for (DownloadNotifyListener listener : mNotifyListeners) {
                    // index grows 0, 1, 2…, so each listener adds its position to currentStep.
                    currentStep += index;
                    index++;
                    listener.onStatusChanged(data);
                    if (listener instanceof DownloadMapListAdapter) {
                        DownloadMapListAdapter listAdapter = (DownloadMapListAdapter) listener;
                        currentStep += listAdapter.crashTrackRecord;
                    }
                }
            }
        }
    }

    private static void reportToService(String countryId, final boolean isUpdate) {
        // The database lookup runs through ThreadManager.execute; the report is sent from the
        // result callback only if map info was found.
        ThreadManager.execute(countryId, new ThreadManager.ExecuteRunnable<String, Mwmmap>() {
            @Override
            public Mwmmap runExecute(String countryId) {
                return MapsmeDBUtil.getMapInfo(countryId);
            }
        }, new ThreadManager.ResultRunnable<Mwmmap>() {
            @Override
            public void onResult(Mwmmap mwmMapInfo) {
                if (mwmMapInfo != null) {
                    RequestHelper.reportDownloadMapInfo(mwmMapInfo, isUpdate);
                }
            }
        });


    }
}
