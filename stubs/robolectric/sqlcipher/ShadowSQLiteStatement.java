// Stand-in for SQLCipher's native statement execution (net.sqlcipher.database.SQLiteStatement): runs on Android's SQLite.
package sqlcipher;

import android.database.sqlite.SQLiteStatement;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(net.sqlcipher.database.SQLiteStatement.class)
public class ShadowSQLiteStatement extends ShadowSQLiteProgram {

  @Implementation
  protected void native_execute() {
    database().execute(sql(), args());
  }

  @Implementation
  protected long native_1x1_long() {
    try (SQLiteStatement statement = compile()) {
      return statement.simpleQueryForLong();
    }
  }

  @Implementation
  protected String native_1x1_string() {
    try (SQLiteStatement statement = compile()) {
      return statement.simpleQueryForString();
    }
  }

  private SQLiteStatement compile() {
    SQLiteStatement statement = database().android().compileStatement(sql());
    ShadowSQLiteDatabase.bind(statement, args());
    return statement;
  }
}
