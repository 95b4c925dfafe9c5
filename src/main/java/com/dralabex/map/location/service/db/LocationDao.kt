package com.dralabex.map.location.service.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

@Dao
interface LocationDao {
    @Insert
    fun insert(location: LocationDBEntity): Long

    @Delete
    fun del(vararg locations: LocationDBEntity)

    @Delete
    fun del(locations: List<LocationDBEntity>)

    @Query("DELETE FROM locations")
    fun clear()

    @Query("SELECT * FROM locations")
    fun list(): List<LocationDBEntity>

    @Query("SELECT * FROM locations WHERE uploaded=:uploaded")
    fun list(uploaded: Boolean): List<LocationDBEntity>

    @Query("SELECT * FROM locations")
    fun listLiveData(): LiveData<List<LocationDBEntity>>

    @Query("SELECT * FROM locations ORDER BY time limit :limit")
    fun listLiveData(limit: Int): LiveData<List<LocationDBEntity>>

    @Query("SELECT * FROM locations ORDER BY time DESC limit :limit")
    fun listDescLiveData(limit: Int): LiveData<List<LocationDBEntity>>
}
