/*
 * Room database holding the poi_collects table. It is reached either through a lazily built,
 * process-wide instance or through create, which builds a separate database, for example one held
 * in memory.
 */
package com.zentafen.DatabaseUtils.collect

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.dralabex.module.common.LibCommonCtx

@Database(entities = [PoiCollectTbl::class], version = 1, exportSchema = false)
abstract class PoiCollectDB : RoomDatabase() {
    companion object {
        val DB_NAME = "collect_pois.db"

        @Volatile
        private var instance: PoiCollectDB? = null
        /**
         * Synchronized so that concurrent first callers build only one database; later calls
         * return the cached one.
         */
        @Synchronized
        fun instance(): PoiCollectDB {
            if (instance == null) {
                instance = create(LibCommonCtx.getInstanceApp())
            }
            return instance!!
        }

        /**
         * With useInmemory the database has no file and is lost when closed; otherwise it is
         * stored in a file named DB_NAME.
         */
        fun create(context: Context, useInmemory: Boolean = false): PoiCollectDB {
            val builder = if (useInmemory) {
                Room.inMemoryDatabaseBuilder(context, PoiCollectDB::class.java)
            } else {
                Room.databaseBuilder(
                    context,
                    PoiCollectDB::class.java, DB_NAME
                )
            }
            // Main-thread queries are allowed, so DAO calls may run on the UI thread without Room
            // throwing.
            return builder
                .allowMainThreadQueries()
                .build()
        }
    }

    abstract fun collectPoiDao(): CollectPoiDao

}
