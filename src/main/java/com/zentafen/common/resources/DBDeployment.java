/*
 * Prepares the app's POI databases at startup and merges downloaded per-region POI files into one
 * local database. initOrUpgrade reads the stored base-DB version and does one of three things:
 * copies every database from assets, replaces unusable files and merges old databases on a
 * background thread, or just records the version. Each branch reaches callback.onUpgradeFinished.
 * mergeOnly scans the map directory for .db files and merges each "pois" file into
 * dralabex_pois.db through mergePoiDb. It then records the country as DONE in the shared static
 * state map and notifies download listeners. The helpers read sqlite_master and column lists to
 * build the merge and ALTER statements.
 */
package com.zentafen.common.resources;

import android.content.Context;

import com.lorbezo.maps.restrictedArea.statistics.UploadTask;
import com.lorbezo.util.Constants;
import com.lorbezo.util.InnStore;
import com.dralabex.module.common.log.LogUtils;
import com.dralabex.module.common.sharepreference.AppSp;
import com.dralabex.sdk.MapboxUtils;
import com.zentafen.DatabaseUtils.searchHistory.PoiCollectHelper;
import com.zentafen.feature.download.DownloadNotifyManager;
import com.zentafen.feature.search.LocalDBEngine;
import com.zentafen.util.FileUtils.FileUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.sqlcipher.Cursor;
import android.database.SQLException;
import net.sqlcipher.database.SQLiteDatabase;

/**
 * 管理数据库部署事物
 */
public class DBDeployment {

    private static final String TAG = DBDeployment.class.getSimpleName();

    /**
     * key: countryId  Integer
     */
    private static final Map<String, Integer> dbMergeState = new HashMap<>();
    //未合并
    public static final int MERGE_DB_STATE_NONE = 0;
    //正在合并
    public static final int MERGE_DB_STATE_MERGING = 1;
    //合并完毕
    public static final int MERGE_DB_STATE_DONE = 2;

    /**
     * A country with no entry reports NONE. Entries are written only by setMergeDbMergingState
     * (MERGING) and mergeOnly (DONE).
     */
    public static int getMergeDbState(String countryId) {
        Integer state = dbMergeState.get(countryId);
        if (state == null) {
            return MERGE_DB_STATE_NONE;
        }
        return state;
    }

    /**
     * After removal, getMergeDbState reports NONE again for this country.
     */
    public static void removeMergeDbState(String countryId) {
        if (dbMergeState.containsKey(countryId)) {
            dbMergeState.remove(countryId);
        }
    }

    /**
     * mergeOnly later overwrites this entry with DONE, even if some files in the run failed.
     */
    public static void setMergeDbMergingState(String countryId) {
        dbMergeState.put(countryId, MERGE_DB_STATE_MERGING);
    }

    /**
     * initOrUpgrade sets this preference to true when the stored version is non-zero and below
     * 22000.
     */
    public static final String IS_NEED_UPGRADE_MAP = "is_need_upgrade_map";

