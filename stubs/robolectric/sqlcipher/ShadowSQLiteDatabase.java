// Stand-in for SQLCipher's native library behind net.sqlcipher.database.SQLiteDatabase: plain SQLite through Android's own, no encryption,
// with the three SQL functions that the app's own build of the library adds (base64decodeCipher, latConvert, lngConvert) handing their argument back unchanged.
package sqlcipher;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteStatement;

import java.io.File;
import java.util.concurrent.atomic.AtomicLong;

import net.sqlcipher.database.SQLiteDatabase;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/**
 * Each SQLCipher database holds an Android database on the same file, opened with the same flags;
 * keys are accepted and ignored, so files are stored unencrypted. Statements and queries of this
 * database run on it (see {@link ShadowSQLiteStatement} and {@link ShadowSQLiteQuery}). The app's
 * build decodes names and shifts coordinates of the map's POI files with its SQL functions; the
 * files that stand in for those are plain, so the functions here are one-argument scalars that
 * hand the argument back.
 */
@Implements(SQLiteDatabase.class)
public class ShadowSQLiteDatabase {

  private static final AtomicLong HANDLES = new AtomicLong();

  @RealObject
  private SQLiteDatabase real;

  private android.database.sqlite.SQLiteDatabase db;
  private long lastInsertRow;
  private int lastChangeCount;

  /** The Android database behind this SQLCipher one. */
  android.database.sqlite.SQLiteDatabase android() {
    return db;
  }

  @Implementation
  protected static void loadLibs(Context context, File workspace, SQLiteDatabase.LibraryLoader loader) {
    // no native library to load
  }

  @Implementation
  protected void dbopen(String path, int flags) {
    db = android.database.sqlite.SQLiteDatabase.openDatabase(path, null, flags);
    for (String function : new String[]{"base64decodeCipher", "latConvert", "lngConvert"}) {
      db.setCustomScalarFunction(function, value -> value);
    }
    ReflectionHelpers.setField(real, "mNativeHandle", HANDLES.incrementAndGet());
  }

  @Implementation
  protected void dbclose() {
    if (db != null) {
      db.close();
    }
    ReflectionHelpers.setField(real, "mNativeHandle", 0L);
  }

  @Implementation
  protected void key(byte[] key) {
  }

  @Implementation
  protected void key_mutf8(char[] key) {
  }

  @Implementation
  protected void rekey(byte[] key) {
  }

  @Implementation
  protected void native_execSQL(String sql) {
    execute(sql, new Object[0]);
  }

  /** Runs each of the statements (separated by ';'), as sqlite3_exec does. */
  @Implementation
  protected void native_rawExecSQL(String sql) {
    char quote = 0;
    int start = 0;
    for (int i = 0; i <= sql.length(); i++) {
      char c = i < sql.length() ? sql.charAt(i) : ';';
      if (quote != 0) {
        if (c == quote) {
          quote = 0;
        }
      } else if (c == '\'' || c == '"') {
        quote = c;
      } else if (c == ';') {
        String statement = sql.substring(start, Math.min(i, sql.length())).trim();
        if (!statement.isEmpty()) {
          execute(statement, new Object[0]);
        }
        start = i + 1;
      }
    }
  }

  @Implementation
  protected void native_setLocale(String locale, int flags) {
  }

  @Implementation
  protected long lastInsertRow() {
    return lastInsertRow;
  }

  @Implementation
  protected int lastChangeCount() {
    return lastChangeCount;
  }

  @Implementation
  protected int native_getDbLookaside() {
    return 0;
  }

  @Implementation
  protected int native_status(int operation, boolean reset) {
    return 0;
  }

  @Implementation
  protected void enableSqlTracing(String path) {
  }

  @Implementation
  protected void enableSqlProfiling(String path) {
  }

  @Implementation
  protected static int releaseMemory() {
    return 0;
  }

  @Implementation
  protected static void setICURoot(String path) {
  }

  /**
   * Runs one statement with its arguments; a query (or pragma) is stepped through and its rows
   * dropped. Records the changed-row count and last row id as SQLite reports them.
   */
  void execute(String sql, Object[] args) {
    int type = DatabaseUtils.getSqlStatementType(sql);
    if (type == DatabaseUtils.STATEMENT_SELECT || type == DatabaseUtils.STATEMENT_PRAGMA) {
      query(sql, args).close();
      lastChangeCount = 0;
      return;
    }
    try (SQLiteStatement statement = db.compileStatement(sql)) {
      bind(statement, args);
      lastChangeCount = statement.executeUpdateDelete();
    }
    if (type == DatabaseUtils.STATEMENT_UPDATE) {
      lastInsertRow = DatabaseUtils.longForQuery(db, "SELECT last_insert_rowid()", null);
    }
  }

  /** A cursor over the query, its arguments bound with their types; every row is read. */
  Cursor query(String sql, Object[] args) {
    Cursor cursor = db.rawQueryWithFactory((database, driver, table, query) -> {
      bind(query, args);
      return new SQLiteCursor(driver, table, query);
    }, sql, null, null);
    cursor.getCount();
    return cursor;
  }

  static void bind(SQLiteProgram program, Object[] args) {
    for (int i = 0; i < args.length; i++) {
      Object arg = args[i];
      if (arg == null) {
        program.bindNull(i + 1);
      } else if (arg instanceof Long) {
        program.bindLong(i + 1, (Long) arg);
      } else if (arg instanceof Double) {
        program.bindDouble(i + 1, (Double) arg);
      } else if (arg instanceof byte[]) {
        program.bindBlob(i + 1, (byte[]) arg);
      } else {
        program.bindString(i + 1, arg.toString());
      }
    }
  }
}
