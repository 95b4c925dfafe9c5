/*
 * Keeps process-wide handles to three SQLCipher databases: offline POIs, base map-region data and
 * search history. It reads single POI or region rows from them and appends search-history rows.
 * connectDB and connectHistoryDB must run before the query and save methods; until then those
 * methods find a null handle and return null, an empty list or nothing. Each lookup reads at most
 * one row through a cursor, maps its columns into a result object and closes the cursor. History
 * inserts reuse one compiled statement, which closeHistoryDB drops together with its database.
 */
package com.zentafen.feature.search

import android.text.TextUtils
import com.lorbezo.util.InnStore
import com.dralabex.module.common.locale.LocaleHelper
import com.dralabex.module.common.log.LogUtils
import com.zentafen.feature.search.bean.ResultData
import com.zentafen.feature.search.offlinesearch.Detail
import com.zentafen.feature.search.offlinesearch.NewOfflineSearchResult
import com.zentafen.util.LatLngDistance
import net.sqlcipher.Cursor
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SQLiteStatement

/**
 * The constructor is private and every member sits on the companion object, so callers use the
 * class statically and share one set of connections.
 */
class LocalDBEngine private constructor() {
    companion object {
        // 离线数据库
        var poisDB: SQLiteDatabase? = null
        /**
         * Holds mwmmap_tbl, which only getMwmInfoFromLocalDB reads.
         */
        var baseDB: SQLiteDatabase? = null
        /**
         * Opened and closed apart from the other two handles, so resetting the offline data leaves
         * history untouched.
         */
        var historyDB: SQLiteDatabase? = null

        /**
         * Compiled lazily on the first save against the current historyDB, so it is valid only
         * while that connection stays open.
         */
        private var historyInsertStm: SQLiteStatement? = null

        @Synchronized
        fun connectDB() {
            // Old handles are closed first, so a second connect does not leave earlier connections
            // open.
            closeDB()

            poisDB = InnStore.PoiDB.openDataBaseUseSqlcipherOrNot(InnStore.PoiDB.innerPath("dralabex_pois.db"), false, true)
            baseDB = InnStore.PoiDB.openDataBaseUseSqlcipherOrNot(InnStore.PoiDB.innerPath("base.db"), false, true)
        }

        @Synchronized
        fun connectHistoryDB() {
            closeHistoryDB()
            historyDB = InnStore.PoiDB.openDataBaseUseSqlcipherOrNot(InnStore.PoiDB.innerPath("history.db"), false, false)
        }

        /**
         * Does nothing for a null handle or one that is already closed.
         */
        private fun closeDB(db: SQLiteDatabase?) {
            if (db != null && db.isOpen) {
                db.close()
            }
        }

        /**
         * Handles are set to null after closing so the null checks in the query methods see the
         * disconnect.
         */
        fun closeDB() {
            closeDB(poisDB)
            poisDB = null
            closeDB(baseDB)
            baseDB = null
        }

        fun closeHistoryDB() {
            closeDB(historyDB)
            historyDB = null
            // The statement belongs to the closed connection; clearing it makes the next save
            // after reconnecting compile a new one.
            historyInsertStm = null
        }

        @Synchronized
        fun resetDB() {
            // connectDB closes again, but it then finds null handles, so nothing is closed twice.
            closeDB()
            connectDB()
        }

        /**
         * Returns null when poisDB is not connected or no row matches both id and poi_type.
         */
        fun getPoiInfoFromLocalDB(id: Long, myLat: Double, myLng: Double, poiType: Int): NewOfflineSearchResult? {
            var poiinfo: NewOfflineSearchResult? = null
            if (poisDB != null) {
                LogUtils.d("LocalDBEngine", "query poiId $id ,poiType $poiType")
                val cursor: Cursor = poisDB!!.rawQuery("SELECT * FROM pois_tbl_base WHERE id=? AND poi_type=? LIMIT 1",
                        arrayOf(id, poiType))

                try {
                if (cursor.count > 0) {
                    cursor.moveToFirst()
                    val resultId = cursor.getLong(cursor.getColumnIndex("id"))
                    val dbPoiType = cursor.getInt(cursor.getColumnIndex("poi_type"))
                    LogUtils.d("LocalDBEngine", "db poiType $poiType")
                    val enName = cursor.getString(cursor.getColumnIndex("en_name"))
                    val cnName = cursor.getString(cursor.getColumnIndex("cn_name"))
                    val pyName = cursor.getString(cursor.getColumnIndex("py_name"))
                    val dbLat = cursor.getDouble(cursor.getColumnIndex("lat"))
                    val dbLng = cursor.getDouble(cursor.getColumnIndex("lng"))
                    val address = cursor.getString(cursor.getColumnIndex("address"))
                    val regionId = cursor.getInt(cursor.getColumnIndex("region_id"))
                    val mwmId = cursor.getInt(cursor.getColumnIndex("mwm_id"))
                    val cityId = cursor.getInt(cursor.getColumnIndex("city_id"))
                    val tags = cursor.getString(cursor.getColumnIndex("tags"))
                    val recommends = cursor.getString(cursor.getColumnIndex("recommends"))
                    val grade = cursor.getDouble(cursor.getColumnIndex("grade"))
                    val sort = cursor.getDouble(cursor.getColumnIndex("sort"))
                    val thumbPic = cursor.getString(cursor.getColumnIndex("thumb_pic"))
                    val commentNum = cursor.getInt(cursor.getColumnIndex("comment_num"))


                    val cityCn = cursor.getString(cursor.getColumnIndex("city_cn"))
                    val cityEn = cursor.getString(cursor.getColumnIndex("city_en"))

                    val isDetail = cursor.getInt(cursor.getColumnIndex("is_detail"))
                    val detailJson = cursor.getString(cursor.getColumnIndex("detail"))

                    // A coordinate of exactly 0.0 on either axis counts as no position, so the
                    // distance is 0.0. LatLngDistance takes longitude before latitude.
                    val distance = if (myLat != 0.0 && myLng != 0.0) LatLngDistance.getDistance(myLng, myLat, dbLng, dbLat) else 0.0

                    var detailBean: Detail? = null
                    // Detail JSON is parsed only for rows flagged 1. Such a row with a NULL detail
                    // column throws at the non-null assertion.
                    if (isDetail == 1) {
                        detailBean = Detail.fromReactJsonString(detailJson!!)
                    }
                    // Display name: outside a Chinese locale an empty enName falls back to cnName,
                    // otherwise enName is used. For example, en_name "" and cn_name "X" under a
                    // non-Chinese locale give "X".
                    poiinfo = NewOfflineSearchResult(resultId, "DB", sort, 0.0, distance,
                            if (!LocaleHelper.isZH()) {
                                if (TextUtils.isEmpty(enName)) cnName else enName
                            } else enName,
                            cnName, pyName, dbPoiType, address, tags,
                            mwmId, regionId, dbLat, dbLng, grade, commentNum,
                            recommends, thumbPic, 0, "", "", "", "",
                            cityEn, cityCn, isDetail, detailBean, "", cityId, 0)
                }

                } finally {
                // The finally block closes the cursor even when mapping throws, and any error from
                // close is swallowed.
                cursor.let {
                    try{
                        if (it != null && !it.isClosed) {
                            it.close()
                        }
                    } catch (e: Exception) {

                    }
                }
                }
            }
            return poiinfo
        }

        /**
         * Converts the quote string to a numeric poi type through ResultData.PoiExtra and
         * delegates to the overload above.
         */
        fun getPoiInfoFromLocalDB(id: Long, myLat: Double, myLng: Double, dbQuote: String): NewOfflineSearchResult? {
            val poiType = ResultData.PoiExtra.dbQuoteToPoiType(dbQuote)
            return getPoiInfoFromLocalDB(id, myLat, myLng, poiType)
        }

        /**
         * The query depends on the arguments: with no mapName it matches by id; with a mapName and
         * mwmId <= 0 it matches by name; with both it uses OR. For mwmId=12 and a name, a row
         * matching either condition comes back.
         */
        fun getMwmInfoFromLocalDB(mwmId:Int= -1, mapName: String?= null): MwmInfoRes? {
            var mwminfo: MwmInfoRes? = null
            if (baseDB != null) {
                val cursor: Cursor
                if (mapName.isNullOrEmpty()) {
                    cursor = baseDB!!.rawQuery("SELECT * FROM mwmmap_tbl WHERE id=? LIMIT 1",
                            arrayOf(mwmId))
                } else if (mwmId <= 0) {
                    cursor = baseDB!!.rawQuery("SELECT * FROM mwmmap_tbl WHERE map_name=? LIMIT 1",
                            arrayOf(mapName))
                } else {
                    cursor = baseDB!!.rawQuery("SELECT * FROM mwmmap_tbl WHERE id=? OR map_name=? LIMIT 1",
                            arrayOf(mwmId, mapName))
                }

                try {
                if (cursor.count > 0) {
                    cursor.moveToFirst()
                    val resId = cursor.getLong(cursor.getColumnIndex("id"))
                    val continent =  cursor.getString(cursor.getColumnIndex("continent"))
                    val continentCn = cursor.getString(cursor.getColumnIndex("continent_cn"))
                    val regionCn = cursor.getString(cursor.getColumnIndex("region_cn"))
                    val regionEn = cursor.getString(cursor.getColumnIndex("region_en"))
                    val stateCn = cursor.getString(cursor.getColumnIndex("state_cn"))
                    val stateEn = cursor.getString(cursor.getColumnIndex("state_en"))
                    // This local shadows the mapName parameter with the value stored in the row.
                    val mapName = cursor.getString(cursor.getColumnIndex("map_name"))
                    val zzcName = cursor.getString(cursor.getColumnIndex("zzc_name"))
                    val dataType = cursor.getInt(cursor.getColumnIndex("data_type"))
                    val sort = cursor.getInt(cursor.getColumnIndex("sort"))
                    val regionId = cursor.getInt(cursor.getColumnIndex("region_id"))
                    val mapCallback = cursor.getString(cursor.getColumnIndex("map_callback"))
                    val zoom = cursor.getInt(cursor.getColumnIndex("zoom"))
                    val lat = cursor.getDouble(cursor.getColumnIndex("lat"))
                    val lng = cursor.getDouble(cursor.getColumnIndex("lng"))
                    val noPoi = cursor.getInt(cursor.getColumnIndex("no_poi"))
                    val poiYn = cursor.getInt(cursor.getColumnIndex("poi_yn"))
                    val countryCode = cursor.getInt(cursor.getColumnIndex("country_code"))

                    // Every text column is asserted non-null, so a NULL in any of them throws. The
                    // row id is passed again as an Int in the last argument.
                    mwminfo = MwmInfoRes(resId, continent!!, continentCn!!, regionCn!!, regionEn!!, stateCn!!, stateEn!!,
                        mapName!!, zzcName!!, dataType, sort, regionId, mapCallback!!, zoom, lat, lng, noPoi, poiYn, countryCode, resId.toInt())
                }

                } finally {
                cursor.let {
                    try {
                        if (!it.isClosed) {
                            it?.close()
                        }
                    } catch (e: Exception) {}
                }
                }
            }
            return mwminfo
        }

        /**
         * Returns the stored JSON for the id and poi_type pair. Columns are read by position,
         * which matches the SELECT order: id, then json.
         */
        fun getPoiFromLocalDB(id: Long, poiType: Int): PoiDetailRes? {
            var poidetail: PoiDetailRes? = null
            if (poisDB != null) {
                val cursor = poisDB!!.rawQuery("SELECT id,json FROM pois_tbl_detail WHERE id=? AND poi_type=? LIMIT 1",
                        arrayOf(id, poiType))
                if (cursor.count > 0) {
                    cursor.moveToFirst()
                    val dbid = cursor.getLong(0)
                    val json = cursor.getString(1)
                    poidetail = PoiDetailRes(dbid, json)
                }

                cursor.let {
                    try{
                        if (it != null && !it.isClosed) {
                            it?.close()
                        }
                    } catch (e: Exception) {

                    }
                }
            }
            return poidetail
        }

        /**
         * Same as the overload above, but the row must also match mwm_id.
         */
        fun getPoiFromLocalDB(id: Long, mwmId: Int, poiType: Int): PoiDetailRes? {
            var poidetail: PoiDetailRes? = null
            if (poisDB != null) {
                val cursor = poisDB!!.rawQuery("SELECT id,json FROM pois_tbl_detail WHERE id=? AND mwm_id=? AND poi_type=? LIMIT 1",
                        arrayOf(id, mwmId, poiType))
                if (cursor.count > 0) {
                    cursor.moveToFirst()
                    val dbid = cursor.getLong(0)
                    val json = cursor.getString(1)
                    poidetail = PoiDetailRes(dbid, json)
                }

                cursor.let {
                    try{
                        if (it != null && !it.isClosed) {
                            it?.close()
                        }
                    } catch (e: Exception) {

                    }
                }
            }
            return poidetail
        }

        /**
         * Collects every distinct mwm_id in pois_tbl_base, with no ORDER BY. The result is an
         * empty list when poisDB is not connected or the table has no rows.
         */
        fun getForbiddanceMwmIds(): List<Int> {
            val mwmArr: MutableList<Int> = mutableListOf()
            if (poisDB != null) {
                val cursor = poisDB!!.rawQuery("SELECT DISTINCT(mwm_id) FROM pois_tbl_base", null)
                while (cursor.moveToNext()) {
                    mwmArr.add(cursor.getInt(0))
                }
                cursor.close()
            }
            return mwmArr
        }

        /**
         * Appends one row per call with no duplicate check. When the history database is not
         * connected, the call does nothing.
         */
        fun saveSearchHistory(enName:String,
                                  cnName:String,
                                  lat:Double, lng:Double,
                                  address:String,
                                  regionId:Int, mwmId:Int,
                                  cityId:Int, tags:String,
                                  recommends:String, grade:Double, sort:Double,
                                  cityCn:String, cityEn:String, thumbPic:String,
                                  commentNum:Int) {
            if (historyDB != null) {

                // Compiled once and reused, so later calls only rebind values.
                if (historyInsertStm == null) {
                    historyInsertStm = historyDB!!.compileStatement("insert into poi_tbl (\n" +
                            "                                    en_name,cn_name,py_name,\n" +
                            "                                    lat,lng,address,region_id,\n" +
                            "                                    mwm_id,city_id,tags,\n" +
                            "                                    recommends,grade,sort,\n" +
                            "                                    city_cn,city_en,thumb_pic,\n" +
                            "                                    comment_num) values(\n" +
                            "                                    ?,?,?,?,?,\n" +
                            "                                    ?,?,?,?,?,\n" +
                            "                                    ?,?,?,?,?,\n" +
                            "                                    ?,?)")
                }

                historyInsertStm?.let {
                    // Clears values left by the previous call, so column 3 stays NULL instead of
                    // keeping old data.
                    it.clearBindings()
                    it.bindString(1, enName )
                    it.bindString(2, cnName)
                    // py_name (3) is left NULL: no pinyin is given.
                    it.bindDouble(4, lat)
                    it.bindDouble(5, lng)
                    it.bindString(6, address)
                    it.bindLong(7, regionId.toLong())
                    it.bindLong(8, mwmId.toLong())
                    it.bindLong(9, cityId.toLong())
                    it.bindString(10, tags)
                    it.bindString(11, recommends)
                    it.bindDouble(12, grade)
                    it.bindDouble(13, sort)
                    it.bindString(14, cityCn)
                    it.bindString(15, cityEn)
                    it.bindString(16, thumbPic)
                    it.bindLong(17, commentNum.toLong())
                    // The new row id returned here is not used.
                    it.executeInsert()
                }
            }

        }
    }
}
