// Stand-in for the Flutter embedding (Flutter 2.x, embedding v2): no Dart runs, nothing is drawn.
package io.flutter.embedding.android;

/** Whether a FlutterView's surface is opaque or shows what lies below it. */
public enum TransparencyMode {
  opaque,
  transparent
}
