// Stand-in for SQLCipher's native statements (net.sqlcipher.database.SQLiteProgram): keeps the bound arguments for Android's SQLite.
package sqlcipher;

import java.util.Arrays;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteProgram;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

@Implements(SQLiteProgram.class)
public class ShadowSQLiteProgram {

  @RealObject
  private SQLiteProgram real;

  private Object[] args = new Object[0];

  @Implementation
  protected void native_compile(String sql) {
  }

  @Implementation
  protected void native_finalize() {
  }

  @Implementation
  protected void native_bind_null(int index) {
    set(index, null);
  }

  @Implementation
  protected void native_bind_long(int index, long value) {
    set(index, value);
  }

  @Implementation
  protected void native_bind_double(int index, double value) {
    set(index, value);
  }

  @Implementation
  protected void native_bind_string(int index, String value) {
    set(index, value);
  }

  @Implementation
  protected void native_bind_blob(int index, byte[] value) {
    set(index, value);
  }

  @Implementation
  protected void native_clear_bindings() {
    args = new Object[0];
  }

  private void set(int index, Object value) {
    if (args.length < index) {
      args = Arrays.copyOf(args, index);
    }
    args[index - 1] = value;
  }

  Object[] args() {
    return args;
  }

  String sql() {
    return ReflectionHelpers.getField(real, "mSql");
  }

  ShadowSQLiteDatabase database() {
    SQLiteDatabase database = ReflectionHelpers.getField(real, "mDatabase");
    return Shadow.extract(database);
  }
}
