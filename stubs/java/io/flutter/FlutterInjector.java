// Stand-in for the Flutter embedding (Flutter 2.x, embedding v2): no Dart runs, nothing is drawn.
package io.flutter;

import io.flutter.embedding.engine.loader.FlutterLoader;

/** Holds the process-wide Flutter services: here the loader only. */
public final class FlutterInjector {
  private static FlutterInjector instance;
  private final FlutterLoader flutterLoader = new FlutterLoader();

  private FlutterInjector() {}

  public static synchronized FlutterInjector instance() {
    if (instance == null) {
      instance = new FlutterInjector();
    }
    return instance;
  }

  public FlutterLoader flutterLoader() {
    return flutterLoader;
  }
}
