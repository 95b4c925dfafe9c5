/*
 * Merges POI data from legacy per-category database files under InnStore.DB_DIR into one target
 * database. Base files are copied into a freshly created temp database, and then detail files are
 * copied with their mwm_id taken from the file name. After post-processing the temp tables, the
 * target's rows for those mwm_ids are deleted and refilled from temp in one transaction. The
 * instance keeps progress counters that callers can read once onUpgradeInit fires, along with
 * copyFailed and failedMwmIds, which decide which target rows are deleted and whether the old
 * files are removed. Neither failure field is ever reset, so each merge needs its own instance.
 */
package com.zentafen.common.resources;

import com.lorbezo.util.InnStore;
import com.dralabex.module.common.log.LogUtils;
import com.dralabex.module.common.sharepreference.AppSp;
import com.zentafen.util.FileUtils.FileUtils;
import com.zentafen.util.LanguageChecker;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

/** desc   : 数据库V245升级相关，将旧版POI数据库合并到一个库中
 */
public class UpgradeDBBefore245 {

    public static String TAG = "UpgradeDBBefore245";

    /**
     * onUpgradeInit fires only when at least one known base file exists, and it fires before any
     * copying. onUpgradeFinished fires only at the end of that same path, so neither is called
     * when no old files are found.
     */
    public interface Callback{
        void onUpgradeInit(UpgradeDBBefore245 upgrade);
        void onUpgradeFinished();
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getCurrentCount() {
        return currentCount;
    }

    /**
     * currentCount starts at 1 and is bumped after each base file, each detail copy, each detail
     * deletion, updatePoiBaseDetail, the name update, each of the three target tables and the
     * final close. For example, 2 base files and 1 detail file give totalCount 2+1*2+9=13.
     */
    private int totalCount = 0;
    private int currentCount = 0;
    private Pattern chineseCharPtn = Pattern.compile("[\\u4e00-\\u9fa5]");
    private Pattern spacePtn = Pattern.compile(" {2,}");

    //DB名到poiType的映射
    private Map<String,Integer> dbNameMap = new HashMap<String, Integer>() {
        {
            // Keys are exact file names. landmark.db is absent because its three tables get fixed
            // types in mergeOldDBsToOne.
            put("food.db", 2);
            put("attraction.db", 1);
            put("entertainment.db", 8);
            put("fuel.db", 7);
            put("hotel.db", 3);
            put("shopping.db", 4);
        }
    };

    private int progressPer = 0;

    /**
     * Either copy helper sets this on any exception. When it is true, the merge still finishes but
     * the old files are kept.
     */
    private boolean copyFailed = false;
    /**
     * Holds mwm_ids whose detail copy threw. Their target rows are not deleted, so the target's
     * existing data for them remains.
     */
    private List<String> failedMwmIds = new ArrayList<>();



    /**
     * A name missing from dbNameMap yields 0 instead of null. For example, landmark.db gives 0.
     */
    private int getPoiTypeByDBName(String dbName){
        Integer poiType = dbNameMap.get(dbName);
        return poiType!=null?poiType:0;
    }


    /**
     * When DB_DIR is missing or holds none of the seven listed names, nothing is copied and no
     * callback fires; only timing is logged.
     */
    public void mergeOldDBsToOne(Callback callback){

        final File MWMTargetFile = new File(InnStore.PoiDB.innerPath("dralabex_pois.db"));
        long start = System.currentTimeMillis();
        LogUtils.d(TAG,"mergeOldDBsToOne start");
        // A fresh temp database is created on every call, and any earlier temp_upgrade.db is
        // deleted first.
        final File TempFile = createTempDB();
        final List<String> dbNames = new ArrayList<>();
        dbNames.add("attraction.db");
        dbNames.add("entertainment.db");
        dbNames.add("food.db");
        dbNames.add("fuel.db");
        dbNames.add("hotel.db");
        dbNames.add("landmark.db");
        dbNames.add("shopping.db");
        final File dbDir = new File(InnStore.DB_DIR);

        if(dbDir.exists()){
            File[] fileList = dbDir.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    return dbNames.contains(name);
                }
            });

