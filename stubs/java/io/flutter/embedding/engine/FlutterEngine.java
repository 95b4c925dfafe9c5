// Stand-in for the Flutter embedding (Flutter 2.x, embedding v2): no Dart runs, nothing is drawn.
package io.flutter.embedding.engine;

import android.content.Context;
import android.util.Log;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.embedding.engine.plugins.activity.ActivityControlSurface;
import io.flutter.embedding.engine.systemchannels.LifecycleChannel;
import io.flutter.embedding.engine.systemchannels.NavigationChannel;
import io.flutter.embedding.engine.systemchannels.PlatformChannel;
import io.flutter.embedding.engine.systemchannels.TextInputChannel;

/**
 * One Flutter engine: its messenger (the DartExecutor), the system channels on it and its plugins.
 * Like the real engine it registers the app's plugins at once through
 * io.flutter.plugins.GeneratedPluginRegistrant.registerWith(FlutterEngine), when that class exists.
 */
public class FlutterEngine {
  private static final String TAG = "FlutterEngine";
  private final DartExecutor dartExecutor;
  private final LifecycleChannel lifecycleChannel;
  private final NavigationChannel navigationChannel;
  private final PlatformChannel platformChannel;
  private final TextInputChannel textInputChannel;
  private final PluginRegistry pluginRegistry;
  private boolean attachedToJni = true;

  public FlutterEngine(Context context) {
    dartExecutor = new DartExecutor();
    lifecycleChannel = new LifecycleChannel(dartExecutor);
    navigationChannel = new NavigationChannel(dartExecutor);
    platformChannel = new PlatformChannel(dartExecutor);
    textInputChannel = new TextInputChannel(dartExecutor);
    pluginRegistry = new PluginRegistry(context.getApplicationContext(), this);
    registerPlugins();
  }

  private void registerPlugins() {
    try {
      Class.forName("io.flutter.plugins.GeneratedPluginRegistrant")
          .getDeclaredMethod("registerWith", FlutterEngine.class)
          .invoke(null, this);
    } catch (Exception e) {
      Log.w(TAG, "Tried to automatically register plugins with FlutterEngine (" + this
          + ") but could not find or invoke the GeneratedPluginRegistrant.", e);
    }
  }

  /** Detaches the plugins; the engine is not to be used afterwards. */
  public void destroy() {
    pluginRegistry.detachFromActivity();
    pluginRegistry.removeAll();
    attachedToJni = false;
  }

  private boolean isAttachedToJni() {
    return attachedToJni;
  }

  public DartExecutor getDartExecutor() {
    return dartExecutor;
  }

  public LifecycleChannel getLifecycleChannel() {
    return lifecycleChannel;
  }

  public NavigationChannel getNavigationChannel() {
    return navigationChannel;
  }

  public PlatformChannel getPlatformChannel() {
    return platformChannel;
  }

  public TextInputChannel getTextInputChannel() {
    return textInputChannel;
  }

  public PluginRegistry getPlugins() {
    return pluginRegistry;
  }

  public ActivityControlSurface getActivityControlSurface() {
    return pluginRegistry;
  }
}
