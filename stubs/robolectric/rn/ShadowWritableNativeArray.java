// Stand-in for the native side of React Native's WritableNativeArray: what is pushed is kept in memory.
package rn;

import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(WritableNativeArray.class)
public class ShadowWritableNativeArray extends ShadowReadableNativeArray {

  @Implementation
  protected void pushNull() {
    items.add(null);
  }

  @Implementation
  protected void pushBoolean(boolean value) {
    items.add(value);
  }

  @Implementation
  protected void pushDouble(double value) {
    items.add(value);
  }

  @Implementation
  protected void pushInt(int value) {
    items.add((double) value);
  }

  @Implementation
  protected void pushString(String value) {
    items.add(value);
  }

  @Implementation
  protected void pushNativeArray(WritableNativeArray value) {
    items.add(value);
  }

  @Implementation
  protected void pushNativeMap(WritableNativeMap value) {
    items.add(value);
  }
}
