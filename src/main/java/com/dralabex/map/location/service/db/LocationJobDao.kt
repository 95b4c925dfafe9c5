package com.dralabex.map.location.service.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface LocationJobDao {
    /**
     * From the earliest start to the latest end of the stored jobs; null when there is none.
     */
    @Query("SELECT MIN(startTime) AS startTime, MAX(endTime) AS endTime FROM location_jobs")
    fun getStartEndTime(): StartEndTime?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrReplace(job: LocationJobEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrReplace(jobs: List<LocationJobEntity>)

    @Query("DELETE FROM location_jobs WHERE id = :id")
    fun delById(id: String)
}

data class StartEndTime(val startTime: Int, val endTime: Int)
