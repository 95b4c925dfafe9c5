/*
 * Room queries over base_mwmmap that look rows up by region, region id, continent, state,
 * destination, mapname or mwm_id, plus an insert that ignores conflicts. Single-row lookups return
 * a Maybe that completes empty on no match. The fuzzy searches only consider rows with data_type
 * 4, and one of them reaches them through city names in base_city.
 */
package com.zentafen.DatabaseUtils.base.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Maybe

@Dao
interface MwmmapDao {

  /**
   * IGNORE leaves an existing row untouched when the insert hits a key or unique constraint.
   */
  @Insert(onConflict = OnConflictStrategy.IGNORE)
  fun insertMwmmap(map : Mwmmap)

  @Query("SELECT * from base_mwmmap WHERE 1 = 1 AND region = :regionEn")
  fun conditionOnRegionEn(regionEn: String): Maybe<List<Mwmmap>>

  /**
   * Compares only destination with regionCn. ORDER BY id returns the lowest-id match.
   */
  @Query("SELECT * FROM base_mwmmap WHERE 1 = 1 AND destination = :regionCn ORDER BY id limit 1")
  fun conditionOnRegionCnAndCountryCode(regionCn: String): Maybe<Mwmmap>

  @Query("SELECT * FROM base_mwmmap WHERE 1 = 1 AND region_id = :regionId ORDER BY sort asc")
  fun conditionOnRegionId(regionId: Int): Maybe<List<Mwmmap>>

  /**
   * Rows with data_type 0 match every dataType. For example, dataType 4 returns types 0 and 4 on
   * that continent, and dataType 0 returns only type 0.
   */
  @Query("SELECT * from base_mwmmap WHERE 1 = 1 AND continent = :continent AND (data_type = 0 OR data_type = :dataType) ORDER BY sort ASC")
  fun conditionOnContinent(continent: String, dataType: Int): Maybe<List<Mwmmap>>

  /**
   * Same SQL as conditionOnMapname: one row whose mapname equals countryID.
   */
  @Query("SELECT * from base_mwmmap WHERE 1 = 1 AND mapname = :countryID limit 1")
  fun getDisplayCenterForCountry(countryID: String): Maybe<Mwmmap>

  @Query("SELECT * from base_mwmmap WHERE 1 = 1 AND destination = :countryCode limit 1")
  fun conditionOnCountryCode(countryCode: String): Maybe<Mwmmap>

  @Query("SELECT * from base_mwmmap WHERE 1 = 1 AND mwm_id = :mwmId limit 1")
  fun conditionOnMwmId(mwmId: Int): Maybe<Mwmmap>

  @Query("SELECT * from base_mwmmap WHERE 1 = 1 AND mapname = :countryID limit 1")
  fun conditionOnMapname(countryID: String): Maybe<Mwmmap>

  @Query("select * from base_mwmmap where 1 = 1 and data_type = :dataType and region = :regionEn")
  fun conditionOnRegionEnAndDataType(regionEn: String, dataType: Int) : Maybe<List<Mwmmap>>

  /**
   * Joins data_type 4 map rows to cities whose state_code equals their destination, keeping cities
   * whose city_en matches the pattern. A map row appears once per matching city, in city sort
   * order.
   */
  @Query("select m.* from base_mwmmap as m join base_city as c on m.destination = c.state_code where m.data_type = 4 and c.city_en like :query order by c.sort asc")
  fun fuzzyQueryMatchWithCityTbl(query: String) : Maybe<List<Mwmmap>>

  /**
   * Same SQL as fuzzyQuery: data_type 4 rows whose destination matches the pattern, ordered by id.
   */
  @Query("select * from base_mwmmap where 1 = 1 and data_type = 4 and destination like :query order by id asc")
  fun mwmmapMatchWithRegionTbl(query : String) : Maybe<List<Mwmmap>>

  @Query("select * from base_mwmmap where 1 = 1 and data_type = 4 and destination like :query order by id asc")
  fun fuzzyQuery(query: String) : Maybe<List<Mwmmap>>

  /**
   * stateEn is compared with state_code, and the region id must match as well.
   */
  @Query("select * from base_mwmmap where 1 = 1 and state_code = :stateEn and region_id = :regionId order by sort asc")
  fun conditionOnStateEnAndRegionId(stateEn : String , regionId: Int) : Maybe<List<Mwmmap>>
}
