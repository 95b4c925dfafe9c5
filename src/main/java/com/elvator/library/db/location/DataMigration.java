/*
 * Rebuilds seven location tables in place, each in four statements: rename the table to an _old
 * name, recreate it under its original name with its schema and primary key, copy the rows by
 * explicit column list, and drop the old table. migrate runs the seven steps in turn on one
 * database handle. The database's 10→11 migration calls it. Each step needs its table to exist
 * before it runs, because the first statement is an ALTER on that table. If any statement throws,
 * the remaining steps do not run.
 */
package com.elvator.library.db.location;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class DataMigration {

    /**
     * Each step touches only its own pair of tables, so the order matters only for where a failure
     * stops the sequence.
     */
    static void migrate(SupportSQLiteDatabase database) {
        // 首先升级记录表
        upgradeRecord(database);
        upgradeRecordDate(database);
        upgradeBlockBody(database);
        upgradeReportImage(database);
        upgradeStaticBlock(database);
        upgradeLocationTime(database);
        upgradeMapInfo(database);
    }

    // 升级 记录表
    private static void upgradeRecord(SupportSQLiteDatabase database) {
        String oldTableName = "`tb_location_record_old`";
        String newTableName = "`tb_location_record`";

        // Renaming first frees the original name, so the CREATE that follows always builds a fresh
        // table despite its IF NOT EXISTS.
        database.execSQL("ALTER TABLE " + newTableName + " RENAME TO " + oldTableName);

        // time is the primary key, so if two old rows share a time value, the copy below fails
        // with a constraint error.
        String createTableSql = "CREATE TABLE IF NOT EXISTS " + newTableName +
                " (`time` INTEGER, `latitude` REAL, `longitude` REAL, " +
                "`speed` REAL, `street` TEXT, `district` TEXT, `street_num` TEXT, " +
                "`stay_time` INTEGER, `accuracy` REAL, `time_zone` TEXT, " +
                "`bearing` REAL, `lac` INTEGER, `cell_id` INTEGER, " +
                "`bssid` TEXT, `is_report` INTEGER, " +
                "`KEY_IS_DEBUG_REPORT` INTEGER, `uid` TEXT, `day` TEXT, " +
                "`aoi` TEXT, PRIMARY KEY(`time`))";

        database.execSQL(createTableSql);

        // 迁移老数据到新表中
        String migrateDataSql = "INSERT INTO tb_location_record" +
                " (time, latitude, longitude, speed, street, district, street_num, " +
                "stay_time, accuracy, time_zone, bearing, lac, cell_id,  bssid, " +
                "is_report, KEY_IS_DEBUG_REPORT, uid, day, aoi) SELECT " +
                "time, latitude, longitude, speed, street, district, street_num, " +
                "stay_time, accuracy, time_zone, bearing, lac, cell_id,  bssid, " +
                "is_report, KEY_IS_DEBUG_REPORT, uid, day, aoi FROM tb_location_record_old";

        // Naming the columns on both sides matches them by name, not position, so the old table
        // must have all nineteen of them.
        database.execSQL(migrateDataSql);

        // 删除旧的表
        database.execSQL("DROP TABLE tb_location_record_old");
    }

    /**
     * date is NOT NULL and the key, so an old row with a null date makes the copy fail.
     */
    private static void upgradeRecordDate(SupportSQLiteDatabase database) {
        String oldTableName = "`tb_location_date_old`";
        String newTableName = "`tb_location_date`";

        database.execSQL("ALTER TABLE " + newTableName + " RENAME TO " + oldTableName);

        String SQL_TABLE_LOCATION_TIME = "CREATE TABLE IF NOT EXISTS " + newTableName +
                " (`date` TEXT NOT NULL, PRIMARY KEY(`date`))";

        database.execSQL(SQL_TABLE_LOCATION_TIME);

        database.execSQL("INSERT INTO tb_location_date (date) SELECT date FROM tb_location_date_old");
        database.execSQL("DROP TABLE tb_location_date_old");
    }

    /**
     * Same rename-recreate-copy-drop sequence, with _id as the non-null key.
     */
    private static void upgradeBlockBody(SupportSQLiteDatabase database) {
        String oldTableName = "`tb_block_record_old`";
        String newTableName = "`tb_block_record`";

        database.execSQL("ALTER TABLE " + newTableName + " RENAME TO " + oldTableName);
        String blockTableName = "CREATE TABLE IF NOT EXISTS " + newTableName +
                " (`_id` TEXT NOT NULL, `content` TEXT, PRIMARY KEY(`_id`))";
        database.execSQL(blockTableName);
        database.execSQL("INSERT INTO tb_block_record (_id, content) SELECT _id, content FROM tb_block_record_old");
        database.execSQL("DROP TABLE tb_block_record_old");
    }

    /**
     * Keyed by name, which must be non-null; path may hold nulls.
     */
    private static void upgradeReportImage(SupportSQLiteDatabase database) {
        String oldTableName = "`tb_image_upload_record_old`";
        String newTableName = "`tb_image_upload_record`";

        database.execSQL("ALTER TABLE " + newTableName + " RENAME TO " + oldTableName);

        String SQL_UPLOAD_IMAGE_RECORD = "CREATE TABLE IF NOT EXISTS " + newTableName +
                " (`path` TEXT, `name` TEXT NOT NULL, PRIMARY KEY(`name`))";

        database.execSQL(SQL_UPLOAD_IMAGE_RECORD);

        database.execSQL("INSERT INTO tb_image_upload_record (path, name) SELECT path, name FROM tb_image_upload_record_old");
        database.execSQL("DROP TABLE tb_image_upload_record_old");
    }

    /**
     * Keyed by uid, which must be non-null; the table name is used exactly as spelled.
     */
    private static void upgradeStaticBlock(SupportSQLiteDatabase database) {
        String oldTableName = "`tb_staic_records_old`";
        String newTableName = "`tb_staic_records`";

        database.execSQL("ALTER TABLE " + newTableName + " RENAME TO " + oldTableName);

        String SQL_TABLE_STATIC_RECORD = "CREATE TABLE IF NOT EXISTS " + newTableName +
                " (`uid` TEXT NOT NULL, `content` TEXT, PRIMARY KEY(`uid`))";
        database.execSQL(SQL_TABLE_STATIC_RECORD);

        database.execSQL("INSERT INTO tb_staic_records (uid, content) SELECT uid, content FROM tb_staic_records_old");
        database.execSQL("DROP TABLE tb_staic_records_old");
    }

    /**
     * Recreates the same schema that the 7→9 migration creates.
     */
    private static void upgradeLocationTime(SupportSQLiteDatabase database) {
        String oldTableName = "`tb_location_time_old`";
        String newTableName = "`tb_location_time`";

        database.execSQL("ALTER TABLE " + newTableName + " RENAME TO " + oldTableName);

        String SQL_TABLE_LOCATION_TIME = "CREATE TABLE IF NOT EXISTS " + newTableName +
                " (`time` INTEGER NOT NULL, PRIMARY KEY(`time`))";

        database.execSQL(SQL_TABLE_LOCATION_TIME);

        database.execSQL("INSERT INTO tb_location_time (time) SELECT time FROM tb_location_time_old");
        database.execSQL("DROP TABLE tb_location_time_old");
    }

    /**
     * Recreates the same schema that the 9→10 migration creates.
     */
    private static void upgradeMapInfo(SupportSQLiteDatabase database) {
        String oldTableName = "`upload_block_maps_old`";
        String newTableName = "`upload_block_maps`";

        database.execSQL("ALTER TABLE " + newTableName + " RENAME TO " + oldTableName);

        String SQL_TABLE_UPLOAD_BLOCK_MAPS = "CREATE TABLE IF NOT EXISTS " + newTableName +
                " (`key` TEXT NOT NULL, `info` TEXT, PRIMARY KEY(`key`))";

        database.execSQL(SQL_TABLE_UPLOAD_BLOCK_MAPS);
        database.execSQL("INSERT INTO upload_block_maps (key, info) SELECT key, info FROM upload_block_maps_old");
        database.execSQL("DROP TABLE upload_block_maps_old");
    }
}
