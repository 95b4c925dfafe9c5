// Stand-in for the Flutter embedding (Flutter 2.x, embedding v2): no Dart runs, nothing is drawn.
package io.flutter.embedding.android;

/** Whether a FlutterView renders into a SurfaceView or a TextureView. */
public enum RenderMode {
  surface,
  texture
}
