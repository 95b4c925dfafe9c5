// Stand-in for React Native's JavaScript side (no bundle runs here): a test plays it; this starts a host's React context and reads what the app sent to JavaScript.
package rn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.queue.MessageQueueThread;
import com.facebook.react.common.LifecycleState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

public final class Js {
  private static final long WAIT_MS = 10_000;

  private Js() {
  }

  /** The manager's React context, created as its first screen or headless task creates it, once the app has set it up. */
  public static ReactContext context(ReactInstanceManager manager) {
    holdFrames();
    if (manager.getCurrentReactContext() == null && !manager.hasStartedCreatingInitialContext()) {
      manager.createReactContextInBackground();
    }
    long end = System.currentTimeMillis() + WAIT_MS;
    while (manager.getCurrentReactContext() == null) {
      pause(end, "no React context");
    }
    ReactContext context = manager.getCurrentReactContext();
    settle(context.getCatalystInstance());
    return context;
  }

  /** A host of these packages, built as the app's hosts build theirs (bundle from the assets, resumed over an activity). */
  public static ReactContext host(ReactPackage... packages) {
    return context(ReactInstanceManager.builder()
        .setApplication(RuntimeEnvironment.getApplication())
        .setCurrentActivity(Robolectric.buildActivity(Activity.class).setup().get())
        .setBundleAssetName("index.android.bundle")
        .addPackages(Arrays.asList(packages))
        .setInitialLifecycleState(LifecycleState.RESUMED)
        .build());
  }

  /** The first call of the JS module's function on the bridge that loaded the asset bundle, waiting for the app to make it. */
  public static ShadowCatalystInstanceImpl.JsCall await(String assetBundle, String module, String function) {
    holdFrames();
    long end = System.currentTimeMillis() + WAIT_MS;
    while (true) {
      CatalystInstance bridge = ShadowCatalystInstanceImpl.loaded("assets://" + assetBundle);
      if (bridge != null) {
        settle(bridge);
        List<ShadowCatalystInstanceImpl.JsCall> calls = ShadowCatalystInstanceImpl.calls(bridge, module, function);
        if (!calls.isEmpty()) {
          return calls.get(0);
        }
      }
      pause(end, "no call of " + module + "." + function + " from " + assetBundle);
    }
  }

  /** Lets the bridge's queues (native modules, then JS) and the main looper run what they hold. */
  public static void settle(CatalystInstance bridge) {
    holdFrames();
    for (int round = 0; round < 3; round++) {
      drain(bridge.getReactQueueConfiguration().getNativeModulesQueueThread());
      drain(bridge.getReactQueueConfiguration().getJSQueueThread());
      shadowOf(Looper.getMainLooper()).idle();
    }
  }

  /** The calls the app made of the JS module's function (all its functions when null), oldest first. */
  public static List<ShadowCatalystInstanceImpl.JsCall> calls(ReactContext context, String module, String function) {
    return ShadowCatalystInstanceImpl.calls(context.getCatalystInstance(), module, function);
  }

  /** The data of the device events of that name (DeviceEventEmitter), oldest first. */
  public static List<Object> events(ReactContext context, String name) {
    List<Object> data = new ArrayList<>();
    for (ShadowCatalystInstanceImpl.JsCall call : calls(context, "RCTDeviceEventEmitter", "emit")) {
      if (call.args.getString(0).equals(name)) {
        data.add(call.args.toArrayList().get(1));
      }
    }
    return data;
  }

  /**
   * A resumed React host draws a frame on every vsync, forever (its UI manager and event
   * dispatcher ask for the next one each time): frames come only when the test moves the clock.
   */
  private static void holdFrames() {
    ShadowChoreographer.setPaused(true);
  }

  private static void drain(MessageQueueThread queue) {
    CountDownLatch done = new CountDownLatch(1);
    queue.runOnQueue(done::countDown);
    try {
      if (!done.await(WAIT_MS, TimeUnit.MILLISECONDS)) {
        throw new AssertionError("a React queue is stuck");
      }
    } catch (InterruptedException e) {
      throw new AssertionError(e);
    }
  }

  private static void pause(long end, String failure) {
    if (System.currentTimeMillis() > end) {
      throw new AssertionError(failure);
    }
    shadowOf(Looper.getMainLooper()).idle();
    try {
      Thread.sleep(10);
    } catch (InterruptedException e) {
      throw new AssertionError(e);
    }
  }
}
