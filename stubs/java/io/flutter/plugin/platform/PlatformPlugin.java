// Stand-in for the Flutter embedding (Flutter 2.x, embedding v2): no Dart runs, nothing is drawn.
package io.flutter.plugin.platform;

import android.app.Activity;
import android.view.View;

import io.flutter.embedding.engine.systemchannels.PlatformChannel;

/** Applies to an Activity what Dart asks of the platform; Dart asks nothing here. */
public class PlatformPlugin {
  /** The system UI flags that Flutter keeps by default: laid out under the status bar. */
  private static final int DEFAULT_SYSTEM_UI = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
  private final Activity activity;

  public PlatformPlugin(Activity activity, PlatformChannel platformChannel) {
    this.activity = activity;
  }

  public void updateSystemUiOverlays() {
    activity.getWindow().getDecorView().setSystemUiVisibility(DEFAULT_SYSTEM_UI);
  }

  public void destroy() {
  }
}
