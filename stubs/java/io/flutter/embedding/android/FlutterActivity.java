// Stand-in for the Flutter embedding (Flutter 2.x, embedding v2): no Dart runs, nothing is drawn.
package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import io.flutter.FlutterInjector;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener;

/**
 * An Activity that shows one FlutterView. Its engine is the cached one named by
 * getCachedEngineId(), else the one provideFlutterEngine(Context) gives, else a new one that it
 * runs (initial route from getInitialRoute(), entry point "main") and destroys with itself.
 */
public class FlutterActivity extends Activity implements LifecycleOwner {
  private static final String EXTRA_CACHED_ENGINE_ID = "cached_engine_id";
  private static final String EXTRA_INITIAL_ROUTE = "route";
  private static final String EXTRA_BACKGROUND_MODE = "background_mode";
  private static final String DEFAULT_INITIAL_ROUTE = "/";
  private static final String DEFAULT_DART_ENTRYPOINT = "main";
  private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
  private FlutterEngine flutterEngine;
  private boolean isFlutterEngineFromHost;
  private FlutterView flutterView;

  /** This Activity as the holder of its engine; another holder taking the engine detaches it. */
  private final ExclusiveAppComponent<Activity> appComponent = new ExclusiveAppComponent<Activity>() {
    @Override
    public void detachFromFlutterEngine() {
      release();
    }

    @Override
    public Activity getAppComponent() {
      return FlutterActivity.this;
    }
  };

  private final FlutterUiDisplayListener flutterUiDisplayListener = new FlutterUiDisplayListener() {
    @Override
    public void onFlutterUiDisplayed() {
      FlutterActivity.this.onFlutterUiDisplayed();
    }

    @Override
    public void onFlutterUiNoLongerDisplayed() {
    }
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setupFlutterEngine();
    flutterEngine.getActivityControlSurface().attachToActivity(appComponent, getLifecycle());
    lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    boolean transparent = "transparent".equals(getIntent().getStringExtra(EXTRA_BACKGROUND_MODE));
    flutterView = new FlutterView(this, transparent ? RenderMode.texture : RenderMode.surface,
        transparent ? TransparencyMode.transparent : TransparencyMode.opaque);
    flutterView.addOnFirstFrameRenderedListener(flutterUiDisplayListener);
    flutterView.attachToFlutterEngine(flutterEngine);
    setContentView(flutterView);
  }

  private void setupFlutterEngine() {
    String cachedEngineId = getCachedEngineId();
    if (cachedEngineId != null) {
      flutterEngine = FlutterEngineCache.getInstance().get(cachedEngineId);
      isFlutterEngineFromHost = true;
      if (flutterEngine == null) {
        throw new IllegalStateException("The requested cached FlutterEngine did not exist in the FlutterEngineCache: '" + cachedEngineId + "'");
      }
      return;
    }
    flutterEngine = provideFlutterEngine(this);
    isFlutterEngineFromHost = flutterEngine != null;
    if (flutterEngine == null) {
      flutterEngine = new FlutterEngine(this);
    }
  }

  /** A cached engine runs already; any other is run here unless it runs. */
  private void doInitialFlutterViewRun() {
    if (getCachedEngineId() != null || flutterEngine.getDartExecutor().isExecutingDart()) {
      return;
    }
    String initialRoute = getInitialRoute();
    flutterEngine.getNavigationChannel().setInitialRoute(initialRoute != null ? initialRoute : DEFAULT_INITIAL_ROUTE);
    flutterEngine.getDartExecutor().executeDartEntrypoint(new DartExecutor.DartEntrypoint(
        FlutterInjector.instance().flutterLoader().findAppBundlePath(), DEFAULT_DART_ENTRYPOINT));
  }

  @Override
  protected void onStart() {
    super.onStart();
    lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
    if (flutterEngine != null) {
      doInitialFlutterViewRun();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    if (flutterEngine != null) {
      flutterEngine.getLifecycleChannel().appIsResumed();
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
    if (flutterEngine != null) {
      flutterEngine.getLifecycleChannel().appIsInactive();
    }
  }

  @Override
  protected void onStop() {
    super.onStop();
    lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    if (flutterEngine != null) {
      flutterEngine.getLifecycleChannel().appIsPaused();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    FlutterEngine engine = flutterEngine;
    release();
    if (engine != null) {
      engine.getActivityControlSurface().detachFromActivity();
      if (!isFlutterEngineFromHost) {
        engine.destroy();
      }
    }
    lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
  }

  private void release() {
    if (flutterEngine == null) {
      return;
    }
    flutterView.removeOnFirstFrameRenderedListener(flutterUiDisplayListener);
    flutterView.detachFromFlutterEngine();
    flutterEngine = null;
  }

  /** The navigator in Dart decides what back does. */
  @Override
  public void onBackPressed() {
    if (flutterEngine != null) {
      flutterEngine.getNavigationChannel().popRoute();
    }
  }

  @Override
  public Lifecycle getLifecycle() {
    return lifecycle;
  }

  public String getCachedEngineId() {
    return getIntent().getStringExtra(EXTRA_CACHED_ENGINE_ID);
  }

  public FlutterEngine provideFlutterEngine(Context context) {
    return null;
  }

  public String getInitialRoute() {
    return getIntent().hasExtra(EXTRA_INITIAL_ROUTE) ? getIntent().getStringExtra(EXTRA_INITIAL_ROUTE) : null;
  }

  /** Called once the FlutterView shows its first frame. */
  public void onFlutterUiDisplayed() {
  }
}
