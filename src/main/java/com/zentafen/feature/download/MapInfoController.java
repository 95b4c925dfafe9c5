/*
 * Handles native downloader callbacks and keeps the local map version record. When a POI unzip
 * finishes, the country is marked as merging and a database merge is queued on a single-thread
 * executor; when a download completes, the country's MD5 is written into the record and a success
 * event is uploaded. The record is a JSON list of MapVersionInfo, cached in mCacheJson and
 * persisted in InnStore.MAP_VERSION_FILE, and is read and written through getCacheVersionJson,
 * readMapVersion and writeMapVersion, which are synchronized on the class. checkMapUpdate sends
 * the record to the server at most every 30 minutes and queues the maps it reports as updated.
 */
package com.zentafen.feature.download;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbezo.maps.MwmApplication;
import com.lorbezo.maps.downloader.CountryItem;
import com.lorbezo.maps.downloader.MapManager;
import com.lorbezo.maps.restrictedArea.statistics.UploadTask;
import com.lorbezo.util.InnStore;
import com.dralabex.map.MapFramework;
import com.dralabex.map.jniobj.DownloaderCallback;
import com.dralabex.module.common.file.SDCardUtils;
import com.dralabex.module.common.log.LogUtils;
import com.dralabex.module.common.thread.IOThread;
import com.zentafen.DatabaseUtils.MapsmeDBUtil;
import com.zentafen.bean.MapDownloadReport;
import com.zentafen.common.resources.DBDeployment;
import com.zentafen.feature.download.bean.MapUpdateInfo;
import com.zentafen.feature.download.bean.MapVersionInfo;
import com.zentafen.network.RequestHelper;
import com.zentafen.util.FileUtils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;

public class MapInfoController implements DownloaderCallback {

    public static final String TAG = "MapInfoController";

    private static String mCacheJson;//内存缓存的地图版本记录字符串
    /**
     * Used as the record text when the version file is empty; it lists each downloader country id
     * with an empty MD5.
     */
    private static volatile String nativeMapJson = "";//从Native侧获取到的地图列表，判断是否有更新
    /**
     * Starts at 0, so the first checkMapUpdate call is never throttled.
     */
    private static long mLastCheckTime;//上次检查地图更新的时间

    public interface MapUpdateProcessor {
        void onResponse(List<MapUpdateInfo> updateInfoList);
    }

    /**
     * Created lazily under the class lock so that only one executor exists; its single thread runs
     * merges one at a time in submission order.
     */
    public static synchronized ExecutorService getPoiDatabaseExecutor() {
        if (POI_DATABASE_EXECUTOR == null) {
            POI_DATABASE_EXECUTOR = Executors.newSingleThreadExecutor();
        }
        return POI_DATABASE_EXECUTOR;
    }

    private static ExecutorService POI_DATABASE_EXECUTOR;


    @Override
    public void onUnzipPoiFile(final String country) {
        LogUtils.wtf(TAG, "onUnzipPoiFile country:" + country + "  sd card size:" + SDCardUtils.getMySdcardAvaiableSize(MwmApplication.get()));
        // The country is marked before the merge is queued, so the merging state is already set
        // while the merge waits behind earlier ones.
        DBDeployment.setMergeDbMergingState(country);
        getPoiDatabaseExecutor().submit(() -> {
            DBDeployment.mergeOnly(country);
        });
    }

    @Override
    public void onUnzipMwmFile(final String country, boolean unZipSuccess) {
        LogUtils.wtf(TAG, "onUnzipMwmFile country:" + country + " ok:" + unZipSuccess + "  sd card size:" + SDCardUtils.getMySdcardAvaiableSize(MwmApplication.get()));
    }

