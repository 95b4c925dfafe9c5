// Stand-in for the Flutter embedding (Flutter 2.x, embedding v2): no Dart runs, nothing is drawn.
package io.flutter.view;

import io.flutter.FlutterInjector;

/** The older static face of the loader. */
public final class FlutterMain {
  private FlutterMain() {}

  public static String findAppBundlePath() {
    return FlutterInjector.instance().flutterLoader().findAppBundlePath();
  }
}
