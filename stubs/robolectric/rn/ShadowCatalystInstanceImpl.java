// Stand-in for the native half of React Native's CatalystInstanceImpl (the bridge to the JavaScript VM): no bundle runs; the calls into JavaScript are kept in memory.
package rn;

import android.content.res.AssetManager;

import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.NativeArray;
import com.facebook.react.bridge.ReadableArray;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;

/**
 * The Java half (its native-module registry, queues, the JS-module proxies) runs as it is. The
 * bundle it loads is only noted. What the app sends to JavaScript, a call of a JS module's function
 * (a device event, an app or a headless task to run) or the answer to a JS callback, is kept in
 * order, for the test that plays the JavaScript side.
 */
@Implements(CatalystInstanceImpl.class)
public class ShadowCatalystInstanceImpl {
  private static final List<ShadowCatalystInstanceImpl> loaded = new CopyOnWriteArrayList<>();

  @RealObject private CatalystInstanceImpl realInstance;
  private final List<JsCall> calls = new CopyOnWriteArrayList<>();
  private String bundle;

  /** A function of a JS module called with its arguments; a callback has module "callback" and its id as method. */
  public static final class JsCall {
    public final CatalystInstance bridge;
    public final String module;
    public final String method;
    public final ReadableArray args;

    JsCall(CatalystInstance bridge, String module, String method, ReadableArray args) {
      this.bridge = bridge;
      this.module = module;
      this.method = method;
      this.args = args;
    }

    @Override
    public String toString() {
      return module + "." + method + args.toArrayList();
    }
  }

  @Implementation
  protected void jniLoadScriptFromAssets(AssetManager assets, String assetURL, boolean loadSynchronously) {
    bundle = assetURL;
    loaded.add(this);
  }

  @Implementation
  protected void jniLoadScriptFromFile(String fileName, String sourceURL, boolean loadSynchronously) {
    bundle = sourceURL;
    loaded.add(this);
  }

  @Implementation
  protected void jniCallJSFunction(String module, String method, NativeArray arguments) {
    calls.add(new JsCall(realInstance, module, method, (ReadableArray) arguments));
  }

  @Implementation
  protected void jniCallJSCallback(int callbackId, NativeArray arguments) {
    calls.add(new JsCall(realInstance, "callback", String.valueOf(callbackId), (ReadableArray) arguments));
  }

  /** The calls of the JS module's function (all of the module's when function is null), oldest first. */
  public static List<JsCall> calls(CatalystInstance instance, String module, String function) {
    List<JsCall> found = new ArrayList<>();
    for (JsCall call : ((ShadowCatalystInstanceImpl) Shadow.extract(instance)).calls) {
      if (call.module.equals(module) && (function == null || call.method.equals(function))) {
        found.add(call);
      }
    }
    return found;
  }

  /** The bridge that last loaded the bundle (its URL, "assets://" + asset name for an asset), or null. */
  public static CatalystInstance loaded(String bundleUrl) {
    for (int i = loaded.size() - 1; i >= 0; i--) {
      if (bundleUrl.equals(loaded.get(i).bundle)) {
        return loaded.get(i).realInstance;
      }
    }
    return null;
  }
}
