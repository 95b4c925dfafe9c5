/*
 * Implements LocationTimeDao on a RoomDatabase. Inserts go through an INSERT OR REPLACE adapter,
 * deletes through a reusable shared statement, and reads through a pooled query whose cursor rows
 * become LocationTime objects. The two writes run inside transactions on the shared database; the
 * read opens none.
 */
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class LocationTimeDao_Impl implements LocationTimeDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<LocationTime> __insertionAdapterOfLocationTime;

    private final SharedSQLiteStatement __preparedStmtOfDeleteLt;

    public LocationTimeDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Binds time, the table's only column. OR REPLACE means that inserting a time already
        // present overwrites that row instead of throwing.
        this.__insertionAdapterOfLocationTime = new EntityInsertionAdapter<LocationTime>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `tb_location_time` (`time`) VALUES (?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LocationTime value) {
                stmt.bindLong(1, value.getTime());
            }
        };
        // The delete is compiled once and lent out; acquire and release must be paired, which
        // deleteLt does in its finally block.
        this.__preparedStmtOfDeleteLt = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM tb_location_time WHERE time <= ?";
                return _query;
            }
        };
    }

    @Override
    public void insert(final LocationTime... locationTimes) {
        __db.assertNotSuspendingTransaction();
        // One transaction covers every vararg entry, so a failure partway leaves none of them
        // inserted.
        __db.beginTransaction();
        try {
            __insertionAdapterOfLocationTime.insert(locationTimes);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteLt(final long lt) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLt.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, lt);
        __db.beginTransaction();
        try {
            // Uses <=, so the cutoff itself is removed too; for example, lt = 5000 deletes times
            // 4000 and 5000 but keeps 6000.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteLt.release(_stmt);
        }
    }

    @Override
    public List<LocationTime> queryNear(final long et, final int limitSize) {
        // There is no ORDER BY, so which matching rows fill the limit is left to SQLite. A
        // negative limitSize means no limit in SQLite.
        final String _sql = "SELECT * FROM tb_location_time WHERE time <= ? LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, et);
        _argIndex = 2;
        _statement.bindLong(_argIndex, limitSize);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final List<LocationTime> _result = new ArrayList<LocationTime>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final LocationTime _item;
                // The no-argument constructor first stores SystemClock.elapsedRealtime(); setTime
                // then overwrites that with the stored value.
                _item = new LocationTime();
                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                _item.setTime(_tmpTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query returned to its pool even when the column lookup
            // throws.
            _cursor.close();
            _statement.release();
        }
    }

    // LocationTime has only a long column, so no type converters are needed.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
