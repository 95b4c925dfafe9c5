/*
 * Merges the separate per-category POI databases and per-map detail databases found in the
 * database directory into one database. It works on a copy of the combined base file, then
 * replaces the base file with that copy. mergeOldDBsToOne drives the process: it clears FTS rows,
 * attaches each old file in turn to copy base rows and detail rows, then fills in the detail flags
 * and English names. The copy methods record a failure in copyFailed, and the merge reads that
 * flag to decide whether the old files may be deleted. totalCount and currentCount are exposed to
 * the Callback so it can track progress.
 */
package com.zentafen.common.resources

import com.lorbezo.util.InnStore
import com.dralabex.module.common.file.FileUtils
import com.dralabex.module.common.log.LogUtils
import com.dralabex.module.common.sharepreference.AppSp
import com.zentafen.util.LanguageChecker
import java.io.File
import java.io.IOException
import java.util.Locale
import net.sqlcipher.database.SQLiteDatabase
import android.database.sqlite.SQLiteDatabaseCorruptException

/**
 * 功能：合并旧的单独数据库到一个
 */
class UpgradeDBBefore248 {

        companion object {
            var TAG:String = "UpgradeDBBefore248"
        }

        //进度计算
        /**
         * 总数
         */
         var totalCount = 0
        private set
        /**
         * 当前index
         */
         var currentCount = 0
        private set

        private var progressPer = 0

        /**
         * Set by either copy method when an attach or insert throws, and nothing in this class
         * clears it; a true value keeps the old files on disk.
         */
        private var copyFailed = false

        /**
         * 回调
         */
        interface Callback{
            /**
             * Receives this instance before the copying starts, so the caller can poll totalCount
             * and currentCount while the merge runs.
             */
            fun onUpgradeInit(upgrade: UpgradeDBBefore248)
            fun onUpgradeFinished()
        }
        /**
         * 数据库名字&数据库类型
         */
        private val dbNameMap = object : HashMap<String, Int>() {
            // Maps each single-category base file name to the poi_type value written into the
            // merged rows; landmark.db has no entry because its three tables are typed one by one
            // in mergeOldDBsToOne.
            init {
                put("food.db", 2)
                put("attraction.db", 1)
                put("entertainment.db", 8)
                put("fuel.db", 7)
                put("hotel.db", 3)
                put("shopping.db", 4)
            }
        }

        /**
         * 根据数据库名字获取数据库命中的类型
         */
        private fun getPoiTypeByDBName(dbName: String): Int {
            // Unlisted names such as landmark.db give 0.
            return dbNameMap[dbName] ?: 0
        }

    /**
     * 旧的单独数据库文件名
     */
    val oldDBNames = arrayListOf(
            "attraction.db",
            "entertainment.db",
            "food.db",
            "fuel.db",
            "hotel.db",
            "landmark.db",
            "shopping.db"
    )

    /**
     * 删除所有老数据库
     */
    fun deleteOldDBs(){
        //详情数据库:    detail*.db、fuel_detail*.db
        val dbDir = File(InnStore.DB_DIR)
        if (dbDir.exists()) {
            // Only exact names from oldDBNames match, so any other .db file in the directory is
            // left alone.
            val dbNames = dbDir.listFiles { _, name -> oldDBNames.contains(name) }
            for (dbName in dbNames) {
                // Files are deleted right away.
                dbName.delete()
            }
            // Uses the same name rule as the merge step, so this deletes the same detail files
            // that the merge reads.
            val oldDetailDBs = dbDir.listFiles { _, name -> name.endsWith(".db") && (name.startsWith("detail") || name.startsWith("fuel_detail")) }
            for (detailDb in oldDetailDBs) {
                detailDb.delete()
            }
        }
    }

