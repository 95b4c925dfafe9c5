package com.dralabex.supermap.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dralabex.supermap.zzc.LinkActivity;
import com.lorbezo.maps.AppTestRunner;
import com.lorbezo.maps.MapScreen;
import com.zentafen.Await;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.CircleLayer;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The Flutter app's map screen, opened by its link: the test plays the Dart side of its views, calling
 * their channels as Dart would and answering what native sends.
 */
@RunWith(AppTestRunner.class)
public class FlutterMapHomeTest {
    private FragmentActivity home;
    private FlutterViewController controller;
    /** Plugin intents and events received by each view's Dart side, by channel. */
    private final Map<String, List<MethodCall>> dart = new HashMap<>();

    private void openHome(String link) throws InterruptedException {
        // the app was started: its launcher started the local style server that the map loads from
        MapScreen.open().get();
        Activity link1 = Robolectric.buildActivity(LinkActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link)))
                .create().get();
        Intent intent = shadowOf(link1).getNextStartedActivity();
        Class<? extends Activity> type;
        try {
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        home = (FragmentActivity) Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        controller = ReflectionHelpers.getField(home, "flutterViewController");
        shadowOf(Looper.getMainLooper()).idle();
        Await.until("the map and its Flutter views", () -> controller != null && controller.mainViewState() != null
                && page() != null && MapController.get().isMapCreated());
        listen(main());
        listen(page());
    }

    private FlutterViewState page() {
        return ReflectionHelpers.getField(controller, "pageViewState");
    }

    private FlutterViewState main() {
        return controller.mainViewState();
    }

    private void listen(FlutterViewState state) {
        String name = state.fv.channel == null ? null : channelName(state);
        List<MethodCall> calls = new ArrayList<>();
        dart.put(name, calls);
        new MethodChannel(state.fv.getFlutterEngine().getDartExecutor().getDartSide(), name)
                .setMethodCallHandler((call, result) -> {
                    calls.add(call);
                    result.success(null);
                });
        List<MethodCall> nav = new ArrayList<>();
        dart.put(name + ":nav", nav);
        new MethodChannel(state.fv.getFlutterEngine().getDartExecutor().getDartSide(), "flutter/navigation")
                .setMethodCallHandler((call, result) -> {
                    nav.add(call);
                    result.success(null);
                });
    }

    private static String channelName(FlutterViewState state) {
        return ReflectionHelpers.getField(state.fv.channel, "name");
    }

    /** Calls the method as the view's Dart code would and returns its answer. */
    private Object call(FlutterViewState state, String method, Object args) {
        return DartSide.call(state.fv.getFlutterEngine().getDartExecutor().getDartSide(), channelName(state), method, args);
    }

    private static Map<String, Object> route(String name, String channel) {
        Map<String, Object> args = new HashMap<>();
        args.put("name", name);
        args.put("channelName", channel);
        args.put("previousRouteName", "/");
        args.put("canPop", true);
        return args;
    }

    private List<String> intentUris(FlutterViewState state) {
        List<String> uris = new ArrayList<>();
        for (MethodCall call : dart.get(channelName(state))) {
            if ("onPluginIntent".equals(call.method)) {
                uris.add((String) ((Map<?, ?>) call.arguments).get("uri"));
            }
        }
        return uris;
    }

    private static Map<String, Object> latLon(double lat, double lon) {
        Map<String, Object> p = new HashMap<>();
        p.put("lat", lat);
        p.put("lon", lon);
        return p;
    }

    /** Dart moves and zooms the camera and converts between the screen and the map. */
    @Test
    public void dartMovesTheCameraAndProjects() throws Exception {
        openHome("https://maps.example/c/map");
        Map<String, Object> move = new HashMap<>();
        move.put("latLon", latLon(31.23, 121.47));
        move.put("zoom", 12.0);
        move.put("animate", false);
        move.put("offsetX", 0.0);
        move.put("offsetY", 0.0);
        call(main(), "map_moveTo", move);
        CameraPosition camera = MapController.get().mbx().getCameraPosition();
        assertEquals(31.23, camera.target.getLatitude(), 0.01);
        assertEquals(121.47, camera.target.getLongitude(), 0.01);
        assertEquals(12.0, camera.zoom, 0.01);

        call(main(), "map_zoomIn", null);
        Await.until("the zoom", () -> Math.abs(MapController.get().mbx().getCameraPosition().zoom - 13.0) < 0.01);

        List<Double> screen = (List<Double>) call(page(), "map_latLonToScreenPos", Arrays.asList(31.23, 121.47));
        Map<String, Object> pos = new HashMap<>();
        pos.put("x", screen.get(0));
        pos.put("y", screen.get(1));
        Map<?, ?> back = (Map<?, ?>) call(page(), "map_screenPosToLatLon", pos);
        assertEquals(31.23, (double) back.get("lat"), 0.01);
        assertEquals(121.47, (double) back.get("lng"), 0.01);
    }

    /** Dart adds a source and layers to the map, hides one and removes another. */
    @Test
    public void dartAddsSourcesAndLayers() throws Exception {
        openHome("https://maps.example/c/map");
        Map<String, Object> source = new HashMap<>();
        source.put("id", "spots");
        source.put("geoJson", "{\"type\":\"FeatureCollection\",\"features\":[{\"type\":\"Feature\","
                + "\"geometry\":{\"type\":\"Point\",\"coordinates\":[121.47,31.23]},\"properties\":{\"name\":\"Bund\"}}]}");
        call(main(), "map_addGeoJsonSource", source);
        Map<String, Object> layer = new HashMap<>();
        layer.put("propertiesJson", "{\"type\":\"circle\",\"id\":\"spot-dots\",\"source\":\"spots\",\"minzoom\":5}");
        call(main(), "map_addStyleLayer", layer);
        Map<String, Object> raster = new HashMap<>();
        raster.put("sourceId", "shade");
        raster.put("url", "http://127.0.0.1/{z}/{x}/{y}.png");
        raster.put("minZoom", 3);
        raster.put("maxZoom", 16);
        raster.put("tileSize", 256);
        call(main(), "map_addRasterSource", raster);
        Map<String, Object> rasterLayer = new HashMap<>();
        rasterLayer.put("layerId", "shade-layer");
        rasterLayer.put("sourceId", "shade");
        rasterLayer.put("minZoom", 3);
        rasterLayer.put("maxZoom", 16);
        call(main(), "map_addRasterLayer", rasterLayer);

        Style style = MapController.get().mbx().getStyle();
        assertNotNull(style.getSource("spots"));
        assertNotNull(style.getLayer("spot-dots"));
        assertEquals("spots", ((CircleLayer) style.getLayer("spot-dots")).getSourceId());
        assertNotNull(style.getSource("shade"));
        assertNotNull(style.getLayer("shade-layer"));

        Map<String, Object> hide = new HashMap<>();
        hide.put("layerId", "spot-dots");
        hide.put("visible", false);
        call(main(), "map_setLayerVisibility", Arrays.asList(hide));
        assertEquals("none", style.getLayer("spot-dots").getVisibility().getValue());
        call(main(), "map_removeLayer", Arrays.asList("shade-layer"));
        assertNull(style.getLayer("shade-layer"));
    }

    /** Dart is told of the visible region it subscribed to and of a tap on a POI it drew. */
    @Test
    public void dartIsToldOfTheRegionAndPoiTaps() throws Exception {
        openHome("https://maps.example/c/map");
        call(main(), "subscribeMapVisibleRegionChange", null);
        assertTrue(intentUris(main()).contains(PluginIntent.frameworkUri("map_onVisibleRegionChange")));

        List<Double> screen = (List<Double>) call(main(), "map_latLonToScreenPos", Arrays.asList(31.23, 121.47));
        Map<String, Object> rect = new HashMap<>();
        rect.put("left", screen.get(0) - 10);
        rect.put("top", screen.get(1) - 10);
        rect.put("right", screen.get(0) + 10);
        rect.put("bottom", screen.get(1) + 10);
        Map<String, Object> poi = new HashMap<>();
        poi.put("id", "bund");
        poi.put("rect", rect);
        call(main(), "subscribePoiTap", Arrays.asList(poi));
        // a tap on the map where the POI is drawn
        assertTrue(controller.onMapClickListenerForTopicData.onMapClick(new LatLng(31.23, 121.47)));
        MethodCall tap = null;
        for (MethodCall c : dart.get("supermap/main")) {
            if ("onPoiTap".equals(c.method)) {
                tap = c;
            }
        }
        assertNotNull(tap);
        assertEquals("bund", tap.argument("id"));
    }

    /** The call-car map keeps its camera in its area, tells Dart the link it was opened with, and each fix of the phone. */
    @Test
    public void theCallCarMapKeepsToItsAreaAndTellsDartTheLinkAndTheLocation() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        android.location.LocationManager system = (android.location.LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(system).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        String link = "https://maps.example/c/p/10000004/map";
        openHome(link);
        Await.until("the link for the page's Dart", () -> intentUris(page()).contains(link));

        Map<String, Object> move = new HashMap<>();
        move.put("latLon", latLon(-33.87, 151.21));
        move.put("zoom", 10.0);
        move.put("animate", false);
        move.put("offsetX", 0.0);
        move.put("offsetY", 0.0);
        call(main(), "map_moveTo", move);
        LatLng target = MapController.get().mbx().getCameraPosition().target;
        assertTrue(target.toString(), target.getLatitude() >= 3.83 && target.getLongitude() <= 135.1);

        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        fix.setAccuracy(8);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(system).simulateLocation(fix);
        Await.until("the fix for Dart", () -> intentUris(page()).contains(PluginIntent.frameworkUri("getUserLocation")));
    }
}
