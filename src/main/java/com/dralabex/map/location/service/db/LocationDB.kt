package com.dralabex.map.location.service.db

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [LocationDBEntity::class, LocationJobEntity::class], version = 1, exportSchema = false)
abstract class LocationDB : RoomDatabase() {
    abstract fun locationDao(): LocationDao?

    abstract fun locationJobDao(): LocationJobDao?
}
