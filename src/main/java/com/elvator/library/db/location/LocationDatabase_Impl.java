/*
 * Implements the Room database behind seven tables of location fixes, dates, times and report
 * bodies, and hands out one DAO of each type. Room calls createOpenHelper while building the
 * database. The delegate inside it creates the schema on a new file, drops it on destructive
 * migration, and on each open checks every table's live layout against the expected columns.
 * onOpen stores the connection and starts the invalidation tracker, whose table list comes from
 * createInvalidationTracker, so observers of these tables hear about writes. Every DAO getter
 * passes this instance in, so DAO transactions and statements all run through this database
 * object.
 */
package com.elvator.library.db.location;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LocationDatabase_Impl extends LocationDatabase {
    // Each DAO field is volatile because its getter reads it outside the lock; without volatile, a
    // thread could see a reference to a DAO that is not fully built. Null means the DAO has not
    // been requested yet on this database instance.
    private volatile ReportBlockBodyDao _reportBlockBodyDao;

    private volatile RecordDao _recordDao;

    private volatile LocationTimeDao _locationTimeDao;

    private volatile RecordDateDao _recordDateDao;

    private volatile ReportImageDao _reportImageDao;

    private volatile ReportStaticBodyDao _reportStaticBodyDao;

    private volatile ReportBlockMapsInfoDao _reportBlockMapsInfoDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // 11 is the schema version Room compares with the version stored in the file. When they
        // differ, Room runs the registered migrations or, if the builder allowed it, calls
        // dropAllTables and then createAllTables. The two strings passed after the delegate are
        // the identity hashes RoomOpenHelper checks against room_master_table.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(11) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // time is the only key, so two fixes with the same timestamp share one row. No
                // column carries NOT NULL, which matches the notNull=false entries checked for
                // this table in onValidateSchema.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_location_record` (`time` INTEGER, `latitude` REAL, `longitude` REAL, `speed` REAL, `street` TEXT, `district` TEXT, `street_num` TEXT, `stay_time` INTEGER, `accuracy` REAL, `time_zone` TEXT, `bearing` REAL, `lac` INTEGER, `cell_id` INTEGER, `bssid` TEXT, `is_report` INTEGER, `KEY_IS_DEBUG_REPORT` INTEGER, `uid` TEXT, `day` TEXT, `aoi` TEXT, PRIMARY KEY(`time`))");
                // Unlike the record table, each of the following tables declares its key NOT NULL,
                // and onValidateSchema expects notNull=true for those key columns.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_location_date` (`date` TEXT NOT NULL, PRIMARY KEY(`date`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_block_record` (`_id` TEXT NOT NULL, `content` TEXT, PRIMARY KEY(`_id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_image_upload_record` (`path` TEXT, `name` TEXT NOT NULL, PRIMARY KEY(`name`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_staic_records` (`uid` TEXT NOT NULL, `content` TEXT, PRIMARY KEY(`uid`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_location_time` (`time` INTEGER NOT NULL, PRIMARY KEY(`time`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `upload_block_maps` (`key` TEXT NOT NULL, `info` TEXT, PRIMARY KEY(`key`))");
                // room_master_table is Room's own bookkeeping table, not an entity, so it is never
                // dropped, cleared or tracked below.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The stored hash must equal the first hash passed to RoomOpenHelper at the end of
                // this delegate. If an existing file holds a different value, Room refuses to open
                // it because the schema changed without a version change. Any change to the CREATE
                // statements therefore has to come with a new hash and version together.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1d9ec8fedb631163c8d810f76a1c7c08')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // None of the tables has a foreign key, so the drop order has no effect on
                // constraints.
                _db.execSQL("DROP TABLE IF EXISTS `tb_location_record`");
                _db.execSQL("DROP TABLE IF EXISTS `tb_location_date`");
                _db.execSQL("DROP TABLE IF EXISTS `tb_block_record`");
                _db.execSQL("DROP TABLE IF EXISTS `tb_image_upload_record`");
                _db.execSQL("DROP TABLE IF EXISTS `tb_staic_records`");
                _db.execSQL("DROP TABLE IF EXISTS `tb_location_time`");
                _db.execSQL("DROP TABLE IF EXISTS `upload_block_maps`");
                // The loop is skipped when mCallbacks is null. Otherwise each registered callback
                // hears of the destructive migration only after every table is already gone.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // Runs after createAllTables on a new file, so callbacks that seed data find the
                // tables already in place.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The handle and the invalidation tracker are set up before the user callbacks
                // run, so code in those callbacks can already use DAOs and observers on this
                // connection.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // No table in this schema is an FTS table; the call only removes any FTS sync
                // triggers before a migration runs.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Column arguments are name, declared type, notNull, primary-key position and
                // default value. Position is 1 for the key column and 0 for every other column.
                // For example, time is INTEGER, nullable and at position 1, which matches PRIMARY
                // KEY(`time`) in createAllTables. The map capacity 19 equals the column count.
                final HashMap<String, TableInfo.Column> _columnsTbLocationRecord = new HashMap<String, TableInfo.Column>(19);
                _columnsTbLocationRecord.put("time", new TableInfo.Column("time", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTbLocationRecord.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTbLocationRecord.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTbLocationRecord.put("speed", new TableInfo.Column("speed", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTbLocationRecord.put("street", new TableInfo.Column("street", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTbLocationRecord.put("district", new TableInfo.Column("district", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTbLocationRecord.put("street_num", new TableInfo.Column("street_num", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTbLocationRecord.put("stay_time", new TableInfo.Column("stay_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTbLocationRecord.put("accuracy", new TableInfo.Column("accuracy", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTbLocationRecord.put("time_zone", new TableInfo.Column("time_zone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTbLocationRecord.put("bearing", new TableInfo.Column("bearing", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTbLocationRecord.put("lac", new TableInfo.Column("lac", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTbLocationRecord.put("cell_id", new TableInfo.Column("cell_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTbLocationRecord.put("bssid", new TableInfo.Column("bssid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTbLocationRecord.put("is_report", new TableInfo.Column("is_report", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTbLocationRecord.put("KEY_IS_DEBUG_REPORT", new TableInfo.Column("KEY_IS_DEBUG_REPORT", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTbLocationRecord.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTbLocationRecord.put("day", new TableInfo.Column("day", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTbLocationRecord.put("aoi", new TableInfo.Column("aoi", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Both sets are empty for every table because the schema declares no foreign keys
                // or indices; adding an index to an entity would need a matching entry here.
                final HashSet<TableInfo.ForeignKey> _foreignKeysTbLocationRecord = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTbLocationRecord = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTbLocationRecord = new TableInfo("tb_location_record", _columnsTbLocationRecord, _foreignKeysTbLocationRecord, _indicesTbLocationRecord);
                // TableInfo.read inspects the table as it exists on disk. equals compares it with
                // the expected layout as a whole, so an extra, missing, retyped or re-keyed column
                // fails validation.
                final TableInfo _existingTbLocationRecord = TableInfo.read(_db, "tb_location_record");
                // Validation stops at the first mismatching table. Its message names the entity
                // class and prints both layouts, and Room then fails the open with that message.
                // Tables after it are not checked.
                if (!_infoTbLocationRecord.equals(_existingTbLocationRecord)) {
                    return new RoomOpenHelper.ValidationResult(false, "tb_location_record(com.elvator.library.db.location.Record).\n"
                            + " Expected:\n" + _infoTbLocationRecord + "\n"
                            + " Found:\n" + _existingTbLocationRecord);
                }
                final HashMap<String, TableInfo.Column> _columnsTbLocationDate = new HashMap<String, TableInfo.Column>(1);
                // date is the whole row and its key, and it is NOT NULL, hence notNull=true and
                // position 1.
                _columnsTbLocationDate.put("date", new TableInfo.Column("date", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTbLocationDate = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTbLocationDate = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTbLocationDate = new TableInfo("tb_location_date", _columnsTbLocationDate, _foreignKeysTbLocationDate, _indicesTbLocationDate);
                final TableInfo _existingTbLocationDate = TableInfo.read(_db, "tb_location_date");
                if (!_infoTbLocationDate.equals(_existingTbLocationDate)) {
                    return new RoomOpenHelper.ValidationResult(false, "tb_location_date(com.elvator.library.db.location.RecordDate).\n"
                            + " Expected:\n" + _infoTbLocationDate + "\n"
                            + " Found:\n" + _existingTbLocationDate);
                }
                final HashMap<String, TableInfo.Column> _columnsTbBlockRecord = new HashMap<String, TableInfo.Column>(2);
                // The key column here is _id, a TEXT value, not a rowid integer.
                _columnsTbBlockRecord.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTbBlockRecord.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTbBlockRecord = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTbBlockRecord = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTbBlockRecord = new TableInfo("tb_block_record", _columnsTbBlockRecord, _foreignKeysTbBlockRecord, _indicesTbBlockRecord);
                final TableInfo _existingTbBlockRecord = TableInfo.read(_db, "tb_block_record");
                if (!_infoTbBlockRecord.equals(_existingTbBlockRecord)) {
                    return new RoomOpenHelper.ValidationResult(false, "tb_block_record(com.elvator.library.report.bean.ReportBlockBody).\n"
                            + " Expected:\n" + _infoTbBlockRecord + "\n"
                            + " Found:\n" + _existingTbBlockRecord);
                }
                final HashMap<String, TableInfo.Column> _columnsTbImageUploadRecord = new HashMap<String, TableInfo.Column>(2);
                _columnsTbImageUploadRecord.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The key is name even though path comes first in the table. Primary-key position
                // counts columns within the key, not the order of the table's columns.
                _columnsTbImageUploadRecord.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTbImageUploadRecord = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTbImageUploadRecord = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTbImageUploadRecord = new TableInfo("tb_image_upload_record", _columnsTbImageUploadRecord, _foreignKeysTbImageUploadRecord, _indicesTbImageUploadRecord);
                final TableInfo _existingTbImageUploadRecord = TableInfo.read(_db, "tb_image_upload_record");
                if (!_infoTbImageUploadRecord.equals(_existingTbImageUploadRecord)) {
                    return new RoomOpenHelper.ValidationResult(false, "tb_image_upload_record(com.elvator.library.report.bean.ReportImage).\n"
                            + " Expected:\n" + _infoTbImageUploadRecord + "\n"
                            + " Found:\n" + _existingTbImageUploadRecord);
                }
                final HashMap<String, TableInfo.Column> _columnsTbStaicRecords = new HashMap<String, TableInfo.Column>(2);
                // This table name is compared as written, so renaming it in the entity alone would
                // fail both the CREATE and the validation check.
                _columnsTbStaicRecords.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTbStaicRecords.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTbStaicRecords = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTbStaicRecords = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTbStaicRecords = new TableInfo("tb_staic_records", _columnsTbStaicRecords, _foreignKeysTbStaicRecords, _indicesTbStaicRecords);
                final TableInfo _existingTbStaicRecords = TableInfo.read(_db, "tb_staic_records");
                if (!_infoTbStaicRecords.equals(_existingTbStaicRecords)) {
                    return new RoomOpenHelper.ValidationResult(false, "tb_staic_records(com.elvator.library.report.bean.ReportStaticBody).\n"
                            + " Expected:\n" + _infoTbStaicRecords + "\n"
                            + " Found:\n" + _existingTbStaicRecords);
                }
                final HashMap<String, TableInfo.Column> _columnsTbLocationTime = new HashMap<String, TableInfo.Column>(1);
                // The key is time with NOT NULL. This differs from tb_location_record, where time
                // is the key but nullable.
                _columnsTbLocationTime.put("time", new TableInfo.Column("time", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTbLocationTime = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTbLocationTime = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTbLocationTime = new TableInfo("tb_location_time", _columnsTbLocationTime, _foreignKeysTbLocationTime, _indicesTbLocationTime);
                final TableInfo _existingTbLocationTime = TableInfo.read(_db, "tb_location_time");
                if (!_infoTbLocationTime.equals(_existingTbLocationTime)) {
                    return new RoomOpenHelper.ValidationResult(false, "tb_location_time(com.elvator.library.db.location.LocationTime).\n"
                            + " Expected:\n" + _infoTbLocationTime + "\n"
                            + " Found:\n" + _existingTbLocationTime);
                }
                final HashMap<String, TableInfo.Column> _columnsUploadBlockMaps = new HashMap<String, TableInfo.Column>(2);
                // key is the primary key; info is the only other column and may be null.
                _columnsUploadBlockMaps.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUploadBlockMaps.put("info", new TableInfo.Column("info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUploadBlockMaps = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUploadBlockMaps = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUploadBlockMaps = new TableInfo("upload_block_maps", _columnsUploadBlockMaps, _foreignKeysUploadBlockMaps, _indicesUploadBlockMaps);
                final TableInfo _existingUploadBlockMaps = TableInfo.read(_db, "upload_block_maps");
                if (!_infoUploadBlockMaps.equals(_existingUploadBlockMaps)) {
                    return new RoomOpenHelper.ValidationResult(false, "upload_block_maps(com.elvator.library.report.bean.ReportBlockMapsInfo).\n"
                            + " Expected:\n" + _infoUploadBlockMaps + "\n"
                            + " Found:\n" + _existingUploadBlockMaps);
                }
                // Reached only when all seven tables match; null means there is no error message.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "1d9ec8fedb631163c8d810f76a1c7c08", "6dd281feb4b9225dcbd06e0e3ebac753");
        // Only the context, file name and callback are passed. The callback is the RoomOpenHelper
        // built above, which routes create, upgrade and open events into the delegate.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory comes from the builder configuration, so the SQLite helper implementation is
        // chosen there, not in this class.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because the schema has no FTS shadow tables and no views. The seven
        // names must match the CREATE statements; a table left out here would never notify
        // observers after writes.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tb_location_record","tb_location_date","tb_block_record","tb_image_upload_record","tb_staic_records","tb_location_time","upload_block_maps");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, because the deletes and the VACUUM below block
        // until they finish.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All seven deletes share one transaction, so either every table is emptied or, if one
            // statement throws, every table keeps its rows.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `tb_location_record`");
            _db.execSQL("DELETE FROM `tb_location_date`");
            _db.execSQL("DELETE FROM `tb_block_record`");
            _db.execSQL("DELETE FROM `tb_image_upload_record`");
            _db.execSQL("DELETE FROM `tb_staic_records`");
            _db.execSQL("DELETE FROM `tb_location_time`");
            _db.execSQL("DELETE FROM `upload_block_maps`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction sits in finally so that a failed delete rolls back. The full WAL
            // checkpoint then copies the log back into the main file; its cursor is closed at once
            // because only the side effect is needed.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when the caller still holds
            // an outer one. In that case the freed pages stay in the file until a later VACUUM.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Room uses this map to check that every type converter a DAO needs was supplied.
        // LocationTimeDao_Impl reports an empty list, so that DAO needs none.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(LocationTimeDao.class, LocationTimeDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(RecordDao.class, RecordDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(RecordDateDao.class, RecordDateDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(ReportBlockBodyDao.class, ReportBlockBodyDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(ReportStaticBodyDao.class, ReportStaticBodyDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(ReportImageDao.class, ReportImageDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(ReportBlockMapsInfoDao.class, ReportBlockMapsInfoDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Returns an empty set, so Room expects no auto-migration spec instances from the builder.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<Migration> getAutoMigrations(
            Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        // No auto-migrations, so upgrades from an older version depend only on migrations or
        // fallback settings given to the builder.
        return Arrays.asList();
    }

    @Override
    public LocationTimeDao getLocationTimeDao() {
        // The first check skips the lock once the DAO exists. The second check, inside the lock,
        // stops two threads that both saw null from each building a DAO, so one instance is kept
        // per database.
        if (_locationTimeDao != null) {
            return _locationTimeDao;
        } else {
            synchronized(this) {
                if(_locationTimeDao == null) {
                    _locationTimeDao = new LocationTimeDao_Impl(this);
                }
                return _locationTimeDao;
            }
        }
    }

    @Override
    public RecordDao getRecordDao() {
        // Same double-checked pattern. RecordDao_Impl receives this database, so its queries use
        // the same open helper and invalidation tracker.
        if (_recordDao != null) {
            return _recordDao;
        } else {
            synchronized(this) {
                if(_recordDao == null) {
                    _recordDao = new RecordDao_Impl(this);
                }
                return _recordDao;
            }
        }
    }

    @Override
    public RecordDateDao getRecordDateDao() {
        // Locks on this object like the other getters, so creating different DAOs at the same
        // moment is serialized, though each creation is brief.
        if (_recordDateDao != null) {
            return _recordDateDao;
        } else {
            synchronized(this) {
                if(_recordDateDao == null) {
                    _recordDateDao = new RecordDateDao_Impl(this);
                }
                return _recordDateDao;
            }
        }
    }

    @Override
    public ReportBlockBodyDao getReportBlockBodyDao() {
        // Same pattern; the instance is cached for the life of this database object and never
        // reset, including after clearAllTables.
        if (_reportBlockBodyDao != null) {
            return _reportBlockBodyDao;
        } else {
            synchronized(this) {
                if(_reportBlockBodyDao == null) {
                    _reportBlockBodyDao = new ReportBlockBodyDao_Impl(this);
                }
                return _reportBlockBodyDao;
            }
        }
    }

    @Override
    public ReportStaticBodyDao getReportStaticBodyDao() {
        // Same pattern as above, returning the cached instance without locking once it is set.
        if (_reportStaticBodyDao != null) {
            return _reportStaticBodyDao;
        } else {
            synchronized(this) {
                if(_reportStaticBodyDao == null) {
                    _reportStaticBodyDao = new ReportStaticBodyDao_Impl(this);
                }
                return _reportStaticBodyDao;
            }
        }
    }

    @Override
    public ReportImageDao getReportImageDao() {
        // Same pattern; reading the volatile field twice is what lets the fast path avoid the
        // lock.
        if (_reportImageDao != null) {
            return _reportImageDao;
        } else {
            synchronized(this) {
                if(_reportImageDao == null) {
                    _reportImageDao = new ReportImageDao_Impl(this);
                }
                return _reportImageDao;
            }
        }
    }

    @Override
    public ReportBlockMapsInfoDao getReportBlockMapsInfoDao() {
        // Same pattern for the last DAO type.
        if (_reportBlockMapsInfoDao != null) {
            return _reportBlockMapsInfoDao;
        } else {
            synchronized(this) {
                if(_reportBlockMapsInfoDao == null) {
                    _reportBlockMapsInfoDao = new ReportBlockMapsInfoDao_Impl(this);
                }
                return _reportBlockMapsInfoDao;
            }
        }
    }
}
