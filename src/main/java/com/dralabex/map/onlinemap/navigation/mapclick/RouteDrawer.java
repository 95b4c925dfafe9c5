/*
 * Draws a navigation route and its extras on a Mapbox style: a planned route line with a thin
 * outline, turn arrows built from a shaft line plus a rotated head icon, speed-camera icons, and
 * start, via and end markers. The constructor registers one GeoJSON source per overlay and stacks
 * the layers in a fixed order, so later calls only swap GeoJSON data or toggle visibility.
 * addRoute fills the route sources and fits the camera to the route plus the current waypoint
 * markers, which updatePointMarker must have placed beforehand for them to be included. Once
 * driving starts, the planned route layers are hidden and drawing passes to a lazily created
 * RoadlineUpdateDriving, which clearRoute or the next addRoute discards. Speed-camera bitmaps are
 * loaded from assets on demand in the background and registered on the main thread under the same
 * name the features reference.
 */
package com.dralabex.map.onlinemap.navigation.mapclick;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.Pair;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.MultiLineString;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.annotations.IconFactory;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.Property;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.lorbezo.maps.R;
import com.lorbezo.maps.routing.RoutingController;
import com.lorbezo.util.Constants;
import com.dralabex.map.jniobj.NavigationCallback;
import com.dralabex.map.jniobj.RoutePath;
import com.dralabex.map.jniobj.WayPoints;
import com.dralabex.map.onlinemap.DralabexMapboxConstants;
import com.dralabex.module.common.image.BitmapUtils;
import com.dralabex.module.common.other.AndroidScheduler;
import com.dralabex.sdk.location.LatLngPoint;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import static com.mapbox.mapboxsdk.style.expressions.Expression.exponential;
import static com.mapbox.mapboxsdk.style.expressions.Expression.get;
import static com.mapbox.mapboxsdk.style.expressions.Expression.interpolate;
import static com.mapbox.mapboxsdk.style.expressions.Expression.linear;
import static com.mapbox.mapboxsdk.style.expressions.Expression.literal;
import static com.mapbox.mapboxsdk.style.expressions.Expression.stop;
import static com.mapbox.mapboxsdk.style.expressions.Expression.zoom;
import static com.mapbox.mapboxsdk.style.layers.Property.ICON_ANCHOR_BOTTOM;
import static com.mapbox.mapboxsdk.style.layers.Property.LINE_CAP_ROUND;
import static com.mapbox.mapboxsdk.style.layers.Property.LINE_CAP_SQUARE;
import static com.mapbox.mapboxsdk.style.layers.Property.LINE_JOIN_ROUND;
import static com.mapbox.mapboxsdk.style.layers.Property.NONE;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconAllowOverlap;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconAnchor;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconIgnorePlacement;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconImage;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconOffset;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconRotate;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconRotationAlignment;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconSize;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineCap;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineColor;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineGapWidth;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineJoin;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineWidth;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.visibility;

/**
 * 路线绘制
 */
public class RouteDrawer {