    /**
     * 初始化或更新（基础DB与地图配套DB）
     *
     * @param context
     * @param callback
     */
    public static void initOrUpgrade(Context context, UpgradeDBBefore248.Callback callback) {
        // 基础DB与地图DB的版本号
        int version = AppSp.getInt("KEY_BASE_DB_VERSION", 0);
        // Zero is the default returned when no version was ever stored, so a fresh install never
        // sets the flag. For example, a stored 21500 sets it, while 22000 does not.
        if (version != 0 && version < 22000) {
            AppSp.putBoolean(IS_NEED_UPGRADE_MAP, true);
        }
        //新安装
        if (version == 0) {
            //删除缓存的旧的map pois.db
            File oldMap = new File(Constants.MAP_DIR);
            // On a fresh install the whole map directory is removed before the databases are
            // copied.
            if (oldMap.exists()) {
                FileUtils.deleteDirectory(oldMap);
            }
            // Every database named in dbs_map is copied from its asset path to its inner path.
            for (String dbName : InnStore.PoiDB.dbs_map.keySet()) {
                FileUtils.copyAssetFile(InnStore.PoiDB.assetPath(dbName), InnStore.PoiDB.innerPath(dbName));
                LogUtils.wtf(TAG, "fresh install, copy database " + dbName + " to " + InnStore.PoiDB.innerPath(dbName) + " successfully");
            }
            AppSp.putInt("KEY_BASE_DB_VERSION", 3022503);
        } else if (version < 3022503) {//需要更新
            LogUtils.e(TAG, "upgradeMAp from " + version);
            AppSp.putBoolean("key_is_guide_show", false);
            MapboxUtils.clearMapboxCache(context);
            // Versions from 22000 up to 3022502 keep usable files and merge their old data. Lower
            // versions wipe the whole database directory instead.
            if (version >= 22000) {
                // 清理冗余的旧数据文件
                for (String dbName : InnStore.PoiDB.dbs_map.keySet()) {
                    File f = new File(InnStore.PoiDB.innerPath(dbName));
                    // A file is kept only when it is not base.db, exists, and canOpen succeeds.
                    // base.db is always replaced, as is any file that is missing or cannot be
                    // opened.
                    if (dbName.equalsIgnoreCase("base.db") == false //base.db会进行升级
                            && f.exists()
                            && canOpen(f.getAbsolutePath())) {
                        continue;
                    }
                    f.delete();
                    // The SQLite -shm, -wal and -journal side files are removed too, so the
                    // freshly copied file is not paired with leftover WAL or journal content from
                    // the old one.
                    FileUtils.delete(InnStore.PoiDB.innerPath(dbName + "-shm"));
                    FileUtils.delete(InnStore.PoiDB.innerPath(dbName + "-wal"));
                    FileUtils.delete(InnStore.PoiDB.innerPath(dbName + "-journal"));
                    FileUtils.copyAssetFile(InnStore.PoiDB.assetPath(dbName), InnStore.PoiDB.innerPath(dbName));//复制新的
                    LogUtils.wtf(TAG, "upgradeMAp install, copy new database " + dbName);
                }
                // 合并旧的 *.db
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            new UpgradeDBBefore248().mergeOldDBsToOne(callback);
                        } catch (Exception e) {
                            // If the merge throws, the old databases are deleted and every
                            // database in dbs_map is recopied from assets, including the ones kept
                            // above.
                            new UpgradeDBBefore248().deleteOldDBs();
                            //删除旧的冗余的，并拷贝新的部署上
                            for (String dbName : InnStore.PoiDB.dbs_map.keySet()) {
                                File f = new File(InnStore.PoiDB.innerPath(dbName));
                                f.delete();
                                FileUtils.delete(InnStore.PoiDB.innerPath(dbName + "-shm"));
                                FileUtils.delete(InnStore.PoiDB.innerPath(dbName + "-wal"));
                                FileUtils.delete(InnStore.PoiDB.innerPath(dbName + "-journal"));
                                FileUtils.copyAssetFile(InnStore.PoiDB.assetPath(dbName), InnStore.PoiDB.innerPath(dbName));//复制新的
                                LogUtils.wtf(TAG, "升级失败,删除旧db，复制新db " + dbName);
                            }
                        }
                        // The engine is reset and reconnected only after the files on disk have
                        // been replaced or merged.
                        LocalDBEngine.Companion.resetDB();
                        LocalDBEngine.Companion.connectHistoryDB();
                        //把旧的搜索历史和收藏迁移到ROOM中
                        if (!AppSp.getBoolean("KEY_COLLECT_UPGRADED", false)) {
                            PoiCollectHelper.updateDB2Room(context);
                            AppSp.putBoolean("KEY_COLLECT_UPGRADED", true);
                        }
                        callback.onUpgradeFinished();
                    }
                }).start();
                LogUtils.d(TAG, "更新DB线程启动");
                // The new version is stored on the calling thread as soon as the merge thread
                // starts, before the merge finishes.
                AppSp.putInt("KEY_BASE_DB_VERSION", 3022503);
                return;
            } else {//版本低于220，删除所有数据库文件
                LogUtils.wtf(TAG, "版本低于220  删除db");
                // listFiles returns null when DB_DIR does not exist. The loop condition guards
                // against that before every file in the directory is deleted.
                File[] dbFiles = new File(InnStore.DB_DIR).listFiles();
                for (int i = 0; dbFiles != null && i < dbFiles.length; i++) {
                    FileUtils.delete(dbFiles[i]);
                }
                for (String dbName : InnStore.PoiDB.dbs_map.keySet()) {
                    FileUtils.copyAssetFile(InnStore.PoiDB.assetPath(dbName), InnStore.PoiDB.innerPath(dbName));//复制新的
                    LogUtils.wtf(TAG, "fresh install, copy database " + dbName + " to " + InnStore.PoiDB.innerPath(dbName) + " successfully");
                }
            }

        }
        // Reached by the fresh-install branch, the below-22000 branch, and versions already at or
        // above 3022503.
        AppSp.putInt("KEY_BASE_DB_VERSION", 3022503);
        callback.onUpgradeFinished();
    }

    /**
     * 向指定的POI数据库添加两个字段:city_cn, city_en
     *
     * @param dbFile
     */
    public static void addCityNameColumnToPOIDB(File dbFile,
                                                boolean needCiphered) {
        try {
            SQLiteDatabase db = null;
            // needCiphered only selects which of the two boolean arguments passed to
            // openDataBaseUseSqlcipherOrNot is true.
            if (needCiphered == true) {
                db = InnStore.PoiDB.openDataBaseUseSqlcipherOrNot(dbFile.getAbsolutePath(), false, true);
            } else {
                db = InnStore.PoiDB.openDataBaseUseSqlcipherOrNot(dbFile.getAbsolutePath(), true, false);
            }
            // A null database means it could not be opened; the method then returns without
            // changing anything.
            if (db == null) {
                return;
            }
            List<String> tables = new ArrayList<>(8);
            // DISTINCT collapses the repeated tbl_name of indexes and triggers, giving one entry
            // per table other than android_metadata and sqlite_sequence.
            Cursor cursor = db.rawQuery("SELECT DISTINCT(tbl_name) FROM sqlite_master WHERE tbl_name != 'android_metadata' AND tbl_name != 'sqlite_sequence'", new String[0]);
            while (cursor.moveToNext()) {
                tables.add(cursor.getString(0));
            }
            cursor.close();
            // All ALTERs run in one transaction. If any statement throws, setTransactionSuccessful
            // is skipped, so endTransaction rolls every change back and the error is logged below.
            db.beginTransaction();
            try {
            for (String table : tables) {
                if ("pois_tbl_fts".equals(table)) { // this is FTS table, ignore
                    continue;
                }
                String columns = getColumns(db, table);
                // The check is a substring match on the comma-joined column names. Only city_cn is
                // tested, and both columns are added when it is absent.
                if (columns.contains("city_cn")) {
                    LogUtils.i(TAG, "check db " + dbFile.getName() + " columns ok");
                    continue;
                }
                // SQLite only accepts ADD COLUMN with NOT NULL when a non-null default is given,
                // so existing rows receive ''.
                String addNameCN = String.format("alter table %s add column %s text default '' not null", table, "city_cn");
                String addNameEN = String.format("alter table %s add column %s text default '' not null", table, "city_en");
                db.execSQL(addNameCN);
                db.execSQL(addNameEN);
                LogUtils.i(TAG, "alter db " + dbFile.getName() + " columns ok");
            }
            db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
                db.close();
            }
        } catch (Exception e) {
            LogUtils.wtf(TAG, "addCityNameColumnToPOIDB error ", e);
        }
    }

    /**
     * 只执行合并动作, 把DB文件迁移到Mwm文件对应目录，不进行地图更新.
     * <p>
     * 升级支持
     *
     * @param countryId
     */
    public static void mergeOnly(final String countryId) {
        LogUtils.d(TAG, "mergeOnly  " + countryId);
        File srcDir = new File(Constants.MAP_DIR);
        FilenameFilter suffixFilter = new FilenameFilter() {
            public boolean accept(File dir, String s) {
                return s.endsWith(".db");
            }
        };

        // A missing directory yields null. In that case, and when there are no .db files, the
        // method returns without setting DONE or notifying listeners.
        File[] sourceFiles = srcDir.listFiles(suffixFilter);
        if (sourceFiles == null || sourceFiles.length == 0) {
            return;
        }

        LogUtils.d(TAG, "mergeOnly  start");
        for (File file : sourceFiles) {
            String sourceName = file.getName();
            try {
                // 合并POI
                if (sourceName.contains("pois")) {
                    File poiDB = new File(InnStore.PoiDB.innerPath("dralabex_pois.db"));
                    mergePoiDb(file, poiDB, countryId);
                    LogUtils.d(TAG, "merge database " + sourceName + " to" + poiDB.getPath() + " successfully");
                }
                // The source file is deleted only after its merge returns, and only if
                // KEY_DONT_DELETE_DB is false. A failed merge leaves the file in place.
                if (AppSp.getBoolean("KEY_DONT_DELETE_DB", false) == false) {
                    FileUtils.delete(file);
                }
            } catch (Exception error) {
                LogUtils.e(TAG, "database:" + sourceName, error);
                UploadTask.uploadError(TAG, error.toString());
            }
        }
        dbMergeState.put(countryId, MERGE_DB_STATE_DONE);
        DownloadNotifyManager.getInstance().dispatchOnMergeDBSuccess(countryId);
    }

    /**
     * Opens dralabex_pois.db with the same flags as mergePoiDb and runs only the FTS duplicate
     * cleanup.
     */
    private static void testDB() {
        SQLiteDatabase db = InnStore.PoiDB.openDataBaseUseSqlcipherOrNot(new File(InnStore.PoiDB.innerPath("dralabex_pois.db")).getAbsolutePath(), false, true);
        // 去掉pois_tbl_fts中的重复数据
        String deleteFtsSame = "delete from pois_tbl_fts where pois_tbl_fts.rowid not in" +
                " (select MAX(pois_tbl_fts.rowid) from pois_tbl_fts group by id,poi_type);";
        db.rawExecSQL(deleteFtsSame);

        db.close();
    }

    /**
     * @param db
     * @param label 标签用来表示是合并前的数据，还是合并后的数据
     */
    private static void testDBDate(SQLiteDatabase db, String label) {
        Cursor cursor = db.rawQuery("SELECT count(1) FROM pois_tbl_base", null);
        cursor.moveToNext();
        int baseCount = cursor.getInt(0);
        cursor.close();

        cursor = db.rawQuery("SELECT count(1) FROM pois_tbl_detail", null);
        cursor.moveToNext();
        int detailCount = cursor.getInt(0);
        cursor.close();

        cursor = db.rawQuery("SELECT count(1) FROM pois_tbl_fts", null);
        cursor.moveToNext();
        int ftsCount = cursor.getInt(0);
        cursor.close();

        LogUtils.d(TAG, label + "：base=" + baseCount + " , detail=" + detailCount + " , fts=" + ftsCount);
    }

    /**
     * The unqualified sqlite_master refers to the main database, so this lists which of the three
     * POI tables exist in the destination. mergePoiDb then expects fromDB to have a table of the
     * same name.
     */
    private static List<String> getTables(SQLiteDatabase db) {
        List<String> tables = new LinkedList<>();
        Cursor cursor = db.rawQuery("SELECT DISTINCT(tbl_name) FROM sqlite_master WHERE tbl_name IN ('pois_tbl_base','pois_tbl_fts','pois_tbl_detail')", new String[0]);
        while (cursor.moveToNext()) {
            tables.add(cursor.getString(0));
        }
        cursor.close();
        return tables;
    }

    private static String getColumns(SQLiteDatabase db, String table) {
        // LIMIT 1 still reports every column name when the table is empty. The names are joined
        // with commas, for example "id,cn_name,lat".
        Cursor cursor = db.rawQuery("SELECT * FROM " + table + " LIMIT 1", new String[0]);
        String[] columns = cursor.getColumnNames();
        StringBuilder buf = new StringBuilder();
        buf.append(columns[0]);
        for (int i = 1; i < columns.length; ++i) {
            buf.append(",").append(columns[i]);
        }
        cursor.close();
        return buf.toString();
    }

    private static int getRecordCount(SQLiteDatabase db, String table) {
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM " + table, new String[0]);
        int count = 0;
        if (cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        return count;
    }

    /**
     * 检测数据库是否能打开. 避免版本更新时强制退出.
     */
    private static boolean canOpen(String path) {
        boolean rlt = false;
        SQLiteDatabase db;
        try {
            db = InnStore.PoiDB.openDataBaseUseSqlcipherOrNot(path, false, false);
        } catch (Exception e) {
            LogUtils.e(TAG, "path:" + path, e);
            return rlt;
        }
        rlt = true;
        if (db != null && db.isOpen()) {
            db.close();
        }
        return rlt;
    }

    /**
     * 合并 pois 数据库
     *
     * @param src
     * @param dst
     */
    private static void mergePoiDb(File src, File dst, String countryId) {
        LogUtils.d(TAG, "mergePoiDb:" + src.getName() + "  to " + dst.getName());

        long t1 = System.currentTimeMillis();

        //从文件名取出 mwm_id
        String mwmId = src.getName().replace("pois_", "").replace(".db", "").replace("_en", "");

        long t2 = System.currentTimeMillis();
        SQLiteDatabase db = InnStore.PoiDB.openDataBaseUseSqlcipherOrNot(dst.getAbsolutePath(), false, true);
        // Opening the destination uses the same flags as testDB. A null result is turned into an
        // exception, which mergeOnly catches per file.
        if (db == null) {
            throw new SQLException("failed to open database:" + dst.getPath());
        }
        // 清空 mwm_id
        LogUtils.d(TAG, "删除mwmId=" + mwmId + " 的数据");

        try {
        // The rows for this mwm are cleared from all three tables before copying, so merging the
        // same file again replaces its data rather than adding to it.
        db.rawExecSQL("DELETE FROM pois_tbl_fts WHERE mwm_id=" + mwmId);
        db.execSQL("DELETE FROM pois_tbl_base WHERE mwm_id=?", new String[]{mwmId});
        db.execSQL("DELETE FROM pois_tbl_detail WHERE mwm_id=?", new String[]{mwmId});

        // The source is attached with an empty key. Because this is inside the try, a failure here
        // closes the destination before the exception is rethrown.
        db.execSQL("ATTACH DATABASE '" + src.getAbsolutePath() + "' AS fromDB KEY ''");
        } catch (RuntimeException e) {
            // The finally block below does not cover this part, so the connection is closed here
            // before rethrowing.
            db.close();
            throw e;
        }

        try {
            List<String> tableList = getTables(db);
            for (String table : tableList) {
                // 获得该表的字段
                String columns = getColumns(db, table);
                // 生成 SELECT 子句, 名称字段需解密
                String fields = columns
                        .replace("cn_name", "base64decodeCipher(cn_name)")
                        .replace("en_name", "base64decodeCipher(en_name)")
                        .replace("py_name", "base64decodeCipher(py_name)");

                // 复制指定 mwm 的数据 到 待合并的数据库中
                String sql;
                // FTS rows are copied with plain INSERT and their coordinates unchanged. The other
                // tables use REPLACE, so a row with a matching key is overwritten, and their
                // lat/lng values pass through latConvert and lngConvert.
                if ("pois_tbl_fts".equalsIgnoreCase(table)) {
                    // 复制 fts 数据, 不需要转换经纬度
                    sql = String.format(Locale.ENGLISH, "INSERT INTO main.%s (%s) SELECT %s FROM fromDB.%s", table, columns, fields, table);
                } else {
                    // 转换经纬度
                    String fields2 = fields
                            .replace("lat", "latConvert(lat)")
                            .replace("lng", "lngConvert(lng)");
                    // 仅用指定 mwm 的数据覆盖原有数据
                    sql = String.format(Locale.ENGLISH, "REPLACE INTO main.%s (%s) SELECT %s FROM fromDB.%s", table, columns, fields2, table);
                }
                // 一次只处理一个 mwm
                db.execSQL(sql);
                LogUtils.i(TAG, "replace into table " + src.getName() + "." + table + " ok");
            }
            //-- 去掉pois_tbl_fts中的重复数据
            String deleteFtsSame = "delete from pois_tbl_fts where pois_tbl_fts.rowid not in" +
                    " (select MAX(pois_tbl_fts.rowid) from pois_tbl_fts group by id,poi_type);";
            // The plain INSERT into FTS can leave duplicates. This keeps only the highest rowid
            // for each (id, poi_type) pair.
            db.rawExecSQL(deleteFtsSame);
        } finally {
            // The source is detached and the destination closed whether the copy succeeds or
            // throws.
            db.execSQL("DETACH DATABASE fromDB");
            db.close();
        }

        long t6 = System.currentTimeMillis();
        // The elapsed milliseconds are divided as a double, so 2500 ms logs as 2.5.
        double d = t6 - t1;
        LogUtils.d(TAG, "总耗时:" + d / 1000 + "秒");
    }

    /**
     * 写入文件log
     */
    public static void writeLogToFile(String fileName, String content) {
        try {
            File logFile = new File(Constants.DIR_LOG, fileName);
            if (!logFile.exists()) {
                logFile.createNewFile();
            }

            FileWriter writer = new FileWriter(logFile, true);
            try {
                writer.append(content);
                writer.flush();
            } finally {
                writer.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
