// Stand-in for the Flutter embedding (Flutter 2.x, embedding v2): no Dart runs, nothing is drawn.
package io.flutter.embedding.engine.loader;

import android.content.Context;

/** Finds the Flutter app bundle; there is no native library or snapshot to load. */
public class FlutterLoader {
  /** The default asset folder of a Flutter app bundle. */
  private static final String FLUTTER_ASSETS_DIR = "flutter_assets";

  public void startInitialization(Context applicationContext) {
  }

  public void ensureInitializationComplete(Context applicationContext, String[] args) {
  }

  public String findAppBundlePath() {
    return FLUTTER_ASSETS_DIR;
  }
}
