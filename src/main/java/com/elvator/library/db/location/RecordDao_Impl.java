package com.elvator.library.db.location;

import android.database.Cursor;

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

/**
 * RecordDao over `tb_location_record` (the columns of LocationDatabase_Impl.createAllTables).
 * Lists come in time order, oldest first.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RecordDao_Impl implements RecordDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Record> __insertionAdapterOfRecord;

  private final SharedSQLiteStatement __preparedStmtOfUpdateUid;

  private final SharedSQLiteStatement __preparedStmtOfUpdateReportState;

  public RecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecord = new EntityInsertionAdapter<Record>(__db) {
      @Override
      public String createQuery() {
        // `time` is the primary key: a second fix of the same millisecond replaces the first.
        return "INSERT OR REPLACE INTO `tb_location_record` (`time`,`latitude`,`longitude`,`speed`,`street`,`district`,`street_num`,`stay_time`,`accuracy`,`time_zone`,`bearing`,`lac`,`cell_id`,`bssid`,`is_report`,`KEY_IS_DEBUG_REPORT`,`uid`,`day`,`aoi`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Record value) {
        if (value.getTime() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getTime());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindDouble(2, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindDouble(3, value.getLongitude());
        }
        if (value.getSpeed() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getSpeed());
        }
        if (value.getStreet() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStreet());
        }
        if (value.getDistrict() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDistrict());
        }
        if (value.getStreetNum() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStreetNum());
        }
        if (value.getStayTime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getStayTime());
        }
        if (value.getAccuracy() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getAccuracy());
        }
        if (value.getTimeZone() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTimeZone());
        }
        if (value.getBearing() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, value.getBearing());
        }
        if (value.getLac() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getLac());
        }
        if (value.getCellId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getCellId());
        }
        if (value.getBssid() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getBssid());
        }
        final Integer _tmpReport = value.isReport() == null ? null : (value.isReport() ? 1 : 0);
        if (_tmpReport == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmpReport);
        }
        final Integer _tmpDebugReport = value.isDebugReport() == null ? null : (value.isDebugReport() ? 1 : 0);
        if (_tmpDebugReport == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmpDebugReport);
        }
        if (value.getUid() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getUid());
        }
        if (value.getDay() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getDay());
        }
        if (value.getAoi() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getAoi());
        }
      }
    };
    this.__preparedStmtOfUpdateUid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Records taken while logged out (uid "-1") pass to the user who logs in; another user's
        // records keep their uid.
        final String _query = "UPDATE tb_location_record SET uid = ? WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateReportState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The bounds come from the uploaded file, whose times are whole seconds, so the range is
        // compared in seconds: the records of the first and the last second are included.
        final String _query = "UPDATE tb_location_record SET is_report = ? WHERE time / 1000 >= ? / 1000 AND time / 1000 <= ? / 1000";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Record... records) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecord.insert(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertList(final List<Record> records) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfRecord.insertAndReturnIdsList(records);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateUid(final String uid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUid.acquire();
    int _argIndex = 1;
    if (uid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uid);
    }
    _argIndex = 2;
    _stmt.bindString(_argIndex, "-1");
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateUid.release(_stmt);
    }
  }

  @Override
  public int getCount(final long startTime, final long endTime) {
    final String _sql = "SELECT COUNT(*) FROM tb_location_record WHERE time >= ? AND time <= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, startTime);
    _statement.bindLong(2, endTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getCount(final long time) {
    final String _sql = "SELECT COUNT(*) FROM tb_location_record WHERE time >= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, time);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getCount(final String uid) {
    final String _sql = "SELECT COUNT(*) FROM tb_location_record WHERE uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (uid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, uid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getCount(final String uid, final long startTime, final long endTime) {
    final String _sql = "SELECT COUNT(*) FROM tb_location_record WHERE uid = ? AND time >= ? AND time <= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    if (uid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, uid);
    }
    _statement.bindLong(2, startTime);
    _statement.bindLong(3, endTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Record> queryRecord(final String uid, final long startTime, final long endTime) {
    final String _sql = "SELECT * FROM tb_location_record WHERE uid = ? AND time >= ? AND time <= ? ORDER BY time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    if (uid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, uid);
    }
    _statement.bindLong(2, startTime);
    _statement.bindLong(3, endTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Record> _result = new ArrayList<Record>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_comElvatorLibraryDbLocationRecord(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Record> queryNotReportRecord(final int start) {
    final String _sql = "SELECT * FROM tb_location_record WHERE is_report IS NULL OR is_report = 0 ORDER BY time ASC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, start);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Record> _result = new ArrayList<Record>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_comElvatorLibraryDbLocationRecord(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Record> queryOneDay(final String time) {
    final String _sql = "SELECT * FROM tb_location_record WHERE day = ? ORDER BY time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (time == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, time);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Record> _result = new ArrayList<Record>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_comElvatorLibraryDbLocationRecord(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public TimePair getCurrentUserRecordTime(final String uid) {
    // GROUP BY gives no row, and so null, when the user has no record.
    final String _sql = "SELECT MIN(time) AS min, MAX(time) AS max FROM tb_location_record WHERE uid = ? GROUP BY uid";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (uid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, uid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMin = 0;
      final int _cursorIndexOfMax = 1;
      final TimePair _result;
      if(_cursor.moveToFirst()) {
        _result = new TimePair();
        _result.min = _cursor.getLong(_cursorIndexOfMin);
        _result.max = _cursor.getLong(_cursorIndexOfMax);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateReportState(final long startTime, final long endTime, final boolean isUpload) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReportState.acquire();
    int _argIndex = 1;
    final int _tmp = isUpload ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, startTime);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, endTime);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateReportState.release(_stmt);
    }
  }

  @Override
  public Record getFirst() {
    final String _sql = "SELECT * FROM tb_location_record ORDER BY time ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Record _result;
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comElvatorLibraryDbLocationRecord(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Record getLast() {
    final String _sql = "SELECT * FROM tb_location_record ORDER BY time DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Record _result;
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comElvatorLibraryDbLocationRecord(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Record getUserFirst(final String uid) {
    final String _sql = "SELECT * FROM tb_location_record WHERE uid = ? ORDER BY time ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (uid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, uid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Record _result;
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comElvatorLibraryDbLocationRecord(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getAddress(final double wgs84Lat, final double wgs84Lon, final double precision, final double recall) {
    // The four values are the box around a point: min latitude, min longitude, max latitude and
    // max longitude. The first record in it with a place name gives the address.
    final String _sql = "SELECT aoi FROM tb_location_record WHERE latitude >= ? AND longitude >= ? AND latitude <= ? AND longitude <= ? AND aoi IS NOT NULL AND aoi != '' ORDER BY time DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    _statement.bindDouble(1, wgs84Lat);
    _statement.bindDouble(2, wgs84Lon);
    _statement.bindDouble(3, precision);
    _statement.bindDouble(4, recall);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private Record __entityCursorConverter_comElvatorLibraryDbLocationRecord(Cursor cursor) {
    final int _cursorIndexOfTime = CursorUtil.getColumnIndex(cursor, "time");
    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndex(cursor, "latitude");
    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndex(cursor, "longitude");
    final int _cursorIndexOfSpeed = CursorUtil.getColumnIndex(cursor, "speed");
    final int _cursorIndexOfStreet = CursorUtil.getColumnIndex(cursor, "street");
    final int _cursorIndexOfDistrict = CursorUtil.getColumnIndex(cursor, "district");
    final int _cursorIndexOfStreetNum = CursorUtil.getColumnIndex(cursor, "street_num");
    final int _cursorIndexOfStayTime = CursorUtil.getColumnIndex(cursor, "stay_time");
    final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndex(cursor, "accuracy");
    final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndex(cursor, "time_zone");
    final int _cursorIndexOfBearing = CursorUtil.getColumnIndex(cursor, "bearing");
    final int _cursorIndexOfLac = CursorUtil.getColumnIndex(cursor, "lac");
    final int _cursorIndexOfCellId = CursorUtil.getColumnIndex(cursor, "cell_id");
    final int _cursorIndexOfBssid = CursorUtil.getColumnIndex(cursor, "bssid");
    final int _cursorIndexOfReport = CursorUtil.getColumnIndex(cursor, "is_report");
    final int _cursorIndexOfDebugReport = CursorUtil.getColumnIndex(cursor, "KEY_IS_DEBUG_REPORT");
    final int _cursorIndexOfUid = CursorUtil.getColumnIndex(cursor, "uid");
    final int _cursorIndexOfDay = CursorUtil.getColumnIndex(cursor, "day");
    final int _cursorIndexOfAoi = CursorUtil.getColumnIndex(cursor, "aoi");
    final Record _entity = new Record();
    if (_cursorIndexOfTime != -1) {
      if (cursor.isNull(_cursorIndexOfTime)) {
        _entity.setTime(null);
      } else {
        _entity.setTime(cursor.getLong(_cursorIndexOfTime));
      }
    }
    if (_cursorIndexOfLatitude != -1) {
      if (cursor.isNull(_cursorIndexOfLatitude)) {
        _entity.setLatitude(null);
      } else {
        _entity.setLatitude(cursor.getDouble(_cursorIndexOfLatitude));
      }
    }
    if (_cursorIndexOfLongitude != -1) {
      if (cursor.isNull(_cursorIndexOfLongitude)) {
        _entity.setLongitude(null);
      } else {
        _entity.setLongitude(cursor.getDouble(_cursorIndexOfLongitude));
      }
    }
    if (_cursorIndexOfSpeed != -1) {
      if (cursor.isNull(_cursorIndexOfSpeed)) {
        _entity.setSpeed(null);
      } else {
        _entity.setSpeed(cursor.getFloat(_cursorIndexOfSpeed));
      }
    }
    if (_cursorIndexOfStreet != -1) {
      if (cursor.isNull(_cursorIndexOfStreet)) {
        _entity.setStreet(null);
      } else {
        _entity.setStreet(cursor.getString(_cursorIndexOfStreet));
      }
    }
    if (_cursorIndexOfDistrict != -1) {
      if (cursor.isNull(_cursorIndexOfDistrict)) {
        _entity.setDistrict(null);
      } else {
        _entity.setDistrict(cursor.getString(_cursorIndexOfDistrict));
      }
    }
    if (_cursorIndexOfStreetNum != -1) {
      if (cursor.isNull(_cursorIndexOfStreetNum)) {
        _entity.setStreetNum(null);
      } else {
        _entity.setStreetNum(cursor.getString(_cursorIndexOfStreetNum));
      }
    }
    if (_cursorIndexOfStayTime != -1) {
      if (cursor.isNull(_cursorIndexOfStayTime)) {
        _entity.setStayTime(null);
      } else {
        _entity.setStayTime(cursor.getLong(_cursorIndexOfStayTime));
      }
    }
    if (_cursorIndexOfAccuracy != -1) {
      if (cursor.isNull(_cursorIndexOfAccuracy)) {
        _entity.setAccuracy(null);
      } else {
        _entity.setAccuracy(cursor.getFloat(_cursorIndexOfAccuracy));
      }
    }
    if (_cursorIndexOfTimeZone != -1) {
      if (cursor.isNull(_cursorIndexOfTimeZone)) {
        _entity.setTimeZone(null);
      } else {
        _entity.setTimeZone(cursor.getString(_cursorIndexOfTimeZone));
      }
    }
    if (_cursorIndexOfBearing != -1) {
      if (cursor.isNull(_cursorIndexOfBearing)) {
        _entity.setBearing(null);
      } else {
        _entity.setBearing(cursor.getFloat(_cursorIndexOfBearing));
      }
    }
    if (_cursorIndexOfLac != -1) {
      if (cursor.isNull(_cursorIndexOfLac)) {
        _entity.setLac(null);
      } else {
        _entity.setLac(cursor.getInt(_cursorIndexOfLac));
      }
    }
    if (_cursorIndexOfCellId != -1) {
      if (cursor.isNull(_cursorIndexOfCellId)) {
        _entity.setCellId(null);
      } else {
        _entity.setCellId(cursor.getInt(_cursorIndexOfCellId));
      }
    }
    if (_cursorIndexOfBssid != -1) {
      if (cursor.isNull(_cursorIndexOfBssid)) {
        _entity.setBssid(null);
      } else {
        _entity.setBssid(cursor.getString(_cursorIndexOfBssid));
      }
    }
    if (_cursorIndexOfReport != -1) {
      final Integer _tmpReport;
      if (cursor.isNull(_cursorIndexOfReport)) {
        _tmpReport = null;
      } else {
        _tmpReport = cursor.getInt(_cursorIndexOfReport);
      }
      _entity.setReport(_tmpReport == null ? null : _tmpReport != 0);
    }
    if (_cursorIndexOfDebugReport != -1) {
      final Integer _tmpDebugReport;
      if (cursor.isNull(_cursorIndexOfDebugReport)) {
        _tmpDebugReport = null;
      } else {
        _tmpDebugReport = cursor.getInt(_cursorIndexOfDebugReport);
      }
      _entity.setDebugReport(_tmpDebugReport == null ? null : _tmpDebugReport != 0);
    }
    if (_cursorIndexOfUid != -1) {
      if (cursor.isNull(_cursorIndexOfUid)) {
        _entity.setUid(null);
      } else {
        _entity.setUid(cursor.getString(_cursorIndexOfUid));
      }
    }
    if (_cursorIndexOfDay != -1) {
      if (cursor.isNull(_cursorIndexOfDay)) {
        _entity.setDay(null);
      } else {
        _entity.setDay(cursor.getString(_cursorIndexOfDay));
      }
    }
    if (_cursorIndexOfAoi != -1) {
      if (cursor.isNull(_cursorIndexOfAoi)) {
        _entity.setAoi(null);
      } else {
        _entity.setAoi(cursor.getString(_cursorIndexOfAoi));
      }
    }
    return _entity;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
