// Stand-in for the Flutter embedding (Flutter 2.x, embedding v2): no Dart runs, nothing is drawn.
package io.flutter.embedding.android;

import android.content.Context;
import android.view.TextureView;

/** The TextureView a FlutterView renders into in RenderMode.texture. */
public class FlutterTextureView extends TextureView {
  public FlutterTextureView(Context context) {
    super(context);
  }
}