    /**
     * 合库
     */
    @Throws(IOException::class)
    fun mergeOldDBsToOne(callback: Callback) {

        val start = System.currentTimeMillis()
        LogUtils.d(TAG, "mergeOldDBsToOne start")

        val dbDir = File(InnStore.DB_DIR)
        if (dbDir.exists()) {
            // The base file is copied and the copy is edited, so the base file stays unchanged
            // until the rename at the end.
            val newFileBaseDb = File(InnStore.PoiDB.innerPath("dralabex_pois.db"))
            val newFileTempDb = File(InnStore.PoiDB.innerPath("dralabex_pois_copy.db"))
            // Clears a copy left by an earlier run, so the copy always starts from the current
            // base file; an IOException from FileUtils.copy propagates to the caller as declared.
            if (newFileTempDb.exists()) newFileTempDb.delete()
            //拷贝base数据库
            FileUtils.copy(newFileBaseDb, newFileTempDb)
            //打开要插入的数据库
            val newOrNoMapsDexDB = InnStore.PoiDB.openDataBaseUseSqlcipherOrNot(newFileTempDb.absolutePath, false, true)
            // If the copy cannot be opened, the caller is still told the merge is finished, and no
            // old file is touched.
            if(newOrNoMapsDexDB == null){
                callback.onUpgradeFinished()

                return
            }
            val oldDBNameFileArray = dbDir.listFiles { _, name -> oldDBNames.contains(name) }
            // Nothing to merge when none of the old base files exist; the else branch below then
            // discards the temporary copy.
            if (oldDBNameFileArray.size > 0) {
                val step1 = System.currentTimeMillis()

                callback.onUpgradeInit(this)

                LogUtils.wtf(TAG, "copyBaseDBDataToTemp start ")

                val subDbFiles = dbDir.listFiles { _, name ->
                    name.endsWith(".db") && (name.startsWith("detail") || name.startsWith("fuel_detail"))
                }
                // One unit per old base file, one per detail file, and 10 for the later steps;
                // currentCount starts at 1 and is raised after each file and step.
                totalCount = oldDBNameFileArray.size + subDbFiles.size + 10 //10个额外任务
                currentCount = 1

                LogUtils.w(TAG, "copy base to temp start")

                //插入base数据的开始时间
                val stepBase = System.currentTimeMillis()
                //删除fts表的重复数据
                val deleteFtsMwmIds: MutableList<String> = mutableListOf()
                // Takes the map id from each detail file name, e.g. "detail_123_en.db" strips to
                // "detail_123", whose last underscore is at index 6, so substring(7, 10) of the
                // full name gives "123".
                subDbFiles.forEach {
                    var dbName:String = it.name
                    dbName = dbName.replace(".db","").replace("_en","")
                    val mwmId = it.name.substring(dbName.lastIndexOf("_")+1,dbName.length)
                    deleteFtsMwmIds.add(mwmId)
                }
                // FTS rows are added later with plain INSERT, so rows already in the base copy for
                // these map ids are removed first.
                deleteFtsByMwmId(newOrNoMapsDexDB,deleteFtsMwmIds.joinToString(","))
                val stepBaseDeleteEnd = System.currentTimeMillis()
                LogUtils.wtf(TAG, "删除fts表的重复数据" + (stepBaseDeleteEnd - stepBase) / 1000.0 + "秒")


                for (dbFile in oldDBNameFileArray) {
                    LogUtils.wtf(TAG, "copy base to temp fileName:" + dbFile.name)
                    //查看city列是否存在，如果不存在则插入
                    DBDeployment.addCityNameColumnToPOIDB(dbFile, false)

                    // landmark.db holds three tables, each copied with its own poi_type of 9, 6
                    // and 5.
                    if (dbFile.name == "landmark.db") {
                        copyBaseDBDataToTempByATTACH(dbFile, newOrNoMapsDexDB, "airport_tbl", 9)

                        copyBaseDBDataToTempByATTACH(dbFile, newOrNoMapsDexDB, "online_search_tbl", 6)

                        copyBaseDBDataToTempByATTACH(dbFile, newOrNoMapsDexDB, "store_tbl", 5)

                    } else {
                        // Every other base file has a single poi_tbl, and its type comes from
                        // dbNameMap.
                        copyBaseDBDataToTempByATTACH(dbFile, newOrNoMapsDexDB, "poi_tbl", getPoiTypeByDBName(dbFile.name))
                    }
                    LogUtils.wtf(TAG, "insert base data end  dbName:" + dbFile.name)
                    currentCount++
                }

                LogUtils.wtf(TAG, "copy detail to temp start");

                val stepDetail = System.currentTimeMillis()

                for (dbFile in subDbFiles) {
                    LogUtils.wtf(TAG, "copy detail to temp fileName:" + dbFile.name);
                    //查看city列是否存在，如果不存在则插入
                    DBDeployment.addCityNameColumnToPOIDB(dbFile, false)

                    var mwmId: String = dbFile.name
                    mwmId = mwmId.replace(".db","").replace("_en","");

                    // Uses the same id derivation as the FTS cleanup above, e.g.
                    // "fuel_detail_456.db" gives "456", so the detail rows and the later base
                    // update use matching map ids.
                    copyDetailDBDataToTempByATTACH(dbFile, newOrNoMapsDexDB, dbFile.name.substring(mwmId.lastIndexOf("_")+1, mwmId.length));

                    currentCount++

                }

                val stepDetailEnd = System.currentTimeMillis()

                LogUtils.wtf(TAG, "copy detail" + (stepDetailEnd - stepDetail) / 1000.0 + "秒")
                //更新base表是否是详细信息
                updatePoiBaseDetail(newOrNoMapsDexDB, deleteFtsMwmIds.joinToString(","))

                //更新en_name，如果en_name为空，则更新成cn_name
                updateEnName(newOrNoMapsDexDB)
                // This step runs after both copy loops because it reads pois_tbl_detail and the
                // base rows; updatePoiBaseDetail also raises currentCount by itself.
                currentCount++

                newOrNoMapsDexDB.close()
                // After closing, the old files are deleted only when no copy set copyFailed and
                // the KEY_DONT_DELETE_DB preference is false, which is its default when unset.
                currentCount++
                //删除历史文件
                // A failed copy keeps the old files, as their data did not all reach the merged
                // database.
                if (!copyFailed && !AppSp.getBoolean("KEY_DONT_DELETE_DB",false)) {
                    //合库完成，无问题了，删掉解压文件。
                    for (oldDB in oldDBNameFileArray) {
                        FileUtils.delete(oldDB)
                    }
                    //单独详情数据库
                    for(oldDb in subDbFiles){
                        FileUtils.delete(oldDb)
                    }
                }
                currentCount++

                //更换合库后新名字
                val newDBFileName = newFileBaseDb.absolutePath
                // The base file is removed first so the copy can be renamed onto its path; the
                // rename result is only logged.
                newFileBaseDb.delete()
                currentCount++
                val newFileName: Boolean = newFileTempDb.renameTo(File(newDBFileName))
                LogUtils.wtf(TAG, "rename copyFile name ,result:$newFileName")
                currentCount++

                val end = System.currentTimeMillis()

                LogUtils.wtf(TAG, "copyBaseDBDataToTemp end 耗时：" + (end - step1) / 1000.0 + " 秒")
            } else {
                // Closes and discards the unused copy, leaving the base file as it was.
                newOrNoMapsDexDB.close()
                newFileTempDb.delete()
            }
        }
        val end = System.currentTimeMillis()
        LogUtils.wtf(TAG, "mergeOldDBsToOne end 总耗时：" + (end - start) / 1000.0 + " 秒")
        // Reached after every run that does not throw, including when the database directory is
        // missing.
        callback.onUpgradeFinished()
    }


