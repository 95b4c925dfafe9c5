/*
 * Shows a single marker on a map at a point passed in through the fragment arguments, then
 * animates the camera to that point. onCreate reads the point and zoom from the Bundle.
 * onCreateView inflates the layout, binds the TTMapView to the view lifecycle and registers a
 * ready listener. Only once the map is ready does the listener hide the business layer, add the
 * marker from generateMarker and move the camera, so it reads the point and zoom fields that
 * onCreate filled earlier.
 */
package com.elvator.library.mapbox;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mapbox.mapboxsdk.annotations.Icon;
import com.mapbox.mapboxsdk.annotations.IconFactory;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.dralabex.module.common.log.LogUtils;
import com.dralabex.sdk.MapCommonInterface;
import com.dralabex.sdk.MapCommonInterfaceImp;
import com.dralabex.sdk.TTMapView;
import com.elvator.library.R;

import java.util.ArrayList;
import java.util.List;

/**
 * mapbox marker fragment
 */

public class MarkerMapboxFragment extends Fragment {

    /**
     * Argument key for the LatLng to mark; a missing value falls back to a fixed coordinate in
     * onCreate.
     */
    public static final String CURRENT_POINT = "CURRENT_POINT";

    /**
     * Argument key for the initial camera zoom, which defaults to 14 when absent.
     */
    public static final String ZOOM_LEVEL = "ZOOM_LEVEL";

    private static final String TAG = MarkerMapboxFragment.class.getSimpleName();

    private TTMapView mTTMap;

    private LatLng point;
    private int zoomLevel;

    ViewGroup rootView;

    /**
     * Builds the fragment with its argument Bundle, which is how onCreate receives CURRENT_POINT
     * and ZOOM_LEVEL.
     */
    public static MarkerMapboxFragment newInstance(Bundle arguments){
        MarkerMapboxFragment fragment = new MarkerMapboxFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化数据
        Bundle arguments = getArguments();
        // Both fallbacks sit inside this check, so they take effect only when a Bundle was
        // supplied through newInstance.
        if(arguments != null){
            point = arguments.getParcelable(CURRENT_POINT);
            if(point == null){
                LogUtils.e(TAG,"当前点为空");
                point = new LatLng(39.92d, 116.46d);
            }
            zoomLevel = arguments.getInt(ZOOM_LEVEL, 14);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_marker_mapbox, container, false);
        mTTMap = rootView.findViewById(R.id.ttmapview);
        //地图生命周期绑定容器
        getViewLifecycleOwner().getLifecycle().addObserver(mTTMap);
        //初始化地图
        mTTMap.onCreate(savedInstanceState);
        mTTMap.setMapReadyListener(new TTMapView.MapReadyListener() {
            @Override
            public void onMapReady(@NonNull MapboxMap mapCtrl) {
                //进入到地图后，初始化使用地图必要的数据和对象
                MapCommonInterface mapCommonInterface = new MapCommonInterfaceImp(getContext(), mapCtrl);
                //隐藏地图图层上业务图层
                mapCommonInterface.toggleBusinessLayer(false);
                //添加当前点的标注
                mapCtrl.addMarkers(generateMarker(point));
                //设定初始地图缩放级别
                mapCtrl.animateCamera(CameraUpdateFactory.newLatLngZoom(point, zoomLevel));
            }
        });

        return rootView;
    }

    /**
     * Wraps one MarkerOptions in a list because addMarkers takes a list; the icon is loaded
     * through the application context.
     */
    private List<MarkerOptions> generateMarker(LatLng latLng){
        ArrayList<MarkerOptions> markerOptions = new ArrayList<>(1);
        MarkerOptions markerOption = new MarkerOptions();
        //设置点的位置
        markerOption.setPosition(latLng);
        //选择一个图标展示
        Icon icon = IconFactory.getInstance(this.getContext().getApplicationContext()).fromResource(R.drawable.zuji_mapbox_marker_icon);
        markerOption.setIcon(icon);
        markerOptions.add(markerOption);
        return markerOptions;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Lifecycle events carry no low-memory signal, so it is forwarded to the map by hand; mTTMap
     * is only assigned in onCreateView.
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mTTMap.onLowMemory();
    }
}
