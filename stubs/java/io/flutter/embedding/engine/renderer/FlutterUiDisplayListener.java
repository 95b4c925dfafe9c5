// Stand-in for the Flutter embedding (Flutter 2.x, embedding v2): no Dart runs, nothing is drawn.
package io.flutter.embedding.engine.renderer;

/** Told when a Flutter view starts and stops showing Flutter UI. */
public interface FlutterUiDisplayListener {
  void onFlutterUiDisplayed();

  void onFlutterUiNoLongerDisplayed();
}
