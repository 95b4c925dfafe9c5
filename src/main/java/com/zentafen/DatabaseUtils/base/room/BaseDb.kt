/*
 * Room database that holds the region, city, mwm map and admin-area tables. Callers either use a
 * lazily built, process-wide instance or call create to get a separate one. Every build uses
 * SafeHelperFactory as its open helper and permits main-thread queries.
 */
package com.zentafen.DatabaseUtils.base.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.dralabex.module.common.LibCommonCtx
import com.zentafen.DatabaseUtils.cipherroom.SafeHelperFactory

/**
 * With version 1 and exportSchema off, any entity change needs a version bump and a migration, or
 * opening the database fails.
 */
@Database(entities = [
  Region::class,
  City::class,
  Mwmmap::class,
  AdminArea::class
], version = 1, exportSchema = false)
abstract class BaseDb : RoomDatabase() {

  abstract fun getRegionDao(): RegionDao

  abstract fun getCityDao(): CityDao

  abstract fun getMwmmapDao(): MwmmapDao

  abstract fun getAdminAreaDao(): AdminAreaDao

  companion object {

    @Volatile
    private var instance : BaseDb? = null

    val BASE_DB_NAME = "base.db"
    @Synchronized
    public fun instance() : BaseDb {
      if (instance == null) {
        val app = LibCommonCtx.getInstanceApp()
        instance = create(app)
      }
      return instance!!
    }

    /**
     * Each call builds a new database object. With useInmemory it is held in memory and lost when
     * closed; otherwise it opens the base.db file.
     */
    public fun create(context: Context ,
                      useInmemory : Boolean = false): BaseDb {

      val builder : RoomDatabase.Builder<BaseDb>
      if (useInmemory) {
        builder = Room.inMemoryDatabaseBuilder(context, BaseDb::class.java)
      } else {
        builder = Room.databaseBuilder(context, BaseDb::class.java, BASE_DB_NAME)
      }
      val factory = SafeHelperFactory("default")
      // allowMainThreadQueries turns off Room's check, so DAO methods that return plain values may
      // run on the UI thread.
      return  builder.allowMainThreadQueries().openHelperFactory(factory).build()
    }
  }
}
