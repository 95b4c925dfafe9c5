/*
 * Hosts a Flutter screen whose Dart entrypoint comes from the launching intent. It runs that
 * entrypoint in an engine created from the shared engine group and kept in FlutterEngineCache
 * under a key built from the entrypoint plus an optional exEngineId query parameter. onCreate must
 * read the intent before calling super.onCreate, because the embedding then asks
 * getCachedEngineId, which builds the engine through provideFlutterEngine when the key is new.
 * preInitFlutterEngine can warm an engine ahead of time under the same key prefix. When Flutter
 * first displays its UI, the static Callback is given the entrypoint and the launch URL.
 */
package com.dralabex.supermap.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.dralabex.module.common.statusbar.StatusBarUtil;
import com.dralabex.supermap.framework.FlutterViewController;
import com.dralabex.supermap.utils.FlutterUtil;

import io.flutter.FlutterInjector;
import io.flutter.Log;
import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.android.FlutterView;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.loader.FlutterLoader;

import org.json.JSONException;
import org.json.JSONObject;

public class OnlyFlutterActivity extends FlutterActivity {
    private String url = "";
    private String exEngineId = "";
    private boolean isFirst = true;
    /**
     * Static, so one callback is shared by every instance and outlives any single activity; it has
     * to be set before the first frame for onOpenUrl to fire.
     */
    private static Callback callback;
    private FlutterView flutterView;
    /**
     * Stays "main" unless the intent carries a mainRunFunction extra, and feeds the cache key, the
     * Dart entrypoint and the initial route alike.
     */
    private String dartMainFunctionName = "main";

    public static void setCallback(Callback callback) {
        OnlyFlutterActivity.callback = callback;
    }

    /**
     * Makes sure the engine is already in the cache before its key is returned, so the embedding
     * always finds a cached engine rather than building its own. It relies on onCreate having set
     * dartMainFunctionName and exEngineId first.
     */
    @Override
    public String getCachedEngineId() {
        provideFlutterEngine(this);
        return getCachedId();
    }

    /**
     * Creates and caches an engine for dartFunction only if none is cached yet; otherwise the
     * existing engine is returned unchanged, so repeated calls are cheap. For dartFunction "map"
     * the key is only_flutter_activity_map, which an activity launched with mainRunFunction "map"
     * and no exEngineId will reuse.
     */
    public static FlutterEngine preInitFlutterEngine(Context context, String dartFunction) {
        String cachedId = "only_flutter_activity_" + dartFunction;
        if (!FlutterEngineCache.getInstance().contains(cachedId)) {
            int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
            int heightPixels = context.getResources().getDisplayMetrics().heightPixels;

            FlutterLoader loader = FlutterInjector.instance().flutterLoader();
            String appBundlePath = loader.findAppBundlePath();
            String param = null;
            try {
                param = FlutterViewController.buildJsonObject(context, widthPixels, heightPixels,
                        StatusBarUtil.getStatusBarHeight(context), "page", null)
                        .put("mainRunFunction", dartFunction).toString();
            } catch (JSONException e) {
                // On a JSON failure param stays null and is passed on as is, so the engine still
                // starts.
                e.printStackTrace();
            }
            DartExecutor.DartEntrypoint dartEntrypoint = new DartExecutor.DartEntrypoint(appBundlePath, dartFunction);
            FlutterEngine flutterEngine = FlutterUtil.getFlutterEngineGroup(context)
                    .createAndRunEngine(context, dartEntrypoint, param);
            FlutterEngineCache.getInstance().put(cachedId, flutterEngine);
        }

        return FlutterEngineCache.getInstance().get(cachedId);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Set before super.onCreate so the embedding sees a transparent background mode when it
        // builds its view.
        intent.putExtra("background_mode", "transparent");
        if (intent.hasExtra("mainRunFunction")) {
            dartMainFunctionName = intent.getStringExtra("mainRunFunction");
        }

        Uri uri = intent.getData();
        if (uri != null) {
            url = uri.toString();
            // exEngineId lets two launches with the same entrypoint get separate engines:
            // entrypoint "main" with exEngineId "2" gives the key only_flutter_activity_main2.
            String engineId = uri.getQueryParameter("exEngineId");
            if (engineId != null && !engineId.isEmpty()) {
                exEngineId = engineId;
            }
        }
        // Must come after the fields above are set, since super.onCreate leads to
        // getCachedEngineId and so to the cache key.
        super.onCreate(savedInstanceState);
    }

    /**
     * Hands the entrypoint name to Flutter as a JSON route string, for example
     * {"mainRunFunction":"main"}.
     */
    @Override
    public String getInitialRoute() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mainRunFunction", dartMainFunctionName);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject.toString();
    }

    /**
     * Keeps a handle on the FlutterView, which is either the content view itself or the first
     * child of a wrapping container; any other layout fails the cast.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        if (view instanceof FlutterView) {
            flutterView = ((FlutterView) view);
        } else {
            flutterView = (FlutterView) ((ViewGroup) view).getChildAt(0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        // A transition of 0 and 0 suppresses the animation, both here when the screen is left and
        // in finish.
        overridePendingTransition(0, 0);
        super.onPause();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onFlutterUiDisplayed() {
        super.onFlutterUiDisplayed();
        // isFirst makes onOpenUrl fire once per activity instance, not on each later display of
        // Flutter UI.
        if (isFirst && callback != null) {
            isFirst = false;
            callback.onOpenUrl(dartMainFunctionName, url);
        } else {
            Log.e("OnlyFlutterActivity", "should call OnlyFlutterActivity.setCallback()");
        }
    }

    /**
     * With an empty exEngineId this equals the key preInitFlutterEngine uses for the same
     * entrypoint.
     */
    private String getCachedId() {
        return "only_flutter_activity_" + dartMainFunctionName + exEngineId;
    }

    @Override
    public FlutterEngine provideFlutterEngine(Context context) {
        String cachedId = getCachedId();
        if (!FlutterEngineCache.getInstance().contains(cachedId)) {
            FlutterLoader loader = FlutterInjector.instance().flutterLoader();
            String appBundlePath = loader.findAppBundlePath();
            String param = null;
            try {
                param = new JSONObject().put("mainRunFunction", dartMainFunctionName).put("url", url).toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            DartExecutor.DartEntrypoint dartEntrypoint = new DartExecutor.DartEntrypoint(appBundlePath, dartMainFunctionName);
            FlutterEngine flutterEngine = FlutterUtil.getFlutterEngineGroup(context)
                    .createAndRunEngine(context, dartEntrypoint, param);
            FlutterEngineCache.getInstance().put(cachedId, flutterEngine);
        }

        return FlutterEngineCache.getInstance().get(cachedId);
    }

    /**
     * Receives the entrypoint name and the full launch URI string, which is empty if the intent
     * had no data.
     */
    public abstract static class Callback {
        public abstract void onOpenUrl(String mainFunction, String url);

    }

}
