// Stand-in for the native side of React Native's ReadableNativeMap (a C++ map): its entries kept in memory.
package rn;

import com.facebook.react.bridge.ReadableNativeArray;
import com.facebook.react.bridge.ReadableNativeMap;
import com.facebook.react.bridge.ReadableType;

import java.util.LinkedHashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

/**
 * Numbers are kept as Double, as JavaScript has them; nested maps and arrays as the native objects
 * that were put. The Java side reads them once and keeps its copy, as it does with the real map.
 */
@Implements(ReadableNativeMap.class)
public class ShadowReadableNativeMap {
  final Map<String, Object> entries = new LinkedHashMap<>();

  @Implementation
  protected String[] importKeys() {
    return entries.keySet().toArray(new String[0]);
  }

  @Implementation
  protected Object[] importValues() {
    return entries.values().toArray();
  }

  @Implementation
  protected Object[] importTypes() {
    return entries.values().stream().map(ShadowReadableNativeMap::typeOf).toArray();
  }

  static ReadableType typeOf(Object value) {
    if (value == null) {
      return ReadableType.Null;
    } else if (value instanceof Boolean) {
      return ReadableType.Boolean;
    } else if (value instanceof Double) {
      return ReadableType.Number;
    } else if (value instanceof String) {
      return ReadableType.String;
    } else if (value instanceof ReadableNativeMap) {
      return ReadableType.Map;
    } else if (value instanceof ReadableNativeArray) {
      return ReadableType.Array;
    }
    throw new IllegalArgumentException("not a JavaScript value: " + value.getClass());
  }

  static Map<String, Object> entriesOf(ReadableNativeMap map) {
    return ((ShadowReadableNativeMap) Shadow.extract(map)).entries;
  }
}