    /**
     * 根据表名获取POI_TYPE
     */
    private fun getPoiTypeByTableName(tableName: String): Int {
        // Maps the table names found in detail files to poi_type values matching dbNameMap; any
        // other table name gives 0.
        return when (tableName) {
            "shopping_tbl" -> 4
            "attraction_tbl" -> 1
            "hotel_tbl" -> 3
            "food_tbl" -> 2
            "fuel_tbl" -> 7
            "entertainment_tbl" -> 8
            else -> 0
        }
    }

    /**
     * 使用ATTACH方式将fromDBFile中tableName表的数据复制到临时数据库中
     */
    private fun copyBaseDBDataToTempByATTACH(fromDBFile: File, tempDBConn: SQLiteDatabase, tableName: String, poiType: Int) {
        // The old file is attached under the alias fromDB, so the main and attached tables can be
        // addressed in one statement.
        try {
            //使用ATTACH机制将基础库POI数据导入临时库
            tempDBConn.execSQL("ATTACH DATABASE '" + fromDBFile.absolutePath + "' AS fromDB KEY ''")

            // 插入获取的数据
            val replacePoiSql = String.format(Locale.ENGLISH, "REPLACE INTO main.pois_tbl_base (%s) SELECT %s FROM fromDB.%s", "id,en_name,cn_name,py_name,lat,lng,address,region_id,mwm_id,city_id,city_cn,city_en,tags,recommends,grade,sort,thumb_pic,comment_num" + ",is_detail,poi_type", "id,en_name,cn_name,py_name,lat,lng,address,region_id,mwm_id,city_id,city_cn,city_en,tags,recommends,grade,sort,thumb_pic,comment_num" + ",0," + poiType, tableName)
            // Every copied row is marked is_detail 0 and given the caller's poiType;
            // updatePoiBaseDetail sets the real flag later.
            tempDBConn.execSQL(replacePoiSql)
            LogUtils.wtf(TAG, "replace into table pois_tbl_base from " + tableName + " ok")
            // The FTS row stores geoHash(lat,lng,4) and spaced versions of cn_name, tags and
            // address. geoHash and addSpaceForCNWord are not built-in SQLite functions, so they
            // must be available on this connection.
            val insertFtsSql = String.format(Locale.ENGLISH, "INSERT INTO main.pois_tbl_fts (%s) SELECT %s FROM fromDB.%s", "id,en_name,py_name,region_id,mwm_id,city_id,sort" + ",poi_type,geohash,cn_name,tags,address",
                    "id,en_name,py_name,region_id,mwm_id,city_id,sort,$poiType,"//
                            + "geoHash(lat,lng,4),"//
                            + "addSpaceForCNWord(cn_name),"//
                            + "addSpaceForCNWord(tags),"//
                            + "addSpaceForCNWord(address)",//
                    tableName)
            tempDBConn.execSQL(insertFtsSql)
            LogUtils.wtf(TAG, "insert into table pois_tbl_fts from " + tableName + " ok")
        } catch (ex: Exception) {
            // The failure is recorded instead of rethrown, so the merge goes on to the next file
            // but keeps the old files.
            copyFailed = true
            LogUtils.wtf(TAG, "copyBaseDBDataToTempByATTACH error", ex)
            ex.printStackTrace()
        } finally {
            try {
                // Detaching frees the fromDB alias; the next ATTACH under the same alias would
                // fail if it were still in use.
                tempDBConn.execSQL("DETACH DATABASE fromDB")
            } catch (ex: Exception) {
                LogUtils.wtf(TAG, "DETACH DATABASE fromDB error", ex)
            }
        }
    }

