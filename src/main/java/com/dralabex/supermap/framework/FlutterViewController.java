package com.dralabex.supermap.framework;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.dralabex.map.location.service.db.LocationJobEntity;
import com.dralabex.supermap.base.SuperMapApp;
import com.dralabex.supermap.utils.FlutterUtil;
import com.dralabex.supermap.zzc.FlutterAARUtil;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import io.flutter.embedding.android.ExclusiveAppComponent;
import io.flutter.embedding.android.RenderMode;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Flutter views of a screen: the main view over the map, the page view whose pushed pages open
 * in dialogs, and the home page view. Each runs its own engine from the app's engine group and
 * talks to Dart on its own channel; plugin intents go to all of them.
 */
public class FlutterViewController {
    static final String CHANNEL_MAIN = "supermap/main";
    static final String CHANNEL_PAGE = "supermap/page";
    static final String CHANNEL_HOME = "supermap/home";
    /** The method by which Dart receives plugin intents. */
    static final String METHOD_PLUGIN_INTENT = "onPluginIntent";

    private final FragmentActivity activity;
    private SuperMapEventListener eventListener;
    private MapViewEventListener mapEventListener;
    private HomePageEventListener homePageEventListener;
    private FlutterMainViewState mainViewState;
    private FlutterPageViewState pageViewState;
    private FlutterPageViewState homepageViewState;
    private final List<FlutterEngine> engines = new ArrayList<>();
    private final Callback callback;

    /**
     * Taps on the map that land on a POI Dart subscribed to (subscribePoiTap) go to Dart.
     */
    public MapboxMap.OnMapClickListener onMapClickListenerForTopicData = latLng ->
            mainViewState != null && mainViewState.onMapClick(latLng);

    /**
     * Dart is told of taps on the map where it may have drawn raster POIs; the tap stays with the
     * native map.
     */
    public MapboxMap.OnMapClickListener onMapClickListenerForRasterPOI = latLng -> {
        Map<String, Object> args = new HashMap<>();
        args.put("lat", latLng.getLatitude());
        args.put("lon", latLng.getLongitude());
        sendPluginIntent(new PluginIntent(PluginIntent.frameworkUri("map_onRasterPoiClick"), null, args, null));
        return false;
    };

    public FlutterViewController(ExclusiveAppComponent<? extends FragmentActivity> host,
                                 SuperMapEventListener eventListener, MapViewEventListener mapEventListener) {
        this((Activity) host.getAppComponent());
        setEventListener(eventListener, mapEventListener);
    }

    public FlutterViewController(Activity activity) {
        this.activity = (FragmentActivity) activity;
        this.callback = () -> SuperMapApp.initThirdSdk(this.activity);
    }

