/*
 * Draws a recorded track as a blue line on a map, with start and end markers and an optional title
 * bar. onCreate pulls the title, point list, center and zoom from the arguments. onCreateView
 * inflates the map layout, appends the header bar when a title exists, wires its back button and
 * registers a map-ready listener. When the map is ready, init adds a line layer linked by id to a
 * GeoJSON source built from the points, places the two markers and animates the camera. The point
 * list must be non-empty, since both the center fallback and the markers index into it.
 */
package com.elvator.library.mapbox;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.annotations.IconFactory;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.dralabex.sdk.MapCommonInterface;
import com.dralabex.sdk.MapCommonInterfaceImp;
import com.dralabex.sdk.TTMapView;
import com.elvator.entrance.widget.HeaderBarView;
import com.elvator.library.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 轨迹fragment
 */

public class TrackMapboxFragment extends Fragment {

    /**
     * Argument keys; POINTS holds an ArrayList of LatLng in track order.
     */
    public static final String TITLE = "TrackMapboxFragment_TITLE";
    public static final String POINTS = "TrackMapboxFragment_POINTS";
    public static final String CENTER_POINT = "TrackMapboxFragment_CENTER_POINT";
    public static final String ZOOM = "ZOOM";
    private String title;
    /**
     * Track vertices in order; the first entry becomes the start marker and the last the end
     * marker.
     */
    private ArrayList<LatLng> points;
    private LatLng centerPoint;
    private int zoom;
    HeaderBarView title_bar;
    ViewGroup view;

    private TTMapView mTTMap;
    private MapCommonInterface mapCommonInterface;
    /**
     * The LineLayer names TRACK_SOURCE_ID as its source, so whatever data is added under that id
     * is what the layer draws.
     */
    private static final String TRACK_LAYER_ID = "TRACK_LAYER_ID";
    private static final String TRACK_SOURCE_ID = "TRACK_SOURCE_ID";

