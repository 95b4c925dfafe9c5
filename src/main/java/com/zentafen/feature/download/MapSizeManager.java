/*
 * Keeps the size of each map, keyed by country id, both in memory and in countries_Size.txt in the
 * map directory. initData copies the bundled asset there when the file is missing or OnceManager
 * asks for an overwrite, then loads it. getSize reads the loaded map, and updateMapSize changes a
 * known entry and writes the whole map back in a ThreadManager task. Until loading finishes,
 * getSize returns 0.
 */
package com.zentafen.feature.download;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.lorbezo.maps.MwmApplication;
import com.dralabex.module.common.file.SDCardUtils;
import com.dralabex.module.common.log.LogUtils;
import com.zentafen.util.FileUtils.FileUtils;
import com.zentafen.util.OnceManager;
import com.zentafen.util.ThreadManager;

import java.io.File;
import java.util.HashMap;

/**
 * 文件留存用于存储地图大小
 */
public class MapSizeManager {
    public static final String TAG = "MapSizeManager";

    public static final String MAP_SIZE_FILE_NAME = "countries_Size.txt";

    private static MapSizeManager mInstance;

    /**
     * Initial capacity is 370; loadData replaces this map wholesale with the parsed one.
     */
    private volatile HashMap<String, MapInfo> mDataMap = new HashMap<>(370);

    private File mCountrySizeFile;

    /**
     * Double-checked lazy creation under the class lock.
     */
    public static MapSizeManager getInstance() {
        if (mInstance == null) {
            synchronized (MapSizeManager.class) {
                if (mInstance == null) {
                    mInstance = new MapSizeManager();
                }
            }
        }
        return mInstance;
    }

    private MapSizeManager() {
        mCountrySizeFile = new File(SDCardUtils.getDralabexMapDir(MwmApplication.get()), MAP_SIZE_FILE_NAME);
    }

    public void initData() {
        ThreadManager.execute(new Runnable() {
            @Override
            public void run() {
                boolean shouldOverWrite = OnceManager.shouldOverWriteMapSizeFile(MwmApplication.get());
                if (!mCountrySizeFile.exists() || shouldOverWrite) {
                    FileUtils.copyAssetFile(MAP_SIZE_FILE_NAME, mCountrySizeFile.getAbsolutePath());
                }
                loadData();
            }
        });
    }

    private void loadData() {
        // Loads only once: a map that already has entries is kept, so later calls do not re-read
        // the file.
        if (mDataMap.size() > 0) {
            return;
        }
        String dataJson = FileUtils.file2String(mCountrySizeFile.getAbsolutePath());
        if (!TextUtils.isEmpty(dataJson)) {
            try {
                Gson gson = new Gson();
                mDataMap = gson.fromJson(dataJson, new TypeToken<HashMap<String, MapInfo>>() {
                }.getType());
            } catch (Exception e) {
                LogUtils.e(TAG, "Exception:", e);
            }
        }
    }

    /**
     * @param countryID 地图大区ID
     * @return 地图大小
     */
    public int getSize(String countryID) {
        // Returns 0 when nothing has been loaded or the id is unknown.
        if (mDataMap != null && mDataMap.size() > 0) {
            MapInfo mapInfo = mDataMap.get(countryID);
            if (mapInfo != null) {
                return mapInfo.getMapSize();
            }
        }
        return 0;
    }

    /**
     * 更新最新的地图大小信息
     */
    public void updateMapSize(String countryId, int mapSize) {
        MapInfo mapInfo = mDataMap.get(countryId);
        // Only ids already present are changed; an unknown id adds nothing and triggers no write.
        if (mapInfo != null) {
            mapInfo.setMapSize(mapSize);
            updateSizeFile();
        }
    }

    /**
     * 将内存中的map里面的地图大小写入文件
     */
    private void updateSizeFile() {
        ThreadManager.execute(new Runnable() {
            @Override
            public void run() {
                if (mDataMap != null && mDataMap.size() > 0) {
                    Gson gson = new Gson();
                    String json = gson.toJson(mDataMap);
                    FileUtils.writeBytes(mCountrySizeFile.getParent(), MAP_SIZE_FILE_NAME, json.getBytes());
                }
            }
        });
    }

    /**
     * Gson maps the JSON keys mapName and mapSize to these fields.
     */
    private static class MapInfo {
        @SerializedName("mapName")
        private String mapName;
        @SerializedName("mapSize")
        private int mapSize;

        String getMapName() {
            return mapName;
        }

        void setMapName(String mapName) {
            this.mapName = mapName;
        }

        int getMapSize() {
            return mapSize;
        }

        void setMapSize(int mapSize) {
            this.mapSize = mapSize;
        }
    }

}