    /**
     * Used for drawable resources, marker icons and reading bitmaps from assets.
     */
    private final Context context;
    /**
     * Supplies the map controller and its style; every source, layer, image and marker goes
     * through it.
     */
    private final NavigationInterface nav;
    RouteDrawer(Context context, NavigationInterface nav) {
        this.context = context;
        this.nav = nav;

        // Each source is added to the style as soon as it is built, but the layers are added
        // together at the end. The route width interpolates exponentially with base 1.5 between
        // six zoom stops, each scaled by 1.3. For example, it is 3.9 px at zoom 4 and 23.4 px at
        // zoom 22, and the end values hold outside that range.
        routePrimarySource = new GeoJsonSource(ROUTE_PRIMARY_SOURCE_ID);
        nav.getMapCtrl().getStyle().addSource(routePrimarySource);
        // routePrimary
        routePrimaryLayer = new LineLayer(ROUTE_PRIMARY_LAYER_ID, ROUTE_PRIMARY_SOURCE_ID)
                .withProperties(
                        lineCap(LINE_CAP_ROUND),
                        lineJoin(LINE_JOIN_ROUND),
                        lineWidth(
                            interpolate(exponential(1.5f), zoom(),
                                    stop(zoomStops[0], 3f * scale),
                                    stop(zoomStops[1], 4f * scale),
                                    stop(zoomStops[2], 6f * scale),
                                    stop(zoomStops[3], 10f * scale),
                                    stop(zoomStops[4], 14f * scale),
                                    stop(zoomStops[5], 18f * scale)
                            )
                        ),
                        lineColor(getRoadPermaryColor())
                );

        // The outline layer receives the same geometry as the route. It uses the route's width
        // curve as its line gap and a 1 px line width, so it draws two 1 px edges hugging the
        // route line on both sides at every zoom.
        routeOuterLineSource = new GeoJsonSource(ROUTE_OUTER_LINE_SOURCE_ID);
        nav.getMapCtrl().getStyle().addSource(routeOuterLineSource);

        routeOuterLineLayer = new LineLayer(ROUTE_OUTER_LINE_LAYER_ID, ROUTE_OUTER_LINE_SOURCE_ID)
                .withProperties(
                        lineCap(LINE_CAP_ROUND),
                        lineJoin(LINE_JOIN_ROUND),
                        lineGapWidth(
                                interpolate(exponential(1.5f), zoom(),
                                stop(zoomStops[0], 3f * scale),
                                stop(zoomStops[1], 4f * scale),
                                stop(zoomStops[2], 6f * scale),
                                stop(zoomStops[3], 10f * scale),
                                stop(zoomStops[4], 14f * scale),
                                stop(zoomStops[5], 18f * scale)
                            )
                        ),
                        lineWidth(1f),
                        lineColor(getRoadOutlineColor())
                );

        // 箭头线
        roadArrowLineSource = new GeoJsonSource(ROAD_ARROW_LINE_SOURCE_ID);
        nav.getMapCtrl().getStyle().addSource(roadArrowLineSource);
        // The shaft width runs from 1 to 6 times the scale, roughly a third of the route width at
        // each stop, so the arrow sits inside the route line. Square caps keep the shaft end flush
        // under the head icon.
        roadArrowLineLayer = new LineLayer(ROAD_ARROW_LINE_LAYER_ID, ROAD_ARROW_LINE_SOURCE_ID)
                .withProperties(
                        lineCap(LINE_CAP_SQUARE),
                        lineJoin(LINE_JOIN_ROUND),
                        lineWidth(
                                interpolate(
                                    exponential(1.5f), zoom(),
                                    stop(zoomStops[0], 1f * scale),
                                    stop(zoomStops[1], 1.3f * scale),
                                    stop(zoomStops[2], 2f * scale),
                                    stop(zoomStops[3], 3.3f * scale),
                                    stop(zoomStops[4], 4.6f * scale),
                                    stop(zoomStops[5], 6f * scale)
                                )
                        ),
                        lineColor(KEY_ARROW_LINE_COLOR)
                );
        // The shaft and the head are both hidden below the zoom held at index 14 of
        // MAPBOX_ZOOM_LEVEL, so they appear and disappear together.
        roadArrowLineLayer.setMinZoom(DralabexMapboxConstants.MAPBOX_ZOOM_LEVEL[14]);

        // 箭头头
        roadArrowHeadSource = new GeoJsonSource(KEY_ROAD_ARROW_HEAD_SOURCE_ID);
        nav.getMapCtrl().getStyle().addSource(roadArrowHeadSource);
        // The head icon is the image that addArrowHeadIcon registers under ARROW_HEAD_ICON. Its
        // overlap and placement flags stop label collisions from hiding it. Its rotation is read
        // from each feature's bearing property with map alignment, so the head keeps pointing
        // along the road as the map rotates.
        roadArrowHeadLayer = new SymbolLayer(KEY_ROAD_ARROW_HEAD_LAYER_ID, KEY_ROAD_ARROW_HEAD_SOURCE_ID)
                .withProperties(
                        iconImage(ARROW_HEAD_ICON),
                        iconAllowOverlap(true),
                        iconIgnorePlacement(true),
                        iconSize(interpolate(
                                linear(), zoom(),
                                stop(zoomStops[0], 0.1f * scale),
                                stop(zoomStops[1], 0.15f * scale),
                                stop(zoomStops[2], 0.2f * scale),
                                stop(zoomStops[3], 0.33f * scale),
                                stop(zoomStops[4], 0.4f * scale),
                                stop(zoomStops[5], 0.5f * scale)
                        )),
                        iconOffset(ARROW_HEAD_OFFSET),
                        iconRotationAlignment("map"),
                        iconRotate(Expression.get(ARROW_HEAD_BEARING))
                );
        roadArrowHeadLayer.setMinZoom(DralabexMapboxConstants.MAPBOX_ZOOM_LEVEL[14]);

        // 限速摄像头
        speedLimitedCameraSource = new GeoJsonSource(KEY_SPEED_LIMITED_CAMERA_SOURCE_ID);
        nav.getMapCtrl().getStyle().addSource(speedLimitedCameraSource);
        // Reads each feature's icon name from its properties, where speedLimitedIconProp stores
        // the PNG file name. That name is also the image id under which loadSpeedLimitedCameraIcon
        // registers the bitmap.
        Expression SPEED_LIMITED_CAMERA_ICON_KEY_EXPR = Expression.string(get(literal(KEY_SPEED_LIMITED_CAMERA_ICON_KEY)));
        // The bottom anchor places the icon above its point, and the size grows linearly from 0.4
        // to 1.66 times the scale across the zoom stops.
        speedLimitedCameraIconLayer = new SymbolLayer(KEY_SPEED_LIMITED_CAMERA_LAYER_ID, KEY_SPEED_LIMITED_CAMERA_SOURCE_ID)
                .withProperties(
                        iconImage(SPEED_LIMITED_CAMERA_ICON_KEY_EXPR),
                        iconAllowOverlap(true),
                        iconIgnorePlacement(true),
                        iconSize(interpolate(
                                linear(), zoom(),
                                stop(zoomStops[0], 0.4f * scale),
                                stop(zoomStops[1], 0.53f * scale),
                                stop(zoomStops[2], 0.66f * scale),
                                stop(zoomStops[3], 1.05f * scale),
                                stop(zoomStops[4], 1.36f * scale),
                                stop(zoomStops[5], 1.66f * scale)
                        )),
                        iconOffset(new Float[]{0f, 10f}),
                        iconAnchor(ICON_ANCHOR_BOTTOM)
                );

        // The order matters because each addLayerAbove call names a layer added just before it.
        // The stack from bottom to top is route line, outline, arrow shaft, arrow head. The route
        // line itself sits below BELOW_LAYER_ID, so that style layer draws over the route.
        nav.getMapCtrl().getStyle().addLayerBelow(routePrimaryLayer, BELOW_LAYER_ID);
        nav.getMapCtrl().getStyle().addLayerAbove(routeOuterLineLayer, ROUTE_PRIMARY_LAYER_ID);
        nav.getMapCtrl().getStyle().addLayerAbove(roadArrowLineLayer, ROUTE_OUTER_LINE_LAYER_ID);
        nav.getMapCtrl().getStyle().addLayerAbove(roadArrowHeadLayer, ROAD_ARROW_LINE_LAYER_ID);
        // The camera icons are placed relative to a style layer rather than the route stack, so
        // they draw above that road label layer.
        nav.getMapCtrl().getStyle().addLayerAbove(speedLimitedCameraIconLayer, "road-label-large");
        // Registers the bitmap that the arrow head layer refers to by name.
        addArrowHeadIcon();
    }

