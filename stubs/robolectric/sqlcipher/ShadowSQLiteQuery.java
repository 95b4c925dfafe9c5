// Stand-in for SQLCipher's native query stepping (net.sqlcipher.database.SQLiteQuery): reads the rows through Android's SQLite.
package sqlcipher;

import android.database.Cursor;

import net.sqlcipher.CursorWindow;
import net.sqlcipher.database.SQLiteQuery;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(SQLiteQuery.class)
public class ShadowSQLiteQuery extends ShadowSQLiteProgram {

  /**
   * Puts the rows from the window's start position on into the window (as many as it takes) and
   * returns the number of rows of the whole result.
   */
  @Implementation
  protected int native_fill_window(CursorWindow window, int startPos, int requiredPos, int offsetParam, int maxRead,
      int lastPos) {
    try (Cursor cursor = database().query(sql(), args())) {
      int columns = cursor.getColumnCount();
      window.setNumColumns(columns);
      if (cursor.moveToPosition(startPos)) {
        do {
          if (!window.allocRow()) {
            break;
          }
          int row = cursor.getPosition();
          for (int column = 0; column < columns; column++) {
            switch (cursor.getType(column)) {
              case Cursor.FIELD_TYPE_INTEGER:
                window.putLong(cursor.getLong(column), row, column);
                break;
              case Cursor.FIELD_TYPE_FLOAT:
                window.putDouble(cursor.getDouble(column), row, column);
                break;
              case Cursor.FIELD_TYPE_STRING:
                window.putString(cursor.getString(column), row, column);
                break;
              case Cursor.FIELD_TYPE_BLOB:
                window.putBlob(cursor.getBlob(column), row, column);
                break;
              default:
                window.putNull(row, column);
            }
          }
        } while (cursor.moveToNext());
      }
      return cursor.getCount();
    }
  }

  @Implementation
  protected int native_column_count() {
    try (Cursor cursor = database().query(sql(), args())) {
      return cursor.getColumnCount();
    }
  }

  @Implementation
  protected String native_column_name(int column) {
    try (Cursor cursor = database().query(sql(), args())) {
      return cursor.getColumnName(column);
    }
  }
}