    /**
     * The initial route of a Flutter view: its size and status bar height in logical pixels, its
     * type ("main", "page" or "homepage") and the host's extra data.
     */
    public static JSONObject buildJsonObject(Context context, int width, int height, int statusBarHeight,
                                             String type, Map extendData) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("type", type);
        json.put("width", SuperFlutterView.toLogicPixel(context, width));
        json.put("height", SuperFlutterView.toLogicPixel(context, height));
        json.put("statusBarHeight", SuperFlutterView.toLogicPixel(context, statusBarHeight));
        json.put("extendData", extendData == null ? new JSONObject() : new JSONObject(extendData));
        return json;
    }

    public void setEventListener(SuperMapEventListener eventListener, MapViewEventListener mapEventListener) {
        this.eventListener = eventListener;
        this.mapEventListener = mapEventListener;
    }

    public SuperMapEventListener eventListener() {
        return eventListener;
    }

    public MapViewEventListener mapEventListener() {
        return mapEventListener;
    }

    public HomePageEventListener homePageEventListener() {
        return homePageEventListener;
    }

    public Callback getCallback() {
        return callback;
    }

    public FlutterMainViewState mainViewState() {
        return mainViewState;
    }

    private List<FlutterViewState> states() {
        List<FlutterViewState> states = new ArrayList<>();
        if (mainViewState != null) {
            states.add(mainViewState);
        }
        if (pageViewState != null) {
            states.add(pageViewState);
        }
        if (homepageViewState != null) {
            states.add(homepageViewState);
        }
        return states;
    }

    private SuperFlutterView createView(FragmentActivity activity, RenderMode renderMode, String type, String channel,
                                        int width, int height, int statusBarHeight, Map<String, Object> extendData,
                                        SuperFlutterView.InitCallback initCallback) {
        String route;
        try {
            route = buildJsonObject(activity, width, height, statusBarHeight, type, extendData).toString();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        SuperFlutterView view = SuperFlutterView.create(activity, renderMode == null ? RenderMode.surface : renderMode,
                route, channel, FlutterUtil.getFlutterEngineGroup(activity), FlutterAARUtil.INSTANCE.getMainFunctionName());
        view.setInitCallback(initCallback);
        engines.add(view.getFlutterEngine());
        return view;
    }

    public void createMainView(FragmentActivity activity, ViewGroup container, int width, int height, int statusBarHeight,
                               Map<String, Object> extendData, SuperFlutterView.InitCallback initCallback) {
        createMainView(activity, container, RenderMode.surface, width, height, statusBarHeight, extendData, initCallback);
    }

    public void createMainView(FragmentActivity activity, ViewGroup container, RenderMode renderMode, int width, int height,
                               int statusBarHeight, Map<String, Object> extendData, SuperFlutterView.InitCallback initCallback) {
        release(mainViewState);
        SuperFlutterView view = createView(activity, renderMode, "main", CHANNEL_MAIN, width, height, statusBarHeight,
                extendData, initCallback);
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mainViewState = new FlutterMainViewState(view, this);
    }

    /**
     * A page view that shows only in the dialogs of its pushed pages.
     */
    public void createPageView(FragmentActivity activity, int width, int height, int statusBarHeight,
                               Map<String, Object> extendData, SuperFlutterView.InitCallback initCallback) {
        createPageView(activity, null, RenderMode.texture, width, height, statusBarHeight, extendData, initCallback);
    }

    /**
     * A page view shown in the container, from where its pushed pages move it into dialogs.
     */
    public void createPageView(FragmentActivity activity, ViewGroup container, RenderMode renderMode, int width, int height,
                               int statusBarHeight, Map<String, Object> extendData, SuperFlutterView.InitCallback initCallback) {
        release(pageViewState);
        SuperFlutterView view = createView(activity, renderMode, "page", CHANNEL_PAGE, width, height, statusBarHeight,
                extendData, initCallback);
        pageViewState = new FlutterPageViewState(activity, view, this, true);
        if (container != null) {
            container.addView(pageViewState.getParentView(), new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void createHomepageView(FragmentActivity activity, ViewGroup container, int width, int height, int statusBarHeight,
                                   HomePageEventListener listener, SuperFlutterView.InitCallback initCallback,
                                   Map<String, Object> extendData, RenderMode renderMode) {
        release(homepageViewState);
        homePageEventListener = listener;
        SuperFlutterView view = createView(activity, renderMode, "homepage", CHANNEL_HOME, width, height, statusBarHeight,
                extendData, initCallback);
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        homepageViewState = new FlutterPageViewState(null, view, this, false);
    }

    /**
     * The main view and a page view over it, both in the container; onReady runs once the page
     * view's engine is running.
     */
    public void createDoubleViews(Activity activity, FrameLayout container, int width, int height, int statusBarHeight,
                                  Map<String, Object> extendData, SuperFlutterView.InitCallback onReady) {
        FragmentActivity fragmentActivity = (FragmentActivity) activity;
        createMainView(fragmentActivity, container, RenderMode.surface, width, height, statusBarHeight, extendData, null);
        createPageView(fragmentActivity, container, RenderMode.texture, width, height, statusBarHeight, extendData, onReady);
    }

    public void sendPluginIntent(PluginIntent intent) {
        dispatchPluginIntent(intent.toMap());
    }

    /**
     * Sends the intent to every Flutter view.
     */
    public void dispatchPluginIntent(Object intent) {
        for (FlutterViewState state : states()) {
            MethodChannel channel = state.fv.channel;
            if (channel != null) {
                channel.invokeMethod(METHOD_PLUGIN_INTENT, intent);
            }
        }
    }

    public void setTopicBarBottomMargin(double margin) {
        for (FlutterViewState state : states()) {
            state.mTopicBarBottomMargin = margin;
        }
    }

    public void onLoginStateChange(boolean isLogin) {
        for (FlutterViewState state : states()) {
            if (state.fv.channel != null) {
                state.onLoginStateChange(isLogin);
            }
        }
    }

    public void unSelectTopic() {
        if (mainViewState != null) {
            mainViewState.unSelectTopic();
        }
    }

    public void topViewPopAll() {
        if (pageViewState != null) {
            pageViewState.popAll();
        }
    }

    public void setMainFlutterViewVisible(boolean visible) {
        if (mainViewState != null) {
            mainViewState.fv.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Taps on the super map's own map go first to the POIs Dart subscribed to.
     */
    public void registerOnMapClickForStandalone() {
        MapController.get().mbx().addOnMapClickListener(latLng ->
                onMapClickListenerForTopicData.onMapClick(latLng) || onMapClickListenerForRasterPOI.onMapClick(latLng));
    }

    public void onAmapLogoVisibleChanged(boolean visible) {
        Map<String, Object> args = new HashMap<>();
        args.put("visible", visible);
        sendPluginIntent(new PluginIntent(PluginIntent.frameworkUri("onAmapLogoVisibleChanged"), null, args, null));
    }

    /**
     * Back on a screen without a dialog: a pushed page or the home page pops its route; else the
     * home page closes, or the screen when it has none.
     */
    public void onHomepageBackPressed() {
        if (onPageBackPressed()) {
            return;
        }
        if (homepageViewState != null && homepageViewState.fv.onBackPressed()) {
            return;
        }
        if (homePageEventListener != null) {
            homePageEventListener.closeHomePage();
        } else {
            activity.finish();
        }
    }

    public boolean onPageBackPressed() {
        return pageViewState != null && pageViewState.fv.onBackPressed();
    }

    /**
     * Back while the map shows: it pops a page opened over the map, if any.
     */
    public boolean onMapViewBackPressed() {
        return onPageBackPressed();
    }

    public void showMapView() {
        if (mainViewState != null) {
            mainViewState.fv.setVisibility(View.VISIBLE);
            mainViewState.fv.onResume();
        }
    }

    public void hideMapView() {
        if (mainViewState != null) {
            mainViewState.fv.onPause();
            mainViewState.fv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Tells every view that the screen is in front again.
     */
    public void onResume() {
        for (FlutterViewState state : states()) {
            if (state.fv.channel != null) {
                state.onForeground();
            }
        }
    }

    private void release(FlutterViewState state) {
        if (state == null) {
            return;
        }
        FlutterEngine engine = state.fv.getFlutterEngine();
        state.fv.onDestroy(activity);
        if (engine != null) {
            engines.remove(engine);
            engine.destroy();
        }
    }

    public void releaseFlutter() {
        for (FlutterViewState state : states()) {
            state.fv.onDestroy(activity);
        }
        for (FlutterEngine engine : engines) {
            engine.destroy();
        }
        engines.clear();
        mainViewState = null;
        pageViewState = null;
        homepageViewState = null;
    }

    /**
     * None of the app's Flutter plugins waits for an activity result, so none is passed on.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * None of the app's Flutter plugins asks for permissions, so no answer is passed on.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public interface Callback {
        void initThirdSDK();
    }

    public interface MapViewEventListener {
        void closeMap();

        void onTapPoi(String id);
    }

    public interface HomePageEventListener {
        /**
         * @param listener told once the map's Flutter view exists; may be null
         */
        void openMap(MainViewCreateListener listener);

        void closeHomePage();
    }

    public interface MainViewCreateListener {
        void created();

        void onAlreadyCreated();
    }

    /**
     * What the Flutter views ask of the host app. Methods given a Result answer Dart through it.
     */
    public abstract static class SuperMapEventListener {
        public abstract void eventReport(String eventName, JSONObject eventInfo);

        public abstract void isLogin(MethodChannel.Result result);

        public abstract void onLogin(String sourceUrl);

        public abstract void openWebView(String url, Map<String, String> header, Map<String, Object> config, boolean external);

        public abstract void queryLoginCookies(MethodChannel.Result result);

        public abstract void queryLoginUserId(MethodChannel.Result result);

        public abstract void queryLoginUserInfo(MethodChannel.Result result);

        public abstract void queryLoginPlatformInfo(MethodChannel.Result result);

        public abstract void openPageByScheme(String scheme);

        public abstract void onShare(Map<String, String> params);

        public abstract void launchMiniProgram(String miniProgramId, String path, int miniProgramType);

        public abstract void isBindWeChat(MethodChannel.Result result);

        public abstract void bindWeChat(MethodChannel.Result result);

        public abstract void wxPreEntrust(String contractTemplateId, MethodChannel.Result result);

        public abstract void openAskCard(Map<String, Object> params);

        public abstract void saveImageToGallery(byte[] bytes);

        public abstract void call(String phoneNumber);

        public abstract void poiPageDidPop(Map<String, Object> params);

        public abstract void getUserAgent(MethodChannel.Result result);

        public abstract void getUserLocation(MethodChannel.Result result);

        public abstract void showNotification(String notifyId, int notificationId, String title, String desc);

        public abstract void setStatusBarDarkTheme(boolean isDarkTheme);

        public abstract void setLocationComponentEnabled(boolean enabled);

        public abstract void addPin(double lat, double lng);

        public abstract void updateLocationJob(String jobId, int startTime, int endTime);

        public abstract void updateLocationJobs(List<LocationJobEntity> jobs);

        public abstract void stopLocationJob(String jobId);

        public abstract void onOpenNativePoiPopup(LatLng latLng);

        public abstract void onTopicBarRectChange(RectF rect);

        public abstract void isPoiFavourite(String name, LatLng latLng, MethodChannel.Result result);

        public abstract void onSetFavorite(boolean isFavorite, LatLng latLng, String name, int poiId, int poiType,
                                           boolean showAlert, MethodChannel.Result result);

        public abstract void getPoiFavorites(MethodChannel.Result result);

        public abstract void topicSelected(boolean selected);

        public abstract void onQueryPoiFromNative(int poiId, int poiType, boolean offline, MethodChannel.Result result);

        public abstract void onNavigateTo(LatLng latLng, int poiId, int poiType, String name);

        public abstract void onNavigateFrom(LatLng latLng);

        public abstract void openIntent(String action, String uri, String pkg, int flags);

        public abstract void checkAppInstalled(MethodChannel.Result result, String pkg);

        /**
         * The region Dart's region picker returned.
         */
        public void returnChooseRegion(String id, List<Map<String, Object>> regions) {
        }

        public void setZZCTabBarVisibility(boolean hidden) {
        }
    }
}
