/*
 * Stores and looks up map records in the SQLite table mwmmap_tbl on behalf of MwmmapDao callers.
 * The one write path, insertMwmmap, binds every Mwmmap field into a positional INSERT OR REPLACE
 * and commits it inside a transaction on the caller's thread. Each read method binds its arguments
 * into a pooled RoomSQLiteQuery when it is called, then returns an RxJava Maybe whose Callable
 * runs the query only on subscription. That Callable maps each cursor row to a Mwmmap in the same
 * nineteen-column order the insert uses, then closes the cursor. Single-row reads take the first
 * row or complete empty; list reads always emit a list.
 */
package com.zentafen.DatabaseUtils.base.room;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements MwmmapDao on top of one RoomDatabase. Both fields are final and set in the
 * constructor, so the only state shared across calls is the database handle and the insert adapter
 * bound to it. Every read builds its own statement and cursor per call, so read methods share
 * nothing with each other beyond that handle.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MwmmapDao_Impl implements MwmmapDao {
  // Database that every statement in this class runs against. insertMwmmap uses it to open and
  // close its transaction, and each read Callable passes it to DBUtil.query, so reads and writes
  // go to the same database.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE text and the routine that copies Mwmmap fields into its nineteen
  // placeholders. It is built once in the constructor and reused by each insertMwmmap call, so the
  // SQL text is not rebuilt for every write.
  private final EntityInsertionAdapter<Mwmmap> __insertionAdapterOfMwmmap;

  // Only stores the database and builds the insertion adapter; no SQL runs here. The table is
  // touched for the first time by the first insert or by the first subscription to a read.
  public MwmmapDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter supplies two things: the SQL text and a bind routine. The positional
    // indexes used in bind must stay aligned with the column list in that text, because SQLite
    // matches placeholders by position, not by name.
    this.__insertionAdapterOfMwmmap = new EntityInsertionAdapter<Mwmmap>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that when the new row conflicts with an existing one on a primary key
        // or unique constraint, SQLite deletes the old row and writes the new one instead of
        // failing. If id is the table's key, inserting two objects with id 7 leaves one row
        // holding the second object's values. The nineteen columns are listed in the same order in
        // which bind fills indexes 1 to 19.
        return "INSERT OR REPLACE INTO `mwmmap_tbl` (`id`,`continent`,`continent_cn`,`region_en`,`region_cn`,`state_en`,`state_cn`,`map_name`,`zzc_name`,`data_type`,`sort`,`region_id`,`map_callback`,`zoom`,`lat`,`lng`,`no_poi`,`poi_yn`,`country_code`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Mwmmap value) {
        // id is bound with no null check, so every inserted row carries a number in this column.
        // The value widens to long for bindLong; for example, 42 is bound as 42L with no loss.
        stmt.bindLong(1, value.getId());
        // A null continent becomes SQL NULL rather than an empty string, so 'not set' stays
        // distinct from ''. conditionOnContinent compares continent with = against its argument,
        // and NULL never equals anything, so such rows never appear there.
        if (value.getContinent() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContinent());
        }
        // The localized continent_cn is bound independently of continent, so a row may carry one
        // of the two names and NULL in the other. fuzzyQuery searches continent_cn but not
        // continent.
        if (value.getContinent_cn() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getContinent_cn());
        }
        // region_en is the column that conditionOnRegionEn, conditionOnRegionEnAndDataType and the
        // city_tbl join in fuzzyQueryMatchWithCityTbl match on. A NULL here keeps the row out of
        // all three lookups, because equality with NULL is never true.
        if (value.getRegion_en() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRegion_en());
        }
        if (value.getRegion_cn() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRegion_cn());
        }
        // state_en is bound as text and later matched exactly by conditionOnStateEnAndRegionId. A
        // row inserted with a null state_en can therefore never be found by that lookup.
        if (value.getState_en() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getState_en());
        }
        if (value.getState_cn() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getState_cn());
        }
        // map_name drives several filters: conditionOnMapname and getDisplayCenterForCountry match
        // it exactly, and the region lookups drop rows where trim(map_name) is empty. Storing ''
        // instead of NULL hides a row from the region lookups just as NULL does.
        if (value.getMap_name() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMap_name());
        }
        // zzc_name is bound as plain text with the same null rule as the other string columns. No
        // query in this class filters on it, so it is only carried back out in the mapped objects.
        if (value.getZzc_name() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getZzc_name());
        }
        // data_type is an Integer unboxed into bindLong; for example, Integer 3 is bound as 3L.
        // The null check has to come first, because unboxing a null value would throw before any
        // bindNull could run.
        if (value.getData_type() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getData_type());
        }
        // sort orders results in conditionOnRegionEn, conditionOnContinent and
        // conditionOnRegionEnAndDataType, which all use ORDER BY sort DESC. Binding NULL here
        // places the row after all numbered rows in those lists, since SQLite treats NULL as
        // smaller than any number.
        if (value.getSort() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getSort());
        }
        // region_id is matched by conditionOnRegionId and conditionOnStateEnAndRegionId, and it is
        // the join key against region_tbl.region in mwmmapMatchWithRegionTbl. A NULL keeps the row
        // out of all three.
        if (value.getRegion_id() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getRegion_id());
        }
        // map_callback is stored as text; it is bound and read back but never filtered on by the
        // queries in this class.
        if (value.getMap_callback() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMap_callback());
        }
        // zoom is another nullable Integer bound through bindLong, so it is read back with getInt.
        // Storing a value beyond the int range through some other path would not round-trip
        // through this mapping.
        if (value.getZoom() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getZoom());
        }
        // Coordinates are bound as floating-point values. A null Double stays NULL rather than
        // becoming 0.0, which matters because 0.0, 0.0 is itself a valid point and could not be
        // told apart from a missing coordinate.
        if (value.getLat() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindDouble(15, value.getLat());
        }
        // lng follows the same rule as lat. The two are bound separately, so a row can end up with
        // one coordinate set and the other NULL.
        if (value.getLng() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindDouble(16, value.getLng());
        }
        // no_poi is bound as an integer, while poi_yn at index 18 is bound as text. Each type must
        // match how the reads fetch it: getInt for no_poi and getString for poi_yn.
        if (value.getNo_poi() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getNo_poi());
        }
        // poi_yn stays a String end to end; the bind does not convert it into a number or a
        // boolean.
        if (value.getPoi_yn() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getPoi_yn());
        }
        // Index 19, the last placeholder, must match the last column in createQuery. The IS NOT
        // NULL filters in conditionOnRegionCnAndCountryCode and getDisplayCenterForCountry only
        // exclude NULL, so a country_code stored as '' would still pass them.
        if (value.getCountry_code() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getCountry_code());
        }
      }
    };
  }

  // Unlike the read methods, this write is not wrapped in an Rx type. It runs at once on the
  // calling thread and blocks until the transaction ends.
  @Override
  public void insertMwmmap(final Mwmmap mwmmap) {
    // Room's check runs before beginTransaction, so a call that Room refuses in the current
    // context fails before any transaction is opened.
    __db.assertNotSuspendingTransaction();
    // An explicit transaction wraps the single insert so that setTransactionSuccessful and
    // endTransaction together decide whether it is committed or rolled back.
    __db.beginTransaction();
    try {
      // If the insert throws, for example on a constraint that OR REPLACE does not resolve,
      // setTransactionSuccessful is skipped. endTransaction then rolls the transaction back, and
      // the exception propagates to the caller.
      __insertionAdapterOfMwmmap.insert(mwmmap);
      // Marks the transaction for commit. It must come after the insert and before endTransaction;
      // the commit itself happens only when endTransaction runs.
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction runs on every path. Without it the transaction would stay open on this
      // thread even after the method returned or threw.
      __db.endTransaction();
    }
  }

  // Looks up the row whose map_name equals the countryID argument. The argument is bound when the
  // method is called, not on subscription, so each subscription to the returned Maybe reruns that
  // same bound statement against the table's current contents.
  @Override
  public Maybe<Mwmmap> conditionOnMapname(final String countryID) {
    // Only the first matching row is used further down. Whether map_name is unique is not enforced
    // by this query.
    final String _sql = "SELECT * FROM mwmmap_tbl WHERE map_name = ?";
    // acquire takes a statement from Room's shared pool, sized here for one argument. It is handed
    // back only by the Callable's finalize below, so it stays bound for as long as the Maybe and
    // its Callable remain reachable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Placeholder numbering starts at 1, as in the SQLite binding API; index 0 is not a valid
    // position.
    int _argIndex = 1;
    // A null countryID binds SQL NULL, and map_name = NULL is never true. The query then returns
    // no rows and the Maybe completes empty; it does not match rows whose map_name is NULL.
    if (countryID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, countryID);
    }
    // fromCallable defers the work, so nothing touches the database until something subscribes.
    // The Callable runs on whatever scheduler the subscriber picks. A null return from call makes
    // the Maybe complete without a value instead of signalling an error.
    return Maybe.fromCallable(new Callable<Mwmmap>() {
      @Override
      public Mwmmap call() throws Exception {
        // The cursor is opened inside the Callable, so each subscription gets a fresh one. It is
        // closed in the finally block below even if a column lookup or row read throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved by name once per query, not once per row.
          // getColumnIndexOrThrow fails at once with an exception if the result lacks any of the
          // nineteen columns, rather than reading from a wrong position.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfContinent = CursorUtil.getColumnIndexOrThrow(_cursor, "continent");
          final int _cursorIndexOfContinentCn = CursorUtil.getColumnIndexOrThrow(_cursor, "continent_cn");
          final int _cursorIndexOfRegionEn = CursorUtil.getColumnIndexOrThrow(_cursor, "region_en");
          final int _cursorIndexOfRegionCn = CursorUtil.getColumnIndexOrThrow(_cursor, "region_cn");
          final int _cursorIndexOfStateEn = CursorUtil.getColumnIndexOrThrow(_cursor, "state_en");
          final int _cursorIndexOfStateCn = CursorUtil.getColumnIndexOrThrow(_cursor, "state_cn");
          final int _cursorIndexOfMapName = CursorUtil.getColumnIndexOrThrow(_cursor, "map_name");
          final int _cursorIndexOfZzcName = CursorUtil.getColumnIndexOrThrow(_cursor, "zzc_name");
          final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "data_type");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "region_id");
          final int _cursorIndexOfMapCallback = CursorUtil.getColumnIndexOrThrow(_cursor, "map_callback");
          final int _cursorIndexOfZoom = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
          final int _cursorIndexOfNoPoi = CursorUtil.getColumnIndexOrThrow(_cursor, "no_poi");
          final int _cursorIndexOfPoiYn = CursorUtil.getColumnIndexOrThrow(_cursor, "poi_yn");
          // country_code is the last of the nineteen lookups; the list here must contain every
          // column that the Mwmmap constructor call below needs.
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
          // _result is final and assigned in exactly one branch of the if, which makes the
          // compiler confirm that both the found and not-found paths set it.
          final Mwmmap _result;
          // Only the first row is read. If several rows share the map_name, the others are
          // ignored, and because the query has no ORDER BY, which row comes first is left to
          // SQLite.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            // id is read as a primitive int with no null check, matching its unconditional bind in
            // the insert.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpContinent;
            // Each nullable column is tested with isNull before it is read. For text this keeps
            // one pattern for every column; for numbers it is essential, because getInt and
            // getDouble return primitives and have no null result.
            if (_cursor.isNull(_cursorIndexOfContinent)) {
              _tmpContinent = null;
            } else {
              _tmpContinent = _cursor.getString(_cursorIndexOfContinent);
            }
            final String _tmpContinent_cn;
            if (_cursor.isNull(_cursorIndexOfContinentCn)) {
              _tmpContinent_cn = null;
            } else {
              _tmpContinent_cn = _cursor.getString(_cursorIndexOfContinentCn);
            }
            final String _tmpRegion_en;
            if (_cursor.isNull(_cursorIndexOfRegionEn)) {
              _tmpRegion_en = null;
            } else {
              _tmpRegion_en = _cursor.getString(_cursorIndexOfRegionEn);
            }
            final String _tmpRegion_cn;
            if (_cursor.isNull(_cursorIndexOfRegionCn)) {
              _tmpRegion_cn = null;
            } else {
              _tmpRegion_cn = _cursor.getString(_cursorIndexOfRegionCn);
            }
            final String _tmpState_en;
            if (_cursor.isNull(_cursorIndexOfStateEn)) {
              _tmpState_en = null;
            } else {
              _tmpState_en = _cursor.getString(_cursorIndexOfStateEn);
            }
            final String _tmpState_cn;
            if (_cursor.isNull(_cursorIndexOfStateCn)) {
              _tmpState_cn = null;
            } else {
              _tmpState_cn = _cursor.getString(_cursorIndexOfStateCn);
            }
            final String _tmpMap_name;
            if (_cursor.isNull(_cursorIndexOfMapName)) {
              _tmpMap_name = null;
            } else {
              _tmpMap_name = _cursor.getString(_cursorIndexOfMapName);
            }
            final String _tmpZzc_name;
            if (_cursor.isNull(_cursorIndexOfZzcName)) {
              _tmpZzc_name = null;
            } else {
              _tmpZzc_name = _cursor.getString(_cursorIndexOfZzcName);
            }
            // Integer columns go into boxed Integer locals so that NULL survives the read. Without
            // the isNull branch, a missing data_type would come back as a number indistinguishable
            // from a stored one.
            final Integer _tmpData_type;
            if (_cursor.isNull(_cursorIndexOfDataType)) {
              _tmpData_type = null;
            } else {
              _tmpData_type = _cursor.getInt(_cursorIndexOfDataType);
            }
            final Integer _tmpSort;
            if (_cursor.isNull(_cursorIndexOfSort)) {
              _tmpSort = null;
            } else {
              _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            }
            final Integer _tmpRegion_id;
            if (_cursor.isNull(_cursorIndexOfRegionId)) {
              _tmpRegion_id = null;
            } else {
              _tmpRegion_id = _cursor.getInt(_cursorIndexOfRegionId);
            }
            final String _tmpMap_callback;
            if (_cursor.isNull(_cursorIndexOfMapCallback)) {
              _tmpMap_callback = null;
            } else {
              _tmpMap_callback = _cursor.getString(_cursorIndexOfMapCallback);
            }
            final Integer _tmpZoom;
            if (_cursor.isNull(_cursorIndexOfZoom)) {
              _tmpZoom = null;
            } else {
              _tmpZoom = _cursor.getInt(_cursorIndexOfZoom);
            }
            // lat and lng are read with getDouble into boxed Double locals, so a NULL coordinate
            // reaches the Mwmmap as null rather than 0.0.
            final Double _tmpLat;
            if (_cursor.isNull(_cursorIndexOfLat)) {
              _tmpLat = null;
            } else {
              _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            }
            final Double _tmpLng;
            if (_cursor.isNull(_cursorIndexOfLng)) {
              _tmpLng = null;
            } else {
              _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
            }
            final Integer _tmpNo_poi;
            if (_cursor.isNull(_cursorIndexOfNoPoi)) {
              _tmpNo_poi = null;
            } else {
              _tmpNo_poi = _cursor.getInt(_cursorIndexOfNoPoi);
            }
            final String _tmpPoi_yn;
            if (_cursor.isNull(_cursorIndexOfPoiYn)) {
              _tmpPoi_yn = null;
            } else {
              _tmpPoi_yn = _cursor.getString(_cursorIndexOfPoiYn);
            }
            final String _tmpCountry_code;
            if (_cursor.isNull(_cursorIndexOfCountryCode)) {
              _tmpCountry_code = null;
            } else {
              _tmpCountry_code = _cursor.getString(_cursorIndexOfCountryCode);
            }
            // Constructor arguments follow the same nineteen-column order as the INSERT binding.
            // Adding or reordering a Mwmmap field means changing this call, the column lookups
            // above and bind together, or values end up in the wrong fields.
            _result = new Mwmmap(_tmpId,_tmpContinent,_tmpContinent_cn,_tmpRegion_en,_tmpRegion_cn,_tmpState_en,_tmpState_cn,_tmpMap_name,_tmpZzc_name,_tmpData_type,_tmpSort,_tmpRegion_id,_tmpMap_callback,_tmpZoom,_tmpLat,_tmpLng,_tmpNo_poi,_tmpPoi_yn,_tmpCountry_code);
          } else {
            // No matching row yields null here, and the Maybe turns that into an empty completion
            // instead of emitting null.
            _result = null;
          }
          // The return happens inside try, so the finally block below closes the cursor after the
          // result is built and before it reaches the subscriber.
          return _result;
        } finally {
          // The returned Mwmmap holds values already copied out of the cursor, so closing it here
          // cannot affect the result, and the cursor never outlives one call.
          _cursor.close();
        }
      }

      // finalize is the only place the pooled statement is released. This means the release
      // depends on garbage collection of the Callable, not on a subscription ending.
      @Override
      protected void finalize() {
        // release hands the statement back to RoomSQLiteQuery's pool. After this point the bound
        // argument must not be used again, which holds because the Callable that used it is being
        // collected.
        _statement.release();
      }
    });
  }

  // Fetches the row whose id equals mwmId. The argument is a primitive int, so unlike the string
  // lookups there is no null case to bind.
  @Override
  public Maybe<Mwmmap> conditionOnMwmId(final int mwmId) {
    // If id is the table's key, at most one row can match. Either way the code below reads only
    // the first row.
    final String _sql = "SELECT * FROM mwmmap_tbl WHERE id = ?";
    // The one placeholder is bound right away below, so the returned Maybe always queries the
    // mwmId given at call time.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // bindLong widens the int; for example, mwmId 12 is bound as 12L and compared numerically
    // against id.
    _statement.bindLong(_argIndex, mwmId);
    // As with the other single-row reads, a missing id produces an empty Maybe rather than an
    // error, so callers distinguish 'not found' by completion without a value.
    return Maybe.fromCallable(new Callable<Mwmmap>() {
      @Override
      public Mwmmap call() throws Exception {
        // The query runs on the subscriber's thread. Subscribing on the main thread would run this
        // database read there.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The SELECT * result is mapped by column name, not by position, so the table's column
          // order does not matter here; only the names must exist.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfContinent = CursorUtil.getColumnIndexOrThrow(_cursor, "continent");
          final int _cursorIndexOfContinentCn = CursorUtil.getColumnIndexOrThrow(_cursor, "continent_cn");
          final int _cursorIndexOfRegionEn = CursorUtil.getColumnIndexOrThrow(_cursor, "region_en");
          final int _cursorIndexOfRegionCn = CursorUtil.getColumnIndexOrThrow(_cursor, "region_cn");
          final int _cursorIndexOfStateEn = CursorUtil.getColumnIndexOrThrow(_cursor, "state_en");
          final int _cursorIndexOfStateCn = CursorUtil.getColumnIndexOrThrow(_cursor, "state_cn");
          final int _cursorIndexOfMapName = CursorUtil.getColumnIndexOrThrow(_cursor, "map_name");
          final int _cursorIndexOfZzcName = CursorUtil.getColumnIndexOrThrow(_cursor, "zzc_name");
          final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "data_type");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "region_id");
          final int _cursorIndexOfMapCallback = CursorUtil.getColumnIndexOrThrow(_cursor, "map_callback");
          final int _cursorIndexOfZoom = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
          final int _cursorIndexOfNoPoi = CursorUtil.getColumnIndexOrThrow(_cursor, "no_poi");
          final int _cursorIndexOfPoiYn = CursorUtil.getColumnIndexOrThrow(_cursor, "poi_yn");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
          final Mwmmap _result;
          // moveToFirst returns false on an empty result, which sends control to the null branch
          // below without reading any column.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            // A row found by id = ? cannot have a NULL id, so the primitive read here always
            // reflects a stored number.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpContinent;
            // continent and continent_cn are read independently. A row may have one set and the
            // other NULL, and each maps to null on its own.
            if (_cursor.isNull(_cursorIndexOfContinent)) {
              _tmpContinent = null;
            } else {
              _tmpContinent = _cursor.getString(_cursorIndexOfContinent);
            }
            final String _tmpContinent_cn;
            if (_cursor.isNull(_cursorIndexOfContinentCn)) {
              _tmpContinent_cn = null;
            } else {
              _tmpContinent_cn = _cursor.getString(_cursorIndexOfContinentCn);
            }
            final String _tmpRegion_en;
            if (_cursor.isNull(_cursorIndexOfRegionEn)) {
              _tmpRegion_en = null;
            } else {
              _tmpRegion_en = _cursor.getString(_cursorIndexOfRegionEn);
            }
            final String _tmpRegion_cn;
            if (_cursor.isNull(_cursorIndexOfRegionCn)) {
              _tmpRegion_cn = null;
            } else {
              _tmpRegion_cn = _cursor.getString(_cursorIndexOfRegionCn);
            }
            final String _tmpState_en;
            if (_cursor.isNull(_cursorIndexOfStateEn)) {
              _tmpState_en = null;
            } else {
              _tmpState_en = _cursor.getString(_cursorIndexOfStateEn);
            }
            final String _tmpState_cn;
            if (_cursor.isNull(_cursorIndexOfStateCn)) {
              _tmpState_cn = null;
            } else {
              _tmpState_cn = _cursor.getString(_cursorIndexOfStateCn);
            }
            final String _tmpMap_name;
            if (_cursor.isNull(_cursorIndexOfMapName)) {
              _tmpMap_name = null;
            } else {
              _tmpMap_name = _cursor.getString(_cursorIndexOfMapName);
            }
            final String _tmpZzc_name;
            if (_cursor.isNull(_cursorIndexOfZzcName)) {
              _tmpZzc_name = null;
            } else {
              _tmpZzc_name = _cursor.getString(_cursorIndexOfZzcName);
            }
            // data_type, sort, region_id, zoom and no_poi all use the same isNull-then-getInt
            // pattern, so every one of them comes back as a boxed Integer that may be null.
            final Integer _tmpData_type;
            if (_cursor.isNull(_cursorIndexOfDataType)) {
              _tmpData_type = null;
            } else {
              _tmpData_type = _cursor.getInt(_cursorIndexOfDataType);
            }
            final Integer _tmpSort;
            if (_cursor.isNull(_cursorIndexOfSort)) {
              _tmpSort = null;
            } else {
              _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            }
            final Integer _tmpRegion_id;
            if (_cursor.isNull(_cursorIndexOfRegionId)) {
              _tmpRegion_id = null;
            } else {
              _tmpRegion_id = _cursor.getInt(_cursorIndexOfRegionId);
            }
            final String _tmpMap_callback;
            if (_cursor.isNull(_cursorIndexOfMapCallback)) {
              _tmpMap_callback = null;
            } else {
              _tmpMap_callback = _cursor.getString(_cursorIndexOfMapCallback);
            }
            final Integer _tmpZoom;
            if (_cursor.isNull(_cursorIndexOfZoom)) {
              _tmpZoom = null;
            } else {
              _tmpZoom = _cursor.getInt(_cursorIndexOfZoom);
            }
            // Coordinates come back as boxed Double, mirroring the bindDouble and bindNull pair
            // used when the row was inserted.
            final Double _tmpLat;
            if (_cursor.isNull(_cursorIndexOfLat)) {
              _tmpLat = null;
            } else {
              _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            }
            final Double _tmpLng;
            if (_cursor.isNull(_cursorIndexOfLng)) {
              _tmpLng = null;
            } else {
              _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
            }
            final Integer _tmpNo_poi;
            if (_cursor.isNull(_cursorIndexOfNoPoi)) {
              _tmpNo_poi = null;
            } else {
              _tmpNo_poi = _cursor.getInt(_cursorIndexOfNoPoi);
            }
            final String _tmpPoi_yn;
            if (_cursor.isNull(_cursorIndexOfPoiYn)) {
              _tmpPoi_yn = null;
            } else {
              _tmpPoi_yn = _cursor.getString(_cursorIndexOfPoiYn);
            }
            final String _tmpCountry_code;
            if (_cursor.isNull(_cursorIndexOfCountryCode)) {
              _tmpCountry_code = null;
            } else {
              _tmpCountry_code = _cursor.getString(_cursorIndexOfCountryCode);
            }
            // Builds the single result object. Passing values in any other order would compile
            // whenever neighbouring parameters share a type, for example two Strings, so the order
            // has to be checked by hand.
            _result = new Mwmmap(_tmpId,_tmpContinent,_tmpContinent_cn,_tmpRegion_en,_tmpRegion_cn,_tmpState_en,_tmpState_cn,_tmpMap_name,_tmpZzc_name,_tmpData_type,_tmpSort,_tmpRegion_id,_tmpMap_callback,_tmpZoom,_tmpLat,_tmpLng,_tmpNo_poi,_tmpPoi_yn,_tmpCountry_code);
          } else {
            // Reached when no row has this id; the Maybe then completes empty.
            _result = null;
          }
          return _result;
        } finally {
          // Closing in finally also covers a failure inside the Mwmmap constructor, so no cursor
          // is left open on any path.
          _cursor.close();
        }
      }

      // Same release-on-collection rule as the other reads: the statement returns to the pool only
      // when this Callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns every row whose region_id equals regionId and whose map_name contains something other
  // than spaces, as a list that may be empty but is never absent.
  @Override
  public Maybe<List<Mwmmap>> conditionOnRegionId(final int regionId) {
    // trim(map_name) != '' drops rows whose map_name is empty or only spaces; for example, '  '
    // trims to '' and is excluded. A NULL map_name makes the comparison NULL, so those rows are
    // excluded as well. No ORDER BY is given, so list order is unspecified.
    final String _sql = "SELECT * FROM mwmmap_tbl WHERE region_id = ? AND (trim(map_name) != '')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // regionId is bound as a long, so the region_id comparison is numeric; a row storing region_id
    // as text would not compare equal to it.
    _statement.bindLong(_argIndex, regionId);
    // For list reads the Callable returns a list even when nothing matches, so this Maybe always
    // emits a value on success and never completes empty.
    return Maybe.fromCallable(new Callable<List<Mwmmap>>() {
      @Override
      public List<Mwmmap> call() throws Exception {
        // Each subscription opens its own cursor, so two subscribers to the same Maybe run the
        // query twice against the same bound regionId.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfContinent = CursorUtil.getColumnIndexOrThrow(_cursor, "continent");
          final int _cursorIndexOfContinentCn = CursorUtil.getColumnIndexOrThrow(_cursor, "continent_cn");
          final int _cursorIndexOfRegionEn = CursorUtil.getColumnIndexOrThrow(_cursor, "region_en");
          final int _cursorIndexOfRegionCn = CursorUtil.getColumnIndexOrThrow(_cursor, "region_cn");
          final int _cursorIndexOfStateEn = CursorUtil.getColumnIndexOrThrow(_cursor, "state_en");
          final int _cursorIndexOfStateCn = CursorUtil.getColumnIndexOrThrow(_cursor, "state_cn");
          final int _cursorIndexOfMapName = CursorUtil.getColumnIndexOrThrow(_cursor, "map_name");
          final int _cursorIndexOfZzcName = CursorUtil.getColumnIndexOrThrow(_cursor, "zzc_name");
          final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "data_type");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "region_id");
          final int _cursorIndexOfMapCallback = CursorUtil.getColumnIndexOrThrow(_cursor, "map_callback");
          final int _cursorIndexOfZoom = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
          final int _cursorIndexOfNoPoi = CursorUtil.getColumnIndexOrThrow(_cursor, "no_poi");
          final int _cursorIndexOfPoiYn = CursorUtil.getColumnIndexOrThrow(_cursor, "poi_yn");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
          // The list is presized to the row count so that adding rows never forces a resize. With
          // zero rows it simply stays empty, and that empty list is what the Maybe emits.
          final List<Mwmmap> _result = new ArrayList<Mwmmap>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row exactly once, in
          // the order SQLite returns them.
          while(_cursor.moveToNext()) {
            final Mwmmap _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpContinent;
            if (_cursor.isNull(_cursorIndexOfContinent)) {
              _tmpContinent = null;
            } else {
              _tmpContinent = _cursor.getString(_cursorIndexOfContinent);
            }
            final String _tmpContinent_cn;
            if (_cursor.isNull(_cursorIndexOfContinentCn)) {
              _tmpContinent_cn = null;
            } else {
              _tmpContinent_cn = _cursor.getString(_cursorIndexOfContinentCn);
            }
            final String _tmpRegion_en;
            if (_cursor.isNull(_cursorIndexOfRegionEn)) {
              _tmpRegion_en = null;
            } else {
              _tmpRegion_en = _cursor.getString(_cursorIndexOfRegionEn);
            }
            final String _tmpRegion_cn;
            if (_cursor.isNull(_cursorIndexOfRegionCn)) {
              _tmpRegion_cn = null;
            } else {
              _tmpRegion_cn = _cursor.getString(_cursorIndexOfRegionCn);
            }
            final String _tmpState_en;
            if (_cursor.isNull(_cursorIndexOfStateEn)) {
              _tmpState_en = null;
            } else {
              _tmpState_en = _cursor.getString(_cursorIndexOfStateEn);
            }
            final String _tmpState_cn;
            if (_cursor.isNull(_cursorIndexOfStateCn)) {
              _tmpState_cn = null;
            } else {
              _tmpState_cn = _cursor.getString(_cursorIndexOfStateCn);
            }
            final String _tmpMap_name;
            // The SQL filter already excludes NULL and blank map_name values, so in this method
            // the null branch is not taken; the shared mapping keeps the check anyway.
            if (_cursor.isNull(_cursorIndexOfMapName)) {
              _tmpMap_name = null;
            } else {
              _tmpMap_name = _cursor.getString(_cursorIndexOfMapName);
            }
            final String _tmpZzc_name;
            if (_cursor.isNull(_cursorIndexOfZzcName)) {
              _tmpZzc_name = null;
            } else {
              _tmpZzc_name = _cursor.getString(_cursorIndexOfZzcName);
            }
            final Integer _tmpData_type;
            if (_cursor.isNull(_cursorIndexOfDataType)) {
              _tmpData_type = null;
            } else {
              _tmpData_type = _cursor.getInt(_cursorIndexOfDataType);
            }
            final Integer _tmpSort;
            if (_cursor.isNull(_cursorIndexOfSort)) {
              _tmpSort = null;
            } else {
              _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            }
            // region_id here always equals the bound regionId, because only such rows pass the
            // WHERE clause, so this value is never null in this method.
            final Integer _tmpRegion_id;
            if (_cursor.isNull(_cursorIndexOfRegionId)) {
              _tmpRegion_id = null;
            } else {
              _tmpRegion_id = _cursor.getInt(_cursorIndexOfRegionId);
            }
            final String _tmpMap_callback;
            if (_cursor.isNull(_cursorIndexOfMapCallback)) {
              _tmpMap_callback = null;
            } else {
              _tmpMap_callback = _cursor.getString(_cursorIndexOfMapCallback);
            }
            final Integer _tmpZoom;
            if (_cursor.isNull(_cursorIndexOfZoom)) {
              _tmpZoom = null;
            } else {
              _tmpZoom = _cursor.getInt(_cursorIndexOfZoom);
            }
            final Double _tmpLat;
            if (_cursor.isNull(_cursorIndexOfLat)) {
              _tmpLat = null;
            } else {
              _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            }
            final Double _tmpLng;
            if (_cursor.isNull(_cursorIndexOfLng)) {
              _tmpLng = null;
            } else {
              _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
            }
            final Integer _tmpNo_poi;
            if (_cursor.isNull(_cursorIndexOfNoPoi)) {
              _tmpNo_poi = null;
            } else {
              _tmpNo_poi = _cursor.getInt(_cursorIndexOfNoPoi);
            }
            final String _tmpPoi_yn;
            if (_cursor.isNull(_cursorIndexOfPoiYn)) {
              _tmpPoi_yn = null;
            } else {
              _tmpPoi_yn = _cursor.getString(_cursorIndexOfPoiYn);
            }
            final String _tmpCountry_code;
            if (_cursor.isNull(_cursorIndexOfCountryCode)) {
              _tmpCountry_code = null;
            } else {
              _tmpCountry_code = _cursor.getString(_cursorIndexOfCountryCode);
            }
            // Each row becomes a new Mwmmap, using the same constructor order as the single-row
            // readers.
            _item = new Mwmmap(_tmpId,_tmpContinent,_tmpContinent_cn,_tmpRegion_en,_tmpRegion_cn,_tmpState_en,_tmpState_cn,_tmpMap_name,_tmpZzc_name,_tmpData_type,_tmpSort,_tmpRegion_id,_tmpMap_callback,_tmpZoom,_tmpLat,_tmpLng,_tmpNo_poi,_tmpPoi_yn,_tmpCountry_code);
            // Rows are appended in cursor order, so the list keeps whatever order SQLite produced.
            _result.add(_item);
          }
          // Returning the list inside try lets the finally block close the cursor before the list
          // reaches the subscriber.
          return _result;
        } finally {
          // Runs whether the loop finishes or throws part-way; a partly filled list is then
          // discarded along with the exception.
          _cursor.close();
        }
      }

      // Releases the pooled one-argument statement once this Callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Looks up a row by exact country_code. Several rows can share a code, and only the first one
  // that SQLite returns is used.
  @Override
  public Maybe<Mwmmap> conditionOnCountryCode(final String countryCode) {
    // Exact equality: a stored code only matches an argument with the same characters, and case
    // sensitivity depends on the column's collation rather than on this SQL.
    final String _sql = "SELECT * FROM mwmmap_tbl WHERE country_code = ?";
    // The pooled statement is sized for the single country_code placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null countryCode binds NULL, which matches no row, so the Maybe completes empty; it does
    // not fetch rows whose country_code is NULL.
    if (countryCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, countryCode);
    }
    return Maybe.fromCallable(new Callable<Mwmmap>() {
      @Override
      public Mwmmap call() throws Exception {
        // The query runs when the Maybe is subscribed, not when conditionOnCountryCode returns.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfContinent = CursorUtil.getColumnIndexOrThrow(_cursor, "continent");
          final int _cursorIndexOfContinentCn = CursorUtil.getColumnIndexOrThrow(_cursor, "continent_cn");
          final int _cursorIndexOfRegionEn = CursorUtil.getColumnIndexOrThrow(_cursor, "region_en");
          final int _cursorIndexOfRegionCn = CursorUtil.getColumnIndexOrThrow(_cursor, "region_cn");
          final int _cursorIndexOfStateEn = CursorUtil.getColumnIndexOrThrow(_cursor, "state_en");
          final int _cursorIndexOfStateCn = CursorUtil.getColumnIndexOrThrow(_cursor, "state_cn");
          final int _cursorIndexOfMapName = CursorUtil.getColumnIndexOrThrow(_cursor, "map_name");
          final int _cursorIndexOfZzcName = CursorUtil.getColumnIndexOrThrow(_cursor, "zzc_name");
          final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "data_type");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "region_id");
          final int _cursorIndexOfMapCallback = CursorUtil.getColumnIndexOrThrow(_cursor, "map_callback");
          final int _cursorIndexOfZoom = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
          final int _cursorIndexOfNoPoi = CursorUtil.getColumnIndexOrThrow(_cursor, "no_poi");
          final int _cursorIndexOfPoiYn = CursorUtil.getColumnIndexOrThrow(_cursor, "poi_yn");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
          final Mwmmap _result;
          // With no ORDER BY, which of several rows sharing a country_code becomes the result is
          // not fixed by this code.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpContinent;
            if (_cursor.isNull(_cursorIndexOfContinent)) {
              _tmpContinent = null;
            } else {
              _tmpContinent = _cursor.getString(_cursorIndexOfContinent);
            }
            final String _tmpContinent_cn;
            if (_cursor.isNull(_cursorIndexOfContinentCn)) {
              _tmpContinent_cn = null;
            } else {
              _tmpContinent_cn = _cursor.getString(_cursorIndexOfContinentCn);
            }
            final String _tmpRegion_en;
            if (_cursor.isNull(_cursorIndexOfRegionEn)) {
              _tmpRegion_en = null;
            } else {
              _tmpRegion_en = _cursor.getString(_cursorIndexOfRegionEn);
            }
            final String _tmpRegion_cn;
            if (_cursor.isNull(_cursorIndexOfRegionCn)) {
              _tmpRegion_cn = null;
            } else {
              _tmpRegion_cn = _cursor.getString(_cursorIndexOfRegionCn);
            }
            final String _tmpState_en;
            if (_cursor.isNull(_cursorIndexOfStateEn)) {
              _tmpState_en = null;
            } else {
              _tmpState_en = _cursor.getString(_cursorIndexOfStateEn);
            }
            final String _tmpState_cn;
            if (_cursor.isNull(_cursorIndexOfStateCn)) {
              _tmpState_cn = null;
            } else {
              _tmpState_cn = _cursor.getString(_cursorIndexOfStateCn);
            }
            final String _tmpMap_name;
            if (_cursor.isNull(_cursorIndexOfMapName)) {
              _tmpMap_name = null;
            } else {
              _tmpMap_name = _cursor.getString(_cursorIndexOfMapName);
            }
            final String _tmpZzc_name;
            if (_cursor.isNull(_cursorIndexOfZzcName)) {
              _tmpZzc_name = null;
            } else {
              _tmpZzc_name = _cursor.getString(_cursorIndexOfZzcName);
            }
            final Integer _tmpData_type;
            if (_cursor.isNull(_cursorIndexOfDataType)) {
              _tmpData_type = null;
            } else {
              _tmpData_type = _cursor.getInt(_cursorIndexOfDataType);
            }
            final Integer _tmpSort;
            if (_cursor.isNull(_cursorIndexOfSort)) {
              _tmpSort = null;
            } else {
              _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            }
            final Integer _tmpRegion_id;
            if (_cursor.isNull(_cursorIndexOfRegionId)) {
              _tmpRegion_id = null;
            } else {
              _tmpRegion_id = _cursor.getInt(_cursorIndexOfRegionId);
            }
            final String _tmpMap_callback;
            if (_cursor.isNull(_cursorIndexOfMapCallback)) {
              _tmpMap_callback = null;
            } else {
              _tmpMap_callback = _cursor.getString(_cursorIndexOfMapCallback);
            }
            final Integer _tmpZoom;
            if (_cursor.isNull(_cursorIndexOfZoom)) {
              _tmpZoom = null;
            } else {
              _tmpZoom = _cursor.getInt(_cursorIndexOfZoom);
            }
            final Double _tmpLat;
            if (_cursor.isNull(_cursorIndexOfLat)) {
              _tmpLat = null;
            } else {
              _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            }
            final Double _tmpLng;
            if (_cursor.isNull(_cursorIndexOfLng)) {
              _tmpLng = null;
            } else {
              _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
            }
            final Integer _tmpNo_poi;
            if (_cursor.isNull(_cursorIndexOfNoPoi)) {
              _tmpNo_poi = null;
            } else {
              _tmpNo_poi = _cursor.getInt(_cursorIndexOfNoPoi);
            }
            final String _tmpPoi_yn;
            if (_cursor.isNull(_cursorIndexOfPoiYn)) {
              _tmpPoi_yn = null;
            } else {
              _tmpPoi_yn = _cursor.getString(_cursorIndexOfPoiYn);
            }
            // Rows reach this point only if country_code equals a non-null argument, so the null
            // branch never runs in this method.
            final String _tmpCountry_code;
            if (_cursor.isNull(_cursorIndexOfCountryCode)) {
              _tmpCountry_code = null;
            } else {
              _tmpCountry_code = _cursor.getString(_cursorIndexOfCountryCode);
            }
            // The single result is built from the first row only; any further matching rows are
            // never read.
            _result = new Mwmmap(_tmpId,_tmpContinent,_tmpContinent_cn,_tmpRegion_en,_tmpRegion_cn,_tmpState_en,_tmpState_cn,_tmpMap_name,_tmpZzc_name,_tmpData_type,_tmpSort,_tmpRegion_id,_tmpMap_callback,_tmpZoom,_tmpLat,_tmpLng,_tmpNo_poi,_tmpPoi_yn,_tmpCountry_code);
          } else {
            // An unknown code yields an empty Maybe, not an error.
            _result = null;
          }
          return _result;
        } finally {
          // Closes the cursor before the Mwmmap is delivered to the subscriber.
          _cursor.close();
        }
      }

      // The statement's release is again tied to garbage collection of the Callable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns rows for one region_en with a non-blank map_name, highest sort first. The result may
  // be an empty list but is never absent.
  @Override
  public Maybe<List<Mwmmap>> conditionOnRegionEn(final String regionEn) {
    // ORDER BY sort DESC puts larger sort values first, and NULL sort values last because SQLite
    // treats NULL as smaller than any number; for example, sort values 5, NULL and 9 come back as
    // 9, 5, NULL. Rows with equal sort have no defined relative order.
    final String _sql = "SELECT * FROM mwmmap_tbl WHERE region_en = ? AND (trim(map_name) != '') ORDER BY sort DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null regionEn binds NULL, so region_en = NULL is never true and the emitted list is empty.
    if (regionEn == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, regionEn);
    }
    // The list-returning Callable always produces a list, so the Maybe emits on success even when
    // no rows match.
    return Maybe.fromCallable(new Callable<List<Mwmmap>>() {
      @Override
      public List<Mwmmap> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfContinent = CursorUtil.getColumnIndexOrThrow(_cursor, "continent");
          final int _cursorIndexOfContinentCn = CursorUtil.getColumnIndexOrThrow(_cursor, "continent_cn");
          final int _cursorIndexOfRegionEn = CursorUtil.getColumnIndexOrThrow(_cursor, "region_en");
          final int _cursorIndexOfRegionCn = CursorUtil.getColumnIndexOrThrow(_cursor, "region_cn");
          final int _cursorIndexOfStateEn = CursorUtil.getColumnIndexOrThrow(_cursor, "state_en");
          final int _cursorIndexOfStateCn = CursorUtil.getColumnIndexOrThrow(_cursor, "state_cn");
          final int _cursorIndexOfMapName = CursorUtil.getColumnIndexOrThrow(_cursor, "map_name");
          final int _cursorIndexOfZzcName = CursorUtil.getColumnIndexOrThrow(_cursor, "zzc_name");
          final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "data_type");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "region_id");
          final int _cursorIndexOfMapCallback = CursorUtil.getColumnIndexOrThrow(_cursor, "map_callback");
          final int _cursorIndexOfZoom = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
          final int _cursorIndexOfNoPoi = CursorUtil.getColumnIndexOrThrow(_cursor, "no_poi");
          final int _cursorIndexOfPoiYn = CursorUtil.getColumnIndexOrThrow(_cursor, "poi_yn");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
          // Presizing from getCount costs nothing extra in the loop below; an empty result yields
          // an empty, non-null list.
          final List<Mwmmap> _result = new ArrayList<Mwmmap>(_cursor.getCount());
          // Iterating with moveToNext preserves the ORDER BY sort DESC order in the list.
          while(_cursor.moveToNext()) {
            final Mwmmap _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpContinent;
            if (_cursor.isNull(_cursorIndexOfContinent)) {
              _tmpContinent = null;
            } else {
              _tmpContinent = _cursor.getString(_cursorIndexOfContinent);
            }
            final String _tmpContinent_cn;
            if (_cursor.isNull(_cursorIndexOfContinentCn)) {
              _tmpContinent_cn = null;
            } else {
              _tmpContinent_cn = _cursor.getString(_cursorIndexOfContinentCn);
            }
            final String _tmpRegion_en;
            if (_cursor.isNull(_cursorIndexOfRegionEn)) {
              _tmpRegion_en = null;
            } else {
              _tmpRegion_en = _cursor.getString(_cursorIndexOfRegionEn);
            }
            final String _tmpRegion_cn;
            if (_cursor.isNull(_cursorIndexOfRegionCn)) {
              _tmpRegion_cn = null;
            } else {
              _tmpRegion_cn = _cursor.getString(_cursorIndexOfRegionCn);
            }
            final String _tmpState_en;
            if (_cursor.isNull(_cursorIndexOfStateEn)) {
              _tmpState_en = null;
            } else {
              _tmpState_en = _cursor.getString(_cursorIndexOfStateEn);
            }
            final String _tmpState_cn;
            if (_cursor.isNull(_cursorIndexOfStateCn)) {
              _tmpState_cn = null;
            } else {
              _tmpState_cn = _cursor.getString(_cursorIndexOfStateCn);
            }
            // The WHERE clause removes NULL and blank map_name values, so every item here carries
            // a non-blank map_name.
            final String _tmpMap_name;
            if (_cursor.isNull(_cursorIndexOfMapName)) {
              _tmpMap_name = null;
            } else {
              _tmpMap_name = _cursor.getString(_cursorIndexOfMapName);
            }
            final String _tmpZzc_name;
            if (_cursor.isNull(_cursorIndexOfZzcName)) {
              _tmpZzc_name = null;
            } else {
              _tmpZzc_name = _cursor.getString(_cursorIndexOfZzcName);
            }
            final Integer _tmpData_type;
            if (_cursor.isNull(_cursorIndexOfDataType)) {
              _tmpData_type = null;
            } else {
              _tmpData_type = _cursor.getInt(_cursorIndexOfDataType);
            }
            // sort is read back as a boxed Integer, so items placed last by a NULL sort show that
            // as null.
            final Integer _tmpSort;
            if (_cursor.isNull(_cursorIndexOfSort)) {
              _tmpSort = null;
            } else {
              _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            }
            final Integer _tmpRegion_id;
            if (_cursor.isNull(_cursorIndexOfRegionId)) {
              _tmpRegion_id = null;
            } else {
              _tmpRegion_id = _cursor.getInt(_cursorIndexOfRegionId);
            }
            final String _tmpMap_callback;
            if (_cursor.isNull(_cursorIndexOfMapCallback)) {
              _tmpMap_callback = null;
            } else {
              _tmpMap_callback = _cursor.getString(_cursorIndexOfMapCallback);
            }
            final Integer _tmpZoom;
            if (_cursor.isNull(_cursorIndexOfZoom)) {
              _tmpZoom = null;
            } else {
              _tmpZoom = _cursor.getInt(_cursorIndexOfZoom);
            }
            final Double _tmpLat;
            if (_cursor.isNull(_cursorIndexOfLat)) {
              _tmpLat = null;
            } else {
              _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            }
            final Double _tmpLng;
            if (_cursor.isNull(_cursorIndexOfLng)) {
              _tmpLng = null;
            } else {
              _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
            }
            final Integer _tmpNo_poi;
            if (_cursor.isNull(_cursorIndexOfNoPoi)) {
              _tmpNo_poi = null;
            } else {
              _tmpNo_poi = _cursor.getInt(_cursorIndexOfNoPoi);
            }
            final String _tmpPoi_yn;
            if (_cursor.isNull(_cursorIndexOfPoiYn)) {
              _tmpPoi_yn = null;
            } else {
              _tmpPoi_yn = _cursor.getString(_cursorIndexOfPoiYn);
            }
            final String _tmpCountry_code;
            if (_cursor.isNull(_cursorIndexOfCountryCode)) {
              _tmpCountry_code = null;
            } else {
              _tmpCountry_code = _cursor.getString(_cursorIndexOfCountryCode);
            }
            // Items are built in the sorted order, so list index 0 holds the row with the largest
            // sort.
            _item = new Mwmmap(_tmpId,_tmpContinent,_tmpContinent_cn,_tmpRegion_en,_tmpRegion_cn,_tmpState_en,_tmpState_cn,_tmpMap_name,_tmpZzc_name,_tmpData_type,_tmpSort,_tmpRegion_id,_tmpMap_callback,_tmpZoom,_tmpLat,_tmpLng,_tmpNo_poi,_tmpPoi_yn,_tmpCountry_code);
            _result.add(_item);
          }
          // The returned list keeps the database's ordering; callers that re-sort it lose the sort
          // DESC order.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the one-argument statement when the Callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Takes the first row whose region_cn equals the argument and whose country_code is set. Despite
  // the method name, the only parameter is regionCn.
  @Override
  public Maybe<Mwmmap> conditionOnRegionCnAndCountryCode(final String regionCn) {
    // IS NOT NULL only screens out NULL codes; a row whose country_code is an empty string still
    // qualifies.
    final String _sql = "SELECT * FROM mwmmap_tbl WHERE region_cn = ? AND country_code IS NOT NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null regionCn matches nothing, so the Maybe completes empty.
    if (regionCn == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, regionCn);
    }
    return Maybe.fromCallable(new Callable<Mwmmap>() {
      @Override
      public Mwmmap call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfContinent = CursorUtil.getColumnIndexOrThrow(_cursor, "continent");
          final int _cursorIndexOfContinentCn = CursorUtil.getColumnIndexOrThrow(_cursor, "continent_cn");
          final int _cursorIndexOfRegionEn = CursorUtil.getColumnIndexOrThrow(_cursor, "region_en");
          final int _cursorIndexOfRegionCn = CursorUtil.getColumnIndexOrThrow(_cursor, "region_cn");
          final int _cursorIndexOfStateEn = CursorUtil.getColumnIndexOrThrow(_cursor, "state_en");
          final int _cursorIndexOfStateCn = CursorUtil.getColumnIndexOrThrow(_cursor, "state_cn");
          final int _cursorIndexOfMapName = CursorUtil.getColumnIndexOrThrow(_cursor, "map_name");
          final int _cursorIndexOfZzcName = CursorUtil.getColumnIndexOrThrow(_cursor, "zzc_name");
          final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "data_type");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "region_id");
          final int _cursorIndexOfMapCallback = CursorUtil.getColumnIndexOrThrow(_cursor, "map_callback");
          final int _cursorIndexOfZoom = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
          final int _cursorIndexOfNoPoi = CursorUtil.getColumnIndexOrThrow(_cursor, "no_poi");
          final int _cursorIndexOfPoiYn = CursorUtil.getColumnIndexOrThrow(_cursor, "poi_yn");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
          final Mwmmap _result;
          // Only the first qualifying row is returned, and with no ORDER BY the choice among
          // several is left to SQLite.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpContinent;
            if (_cursor.isNull(_cursorIndexOfContinent)) {
              _tmpContinent = null;
            } else {
              _tmpContinent = _cursor.getString(_cursorIndexOfContinent);
            }
            final String _tmpContinent_cn;
            if (_cursor.isNull(_cursorIndexOfContinentCn)) {
              _tmpContinent_cn = null;
            } else {
              _tmpContinent_cn = _cursor.getString(_cursorIndexOfContinentCn);
            }
            final String _tmpRegion_en;
            if (_cursor.isNull(_cursorIndexOfRegionEn)) {
              _tmpRegion_en = null;
            } else {
              _tmpRegion_en = _cursor.getString(_cursorIndexOfRegionEn);
            }
            final String _tmpRegion_cn;
            if (_cursor.isNull(_cursorIndexOfRegionCn)) {
              _tmpRegion_cn = null;
            } else {
              _tmpRegion_cn = _cursor.getString(_cursorIndexOfRegionCn);
            }
            final String _tmpState_en;
            if (_cursor.isNull(_cursorIndexOfStateEn)) {
              _tmpState_en = null;
            } else {
              _tmpState_en = _cursor.getString(_cursorIndexOfStateEn);
            }
            final String _tmpState_cn;
            if (_cursor.isNull(_cursorIndexOfStateCn)) {
              _tmpState_cn = null;
            } else {
              _tmpState_cn = _cursor.getString(_cursorIndexOfStateCn);
            }
            final String _tmpMap_name;
            if (_cursor.isNull(_cursorIndexOfMapName)) {
              _tmpMap_name = null;
            } else {
              _tmpMap_name = _cursor.getString(_cursorIndexOfMapName);
            }
            final String _tmpZzc_name;
            if (_cursor.isNull(_cursorIndexOfZzcName)) {
              _tmpZzc_name = null;
            } else {
              _tmpZzc_name = _cursor.getString(_cursorIndexOfZzcName);
            }
            final Integer _tmpData_type;
            if (_cursor.isNull(_cursorIndexOfDataType)) {
              _tmpData_type = null;
            } else {
              _tmpData_type = _cursor.getInt(_cursorIndexOfDataType);
            }
            final Integer _tmpSort;
            if (_cursor.isNull(_cursorIndexOfSort)) {
              _tmpSort = null;
            } else {
              _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            }
            final Integer _tmpRegion_id;
            if (_cursor.isNull(_cursorIndexOfRegionId)) {
              _tmpRegion_id = null;
            } else {
              _tmpRegion_id = _cursor.getInt(_cursorIndexOfRegionId);
            }
            final String _tmpMap_callback;
            if (_cursor.isNull(_cursorIndexOfMapCallback)) {
              _tmpMap_callback = null;
            } else {
              _tmpMap_callback = _cursor.getString(_cursorIndexOfMapCallback);
            }
            final Integer _tmpZoom;
            if (_cursor.isNull(_cursorIndexOfZoom)) {
              _tmpZoom = null;
            } else {
              _tmpZoom = _cursor.getInt(_cursorIndexOfZoom);
            }
            final Double _tmpLat;
            if (_cursor.isNull(_cursorIndexOfLat)) {
              _tmpLat = null;
            } else {
              _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            }
            final Double _tmpLng;
            if (_cursor.isNull(_cursorIndexOfLng)) {
              _tmpLng = null;
            } else {
              _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
            }
            final Integer _tmpNo_poi;
            if (_cursor.isNull(_cursorIndexOfNoPoi)) {
              _tmpNo_poi = null;
            } else {
              _tmpNo_poi = _cursor.getInt(_cursorIndexOfNoPoi);
            }
            final String _tmpPoi_yn;
            if (_cursor.isNull(_cursorIndexOfPoiYn)) {
              _tmpPoi_yn = null;
            } else {
              _tmpPoi_yn = _cursor.getString(_cursorIndexOfPoiYn);
            }
            // The IS NOT NULL filter guarantees a stored code, so the null branch never runs in
            // this method.
            final String _tmpCountry_code;
            if (_cursor.isNull(_cursorIndexOfCountryCode)) {
              _tmpCountry_code = null;
            } else {
              _tmpCountry_code = _cursor.getString(_cursorIndexOfCountryCode);
            }
            // The result carries the row's own region_cn and country_code, which let a caller
            // check what was matched.
            _result = new Mwmmap(_tmpId,_tmpContinent,_tmpContinent_cn,_tmpRegion_en,_tmpRegion_cn,_tmpState_en,_tmpState_cn,_tmpMap_name,_tmpZzc_name,_tmpData_type,_tmpSort,_tmpRegion_id,_tmpMap_callback,_tmpZoom,_tmpLat,_tmpLng,_tmpNo_poi,_tmpPoi_yn,_tmpCountry_code);
          } else {
            // No qualifying row gives an empty Maybe.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Lists rows for one continent and one data_type, highest sort first. Unlike the region lookups,
  // rows with a blank or NULL map_name are kept.
  @Override
  public Maybe<List<Mwmmap>> conditionOnContinent(final String continent, final int dataType) {
    // Both conditions must hold; the doubled space before ORDER BY has no effect on the SQL.
    final String _sql = "SELECT * FROM mwmmap_tbl where continent = ? AND data_type = ?  ORDER BY sort DESC";
    // Two placeholders: continent at index 1 and dataType at index 2, bound in that order below.
    // Swapping them would compare the continent text against data_type.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null continent makes continent = NULL false for every row, so the list is empty whatever
    // dataType is.
    if (continent == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, continent);
    }
    // _argIndex is moved explicitly to the second placeholder instead of being incremented, which
    // keeps each bind tied to a fixed position.
    _argIndex = 2;
    // dataType is an int, so it never binds NULL; rows whose data_type is NULL can never match
    // this query.
    _statement.bindLong(_argIndex, dataType);
    return Maybe.fromCallable(new Callable<List<Mwmmap>>() {
      @Override
      public List<Mwmmap> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfContinent = CursorUtil.getColumnIndexOrThrow(_cursor, "continent");
          final int _cursorIndexOfContinentCn = CursorUtil.getColumnIndexOrThrow(_cursor, "continent_cn");
          final int _cursorIndexOfRegionEn = CursorUtil.getColumnIndexOrThrow(_cursor, "region_en");
          final int _cursorIndexOfRegionCn = CursorUtil.getColumnIndexOrThrow(_cursor, "region_cn");
          final int _cursorIndexOfStateEn = CursorUtil.getColumnIndexOrThrow(_cursor, "state_en");
          final int _cursorIndexOfStateCn = CursorUtil.getColumnIndexOrThrow(_cursor, "state_cn");
          final int _cursorIndexOfMapName = CursorUtil.getColumnIndexOrThrow(_cursor, "map_name");
          final int _cursorIndexOfZzcName = CursorUtil.getColumnIndexOrThrow(_cursor, "zzc_name");
          final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "data_type");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "region_id");
          final int _cursorIndexOfMapCallback = CursorUtil.getColumnIndexOrThrow(_cursor, "map_callback");
          final int _cursorIndexOfZoom = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
          final int _cursorIndexOfNoPoi = CursorUtil.getColumnIndexOrThrow(_cursor, "no_poi");
          final int _cursorIndexOfPoiYn = CursorUtil.getColumnIndexOrThrow(_cursor, "poi_yn");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
          // Zero matching rows yields an empty list, which the Maybe still emits.
          final List<Mwmmap> _result = new ArrayList<Mwmmap>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Mwmmap _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpContinent;
            if (_cursor.isNull(_cursorIndexOfContinent)) {
              _tmpContinent = null;
            } else {
              _tmpContinent = _cursor.getString(_cursorIndexOfContinent);
            }
            final String _tmpContinent_cn;
            if (_cursor.isNull(_cursorIndexOfContinentCn)) {
              _tmpContinent_cn = null;
            } else {
              _tmpContinent_cn = _cursor.getString(_cursorIndexOfContinentCn);
            }
            final String _tmpRegion_en;
            if (_cursor.isNull(_cursorIndexOfRegionEn)) {
              _tmpRegion_en = null;
            } else {
              _tmpRegion_en = _cursor.getString(_cursorIndexOfRegionEn);
            }
            final String _tmpRegion_cn;
            if (_cursor.isNull(_cursorIndexOfRegionCn)) {
              _tmpRegion_cn = null;
            } else {
              _tmpRegion_cn = _cursor.getString(_cursorIndexOfRegionCn);
            }
            final String _tmpState_en;
            if (_cursor.isNull(_cursorIndexOfStateEn)) {
              _tmpState_en = null;
            } else {
              _tmpState_en = _cursor.getString(_cursorIndexOfStateEn);
            }
            final String _tmpState_cn;
            if (_cursor.isNull(_cursorIndexOfStateCn)) {
              _tmpState_cn = null;
            } else {
              _tmpState_cn = _cursor.getString(_cursorIndexOfStateCn);
            }
            final String _tmpMap_name;
            if (_cursor.isNull(_cursorIndexOfMapName)) {
              _tmpMap_name = null;
            } else {
              _tmpMap_name = _cursor.getString(_cursorIndexOfMapName);
            }
            final String _tmpZzc_name;
            if (_cursor.isNull(_cursorIndexOfZzcName)) {
              _tmpZzc_name = null;
            } else {
              _tmpZzc_name = _cursor.getString(_cursorIndexOfZzcName);
            }
            // Every row here has data_type equal to the bound dataType, so this value is never
            // null in this method.
            final Integer _tmpData_type;
            if (_cursor.isNull(_cursorIndexOfDataType)) {
              _tmpData_type = null;
            } else {
              _tmpData_type = _cursor.getInt(_cursorIndexOfDataType);
            }
            final Integer _tmpSort;
            if (_cursor.isNull(_cursorIndexOfSort)) {
              _tmpSort = null;
            } else {
              _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            }
            final Integer _tmpRegion_id;
            if (_cursor.isNull(_cursorIndexOfRegionId)) {
              _tmpRegion_id = null;
            } else {
              _tmpRegion_id = _cursor.getInt(_cursorIndexOfRegionId);
            }
            final String _tmpMap_callback;
            if (_cursor.isNull(_cursorIndexOfMapCallback)) {
              _tmpMap_callback = null;
            } else {
              _tmpMap_callback = _cursor.getString(_cursorIndexOfMapCallback);
            }
            final Integer _tmpZoom;
            if (_cursor.isNull(_cursorIndexOfZoom)) {
              _tmpZoom = null;
            } else {
              _tmpZoom = _cursor.getInt(_cursorIndexOfZoom);
            }
            final Double _tmpLat;
            if (_cursor.isNull(_cursorIndexOfLat)) {
              _tmpLat = null;
            } else {
              _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            }
            final Double _tmpLng;
            if (_cursor.isNull(_cursorIndexOfLng)) {
              _tmpLng = null;
            } else {
              _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
            }
            final Integer _tmpNo_poi;
            if (_cursor.isNull(_cursorIndexOfNoPoi)) {
              _tmpNo_poi = null;
            } else {
              _tmpNo_poi = _cursor.getInt(_cursorIndexOfNoPoi);
            }
            final String _tmpPoi_yn;
            if (_cursor.isNull(_cursorIndexOfPoiYn)) {
              _tmpPoi_yn = null;
            } else {
              _tmpPoi_yn = _cursor.getString(_cursorIndexOfPoiYn);
            }
            final String _tmpCountry_code;
            if (_cursor.isNull(_cursorIndexOfCountryCode)) {
              _tmpCountry_code = null;
            } else {
              _tmpCountry_code = _cursor.getString(_cursorIndexOfCountryCode);
            }
            _item = new Mwmmap(_tmpId,_tmpContinent,_tmpContinent_cn,_tmpRegion_en,_tmpRegion_cn,_tmpState_en,_tmpState_cn,_tmpMap_name,_tmpZzc_name,_tmpData_type,_tmpSort,_tmpRegion_id,_tmpMap_callback,_tmpZoom,_tmpLat,_tmpLng,_tmpNo_poi,_tmpPoi_yn,_tmpCountry_code);
            // Items are added in sort DESC order as returned by SQLite.
            _result.add(_item);
          }
          // The list goes to the subscriber after the cursor is closed in finally.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Same shape as conditionOnRegionEn but filtered by data_type instead of by a non-blank
  // map_name, so it can return rows whose map_name is blank or NULL.
  @Override
  public Maybe<List<Mwmmap>> conditionOnRegionEnAndDataType(final String regionEn, final int dataType) {
    // Sorted by sort descending with NULL sort values last, as in the other sorted lookups.
    final String _sql = "SELECT * FROM mwmmap_tbl WHERE region_en = ? AND data_type = ? ORDER BY sort DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null regionEn binds NULL and empties the result regardless of dataType.
    if (regionEn == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, regionEn);
    }
    // The second placeholder receives dataType; its position matches the order of the WHERE
    // clause.
    _argIndex = 2;
    _statement.bindLong(_argIndex, dataType);
    return Maybe.fromCallable(new Callable<List<Mwmmap>>() {
      @Override
      public List<Mwmmap> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfContinent = CursorUtil.getColumnIndexOrThrow(_cursor, "continent");
          final int _cursorIndexOfContinentCn = CursorUtil.getColumnIndexOrThrow(_cursor, "continent_cn");
          final int _cursorIndexOfRegionEn = CursorUtil.getColumnIndexOrThrow(_cursor, "region_en");
          final int _cursorIndexOfRegionCn = CursorUtil.getColumnIndexOrThrow(_cursor, "region_cn");
          final int _cursorIndexOfStateEn = CursorUtil.getColumnIndexOrThrow(_cursor, "state_en");
          final int _cursorIndexOfStateCn = CursorUtil.getColumnIndexOrThrow(_cursor, "state_cn");
          final int _cursorIndexOfMapName = CursorUtil.getColumnIndexOrThrow(_cursor, "map_name");
          final int _cursorIndexOfZzcName = CursorUtil.getColumnIndexOrThrow(_cursor, "zzc_name");
          final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "data_type");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "region_id");
          final int _cursorIndexOfMapCallback = CursorUtil.getColumnIndexOrThrow(_cursor, "map_callback");
          final int _cursorIndexOfZoom = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
          final int _cursorIndexOfNoPoi = CursorUtil.getColumnIndexOrThrow(_cursor, "no_poi");
          final int _cursorIndexOfPoiYn = CursorUtil.getColumnIndexOrThrow(_cursor, "poi_yn");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
          // An empty result still produces a list, so the Maybe emits rather than completing
          // empty.
          final List<Mwmmap> _result = new ArrayList<Mwmmap>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Mwmmap _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpContinent;
            if (_cursor.isNull(_cursorIndexOfContinent)) {
              _tmpContinent = null;
            } else {
              _tmpContinent = _cursor.getString(_cursorIndexOfContinent);
            }
            final String _tmpContinent_cn;
            if (_cursor.isNull(_cursorIndexOfContinentCn)) {
              _tmpContinent_cn = null;
            } else {
              _tmpContinent_cn = _cursor.getString(_cursorIndexOfContinentCn);
            }
            final String _tmpRegion_en;
            if (_cursor.isNull(_cursorIndexOfRegionEn)) {
              _tmpRegion_en = null;
            } else {
              _tmpRegion_en = _cursor.getString(_cursorIndexOfRegionEn);
            }
            final String _tmpRegion_cn;
            if (_cursor.isNull(_cursorIndexOfRegionCn)) {
              _tmpRegion_cn = null;
            } else {
              _tmpRegion_cn = _cursor.getString(_cursorIndexOfRegionCn);
            }
            final String _tmpState_en;
            if (_cursor.isNull(_cursorIndexOfStateEn)) {
              _tmpState_en = null;
            } else {
              _tmpState_en = _cursor.getString(_cursorIndexOfStateEn);
            }
            final String _tmpState_cn;
            if (_cursor.isNull(_cursorIndexOfStateCn)) {
              _tmpState_cn = null;
            } else {
              _tmpState_cn = _cursor.getString(_cursorIndexOfStateCn);
            }
            // No map_name filter applies here, so this branch can see NULL values and the mapped
            // map_name may be null or blank.
            final String _tmpMap_name;
            if (_cursor.isNull(_cursorIndexOfMapName)) {
              _tmpMap_name = null;
            } else {
              _tmpMap_name = _cursor.getString(_cursorIndexOfMapName);
            }
            final String _tmpZzc_name;
            if (_cursor.isNull(_cursorIndexOfZzcName)) {
              _tmpZzc_name = null;
            } else {
              _tmpZzc_name = _cursor.getString(_cursorIndexOfZzcName);
            }
            final Integer _tmpData_type;
            if (_cursor.isNull(_cursorIndexOfDataType)) {
              _tmpData_type = null;
            } else {
              _tmpData_type = _cursor.getInt(_cursorIndexOfDataType);
            }
            final Integer _tmpSort;
            if (_cursor.isNull(_cursorIndexOfSort)) {
              _tmpSort = null;
            } else {
              _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            }
            final Integer _tmpRegion_id;
            if (_cursor.isNull(_cursorIndexOfRegionId)) {
              _tmpRegion_id = null;
            } else {
              _tmpRegion_id = _cursor.getInt(_cursorIndexOfRegionId);
            }
            final String _tmpMap_callback;
            if (_cursor.isNull(_cursorIndexOfMapCallback)) {
              _tmpMap_callback = null;
            } else {
              _tmpMap_callback = _cursor.getString(_cursorIndexOfMapCallback);
            }
            final Integer _tmpZoom;
            if (_cursor.isNull(_cursorIndexOfZoom)) {
              _tmpZoom = null;
            } else {
              _tmpZoom = _cursor.getInt(_cursorIndexOfZoom);
            }
            final Double _tmpLat;
            if (_cursor.isNull(_cursorIndexOfLat)) {
              _tmpLat = null;
            } else {
              _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            }
            final Double _tmpLng;
            if (_cursor.isNull(_cursorIndexOfLng)) {
              _tmpLng = null;
            } else {
              _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
            }
            final Integer _tmpNo_poi;
            if (_cursor.isNull(_cursorIndexOfNoPoi)) {
              _tmpNo_poi = null;
            } else {
              _tmpNo_poi = _cursor.getInt(_cursorIndexOfNoPoi);
            }
            final String _tmpPoi_yn;
            if (_cursor.isNull(_cursorIndexOfPoiYn)) {
              _tmpPoi_yn = null;
            } else {
              _tmpPoi_yn = _cursor.getString(_cursorIndexOfPoiYn);
            }
            final String _tmpCountry_code;
            if (_cursor.isNull(_cursorIndexOfCountryCode)) {
              _tmpCountry_code = null;
            } else {
              _tmpCountry_code = _cursor.getString(_cursorIndexOfCountryCode);
            }
            // Each item is built in the shared nineteen-field order and then appended in sort
            // order.
            _item = new Mwmmap(_tmpId,_tmpContinent,_tmpContinent_cn,_tmpRegion_en,_tmpRegion_cn,_tmpState_en,_tmpState_cn,_tmpMap_name,_tmpZzc_name,_tmpData_type,_tmpSort,_tmpRegion_id,_tmpMap_callback,_tmpZoom,_tmpLat,_tmpLng,_tmpNo_poi,_tmpPoi_yn,_tmpCountry_code);
            _result.add(_item);
          }
          // Returns the filtered and sorted list; the cursor is closed in finally before delivery.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Two-step lookup in one statement: find the region_cn of the row whose map_name is countryID,
  // then return the first row in that region_cn whose country_code is set.
  @Override
  public Maybe<Mwmmap> getDisplayCenterForCountry(final String countryID) {
    // The scalar sub-query yields one region_cn. If several rows have that map_name, SQLite uses
    // the first value it finds; if none do, the sub-query is NULL, region_cn = NULL is false, and
    // nothing is returned. For example, map_name 'x' in region_cn 'r' leads to the first row in
    // 'r' with a country_code, which may be a different row from the one named 'x'.
    final String _sql = "SELECT * FROM mwmmap_tbl WHERE (region_cn = (SELECT region_cn FROM mwmmap_tbl WHERE map_name = ?)) AND country_code IS NOT NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null countryID makes the inner map_name = NULL match nothing, so the outer query also
    // returns no rows and the Maybe completes empty.
    if (countryID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, countryID);
    }
    return Maybe.fromCallable(new Callable<Mwmmap>() {
      @Override
      public Mwmmap call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfContinent = CursorUtil.getColumnIndexOrThrow(_cursor, "continent");
          final int _cursorIndexOfContinentCn = CursorUtil.getColumnIndexOrThrow(_cursor, "continent_cn");
          final int _cursorIndexOfRegionEn = CursorUtil.getColumnIndexOrThrow(_cursor, "region_en");
          final int _cursorIndexOfRegionCn = CursorUtil.getColumnIndexOrThrow(_cursor, "region_cn");
          final int _cursorIndexOfStateEn = CursorUtil.getColumnIndexOrThrow(_cursor, "state_en");
          final int _cursorIndexOfStateCn = CursorUtil.getColumnIndexOrThrow(_cursor, "state_cn");
          final int _cursorIndexOfMapName = CursorUtil.getColumnIndexOrThrow(_cursor, "map_name");
          final int _cursorIndexOfZzcName = CursorUtil.getColumnIndexOrThrow(_cursor, "zzc_name");
          final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "data_type");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "region_id");
          final int _cursorIndexOfMapCallback = CursorUtil.getColumnIndexOrThrow(_cursor, "map_callback");
          final int _cursorIndexOfZoom = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
          final int _cursorIndexOfNoPoi = CursorUtil.getColumnIndexOrThrow(_cursor, "no_poi");
          final int _cursorIndexOfPoiYn = CursorUtil.getColumnIndexOrThrow(_cursor, "poi_yn");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
          final Mwmmap _result;
          // Only the first row of the region is used; with no ORDER BY, which one that is depends
          // on SQLite.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpContinent;
            if (_cursor.isNull(_cursorIndexOfContinent)) {
              _tmpContinent = null;
            } else {
              _tmpContinent = _cursor.getString(_cursorIndexOfContinent);
            }
            final String _tmpContinent_cn;
            if (_cursor.isNull(_cursorIndexOfContinentCn)) {
              _tmpContinent_cn = null;
            } else {
              _tmpContinent_cn = _cursor.getString(_cursorIndexOfContinentCn);
            }
            final String _tmpRegion_en;
            if (_cursor.isNull(_cursorIndexOfRegionEn)) {
              _tmpRegion_en = null;
            } else {
              _tmpRegion_en = _cursor.getString(_cursorIndexOfRegionEn);
            }
            // The outer WHERE requires region_cn to equal a non-null sub-query result, so this
            // value is never null in this method.
            final String _tmpRegion_cn;
            if (_cursor.isNull(_cursorIndexOfRegionCn)) {
              _tmpRegion_cn = null;
            } else {
              _tmpRegion_cn = _cursor.getString(_cursorIndexOfRegionCn);
            }
            final String _tmpState_en;
            if (_cursor.isNull(_cursorIndexOfStateEn)) {
              _tmpState_en = null;
            } else {
              _tmpState_en = _cursor.getString(_cursorIndexOfStateEn);
            }
            final String _tmpState_cn;
            if (_cursor.isNull(_cursorIndexOfStateCn)) {
              _tmpState_cn = null;
            } else {
              _tmpState_cn = _cursor.getString(_cursorIndexOfStateCn);
            }
            final String _tmpMap_name;
            if (_cursor.isNull(_cursorIndexOfMapName)) {
              _tmpMap_name = null;
            } else {
              _tmpMap_name = _cursor.getString(_cursorIndexOfMapName);
            }
            final String _tmpZzc_name;
            if (_cursor.isNull(_cursorIndexOfZzcName)) {
              _tmpZzc_name = null;
            } else {
              _tmpZzc_name = _cursor.getString(_cursorIndexOfZzcName);
            }
            final Integer _tmpData_type;
            if (_cursor.isNull(_cursorIndexOfDataType)) {
              _tmpData_type = null;
            } else {
              _tmpData_type = _cursor.getInt(_cursorIndexOfDataType);
            }
            final Integer _tmpSort;
            if (_cursor.isNull(_cursorIndexOfSort)) {
              _tmpSort = null;
            } else {
              _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            }
            final Integer _tmpRegion_id;
            if (_cursor.isNull(_cursorIndexOfRegionId)) {
              _tmpRegion_id = null;
            } else {
              _tmpRegion_id = _cursor.getInt(_cursorIndexOfRegionId);
            }
            final String _tmpMap_callback;
            if (_cursor.isNull(_cursorIndexOfMapCallback)) {
              _tmpMap_callback = null;
            } else {
              _tmpMap_callback = _cursor.getString(_cursorIndexOfMapCallback);
            }
            final Integer _tmpZoom;
            if (_cursor.isNull(_cursorIndexOfZoom)) {
              _tmpZoom = null;
            } else {
              _tmpZoom = _cursor.getInt(_cursorIndexOfZoom);
            }
            final Double _tmpLat;
            if (_cursor.isNull(_cursorIndexOfLat)) {
              _tmpLat = null;
            } else {
              _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            }
            final Double _tmpLng;
            if (_cursor.isNull(_cursorIndexOfLng)) {
              _tmpLng = null;
            } else {
              _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
            }
            final Integer _tmpNo_poi;
            if (_cursor.isNull(_cursorIndexOfNoPoi)) {
              _tmpNo_poi = null;
            } else {
              _tmpNo_poi = _cursor.getInt(_cursorIndexOfNoPoi);
            }
            final String _tmpPoi_yn;
            if (_cursor.isNull(_cursorIndexOfPoiYn)) {
              _tmpPoi_yn = null;
            } else {
              _tmpPoi_yn = _cursor.getString(_cursorIndexOfPoiYn);
            }
            final String _tmpCountry_code;
            if (_cursor.isNull(_cursorIndexOfCountryCode)) {
              _tmpCountry_code = null;
            } else {
              _tmpCountry_code = _cursor.getString(_cursorIndexOfCountryCode);
            }
            // The returned Mwmmap carries the row's own map_name, which can differ from the
            // countryID that was passed in.
            _result = new Mwmmap(_tmpId,_tmpContinent,_tmpContinent_cn,_tmpRegion_en,_tmpRegion_cn,_tmpState_en,_tmpState_cn,_tmpMap_name,_tmpZzc_name,_tmpData_type,_tmpSort,_tmpRegion_id,_tmpMap_callback,_tmpZoom,_tmpLat,_tmpLng,_tmpNo_poi,_tmpPoi_yn,_tmpCountry_code);
          } else {
            _result = null;
          }
          // Both 'unknown map_name' and 'region without any country_code' end here with null, so
          // the caller sees the same empty Maybe for either case.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * The sub-query picks region_tbl rows whose region_en or region_cn matches the pattern;
   * the outer query returns the mwmmap_tbl rows whose region_id is one of those regions
   * and whose map_name is not blank.
   */
  @Override
  public Maybe<List<Mwmmap>> mwmmapMatchWithRegionTbl(final String query) {
    // query is bound unchanged to both LIKE placeholders, so any % or _ wildcards must already be
    // part of it. For example, 'chi%' matches values starting with chi, while 'chi' matches only
    // values equal to it; SQLite LIKE ignores case only for ASCII letters. GROUP BY region_en
    // leaves one sub-query row per region_en, and its region value is taken from one of the
    // grouped rows.
    final String _sql = "SELECT mwmmap_tbl.* FROM  ( SELECT region, region_en , region_cn FROM region_tbl WHERE  region_en LIKE ? OR region_cn LIKE ?  GROUP BY  region_en ) efg INNER JOIN  mwmmap_tbl ON efg.region = mwmmap_tbl.region_id WHERE (trim(mwmmap_tbl.map_name) != '') ";
    // Two placeholders, one for each of the LIKE tests on region_en and region_cn.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null query makes both LIKE tests NULL, the sub-query returns no regions, the join produces
    // nothing, and the list is empty.
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    // The same pattern goes to the second placeholder, so one search string is tested against both
    // the English and the localized region name.
    _argIndex = 2;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    // The join runs on subscription, so regions added to region_tbl after the call but before
    // subscribing are included.
    return Maybe.fromCallable(new Callable<List<Mwmmap>>() {
      @Override
      public List<Mwmmap> call() throws Exception {
        // The cursor holds only mwmmap_tbl columns, because the SELECT names mwmmap_tbl.* rather
        // than the sub-query's columns.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfContinent = CursorUtil.getColumnIndexOrThrow(_cursor, "continent");
          final int _cursorIndexOfContinentCn = CursorUtil.getColumnIndexOrThrow(_cursor, "continent_cn");
          final int _cursorIndexOfRegionEn = CursorUtil.getColumnIndexOrThrow(_cursor, "region_en");
          final int _cursorIndexOfRegionCn = CursorUtil.getColumnIndexOrThrow(_cursor, "region_cn");
          final int _cursorIndexOfStateEn = CursorUtil.getColumnIndexOrThrow(_cursor, "state_en");
          final int _cursorIndexOfStateCn = CursorUtil.getColumnIndexOrThrow(_cursor, "state_cn");
          final int _cursorIndexOfMapName = CursorUtil.getColumnIndexOrThrow(_cursor, "map_name");
          final int _cursorIndexOfZzcName = CursorUtil.getColumnIndexOrThrow(_cursor, "zzc_name");
          final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "data_type");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "region_id");
          final int _cursorIndexOfMapCallback = CursorUtil.getColumnIndexOrThrow(_cursor, "map_callback");
          final int _cursorIndexOfZoom = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
          final int _cursorIndexOfNoPoi = CursorUtil.getColumnIndexOrThrow(_cursor, "no_poi");
          final int _cursorIndexOfPoiYn = CursorUtil.getColumnIndexOrThrow(_cursor, "poi_yn");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
          // A search that matches no region produces an empty list, which the Maybe emits.
          final List<Mwmmap> _result = new ArrayList<Mwmmap>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Mwmmap _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpContinent;
            if (_cursor.isNull(_cursorIndexOfContinent)) {
              _tmpContinent = null;
            } else {
              _tmpContinent = _cursor.getString(_cursorIndexOfContinent);
            }
            final String _tmpContinent_cn;
            if (_cursor.isNull(_cursorIndexOfContinentCn)) {
              _tmpContinent_cn = null;
            } else {
              _tmpContinent_cn = _cursor.getString(_cursorIndexOfContinentCn);
            }
            final String _tmpRegion_en;
            if (_cursor.isNull(_cursorIndexOfRegionEn)) {
              _tmpRegion_en = null;
            } else {
              _tmpRegion_en = _cursor.getString(_cursorIndexOfRegionEn);
            }
            final String _tmpRegion_cn;
            if (_cursor.isNull(_cursorIndexOfRegionCn)) {
              _tmpRegion_cn = null;
            } else {
              _tmpRegion_cn = _cursor.getString(_cursorIndexOfRegionCn);
            }
            final String _tmpState_en;
            if (_cursor.isNull(_cursorIndexOfStateEn)) {
              _tmpState_en = null;
            } else {
              _tmpState_en = _cursor.getString(_cursorIndexOfStateEn);
            }
            final String _tmpState_cn;
            if (_cursor.isNull(_cursorIndexOfStateCn)) {
              _tmpState_cn = null;
            } else {
              _tmpState_cn = _cursor.getString(_cursorIndexOfStateCn);
            }
            final String _tmpMap_name;
            if (_cursor.isNull(_cursorIndexOfMapName)) {
              _tmpMap_name = null;
            } else {
              _tmpMap_name = _cursor.getString(_cursorIndexOfMapName);
            }
            final String _tmpZzc_name;
            if (_cursor.isNull(_cursorIndexOfZzcName)) {
              _tmpZzc_name = null;
            } else {
              _tmpZzc_name = _cursor.getString(_cursorIndexOfZzcName);
            }
            final Integer _tmpData_type;
            if (_cursor.isNull(_cursorIndexOfDataType)) {
              _tmpData_type = null;
            } else {
              _tmpData_type = _cursor.getInt(_cursorIndexOfDataType);
            }
            final Integer _tmpSort;
            if (_cursor.isNull(_cursorIndexOfSort)) {
              _tmpSort = null;
            } else {
              _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            }
            // Every row here joined on efg.region = region_id, and equality excludes NULL, so
            // region_id is never null in this method.
            final Integer _tmpRegion_id;
            if (_cursor.isNull(_cursorIndexOfRegionId)) {
              _tmpRegion_id = null;
            } else {
              _tmpRegion_id = _cursor.getInt(_cursorIndexOfRegionId);
            }
            final String _tmpMap_callback;
            if (_cursor.isNull(_cursorIndexOfMapCallback)) {
              _tmpMap_callback = null;
            } else {
              _tmpMap_callback = _cursor.getString(_cursorIndexOfMapCallback);
            }
            final Integer _tmpZoom;
            if (_cursor.isNull(_cursorIndexOfZoom)) {
              _tmpZoom = null;
            } else {
              _tmpZoom = _cursor.getInt(_cursorIndexOfZoom);
            }
            final Double _tmpLat;
            if (_cursor.isNull(_cursorIndexOfLat)) {
              _tmpLat = null;
            } else {
              _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            }
            final Double _tmpLng;
            if (_cursor.isNull(_cursorIndexOfLng)) {
              _tmpLng = null;
            } else {
              _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
            }
            final Integer _tmpNo_poi;
            if (_cursor.isNull(_cursorIndexOfNoPoi)) {
              _tmpNo_poi = null;
            } else {
              _tmpNo_poi = _cursor.getInt(_cursorIndexOfNoPoi);
            }
            final String _tmpPoi_yn;
            if (_cursor.isNull(_cursorIndexOfPoiYn)) {
              _tmpPoi_yn = null;
            } else {
              _tmpPoi_yn = _cursor.getString(_cursorIndexOfPoiYn);
            }
            final String _tmpCountry_code;
            if (_cursor.isNull(_cursorIndexOfCountryCode)) {
              _tmpCountry_code = null;
            } else {
              _tmpCountry_code = _cursor.getString(_cursorIndexOfCountryCode);
            }
            _item = new Mwmmap(_tmpId,_tmpContinent,_tmpContinent_cn,_tmpRegion_en,_tmpRegion_cn,_tmpState_en,_tmpState_cn,_tmpMap_name,_tmpZzc_name,_tmpData_type,_tmpSort,_tmpRegion_id,_tmpMap_callback,_tmpZoom,_tmpLat,_tmpLng,_tmpNo_poi,_tmpPoi_yn,_tmpCountry_code);
            // Rows are added in join order; no ORDER BY sorts this list.
            _result.add(_item);
          }
          // Returns the joined rows once the loop has consumed the cursor.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Lists rows that match both state_en and region_id exactly, with no filter on map_name and no
  // sort.
  @Override
  public Maybe<List<Mwmmap>> conditionOnStateEnAndRegionId(final String stateEn, final int regionId) {
    // Both equalities must hold; the extra spaces in the SQL have no effect.
    final String _sql = "SELECT * FROM mwmmap_tbl WHERE state_en = ?  AND region_id = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null stateEn binds NULL, and state_en = NULL matches no row, so the list is empty.
    if (stateEn == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, stateEn);
    }
    // regionId is bound to the second placeholder as a long, matching the region_id integer
    // column.
    _argIndex = 2;
    _statement.bindLong(_argIndex, regionId);
    return Maybe.fromCallable(new Callable<List<Mwmmap>>() {
      @Override
      public List<Mwmmap> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfContinent = CursorUtil.getColumnIndexOrThrow(_cursor, "continent");
          final int _cursorIndexOfContinentCn = CursorUtil.getColumnIndexOrThrow(_cursor, "continent_cn");
          final int _cursorIndexOfRegionEn = CursorUtil.getColumnIndexOrThrow(_cursor, "region_en");
          final int _cursorIndexOfRegionCn = CursorUtil.getColumnIndexOrThrow(_cursor, "region_cn");
          final int _cursorIndexOfStateEn = CursorUtil.getColumnIndexOrThrow(_cursor, "state_en");
          final int _cursorIndexOfStateCn = CursorUtil.getColumnIndexOrThrow(_cursor, "state_cn");
          final int _cursorIndexOfMapName = CursorUtil.getColumnIndexOrThrow(_cursor, "map_name");
          final int _cursorIndexOfZzcName = CursorUtil.getColumnIndexOrThrow(_cursor, "zzc_name");
          final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "data_type");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "region_id");
          final int _cursorIndexOfMapCallback = CursorUtil.getColumnIndexOrThrow(_cursor, "map_callback");
          final int _cursorIndexOfZoom = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
          final int _cursorIndexOfNoPoi = CursorUtil.getColumnIndexOrThrow(_cursor, "no_poi");
          final int _cursorIndexOfPoiYn = CursorUtil.getColumnIndexOrThrow(_cursor, "poi_yn");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
          // An empty list is emitted when nothing matches both conditions.
          final List<Mwmmap> _result = new ArrayList<Mwmmap>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Mwmmap _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpContinent;
            if (_cursor.isNull(_cursorIndexOfContinent)) {
              _tmpContinent = null;
            } else {
              _tmpContinent = _cursor.getString(_cursorIndexOfContinent);
            }
            final String _tmpContinent_cn;
            if (_cursor.isNull(_cursorIndexOfContinentCn)) {
              _tmpContinent_cn = null;
            } else {
              _tmpContinent_cn = _cursor.getString(_cursorIndexOfContinentCn);
            }
            final String _tmpRegion_en;
            if (_cursor.isNull(_cursorIndexOfRegionEn)) {
              _tmpRegion_en = null;
            } else {
              _tmpRegion_en = _cursor.getString(_cursorIndexOfRegionEn);
            }
            final String _tmpRegion_cn;
            if (_cursor.isNull(_cursorIndexOfRegionCn)) {
              _tmpRegion_cn = null;
            } else {
              _tmpRegion_cn = _cursor.getString(_cursorIndexOfRegionCn);
            }
            // Every row here has state_en equal to a non-null stateEn, so this value is never null
            // in this method.
            final String _tmpState_en;
            if (_cursor.isNull(_cursorIndexOfStateEn)) {
              _tmpState_en = null;
            } else {
              _tmpState_en = _cursor.getString(_cursorIndexOfStateEn);
            }
            final String _tmpState_cn;
            if (_cursor.isNull(_cursorIndexOfStateCn)) {
              _tmpState_cn = null;
            } else {
              _tmpState_cn = _cursor.getString(_cursorIndexOfStateCn);
            }
            final String _tmpMap_name;
            if (_cursor.isNull(_cursorIndexOfMapName)) {
              _tmpMap_name = null;
            } else {
              _tmpMap_name = _cursor.getString(_cursorIndexOfMapName);
            }
            final String _tmpZzc_name;
            if (_cursor.isNull(_cursorIndexOfZzcName)) {
              _tmpZzc_name = null;
            } else {
              _tmpZzc_name = _cursor.getString(_cursorIndexOfZzcName);
            }
            final Integer _tmpData_type;
            if (_cursor.isNull(_cursorIndexOfDataType)) {
              _tmpData_type = null;
            } else {
              _tmpData_type = _cursor.getInt(_cursorIndexOfDataType);
            }
            final Integer _tmpSort;
            if (_cursor.isNull(_cursorIndexOfSort)) {
              _tmpSort = null;
            } else {
              _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            }
            // region_id equals the bound regionId for every row that reaches here.
            final Integer _tmpRegion_id;
            if (_cursor.isNull(_cursorIndexOfRegionId)) {
              _tmpRegion_id = null;
            } else {
              _tmpRegion_id = _cursor.getInt(_cursorIndexOfRegionId);
            }
            final String _tmpMap_callback;
            if (_cursor.isNull(_cursorIndexOfMapCallback)) {
              _tmpMap_callback = null;
            } else {
              _tmpMap_callback = _cursor.getString(_cursorIndexOfMapCallback);
            }
            final Integer _tmpZoom;
            if (_cursor.isNull(_cursorIndexOfZoom)) {
              _tmpZoom = null;
            } else {
              _tmpZoom = _cursor.getInt(_cursorIndexOfZoom);
            }
            final Double _tmpLat;
            if (_cursor.isNull(_cursorIndexOfLat)) {
              _tmpLat = null;
            } else {
              _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            }
            final Double _tmpLng;
            if (_cursor.isNull(_cursorIndexOfLng)) {
              _tmpLng = null;
            } else {
              _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
            }
            final Integer _tmpNo_poi;
            if (_cursor.isNull(_cursorIndexOfNoPoi)) {
              _tmpNo_poi = null;
            } else {
              _tmpNo_poi = _cursor.getInt(_cursorIndexOfNoPoi);
            }
            final String _tmpPoi_yn;
            if (_cursor.isNull(_cursorIndexOfPoiYn)) {
              _tmpPoi_yn = null;
            } else {
              _tmpPoi_yn = _cursor.getString(_cursorIndexOfPoiYn);
            }
            final String _tmpCountry_code;
            if (_cursor.isNull(_cursorIndexOfCountryCode)) {
              _tmpCountry_code = null;
            } else {
              _tmpCountry_code = _cursor.getString(_cursorIndexOfCountryCode);
            }
            _item = new Mwmmap(_tmpId,_tmpContinent,_tmpContinent_cn,_tmpRegion_en,_tmpRegion_cn,_tmpState_en,_tmpState_cn,_tmpMap_name,_tmpZzc_name,_tmpData_type,_tmpSort,_tmpRegion_id,_tmpMap_callback,_tmpZoom,_tmpLat,_tmpLng,_tmpNo_poi,_tmpPoi_yn,_tmpCountry_code);
            // Rows are appended in whatever order SQLite returns them, because no ORDER BY is
            // given.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Searches four name columns with the same LIKE pattern and returns every row where any of them
  // matches. There is no filter on map_name and no ordering.
  @Override
  public Maybe<List<Mwmmap>> fuzzyQuery(final String query) {
    // A row matching several columns still appears only once, because the conditions are combined
    // with OR on a single table scan. region_en, region_cn, state_cn and continent_cn are
    // searched; state_en and continent are not.
    final String _sql = "SELECT mwmmap_tbl.*  FROM mwmmap_tbl  WHERE region_en LIKE ? OR region_cn LIKE ? OR state_cn LIKE ? OR continent_cn LIKE ? ";
    // Four placeholders, all receiving the same query string below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    // query is bound as given, so any wildcards must be added by the caller; with no % or _ the
    // LIKE behaves as an equality that ignores ASCII case.
    int _argIndex = 1;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    // Index 2 gets the same value as index 1; the four binds differ only in position.
    _argIndex = 2;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 3;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 4;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    return Maybe.fromCallable(new Callable<List<Mwmmap>>() {
      @Override
      public List<Mwmmap> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfContinent = CursorUtil.getColumnIndexOrThrow(_cursor, "continent");
          final int _cursorIndexOfContinentCn = CursorUtil.getColumnIndexOrThrow(_cursor, "continent_cn");
          final int _cursorIndexOfRegionEn = CursorUtil.getColumnIndexOrThrow(_cursor, "region_en");
          final int _cursorIndexOfRegionCn = CursorUtil.getColumnIndexOrThrow(_cursor, "region_cn");
          final int _cursorIndexOfStateEn = CursorUtil.getColumnIndexOrThrow(_cursor, "state_en");
          final int _cursorIndexOfStateCn = CursorUtil.getColumnIndexOrThrow(_cursor, "state_cn");
          final int _cursorIndexOfMapName = CursorUtil.getColumnIndexOrThrow(_cursor, "map_name");
          final int _cursorIndexOfZzcName = CursorUtil.getColumnIndexOrThrow(_cursor, "zzc_name");
          final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "data_type");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "region_id");
          final int _cursorIndexOfMapCallback = CursorUtil.getColumnIndexOrThrow(_cursor, "map_callback");
          final int _cursorIndexOfZoom = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
          final int _cursorIndexOfNoPoi = CursorUtil.getColumnIndexOrThrow(_cursor, "no_poi");
          final int _cursorIndexOfPoiYn = CursorUtil.getColumnIndexOrThrow(_cursor, "poi_yn");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
          // The list may be empty but is always emitted.
          final List<Mwmmap> _result = new ArrayList<Mwmmap>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Mwmmap _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpContinent;
            if (_cursor.isNull(_cursorIndexOfContinent)) {
              _tmpContinent = null;
            } else {
              _tmpContinent = _cursor.getString(_cursorIndexOfContinent);
            }
            final String _tmpContinent_cn;
            if (_cursor.isNull(_cursorIndexOfContinentCn)) {
              _tmpContinent_cn = null;
            } else {
              _tmpContinent_cn = _cursor.getString(_cursorIndexOfContinentCn);
            }
            final String _tmpRegion_en;
            if (_cursor.isNull(_cursorIndexOfRegionEn)) {
              _tmpRegion_en = null;
            } else {
              _tmpRegion_en = _cursor.getString(_cursorIndexOfRegionEn);
            }
            final String _tmpRegion_cn;
            if (_cursor.isNull(_cursorIndexOfRegionCn)) {
              _tmpRegion_cn = null;
            } else {
              _tmpRegion_cn = _cursor.getString(_cursorIndexOfRegionCn);
            }
            final String _tmpState_en;
            if (_cursor.isNull(_cursorIndexOfStateEn)) {
              _tmpState_en = null;
            } else {
              _tmpState_en = _cursor.getString(_cursorIndexOfStateEn);
            }
            final String _tmpState_cn;
            if (_cursor.isNull(_cursorIndexOfStateCn)) {
              _tmpState_cn = null;
            } else {
              _tmpState_cn = _cursor.getString(_cursorIndexOfStateCn);
            }
            final String _tmpMap_name;
            if (_cursor.isNull(_cursorIndexOfMapName)) {
              _tmpMap_name = null;
            } else {
              _tmpMap_name = _cursor.getString(_cursorIndexOfMapName);
            }
            final String _tmpZzc_name;
            if (_cursor.isNull(_cursorIndexOfZzcName)) {
              _tmpZzc_name = null;
            } else {
              _tmpZzc_name = _cursor.getString(_cursorIndexOfZzcName);
            }
            final Integer _tmpData_type;
            if (_cursor.isNull(_cursorIndexOfDataType)) {
              _tmpData_type = null;
            } else {
              _tmpData_type = _cursor.getInt(_cursorIndexOfDataType);
            }
            final Integer _tmpSort;
            if (_cursor.isNull(_cursorIndexOfSort)) {
              _tmpSort = null;
            } else {
              _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            }
            final Integer _tmpRegion_id;
            if (_cursor.isNull(_cursorIndexOfRegionId)) {
              _tmpRegion_id = null;
            } else {
              _tmpRegion_id = _cursor.getInt(_cursorIndexOfRegionId);
            }
            final String _tmpMap_callback;
            if (_cursor.isNull(_cursorIndexOfMapCallback)) {
              _tmpMap_callback = null;
            } else {
              _tmpMap_callback = _cursor.getString(_cursorIndexOfMapCallback);
            }
            final Integer _tmpZoom;
            if (_cursor.isNull(_cursorIndexOfZoom)) {
              _tmpZoom = null;
            } else {
              _tmpZoom = _cursor.getInt(_cursorIndexOfZoom);
            }
            final Double _tmpLat;
            if (_cursor.isNull(_cursorIndexOfLat)) {
              _tmpLat = null;
            } else {
              _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            }
            final Double _tmpLng;
            if (_cursor.isNull(_cursorIndexOfLng)) {
              _tmpLng = null;
            } else {
              _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
            }
            final Integer _tmpNo_poi;
            if (_cursor.isNull(_cursorIndexOfNoPoi)) {
              _tmpNo_poi = null;
            } else {
              _tmpNo_poi = _cursor.getInt(_cursorIndexOfNoPoi);
            }
            final String _tmpPoi_yn;
            if (_cursor.isNull(_cursorIndexOfPoiYn)) {
              _tmpPoi_yn = null;
            } else {
              _tmpPoi_yn = _cursor.getString(_cursorIndexOfPoiYn);
            }
            final String _tmpCountry_code;
            if (_cursor.isNull(_cursorIndexOfCountryCode)) {
              _tmpCountry_code = null;
            } else {
              _tmpCountry_code = _cursor.getString(_cursorIndexOfCountryCode);
            }
            // Each matched row maps to one Mwmmap in the shared field order.
            _item = new Mwmmap(_tmpId,_tmpContinent,_tmpContinent_cn,_tmpRegion_en,_tmpRegion_cn,_tmpState_en,_tmpState_cn,_tmpMap_name,_tmpZzc_name,_tmpData_type,_tmpSort,_tmpRegion_id,_tmpMap_callback,_tmpZoom,_tmpLat,_tmpLng,_tmpNo_poi,_tmpPoi_yn,_tmpCountry_code);
            _result.add(_item);
          }
          // Returns all rows that matched at least one of the four patterns.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Finds city_tbl rows whose city, state or region names match the pattern, reduces them to
  // distinct state_en and region_en pairs, and returns the mwmmap_tbl rows that share those
  // region_en values.
  @Override
  public Maybe<List<Mwmmap>> fuzzyQueryMatchWithCityTbl(final String query) {
    // GROUP BY state_en, region_en yields one sub-query row per pair. Because the join uses only
    // region_en, a mwmmap row appears once for each matching state in its region; for example, two
    // matching states in the same region_en return every row of that region twice. Here map_name
    // only has to be non-NULL, so blank names pass.
    final String _sql = "SELECT mwmmap_tbl.* FROM  ( SELECT state_en , region_en , region_cn FROM city_tbl WHERE  city_en LIKE ? OR city_cn LIKE ? OR state_en LIKE ?  OR  state_cn LIKE ?  OR region_en LIKE ? OR region_cn LIKE ?  AND city_tbl.region_en IS NOT NULL GROUP BY state_en, region_en  ) efg INNER JOIN  mwmmap_tbl ON efg.region_en = mwmmap_tbl.region_en WHERE mwmmap_tbl.map_name IS NOT NULL";
    // Six placeholders, one for each LIKE in the sub-query, all filled with the same query string.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    // A null query makes every LIKE test NULL, so no city row qualifies and the result is an empty
    // list.
    int _argIndex = 1;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 2;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 3;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 4;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 5;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 6;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    // The Callable runs the whole join on subscription and always returns a list, never null.
    return Maybe.fromCallable(new Callable<List<Mwmmap>>() {
      @Override
      public List<Mwmmap> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfContinent = CursorUtil.getColumnIndexOrThrow(_cursor, "continent");
          final int _cursorIndexOfContinentCn = CursorUtil.getColumnIndexOrThrow(_cursor, "continent_cn");
          final int _cursorIndexOfRegionEn = CursorUtil.getColumnIndexOrThrow(_cursor, "region_en");
          final int _cursorIndexOfRegionCn = CursorUtil.getColumnIndexOrThrow(_cursor, "region_cn");
          final int _cursorIndexOfStateEn = CursorUtil.getColumnIndexOrThrow(_cursor, "state_en");
          final int _cursorIndexOfStateCn = CursorUtil.getColumnIndexOrThrow(_cursor, "state_cn");
          final int _cursorIndexOfMapName = CursorUtil.getColumnIndexOrThrow(_cursor, "map_name");
          final int _cursorIndexOfZzcName = CursorUtil.getColumnIndexOrThrow(_cursor, "zzc_name");
          final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "data_type");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "region_id");
          final int _cursorIndexOfMapCallback = CursorUtil.getColumnIndexOrThrow(_cursor, "map_callback");
          final int _cursorIndexOfZoom = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
          final int _cursorIndexOfNoPoi = CursorUtil.getColumnIndexOrThrow(_cursor, "no_poi");
          final int _cursorIndexOfPoiYn = CursorUtil.getColumnIndexOrThrow(_cursor, "poi_yn");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
          // getCount includes any duplicate rows produced by the join, so the presized capacity
          // matches exactly what the loop will add.
          final List<Mwmmap> _result = new ArrayList<Mwmmap>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Mwmmap _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpContinent;
            if (_cursor.isNull(_cursorIndexOfContinent)) {
              _tmpContinent = null;
            } else {
              _tmpContinent = _cursor.getString(_cursorIndexOfContinent);
            }
            final String _tmpContinent_cn;
            if (_cursor.isNull(_cursorIndexOfContinentCn)) {
              _tmpContinent_cn = null;
            } else {
              _tmpContinent_cn = _cursor.getString(_cursorIndexOfContinentCn);
            }
            final String _tmpRegion_en;
            if (_cursor.isNull(_cursorIndexOfRegionEn)) {
              _tmpRegion_en = null;
            } else {
              _tmpRegion_en = _cursor.getString(_cursorIndexOfRegionEn);
            }
            final String _tmpRegion_cn;
            if (_cursor.isNull(_cursorIndexOfRegionCn)) {
              _tmpRegion_cn = null;
            } else {
              _tmpRegion_cn = _cursor.getString(_cursorIndexOfRegionCn);
            }
            final String _tmpState_en;
            if (_cursor.isNull(_cursorIndexOfStateEn)) {
              _tmpState_en = null;
            } else {
              _tmpState_en = _cursor.getString(_cursorIndexOfStateEn);
            }
            final String _tmpState_cn;
            if (_cursor.isNull(_cursorIndexOfStateCn)) {
              _tmpState_cn = null;
            } else {
              _tmpState_cn = _cursor.getString(_cursorIndexOfStateCn);
            }
            // map_name IS NOT NULL guarantees a value here, but it may still be blank, unlike the
            // trim filters used elsewhere.
            final String _tmpMap_name;
            if (_cursor.isNull(_cursorIndexOfMapName)) {
              _tmpMap_name = null;
            } else {
              _tmpMap_name = _cursor.getString(_cursorIndexOfMapName);
            }
            final String _tmpZzc_name;
            if (_cursor.isNull(_cursorIndexOfZzcName)) {
              _tmpZzc_name = null;
            } else {
              _tmpZzc_name = _cursor.getString(_cursorIndexOfZzcName);
            }
            final Integer _tmpData_type;
            if (_cursor.isNull(_cursorIndexOfDataType)) {
              _tmpData_type = null;
            } else {
              _tmpData_type = _cursor.getInt(_cursorIndexOfDataType);
            }
            final Integer _tmpSort;
            if (_cursor.isNull(_cursorIndexOfSort)) {
              _tmpSort = null;
            } else {
              _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            }
            final Integer _tmpRegion_id;
            if (_cursor.isNull(_cursorIndexOfRegionId)) {
              _tmpRegion_id = null;
            } else {
              _tmpRegion_id = _cursor.getInt(_cursorIndexOfRegionId);
            }
            final String _tmpMap_callback;
            if (_cursor.isNull(_cursorIndexOfMapCallback)) {
              _tmpMap_callback = null;
            } else {
              _tmpMap_callback = _cursor.getString(_cursorIndexOfMapCallback);
            }
            final Integer _tmpZoom;
            if (_cursor.isNull(_cursorIndexOfZoom)) {
              _tmpZoom = null;
            } else {
              _tmpZoom = _cursor.getInt(_cursorIndexOfZoom);
            }
            final Double _tmpLat;
            if (_cursor.isNull(_cursorIndexOfLat)) {
              _tmpLat = null;
            } else {
              _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            }
            final Double _tmpLng;
            if (_cursor.isNull(_cursorIndexOfLng)) {
              _tmpLng = null;
            } else {
              _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
            }
            final Integer _tmpNo_poi;
            if (_cursor.isNull(_cursorIndexOfNoPoi)) {
              _tmpNo_poi = null;
            } else {
              _tmpNo_poi = _cursor.getInt(_cursorIndexOfNoPoi);
            }
            final String _tmpPoi_yn;
            if (_cursor.isNull(_cursorIndexOfPoiYn)) {
              _tmpPoi_yn = null;
            } else {
              _tmpPoi_yn = _cursor.getString(_cursorIndexOfPoiYn);
            }
            final String _tmpCountry_code;
            if (_cursor.isNull(_cursorIndexOfCountryCode)) {
              _tmpCountry_code = null;
            } else {
              _tmpCountry_code = _cursor.getString(_cursorIndexOfCountryCode);
            }
            // Duplicates from the join become separate but equal-valued Mwmmap objects; no
            // de-duplication happens here.
            _item = new Mwmmap(_tmpId,_tmpContinent,_tmpContinent_cn,_tmpRegion_en,_tmpRegion_cn,_tmpState_en,_tmpState_cn,_tmpMap_name,_tmpZzc_name,_tmpData_type,_tmpSort,_tmpRegion_id,_tmpMap_callback,_tmpZoom,_tmpLat,_tmpLng,_tmpNo_poi,_tmpPoi_yn,_tmpCountry_code);
            _result.add(_item);
          }
          // Returns the joined list, duplicates included.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the six-argument statement when the Callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reports which type converters this DAO depends on. Every column maps directly to a String,
  // Integer, int or Double here, so no converter classes are needed.
  public static List<Class<?>> getRequiredConverters() {
    // An empty list means Room has nothing extra to register for this DAO; the list comes from
    // Collections.emptyList and cannot be modified.
    return Collections.emptyList();
  }
}
