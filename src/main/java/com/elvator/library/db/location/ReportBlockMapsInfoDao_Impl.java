/*
 * Stores and reads key/info string pairs in the upload_block_maps table through Room. The
 * constructor builds two reusable statement adapters over the shared RoomDatabase: one inserts or
 * replaces rows, the other deletes by key. Each insert and delete method runs its whole batch
 * inside one transaction. query reads rows back in key order up to a limit and maps each cursor
 * row to a new ReportBlockMapsInfo.
 */
package com.elvator.library.db.location;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elvator.library.report.bean.ReportBlockMapsInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ReportBlockMapsInfoDao_Impl implements ReportBlockMapsInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ReportBlockMapsInfo> __insertionAdapterOfReportBlockMapsInfo;

  private final EntityDeletionOrUpdateAdapter<ReportBlockMapsInfo> __deletionAdapterOfReportBlockMapsInfo;

  public ReportBlockMapsInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The statement is compiled once and rebound for each entity. REPLACE means that inserting
    // {key "a", info "x"} and then {key "a", info "y"} leaves one row holding "y".
    this.__insertionAdapterOfReportBlockMapsInfo = new EntityInsertionAdapter<ReportBlockMapsInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `upload_block_maps` (`key`,`info`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReportBlockMapsInfo value) {
        // A null field binds SQL NULL, because bindString does not accept null. Positions 1 and 2
        // must match the column order in the INSERT text.
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getInfo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getInfo());
        }
      }
    };
    // Rows are matched only by key, so the info value of the passed object is ignored. An object
    // whose key matches no row deletes nothing.
    this.__deletionAdapterOfReportBlockMapsInfo = new EntityDeletionOrUpdateAdapter<ReportBlockMapsInfo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `upload_block_maps` WHERE `key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReportBlockMapsInfo value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
      }
    };
  }

  @Override
  public void insert(final ReportBlockMapsInfo... infos) {
    // Starting a transaction makes a multi-item insert all-or-nothing. If the adapter throws,
    // endTransaction in finally rolls back, because setTransactionSuccessful was never reached.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfReportBlockMapsInfo.insert(infos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<ReportBlockMapsInfo> infos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfReportBlockMapsInfo.insert(infos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ReportBlockMapsInfo... infos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete statement once per entity, all inside the enclosing
      // transaction.
      __deletionAdapterOfReportBlockMapsInfo.handleMultiple(infos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<ReportBlockMapsInfo> infos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfReportBlockMapsInfo.handleMultiple(infos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ReportBlockMapsInfo> query(final int limit) {
    // The limit is bound as a long. In SQLite a negative LIMIT such as -1 returns every row, and 0
    // returns none.
    final String _sql = "SELECT * FROM upload_block_maps ORDER BY `key` LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. A missing column throws
      // instead of reading the wrong field.
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
      final List<ReportBlockMapsInfo> _result = new ArrayList<ReportBlockMapsInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReportBlockMapsInfo _item;
        _item = new ReportBlockMapsInfo();
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        _item.setKey(_tmpKey);
        final String _tmpInfo;
        if (_cursor.isNull(_cursorIndexOfInfo)) {
          _tmpInfo = null;
        } else {
          _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
        }
        _item.setInfo(_tmpInfo);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed because both columns are plain strings.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