    /**
     * 使用ATTACH方式将各表POI的详情信息从fromDBFile数据库导入tempDBConn数据库中
     */
    private fun copyDetailDBDataToTempByATTACH(fromDBFile: File, tempDBConn: SQLiteDatabase, mwmId: String) {
        LogUtils.wtf(TAG, "copyDetailDBDataToTempByATTACH start mwmId=$mwmId")
        val start = System.currentTimeMillis()
        try {
            // The detail file is opened on its own first to list its tables from sqlite_master,
            // and this connection is closed before the same file is attached.
            val fromDBConn = SQLiteDatabase.openOrCreateDatabase(fromDBFile, "", null)
            val tableNames: MutableList<String> = ArrayList()
            try {
            // DISTINCT is needed because index entries in sqlite_master share their table's
            // tbl_name.
            val cursor = fromDBConn
                    .rawQuery("SELECT DISTINCT(tbl_name) FROM sqlite_master WHERE tbl_name != 'android_metadata' AND "
                            + "tbl_name != 'sqlite_sequence'", arrayOfNulls(0))
            try {
            while (cursor.moveToNext()) {
                tableNames.add(cursor.getString(0))
            }
            } finally {
            cursor.close()
            }
            } finally {
            fromDBConn.close()
            }

            //使用ATTACH机制将基础库POI详情数据导入临时库
            tempDBConn.execSQL("ATTACH DATABASE '" + fromDBFile.absolutePath + "' AS fromDB KEY ''")
            // Each remaining table is copied into one shared detail table, tagged with the map id
            // parsed from the file name and the type from getPoiTypeByTableName.
            for (tableName in tableNames) {
                val poiType = getPoiTypeByTableName(tableName)
                // INSERT OR IGNORE keeps a detail row that is already present when a later one
                // conflicts with it.
                val replaceDetailSql = String.format(Locale.ENGLISH,
                        "INSERT OR IGNORE INTO main.pois_tbl_detail (%s) SELECT %s FROM fromDB.%s",
                        "id,json" + ",mwm_id,poi_type",
                        "id,json,$mwmId,$poiType",//
                        tableName)
                tempDBConn.execSQL(replaceDetailSql)
                LogUtils.wtf(TAG, "replace into table pois_tbl_detail from " + tableName + " ok")
            }
        } catch (ex: Exception) {
            // Marks the merge as failed, just as the base copy does, so the old files are kept.
            copyFailed = true
            LogUtils.wtf(TAG, "replace into table pois_tbl_detail error", ex)
        } finally {
            try {
                // Runs even when the listing or an insert fails, so the alias is free for the next
                // detail file.
                tempDBConn.execSQL("DETACH DATABASE fromDB")
            } catch (ex: Exception) {
                LogUtils.wtf(TAG, "DETACH DATABASE fromDB", ex)
            }
        }
        val end = System.currentTimeMillis()
        LogUtils.wtf(TAG, "copyDetailDBDataToTempByATTACH end mwmId=$mwmId  耗时：" + (end - start) / 1000.0 + " 秒")
    }

