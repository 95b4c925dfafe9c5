/*
 * Implements RecordDateDao over Room for the tb_location_date table, whose only mapped column is
 * date. Writes go through one insertion adapter inside a transaction. Reads build RecordDate
 * objects row by row from a cursor and close the cursor and release the pooled query in finally
 * blocks. Every method uses the RoomDatabase passed to the constructor.
 */
package com.elvator.library.db.location;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class RecordDateDao_Impl implements RecordDateDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RecordDate> __insertionAdapterOfRecordDate;

  public RecordDateDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Built once per DAO. INSERT OR REPLACE means a row that clashes on a unique or primary key
    // replaces the existing one instead of raising a constraint error.
    this.__insertionAdapterOfRecordDate = new EntityInsertionAdapter<RecordDate>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `tb_location_date` (`date`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecordDate value) {
        // A null date binds SQL NULL rather than throwing.
        if (value.getDate() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDate());
        }
      }
    };
  }

  @Override
  public void insert(final RecordDate location) {
    __db.assertNotSuspendingTransaction();
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
    // block rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecordDate.insert(location);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<RecordDate> getAll() {
    final String _sql = "SELECT * FROM tb_location_date";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Throws if the result has no date column, so a schema mismatch fails at once instead of
      // reading a wrong index.
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final List<RecordDate> _result = new ArrayList<RecordDate>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RecordDate _item;
        _item = new RecordDate();
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        _item.setDate(_tmpDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public RecordDate get(final String date) {
    // Column 0 is read because only date is selected. A null argument binds NULL, and date = NULL
    // matches no row in SQL, so get(null) always returns null.
    final String _sql = "SELECT date FROM tb_location_date Where date = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final RecordDate _result;
      if(_cursor.moveToFirst()) {
        _result = new RecordDate();
        final String _tmpDate;
        if (_cursor.isNull(0)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(0);
        }
        _result.setDate(_tmpDate);
      } else {
        // When no row matches, the method returns null rather than an empty RecordDate.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are needed, since the only column is a plain string.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
