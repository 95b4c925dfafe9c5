/*
 * Room database stored as location.db, with one shared instance per process, seven DAO accessors
 * and three schema migrations. Room chains the migrations by version, so a version 7 file goes
 * 7→9, then 9→10, then 10→11. The last step rebuilds every table through DataMigration.
 */
package com.elvator.library.db.location;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class LocationDatabase extends RoomDatabase {

    private static final String DATABASE_NAME = "location.db";


    /**
     * volatile is needed for the double-checked locking in getDatabase, so that other threads see
     * the instance only after it is fully built.
     */
    private volatile static LocationDatabase sDatabase;


    /**
     * IF NOT EXISTS lets this run without error when the table is already present.
     */
    private static final Migration MIGRATION_7_9 = new Migration(7, 9) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            String SQL_TABLE_LOCATION_TIME = "CREATE TABLE IF NOT EXISTS `tb_location_time` "
                    + "(`time` INTEGER NOT NULL, PRIMARY KEY(`time`))";

            database.execSQL(SQL_TABLE_LOCATION_TIME);
        }
    };

    private static final Migration MIGRATION_9_10 = new Migration(9, 10) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // 创建表 upload_block_maps
            database.execSQL("CREATE TABLE IF NOT EXISTS `upload_block_maps` "
                    + "(`key` TEXT NOT NULL, `info` TEXT, PRIMARY KEY(`key`))");
        }
    };

    /**
     * DataMigration renames all seven tables first, so each of them must already exist at version
     * 10.
     */
    private static final Migration MIGRATION_10_11 = new Migration(10, 11) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // upload_block_maps table前面已经添加，所以这里不作判断
            DataMigration.migrate(database);
        }
    };


    /**
     * Double-checked locking: the outer null check avoids taking the lock once the instance
     * exists, and the inner check stops two threads that both saw null from building it twice. The
     * context is only used on the first call, converted to the application context so no
     * shorter-lived context is held.
     */
    public static LocationDatabase getDatabase(Context context) {
        if (sDatabase == null) {
            synchronized (LocationDatabase.class) {
                if (sDatabase == null) {
                    // allowMainThreadQueries lets the DAOs run queries on the UI thread without
                    // Room throwing.
                    sDatabase = Room.databaseBuilder(context.getApplicationContext(),
                            LocationDatabase.class, DATABASE_NAME)
                            .addMigrations(
                                    MIGRATION_7_9, MIGRATION_9_10, MIGRATION_10_11
                            ).allowMainThreadQueries()
                            .build();
                }
            }
        }
        return sDatabase;
    }

    public abstract RecordDao getRecordDao();

    public abstract ReportBlockBodyDao getReportBlockBodyDao();

    public abstract ReportImageDao getReportImageDao();

    public abstract ReportStaticBodyDao getReportStaticBodyDao();

    public abstract LocationTimeDao getLocationTimeDao();

    public abstract RecordDateDao getRecordDateDao();

    public abstract ReportBlockMapsInfoDao getReportBlockMapsInfoDao();
}
