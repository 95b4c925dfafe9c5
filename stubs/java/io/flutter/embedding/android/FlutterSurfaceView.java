// Stand-in for the Flutter embedding (Flutter 2.x, embedding v2): no Dart runs, nothing is drawn.
package io.flutter.embedding.android;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/** The SurfaceView a FlutterView renders into in RenderMode.surface. */
public class FlutterSurfaceView extends SurfaceView {
  /** Where the engine would start and stop rendering into the surface; nothing is drawn. */
  private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
  };

  public FlutterSurfaceView(Context context, boolean renderTransparently) {
    super(context);
    if (renderTransparently) {
      getHolder().setFormat(PixelFormat.TRANSPARENT);
      setZOrderOnTop(true);
    }
    getHolder().addCallback(surfaceCallback);
  }
}