    @Override
    public void onComplete(final String countryId, final String mapMD5) {
        LogUtils.i(TAG, "onFinish, countryId:" + countryId + "   mapMD5:" + mapMD5);
        // The version write and the upload run on the IO thread, off the downloader callback.
        IOThread.post(() -> {
            saveMapVersion(countryId, mapMD5);
            MapDownloadReport.DownloadSuccess downloadSuccess = new MapDownloadReport.DownloadSuccess() {
                @Override
                public void addField() {
                    try {
                        put("mwmId", String.valueOf(MapsmeDBUtil.getMwmIDByCountryID(countryId)));
                        put("fileUrl", "No Url.");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            };
            // The fields are filled explicitly before upload; a JSON failure is only printed, and
            // the event is still sent.
            downloadSuccess.addField();
            UploadTask.uploadUserAction(downloadSuccess.eventName(), downloadSuccess);// 上传地图下载成功的log
        });

    }


    /**
     * Updates the MD5 of every entry with this name, or appends a new entry when none matches,
     * then rewrites the whole record. For example, [{A,x}] with (A,y) becomes [{A,y}], and with
     * (B,z) it becomes [{A,x},{B,z}].
     */
    private void saveMapVersion(String mapName, String mapMd5) {//向地图版本文件中写入地图版本信息
        List<MapVersionInfo> localList = getMapVersionList();
        boolean isExisit = false;
        for (int i = 0; i < localList.size(); i++) {
            MapVersionInfo mapVersionInfo = localList.get(i);
            if (TextUtils.equals(mapVersionInfo.getMapfileName(), mapName)) {
                mapVersionInfo.setMd5(mapMd5);
                isExisit = true;
            }
        }
        if (!isExisit) {
            MapVersionInfo mapVersionInfo = new MapVersionInfo();
            mapVersionInfo.setMapfileName(mapName);
            mapVersionInfo.setMd5(mapMd5);
            localList.add(mapVersionInfo);
        }

        String saveJson = new Gson().toJson(localList);
        LogUtils.d(TAG, "saveJson:" + saveJson);
        writeMapVersion(saveJson);
    }

    /**
     * 删掉地图版本文件中的某一张地图的版本信息
     */
    public static void deleteMapVersion(String mapName) {
        List<MapVersionInfo> localList = getMapVersionList();
        for (int i = 0; i < localList.size(); i++) {
            MapVersionInfo mapVersionInfo = localList.get(i);
            if (TextUtils.equals(mapVersionInfo.getMapfileName(), mapName)) {
                // remove(i--) steps back so the element shifted into slot i is checked too; every
                // entry with this name is dropped.
                localList.remove(i--);
            }
        }
        String saveJson = new Gson().toJson(localList);
        writeMapVersion(saveJson);
        LogUtils.d(TAG, "deleteMapVersion:" + saveJson);
    }

    /**
     * 获取地图版本记录中的地图列表
     */
    public static List<MapVersionInfo> getMapVersionList() {
        // The record is parsed anew on each call, so each caller gets its own list to change
        // before writing it back.
        List<MapVersionInfo> localList = new Gson().fromJson(getCacheVersionJson(), new TypeToken<List<MapVersionInfo>>() {
        }.getType());
        // Text that parses to null, such as when no record exists yet, yields an empty list.
        if (null == localList) {
            localList = new ArrayList<>();
        }
        return localList;
    }

    /**
     * 检查某张地图在地图版本记录中是否存在
     */
    public static boolean checkMapVersionExists(String mapName) {
        List<MapVersionInfo> localList = getMapVersionList();
        for (MapVersionInfo mapVersionInfo : localList) {
            if (TextUtils.equals(mapName, mapVersionInfo.getMapfileName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 拉取远程最新地图列表
     */
    public static void checkMapUpdate() {
        long curTime = System.currentTimeMillis();
        // Throttles checks to one per 30 minutes (1,800,000 ms). The time is stored before the
        // request is sent, so a failed request also waits out the interval.
        if (curTime - mLastCheckTime < 1000 * 60 * 30) {
            // 30分钟只检查一次
            return;
        }
        mLastCheckTime = curTime;

        List<CountryItem> countryItemList = new ArrayList<>();
        MapManager.nativeGetDownloaderCountryList(countryItemList);
        // An empty native list leaves nativeMapJson as it was.
        if (!countryItemList.isEmpty()) {
            List<MapVersionInfo> mapVersionInfos = new ArrayList<>(countryItemList.size());
            for (CountryItem countryItem : countryItemList) {
                if (null != countryItem) {
                    MapVersionInfo mapVersionInfo = new MapVersionInfo();
                    mapVersionInfo.setMapfileName(countryItem.id);
                    mapVersionInfo.setMd5("");
                    mapVersionInfos.add(mapVersionInfo);
                }

            }
            Gson gson = new Gson();
            nativeMapJson = gson.toJson(mapVersionInfos, new TypeToken<List<MapVersionInfo>>() {
            }.getType());
        }

        //发起更新地图的请求，将有更新的地图加入下载列表并更新地图大小
        RequestHelper.getMapUpdateInfo(readMapVersion(), new MapUpdateProcessor() {
            @Override
            public void onResponse(List<MapUpdateInfo> mapUpdateInfos) {
                for (MapUpdateInfo mapUpdateInfo : mapUpdateInfos) {
                    // Entries without a file name are skipped. Every other entry is queued for
                    // download and its size passed to MapSizeManager, which ignores ids it does
                    // not know.
                    if (TextUtils.isEmpty(mapUpdateInfo.getMapfileName())) {
                        continue;
                    }
                    MapFramework.nativeInsertUpdateMapToDownloadMapList(mapUpdateInfo.getMapfileName());
                    MapSizeManager.getInstance().updateMapSize(mapUpdateInfo.getMapfileName(), mapUpdateInfo.getMapSize());

                }
            }
        });
    }

    /**
     * 取得缓存的地图版本信息String
     */
    private static synchronized String getCacheVersionJson() {
        // The file is read only while the cache is empty; after that, writeMapVersion keeps the
        // cache current.
        if (TextUtils.isEmpty(mCacheJson)) {
            readMapVersion();
        }
        return mCacheJson;
    }

    /**
     * 读取版本信息文件，赋值给mCacheJson
     */
    private static synchronized String readMapVersion() {
        String json = FileUtils.readString(InnStore.MAP_VERSION_FILE);
        if (TextUtils.isEmpty(json)) {
            // The native fallback is only cached, not written to the file.
            json = nativeMapJson;
        }
        return mCacheJson = json;
    }

    /**
     * 写入地图版本信息
     */
    private static synchronized void writeMapVersion(String localJson) {
        // The cache is updated before the file so that later reads in this process see the new
        // record.
        mCacheJson = localJson;
        File file = new File(InnStore.MAP_VERSION_FILE);
        FileUtils.writeBytes(file.getParent(), file.getName(), localJson.getBytes());
    }
}
