package com.zentafen.DatabaseUtils.base.room;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO for city_tbl: lookups of the cities of a region or a state, and a LIKE search on the English
 * city name, each returned as a lazy RxJava Maybe that always emits a list, possibly empty.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CityDao_Impl implements CityDao {
  private final RoomDatabase __db;

  public CityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  // The cities of a region, by its English name, in their sort order (NULL sort first).
  @Override
  public Maybe<List<City>> conditionOnRegionEn(final String regionEn) {
    final String _sql = "SELECT * FROM city_tbl WHERE region_en = ? ORDER BY sort ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (regionEn == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, regionEn);
    }
    return Maybe.fromCallable(new Callable<List<City>>() {
      @Override
      public List<City> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfCityEn = CursorUtil.getColumnIndexOrThrow(_cursor, "city_en");
          final int _cursorIndexOfCityCn = CursorUtil.getColumnIndexOrThrow(_cursor, "city_cn");
          final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
          final int _cursorIndexOfRegionEn = CursorUtil.getColumnIndexOrThrow(_cursor, "region_en");
          final int _cursorIndexOfRegionCn = CursorUtil.getColumnIndexOrThrow(_cursor, "region_cn");
          final int _cursorIndexOfStateCode = CursorUtil.getColumnIndexOrThrow(_cursor, "state_code");
          final int _cursorIndexOfStateEn = CursorUtil.getColumnIndexOrThrow(_cursor, "state_en");
          final int _cursorIndexOfStateCn = CursorUtil.getColumnIndexOrThrow(_cursor, "state_cn");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final List<City> _result = new ArrayList<City>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final City _item;
            final int _tmpCity;
            _tmpCity = _cursor.getInt(_cursorIndexOfId);
            final String _tmpCity_en;
            if (_cursor.isNull(_cursorIndexOfCityEn)) {
              _tmpCity_en = null;
            } else {
              _tmpCity_en = _cursor.getString(_cursorIndexOfCityEn);
            }
            final String _tmpCity_cn;
            if (_cursor.isNull(_cursorIndexOfCityCn)) {
              _tmpCity_cn = null;
            } else {
              _tmpCity_cn = _cursor.getString(_cursorIndexOfCityCn);
            }
            final Integer _tmpRegion;
            if (_cursor.isNull(_cursorIndexOfRegion)) {
              _tmpRegion = null;
            } else {
              _tmpRegion = _cursor.getInt(_cursorIndexOfRegion);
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
            final String _tmpState_code;
            if (_cursor.isNull(_cursorIndexOfStateCode)) {
              _tmpState_code = null;
            } else {
              _tmpState_code = _cursor.getString(_cursorIndexOfStateCode);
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
            final String _tmpLat;
            if (_cursor.isNull(_cursorIndexOfLat)) {
              _tmpLat = null;
            } else {
              _tmpLat = _cursor.getString(_cursorIndexOfLat);
            }
            final String _tmpLng;
            if (_cursor.isNull(_cursorIndexOfLng)) {
              _tmpLng = null;
            } else {
              _tmpLng = _cursor.getString(_cursorIndexOfLng);
            }
            final Integer _tmpSort;
            if (_cursor.isNull(_cursorIndexOfSort)) {
              _tmpSort = null;
            } else {
              _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            }
            _item = new City(_tmpCity,_tmpCity_en,_tmpCity_cn,_tmpRegion,_tmpRegion_en,_tmpRegion_cn,_tmpState_code,_tmpState_en,_tmpState_cn,_tmpLat,_tmpLng,_tmpSort);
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

  // The cities of a state, by its English name, in their sort order (NULL sort first).
  @Override
  public Maybe<List<City>> conditionOnStateEn(final String stateEn) {
    final String _sql = "SELECT * FROM city_tbl WHERE state_en = ? ORDER BY sort ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (stateEn == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, stateEn);
    }
    return Maybe.fromCallable(new Callable<List<City>>() {
      @Override
      public List<City> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfCityEn = CursorUtil.getColumnIndexOrThrow(_cursor, "city_en");
          final int _cursorIndexOfCityCn = CursorUtil.getColumnIndexOrThrow(_cursor, "city_cn");
          final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
          final int _cursorIndexOfRegionEn = CursorUtil.getColumnIndexOrThrow(_cursor, "region_en");
          final int _cursorIndexOfRegionCn = CursorUtil.getColumnIndexOrThrow(_cursor, "region_cn");
          final int _cursorIndexOfStateCode = CursorUtil.getColumnIndexOrThrow(_cursor, "state_code");
          final int _cursorIndexOfStateEn = CursorUtil.getColumnIndexOrThrow(_cursor, "state_en");
          final int _cursorIndexOfStateCn = CursorUtil.getColumnIndexOrThrow(_cursor, "state_cn");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final List<City> _result = new ArrayList<City>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final City _item;
            final int _tmpCity;
            _tmpCity = _cursor.getInt(_cursorIndexOfId);
            final String _tmpCity_en;
            if (_cursor.isNull(_cursorIndexOfCityEn)) {
              _tmpCity_en = null;
            } else {
              _tmpCity_en = _cursor.getString(_cursorIndexOfCityEn);
            }
            final String _tmpCity_cn;
            if (_cursor.isNull(_cursorIndexOfCityCn)) {
              _tmpCity_cn = null;
            } else {
              _tmpCity_cn = _cursor.getString(_cursorIndexOfCityCn);
            }
            final Integer _tmpRegion;
            if (_cursor.isNull(_cursorIndexOfRegion)) {
              _tmpRegion = null;
            } else {
              _tmpRegion = _cursor.getInt(_cursorIndexOfRegion);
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
            final String _tmpState_code;
            if (_cursor.isNull(_cursorIndexOfStateCode)) {
              _tmpState_code = null;
            } else {
              _tmpState_code = _cursor.getString(_cursorIndexOfStateCode);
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
            final String _tmpLat;
            if (_cursor.isNull(_cursorIndexOfLat)) {
              _tmpLat = null;
            } else {
              _tmpLat = _cursor.getString(_cursorIndexOfLat);
            }
            final String _tmpLng;
            if (_cursor.isNull(_cursorIndexOfLng)) {
              _tmpLng = null;
            } else {
              _tmpLng = _cursor.getString(_cursorIndexOfLng);
            }
            final Integer _tmpSort;
            if (_cursor.isNull(_cursorIndexOfSort)) {
              _tmpSort = null;
            } else {
              _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            }
            _item = new City(_tmpCity,_tmpCity_en,_tmpCity_cn,_tmpRegion,_tmpRegion_en,_tmpRegion_cn,_tmpState_code,_tmpState_en,_tmpState_cn,_tmpLat,_tmpLng,_tmpSort);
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

  // The caller supplies the LIKE wildcards, e.g. "%york%". ASCII matching ignores case.
  @Override
  public Maybe<List<City>> fuzzyQuery(final String query) {
    final String _sql = "SELECT * FROM city_tbl WHERE city_en LIKE ? ORDER BY sort ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    return Maybe.fromCallable(new Callable<List<City>>() {
      @Override
      public List<City> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfCityEn = CursorUtil.getColumnIndexOrThrow(_cursor, "city_en");
          final int _cursorIndexOfCityCn = CursorUtil.getColumnIndexOrThrow(_cursor, "city_cn");
          final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
          final int _cursorIndexOfRegionEn = CursorUtil.getColumnIndexOrThrow(_cursor, "region_en");
          final int _cursorIndexOfRegionCn = CursorUtil.getColumnIndexOrThrow(_cursor, "region_cn");
          final int _cursorIndexOfStateCode = CursorUtil.getColumnIndexOrThrow(_cursor, "state_code");
          final int _cursorIndexOfStateEn = CursorUtil.getColumnIndexOrThrow(_cursor, "state_en");
          final int _cursorIndexOfStateCn = CursorUtil.getColumnIndexOrThrow(_cursor, "state_cn");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final List<City> _result = new ArrayList<City>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final City _item;
            final int _tmpCity;
            _tmpCity = _cursor.getInt(_cursorIndexOfId);
            final String _tmpCity_en;
            if (_cursor.isNull(_cursorIndexOfCityEn)) {
              _tmpCity_en = null;
            } else {
              _tmpCity_en = _cursor.getString(_cursorIndexOfCityEn);
            }
            final String _tmpCity_cn;
            if (_cursor.isNull(_cursorIndexOfCityCn)) {
              _tmpCity_cn = null;
            } else {
              _tmpCity_cn = _cursor.getString(_cursorIndexOfCityCn);
            }
            final Integer _tmpRegion;
            if (_cursor.isNull(_cursorIndexOfRegion)) {
              _tmpRegion = null;
            } else {
              _tmpRegion = _cursor.getInt(_cursorIndexOfRegion);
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
            final String _tmpState_code;
            if (_cursor.isNull(_cursorIndexOfStateCode)) {
              _tmpState_code = null;
            } else {
              _tmpState_code = _cursor.getString(_cursorIndexOfStateCode);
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
            final String _tmpLat;
            if (_cursor.isNull(_cursorIndexOfLat)) {
              _tmpLat = null;
            } else {
              _tmpLat = _cursor.getString(_cursorIndexOfLat);
            }
            final String _tmpLng;
            if (_cursor.isNull(_cursorIndexOfLng)) {
              _tmpLng = null;
            } else {
              _tmpLng = _cursor.getString(_cursorIndexOfLng);
            }
            final Integer _tmpSort;
            if (_cursor.isNull(_cursorIndexOfSort)) {
              _tmpSort = null;
            } else {
              _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            }
            _item = new City(_tmpCity,_tmpCity_en,_tmpCity_cn,_tmpRegion,_tmpRegion_en,_tmpRegion_cn,_tmpState_code,_tmpState_en,_tmpState_cn,_tmpLat,_tmpLng,_tmpSort);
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

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
