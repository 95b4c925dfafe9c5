package com.dralabex.map.location.service.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

/**
 * Room-style implementation of LocationJobDao over the `location_jobs` table.
 */
public final class LocationJobDao_Impl implements LocationJobDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LocationJobEntity> __insertionAdapterOfLocationJobEntity;

  private final SharedSQLiteStatement __preparedStmtOfDelById;

  public LocationJobDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocationJobEntity = new EntityInsertionAdapter<LocationJobEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `location_jobs` (`id`,`startTime`,`endTime`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocationJobEntity value) {
        stmt.bindString(1, value.getId());
        stmt.bindLong(2, value.getStartTime());
        stmt.bindLong(3, value.getEndTime());
      }
    };
    this.__preparedStmtOfDelById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM location_jobs WHERE id = ?";
      }
    };
  }

  @Override
  public void insertOrReplace(final LocationJobEntity job) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLocationJobEntity.insert(job);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrReplace(final List<LocationJobEntity> jobs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLocationJobEntity.insert(jobs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delById(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelById.acquire();
    _stmt.bindString(1, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelById.release(_stmt);
    }
  }

  @Override
  public StartEndTime getStartEndTime() {
    final String _sql = "SELECT MIN(startTime) AS startTime, MAX(endTime) AS endTime FROM location_jobs";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The aggregate always gives one row; with no job both columns are NULL.
      if (_cursor.moveToFirst() && !_cursor.isNull(0) && !_cursor.isNull(1)) {
        return new StartEndTime(_cursor.getInt(0), _cursor.getInt(1));
      }
      return null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
