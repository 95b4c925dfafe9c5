/*
 * Implements the Room database behind BaseDb, at schema version 2, with four tables: mwmmap_tbl,
 * admin_area_tbl, city_tbl and region_tbl. createOpenHelper wires a RoomOpenHelper delegate that
 * creates, drops and validates those tables and forwards create, open and destructive-migration
 * events to registered callbacks. createInvalidationTracker watches the same four tables for
 * changes. Each DAO is built lazily, at most once per database instance, through double-checked
 * locking on a volatile field. clearAllTables empties every table in one transaction, then
 * checkpoints the write-ahead log and vacuums the file.
 */
package com.zentafen.DatabaseUtils.base.room;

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
public final class BaseDb_Impl extends BaseDb {
  // Holds the lazily built DAO. It is volatile so that a reference set inside the synchronized
  // block is seen fully built by threads that read it without the lock.
  private volatile MwmmapDao _mwmmapDao;

  // Cached by getAdminAreaDao under the same lazy scheme.
  private volatile AdminAreaDao _adminAreaDao;

  // Cached by getCityDao under the same lazy scheme.
  private volatile CityDao _cityDao;

  // Cached by getRegionDao under the same lazy scheme.
  private volatile RegionDao _regionDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 2 is the schema version that RoomOpenHelper compares with the on-disk version to decide
    // on migration. The two strings passed after the delegate are the expected identity hash and
    // the legacy hash, both checked against room_master_table when the database opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS lets this run against a file that already has the table. Every column type
        // and NOT NULL flag here must match onValidateSchema, or validation rejects the database.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mwmmap_tbl` (`id` INTEGER NOT NULL, `continent` TEXT, `continent_cn` TEXT, `region_en` TEXT, `region_cn` TEXT, `state_en` TEXT, `state_cn` TEXT, `map_name` TEXT, `zzc_name` TEXT, `data_type` INTEGER, `sort` INTEGER, `region_id` INTEGER, `map_callback` TEXT, `zoom` INTEGER, `lat` REAL, `lng` REAL, `no_poi` INTEGER, `poi_yn` TEXT, `country_code` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `admin_area_tbl` (`id` INTEGER NOT NULL, `name` TEXT, `en_name` TEXT, `cn_name` TEXT, `lat` REAL, `lng` REAL, `type` INTEGER, `sort` INTEGER, `region_id` INTEGER, `region_en` TEXT, `region_cn` TEXT, `map_name` TEXT, `mwm_id` INTEGER, PRIMARY KEY(`id`))");
        // city_tbl declares lat and lng as TEXT, while the other tables use REAL; the validation
        // below expects TEXT for these too.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `city_tbl` (`city` INTEGER NOT NULL, `city_en` TEXT, `city_cn` TEXT, `region` INTEGER, `region_en` TEXT, `region_cn` TEXT, `state_code` TEXT, `state_en` TEXT, `state_cn` TEXT, `lat` TEXT, `lng` TEXT, `sort` INTEGER, PRIMARY KEY(`city`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `region_tbl` (`region` INTEGER NOT NULL, `region_code` TEXT, `region_en` TEXT, `region_cn` TEXT, `state` TEXT, `sort` INTEGER, `capital_city` INTEGER, PRIMARY KEY(`region`))");
        // room_master_table holds a single row under a fixed id, so INSERT OR REPLACE overwrites
        // it. Its identity_hash must equal the hash given to RoomOpenHelper.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c8bcbd2e0fe995a0d49e6edcef60a70e')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `mwmmap_tbl`");
        _db.execSQL("DROP TABLE IF EXISTS `admin_area_tbl`");
        _db.execSQL("DROP TABLE IF EXISTS `city_tbl`");
        _db.execSQL("DROP TABLE IF EXISTS `region_tbl`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database is stored and the invalidation tracker is initialised before user
        // onOpen callbacks run, so a callback that queries or observes tables finds both ready.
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
        // Clears FTS sync triggers before migration. This schema declares no FTS tables, since the
        // shadow-table map below is empty.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The initial capacity of 19 equals the number of columns put below.
        final HashMap<String, TableInfo.Column> _columnsMwmmapTbl = new HashMap<String, TableInfo.Column>(19);
        // Column arguments are name, SQL type, notNull, primary-key position, default value and
        // origin. So id is NOT NULL and primary-key column 1, matching PRIMARY KEY(`id`); every
        // other column is nullable with position 0.
        _columnsMwmmapTbl.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMwmmapTbl.put("continent", new TableInfo.Column("continent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMwmmapTbl.put("continent_cn", new TableInfo.Column("continent_cn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMwmmapTbl.put("region_en", new TableInfo.Column("region_en", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMwmmapTbl.put("region_cn", new TableInfo.Column("region_cn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMwmmapTbl.put("state_en", new TableInfo.Column("state_en", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMwmmapTbl.put("state_cn", new TableInfo.Column("state_cn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMwmmapTbl.put("map_name", new TableInfo.Column("map_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMwmmapTbl.put("zzc_name", new TableInfo.Column("zzc_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMwmmapTbl.put("data_type", new TableInfo.Column("data_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMwmmapTbl.put("sort", new TableInfo.Column("sort", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMwmmapTbl.put("region_id", new TableInfo.Column("region_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMwmmapTbl.put("map_callback", new TableInfo.Column("map_callback", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMwmmapTbl.put("zoom", new TableInfo.Column("zoom", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMwmmapTbl.put("lat", new TableInfo.Column("lat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMwmmapTbl.put("lng", new TableInfo.Column("lng", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMwmmapTbl.put("no_poi", new TableInfo.Column("no_poi", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMwmmapTbl.put("poi_yn", new TableInfo.Column("poi_yn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMwmmapTbl.put("country_code", new TableInfo.Column("country_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets, because the schema declares no foreign keys or indices for this table.
        final HashSet<TableInfo.ForeignKey> _foreignKeysMwmmapTbl = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMwmmapTbl = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMwmmapTbl = new TableInfo("mwmmap_tbl", _columnsMwmmapTbl, _foreignKeysMwmmapTbl, _indicesMwmmapTbl);
        final TableInfo _existingMwmmapTbl = TableInfo.read(_db, "mwmmap_tbl");
        // On mismatch, the message names the table and its entity class and prints the expected
        // and found descriptions, so a maintainer can diff the columns directly.
        if (! _infoMwmmapTbl.equals(_existingMwmmapTbl)) {
          return new RoomOpenHelper.ValidationResult(false, "mwmmap_tbl(com.zentafen.DatabaseUtils.base.room.Mwmmap).\n"
                  + " Expected:\n" + _infoMwmmapTbl + "\n"
                  + " Found:\n" + _existingMwmmapTbl);
        }
        // Capacity 13 matches admin_area_tbl's column count. These definitions must agree with the
        // columns AdminAreaDao_Impl reads by name.
        final HashMap<String, TableInfo.Column> _columnsAdminAreaTbl = new HashMap<String, TableInfo.Column>(13);
        _columnsAdminAreaTbl.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdminAreaTbl.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdminAreaTbl.put("en_name", new TableInfo.Column("en_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdminAreaTbl.put("cn_name", new TableInfo.Column("cn_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdminAreaTbl.put("lat", new TableInfo.Column("lat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdminAreaTbl.put("lng", new TableInfo.Column("lng", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdminAreaTbl.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdminAreaTbl.put("sort", new TableInfo.Column("sort", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdminAreaTbl.put("region_id", new TableInfo.Column("region_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdminAreaTbl.put("region_en", new TableInfo.Column("region_en", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdminAreaTbl.put("region_cn", new TableInfo.Column("region_cn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdminAreaTbl.put("map_name", new TableInfo.Column("map_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdminAreaTbl.put("mwm_id", new TableInfo.Column("mwm_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAdminAreaTbl = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAdminAreaTbl = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAdminAreaTbl = new TableInfo("admin_area_tbl", _columnsAdminAreaTbl, _foreignKeysAdminAreaTbl, _indicesAdminAreaTbl);
        final TableInfo _existingAdminAreaTbl = TableInfo.read(_db, "admin_area_tbl");
        if (! _infoAdminAreaTbl.equals(_existingAdminAreaTbl)) {
          return new RoomOpenHelper.ValidationResult(false, "admin_area_tbl(com.zentafen.DatabaseUtils.base.room.AdminArea).\n"
                  + " Expected:\n" + _infoAdminAreaTbl + "\n"
                  + " Found:\n" + _existingAdminAreaTbl);
        }
        // Capacity 12 matches city_tbl; its primary key is the city column rather than id.
        final HashMap<String, TableInfo.Column> _columnsCityTbl = new HashMap<String, TableInfo.Column>(12);
        _columnsCityTbl.put("city", new TableInfo.Column("city", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCityTbl.put("city_en", new TableInfo.Column("city_en", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCityTbl.put("city_cn", new TableInfo.Column("city_cn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCityTbl.put("region", new TableInfo.Column("region", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCityTbl.put("region_en", new TableInfo.Column("region_en", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCityTbl.put("region_cn", new TableInfo.Column("region_cn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCityTbl.put("state_code", new TableInfo.Column("state_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCityTbl.put("state_en", new TableInfo.Column("state_en", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCityTbl.put("state_cn", new TableInfo.Column("state_cn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Expected as TEXT, consistent with the CREATE statement for city_tbl.
        _columnsCityTbl.put("lat", new TableInfo.Column("lat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCityTbl.put("lng", new TableInfo.Column("lng", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCityTbl.put("sort", new TableInfo.Column("sort", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCityTbl = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCityTbl = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCityTbl = new TableInfo("city_tbl", _columnsCityTbl, _foreignKeysCityTbl, _indicesCityTbl);
        final TableInfo _existingCityTbl = TableInfo.read(_db, "city_tbl");
        if (! _infoCityTbl.equals(_existingCityTbl)) {
          return new RoomOpenHelper.ValidationResult(false, "city_tbl(com.zentafen.DatabaseUtils.base.room.City).\n"
                  + " Expected:\n" + _infoCityTbl + "\n"
                  + " Found:\n" + _existingCityTbl);
        }
        // Capacity 7 matches region_tbl, keyed by the region column.
        final HashMap<String, TableInfo.Column> _columnsRegionTbl = new HashMap<String, TableInfo.Column>(7);
        _columnsRegionTbl.put("region", new TableInfo.Column("region", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegionTbl.put("region_code", new TableInfo.Column("region_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegionTbl.put("region_en", new TableInfo.Column("region_en", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegionTbl.put("region_cn", new TableInfo.Column("region_cn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegionTbl.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegionTbl.put("sort", new TableInfo.Column("sort", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegionTbl.put("capital_city", new TableInfo.Column("capital_city", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRegionTbl = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRegionTbl = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRegionTbl = new TableInfo("region_tbl", _columnsRegionTbl, _foreignKeysRegionTbl, _indicesRegionTbl);
        final TableInfo _existingRegionTbl = TableInfo.read(_db, "region_tbl");
        if (! _infoRegionTbl.equals(_existingRegionTbl)) {
          return new RoomOpenHelper.ValidationResult(false, "region_tbl(com.zentafen.DatabaseUtils.base.room.Region).\n"
                  + " Expected:\n" + _infoRegionTbl + "\n"
                  + " Found:\n" + _existingRegionTbl);
        }
        // Reached only when all four tables match their definitions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c8bcbd2e0fe995a0d49e6edcef60a70e", "f2333965ca7cb2515d6c655ec7e8b536");
    // Hands the configured database name and the open callback to whichever
    // SupportSQLiteOpenHelper factory the configuration carries.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables and no views. Observers are
    // notified only for changes to the four tables listed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "mwmmap_tbl","admin_area_tbl","city_tbl","region_tbl");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the database configuration allows main-thread
    // queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four DELETEs share one transaction, so either every table is emptied or none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `mwmmap_tbl`");
      _db.execSQL("DELETE FROM `admin_area_tbl`");
      _db.execSQL("DELETE FROM `city_tbl`");
      _db.execSQL("DELETE FROM `region_tbl`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes the deletions back to the main
      // file. VACUUM then runs only if no outer transaction is still open, because SQLite rejects
      // VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter list its implementation reports; AdminAreaDao_Impl
    // reports an empty list.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(MwmmapDao.class, MwmmapDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AdminAreaDao.class, AdminAreaDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CityDao.class, CityDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RegionDao.class, RegionDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Returns an empty set, because no auto-migration specs are declared.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // Returns an empty list, because no automatic migrations are defined.
    return Arrays.asList();
  }

  @Override
  public MwmmapDao getMwmmapDao() {
    // The fast path reads the volatile field without locking. The second check inside the lock
    // means two threads racing here still create only one MwmmapDao_Impl. All four getters lock on
    // this same object.
    if (_mwmmapDao != null) {
      return _mwmmapDao;
    } else {
      synchronized(this) {
        if(_mwmmapDao == null) {
          _mwmmapDao = new MwmmapDao_Impl(this);
        }
        return _mwmmapDao;
      }
    }
  }

  @Override
  public AdminAreaDao getAdminAreaDao() {
    // Same double-checked pattern as getMwmmapDao, giving one AdminAreaDao_Impl per database
    // instance.
    if (_adminAreaDao != null) {
      return _adminAreaDao;
    } else {
      synchronized(this) {
        if(_adminAreaDao == null) {
          _adminAreaDao = new AdminAreaDao_Impl(this);
        }
        return _adminAreaDao;
      }
    }
  }

  @Override
  public CityDao getCityDao() {
    // Same double-checked pattern, giving one CityDao_Impl per database instance.
    if (_cityDao != null) {
      return _cityDao;
    } else {
      synchronized(this) {
        if(_cityDao == null) {
          _cityDao = new CityDao_Impl(this);
        }
        return _cityDao;
      }
    }
  }

  @Override
  public RegionDao getRegionDao() {
    // Same double-checked pattern, giving one RegionDao_Impl per database instance.
    if (_regionDao != null) {
      return _regionDao;
    } else {
      synchronized(this) {
        if(_regionDao == null) {
          _regionDao = new RegionDao_Impl(this);
        }
        return _regionDao;
      }
    }
  }
}