    /**
     * The id of the style layer beneath which the route line is inserted.
     */
    static final String BELOW_LAYER_ID = "traffic-road";

    /**
     * The source and the layer share one id string; the style keeps source ids and layer ids
     * apart, so they do not clash.
     */
    private static final String ROUTE_PRIMARY_SOURCE_ID = "navigation_route_primary";
    private static final String ROUTE_PRIMARY_LAYER_ID = "navigation_route_primary";
    public static final String ROUTE_OUTER_LINE_SOURCE_ID = "ROUTE_OUTER_LINE_SOURCE_ID";
    public static final String ROUTE_OUTER_LINE_LAYER_ID = "ROUTE_OUTER_LINE_LAYER_ID";
    public static final String ROAD_ARROW_LINE_SOURCE_ID = "ROAD_ARROW_LINE_SOURCE_ID";
    public static final String ROAD_ARROW_LINE_LAYER_ID = "ROAD_ARROW_LINE_LAYER_ID";

    public static final String KEY_ROAD_ARROW_HEAD_LAYER_ID = "ROAD_ARROW_HEAD_LAYER_ID";
    public static final String KEY_ROAD_ARROW_HEAD_SOURCE_ID = "ROAD_ARROW_HEAD_SOURCE_ID";

    public static final String KEY_ARROW_LINE_COLOR = "#FFFFFF";
    public static final String KEY_ROAD_OUTLINE_COLOR = "#1E90FF";
    public static final String KEY_ROAD_OUTLINE_COLOR_ONLINE = "#32CD32";
    public static final String KEY_ROAD_PRIMARY_COLOR = "#2B8AFF";
    public static final String KEY_ROAD_PRIMARY_COLOR_ONLINE = "#32CD32";

