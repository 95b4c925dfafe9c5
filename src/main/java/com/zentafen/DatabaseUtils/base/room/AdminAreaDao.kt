/*
 * Read-only Room lookup of an admin area by region.
 */
package com.zentafen.DatabaseUtils.base.room

import androidx.room.Dao
import androidx.room.Query
import io.reactivex.Maybe

@Dao
interface AdminAreaDao {

  /**
   * Filters on region_en, not region_cn. Takes the highest-id match, and the Maybe completes empty
   * when no row matches.
   */
  @Query("SELECT * FROM base_adminarea WHERE 1 = 1 AND region_en = :regionEn ORDER BY id DESC limit 1")
  fun conditionOnRegionCn(regionEn: String): Maybe<AdminArea>
}