    /**
     * 根据mwmIds删除fts相应数据，数据库损坏时尝试重建fts索引
     * @param tempDBConn
     * @param mwmIds 逗号分隔的mwm_id
     */
    private fun deleteFtsByMwmId(tempDBConn: SQLiteDatabase, mwmIds: String) {
        var mwmIdsStr = mwmIds

        LogUtils.wtf(TAG, "删除fts表的数据：$mwmIdsStr")

        try {
            // mwmIds is a comma-joined list that is placed directly into the IN clause.
            tempDBConn.rawExecSQL("DELETE FROM " + "pois_tbl_fts"
                    + " WHERE mwm_id IN (" + mwmIdsStr + ")")
        } catch (ex: Exception) {
            // Only a corruption error whose message starts with "database disk image is malformed"
            // triggers the rebuild; any other error is just logged.
            if (ex is SQLiteDatabaseCorruptException) {
                val errorMsg = ex.message
                if (null != errorMsg && errorMsg.startsWith("database disk image is malformed")) {
                    //重新修复索引
                    try {
                        // These inserts use FTS control commands: the first rebuilds the index and
                        // the second checks it. The delete is not retried afterwards.
                        tempDBConn.rawExecSQL("INSERT INTO pois_tbl_fts(pois_tbl_fts) VALUES('rebuild');")
                        tempDBConn.rawExecSQL("INSERT INTO pois_tbl_fts(pois_tbl_fts) VALUES('integrity-check');")
                    } catch (ex1: Exception) {
                        LogUtils.wtf(TAG, "修复fts表 error ", ex1)
                    }
                }
            }
            LogUtils.wtf(TAG, "deleteFtsByMwmId error ", ex)
        }
    }

    /**
     * 更新base表是否有详细信息
     */
    private fun updatePoiBaseDetail(tempDBConn: SQLiteDatabase, mwmIds: String) {
        LogUtils.wtf(TAG, "updatePoiBaseDetail start")
        val start = System.currentTimeMillis()
        // For base rows in the given map ids, a correlated subquery matching both id and poi_type
        // sets detail to the detail JSON, using '{}' when it is null, and sets is_detail to 1
        // unless that value is '{}'.
        try {
            //更新base表是否有详细信息
            tempDBConn
                    .execSQL("UPDATE " + "pois_tbl_base" + " set (detail,is_detail) = "//
                            + "(select ifnull(json,'{}')," //
                            + "CASE ifnull(json,'{}')"//
                            + " WHEN '{}' THEN 0" //
                            + " ELSE 1" //
                            + " END AS is_detail " //
                            + "FROM " + "pois_tbl_detail" + " WHERE " //
                            + "pois_tbl_base" + ".id=" + "pois_tbl_detail" + ".id" //
                            + " and " + "pois_tbl_base" + ".poi_type=" + "pois_tbl_detail" + ".poi_type" //
                            + ") WHERE mwm_id IN (" + mwmIds + ")")
        } catch (ex: Exception) {
            LogUtils.wtf(TAG, "updatePoiBaseDetail error ", ex)
        }

        // Counted whether or not the update succeeded.
        currentCount++

        val end = System.currentTimeMillis()
        LogUtils.wtf(TAG, "updatePoiBaseDetail end 耗时：" + (end - start) / 1000.0 + " 秒")
    }

    /**
     * 更新en_name，如果en_name为空，则更新成cn_name
     */
    private fun updateEnName(tempDBConn: SQLiteDatabase) {
        // 如果中文，则不用改变
        if (!LanguageChecker.isZH()) {
            // Runs only when LanguageChecker.isZH() is false; an empty or NULL en_name is replaced
            // by cn_name.
            LogUtils.wtf(TAG, "update enName start")

            try {

                tempDBConn
                        .execSQL("UPDATE " + "pois_tbl_base" + " set " + "en_name"//
                                + "=" + "cn_name" + " WHERE " + "en_name" + " IS NULL OR " + "en_name" + "=''")

                // The FTS table's cn_name was stored through addSpaceForCNWord, so its en_name
                // gets that spaced form rather than the plain base value.
                tempDBConn
                        .execSQL("UPDATE " + "pois_tbl_fts" + " set " + "en_name"//
                                + "=" + "cn_name" + " WHERE " + "en_name" + " IS NULL OR " + "en_name" + "=''")

            } catch (ex: Exception) {
                LogUtils.wtf(TAG, "updateEnName error ", ex)
            }

            LogUtils.wtf(TAG, "update enName end")
        }
    }


}
