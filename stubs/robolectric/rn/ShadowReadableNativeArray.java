// Stand-in for the native side of React Native's ReadableNativeArray (a C++ array): its items kept in memory.
package rn;

import com.facebook.react.bridge.ReadableNativeArray;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Items as in ShadowReadableNativeMap: numbers as Double, nested maps and arrays as native objects. */
@Implements(ReadableNativeArray.class)
public class ShadowReadableNativeArray {
  final List<Object> items = new ArrayList<>();

  @Implementation
  protected Object[] importArray() {
    return items.toArray();
  }

  @Implementation
  protected Object[] importTypeArray() {
    return items.stream().map(ShadowReadableNativeMap::typeOf).toArray();
  }
}