    /**
     * Returns the alternate colour only when routing is online and at least one of the two debug
     * flags is set; otherwise it returns the default. The constructor reads it, and so does
     * updateRoadColor.
     */
    public static String getRoadPermaryColor() {
        if (RoutingController.get().isRoutingOnline() && (Constants.sIsNavigationDebugOn || Constants.sIsRoutingDebug)) {
            return KEY_ROAD_PRIMARY_COLOR_ONLINE;
        }

        return KEY_ROAD_PRIMARY_COLOR;
    }

    public static String getRoadOutlineColor() {
        if (RoutingController.get().isRoutingOnline() && (Constants.sIsNavigationDebugOn || Constants.sIsRoutingDebug)) {
            return KEY_ROAD_OUTLINE_COLOR_ONLINE;
        }

        return KEY_ROAD_OUTLINE_COLOR;
    }

    /**
     * Re-evaluates both colour getters and applies the results to the layers looked up by id. A
     * change in online state or debug flags then shows without rebuilding any layer.
     */
    public void updateRoadColor() {
        nav.getMapCtrl().getStyle().getLayer(ROUTE_PRIMARY_LAYER_ID).setProperties(lineColor(getRoadPermaryColor()));
        nav.getMapCtrl().getStyle().getLayer(ROUTE_OUTER_LINE_LAYER_ID).setProperties(lineColor(getRoadOutlineColor()));
    }

    private static final String ARROW_HEAD_ICON = "mapbox-navigation-arrow-head-icon";
    /**
     * The property key that arrowHeadBearingProp writes into each head feature and that the head
     * layer's rotation reads.
     */
    private static final String ARROW_HEAD_BEARING = "mapbox-navigation-arrow-bearing";
    private static final Float[] ARROW_HEAD_OFFSET = new Float[]{0f, -7f};

    /**
     * The property key shared by speedLimitedIconProp and the camera layer's icon expression.
     */
    public static final String KEY_SPEED_LIMITED_CAMERA_ICON_KEY = "SPEED_LIMITED_CAMERA_ICON_KEY";
    public static final String KEY_SPEED_LIMITED_CAMERA_SOURCE_ID = "SPEED_LIMITED_CAMERA_SOURCE_ID";
    public static final String KEY_SPEED_LIMITED_CAMERA_LAYER_ID = "SPEED_LIMITED_CAMERA_LAYER_ID";
    private static final String SPEED_LIMITED_ICONS_ASSETS_PATH = "speed-limited-icons";
    /**
     * %d is filled with the camera's speed limit rounded down to a multiple of 5.
     */
    private static final String speedLimitedIconName = "zzc_camera_%d.png";//przykład:zzc_camera_20.png

    /**
     * Multiplies every width and icon size stop value.
     */
    static final double scale = 1.3;
    /**
     * Every interpolation in the constructor indexes positions 0 to 5 of this array, so changing
     * its length means updating each of them.
     */
    static final float[] zoomStops = {4f, 10f, 13f, 16f, 19f, 22f};

    private final GeoJsonSource routePrimarySource;
    private final LineLayer routePrimaryLayer;
    private final GeoJsonSource routeOuterLineSource;
    private final LineLayer routeOuterLineLayer;

    private final GeoJsonSource roadArrowLineSource;
    private final LineLayer roadArrowLineLayer;
    private final GeoJsonSource roadArrowHeadSource;
    private final SymbolLayer roadArrowHeadLayer;
    private final GeoJsonSource speedLimitedCameraSource;
    private final SymbolLayer speedLimitedCameraIconLayer;

