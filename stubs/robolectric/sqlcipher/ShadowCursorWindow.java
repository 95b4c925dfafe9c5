// Stand-in for SQLCipher's native cursor window (net.sqlcipher.CursorWindow): the rows are kept in an Android CursorWindow.
package sqlcipher;

import android.database.CharArrayBuffer;
import android.database.Cursor;
import android.database.CursorWindow;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNativeCursorWindow;

/**
 * SQLCipher's window is also an Android CursorWindow, whose own (native SQLite) shadow this one extends.
 */
@Implements(net.sqlcipher.CursorWindow.class)
public class ShadowCursorWindow extends ShadowNativeCursorWindow {

  private CursorWindow window;

  @Implementation
  protected void native_init(boolean localOnly, long initialSize, long growthPaddingSize, long maxSize) {
    window = new CursorWindow("sqlcipher");
  }

  @Implementation
  protected int getNumRows_native() {
    return window.getNumRows();
  }

  @Implementation
  protected boolean setNumColumns_native(int columns) {
    return window.setNumColumns(columns);
  }

  @Implementation
  protected boolean allocRow_native() {
    return window.allocRow();
  }

  @Implementation
  protected void freeLastRow_native() {
    window.freeLastRow();
  }

  @Implementation
  protected boolean putBlob_native(byte[] value, int row, int column) {
    return window.putBlob(value, row, column);
  }

  @Implementation
  protected boolean putString_native(String value, int row, int column) {
    return window.putString(value, row, column);
  }

  @Implementation
  protected boolean putLong_native(long value, int row, int column) {
    return window.putLong(value, row, column);
  }

  @Implementation
  protected boolean putDouble_native(double value, int row, int column) {
    return window.putDouble(value, row, column);
  }

  @Implementation
  protected boolean putNull_native(int row, int column) {
    return window.putNull(row, column);
  }

  @Implementation
  protected boolean isNull_native(int row, int column) {
    return window.getType(row, column) == Cursor.FIELD_TYPE_NULL;
  }

  @Implementation
  protected boolean isBlob_native(int row, int column) {
    int type = window.getType(row, column);
    return type == Cursor.FIELD_TYPE_BLOB || type == Cursor.FIELD_TYPE_NULL;
  }

  @Implementation
  protected boolean isString_native(int row, int column) {
    int type = window.getType(row, column);
    return type == Cursor.FIELD_TYPE_STRING || type == Cursor.FIELD_TYPE_NULL;
  }

  @Implementation
  protected boolean isInteger_native(int row, int column) {
    return window.getType(row, column) == Cursor.FIELD_TYPE_INTEGER;
  }

  @Implementation
  protected boolean isFloat_native(int row, int column) {
    return window.getType(row, column) == Cursor.FIELD_TYPE_FLOAT;
  }

  @Implementation
  protected int getType_native(int row, int column) {
    return window.getType(row, column);
  }

  @Implementation
  protected byte[] getBlob_native(int row, int column) {
    return window.getBlob(row, column);
  }

  @Implementation
  protected String getString_native(int row, int column) {
    return window.getString(row, column);
  }

  @Implementation
  protected char[] copyStringToBuffer_native(int row, int column, int bufferSize, CharArrayBuffer buffer) {
    String value = window.getString(row, column);
    return value == null ? new char[0] : value.toCharArray();
  }

  @Implementation
  protected long getLong_native(int row, int column) {
    return window.getLong(row, column);
  }

  @Implementation
  protected double getDouble_native(int row, int column) {
    return window.getDouble(row, column);
  }

  @Implementation
  protected void native_clear() {
    window.clear();
  }

  @Implementation
  protected void close_native() {
    window.close();
  }
}
