// Stand-in for SQLCipher's native statement compiler (net.sqlcipher.database.SQLiteCompiledSql): Android's SQLite compiles each statement when it runs.
package sqlcipher;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "net.sqlcipher.database.SQLiteCompiledSql")
public class ShadowSQLiteCompiledSql {

  @Implementation
  protected void native_compile(String sql) {
  }

  @Implementation
  protected void native_finalize() {
  }
}
