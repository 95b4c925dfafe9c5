/*
 * Looks up one row of admin_area_tbl whose region_en equals the given value and returns it as an
 * AdminArea wrapped in a Maybe. The argument is bound into a pooled Room statement right away, but
 * the query runs only when the Maybe is subscribed. Each subscription runs it again with the same
 * bound value and maps the first row, or completes with no value when nothing matches.
 * getRequiredConverters reports the type converters this DAO needs; BaseDb_Impl collects that
 * list.
 */
package com.zentafen.DatabaseUtils.base.room;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import io.reactivex.Maybe;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AdminAreaDao_Impl implements AdminAreaDao {
  // Database every query of this DAO runs against; BaseDb_Impl passes itself here when it first
  // creates the DAO.
  private final RoomDatabase db;

  public AdminAreaDao_Impl(RoomDatabase db) {
    this.db = db;
  }

  @Override
  public Maybe<AdminArea> conditionOnRegionCn(final String regionEn) {
    final String _sql = "SELECT * FROM admin_area_tbl WHERE region_en = ?";
    // The argument count of 1 matches the single placeholder; the statement is borrowed from
    // Room's shared pool rather than created fresh.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null regionEn binds SQL NULL, and `region_en = NULL` is never true in SQLite, so that call
    // always yields an empty Maybe.
    if (regionEn == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, regionEn);
    }
    // Nothing touches the database until subscription; every subscriber re-runs the query against
    // the statement bound above.
    return Maybe.fromCallable(new Callable<AdminArea>() {
      @Override
      public AdminArea call() throws Exception {
        // The cursor is read in place without copying it, and with no cancellation signal.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Indexes are resolved by name once before any row is read, so a missing column throws
          // IllegalArgumentException instead of reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfEnName = CursorUtil.getColumnIndexOrThrow(_cursor, "en_name");
          final int _cursorIndexOfCnName = CursorUtil.getColumnIndexOrThrow(_cursor, "cn_name");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "region_id");
          final int _cursorIndexOfRegionEn = CursorUtil.getColumnIndexOrThrow(_cursor, "region_en");
          final int _cursorIndexOfRegionCn = CursorUtil.getColumnIndexOrThrow(_cursor, "region_cn");
          final int _cursorIndexOfMapName = CursorUtil.getColumnIndexOrThrow(_cursor, "map_name");
          final int _cursorIndexOfMwmId = CursorUtil.getColumnIndexOrThrow(_cursor, "mwm_id");
          final AdminArea _result;
          // Only the first row is mapped, and the query has no ORDER BY, so when several rows
          // share a region_en, which one comes back depends on SQLite's scan order.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            // id is the NOT NULL primary key, so it is read as a primitive with no null check.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpEnName;
            if (_cursor.isNull(_cursorIndexOfEnName)) {
              _tmpEnName = null;
            } else {
              _tmpEnName = _cursor.getString(_cursorIndexOfEnName);
            }
            final String _tmpCnName;
            if (_cursor.isNull(_cursorIndexOfCnName)) {
              _tmpCnName = null;
            } else {
              _tmpCnName = _cursor.getString(_cursorIndexOfCnName);
            }
            // Numeric columns use boxed types with an isNull check, so SQL NULL stays null instead
            // of becoming the 0 or 0.0 that getDouble and getInt return for it.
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
            final Integer _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getInt(_cursorIndexOfType);
            }
            final Integer _tmpSort;
            if (_cursor.isNull(_cursorIndexOfSort)) {
              _tmpSort = null;
            } else {
              _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            }
            final Integer _tmpRegionId;
            if (_cursor.isNull(_cursorIndexOfRegionId)) {
              _tmpRegionId = null;
            } else {
              _tmpRegionId = _cursor.getInt(_cursorIndexOfRegionId);
            }
            final String _tmpRegionEn;
            if (_cursor.isNull(_cursorIndexOfRegionEn)) {
              _tmpRegionEn = null;
            } else {
              _tmpRegionEn = _cursor.getString(_cursorIndexOfRegionEn);
            }
            final String _tmpRegionCn;
            if (_cursor.isNull(_cursorIndexOfRegionCn)) {
              _tmpRegionCn = null;
            } else {
              _tmpRegionCn = _cursor.getString(_cursorIndexOfRegionCn);
            }
            final String _tmpMapName;
            if (_cursor.isNull(_cursorIndexOfMapName)) {
              _tmpMapName = null;
            } else {
              _tmpMapName = _cursor.getString(_cursorIndexOfMapName);
            }
            final Integer _tmpMwm_id;
            if (_cursor.isNull(_cursorIndexOfMwmId)) {
              _tmpMwm_id = null;
            } else {
              _tmpMwm_id = _cursor.getInt(_cursorIndexOfMwmId);
            }
            // Arguments are positional, so this order must match AdminArea's constructor exactly;
            // a swapped pair of same-typed columns would compile but map wrongly.
            _result = new AdminArea(_tmpId,_tmpName,_tmpEnName,_tmpCnName,_tmpLat,_tmpLng,_tmpType,_tmpSort,_tmpRegionId,_tmpRegionEn,_tmpRegionCn,_tmpMapName,_tmpMwm_id);
          } else {
            // Returning null makes Maybe.fromCallable complete without emitting a value.
            _result = null;
          }
          return _result;
        } finally {
          // Runs even when a column lookup throws, so the cursor is closed on every path.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement goes back to the pool only when this callable is finalized, not after each
        // call, because later subscriptions still use its bound argument.
        _statement.release();
      }
    });
  }

  // An empty list: none of this DAO's columns need a type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
