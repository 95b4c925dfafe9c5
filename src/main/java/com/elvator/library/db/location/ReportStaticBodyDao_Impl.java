/*
 * Persists ReportStaticBody records as uid/content string pairs in tb_staic_records using Room.
 * The constructor builds two statement adapters that share the RoomDatabase: one inserts or
 * replaces, the other deletes by uid. Each write method wraps its work in its own transaction.
 * queryAscByUid returns up to limit rows sorted by uid and builds a fresh ReportStaticBody for
 * each row.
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

import com.elvator.library.report.bean.ReportStaticBody;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ReportStaticBodyDao_Impl implements ReportStaticBodyDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ReportStaticBody> __insertionAdapterOfReportStaticBody;

  private final EntityDeletionOrUpdateAdapter<ReportStaticBody> __deletionAdapterOfReportStaticBody;

  public ReportStaticBodyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Because the statement is INSERT OR REPLACE, inserting a body whose uid already exists
    // overwrites its content rather than failing.
    this.__insertionAdapterOfReportStaticBody = new EntityInsertionAdapter<ReportStaticBody>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `tb_staic_records` (`uid`,`content`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReportStaticBody value) {
        // Each nullable getter binds NULL explicitly. Index 1 is uid and index 2 is content,
        // matching the column list in the query text.
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUid());
        }
        if (value.getContent() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContent());
        }
      }
    };
    // Only uid is bound, so a body is deleted by identity alone, whatever its content value.
    this.__deletionAdapterOfReportStaticBody = new EntityDeletionOrUpdateAdapter<ReportStaticBody>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tb_staic_records` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReportStaticBody value) {
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUid());
        }
      }
    };
  }

  @Override
  public void insert(final ReportStaticBody body) {
    // The single-item insert also opens a transaction. If the adapter throws, finally ends the
    // transaction without marking it successful, and the write is rolled back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfReportStaticBody.insert(body);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<ReportStaticBody> body) {
    // For a list, all rows commit together or not at all.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfReportStaticBody.insert(body);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ReportStaticBody... body) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each passed body runs one DELETE. A body with no matching uid affects zero rows.
      __deletionAdapterOfReportStaticBody.handleMultiple(body);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<ReportStaticBody> body) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfReportStaticBody.handleMultiple(body);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ReportStaticBody> queryAscByUid(final int limit) {
    // Rows come back sorted by uid. For example, a limit of 2 over uids a, b and c returns a and
    // b.
    final String _sql = "SELECT * from tb_staic_records ORDER BY uid ASC LIMIT ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved once. getColumnIndexOrThrow fails fast if the table lacks uid
      // or content.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      // The list is sized from the cursor count, so adding rows does not grow it again.
      final List<ReportStaticBody> _result = new ArrayList<ReportStaticBody>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReportStaticBody _item;
        _item = new ReportStaticBody();
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _item.setUid(_tmpUid);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _item.setContent(_tmpContent);
        _result.add(_item);
      }
      return _result;
    } finally {
      // This runs on both return and exception. It closes the cursor and hands the statement back
      // to Room's pool.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
