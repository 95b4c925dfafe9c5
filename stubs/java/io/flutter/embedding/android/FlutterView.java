// Stand-in for the Flutter embedding (Flutter 2.x, embedding v2): no Dart runs, nothing is drawn.
package io.flutter.embedding.android;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener;
import io.flutter.plugin.editing.TextInputPlugin;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Shows the UI of the engine it is attached to on a surface or texture view. No Dart draws: the
 * first frame counts as rendered once the view, attached to an engine, is in a window and the main
 * looper runs, and the first-frame listeners are told then (once per attachment).
 */
public class FlutterView extends FrameLayout {
  private final View renderSurface;
  private final Set<FlutterUiDisplayListener> flutterUiDisplayListeners = new HashSet<>();
  private FlutterEngine flutterEngine;
  private TextInputPlugin textInputPlugin;
  private boolean isFlutterUiDisplayed;

  public FlutterView(Context context, RenderMode renderMode, TransparencyMode transparencyMode) {
    super(context);
    if (renderMode == RenderMode.surface) {
      renderSurface = new FlutterSurfaceView(context, transparencyMode == TransparencyMode.transparent);
    } else {
      renderSurface = new FlutterTextureView(context);
    }
    addView(renderSurface);
    setFocusable(true);
    setFocusableInTouchMode(true);
  }

  public void attachToFlutterEngine(final FlutterEngine flutterEngine) {
    if (isAttachedToFlutterEngine()) {
      if (flutterEngine == this.flutterEngine) {
        return;
      }
      detachFromFlutterEngine();
    }
    this.flutterEngine = flutterEngine;
    textInputPlugin = new TextInputPlugin(this, flutterEngine.getTextInputChannel());
    post(() -> {
      if (this.flutterEngine == flutterEngine && !isFlutterUiDisplayed) {
        isFlutterUiDisplayed = true;
        for (FlutterUiDisplayListener listener : new ArrayList<>(flutterUiDisplayListeners)) {
          listener.onFlutterUiDisplayed();
        }
      }
    });
  }

  public void detachFromFlutterEngine() {
    if (!isAttachedToFlutterEngine()) {
      return;
    }
    textInputPlugin.destroy();
    isFlutterUiDisplayed = false;
    flutterEngine = null;
  }

  public boolean isAttachedToFlutterEngine() {
    return flutterEngine != null;
  }

  public void addOnFirstFrameRenderedListener(FlutterUiDisplayListener listener) {
    flutterUiDisplayListeners.add(listener);
  }

  public void removeOnFirstFrameRenderedListener(FlutterUiDisplayListener listener) {
    flutterUiDisplayListeners.remove(listener);
  }

  /** While attached, every touch goes to the engine's pointer stream and is taken. */
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (!isAttachedToFlutterEngine()) {
      return super.onTouchEvent(event);
    }
    return true;
  }
}
