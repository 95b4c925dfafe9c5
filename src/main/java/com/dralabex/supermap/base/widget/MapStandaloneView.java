/*
 * Base class for a map page shown outside the main Flutter screen. A subclass's initMapIfNeed
 * inflates mContentView and calls initMapView. The map-ready callback from initMapView stores the
 * MapboxMap, hooks the camera callbacks, hands the map to MapController, builds the Flutter main
 * view over the map and finally calls onMapReady. While the content view is attached, the instance
 * is registered with EventBus so it can clear pin markers. The static helpers turn Gson trees or
 * JSON strings into plain maps and lists.
 */
package com.dralabex.supermap.base.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.dralabex.module.common.statusbar.StatusBarUtil;
import com.dralabex.sdk.TTMapView;
import com.dralabex.supermap.R;
import com.dralabex.supermap.framework.ClearMarkerEvent;
import com.dralabex.supermap.framework.FlutterViewController;
import com.dralabex.supermap.framework.HomeBaseDialogFragment;
import com.dralabex.supermap.framework.MapController;
import com.dralabex.supermap.utils.MapTypeAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 独立的地图页面
 */
public abstract class MapStandaloneView {
    protected OnMapReady onMapReadyListener;
    //地图操作
    protected MapboxMap mMapCtrl;
    protected FragmentActivity mFragmentActivity;
    public final FlutterViewController flutterViewController;
    protected View mContentView;
    protected HomeBaseDialogFragment mHomeBaseDialogFragment;

    private static final String TAG = "MapStandaloneView";

    private Map flutterExtendData;

    /**
     * Returns this for chaining. The value is read only when the map becomes ready, so it must be
     * set before then to reach createMainView.
     */
    public MapStandaloneView setFlutterExtendData(Map flutterExtendData) {
        this.flutterExtendData = flutterExtendData;
        return this;
    }

    public MapStandaloneView(FragmentActivity activity, FlutterViewController flutterViewController) {
        mFragmentActivity = activity;
        this.flutterViewController = flutterViewController;
    }

    public MapStandaloneView(FragmentActivity activity, FlutterViewController flutterViewController, OnMapReady onMapReady) {
        mFragmentActivity = activity;
        this.flutterViewController = flutterViewController;
        this.onMapReadyListener = onMapReady;
    }

    /**
     * 地图内容视图附加到窗口时调用
     */
    public void onViewAttachedToWindow() {
        // Each call must be paired with onViewDetachedToWindow, as EventBus rejects registering
        // the same subscriber twice.
        EventBus.getDefault().register(this);
    }

