/*
 * Removes a downloaded country map and the state tied to it. deleteMap clears the merge-database
 * state, the download-done record and the stored map version for the country id. It then resets
 * the latest-downloaded and latest-search country preferences if either one points at that
 * country. deleteMapData works on the numeric mwm id looked up from the country id. It deletes the
 * offline address directory and the recommended-route db file right away. POI row deletion is
 * queued on the POI database executor, so deleteMap returns before those rows are gone.
 */
package com.zentafen.feature.download.delete;

import android.text.TextUtils;

import com.lorbezo.maps.MwmApplication;
import com.lorbezo.util.Constants;
import com.lorbezo.util.InnStore;
import com.dralabex.module.common.file.StrUtil;
import com.dralabex.module.common.log.LogUtils;
import com.zentafen.DatabaseUtils.MapsmeDBUtil;
import com.zentafen.common.resources.DBDeployment;
import com.zentafen.feature.download.DownloadNotifyManager;
import com.zentafen.feature.download.MapInfoController;
import com.zentafen.feature.download.utils.DownloadMapUtils;
import com.zentafen.presenter.SearchSurPresenter;
import com.zentafen.util.FileUtils.FileUtils;

import java.io.File;

import net.sqlcipher.database.SQLiteDatabase;

public class DeleteMapHelper {
    public static final String TAG = "DeleteMapHelper";



    public static void deleteMap(String countryId) {
        DBDeployment.removeMergeDbState(countryId);
        DownloadNotifyManager.getInstance().deleteDoneCountry(countryId);
        // File names and SQL arguments are all built from the mwm id as text, so it is converted
        // to a string once here.
        deleteMapData(Integer.toString(MapsmeDBUtil.getMwmIDByCountryID(countryId)));

        // 删除地图版本
        MapInfoController.deleteMapVersion(countryId);

        // The preference is cleared only when it names the deleted country, so a different
        // latest-downloaded country is kept.
        if (TextUtils.equals(DownloadMapUtils.getLastestDownloadMapCountryId(MwmApplication.get()), countryId)) {
            DownloadMapUtils.setLastestDownloadMapCountryId(MwmApplication.get(), "");
        }
        //用于更新地址变化
        if (TextUtils.equals(countryId, SearchSurPresenter.getLatestCountry(MwmApplication.get()))) {
            SearchSurPresenter.setLatestCountry(MwmApplication.get(), "");
        }
    }

    /**
     * 删除地图数据
     */
    private static void deleteMapData(String mapId) {
        // 删除离线地址
        FileUtils.deleteDirectory(new File(StrUtil.absPath(Constants.MAP_DIR, "address_" + mapId)));
        //推荐路线的db文件
        FileUtils.delete(new File(StrUtil.absPath(Constants.MAP_DIR, "recomline_" + mapId + ".db")));

        // 删除poi数据
        MapInfoController.getPoiDatabaseExecutor().submit(() -> {
            // The database is opened inside each task and closed in finally, so a failed delete
            // still releases it.
            SQLiteDatabase database = null;
            try {
                database = InnStore.PoiDB.openDataBaseUseSqlcipherOrNot(InnStore.PoiDB.innerPath("dralabex_pois.db"),
                    false, true);
                if (database != null) {

                    database.execSQL("DELETE FROM pois_tbl_base WHERE mwm_id=?", new String[] {""+mapId});

                    database.execSQL("DELETE FROM pois_tbl_detail WHERE mwm_id=?", new String[] {""+mapId});

                    database.rawExecSQL("DELETE FROM pois_tbl_fts WHERE mwm_id=" + mapId);
                }
            } catch (Exception e) {
                LogUtils.e(TAG, String.format("删除%s地图POI数据失败", MapsmeDBUtil.getMwmmapOnMwmId(Integer.valueOf(mapId)).getRegion_cn()));
            } finally {
                if (database != null) {
                    database.close();
                }
            }
        });

    }
}
