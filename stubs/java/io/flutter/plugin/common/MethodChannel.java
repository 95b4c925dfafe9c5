// Stand-in for the Flutter embedding (Flutter 2.x, embedding v2): no Dart runs, nothing is drawn.
package io.flutter.plugin.common;

import android.util.Log;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A named channel of method calls over a messenger. Arguments and results pass as the standard
 * message codec would deliver them: copies made of null, booleans, numbers (int, long, double,
 * BigInteger), strings, byte/int/long/double arrays, lists and maps; any other value is refused.
 * A reply is a one-element array for success, a three-element array (code, message, details) for
 * an error, and null for a method that is not implemented.
 */
public class MethodChannel {
  private static final String TAG = "MethodChannel#";
  private final BinaryMessenger messenger;
  private final String name;

  public MethodChannel(BinaryMessenger messenger, String name) {
    this.messenger = messenger;
    this.name = name;
  }

  public void invokeMethod(String method, Object arguments) {
    invokeMethod(method, arguments, null);
  }

  public void invokeMethod(String method, Object arguments, final Result callback) {
    messenger.send(name, new MethodCall(method, codec(arguments)), callback == null ? null : reply -> {
      if (reply == null) {
        callback.notImplemented();
        return;
      }
      Object[] envelope = (Object[]) reply;
      if (envelope.length == 1) {
        callback.success(envelope[0]);
      } else {
        callback.error((String) envelope[0], (String) envelope[1], envelope[2]);
      }
    });
  }

  public void setMethodCallHandler(final MethodCallHandler handler) {
    messenger.setMessageHandler(name, handler == null ? null : (message, reply) -> {
      try {
        handler.onMethodCall((MethodCall) message, new Result() {
          @Override
          public void success(Object result) {
            reply.reply(new Object[] {codec(result)});
          }

          @Override
          public void error(String errorCode, String errorMessage, Object errorDetails) {
            reply.reply(new Object[] {errorCode, errorMessage, codec(errorDetails)});
          }

          @Override
          public void notImplemented() {
            reply.reply(null);
          }
        });
      } catch (RuntimeException e) {
        Log.e(TAG + name, "Failed to handle method call", e);
        reply.reply(new Object[] {"error", e.getMessage(), null});
      }
    });
  }

  /** The value as it comes out of the standard codec on the other side. */
  private static Object codec(Object value) {
    if (value == null || value instanceof Boolean || value instanceof String
        || value instanceof Integer || value instanceof Long || value instanceof Double
        || value instanceof BigInteger) {
      return value;
    }
    if (value instanceof Short || value instanceof Byte) {
      return ((Number) value).intValue();
    }
    if (value instanceof Float) {
      return ((Float) value).doubleValue();
    }
    if (value instanceof CharSequence) {
      return value.toString();
    }
    if (value instanceof byte[]) {
      return ((byte[]) value).clone();
    }
    if (value instanceof int[]) {
      return ((int[]) value).clone();
    }
    if (value instanceof long[]) {
      return ((long[]) value).clone();
    }
    if (value instanceof double[]) {
      return ((double[]) value).clone();
    }
    if (value instanceof List) {
      List<Object> list = new ArrayList<>();
      for (Object item : (List<?>) value) {
        list.add(codec(item));
      }
      return list;
    }
    if (value instanceof Map) {
      Map<Object, Object> map = new HashMap<>();
      for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
        map.put(codec(entry.getKey()), codec(entry.getValue()));
      }
      return map;
    }
    throw new IllegalArgumentException("Unsupported value: " + value);
  }

  public interface Result {
    void success(Object result);

    void error(String errorCode, String errorMessage, Object errorDetails);

    void notImplemented();
  }

  public interface MethodCallHandler {
    void onMethodCall(MethodCall call, Result result);
  }
}
