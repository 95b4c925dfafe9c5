package com.dralabex.map.location.service.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A window in which the location service may run; times in epoch seconds, both ends inclusive.
 */
@Entity(tableName = "location_jobs")
data class LocationJobEntity(
    @PrimaryKey val id: String,
    val startTime: Int,
    val endTime: Int
)
