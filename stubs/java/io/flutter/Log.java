// Stand-in for the Flutter embedding (Flutter 2.x, embedding v2): no Dart runs, nothing is drawn.
package io.flutter;

/** Flutter's log facade, handing on to android.util.Log. */
public final class Log {
  private Log() {}

  public static void d(String tag, String message) {
    android.util.Log.d(tag, message);
  }

  public static void e(String tag, String message) {
    android.util.Log.e(tag, message);
  }
}
