/*
 * Implements ReportBlockBodyDao over Room for tb_block_record, whose _id and content are bound and
 * read as strings. Each insert or delete variant wraps a single adapter call in its own
 * transaction, so a batch either commits fully or not at all. queryAsc reads up to limit rows
 * ordered by _id and maps each to a ReportBlockBody. A caller can therefore read a batch and then
 * delete exactly those rows by id.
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

import com.elvator.library.report.bean.ReportBlockBody;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class ReportBlockBodyDao_Impl implements ReportBlockBodyDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ReportBlockBody> __insertionAdapterOfReportBlockBody;

  private final EntityDeletionOrUpdateAdapter<ReportBlockBody> __deletionAdapterOfReportBlockBody;

  public ReportBlockBodyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReportBlockBody = new EntityInsertionAdapter<ReportBlockBody>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means that a row clashing on a unique or primary key replaces the
        // existing row instead of failing.
        return "INSERT OR REPLACE INTO `tb_block_record` (`_id`,`content`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReportBlockBody value) {
        // A null id or content binds SQL NULL. A block stored with a null id can't be removed by
        // the delete below, because _id = NULL never holds.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getContent() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContent());
        }
      }
    };
    this.__deletionAdapterOfReportBlockBody = new EntityDeletionOrUpdateAdapter<ReportBlockBody>(__db) {
      @Override
      public String createQuery() {
        // Matches on _id only and ignores content, so any ReportBlockBody carrying the right id
        // removes the row, and an id that isn't in the table deletes nothing.
        return "DELETE FROM `tb_block_record` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReportBlockBody value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
  }

  @Override
  public void insert(final ReportBlockBody reportBlockBody) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfReportBlockBody.insert(reportBlockBody);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final ReportBlockBody... reportBlockBodies) {
    __db.assertNotSuspendingTransaction();
    // The whole array is inserted inside one transaction: if any element fails, the elements
    // already written by this call roll back as well.
    __db.beginTransaction();
    try {
      __insertionAdapterOfReportBlockBody.insert(reportBlockBodies);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<ReportBlockBody> reportBlockBodies) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfReportBlockBody.insert(reportBlockBodies);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ReportBlockBody... reportBlockBody) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple binds and runs the delete once per element within this transaction; an
      // empty array changes nothing.
      __deletionAdapterOfReportBlockBody.handleMultiple(reportBlockBody);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<ReportBlockBody> reportBlockBody) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfReportBlockBody.handleMultiple(reportBlockBody);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ReportBlockBody> queryAsc(final int limit) {
    // Returns at most limit rows, smallest _id first. In SQLite a negative limit means no limit,
    // and 0 returns an empty list.
    final String _sql = "SELECT * from tb_block_record ORDER BY _id ASC LIMIT ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      // Sized from the row count; an empty table yields an empty list, never null.
      final List<ReportBlockBody> _result = new ArrayList<ReportBlockBody>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReportBlockBody _item;
        _item = new ReportBlockBody();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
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
      // The cursor is closed and the statement released even if mapping throws, which returns the
      // query object to its pool.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
