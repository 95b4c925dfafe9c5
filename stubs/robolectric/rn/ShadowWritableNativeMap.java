// Stand-in for the native side of React Native's WritableNativeMap: what is put is kept in memory.
package rn;

import com.facebook.react.bridge.ReadableNativeMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(WritableNativeMap.class)
public class ShadowWritableNativeMap extends ShadowReadableNativeMap {

  @Implementation
  protected void putBoolean(String key, boolean value) {
    entries.put(key, value);
  }

  @Implementation
  protected void putDouble(String key, double value) {
    entries.put(key, value);
  }

  @Implementation
  protected void putInt(String key, int value) {
    entries.put(key, (double) value);
  }

  @Implementation
  protected void putNull(String key) {
    entries.put(key, null);
  }

  @Implementation
  protected void putString(String key, String value) {
    entries.put(key, value);
  }

  @Implementation
  protected void putNativeMap(String key, WritableNativeMap value) {
    entries.put(key, value);
  }

  @Implementation
  protected void putNativeArray(String key, WritableNativeArray value) {
    entries.put(key, value);
  }

  @Implementation
  protected void mergeNativeMap(ReadableNativeMap source) {
    entries.putAll(entriesOf(source));
  }
}