            if(fileList.length>0){
                SQLiteDatabase tempConn = SQLiteDatabase.openOrCreateDatabase(TempFile,"",null);
                long copyStart = System.currentTimeMillis();
                callback.onUpgradeInit(this);
                LogUtils.wtf(TAG,"copyBaseDBDataToTemp start ");
                File[] detailFileList = dbDir.listFiles(new FilenameFilter() {
                    @Override
                    public boolean accept(File dir, String name) {
                        return (name.endsWith(".db")&&(name.startsWith("detail")||name.startsWith("fuel_detail")));
                    }
                });
                // Each detail file counts twice, once for its copy and once for its deletion from
                // the target.
                totalCount = fileList.length+detailFileList.length*2 + 9;
                currentCount = 1;
                LogUtils.w(TAG,"copy base to temp start");
                for (File dbFile : fileList) {
                    LogUtils.w(TAG,"copy base to temp fileName:"+dbFile.getName());
                    // landmark.db holds three tables, each copied with the fixed types 9, 6 and 5.
                    // Every other base file contributes one poi_tbl, typed through dbNameMap.
                    if(dbFile.getName().equals("landmark.db")){
                        copyBaseDBDataToTempByATTACH(dbFile,tempConn,"airport_tbl", 9);
                        copyBaseDBDataToTempByATTACH(dbFile,tempConn,"online_search_tbl", 6);
                        copyBaseDBDataToTempByATTACH(dbFile,tempConn,"store_tbl", 5);
                    }else {
                        int DBType = getPoiTypeByDBName(dbFile.getName());
                        copyBaseDBDataToTempByATTACH(dbFile,tempConn,"poi_tbl",DBType);
                    }
                    LogUtils.d(TAG,"insert base data end  dbName:"+dbFile.getName());
                    ++currentCount;
                }
                LogUtils.w(TAG,"copy detail to temp start");
                for (File dbFile : detailFileList) {
                    LogUtils.w(TAG,"copy detail to temp fileName:"+dbFile.getName());
                    // For detail_123_en.db, the stripped name is detail_123 and its last '_' is at
                    // index 6. Characters 7 to 10 of the full name then give 123, and a name
                    // without _en yields the same result.
                    String mwmId = dbFile.getName().replace(".db","").replace("_en","");
                    mwmId = dbFile.getName().substring(mwmId.lastIndexOf("_")+1,mwmId.length());
                    copyDetailDBDataToTempByATTACH(dbFile,tempConn,mwmId);
                    ++currentCount;
                }


                // This step must run after all detail copies, because it joins detail json into
                // the base rows. The name update follows, and both finish before temp is closed.
                updatePoiBaseDetail(tempConn);
                updateEnName(tempConn);
                ++currentCount;
                tempConn.close();
                SQLiteDatabase mwmConn = InnStore.PoiDB.openDataBaseUseSqlcipherOrNot(MWMTargetFile.getAbsolutePath(),false,true);
                testDBDate(mwmConn,"删除前数据量：");
                LogUtils.wtf(TAG,"delete target db old data start");
                // Target rows of each mwm_id found in the detail files are removed, so the temp
                // data takes their place. Rows of other mwm_ids, and of any whose copy failed, stay.
                for (File dbFile : detailFileList) {
                    String mwmId = dbFile.getName().replace(".db","").replace("_en","");
                    mwmId = dbFile.getName().substring(mwmId.lastIndexOf("_")+1,mwmId.length());
                    if (!failedMwmIds.contains(mwmId)) {
                        deleteByMwmId(mwmConn,Integer.parseInt(mwmId));
                    }
                    ++currentCount;
                }
                LogUtils.wtf(TAG,"delete target db old data end");
                testDBDate(mwmConn,"删除后数据量：");
                // The temp file is attached to the target connection so that rows can be copied
                // across in plain SQL.
                mwmConn .execSQL("ATTACH DATABASE '"+TempFile.getAbsolutePath()+"' AS fromDB KEY ''");
                mwmConn.beginTransaction();
                String[] tbArray = {"pois_tbl_base","pois_tbl_fts","pois_tbl_detail"};
                // Column lists come from the target's own tables, so every one of those names must
                // also exist in the temp table. INSERT OR IGNORE keeps any target row whose key
                // already exists, so rows of mwm_ids not deleted above take precedence over temp
                // rows.
                for (String tbName : tbArray){
                    //获取字段列表，以逗号分隔
                    String columns = getColumns(mwmConn,tbName);
                    //增量插入数据表
                    mwmConn.execSQL(String.format(java.util.Locale.ENGLISH,"INSERT OR IGNORE INTO main.%s (%s) SELECT %s FROM fromDB.%s",tbName,columns,columns, tbName));
                    ++currentCount;
                    LogUtils.wtf(TAG,"insert into table "+TempFile.getName()+"."+tbName+" ok");
                }
                // All three table inserts commit together.
                mwmConn.setTransactionSuccessful();
                mwmConn.endTransaction();
                LogUtils.wtf(TAG,"插入完成");
                testDBDate(mwmConn,"本地插入后数量 ");
                mwmConn.close();
                ++currentCount;

                long copyEnd = System.currentTimeMillis();
                LogUtils.d(TAG,"copyBaseDBDataToTemp end 耗时："+((copyEnd-copyStart)/1000.0)+" 秒");
                // Old files are deleted only after the target is committed and closed. Setting
                // KEY_DONT_DELETE_DB, or a failed copy, keeps them.
                if (!copyFailed && !AppSp.getBoolean("KEY_DONT_DELETE_DB",false)){
                    for (File dbFile : fileList) {
                        FileUtils.delete(dbFile);
                    }
                    for (File dbFile : detailFileList) {
                        FileUtils.delete(dbFile);
                    }
                }
                // The temp file is removed whether or not a copy failed.
                TempFile.delete();
                callback.onUpgradeFinished();
            }
        }
        long end = System.currentTimeMillis();
        LogUtils.wtf(TAG,"mergeOldDBsToOne end 总耗时："+((end-start)/1000.0)+" 秒");
    }

    /**
     * Sums the row counts of every table that sqlite_master lists in each file, opening and
     * closing each file separately.
     */
    private int calculateDBCount(File[] fileList){
        int totalCount = 0;
        Cursor sizeCur;
        for (File dbFile : fileList) {
            SQLiteDatabase dbConn = SQLiteDatabase.openOrCreateDatabase(dbFile, "", null);
            Iterator iterator = getTables(dbConn).iterator();
            while (iterator.hasNext()) {
                String tableName = (String)iterator.next();
                sizeCur = dbConn.rawQuery("SELECT count(1) FROM " + tableName, null);
                if (sizeCur.moveToFirst()) {
                    totalCount += sizeCur.getInt(0);
                }
                sizeCur.close();
            }
            dbConn.close();
        }
        return totalCount;
    }
    //删除目标库中相同mwm_id的数据
    private void deleteByMwmId(SQLiteDatabase connection,int mwmId){
        LogUtils.wtf(TAG,"删除mwmId="+mwmId+"的数据");
        connection.rawExecSQL("DELETE FROM pois_tbl_fts WHERE mwm_id="+mwmId);
        connection.execSQL("DELETE FROM pois_tbl_base WHERE mwm_id=?",new String[]{""+mwmId});
        connection.execSQL("DELETE FROM pois_tbl_detail WHERE mwm_id=?",new String[]{""+mwmId});
    }

    /**
     * Detail tables are typed by their name, and any table not listed here gives 0.
     */
    private int getPoiTypeByTableName(String tableName){
        int poiType = 0;
        switch (tableName){
            case "attraction_tbl":
                poiType = 1;
                break;
            case "fuel_tbl":
                poiType = 7;
                break;
            case "entertainment_tbl":
                poiType = 8;
                break;
            case "food_tbl":
                poiType = 2;
                break;
            case "hotel_tbl":
                poiType = 3;
                break;
            case "shopping_tbl":
                poiType = 4;
                break;
        }
        return poiType;
    }
    /**
     * rawExecSQL runs the whole multi-statement script in one call. pois_tbl_base and
     * pois_tbl_detail are keyed on (id, poi_type), which is what the REPLACE INTO copies
     * deduplicate on, while pois_tbl_fts has no key.
     */
    private File createTempDB(){
        LogUtils.d(TAG,"createTempDB");
        File dbFile=new File(InnStore.PoiDB.innerPath("temp_upgrade.db"));
        if(dbFile.exists())
            dbFile.delete();
        SQLiteDatabase dbConn =  SQLiteDatabase.openOrCreateDatabase(dbFile,"",null);
        dbConn.rawExecSQL("CREATE TABLE pois_tbl_base "+
                "(  "+
                "id int NOT NULL,   "+
                "en_name text,   "+
                "cn_name text,   "+
                "py_name text,   "+
                "lat real,   "+
                "lng real,   "+
                "address text,   "+
                "region_id int,   "+
                "mwm_id int,   "+
                "city_id int,   "+
                "city_cn text,   "+
                "city_en text,   "+
                "tags text,   "+
                "recommends text,   "+
                "grade real,   "+
                "sort real,   "+
                "thumb_pic text,   "+
                "comment_num int,   "+
                "is_detail int DEFAULT 0,   "+
                "detail text,   "+
                "poi_type int NOT NULL,   "+
                "PRIMARY KEY(id, poi_type));   "+
                "CREATE INDEX id_poi_type_index ON pois_tbl_base (id ASC, poi_type ASC);   "+
                "CREATE TABLE pois_tbl_detail (   "+
                "id int NOT NULL,   "+
                "mwm_id int,   "+
                "json text NOT NULL,   "+
                "poi_type int,   "+
                "PRIMARY KEY(id, poi_type));   "+
                "CREATE INDEX id_poi_type_index2 ON pois_tbl_detail (id ASC, poi_type ASC);   "+
                "CREATE TABLE pois_tbl_fts (   "+
                "id int NOT NULL,   "+
                "en_name text,   "+
                "cn_name text,   "+
                "py_name text,   "+
                "alias_name text,   "+
                "tags text,   "+
                "address text,   "+
                "region_id int,   "+
                "mwm_id int,   "+
                "city_id int,   "+
                "sort real,   "+
                "poi_type int NOT NULL,  "+
                "geohash text,"+
                "lat real,"+
                "lng real); ");
        dbConn.close();
        LogUtils.d(TAG,"createTempDB  end");
        return dbFile;
    }

    /**
     * Attaches the source as fromDB, then copies base rows with is_detail 0 and the given type,
     * then fts rows. The detach in finally frees the alias for the next file. An exception sets
     * copyFailed but lets the merge continue, and base rows already written stay in temp even if
     * the fts insert fails.
     */
    private void copyBaseDBDataToTempByATTACH(File dbFile,SQLiteDatabase tempConn,String tbName,int poit_type){
        try {
            tempConn.execSQL("ATTACH DATABASE '"+dbFile.getAbsolutePath()+"' AS fromDB KEY ''");
            String preCNStringFuncStr = "addSpaceForCNWord(";
            String baseFields = "id,en_name,cn_name,py_name,lat,lng,address,region_id,mwm_id,city_id,city_cn,city_en,tags,recommends,grade,sort,thumb_pic,comment_num";
            String baseFields2 = "id,en_name,cn_name,py_name,lat,lng,address,region_id,mwm_id,city_id,city_cn,city_en,tags,recommends,grade,sort,thumb_pic,comment_num,0,"+poit_type;
            String increaseStr = ",is_detail,poi_type";
            // REPLACE lets a later row with the same (id, poi_type), for example from another
            // table of the same type, overwrite an earlier one.
            tempConn.execSQL(String.format(Locale.ENGLISH,"REPLACE INTO main.pois_tbl_base (%s) SELECT %s FROM fromDB.%s",baseFields+increaseStr,baseFields2,tbName));
            LogUtils.i(TAG,"replace into table pois_tbl_base from "+tbName+" ok");
            String ftsFields = "id,en_name,py_name,region_id,mwm_id,city_id,sort";
            // geoHash and addSpaceForCNWord must be SQL functions known to tempConn. If they are
            // not, the insert throws and copyFailed is set.
            String ftsFields2 = "id,en_name,py_name,region_id,mwm_id,city_id,sort,"+poit_type+",geoHash(lat,lng,4),lat,lng";
            String ftsIncreaseStr = ",poi_type,geohash,lat,lng,cn_name,tags,address";
            String ftsFields3 = preCNStringFuncStr+"cn_name)"+","+preCNStringFuncStr+"tags)"+","+preCNStringFuncStr+"address)";
            // The SELECT follows the target list in order: seven copied columns, then type,
            // geohash, lat and lng, then the three processed text columns.
            tempConn.execSQL(String.format(Locale.ENGLISH,"INSERT INTO main.pois_tbl_fts (%s) SELECT %s FROM fromDB.%s",ftsFields+ftsIncreaseStr,ftsFields2+","+ftsFields3, tbName));
            LogUtils.i(TAG,"insert into table pois_tbl_fts from "+tbName+" ok");
        } catch (Exception e) {
            copyFailed = true;
            e.printStackTrace();
        } finally {
            tempConn.execSQL("DETACH DATABASE fromDB");
        }
    }

    /**
     * Source tables are listed through a separate connection, which is closed before the ATTACH.
     * The mwmId string is spliced into the SQL as a literal value.
     */
    private void copyDetailDBDataToTempByATTACH(File dbFile,SQLiteDatabase tempConn,String mwmId){
        SQLiteDatabase dbConn = SQLiteDatabase.openOrCreateDatabase(dbFile, "", null);
        LogUtils.d(TAG,"copyDetailDBDataToTempByATTACH start mwmId="+mwmId);
        long start = System.currentTimeMillis();
        List<String> tableList = new ArrayList<>();
        // The internal tables are excluded, and DISTINCT collapses indexes that share a tbl_name
        // with their table.
        Cursor cur = dbConn.rawQuery("SELECT DISTINCT(tbl_name) FROM sqlite_master WHERE tbl_name != 'android_metadata' AND tbl_name != 'sqlite_sequence'",new String[]{});
        while(cur.moveToNext()) {
            tableList.add(cur.getString(0));
        }
        cur.close();

        dbConn.close();
        int poit_type = 0;
        // This ATTACH sits outside the try, so a failure here propagates out of the whole merge
        // instead of marking the mwm_id as failed.
        tempConn .execSQL("ATTACH DATABASE '"+dbFile.getAbsolutePath()+"' AS fromDB KEY ''");
        try {
            for (String dbName:tableList){
                poit_type = getPoiTypeByTableName(dbName);
                // Each table becomes detail rows typed by its name. An exception stops the
                // remaining tables of that file and marks the mwm_id failed, but rows already
                // copied stay in temp.
                tempConn.execSQL(String.format(Locale.ENGLISH,"REPLACE INTO main.pois_tbl_detail (%s) SELECT %s FROM fromDB.%s","id,json"+",mwm_id,poi_type","id,json"+","+mwmId+","+poit_type,dbName));
                LogUtils.i(TAG,"replace into table pois_tbl_base from "+dbName+" ok");
            }
        } catch (Exception e) {
            copyFailed = true;
            failedMwmIds.add(mwmId);
            e.printStackTrace();
        } finally {
            tempConn.execSQL("DETACH DATABASE fromDB");
        }
        long end = System.currentTimeMillis();
        LogUtils.d(TAG,"copyDetailDBDataToTempByATTACH end mwmId="+mwmId+"  耗时："+((end-start)/1000.0)+" 秒");
    }


    private void updatePoiBaseDetail(SQLiteDatabase tempConn){
        LogUtils.wtf(TAG,"updatePoiBaseDetail start");
        long start = System.currentTimeMillis();
        // For each base row, the matching detail row by id and type supplies detail. A match whose
        // json is '{}' sets is_detail 0, and any other json sets it to 1.
        tempConn.execSQL("UPDATE pois_tbl_base set (detail,is_detail) = (select ifnull(json,'{}'),CASE ifnull(json,'{}') WHEN '{}' THEN 0 ELSE 1 END AS is_detail FROM pois_tbl_detail WHERE pois_tbl_base.id=pois_tbl_detail.id and pois_tbl_base.poi_type=pois_tbl_detail.poi_type)");
        ++currentCount;
        long end = System.currentTimeMillis();
        LogUtils.wtf(TAG,"updatePoiBaseDetail end 耗时："+((end-start)/1000.0)+" 秒");
    }

    private void updateEnName(SQLiteDatabase tempConn){
        // This runs only outside Chinese, and fills empty English names in both base and fts rows
        // from cn_name.
        if (!LanguageChecker.isZH()){
            LogUtils.wtf(TAG,"update enName start");
            tempConn.execSQL("UPDATE pois_tbl_base set en_name=cn_name WHERE en_name IS NULL OR en_name=''");
            tempConn.execSQL("UPDATE pois_tbl_fts set en_name=cn_name WHERE en_name IS NULL OR en_name=''");
            LogUtils.wtf(TAG,"update enName end");
        }
    }


    /**
     * Returns every tbl_name in sqlite_master, including internal tables such as sqlite_sequence
     * when present.
     */
    private List<String> getTables(SQLiteDatabase db){
        List<String> tableList = new LinkedList<>();
        Cursor cur = db.rawQuery("SELECT DISTINCT(tbl_name) FROM sqlite_master",new String[]{});
        while(cur.moveToNext()) {
            tableList.add(cur.getString(0));
        }
        cur.close();
        return tableList;
    }

    /**
     * Column names come from the cursor even when the table has no rows. For a table (a, b, c) the
     * result is "a,b,c".
     */
    private String getColumns(SQLiteDatabase db,String tableName){
        String sqlRaw = "SELECT * FROM "+tableName+" LIMIT 1";
        Cursor cur = db.rawQuery(sqlRaw,new String[]{});
        String[] columns = cur.getColumnNames();
        StringBuilder sbColumns = new StringBuilder();
        sbColumns.append(columns[0]);
        for(int i=1;i<columns.length;i++){
            sbColumns.append(",");
            sbColumns.append(columns[i]);
        }
        cur.close();
        return sbColumns.toString();
    }

    /**
     * This is the inverse of getPoiTypeByTableName, and any other type gives an empty name.
     */
    private String getTableNameByPoiType(int poiType) {
        switch (poiType) {
            case 1:
                return "attraction_tbl";
            case 2:
                return "food_tbl";
            case 3:
                return "hotel_tbl";
            case 4:
                return "shopping_tbl";
            case 8:
                return "entertainment_tbl";
            case 7:
                return "fuel_tbl";
            default:
                return "";
        }
    }


    //数据量统计，当前为空实现
    private static void testDBDate(SQLiteDatabase db,String log){
    }
}
