/*
 * Defines fixed paths under the app's private data directory plus the database and table names
 * used with them. PoiDB turns a database file name into an asset path by UI language or into a
 * full path under the databases directory. It then opens that file with SQLCipher, choosing the
 * key from the caller's flags or, failing those, from the dbs_map entry for the file name.
 */
package com.lorbezo.util;

import android.text.TextUtils;

import com.lorbezo.maps.MwmApplication;
import com.lorbezo.maps.restrictedArea.statistics.UploadTask;
import com.dralabex.module.common.file.StrUtil;
import com.dralabex.module.common.log.LogUtils;
import com.zentafen.util.LanguageChecker;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONException;
import org.json.JSONObject;

public class InnStore {
    /**
     * The parent of getFilesDir() is the app's private data directory; this runs at class load, so
     * MwmApplication.get() must already return the application before InnStore is first touched.
     */
    public static final String ROOT_DIR = MwmApplication.get().getFilesDir().getParent();
    public static final String DB_DIR = StrUtil.absPath(ROOT_DIR,"databases");
    public static final String SEARCH_CFG_DIR = StrUtil.absPath(ROOT_DIR,"search-config");
    public final static String MAP_VERSION_FILE = StrUtil.absPath(DB_DIR, "map.version");
    public static final String INNER_POI_DB_NAME = "dralabex_pois.db";
    public static final String INNER_POI_DB_BASE_TABLE = "pois_tbl_base";
    public static final String INNER_POI_DB_DETAIL_TABLE = "pois_tbl_detail";
    public static final String INNER_POI_DB_FTS_TABLE = "pois_tbl_fts";
    public static final String INNER_BASE_DB_NAME = "base.db";
    public static final String INNER_HISTORY_DB_NAME = "history.db";

    /**
     * mkdirs creates missing parents and leaves existing directories alone; its result is not
     * checked.
     */
    public static void autoCreateDirs(){
        String[] dirs = new  String[]{DB_DIR, SEARCH_CFG_DIR};
        for (String dir : dirs){
            new File(dir).mkdirs();
        }
    }
    public static class PoiDB{

        public static String assetPath(String dbName){
            // For example "base.db" becomes "zh/base.db" when the language is Chinese and
            // "en/base.db" otherwise.
            return LanguageChecker.isZH()? "zh/"+dbName :"en/"+dbName;
        }

        public static String innerPath(String dbName){
            return StrUtil.absPath(DB_DIR,dbName);
        }
        public static final String mPassword = "default";

        /**
         * Flags are checked in order: forceKey wins even if forceNoKey is also true, and only with
         * both false is dbs_map consulted.
         */
        public static SQLiteDatabase openDataBaseUseSqlcipherOrNot(String dbName,boolean forceNoKey,boolean forceKey) {
            if(TextUtils.isEmpty(dbName)) return null;
            try {
                if(forceKey){
                    return SQLiteDatabase.openOrCreateDatabase(dbName, mPassword, null);
                }
                if(forceNoKey){
                    return SQLiteDatabase.openOrCreateDatabase(dbName, "", null);
                }
                // Only the part after the last separator is looked up, so callers must pass a path
                // such as innerPath(INNER_POI_DB_NAME); a bare name returns null.
                int index = dbName.lastIndexOf(File.separator);
                if (index != -1) {
                    String unknowdbname = dbName.substring(index+1);
                    // A file name absent from dbs_map makes get return null, whose unboxing throws
                    // and ends in the catch block below.
                    if(dbs_map.get(unknowdbname)){
                        return SQLiteDatabase.openOrCreateDatabase(dbName, mPassword, null);
                    }else{
                        return SQLiteDatabase.openOrCreateDatabase(dbName, "", null);
                    }
                }else{
                    return null;
                }
            }catch (Exception e){
                e.printStackTrace();

                LogUtils.wtf("SQLiteDatabase",e);
                try {
                    JSONObject uploadata = new JSONObject();
                    uploadata.put("dbname",dbName);
                    uploadata.put("errmsg",e.getMessage());

                    UploadTask.uploadUserAction("upgradeMAp.alter.database", uploadata);

                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

                return null;
            }
        }



        /**
         * A true value means the file is opened with mPassword, false means with an empty
         * password.
         */
        public static final Map<String, Boolean> dbs_map = new HashMap<String, Boolean>() {{
            put(INNER_BASE_DB_NAME, false);
            put(INNER_HISTORY_DB_NAME, false);
            put(INNER_POI_DB_NAME, true);
        }};

    }
}