    /**
     * 地图内容视图从窗口移除时调用
     */
    public void onViewDetachedToWindow() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ClearMarkerEvent clearMarkerEvent) {
        // Delivered on the main thread; skipped when MapController has no map yet.
        if (MapController.map() != null) {
            MapController.map().clearPinMarker();
        }
    }

    public interface OnMapReady {
        void onMapReady(TTMapView ttMapView);
    }

    /**
     * Both subclasses return true when this call inflated mContentView and false when it already
     * existed. MapDialog relies on that result to decide whether to call showMapView.
     */
    abstract boolean initMapIfNeed(FlutterViewController.MainViewCreateListener listener);

    /**
     * 相机移动
     */
    abstract void onCameraMoveCallback();

    /**
     * 相机静止
     */
    abstract void onCameraIdleCallback();

    /**
     * No-op by default; MapDialog forwards permission results here.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    /**
     * mContentView must be set before the map becomes ready, because the ready callback looks up
     * the overlay container in it.
     */
    protected void initMapView(TTMapView mapView, FlutterViewController.MainViewCreateListener listener) {
        mapView.setOnAmapLogoVisibleChangedListener(visible -> {
            if (flutterViewController != null) {
                flutterViewController.onAmapLogoVisibleChanged(visible);
            }
        });
        mapView.onCreate(null); // 必须要写,实例化地图
        mFragmentActivity.getLifecycle().addObserver(mapView);
        mapView.setMapReadyListener(mapboxMap -> {
            mMapCtrl = mapboxMap;
            mMapCtrl.addOnCameraMoveListener(this::onCameraMoveCallback);
            mMapCtrl.addOnCameraIdleListener(this::onCameraIdleCallback);
            MapController.get().onMapReady(mapView.getContext(), mapboxMap);
            mapView.setMapInterface(MapController.map());
            ViewGroup container = mContentView.findViewById(R.id.fv_map_overlay);
            // The Flutter view is sized from the container's current width and height and offset
            // by the status bar height.
            flutterViewController.createMainView(mFragmentActivity, container, container.getWidth(), container.getHeight(), StatusBarUtil.getStatusBarHeight(mFragmentActivity), flutterExtendData, null);
            if (listener != null) {
                // Posting defers created until the current main-thread work finishes, so it runs
                // after createMainView has been called.
                mContentView.post(listener::created);
            }
            flutterViewController.registerOnMapClickForStandalone();
            // Runs last, so subclass overrides and the OnMapReady listener see a fully wired map
            // and Flutter view.
            onMapReady(mapView);
        });
    }

    /**
     * 地图初始化完毕后会调用
     */
    protected void onMapReady(TTMapView mapView) {
        if (onMapReadyListener != null) {
            onMapReadyListener.onMapReady(mapView);
        }
    }

    /**
     * Recursively converts a Gson object: nested objects become maps and arrays become lists,
     * while primitives and nulls stay as their JsonElement values. For example, {"a":[1,{"b":2}]}
     * maps a to a list holding JsonPrimitive 1 and a map of b to JsonPrimitive 2.
     */
    public static Map<String, Object> toMap(JsonObject object) {
        Map<String, Object> map = new HashMap<>();
        Set<Map.Entry<String, JsonElement>> entries = object.entrySet();
        Iterator<Map.Entry<String, JsonElement>> iterator = entries.iterator();
        String key;
        Object value;
        while (iterator.hasNext()) {
            Map.Entry<String, JsonElement> entry = iterator.next();
            key = entry.getKey();
            value = entry.getValue();
            if (value instanceof JsonArray) {
                map.put(key, toList((JsonArray) value));
            } else if (value instanceof JsonObject) {
                map.put(key, toMap((JsonObject) value));
            } else {
                map.put(key, value);
            }
        }
        return map;
    }

    /**
     * Array counterpart of toMap; it follows the same rules and keeps element order.
     */
    public static List<Object> toList(JsonArray array) {
        List<Object> list = new ArrayList<Object>();
        for (int i = 0; i < array.size(); i++) {
            JsonElement value = array.get(i);
            if (value instanceof JsonArray) {
                list.add(toList((JsonArray) value));
            } else if (value instanceof JsonObject) {
                list.add(toMap((JsonObject) value));
            } else {
                list.add(value);
            }
        }
        return list;
    }

    public static Map<String, Object> parseJson(String jsonStr) {
        // A new Gson with MapTypeAdapter registered for Map<String, Object> is built on every
        // call, and the same type token drives the parse.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(
                        new TypeToken<Map<String, Object>>() {
                        }.getType(),
                        new MapTypeAdapter()).create();
        Map<String, Object> map = gson.fromJson(jsonStr,
                new TypeToken<Map<String, Object>>() {
                }.getType());
        return map;
    }

    /**
     * 返回键处理，交给 flutter 页面
     */
    public boolean onBackPressed() {
        // Returning false, including when there is no controller, lets MapDialog dismiss the
        // dialog instead.
        if (flutterViewController != null) {
            return flutterViewController.onMapViewBackPressed();
        }
        return false;
    }

    public View getContentView() {
        return mContentView;
    }

    public void showMapView() {
        if (flutterViewController != null) {
            flutterViewController.showMapView();
        }
    }

    public void hideMapView() {
        if (flutterViewController != null) {
            flutterViewController.hideMapView();
        }
    }

    /**
     * Passing null clears the reference; NormalMapView's close button dismisses through this
     * field.
     */
    public void setDialog(HomeBaseDialogFragment baseDialog) {
        mHomeBaseDialogFragment = baseDialog;
    }
}
