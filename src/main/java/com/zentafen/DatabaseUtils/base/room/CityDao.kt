/*
 * Room queries that return cities filtered by region, by state or by a LIKE pattern, each ordered
 * by sort ascending.
 */
package com.zentafen.DatabaseUtils.base.room

import androidx.room.Dao
import androidx.room.Query
import io.reactivex.Maybe

@Dao
interface CityDao {

  @Query("SELECT * FROM base_city WHERE 1 = 1 AND region_en = :regionEn ORDER BY sort ASC")
  fun conditionOnRegionEn(regionEn: String): Maybe<List<City>>

  @Query("SELECT * FROM base_city WHERE 1 = 1 AND state_en = :stateEn ORDER BY sort ASC")
  fun conditionOnStateEn(stateEn: String): Maybe<List<City>>

  /**
   * Callers add any % or _ wildcards themselves. Without them, LIKE is an equality test that
   * ignores ASCII case.
   */
  @Query("SELECT * from base_city WHERE 1 = 1 AND city_en like :query ORDER BY sort ASC")
  fun fuzzyQuery(query: String): Maybe<List<City>>
}
