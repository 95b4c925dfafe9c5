/*
 * Stores and reads location records in a SQLite table named locations, implementing LocationDao on
 * top of the RoomDatabase passed to the constructor. Writes go through three reusable statements
 * set up in the constructor: an insertion adapter that binds all thirty columns of a
 * LocationDBEntity, a deletion adapter keyed on id, and a shared statement that empties the table.
 * Each write method runs inside its own transaction. Reads either copy a whole result into a list
 * on the calling thread, or return LiveData whose query reruns in the background whenever Room's
 * invalidation tracker sees the locations table change, which every write method here causes. Rows
 * and entities are matched column by column by name: nullable text and Integer columns become SQL
 * NULL and back, and the uploaded flag is stored as 1 or 0.
 */
package com.dralabex.map.location.service.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * All fields are final and set once in the constructor. Each query method acquires its own pooled
 * statement and gives it back when done, so no per-call state is kept between calls.
 */
public final class LocationDao_Impl implements LocationDao {
  /**
   * Database that every statement and cursor here runs against. It also owns the transactions
   * opened by the write methods and the invalidation tracker that reloads the LiveData queries.
   */
  private final RoomDatabase __db;

  /**
   * Reused for every insert. The SQL from createQuery below is compiled the first time the adapter
   * hands out its statement, and bind fills that statement for each entity.
   */
  private final EntityInsertionAdapter<LocationDBEntity> __insertionAdapterOfLocationDBEntity;

  /**
   * Deletes by primary key only. Of an entity passed to del, only getId is read, so the entity's
   * other fields need not match the stored row.
   */
  private final EntityDeletionOrUpdateAdapter<LocationDBEntity> __deletionAdapterOfLocationDBEntity;