    //保持道路图层在轨迹图层下面，防止轨迹图层挡住道路名称的显示
    private static final String LAYER_LEVEL_ROAD_LABEL = "road-label-small";
    /**
     * Builds the fragment with its argument Bundle, the route by which onCreate receives the keys
     * above.
     */
    public static TrackMapboxFragment newInstance(Bundle arguments) {
        TrackMapboxFragment fragment = new TrackMapboxFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if(arguments != null){
            title = arguments.getString(TITLE);
            points = arguments.getParcelableArrayList(POINTS);
            centerPoint = arguments.getParcelable(CENTER_POINT);
            // Without an explicit center the camera centers on the first track point, so points
            // must hold at least one element here.
            if(centerPoint == null){
                centerPoint = new LatLng(points.get(0).getLatitude(), points.get(0).getLongitude());
            }
            // The default of 12 is later used as 11, because init subtracts one before moving the
            // camera.
            zoom = arguments.getInt(ZOOM, 12);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mTTMap.onLowMemory();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = (ViewGroup) inflater.inflate(R.layout.fragment_track_mapbox, container, false);
        // Passing view as root attaches the header layout into it and returns that same root, so
        // view still refers to the fragment layout and the map lookup below still finds its view.
        if(!TextUtils.isEmpty(title)){
            //顶部标题栏设置
            view = (ViewGroup) inflater.inflate(R.layout.header_bar_view, view);
            title_bar = view.findViewById(R.id.title_bar);
            title_bar.setTitle(title);
        }
        mTTMap = view.findViewById(R.id.ttmapview);
        // Called after the header is inflated so that title_bar is already set; with no title it
        // stays null and no click handler is installed.
        initEvents();
        //地图生命周期绑定容器
        getLifecycle().addObserver(mTTMap);
        //初始化地图
        mTTMap.onCreate(savedInstanceState);
        mTTMap.setMapReadyListener(new TTMapView.MapReadyListener() {
            @Override
            public void onMapReady(@NonNull MapboxMap mapCtrl) {
                //进入到地图后，初始化使用地图必要的数据和对象
                init(mapCtrl);
            }
        });

        return view;
    }

    private void initEvents(){
        if(title_bar != null){
            title_bar.setOnViewClick(new HeaderBarView.onViewClick() {
                @Override
                public void leftClick(View v) {
                    // getActivity can return null once the fragment is detached, hence the check
                    // before going back.
                    Activity activity = getActivity();
                    if(activity != null){
                        activity.onBackPressed();
                    }
                }

                @Override
                public void rightClick(View v) {

                }
            });
        }
    }


    /**
     * Returns exactly two options, start first and end second; a track with one point puts both
     * markers at the same position.
     */
    private List<MarkerOptions> generateStartEndMarker(LatLng start, LatLng end){
        ArrayList<MarkerOptions> markerOptions = new ArrayList<>(2);
        MarkerOptions markerOptionStart = new MarkerOptions();
        //设置点的位置
        markerOptionStart.setPosition(start);
        //起点图标
        markerOptionStart.setIcon(IconFactory.getInstance(this.getContext().getApplicationContext()).fromResource(R.drawable.start_big));
        markerOptions.add(markerOptionStart);

        MarkerOptions markerOptionEnd = new MarkerOptions();
        //设置点的位置
        markerOptionEnd.setPosition(end);
        //终点图标
        markerOptionEnd.setIcon(IconFactory.getInstance(this.getContext().getApplicationContext()).fromResource(R.drawable.end_big));
        markerOptions.add(markerOptionEnd);
        return markerOptions;
    }

    /**
     * Builds all track content on the ready map: layer, source, markers and camera. The final
     * camera uses zoom - 1 around centerPoint, so a ZOOM of 12 yields 11.
     */
    private void init(MapboxMap mapCtrl){
        //进入到地图后，初始化使用地图必要的数据和对象
        mapCommonInterface = new MapCommonInterfaceImp(getContext(), mapCtrl);
        //隐藏地图图层上业务图层
        mapCommonInterface.toggleBusinessLayer(false);
        //加载轨迹图层
        Layer layer = new LineLayer(TRACK_LAYER_ID,
                TRACK_SOURCE_ID);
        // Round joins and caps smooth the bends and ends of the line.
        layer.setProperties(PropertyFactory.lineColor(Color.parseColor("#0099FF")),
                PropertyFactory.lineWidth(4f), PropertyFactory.lineJoin("round"), PropertyFactory.lineCap("round"));
        //轨迹图层需要在道路名称标注的下层，防止轨迹图形把道路名称标注的图层给挡住了
        mapCommonInterface.getMapCtrl().getStyle().addLayerBelow(layer, LAYER_LEVEL_ROAD_LABEL);

        // GeoJSON orders coordinates longitude first, so each LatLng is swapped; LatLng(30.5,
        // 114.3) becomes Point.fromLngLat(114.3, 30.5).
        List<Point> pointList = new ArrayList<>();
        for(LatLng latLng : points){
            pointList.add(Point.fromLngLat(latLng.getLongitude(), latLng.getLatitude()));
        }
        // The whole track is one LineString feature, so it draws as a single connected polyline.
        FeatureCollection featureCollection = FeatureCollection.fromFeatures(new Feature[]{
                Feature.fromGeometry(
                        LineString.fromLngLats(pointList)
                )});
        // The source takes the id the layer already references, which links the line data to its
        // drawing.
        GeoJsonSource geoJsonSource = new GeoJsonSource(TRACK_SOURCE_ID, featureCollection);
        mapCommonInterface.getMapCtrl().getStyle().addSource(geoJsonSource);

        //添加起点和终点的标注
        mapCommonInterface.getMapCtrl().addMarkers(generateStartEndMarker(points.get(0), points.get(points.size()-1)));

        //设定合适的缩放级别
        mapCommonInterface.getMapCtrl().animateCamera(CameraUpdateFactory.newLatLngZoom(centerPoint, zoom - 1));
    }
}
