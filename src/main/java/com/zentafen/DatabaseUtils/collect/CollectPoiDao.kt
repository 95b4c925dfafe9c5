/*
 * Room queries over the poi_collects table that read, update, delete and reassign a user's
 * collected places. Rows are matched either by id or by a box of ±0.000005 degrees around a
 * lat/lng pair, with strict bounds on both sides. Many reads skip rows whose operateType equals a
 * value the caller passes in. The other operations are inherited from BaseDao.
 */
package com.zentafen.DatabaseUtils.collect

import androidx.room.Dao
import androidx.room.Query
import com.zentafen.DatabaseUtils.base.room.BaseDao

@Dao
interface CollectPoiDao : BaseDao<PoiCollectTbl> {
    /**
     * Returns null when the row is absent or its operateType equals notEqualOperatorType; at most
     * one row can match, since (userId, id) is the table's primary key.
     */
    @Query("select * from poi_collects where userId = :userId and operateType != :notEqualOperatorType and id = :id limit 1")
    fun getById(userId: String, id: String, notEqualOperatorType: Int): PoiCollectTbl?

    @Query("select * from poi_collects where userId = :userId  and id = :id limit 1")
    fun getById(userId: String, id: String): PoiCollectTbl?

    @Query("select * from poi_collects where userId = :userId and operateType != :notEqualOperatorType and (lat > :lat - 0.000005 and lat < :lat + 0.000005) and (lng > :lng - 0.000005 and lng < :lng + 0.000005) limit 1")
    fun getCollectPois(userId: String, notEqualOperatorType: Int, lat: Double, lng: Double): MutableList<PoiCollectTbl>?

    @Query("select * from poi_collects where userId = :userId and operateType != :notEqualOperatorType")
    fun getCollectPois(userId: String, notEqualOperatorType: Int): MutableList<PoiCollectTbl>?

    @Query("select * from poi_collects where userId = :userId and operateType != :notEqualOperatorType and cnName like '%' || :poiName  || '%'")
    fun getCollectPoisByPoiName(userId: String, notEqualOperatorType: Int, poiName: String): MutableList<PoiCollectTbl>?

    @Query("select * from poi_collects where userId = :userId and id = :id order by time Desc")
    fun getCollectPoisByUserIdAndId(userId: String, id: String): MutableList<PoiCollectTbl>?

    @Query("UPDATE poi_collects SET operateType = :operateType where userId = :userId and id = :id")
    fun updateOperatorTypeById(userId: String, id: String, operateType: Int)

    /**
     * Sets operateType and time on the single row keyed by userId and id; if no such row exists,
     * nothing changes.
     */
    @Query("UPDATE poi_collects SET operateType = :operateType, time = :time where userId = :userId and id = :id")
    fun updateOperatorTypeById(userId: String, id: String, operateType: Int, time: Int)

    /**
     * Unlike the id variants, this can change several rows: for lat 30.0 it matches every row of
     * the user with lat between 29.999995 and 30.000005, bounds excluded.
     */
    @Query("UPDATE poi_collects SET operateType = :operateType, time = :time where userId = :userId and (lat > :lat - 0.000005 and lat < :lat + 0.000005) and (lng > :lng - 0.000005 and lng < :lng + 0.000005)")
    fun updateOperatorTypeByLocation(userId: String, time: Int, operateType: Int, lat: Double, lng: Double)

    /**
     * A null remark clears the column; time and operateType are overwritten in the same statement.
     */
    @Query("UPDATE poi_collects SET remark = :remark, time = :time, operateType = :operateType where userId = :userId and id = :id")
    fun updateRemarkById(userId: String, remark: String?, time: Int, operateType: Int, id: String)

    /**
     * Removes the row outright, whatever its operateType.
     */
    @Query("DELETE FROM poi_collects where userId = :userId and id = :id")
    fun deleteById(userId: String, id: String)

    /**
     * Removes every row of the user inside the location box, not just the first one.
     */
    @Query("DELETE FROM poi_collects where userId = :userId and (lat > :lat - 0.000005 and lat < :lat + 0.000005) and (lng > :lng - 0.000005 and lng < :lng + 0.000005)")
    fun deleteByLocation(userId: String, lat: Double, lng: Double)

    /**
     * Applies no operateType filter, so this returns every row the user has.
     */
    @Query("SELECT * FROM poi_collects where userId = :userId")
    fun getAllCollectPoisByUserId(userId: String): MutableList<PoiCollectTbl>

    /**
     * Counts rows across all users.
     */
    @Query("SELECT COUNT() FROM poi_collects")
    fun getCount(): Int

    /**
     * If the new userId already has a row with this id, the update breaks the composite primary
     * key.
     */
    @Query("UPDATE poi_collects SET userId = :userId where userId = :oldUserId and id = :id")
    fun updateUserId(userId: String, oldUserId: String, id: String)

    /**
     * Moves every row of oldUserId to userId in one statement.
     */
    @Query("UPDATE poi_collects SET userId = :userId where userId = :oldUserId")
    fun updateUserId(userId: String, oldUserId: String)

    /**
     * Location-box counterpart of updateRemarkById and may update several rows.
     */
    @Query("UPDATE poi_collects SET remark = :remark, time = :time, operateType = :operateType where userId = :userId and (lat > :lat - 0.000005 and lat < :lat + 0.000005) and (lng > :lng - 0.000005 and lng < :lng + 0.000005)")
    fun updateRemarkByLocation(userId: String, remark: String?, time: Int, operateType: Int, lat: Double, lng: Double)
}
