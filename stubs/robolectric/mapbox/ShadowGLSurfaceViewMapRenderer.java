// Stand-in for the Mapbox native renderer: the GL surface of a MapView, without GL.
package mapbox;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.mapbox.mapboxsdk.maps.renderer.glsurfaceview.GLSurfaceViewMapRenderer;
import com.mapbox.mapboxsdk.maps.renderer.glsurfaceview.MapboxGLSurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/**
 * No GL thread is started. The surface counts as created when the view is attached to a window
 * (which is when the MapView makes its MapboxMap) and as destroyed when it is detached; the map's
 * size comes from the MapView's own size, so no GL surface size is reported. Frames are
 * rendered by ShadowNativeMapView; events queued for the render thread run on the main thread.
 */
@Implements(GLSurfaceViewMapRenderer.class)
public class ShadowGLSurfaceViewMapRenderer {

  @RealObject
  private GLSurfaceViewMapRenderer renderer;

  @Implementation
  protected void __constructor__(Context context, MapboxGLSurfaceView view, String localIdeographFontFamily) {
    ReflectionHelpers.setField(renderer, "glSurfaceView", view);
    view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
      @Override
      public void onViewAttachedToWindow(View v) {
        renderer.onSurfaceCreated(null, null);
      }

      @Override
      public void onViewDetachedFromWindow(View v) {
        ReflectionHelpers.callInstanceMethod(renderer, "onSurfaceDestroyed");
      }
    });
  }

  @Implementation
  protected void requestRender() {
  }

  @Implementation
  protected void queueEvent(Runnable runnable) {
    new Handler(Looper.getMainLooper()).post(runnable);
  }
}
