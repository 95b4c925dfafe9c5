/*
 * Drives Flutter pages shown in native dialogs and, when built without an activity, a home page
 * that can open the map. Given an activity, the constructor wraps the view in a FrameLayout;
 * without one it switches to home state. It then registers the method-channel handlers. Router
 * push and pop events from Flutter are echoed to the controller as framework plugin intents. They
 * also open or count pages on a DialogFlutterFragment found through the parent view's tag, and
 * toggle a page-visible flag whose changes are sent as an intent too. Touch rectangles from
 * Flutter decide which touches and back presses the Flutter view claims, and the remaining
 * handlers turn channel arguments into calls on the controller's listeners, the map controller or
 * Android settings.
 */
package com.dralabex.supermap.framework;

import android.content.Intent;
import android.graphics.RectF;
import android.provider.Settings;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.dralabex.module.common.utils.ActivityUtils;
import com.dralabex.supermap.utils.FlutterUtil;

import io.flutter.plugin.common.MethodCall;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class FlutterPageViewState extends FlutterViewState implements SuperFlutterView.EventInterceptListener {
    private static final String TAG = "FlutterPageViewState";
    /**
     * Touch rectangles in view pixels from the last updateTouchRectList call. They are cleared
     * when Flutter reports nothing to pop.
     */
    private List<RectF> touchRectList = new LinkedList<>();
    private FragmentActivity activity;
    /**
     * True only when no activity was given. The map-opening and close-home handlers act only in
     * this state.
     */
    private boolean homeState = false;
    /**
     * Last visibility sent by sendPageViewVisibleChangeEvent, kept so the event is sent only when
     * the value changes.
     */
    private boolean pageViewVisible = false;
    private boolean isImmersion = false;
    private RouterListener routerListener;
    /**
     * Null in home state. findDialogFragment then returns null before it would reach the absent
     * activity.
     */
    private ViewGroup parentView;

    FlutterPageViewState(FragmentActivity activity, SuperFlutterView flutterView,
                         FlutterViewController controller, boolean showInParent) {
        super(flutterView, controller);
        if (activity != null) {
            parentView = new FrameLayout(activity);
            if (showInParent) {
                // When showInParent is false the wrapper is created empty and the Flutter view is
                // not attached here.
                parentView.addView(flutterView);
            }
            this.activity = activity;
        } else {
            homeState = true;
        }
        flutterView.setMethodHandle("nothingToPop", new OnNothingToPop());
        flutterView.setMethodHandle("updateTouchRectList", new OnUpdateTouchRectList());
        flutterView.setMethodHandle("share", new OnShare());
        flutterView.setMethodHandle("openMapRoutePlanning", new OnOpenMapRoutePlanning());
        flutterView.setMethodHandle("queryPoiInfoFromNative", new OnQueryPoiInfoFromNative());
        flutterView.setMethodHandle("onRouterPop", new OnRouterPop());
        flutterView.setMethodHandle("onRouterPush", new OnRouterPush());
        flutterView.setMethodHandle("openAskCardPage", new OnOpenAskCard());
        flutterView.setMethodHandle("classical_poi_detail_page_did_pop", new OnPoiPageDidPop());
        flutterView.setMethodHandle("openMap", new OnOpenMap());
        flutterView.setMethodHandle("standalone_closeHomePage", new OnCloseHomePage());
        flutterView.setMethodHandle("standalone_initThirdSDK", new OnInitThirdSdk());
        flutterView.setMethodHandle("openMapWithLocation", new OnOpenMapWithLocation());
        flutterView.setMethodHandle("openMapWithTopic", new OnOpenMapWithTopic());
        flutterView.setMethodHandle("openMapWithPoi", new OnOpenMapWithPoi());
        flutterView.setMethodHandle("openMapWithPluginIntent", new OnOpenMapWithPluginIntent());
        flutterView.setMethodHandle("setStatusBarDarkTheme", new OnSetStatusBarDarkTheme());
        flutterView.setMethodHandle("isLocationEnabled", new OnIsLocationEnabled());
        flutterView.setMethodHandle("openLocationSettings", new OnOpenLocationSettings());
        flutterView.setMethodHandle("returnChooseRegion", new OnReturnChooseRegion());
        flutterView.setEventInterceptListener(this);
    }

    public ViewGroup getParentView() {
        return parentView;
    }

    public boolean isHomeState() {
        return homeState;
    }

    public void setRouterListener(RouterListener routerListener) {
        this.routerListener = routerListener;
    }

    public void popAll() {
        // Asks the Flutter engine's navigation channel to pop a route.
        fv.getFlutterEngine().getNavigationChannel().popRoute();
    }

    public void setImmersion(boolean isImmersion) {
        this.isImmersion = isImmersion;
    }

    @Deprecated
    public void sendPluginIntent(String routeName, Object arguments) {
        sendPluginIntent(routeName, arguments, false);
    }

    @Deprecated
    public void sendPluginIntent(String routeName, Object arguments, boolean newRoot) {
        Map<String, Object> intent = new HashMap<>();
        // Wraps the arguments into a plugin intent for the route's super-map URI, with newPage
        // sent beside it as a separate flag. The arguments must be a Map, or the cast throws
        // ClassCastException.
        intent.put("data", new PluginIntent(
                PluginIntent.superMapUri(routeName),
                null,
                (Map<String, Object>) arguments,
                null).toMap());
        intent.put("newPage", newRoot);
        controller.dispatchPluginIntent(intent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean touch = false;
        // The flag becomes true as soon as one non-null rectangle contains the point, and the loop
        // then stops. Each miss resets it, so an empty list or no hit gives false.
        for (RectF touchRect : touchRectList) {
            if (touchRect != null && touchRect.contains(event.getX(), event.getY())) {
                touch = true;
            } else {
                touch = false;
            }
            if (touch) {
                break;
            }
        }
        return touch;
    }

    @Override
    public boolean onBackPressed() {
        boolean res = false;
        // Back is claimed while at least one non-null, non-empty rectangle is stored. With an
        // empty list the press passes on.
        for (RectF rectF : touchRectList) {
            if (rectF != null && !rectF.isEmpty()) {
                res = true;
            } else {
                res = false;
            }
            if (res) {
                break;
            }
        }
        return res;
    }

    class OnNothingToPop implements ChannelCall {
        @Override
        public void onCall(MethodCall call, MethodCallResult result) {
            // Dropping the rectangles makes later touches and back presses fall through to native
            // handling.
            touchRectList.clear();
            if (pageViewVisible) {
                pageViewVisible = false;
                sendPageViewVisibleChangeEvent();
            }
            result.success(null);
        }
    }

    class OnUpdateTouchRectList implements ChannelCall {
        @Override
        public void onCall(MethodCall call, MethodCallResult result) {
            // The new list fully replaces the old one. Coordinates arrive in logical pixels and
            // are converted with fv.fromLogicPixel.
            touchRectList.clear();
            Map arg = call.arguments();
            List<Map> list = (List<Map>) arg.get("list");
            for (Map map : list) {
                RectF rectF = new RectF(
                        fv.fromLogicPixel((double) map.get("left")),
                        fv.fromLogicPixel((double) map.get("top")),
                        fv.fromLogicPixel((double) map.get("right")),
                        fv.fromLogicPixel((double) map.get("bottom")));
                Log.i(TAG, "OnUpdateTouchRectList:" + rectF);
                touchRectList.add(rectF);
            }
            result.success(null);
        }
    }

    class OnShare implements ChannelCall {
        @Override
        public void onCall(MethodCall call, MethodCallResult result) {
            try {
                Map arg = call.arguments();
                // Any exception from reading the arguments or from the listener is ignored, and
                // the call still reports success.
                controller.eventListener().onShare(arg);
            } catch (Exception x) {
            }
            result.success(null);
        }
    }

    class OnOpenMapRoutePlanning implements ChannelCall {
        @Override
        public void onCall(MethodCall call, MethodCallResult result) {
            if (call.hasArgument("to")) {
                MapArg arg = new MapArg((Map<String, Object>) call.argument("to"));
                String name = (String) arg.get("name");
                // poiType and poiId default to 0 when missing. lat and lng are required, and
                // unboxing a missing one throws NullPointerException.
                int poiType = arg.get("poiType") == null ? 0 : (Integer) arg.get("poiType");
                int poiId = arg.get("poiId") == null ? 0 : (Integer) arg.get("poiId");
                double lat = (Double) arg.get("lat");
                double lng = (Double) arg.get("lng");
                LatLng latLng = new LatLng(lat, lng);
                controller.eventListener().onNavigateTo(latLng, poiId, poiType, name);
            }
            result.success(null);
        }
    }

    class OnQueryPoiInfoFromNative implements ChannelCall {
        @Override
        public void onCall(MethodCall call, MethodCallResult result) {
            int poiId = call.argument("poiId");
            int poiType = call.argument("poiType");
            // The offline flag defaults to false when it is absent.
            boolean priorUse = call.hasArgument("offline") ? (boolean) call.argument("offline") : false;
            // result.success is not called here. The result is handed to the listener, which
            // answers Flutter once the POI has been looked up.
            controller.eventListener().onQueryPoiFromNative(poiId, poiType, priorUse, result);
        }
    }

    class OnRouterPop implements ChannelCall {
        @Override
        public void onCall(MethodCall call, MethodCallResult result) {
            Log.d(TAG, "OnRouterPop  onCall");
            // Locking on the class object makes pop handling run one call at a time across every
            // instance of this state.
            synchronized (OnRouterPop.class) {
                String name = call.argument("name");
                String channelName = call.argument("channelName");
                String previousRouteName = call.argument("previousRouteName");
                boolean canPop = call.argument("canPop");
                Map<String, Object> map = new HashMap<>();
                map.put("name", name);
                map.put("channelName", channelName);
                map.put("previousRouteName", previousRouteName);
                map.put("canPop", canPop);
                // Every pop is echoed as a /router/didPop intent. That includes pops on the home
                // channel and of the root route, which trigger nothing else below.
                controller.sendPluginIntent(new PluginIntent(PluginIntent.frameworkUri("/router/didPop"),
                        null, map, null));

                if ("home".equalsIgnoreCase(channelName)) {

                } else if ("/".equals(name)) {

                } else {
                    if (routerListener != null) {
                        routerListener.onPopRouter();
                    }
                    DialogFlutterFragment dialogFlutterFragment = findDialogFragment(parentView);
                    if (dialogFlutterFragment != null) {
                        // The page count tracks Flutter pages hosted in the dialog. With 2 pages a
                        // pop leaves 1 and the dialog stays open. At 1, the pop drops the count to
                        // 0 and dismisses the dialog, skipping the dismiss if the fragment is no
                        // longer added.
                        if (dialogFlutterFragment.getPageCount().get() == 1) {
                            dialogFlutterFragment.getPageCount().decrementAndGet();
                            if (dialogFlutterFragment.isAdded()) {
                                // Dismissing while allowing state loss lets this run even after
                                // the activity has saved its state.
                                dialogFlutterFragment.dismissAllowingStateLoss();
                            }
                        } else {
                            dialogFlutterFragment.getPageCount().decrementAndGet();
                        }
                    }
                }
            }
            result.success(null);
        }
    }

    class OnRouterPush implements ChannelCall {
        @Override
        public void onCall(MethodCall call, MethodCallResult result) {
            Log.d(TAG, "OnRouterPush  onCall");
            String name = call.argument("name");
            String channelName = call.argument("channelName");
            String previousRouteName = call.argument("previousRouteName");
            boolean canPop = call.argument("canPop");
            Map<String, Object> map = new HashMap<>();
            map.put("name", name);
            map.put("channelName", channelName);
            map.put("previousRouteName", previousRouteName);
            map.put("canPop", canPop);
            controller.sendPluginIntent(new PluginIntent(PluginIntent.frameworkUri("/router/didPush"),
                    null, map, null));

            if ("home".equalsIgnoreCase(channelName)) {

            } else if ("/".equals(name)) {

            } else {
                if (routerListener != null) {
                    routerListener.onPushRouter();
                }
                // A push reuses the dialog only when the fragment found through the parent view is
                // the one currently showing and is not dismissed. Otherwise a new dialog hosting
                // this state is created with the current immersion setting.
                Fragment showingDialogFragment = ActivityUtils.getShowingDialogFragment(activity);
                DialogFlutterFragment dialogFlutterFragment = findDialogFragment(parentView);
                if (dialogFlutterFragment != null && showingDialogFragment == dialogFlutterFragment && !dialogFlutterFragment.isDismissed()) {
                    dialogFlutterFragment.getPageCount().incrementAndGet();
                } else {
                    DialogFlutterFragment newDialogFragment = DialogFlutterFragment.newInstance(FlutterPageViewState.this);
                    newDialogFragment.setImmersionEnable(isImmersion);
                    newDialogFragment.show(activity.getSupportFragmentManager());
                }

                // The first push that is not on the home channel or the root route marks the page
                // view visible. Later pushes send nothing until nothingToPop resets the flag.
                if (!pageViewVisible) {
                    pageViewVisible = true;
                    sendPageViewVisibleChangeEvent();
                }
            }
            result.success(null);
        }
    }

    class OnOpenAskCard implements ChannelCall {
        @Override
        public void onCall(MethodCall call, MethodCallResult result) {
            controller.eventListener().openAskCard((Map<String, Object>) call.arguments);
            result.success(null);
        }
    }

    class OnPoiPageDidPop implements ChannelCall {
        @Override
        public void onCall(MethodCall call, MethodCallResult result) {
            controller.eventListener().poiPageDidPop((Map<String, Object>) call.arguments());
            result.success(null);
        }
    }

    class OnOpenMap implements ChannelCall {
        @Override
        public void onCall(MethodCall call, MethodCallResult result) {
            // Outside home state the call is acknowledged without opening anything.
            if (homeState) {
                initMapWhenCreate();
                controller.homePageEventListener().openMap(null);
            }
            result.success(null);
        }
    }

    class OnCloseHomePage implements ChannelCall {
        @Override
        public void onCall(MethodCall call, MethodCallResult result) {
            if (homeState) {
                controller.homePageEventListener().closeHomePage();
            }
            result.success(null);
        }
    }

    class OnInitThirdSdk implements ChannelCall {
        @Override
        public void onCall(MethodCall call, MethodCallResult result) {
            // The callback is optional. Without one, the SDK initialization request is
            // acknowledged and dropped.
            if (controller.getCallback() != null) {
                controller.getCallback().initThirdSDK();
            }
            result.success(null);
        }
    }

    class OnOpenMapWithLocation implements ChannelCall {
        @Override
        public void onCall(MethodCall call, MethodCallResult result) {
            if (homeState) {
                initMapWhenCreate();
                controller.homePageEventListener().openMap(null);
                MapArg arguments = new MapArg(call.arguments);
                MapArg latLonMap = (MapArg) arguments.get("latLon");
                double lat = (double) latLonMap.get("lat");
                double lon = (double) latLonMap.get("lon");
                LatLng latLng = new LatLng(lat, lon);
                // zoom is read straight from the call arguments, while lat and lon come from the
                // nested latLon map. A missing value throws NullPointerException on unboxing.
                double zoom = call.argument("zoom");
                // If the map already exists the camera moves at once. Otherwise a listener
                // performs the move when the map is created.
                if (MapController.get().isMapCreated()) {
                    mapMoveTo(latLng, zoom);
                } else {
                    MapController.get().addMapListener(new MapController.MapListener() {
                        @Override
                        protected boolean onMapCreated() {
                            mapMoveTo(latLng, zoom);
                            return true;
                        }
                    });
                }
            }
            result.success(null);
        }
    }

    class OnOpenMapWithTopic implements ChannelCall {
        @Override
        public void onCall(MethodCall call, MethodCallResult result) {
            // Topic, POI and plugin-intent requests share the same path: open the map, then
            // dispatch the raw arguments as a plugin intent.
            openMapDispatchEvent(call);
            result.success(null);
        }
    }

    class OnOpenMapWithPoi implements ChannelCall {
        @Override
        public void onCall(MethodCall call, MethodCallResult result) {
            openMapDispatchEvent(call);
            result.success(null);
        }
    }

    class OnOpenMapWithPluginIntent implements ChannelCall {
        @Override
        public void onCall(MethodCall call, MethodCallResult result) {
            openMapDispatchEvent(call);
            result.success(null);
        }
    }

    class OnSetStatusBarDarkTheme implements ChannelCall {
        @Override
        public void onCall(MethodCall call, MethodCallResult result) {
            Map arg = call.arguments();
            // A missing dark entry throws NullPointerException when it is unboxed.
            boolean dark = (boolean) arg.get("dark");
            controller.eventListener().setStatusBarDarkTheme(dark);
            result.success(null);
        }
    }

    class OnIsLocationEnabled implements ChannelCall {
        @Override
        public void onCall(MethodCall call, MethodCallResult result) {
            result.success(FlutterUtil.isLocationEnabled(fv.getContext()));
        }
    }

    class OnOpenLocationSettings implements ChannelCall {
        @Override
        public void onCall(MethodCall call, MethodCallResult result) {
            Intent i = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            // With an activity, the settings screen is opened for a result with request code 0.
            // Without one, the view's context is used, and starting an activity from a context
            // that is not an activity requires FLAG_ACTIVITY_NEW_TASK.
            if (activity != null) {
                activity.startActivityForResult(i, 0);
            } else {
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                fv.getContext().startActivity(i);
            }
            result.success(null);
        }
    }

    class OnReturnChooseRegion implements ChannelCall {
        @Override
        public void onCall(MethodCall call, MethodCallResult result) {
            Map arg = call.arguments();
            List regions = (List) arg.get("regions");
            controller.eventListener().returnChooseRegion((String) arg.get("id"), regions);
            result.success(null);
        }
    }

    /**
     * Resolves the hosting DialogFlutterFragment by reading the fragment tag from the wrapper's
     * parent view group and looking it up in the activity's fragment manager. Returns null when
     * there is no wrapper, the wrapper has no parent, the parent has no tag, or the fragment found
     * is of another type.
     */
    private DialogFlutterFragment findDialogFragment(ViewGroup parentView) {
        String fragmentTag = null;
        if (parentView != null) {
            ViewParent viewParent = parentView.getParent();
            if (viewParent != null) {
                Object tagObj = ((ViewGroup) viewParent).getTag();
                fragmentTag = tagObj != null ? tagObj.toString() : null;
            }
        }
        if (fragmentTag == null) {
            return null;
        }
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(fragmentTag);
        if (fragment instanceof DialogFlutterFragment) {
            return (DialogFlutterFragment) fragment;
        }
        return null;
    }

    /**
     * Moves the camera through MapController to the given position and zoom. The remaining
     * arguments are passed as fixed values.
     */
    private void mapMoveTo(LatLng latLng, double zoom) {
        MapController.get().moveTo(
                fv.getContext(),
                zoom,
                false,
                latLng,
                0,
                120);
    }

    private void openMapDispatchEvent(MethodCall call) {
        if (homeState) {
            initMapWhenCreate();
            // Both callbacks dispatch the same arguments, so the intent is delivered whether this
            // call creates the main view or it already existed.
            this.controller.homePageEventListener().openMap(new FlutterViewController.MainViewCreateListener() {
                @Override
                public void created() {
                    controller.dispatchPluginIntent(call.arguments);
                }

                @Override
                public void onAlreadyCreated() {
                    controller.dispatchPluginIntent(call.arguments);
                }
            });
        }
    }

    /**
     * If the map does not exist yet, registers a listener that reports the visible region as idle
     * and not animated once it is created. Does nothing if the map already exists.
     */
    private void initMapWhenCreate() {
        if (!MapController.get().isMapCreated()) {
            MapController.get().addMapListener(new MapController.MapListener() {
                @Override
                protected boolean onMapCreated() {
                    onMapVisibleRegionChange(false, false);
                    return true;
                }
            });
        }
    }

    private void sendPageViewVisibleChangeEvent() {
        // Sends the current pageViewVisible value under "visible" in an onPageViewPageChange
        // framework intent.
        Map<String, Object> map = new HashMap<>(1);
        map.put("visible", pageViewVisible);
        controller.sendPluginIntent(new PluginIntent(PluginIntent.frameworkUri("onPageViewPageChange"), null, map, null));
    }

    /**
     * Notified on every router push and pop that is neither on the home channel nor of the root
     * route.
     */
    public interface RouterListener {
        void onPopRouter();

        void onPushRouter();
    }
}