  /**
   * Holds the unconditional DELETE used by clear. Acquiring it and releasing it lets one compiled
   * statement serve repeated calls.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  /**
   * Only builds the three statement holders. No SQL runs and no createQuery is called here, so
   * creating the DAO does not touch the database.
   */
  public LocationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocationDBEntity = new EntityInsertionAdapter<LocationDBEntity>(__db) {
      @Override
      public String createQuery() {
        // The column list and the thirty placeholders fix the order that bind must follow:
        // placeholder n here is index n in bind. nullif(?, 0) turns a bound id of 0 into NULL, so
        // a new entity whose id is still 0 gets its key from the database, while a non-zero id is
        // written as given. OR ABORT makes a clash with an existing key fail the statement with an
        // exception instead of replacing the row.
        return "INSERT OR ABORT INTO `locations` (`id`,`provider`,`latitude`,`longitude`,`altitude`,`speed`,`accuracy`,`province`,`coordType`,`city`,`district`,`cityCode`,`adCode`,`address`,`country`,`road`,`poiName`,`street`,`streetNum`,`aoiName`,`trustedLevel`,`locationType`,`bssId`,`timeZone`,`time`,`cid`,`lac`,`exInfo`,`uploaded`,`insertTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Called for each entity just before the statement executes. It must set all thirty indexes
      // every time, because the reused statement would otherwise keep a value left over from the
      // previous entity. The value-or-bindNull branches below ensure each index is always bound.
      @Override
      public void bind(SupportSQLiteStatement stmt, LocationDBEntity value) {
        // Index 1 always receives the raw id, including 0. The nullif in the SQL, not this code,
        // decides whether that value becomes NULL.
        stmt.bindLong(1, value.getId());
        // Every nullable String field uses this pattern. A Java null is bound with bindNull, so it
        // lands as SQL NULL and the queries below read it back as null.
        if (value.getProvider() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProvider());
        }
        // Latitude, longitude and altitude are primitive doubles bound with no null branch, so
        // every stored row has a number in these columns.
        stmt.bindDouble(3, value.getLatitude());
        stmt.bindDouble(4, value.getLongitude());
        stmt.bindDouble(5, value.getAltitude());
        // speed and accuracy are widened to double for binding. The queries read them back with
        // getFloat, so each value returns to float precision.
        stmt.bindDouble(6, value.getSpeed());
        stmt.bindDouble(7, value.getAccuracy());
        if (value.getProvince() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getProvince());
        }
        if (value.getCoordType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCoordType());
        }
        if (value.getCity() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCity());
        }
        if (value.getDistrict() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDistrict());
        }
        if (value.getCityCode() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCityCode());
        }
        if (value.getAdCode() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAdCode());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getAddress());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCountry());
        }
        if (value.getRoad() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getRoad());
        }
        if (value.getPoiName() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getPoiName());
        }
        if (value.getStreet() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getStreet());
        }
        if (value.getStreetNum() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getStreetNum());
        }
        if (value.getAoiName() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getAoiName());
        }
        // trustedLevel and locationType are boxed Integers. When present they are bound with
        // bindLong; a null Integer becomes SQL NULL and reads back as null, not 0. This keeps
        // "unset" distinct from zero.
        if (value.getTrustedLevel() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getTrustedLevel());
        }
        if (value.getLocationType() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getLocationType());
        }
        if (value.getBssId() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getBssId());
        }
        // timeZone and time are primitives bound directly. The time column written here is the
        // sort key of both limited LiveData queries below.
        stmt.bindLong(24, value.getTimeZone());
        stmt.bindLong(25, value.getTime());
        if (value.getCid() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getCid());
        }
        if (value.getLac() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getLac());
        }
        // exInfo is stored as free text. No length or format is checked on the way in or out.
        if (value.getExInfo() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getExInfo());
        }
        // The boolean is stored as 1 for true and 0 for false. list(boolean) filters on exactly
        // these two values, so the encoding here and the one in that method must stay in step.
        final int _tmp;
        _tmp = value.getUploaded() ? 1 : 0;
        stmt.bindLong(29, _tmp);
        // insertTime is written exactly as the caller set it. Nothing in this class fills it in or
        // checks it.
        stmt.bindLong(30, value.getInsertTime());
      }
    };
    // Uses Room's shared delete-or-update adapter type, but here it only deletes. handleMultiple
    // runs the DELETE once per entity, each time with that entity's id.
    this.__deletionAdapterOfLocationDBEntity = new EntityDeletionOrUpdateAdapter<LocationDBEntity>(__db) {
      @Override
      public String createQuery() {
        // A row id that matches nothing deletes zero rows and raises no error.
        return "DELETE FROM `locations` WHERE `id` = ?";
      }

      // Called once per entity by handleMultiple.
      @Override
      public void bind(SupportSQLiteStatement stmt, LocationDBEntity value) {
        // The id is the whole key. An entity that still carries id 0 from before its insert, and
        // was never given the id that insert returned, would only match a row stored with id 0.
        stmt.bindLong(1, value.getId());
      }
    };
    // Shared so that repeated clear calls reuse one compiled statement instead of compiling the
    // DELETE each time.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row in locations is removed, whether uploaded or not.
        final String _query = "DELETE FROM locations";
        return _query;
      }
    };
  }

  @Override
  public long insert(final LocationDBEntity location) {
    // Room's guard against running this blocking call while a suspending transaction of the same
    // database is in progress. In that case it throws instead of running the insert.
    __db.assertNotSuspendingTransaction();
    // The insert runs in its own transaction. An exception thrown in the try block skips
    // setTransactionSuccessful, so endTransaction in finally rolls back, and the exception still
    // reaches the caller.
    __db.beginTransaction();
    try {
      // insertAndReturnId acquires the adapter's statement, fills it through bind above, executes
      // it and releases it. A key clash under OR ABORT throws from here.
      final long _result = __insertionAdapterOfLocationDBEntity.insertAndReturnId(location);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void del(final LocationDBEntity... locations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple binds and executes the DELETE once per element, reusing a single acquired
      // statement for the whole array.
      __deletionAdapterOfLocationDBEntity.handleMultiple(locations);
      // Reached only after every element has been deleted. If one delete throws, this call is
      // skipped and endTransaction undoes the deletes already run for earlier elements.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void del(final List<LocationDBEntity> locations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same per-element loop as the array overload, here driven by the list's iterator order.
      __deletionAdapterOfLocationDBEntity.handleMultiple(locations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins. It is released in finally after
    // endTransaction, so it is handed back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of deleted rows, which clear discards.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returns the statement to its holder. Without this, the holder would stay marked as in use,
      // and every later clear would compile a fresh statement.
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public List<LocationDBEntity> list() {
    final String _sql = "SELECT * FROM locations";
    // Takes a statement from Room's shared pool with zero argument slots. It goes back to the pool
    // in the finally block, after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false tells DBUtil not to copy the result into memory first, and null means the query has no
    // cancellation signal. Rows are then read straight from the cursor as the loop advances.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once per query rather than once per row, so the
      // loop does not depend on the order in which SELECT * returns columns. A missing column
      // throws here, before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "provider");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "altitude");
      final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
      final int _cursorIndexOfProvince = CursorUtil.getColumnIndexOrThrow(_cursor, "province");
      final int _cursorIndexOfCoordType = CursorUtil.getColumnIndexOrThrow(_cursor, "coordType");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfDistrict = CursorUtil.getColumnIndexOrThrow(_cursor, "district");
      final int _cursorIndexOfCityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "cityCode");
      final int _cursorIndexOfAdCode = CursorUtil.getColumnIndexOrThrow(_cursor, "adCode");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfRoad = CursorUtil.getColumnIndexOrThrow(_cursor, "road");
      final int _cursorIndexOfPoiName = CursorUtil.getColumnIndexOrThrow(_cursor, "poiName");
      final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
      final int _cursorIndexOfStreetNum = CursorUtil.getColumnIndexOrThrow(_cursor, "streetNum");
      final int _cursorIndexOfAoiName = CursorUtil.getColumnIndexOrThrow(_cursor, "aoiName");
      final int _cursorIndexOfTrustedLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "trustedLevel");
      final int _cursorIndexOfLocationType = CursorUtil.getColumnIndexOrThrow(_cursor, "locationType");
      final int _cursorIndexOfBssId = CursorUtil.getColumnIndexOrThrow(_cursor, "bssId");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
      final int _cursorIndexOfLac = CursorUtil.getColumnIndexOrThrow(_cursor, "lac");
      final int _cursorIndexOfExInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "exInfo");
      final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
      final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insertTime");
      // Sized from getCount, so the list holds exactly the rows of the result without having to
      // grow.
      final List<LocationDBEntity> _result = new ArrayList<LocationDBEntity>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row including the
      // first, and an empty result skips the loop entirely.
      while(_cursor.moveToNext()) {
        final LocationDBEntity _item;
        _item = new LocationDBEntity();
        // Each row becomes a new entity filled through its setters. The id is read with getInt, so
        // the value passed to setId is limited to the int range.
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        // Each nullable text column is checked with isNull first. SQL NULL therefore comes back as
        // a Java null field, mirroring bindNull on insert.
        if (_cursor.isNull(_cursorIndexOfProvider)) {
          _item.setProvider(null);
        } else {
          _item.setProvider(_cursor.getString(_cursorIndexOfProvider));
        }
        _item.setLatitude(_cursor.getDouble(_cursorIndexOfLatitude));
        _item.setLongitude(_cursor.getDouble(_cursorIndexOfLongitude));
        _item.setAltitude(_cursor.getDouble(_cursorIndexOfAltitude));
        // Read with getFloat, so the double stored by the insert binder is narrowed back to float.
        _item.setSpeed(_cursor.getFloat(_cursorIndexOfSpeed));
        _item.setAccuracy(_cursor.getFloat(_cursorIndexOfAccuracy));
        if (_cursor.isNull(_cursorIndexOfProvince)) {
          _item.setProvince(null);
        } else {
          _item.setProvince(_cursor.getString(_cursorIndexOfProvince));
        }
        if (_cursor.isNull(_cursorIndexOfCoordType)) {
          _item.setCoordType(null);
        } else {
          _item.setCoordType(_cursor.getString(_cursorIndexOfCoordType));
        }
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _item.setCity(null);
        } else {
          _item.setCity(_cursor.getString(_cursorIndexOfCity));
        }
        if (_cursor.isNull(_cursorIndexOfDistrict)) {
          _item.setDistrict(null);
        } else {
          _item.setDistrict(_cursor.getString(_cursorIndexOfDistrict));
        }
        if (_cursor.isNull(_cursorIndexOfCityCode)) {
          _item.setCityCode(null);
        } else {
          _item.setCityCode(_cursor.getString(_cursorIndexOfCityCode));
        }
        if (_cursor.isNull(_cursorIndexOfAdCode)) {
          _item.setAdCode(null);
        } else {
          _item.setAdCode(_cursor.getString(_cursorIndexOfAdCode));
        }
        // From address onward, each value is first held in a local and then passed to the setter.
        // The result is the same as the direct setter calls used for the earlier columns.
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        final String _tmpCountry;
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _tmpCountry = null;
        } else {
          _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        }
        _item.setCountry(_tmpCountry);
        final String _tmpRoad;
        if (_cursor.isNull(_cursorIndexOfRoad)) {
          _tmpRoad = null;
        } else {
          _tmpRoad = _cursor.getString(_cursorIndexOfRoad);
        }
        _item.setRoad(_tmpRoad);
        final String _tmpPoiName;
        if (_cursor.isNull(_cursorIndexOfPoiName)) {
          _tmpPoiName = null;
        } else {
          _tmpPoiName = _cursor.getString(_cursorIndexOfPoiName);
        }
        _item.setPoiName(_tmpPoiName);
        final String _tmpStreet;
        if (_cursor.isNull(_cursorIndexOfStreet)) {
          _tmpStreet = null;
        } else {
          _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
        }
        _item.setStreet(_tmpStreet);
        final String _tmpStreetNum;
        if (_cursor.isNull(_cursorIndexOfStreetNum)) {
          _tmpStreetNum = null;
        } else {
          _tmpStreetNum = _cursor.getString(_cursorIndexOfStreetNum);
        }
        _item.setStreetNum(_tmpStreetNum);
        final String _tmpAoiName;
        if (_cursor.isNull(_cursorIndexOfAoiName)) {
          _tmpAoiName = null;
        } else {
          _tmpAoiName = _cursor.getString(_cursorIndexOfAoiName);
        }
        _item.setAoiName(_tmpAoiName);
        // For the two Integer columns, NULL stays null instead of turning into 0, which preserves
        // the difference between an unset level or type and a real zero.
        final Integer _tmpTrustedLevel;
        if (_cursor.isNull(_cursorIndexOfTrustedLevel)) {
          _tmpTrustedLevel = null;
        } else {
          _tmpTrustedLevel = _cursor.getInt(_cursorIndexOfTrustedLevel);
        }
        _item.setTrustedLevel(_tmpTrustedLevel);
        final Integer _tmpLocationType;
        if (_cursor.isNull(_cursorIndexOfLocationType)) {
          _tmpLocationType = null;
        } else {
          _tmpLocationType = _cursor.getInt(_cursorIndexOfLocationType);
        }
        _item.setLocationType(_tmpLocationType);
        final String _tmpBssId;
        if (_cursor.isNull(_cursorIndexOfBssId)) {
          _tmpBssId = null;
        } else {
          _tmpBssId = _cursor.getString(_cursorIndexOfBssId);
        }
        _item.setBssId(_tmpBssId);
        // timeZone and time are read with no null check, matching their unconditional binds on
        // insert.
        _item.setTimeZone(_cursor.getInt(_cursorIndexOfTimeZone));
        _item.setTime(_cursor.getLong(_cursorIndexOfTime));
        if (_cursor.isNull(_cursorIndexOfCid)) {
          _item.setCid(null);
        } else {
          _item.setCid(_cursor.getString(_cursorIndexOfCid));
        }
        final String _tmpLac;
        if (_cursor.isNull(_cursorIndexOfLac)) {
          _tmpLac = null;
        } else {
          _tmpLac = _cursor.getString(_cursorIndexOfLac);
        }
        _item.setLac(_tmpLac);
        final String _tmpExInfo;
        if (_cursor.isNull(_cursorIndexOfExInfo)) {
          _tmpExInfo = null;
        } else {
          _tmpExInfo = _cursor.getString(_cursorIndexOfExInfo);
        }
        _item.setExInfo(_tmpExInfo);
        // Any non-zero stored integer reads as true; only 0 reads as false.
        final boolean _tmpUploaded;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUploaded);
        _tmpUploaded = _tmp != 0;
        _item.setUploaded(_tmpUploaded);
        // insertTime is copied back as stored; this query neither sorts nor filters by it.
        _item.setInsertTime(_cursor.getLong(_cursorIndexOfInsertTime));
        _result.add(_item);
      }
      // A fresh ArrayList owned by the caller. Changing it does not change the database.
      return _result;
    } finally {
      // Both calls sit in finally, so the cursor is closed and the pooled statement returned even
      // when a column lookup or a read throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LocationDBEntity> list(final boolean uploaded) {
    final String _sql = "SELECT * FROM locations WHERE uploaded=?";
    // Reserves one argument slot in the pooled statement, for the flag.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Starts at 1 because SQLite numbers its placeholders from 1.
    int _argIndex = 1;
    final int _tmp;
    // true becomes 1 and false becomes 0, the same encoding the insert binder uses for this
    // column.
    _tmp = uploaded ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The column lookup and row loop below repeat those in list(). A change to the entity's
      // columns must be made here, in list(), in each LiveData query and in the insert binder
      // alike.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "provider");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "altitude");
      final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
      final int _cursorIndexOfProvince = CursorUtil.getColumnIndexOrThrow(_cursor, "province");
      final int _cursorIndexOfCoordType = CursorUtil.getColumnIndexOrThrow(_cursor, "coordType");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfDistrict = CursorUtil.getColumnIndexOrThrow(_cursor, "district");
      final int _cursorIndexOfCityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "cityCode");
      final int _cursorIndexOfAdCode = CursorUtil.getColumnIndexOrThrow(_cursor, "adCode");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfRoad = CursorUtil.getColumnIndexOrThrow(_cursor, "road");
      final int _cursorIndexOfPoiName = CursorUtil.getColumnIndexOrThrow(_cursor, "poiName");
      final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
      final int _cursorIndexOfStreetNum = CursorUtil.getColumnIndexOrThrow(_cursor, "streetNum");
      final int _cursorIndexOfAoiName = CursorUtil.getColumnIndexOrThrow(_cursor, "aoiName");
      final int _cursorIndexOfTrustedLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "trustedLevel");
      final int _cursorIndexOfLocationType = CursorUtil.getColumnIndexOrThrow(_cursor, "locationType");
      final int _cursorIndexOfBssId = CursorUtil.getColumnIndexOrThrow(_cursor, "bssId");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
      final int _cursorIndexOfLac = CursorUtil.getColumnIndexOrThrow(_cursor, "lac");
      final int _cursorIndexOfExInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "exInfo");
      final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
      final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insertTime");
      // As in list(), an empty match gives an empty list rather than null.
      final List<LocationDBEntity> _result = new ArrayList<LocationDBEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LocationDBEntity _item;
        _item = new LocationDBEntity();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfProvider)) {
          _item.setProvider(null);
        } else {
          _item.setProvider(_cursor.getString(_cursorIndexOfProvider));
        }
        _item.setLatitude(_cursor.getDouble(_cursorIndexOfLatitude));
        _item.setLongitude(_cursor.getDouble(_cursorIndexOfLongitude));
        _item.setAltitude(_cursor.getDouble(_cursorIndexOfAltitude));
        _item.setSpeed(_cursor.getFloat(_cursorIndexOfSpeed));
        _item.setAccuracy(_cursor.getFloat(_cursorIndexOfAccuracy));
        if (_cursor.isNull(_cursorIndexOfProvince)) {
          _item.setProvince(null);
        } else {
          _item.setProvince(_cursor.getString(_cursorIndexOfProvince));
        }
        if (_cursor.isNull(_cursorIndexOfCoordType)) {
          _item.setCoordType(null);
        } else {
          _item.setCoordType(_cursor.getString(_cursorIndexOfCoordType));
        }
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _item.setCity(null);
        } else {
          _item.setCity(_cursor.getString(_cursorIndexOfCity));
        }
        if (_cursor.isNull(_cursorIndexOfDistrict)) {
          _item.setDistrict(null);
        } else {
          _item.setDistrict(_cursor.getString(_cursorIndexOfDistrict));
        }
        if (_cursor.isNull(_cursorIndexOfCityCode)) {
          _item.setCityCode(null);
        } else {
          _item.setCityCode(_cursor.getString(_cursorIndexOfCityCode));
        }
        if (_cursor.isNull(_cursorIndexOfAdCode)) {
          _item.setAdCode(null);
        } else {
          _item.setAdCode(_cursor.getString(_cursorIndexOfAdCode));
        }
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        final String _tmpCountry;
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _tmpCountry = null;
        } else {
          _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        }
        _item.setCountry(_tmpCountry);
        final String _tmpRoad;
        if (_cursor.isNull(_cursorIndexOfRoad)) {
          _tmpRoad = null;
        } else {
          _tmpRoad = _cursor.getString(_cursorIndexOfRoad);
        }
        _item.setRoad(_tmpRoad);
        final String _tmpPoiName;
        if (_cursor.isNull(_cursorIndexOfPoiName)) {
          _tmpPoiName = null;
        } else {
          _tmpPoiName = _cursor.getString(_cursorIndexOfPoiName);
        }
        _item.setPoiName(_tmpPoiName);
        final String _tmpStreet;
        if (_cursor.isNull(_cursorIndexOfStreet)) {
          _tmpStreet = null;
        } else {
          _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
        }
        _item.setStreet(_tmpStreet);
        final String _tmpStreetNum;
        if (_cursor.isNull(_cursorIndexOfStreetNum)) {
          _tmpStreetNum = null;
        } else {
          _tmpStreetNum = _cursor.getString(_cursorIndexOfStreetNum);
        }
        _item.setStreetNum(_tmpStreetNum);
        final String _tmpAoiName;
        if (_cursor.isNull(_cursorIndexOfAoiName)) {
          _tmpAoiName = null;
        } else {
          _tmpAoiName = _cursor.getString(_cursorIndexOfAoiName);
        }
        _item.setAoiName(_tmpAoiName);
        final Integer _tmpTrustedLevel;
        if (_cursor.isNull(_cursorIndexOfTrustedLevel)) {
          _tmpTrustedLevel = null;
        } else {
          _tmpTrustedLevel = _cursor.getInt(_cursorIndexOfTrustedLevel);
        }
        _item.setTrustedLevel(_tmpTrustedLevel);
        final Integer _tmpLocationType;
        if (_cursor.isNull(_cursorIndexOfLocationType)) {
          _tmpLocationType = null;
        } else {
          _tmpLocationType = _cursor.getInt(_cursorIndexOfLocationType);
        }
        _item.setLocationType(_tmpLocationType);
        final String _tmpBssId;
        if (_cursor.isNull(_cursorIndexOfBssId)) {
          _tmpBssId = null;
        } else {
          _tmpBssId = _cursor.getString(_cursorIndexOfBssId);
        }
        _item.setBssId(_tmpBssId);
        _item.setTimeZone(_cursor.getInt(_cursorIndexOfTimeZone));
        _item.setTime(_cursor.getLong(_cursorIndexOfTime));
        if (_cursor.isNull(_cursorIndexOfCid)) {
          _item.setCid(null);
        } else {
          _item.setCid(_cursor.getString(_cursorIndexOfCid));
        }
        final String _tmpLac;
        if (_cursor.isNull(_cursorIndexOfLac)) {
          _tmpLac = null;
        } else {
          _tmpLac = _cursor.getString(_cursorIndexOfLac);
        }
        _item.setLac(_tmpLac);
        final String _tmpExInfo;
        if (_cursor.isNull(_cursorIndexOfExInfo)) {
          _tmpExInfo = null;
        } else {
          _tmpExInfo = _cursor.getString(_cursorIndexOfExInfo);
        }
        _item.setExInfo(_tmpExInfo);
        final boolean _tmpUploaded;
        // Named _tmp_1 because _tmp already holds the bound flag in this method. It holds the
        // stored uploaded value for the current row.
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUploaded);
        _tmpUploaded = _tmp_1 != 0;
        _item.setUploaded(_tmpUploaded);
        _item.setInsertTime(_cursor.getLong(_cursorIndexOfInsertTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closed and returned in finally, as in list(), so the pooled statement goes back even when
      // the mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<LocationDBEntity>> listLiveData() {
    final String _sql = "SELECT * FROM locations";
    // Acquired once and reused by every run of the query below. It is therefore not released after
    // each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table name array lists which table's changes trigger a reload. false means each run is
    // not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"locations"}, false, new Callable<List<LocationDBEntity>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<LocationDBEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Same column lookup and mapping as in list(); only the way the query is started and
          // repeated differs.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "provider");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "altitude");
          final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
          final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
          final int _cursorIndexOfProvince = CursorUtil.getColumnIndexOrThrow(_cursor, "province");
          final int _cursorIndexOfCoordType = CursorUtil.getColumnIndexOrThrow(_cursor, "coordType");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfDistrict = CursorUtil.getColumnIndexOrThrow(_cursor, "district");
          final int _cursorIndexOfCityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "cityCode");
          final int _cursorIndexOfAdCode = CursorUtil.getColumnIndexOrThrow(_cursor, "adCode");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfRoad = CursorUtil.getColumnIndexOrThrow(_cursor, "road");
          final int _cursorIndexOfPoiName = CursorUtil.getColumnIndexOrThrow(_cursor, "poiName");
          final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
          final int _cursorIndexOfStreetNum = CursorUtil.getColumnIndexOrThrow(_cursor, "streetNum");
          final int _cursorIndexOfAoiName = CursorUtil.getColumnIndexOrThrow(_cursor, "aoiName");
          final int _cursorIndexOfTrustedLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "trustedLevel");
          final int _cursorIndexOfLocationType = CursorUtil.getColumnIndexOrThrow(_cursor, "locationType");
          final int _cursorIndexOfBssId = CursorUtil.getColumnIndexOrThrow(_cursor, "bssId");
          final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
          final int _cursorIndexOfLac = CursorUtil.getColumnIndexOrThrow(_cursor, "lac");
          final int _cursorIndexOfExInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "exInfo");
          final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
          final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insertTime");
          // An empty table delivers an empty list to observers, not null.
          final List<LocationDBEntity> _result = new ArrayList<LocationDBEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LocationDBEntity _item;
            _item = new LocationDBEntity();
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            if (_cursor.isNull(_cursorIndexOfProvider)) {
              _item.setProvider(null);
            } else {
              _item.setProvider(_cursor.getString(_cursorIndexOfProvider));
            }
            _item.setLatitude(_cursor.getDouble(_cursorIndexOfLatitude));
            _item.setLongitude(_cursor.getDouble(_cursorIndexOfLongitude));
            _item.setAltitude(_cursor.getDouble(_cursorIndexOfAltitude));
            _item.setSpeed(_cursor.getFloat(_cursorIndexOfSpeed));
            _item.setAccuracy(_cursor.getFloat(_cursorIndexOfAccuracy));
            if (_cursor.isNull(_cursorIndexOfProvince)) {
              _item.setProvince(null);
            } else {
              _item.setProvince(_cursor.getString(_cursorIndexOfProvince));
            }
            if (_cursor.isNull(_cursorIndexOfCoordType)) {
              _item.setCoordType(null);
            } else {
              _item.setCoordType(_cursor.getString(_cursorIndexOfCoordType));
            }
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _item.setCity(null);
            } else {
              _item.setCity(_cursor.getString(_cursorIndexOfCity));
            }
            if (_cursor.isNull(_cursorIndexOfDistrict)) {
              _item.setDistrict(null);
            } else {
              _item.setDistrict(_cursor.getString(_cursorIndexOfDistrict));
            }
            if (_cursor.isNull(_cursorIndexOfCityCode)) {
              _item.setCityCode(null);
            } else {
              _item.setCityCode(_cursor.getString(_cursorIndexOfCityCode));
            }
            if (_cursor.isNull(_cursorIndexOfAdCode)) {
              _item.setAdCode(null);
            } else {
              _item.setAdCode(_cursor.getString(_cursorIndexOfAdCode));
            }
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            _item.setAddress(_tmpAddress);
            final String _tmpCountry;
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _tmpCountry = null;
            } else {
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            }
            _item.setCountry(_tmpCountry);
            final String _tmpRoad;
            if (_cursor.isNull(_cursorIndexOfRoad)) {
              _tmpRoad = null;
            } else {
              _tmpRoad = _cursor.getString(_cursorIndexOfRoad);
            }
            _item.setRoad(_tmpRoad);
            final String _tmpPoiName;
            if (_cursor.isNull(_cursorIndexOfPoiName)) {
              _tmpPoiName = null;
            } else {
              _tmpPoiName = _cursor.getString(_cursorIndexOfPoiName);
            }
            _item.setPoiName(_tmpPoiName);
            final String _tmpStreet;
            if (_cursor.isNull(_cursorIndexOfStreet)) {
              _tmpStreet = null;
            } else {
              _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
            }
            _item.setStreet(_tmpStreet);
            final String _tmpStreetNum;
            if (_cursor.isNull(_cursorIndexOfStreetNum)) {
              _tmpStreetNum = null;
            } else {
              _tmpStreetNum = _cursor.getString(_cursorIndexOfStreetNum);
            }
            _item.setStreetNum(_tmpStreetNum);
            final String _tmpAoiName;
            if (_cursor.isNull(_cursorIndexOfAoiName)) {
              _tmpAoiName = null;
            } else {
              _tmpAoiName = _cursor.getString(_cursorIndexOfAoiName);
            }
            _item.setAoiName(_tmpAoiName);
            final Integer _tmpTrustedLevel;
            if (_cursor.isNull(_cursorIndexOfTrustedLevel)) {
              _tmpTrustedLevel = null;
            } else {
              _tmpTrustedLevel = _cursor.getInt(_cursorIndexOfTrustedLevel);
            }
            _item.setTrustedLevel(_tmpTrustedLevel);
            final Integer _tmpLocationType;
            if (_cursor.isNull(_cursorIndexOfLocationType)) {
              _tmpLocationType = null;
            } else {
              _tmpLocationType = _cursor.getInt(_cursorIndexOfLocationType);
            }
            _item.setLocationType(_tmpLocationType);
            final String _tmpBssId;
            if (_cursor.isNull(_cursorIndexOfBssId)) {
              _tmpBssId = null;
            } else {
              _tmpBssId = _cursor.getString(_cursorIndexOfBssId);
            }
            _item.setBssId(_tmpBssId);
            _item.setTimeZone(_cursor.getInt(_cursorIndexOfTimeZone));
            _item.setTime(_cursor.getLong(_cursorIndexOfTime));
            if (_cursor.isNull(_cursorIndexOfCid)) {
              _item.setCid(null);
            } else {
              _item.setCid(_cursor.getString(_cursorIndexOfCid));
            }
            final String _tmpLac;
            if (_cursor.isNull(_cursorIndexOfLac)) {
              _tmpLac = null;
            } else {
              _tmpLac = _cursor.getString(_cursorIndexOfLac);
            }
            _item.setLac(_tmpLac);
            final String _tmpExInfo;
            if (_cursor.isNull(_cursorIndexOfExInfo)) {
              _tmpExInfo = null;
            } else {
              _tmpExInfo = _cursor.getString(_cursorIndexOfExInfo);
            }
            _item.setExInfo(_tmpExInfo);
            final boolean _tmpUploaded;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfUploaded);
            _tmpUploaded = _tmp != 0;
            _item.setUploaded(_tmpUploaded);
            _item.setInsertTime(_cursor.getLong(_cursorIndexOfInsertTime));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The statement stays acquired for the next reload and
          // is released in finalize above.
          _cursor.close();
        }
      }
    });
  }

  @Override
  public LiveData<List<LocationDBEntity>> listLiveData(final int limit) {
    // In SQLite, a negative LIMIT means no cap and LIMIT 0 returns no rows. Rows with equal time
    // come back in no guaranteed order relative to each other.
    final String _sql = "SELECT * FROM locations ORDER BY time limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // limit is widened to long for binding, and the value stays on the statement for the life of
    // this LiveData.
    _statement.bindLong(_argIndex, limit);
    return __db.getInvalidationTracker().createLiveData(new String[]{"locations"}, false, new Callable<List<LocationDBEntity>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<LocationDBEntity> call() throws Exception {
        // Every reload runs the same bound statement, so the ordering and the cap hold for each
        // emitted list.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "provider");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "altitude");
          final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
          final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
          final int _cursorIndexOfProvince = CursorUtil.getColumnIndexOrThrow(_cursor, "province");
          final int _cursorIndexOfCoordType = CursorUtil.getColumnIndexOrThrow(_cursor, "coordType");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfDistrict = CursorUtil.getColumnIndexOrThrow(_cursor, "district");
          final int _cursorIndexOfCityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "cityCode");
          final int _cursorIndexOfAdCode = CursorUtil.getColumnIndexOrThrow(_cursor, "adCode");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfRoad = CursorUtil.getColumnIndexOrThrow(_cursor, "road");
          final int _cursorIndexOfPoiName = CursorUtil.getColumnIndexOrThrow(_cursor, "poiName");
          final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
          final int _cursorIndexOfStreetNum = CursorUtil.getColumnIndexOrThrow(_cursor, "streetNum");
          final int _cursorIndexOfAoiName = CursorUtil.getColumnIndexOrThrow(_cursor, "aoiName");
          final int _cursorIndexOfTrustedLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "trustedLevel");
          final int _cursorIndexOfLocationType = CursorUtil.getColumnIndexOrThrow(_cursor, "locationType");
          final int _cursorIndexOfBssId = CursorUtil.getColumnIndexOrThrow(_cursor, "bssId");
          final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
          final int _cursorIndexOfLac = CursorUtil.getColumnIndexOrThrow(_cursor, "lac");
          final int _cursorIndexOfExInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "exInfo");
          final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
          final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insertTime");
          // The list is shorter than limit when the table holds fewer rows than limit.
          final List<LocationDBEntity> _result = new ArrayList<LocationDBEntity>(_cursor.getCount());
          // Rows arrive already sorted by the query, and the loop keeps that order in the list.
          while(_cursor.moveToNext()) {
            final LocationDBEntity _item;
            _item = new LocationDBEntity();
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            if (_cursor.isNull(_cursorIndexOfProvider)) {
              _item.setProvider(null);
            } else {
              _item.setProvider(_cursor.getString(_cursorIndexOfProvider));
            }
            _item.setLatitude(_cursor.getDouble(_cursorIndexOfLatitude));
            _item.setLongitude(_cursor.getDouble(_cursorIndexOfLongitude));
            _item.setAltitude(_cursor.getDouble(_cursorIndexOfAltitude));
            _item.setSpeed(_cursor.getFloat(_cursorIndexOfSpeed));
            _item.setAccuracy(_cursor.getFloat(_cursorIndexOfAccuracy));
            if (_cursor.isNull(_cursorIndexOfProvince)) {
              _item.setProvince(null);
            } else {
              _item.setProvince(_cursor.getString(_cursorIndexOfProvince));
            }
            if (_cursor.isNull(_cursorIndexOfCoordType)) {
              _item.setCoordType(null);
            } else {
              _item.setCoordType(_cursor.getString(_cursorIndexOfCoordType));
            }
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _item.setCity(null);
            } else {
              _item.setCity(_cursor.getString(_cursorIndexOfCity));
            }
            if (_cursor.isNull(_cursorIndexOfDistrict)) {
              _item.setDistrict(null);
            } else {
              _item.setDistrict(_cursor.getString(_cursorIndexOfDistrict));
            }
            if (_cursor.isNull(_cursorIndexOfCityCode)) {
              _item.setCityCode(null);
            } else {
              _item.setCityCode(_cursor.getString(_cursorIndexOfCityCode));
            }
            if (_cursor.isNull(_cursorIndexOfAdCode)) {
              _item.setAdCode(null);
            } else {
              _item.setAdCode(_cursor.getString(_cursorIndexOfAdCode));
            }
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            _item.setAddress(_tmpAddress);
            final String _tmpCountry;
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _tmpCountry = null;
            } else {
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            }
            _item.setCountry(_tmpCountry);
            final String _tmpRoad;
            if (_cursor.isNull(_cursorIndexOfRoad)) {
              _tmpRoad = null;
            } else {
              _tmpRoad = _cursor.getString(_cursorIndexOfRoad);
            }
            _item.setRoad(_tmpRoad);
            final String _tmpPoiName;
            if (_cursor.isNull(_cursorIndexOfPoiName)) {
              _tmpPoiName = null;
            } else {
              _tmpPoiName = _cursor.getString(_cursorIndexOfPoiName);
            }
            _item.setPoiName(_tmpPoiName);
            final String _tmpStreet;
            if (_cursor.isNull(_cursorIndexOfStreet)) {
              _tmpStreet = null;
            } else {
              _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
            }
            _item.setStreet(_tmpStreet);
            final String _tmpStreetNum;
            if (_cursor.isNull(_cursorIndexOfStreetNum)) {
              _tmpStreetNum = null;
            } else {
              _tmpStreetNum = _cursor.getString(_cursorIndexOfStreetNum);
            }
            _item.setStreetNum(_tmpStreetNum);
            final String _tmpAoiName;
            if (_cursor.isNull(_cursorIndexOfAoiName)) {
              _tmpAoiName = null;
            } else {
              _tmpAoiName = _cursor.getString(_cursorIndexOfAoiName);
            }
            _item.setAoiName(_tmpAoiName);
            final Integer _tmpTrustedLevel;
            if (_cursor.isNull(_cursorIndexOfTrustedLevel)) {
              _tmpTrustedLevel = null;
            } else {
              _tmpTrustedLevel = _cursor.getInt(_cursorIndexOfTrustedLevel);
            }
            _item.setTrustedLevel(_tmpTrustedLevel);
            final Integer _tmpLocationType;
            if (_cursor.isNull(_cursorIndexOfLocationType)) {
              _tmpLocationType = null;
            } else {
              _tmpLocationType = _cursor.getInt(_cursorIndexOfLocationType);
            }
            _item.setLocationType(_tmpLocationType);
            final String _tmpBssId;
            if (_cursor.isNull(_cursorIndexOfBssId)) {
              _tmpBssId = null;
            } else {
              _tmpBssId = _cursor.getString(_cursorIndexOfBssId);
            }
            _item.setBssId(_tmpBssId);
            _item.setTimeZone(_cursor.getInt(_cursorIndexOfTimeZone));
            _item.setTime(_cursor.getLong(_cursorIndexOfTime));
            if (_cursor.isNull(_cursorIndexOfCid)) {
              _item.setCid(null);
            } else {
              _item.setCid(_cursor.getString(_cursorIndexOfCid));
            }
            final String _tmpLac;
            if (_cursor.isNull(_cursorIndexOfLac)) {
              _tmpLac = null;
            } else {
              _tmpLac = _cursor.getString(_cursorIndexOfLac);
            }
            _item.setLac(_tmpLac);
            final String _tmpExInfo;
            if (_cursor.isNull(_cursorIndexOfExInfo)) {
              _tmpExInfo = null;
            } else {
              _tmpExInfo = _cursor.getString(_cursorIndexOfExInfo);
            }
            _item.setExInfo(_tmpExInfo);
            final boolean _tmpUploaded;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfUploaded);
            _tmpUploaded = _tmp != 0;
            _item.setUploaded(_tmpUploaded);
            _item.setInsertTime(_cursor.getLong(_cursorIndexOfInsertTime));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed. The statement, with its bound limit, stays acquired until
          // finalize.
          _cursor.close();
        }
      }
    });
  }

  @Override
  public LiveData<List<LocationDBEntity>> listDescLiveData(final int limit) {
    // DESC is applied before LIMIT, so the cap keeps the newest rows rather than the oldest.
    final String _sql = "SELECT * FROM locations ORDER BY time DESC limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound once here. As with the ascending form, the limit cannot change for this LiveData.
    _statement.bindLong(_argIndex, limit);
    return __db.getInvalidationTracker().createLiveData(new String[]{"locations"}, false, new Callable<List<LocationDBEntity>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<LocationDBEntity> call() throws Exception {
        // Reruns the same descending, limited query on each reload of the locations table.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "provider");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "altitude");
          final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
          final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
          final int _cursorIndexOfProvince = CursorUtil.getColumnIndexOrThrow(_cursor, "province");
          final int _cursorIndexOfCoordType = CursorUtil.getColumnIndexOrThrow(_cursor, "coordType");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfDistrict = CursorUtil.getColumnIndexOrThrow(_cursor, "district");
          final int _cursorIndexOfCityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "cityCode");
          final int _cursorIndexOfAdCode = CursorUtil.getColumnIndexOrThrow(_cursor, "adCode");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfRoad = CursorUtil.getColumnIndexOrThrow(_cursor, "road");
          final int _cursorIndexOfPoiName = CursorUtil.getColumnIndexOrThrow(_cursor, "poiName");
          final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
          final int _cursorIndexOfStreetNum = CursorUtil.getColumnIndexOrThrow(_cursor, "streetNum");
          final int _cursorIndexOfAoiName = CursorUtil.getColumnIndexOrThrow(_cursor, "aoiName");
          final int _cursorIndexOfTrustedLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "trustedLevel");
          final int _cursorIndexOfLocationType = CursorUtil.getColumnIndexOrThrow(_cursor, "locationType");
          final int _cursorIndexOfBssId = CursorUtil.getColumnIndexOrThrow(_cursor, "bssId");
          final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
          final int _cursorIndexOfLac = CursorUtil.getColumnIndexOrThrow(_cursor, "lac");
          final int _cursorIndexOfExInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "exInfo");
          final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
          final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insertTime");
          // Holds at most limit entries, newest first, in the order the cursor returns them.
          final List<LocationDBEntity> _result = new ArrayList<LocationDBEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LocationDBEntity _item;
            _item = new LocationDBEntity();
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            if (_cursor.isNull(_cursorIndexOfProvider)) {
              _item.setProvider(null);
            } else {
              _item.setProvider(_cursor.getString(_cursorIndexOfProvider));
            }
            _item.setLatitude(_cursor.getDouble(_cursorIndexOfLatitude));
            _item.setLongitude(_cursor.getDouble(_cursorIndexOfLongitude));
            _item.setAltitude(_cursor.getDouble(_cursorIndexOfAltitude));
            _item.setSpeed(_cursor.getFloat(_cursorIndexOfSpeed));
            _item.setAccuracy(_cursor.getFloat(_cursorIndexOfAccuracy));
            if (_cursor.isNull(_cursorIndexOfProvince)) {
              _item.setProvince(null);
            } else {
              _item.setProvince(_cursor.getString(_cursorIndexOfProvince));
            }
            if (_cursor.isNull(_cursorIndexOfCoordType)) {
              _item.setCoordType(null);
            } else {
              _item.setCoordType(_cursor.getString(_cursorIndexOfCoordType));
            }
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _item.setCity(null);
            } else {
              _item.setCity(_cursor.getString(_cursorIndexOfCity));
            }
            if (_cursor.isNull(_cursorIndexOfDistrict)) {
              _item.setDistrict(null);
            } else {
              _item.setDistrict(_cursor.getString(_cursorIndexOfDistrict));
            }
            if (_cursor.isNull(_cursorIndexOfCityCode)) {
              _item.setCityCode(null);
            } else {
              _item.setCityCode(_cursor.getString(_cursorIndexOfCityCode));
            }
            if (_cursor.isNull(_cursorIndexOfAdCode)) {
              _item.setAdCode(null);
            } else {
              _item.setAdCode(_cursor.getString(_cursorIndexOfAdCode));
            }
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            _item.setAddress(_tmpAddress);
            final String _tmpCountry;
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _tmpCountry = null;
            } else {
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            }
            _item.setCountry(_tmpCountry);
            final String _tmpRoad;
            if (_cursor.isNull(_cursorIndexOfRoad)) {
              _tmpRoad = null;
            } else {
              _tmpRoad = _cursor.getString(_cursorIndexOfRoad);
            }
            _item.setRoad(_tmpRoad);
            final String _tmpPoiName;
            if (_cursor.isNull(_cursorIndexOfPoiName)) {
              _tmpPoiName = null;
            } else {
              _tmpPoiName = _cursor.getString(_cursorIndexOfPoiName);
            }
            _item.setPoiName(_tmpPoiName);
            final String _tmpStreet;
            if (_cursor.isNull(_cursorIndexOfStreet)) {
              _tmpStreet = null;
            } else {
              _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
            }
            _item.setStreet(_tmpStreet);
            final String _tmpStreetNum;
            if (_cursor.isNull(_cursorIndexOfStreetNum)) {
              _tmpStreetNum = null;
            } else {
              _tmpStreetNum = _cursor.getString(_cursorIndexOfStreetNum);
            }
            _item.setStreetNum(_tmpStreetNum);
            final String _tmpAoiName;
            if (_cursor.isNull(_cursorIndexOfAoiName)) {
              _tmpAoiName = null;
            } else {
              _tmpAoiName = _cursor.getString(_cursorIndexOfAoiName);
            }
            _item.setAoiName(_tmpAoiName);
            final Integer _tmpTrustedLevel;
            if (_cursor.isNull(_cursorIndexOfTrustedLevel)) {
              _tmpTrustedLevel = null;
            } else {
              _tmpTrustedLevel = _cursor.getInt(_cursorIndexOfTrustedLevel);
            }
            _item.setTrustedLevel(_tmpTrustedLevel);
            final Integer _tmpLocationType;
            if (_cursor.isNull(_cursorIndexOfLocationType)) {
              _tmpLocationType = null;
            } else {
              _tmpLocationType = _cursor.getInt(_cursorIndexOfLocationType);
            }
            _item.setLocationType(_tmpLocationType);
            final String _tmpBssId;
            if (_cursor.isNull(_cursorIndexOfBssId)) {
              _tmpBssId = null;
            } else {
              _tmpBssId = _cursor.getString(_cursorIndexOfBssId);
            }
            _item.setBssId(_tmpBssId);
            _item.setTimeZone(_cursor.getInt(_cursorIndexOfTimeZone));
            _item.setTime(_cursor.getLong(_cursorIndexOfTime));
            if (_cursor.isNull(_cursorIndexOfCid)) {
              _item.setCid(null);
            } else {
              _item.setCid(_cursor.getString(_cursorIndexOfCid));
            }
            final String _tmpLac;
            if (_cursor.isNull(_cursorIndexOfLac)) {
              _tmpLac = null;
            } else {
              _tmpLac = _cursor.getString(_cursorIndexOfLac);
            }
            _item.setLac(_tmpLac);
            final String _tmpExInfo;
            if (_cursor.isNull(_cursorIndexOfExInfo)) {
              _tmpExInfo = null;
            } else {
              _tmpExInfo = _cursor.getString(_cursorIndexOfExInfo);
            }
            _item.setExInfo(_tmpExInfo);
            final boolean _tmpUploaded;
            final int _tmp;
            // As in every other query here, any non-zero value maps to true.
            _tmp = _cursor.getInt(_cursorIndexOfUploaded);
            _tmpUploaded = _tmp != 0;
            _item.setUploaded(_tmpUploaded);
            _item.setInsertTime(_cursor.getLong(_cursorIndexOfInsertTime));
            _result.add(_item);
          }
          return _result;
        } finally {
          // The statement stays acquired for later reloads; only the cursor is closed after each
          // run.
          _cursor.close();
        }
      }
    });
  }

  /**
   * Lists the type converter classes this DAO relies on, which here is none. Every column maps to
   * a String, a number or the inline 1/0 boolean encoding.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