    /**
     * Markers this class added to the map. updatePointMarker replaces them, and addRoute reads
     * their positions to widen the camera bounds.
     */
    private List<Marker> pointMarkers = new LinkedList<>();
    /**
     * Rounded speed limits whose bitmap has been added to the style. An entry is added only after
     * a successful load, on the main thread.
     */
    private List<Integer> hasLoadedCameraIcons = new LinkedList<>();

    // 添加箭头头 icon
    private void addArrowHeadIcon() {
        // The drawable is wrapped and mutated so that tinting it white does not change the shared
        // state of other ic_arrow_head drawables.
        Drawable drawable = DrawableCompat.wrap(
                AppCompatResources.getDrawable(context, R.drawable.ic_arrow_head));
        DrawableCompat.setTint(drawable.mutate(),
                context.getResources().getColor(com.elvator.library.R.color.white));
        Bitmap icon = BitmapUtils.drawableToBitmap(drawable);
        nav.getMapCtrl().getStyle().addImage(ARROW_HEAD_ICON,icon);
    }

    // 加载一个限制速度的摄像头图标
    private void loadSpeedLimitedCameraIcon(final int formatMaxSpeed) {
        // The asset is read on the io scheduler, and the style is changed in the main-thread
        // consumer.
        final Context applicationContext = context.getApplicationContext();
        Observable.create(new ObservableOnSubscribe<Pair<String, Bitmap>>()
        {
            @Override
            public void subscribe(ObservableEmitter<Pair<String, Bitmap>> e) throws Exception
            {
                Bitmap bitmap = null;
                try {
                    // With formatMaxSpeed 65, the path is "speed-limited-icons/zzc_camera_65.png".
                    String iconImagePath = SPEED_LIMITED_ICONS_ASSETS_PATH + File.separator + String.format(speedLimitedIconName, formatMaxSpeed);
                    try (InputStream imageStream = applicationContext.getAssets().open(iconImagePath)) {
                        bitmap = BitmapFactory.decodeStream(imageStream);
                    }
                    // The emitted name has no folder prefix, so it equals the string
                    // speedLimitedIconProp put in the features, and the layer matches it.
                    e.onNext(new Pair<String, Bitmap>(String.format(speedLimitedIconName, formatMaxSpeed), bitmap));
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidScheduler.mainThread()).subscribe(new Consumer<Pair<String, Bitmap>>() {
            @Override
            public void accept(Pair<String, Bitmap> pair) throws Exception {
                hasLoadedCameraIcons.add(formatMaxSpeed);
                nav.getMapCtrl().getStyle().addImage(pair.first, pair.second);
            }
        });
    }

    /**
     * Empties the route and arrow sources and drops the driving drawer after clearing its layers.
     * Speed cameras, point markers and layer visibility are left as they are; addRoute makes the
     * route layers visible again.
     */
    public void clearRoute() {
        routePrimarySource.setGeoJson(FeatureCollection.fromFeatures(Collections.emptyList()));
        routeOuterLineSource.setGeoJson(FeatureCollection.fromFeatures(Collections.emptyList()));
        clearRoadArrows();
        if(null != drivingLineDrawer) {
            drivingLineDrawer.clearLayers();
            drivingLineDrawer = null;
        }
    }

    /**
     * Setting empty collections keeps the sources in the style while drawing nothing, so later
     * arrow updates only need to set new data.
     */
    public void clearRoadArrows() {
        roadArrowHeadSource.setGeoJson(FeatureCollection.fromFeatures(Collections.emptyList()));
        roadArrowLineSource.setGeoJson(FeatureCollection.fromFeatures(Collections.emptyList()));
    }

    /**
     * The padding values are screen pixels kept free around the fitted bounds.
     */
    public void addRoute(RoutePath drPath, int leftPadding, int topPadding, int rightPadding, int bottomPadding) {
        // Discards any driving drawer and resets the driving flag. A later driving update then
        // hides the planned route again and builds a fresh drawer.
        clearDrivingLayers();
        routePrimaryLayer.withProperties(PropertyFactory.visibility(Property.VISIBLE));
        routeOuterLineLayer.withProperties(PropertyFactory.visibility(Property.VISIBLE));
        List<Point> points = new LinkedList<>();
        List<LatLng> latLngs = new LinkedList<>();
        // Each route point is stored twice: as a GeoJSON Point in longitude, latitude order for
        // the line, and as a LatLng in latitude, longitude order for the camera bounds.
        for (LatLngPoint p : drPath.points) {
            points.add(Point.fromLngLat(p.lng, p.lat));
            latLngs.add(new LatLng(p.lat, p.lng));
        }
        LineString lineString = LineString.fromLngLats(points);
        routePrimarySource.setGeoJson(lineString);
        routeOuterLineSource.setGeoJson(lineString);

        // camera update
        for (Marker marker : pointMarkers) {
            // Adding the marker positions widens the bounds, so waypoints that lie off the route
            // also stay in view.
            latLngs.add(marker.getPosition());
        }

        LatLngBounds latLngBounds = new LatLngBounds.Builder()
                .includes(latLngs)
                .build();
        // The camera flies to fit the route and markers inside the padded area over 500 ms.
        nav.getMapCtrl().animateCamera(CameraUpdateFactory
                .newLatLngBounds(latLngBounds,
                        leftPadding, topPadding, rightPadding, bottomPadding), 500);
    }

    // 添加路口箭头
    public void addRoadArrows(List<NavigationCallback.TurnArrowDataList.TurnArrowData> arrowData) {
        // A null or empty list removes every arrow shaft and head.
        if(arrowData == null || arrowData.isEmpty()) {
            clearRoadArrows();
            return;
        }

        // Every arrow adds one shaft LineString to a single MultiLineString and one head Point
        // that carries its bearing, so both sources always hold the same number of arrows.
        List<LineString> lineStrings = new ArrayList<>(arrowData.size());
        List<Feature> arrowHeadFeatureList = new ArrayList<>();
        for (NavigationCallback.TurnArrowDataList.TurnArrowData turnArrowData : arrowData) {
            List<Point> points = new ArrayList<>();
            for (LatLngPoint latLngPoint : turnArrowData.arrowShaft) {
                points.add(Point.fromLngLat(latLngPoint.lng, latLngPoint.lat));
            }
            lineStrings.add(LineString.fromLngLats(points));

            Feature feature = Feature.fromGeometry(Point.fromLngLat(
                    turnArrowData.arrowLatLng.lng,
                    turnArrowData.arrowLatLng.lat),
                    arrowHeadBearingProp(turnArrowData.arrowBearing));
            arrowHeadFeatureList.add(feature);
        }
        roadArrowLineSource.setGeoJson(MultiLineString.fromLineStrings(lineStrings));
        roadArrowHeadSource.setGeoJson(FeatureCollection.fromFeatures(arrowHeadFeatureList));
    }

    /**
     * Wraps the bearing under ARROW_HEAD_BEARING, which the head layer's rotation reads.
     */
    private JsonObject arrowHeadBearingProp(double bearing) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.add(ARROW_HEAD_BEARING, new JsonPrimitive(bearing));
        return jsonObject;
    }

    // 添加限速摄像头
    public void addSpeedLimitedIcon(List<NavigationCallback.SpeedCameraDataUpdateCallback.SpeedCameraData> speedCameras) {
        // A null or empty list clears all camera icons.
        if(speedCameras == null || speedCameras.isEmpty()) {
            speedLimitedCameraSource.setGeoJson(FeatureCollection.fromFeatures(Collections.emptyList()));
            return;
        }

        List<Feature> features = new ArrayList<Feature>();
        for (NavigationCallback.SpeedCameraDataUpdateCallback.SpeedCameraData speedCameraData : speedCameras) {
            // speedLimitedIconProp chooses the icon name for the feature and starts loading that
            // bitmap if it has not been recorded yet.
            Feature feature = Feature.fromGeometry(Point.fromLngLat(
                    speedCameraData.cameraLatLng.lng,
                    speedCameraData.cameraLatLng.lat),
                    speedLimitedIconProp(speedCameraData.maxSpeed));
            features.add(feature);
        }
        speedLimitedCameraSource.setGeoJson(FeatureCollection.fromFeatures(features));
    }

    private JsonObject speedLimitedIconProp(int maxSpeed) {
        JsonObject jsonObject = new JsonObject();
        // Integer division rounds down to a multiple of 5. For example, 67 becomes 65, 60 stays
        // 60, and 4 becomes 0, giving "zzc_camera_65.png", "zzc_camera_60.png" and
        // "zzc_camera_0.png".
        int formatMaxSpeed = maxSpeed / 5 * 5;
        jsonObject.add(KEY_SPEED_LIMITED_CAMERA_ICON_KEY,
                new JsonPrimitive(String.format(speedLimitedIconName, formatMaxSpeed)));

        // A load starts only when the rounded speed is not yet in the list. The feature is
        // returned at once, and its icon appears after the bitmap has been added.
        if (!hasLoadedCameraIcons.contains(formatMaxSpeed)) {
            loadSpeedLimitedCameraIcon(formatMaxSpeed);
        }
        return jsonObject;
    }

    /**
     * Removes the current markers first, so the call replaces them rather than adding to them.
     */
    public void updatePointMarker(WayPoints wayPoints){
        clearPointMarker();
        if (wayPoints.points.isEmpty()) {
            return;
        }

        MarkerOptions markerOptions;
        for (int i = 0; i < wayPoints.points.size(); i++) {
            LatLngPoint latLngPoint = wayPoints.points.get(i);
                // Points at exactly latitude 0 and longitude 0 get no marker but still take up
                // their index, so icon choice follows positions in the full list.
                if (Double.compare(latLngPoint.lat, 0) != 0
                        || Double.compare(latLngPoint.lng, 0) != 0) {
                markerOptions = new MarkerOptions();
                markerOptions.setPosition(new LatLng(latLngPoint.lat, latLngPoint.lng));
                // The first point gets the start icon, the last gets the end icon, and the rest
                // get the via icon. For example, three points give start, via and end; two give
                // start and end; a single point gets the start icon.
                int resId = i == 0 ? R.drawable.route_from : i == wayPoints.points.size() - 1 ? R.drawable.route_to: R.drawable.route_via;
                markerOptions.setIcon(IconFactory.getInstance(context)
                        .fromResource(resId));
                // Stores the marker the map returns, so clearPointMarker can remove exactly these.
                pointMarkers.add(nav.getMapCtrl().addMarker(markerOptions));
            }
        }
        // 规划单个点时，将视角移到中心
        if (pointMarkers.size() == 1) {
            // With exactly one marker, the camera pans to it over 500 ms without changing zoom.
            nav.getMapCtrl().animateCamera(com.mapbox.mapboxsdk.camera.CameraUpdateFactory.newLatLng(pointMarkers.get(0).getPosition()), 500);
        }
    }

    /**
     * Removes each stored marker from the map and then empties the list.
     */
    public void clearPointMarker() {
        for (Marker pointMarker : pointMarkers) {
            nav.getMapCtrl().removeMarker(pointMarker);
        }
        pointMarkers.clear();
    }

    /**
     * True once the planned route layers have been hidden. Only clearDrivingLayers, called from
     * addRoute, resets it.
     */
    private boolean isDrivingState = false;
    /**
     * Hides the planned route line and its outline the first time it is called; later calls do
     * nothing until the flag is reset.
     */
    public void startDriving() {
        if (!isDrivingState) {
            routePrimaryLayer.withProperties(visibility(NONE));
            routeOuterLineLayer.withProperties(visibility(NONE));
            isDrivingState = true;
        }
    }

    /**
     * Created on first use by either driving update method and shared by both. clearRoute and
     * clearDrivingLayers clear its layers and set it to null.
     */
    private RoadlineUpdateDriving drivingLineDrawer;

    /**
     * The planned route is hidden before the points are passed on, so the two line styles never
     * show together.
     */
    public void updateAheadLineDriving(List<LatLngPoint> pointList) {
        startDriving();

        if(null == drivingLineDrawer) {
            drivingLineDrawer = new RoadlineUpdateDriving(nav);
        }
        drivingLineDrawer.drawAheadLayer(pointList);
    }

    /**
     * The same as the ahead update, except that the points go to the drawer's faraway layer.
     */
    public void updateFarawayLineDriving(List<LatLngPoint> pointList) {
        startDriving();

        if(null == drivingLineDrawer) {
            drivingLineDrawer = new RoadlineUpdateDriving(nav);
        }
        drivingLineDrawer.drawFarawayLayer(pointList);
    }

    private void clearDrivingLayers() {
        isDrivingState = false;
        if(null != drivingLineDrawer) {
            drivingLineDrawer.clearLayers();
            drivingLineDrawer = null;
        }
    }
}
