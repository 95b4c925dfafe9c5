/*
 * Couples the Flutter main view with the native map underneath it. The constructor registers
 * method-channel handlers through which Flutter reports touchable rectangles and POI tap areas,
 * asks for a native POI popup, reports topic changes and requests the Mapbox cache path. Saved
 * rectangles feed two paths. onTouchEvent claims raw touches that land inside any of them, and
 * onMapClick projects a map tap to screen coordinates and matches it against the POI areas. Camera
 * events from MapController are forwarded as visible-region changes, and POI taps go both to
 * Flutter and to the controller's map listener.
 */
package com.dralabex.supermap.framework;

import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.dralabex.sdk.MapboxUtils;

import io.flutter.embedding.android.FlutterSurfaceView;
import io.flutter.plugin.common.MethodCall;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class FlutterMainViewState extends FlutterViewState implements SuperFlutterView.EventInterceptListener {
    private static final String TAG = "FlutterMainViewState";
    /**
     * Rectangles in view pixels, keyed by the tag Flutter sends. Each save replaces the whole list
     * for its tag, and lists for other tags stay until they are overwritten.
     */
    private Map<String, List<RectF>> mTouchableRectMap = new HashMap<>();
    /**
     * POI tap areas from the last subscribePoiTap call. It stays null until the first call, and
     * while it is null onMapClick returns false.
     */
    private List<TouchRect> mPointTouchRectList;

    FlutterMainViewState(SuperFlutterView flutterView, FlutterViewController controller) {
        super(flutterView, controller);
        flutterView.setMethodHandle("saveTouchableRectangles", new OnSaveTouchableRect());
        flutterView.setMethodHandle("subscribePoiTap", new OnSubscribePoiTap());
        flutterView.setMethodHandle("openNativePoiPopup", new OnOpenNativePoiPopup());
        flutterView.setMethodHandle("onSelectedTopicChange", new OnSelectedTopicChange());
        flutterView.setMethodHandle("getMapboxCacheFilePath", new OnGetMapboxCacheFilePath());
        MapController.get().addMapListener(new MapController.MapListener() {
            @Override
            public void onCameraMoveStarted(boolean isAnimat) {
                // The first argument is true while the camera is moving or a move was cancelled,
                // and false only once it is idle.
                onMapVisibleRegionChange(true, isAnimat);
            }

            @Override
            public void onCameraMove(boolean isAnimat) {
                onMapVisibleRegionChange(true, isAnimat);
            }

            @Override
            public void onCameraIdle(boolean isAnimat) {
                onMapVisibleRegionChange(false, isAnimat);
            }

            @Override
            public void onCameraMoveCanceled() {
                onMapVisibleRegionChange(true, false);
            }
        });
        FlutterSurfaceView surfaceView = flutterView.getSurfaceView();
        if (surfaceView != null) {
            // Puts the Flutter surface above other SurfaceView content in the window while keeping
            // it below the window itself.
            surfaceView.setZOrderMediaOverlay(true);
        }
        flutterView.setEventInterceptListener(this);
    }

    public void onTapPoi(String id) {
        Map<String, String> map = new HashMap<>();
        // Flutter receives an empty string for a null or empty id, while the native listener below
        // gets the id unchanged.
        map.put("id", TextUtils.isEmpty(id) ? "" : id);
        fv.channel.invokeMethod("onPoiTap", map);

        controller.mapEventListener().onTapPoi(id);
    }

    public void unSelectTopic() {
        fv.channel.invokeMethod("unSelectTopic", null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true at the first rectangle of any tag that contains the touch point. The
        // HashMap visits tags in no set order, which does not matter because any hit gives the
        // same result.
        for (Map.Entry<String, List<RectF>> entry : mTouchableRectMap.entrySet()) {
            for (RectF rectF : entry.getValue()) {
                if (rectF.contains(event.getX(), event.getY())) {
                    Log.d(TAG, "dispatch to flutter:" + event.getX() + "," + event.getY());
                    return true;
                }
            }
        }
        return false;
    }

    public boolean onMapClick(LatLng latLng) {
        if (mPointTouchRectList != null && MapController.get().isMapCreated()) {
            // Converts the geographic tap into screen pixels so it can be compared with the
            // view-pixel rectangles Flutter supplied. This needs a created map, which is why the
            // check above comes first.
            PointF screenPoint = MapController.get().mbx().getProjection().toScreenLocation(latLng);
            // The first rectangle in list order that contains the point wins, so overlapping areas
            // resolve to the earlier id.
            for (TouchRect touchRect : mPointTouchRectList) {
                if (touchRect.rect.contains(screenPoint.x, screenPoint.y)) {
                    onTapPoi(touchRect.id);
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onBackPressed() {
        // Always reports the back press as handled.
        return true;
    }

    class OnSaveTouchableRect implements ChannelCall {
        @Override
        public void onCall(MethodCall call, MethodCallResult result) {
            List<RectF> list = new LinkedList<>();
            Map<String, Object> argument = call.arguments();
            String tag = (String) argument.get("tag");
            // Each entry must carry left, top, right and bottom as doubles in Flutter logical
            // pixels, which fv.fromLogicPixel converts before the rectangle is built.
            List<Map<String, Double>> rectArgs = (List<Map<String, Double>>) argument.get("rect");
            for (Map<String, Double> mapRect : rectArgs) {
                RectF rectF = new RectF(
                        fv.fromLogicPixel(mapRect.get("left")),
                        fv.fromLogicPixel(mapRect.get("top")),
                        fv.fromLogicPixel(mapRect.get("right")),
                        fv.fromLogicPixel(mapRect.get("bottom"))
                );
                list.add(rectF);
            }

            // Storing an empty list under a tag stops that tag from claiming touches.
            mTouchableRectMap.put(tag, list);

            if ("topic".equals(tag)) {
                RectF topicRectF = list.isEmpty() ? new RectF() : list.get(0);
                // Distance from the top of the first topic rectangle to the bottom of the view.
                // For example, a 2000 px tall view with the rectangle top at 1800 gives 200. With
                // no rectangle the empty RectF has top 0, so the margin equals the full view
                // height.
                double dis = fv.getHeight() - topicRectF.top;
                controller.setTopicBarBottomMargin(dis);
                controller.eventListener().onTopicBarRectChange(list.isEmpty() ? new RectF() : topicRectF);
            }
            result.success(null);
        }
    }

    class OnSubscribePoiTap implements ChannelCall {
        @Override
        public void onCall(MethodCall call, MethodCallResult result) {
            List<TouchRect> list = new LinkedList<>();
            ListArg<MapArg> arg = new ListArg<>((List) call.arguments);
            for (MapArg item : arg) {
                String id = (String) item.get("id");
                MapArg rect = (MapArg) item.get("rect");
                RectF rectF = new RectF(
                        fv.fromLogicPixel((double) rect.get("left")),
                        fv.fromLogicPixel((double) rect.get("top")),
                        fv.fromLogicPixel((double) rect.get("right")),
                        fv.fromLogicPixel((double) rect.get("bottom"))
                );
                list.add(new TouchRect(id, rectF));
            }
            // Replaces the previous subscription as a whole. An empty list leaves onMapClick with
            // nothing to match.
            mPointTouchRectList = list;
            result.success(null);
        }
    }

    class OnOpenNativePoiPopup implements ChannelCall {
        @Override
        public void onCall(MethodCall call, MethodCallResult result) {
            // If lat or lon is missing, unboxing it throws NullPointerException before the popup
            // is requested.
            double lat = call.argument("lat");
            double lon = call.argument("lon");
            LatLng latLng = new LatLng(lat, lon);
            controller.eventListener().onOpenNativePoiPopup(latLng);
            result.success(null);
        }
    }

    class OnSelectedTopicChange implements ChannelCall {

        @Override
        public void onCall(MethodCall call, MethodCallResult result) {
            Map<String, Object> argument = call.arguments();
            String newTopic = (String) new MapArg(argument).get("newTopic");
            // Only whether a topic is selected is passed on: a null or empty newTopic means none.
            controller.eventListener().topicSelected(!TextUtils.isEmpty(newTopic));
            result.success(null);
        }
    }

    class OnGetMapboxCacheFilePath implements ChannelCall {

        @Override
        public void onCall(MethodCall call, MethodCallResult result) {
            result.success(MapboxUtils.getMapboxCachePath(fv.getContext()));
        }
    }

    public static class TouchRect {
        final String id;
        final RectF rect;

        TouchRect(String id, RectF rect) {
            this.id = id;
            this.rect = rect;
        }
    }
}
