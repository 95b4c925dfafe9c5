/*
 * Shows one day-detail entry, either a moving track or a single place, on a map, and lets the user
 * change its place, star score and text before saving them through ZujiNative2RnManager. The bean
 * arrives through the constructor or, after a rebuild, through the arguments. onCreateView wires
 * the widgets and the map, and onActivityCreated runs setDatas, which fills the views and prepares
 * either the track points or one LatLng for init to draw once the map is ready. A place picked in
 * SendLocationActivity comes back through onActivityResult and runs setDatas again. The confirmed
 * flag, whetherPopDialog and quitConfirmDialog decide whether leaving first asks before discarding
 * edits.
 */
package com.elvator.entrance.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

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
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;
import com.dralabex.module.common.activity.OnBackPressListener;
import com.dralabex.module.common.thread.UiThread;
import com.dralabex.module.common.utils.GsonUtil;
import com.dralabex.sdk.MapCommonInterface;
import com.dralabex.sdk.MapCommonInterfaceImp;
import com.dralabex.sdk.TTMapView;
import com.elvator.entrance.bean.NewPoibean;
import com.elvator.entrance.bean.PoiBean;
import com.elvator.entrance.bean.ZujiDayDetailBean;
import com.elvator.entrance.eventbus.DayDetailCommentEvent;
import com.elvator.entrance.manager.ZujiNative2RnManager;
import com.elvator.entrance.widget.HeaderBarView;
import com.elvator.entrance.widget.StarScoreView;
import com.elvator.library.R;
import com.elvator.library.location.ui.SendLocationActivity;
import com.elvator.library.react.ZujiFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class ZujiDayDetailCommentFragment extends ZujiBaseFragment implements OnBackPressListener {
    HeaderBarView titlebarView;
    private TTMapView mTTMap;
    ImageView img_map;
    ConstraintLayout ctl_poi_name;
    ImageView img_location_icon;
    TextView tv_poi_name;
    TextView tv_edit;
    StarScoreView starScoreView;
    EditText edit_blog;
    TextView tv_submit;
    /**
     * Last place returned from the picker; null until one arrives, and passed to saveBlockPOI
     * alongside the bean.
     */
    PoiBean newPoiBean;
    private MapCommonInterface mapCommonInterface;
    /**
     * Single marker position for non-moving entries, set by precessMarkInfo and read by init.
     */
    private LatLng mLatLng;
    /**
     * After setDatas this is the same object as bean, so writes through either one change both.
     */
    private ZujiDayDetailBean mBean;
    private Pattern blankPattern = Pattern.compile("\\s*|\t");
    private boolean mIsMoving;
    /**
     * Track points converted from the bean in setDatas; only filled for moving entries.
     */
    private ArrayList<LatLng> points;
    /**
     * Once true, onBackPressed stops asking and lets back go through; set before saving or after
     * the user confirms discarding.
     */
    private boolean confirmed = false;
    ZujiDayDetailBean bean;


    /**
     * Extras key holding a created place name when the picker returns no EXTRA_DATA.
     */
    public static final String CREAT_POI_NAME="CREAT_POI_NAME";
    public static final String CREAT_POI_COMMENT="CREAT_POI_COMMENT";
    public static final String CENTER_POINT = "TrackMapboxFragment_CENTER_POINT";
    public static final String POINTS = "TrackMapboxFragment_POINTS";
    public static final String TITLE = "TrackMapboxFragment_TITLE";
    public static final String ZOOM = "ZOOM";
    private static final String TAG = "ZujiDayDetailCommentFragment";
    /**
     * Arguments key for the bean serialized as JSON by GsonUtil.
     */
    private static final String BEAN = "ZujiDayDetailCommentFragment_BEAN";


    /**
     * Chooses the single marker position: a picked POI's coordinates, which are also written into
     * the bean, or else the bean's first track point, so a bean without a POI must carry at least
     * one point.
     */
    void precessMarkInfo(ZujiDayDetailBean bean, PoiBean poi) {
        if (poi != null) {
            mLatLng = new LatLng(poi.getLat(), poi.getLng());
            mBean.setLat(poi.getLat());
            mBean.setLng(poi.getLng());
        } else {
            mLatLng = new LatLng(bean.getPoints().get(0).getLat(),bean.getPoints().get(0).getLng());
        }
    }

    @Override
    public void fetchData() {

    }

    @Override
    public void doItEvery() {

    }

    /**
     * The bean must be set before onCreateView, because initEvents and onActivityCreated read it
     * straight away. It is kept in the arguments too, for the system to rebuild the page through
     * the empty constructor.
     */
    public ZujiDayDetailCommentFragment(ZujiDayDetailBean bean){
        this.bean=bean;
        Bundle args = new Bundle();
        args.putString(BEAN, GsonUtil.GsonString(bean));
        setArguments(args);
    }

    public ZujiDayDetailCommentFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a fragment built with the empty constructor lacks bean, so it is rebuilt from the
        // JSON in the arguments.
        if (bean == null && getArguments() != null) {
            bean = GsonUtil.GsonToBean(getArguments().getString(BEAN), ZujiDayDetailBean.class);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // view is inherited from the base fragment.
        view = inflater.inflate(R.layout.zuji_day_detail_comment_fragment_layout, container, false);
        initViews(view);
        initEvents();
        getLifecycle().addObserver(mTTMap);
        mTTMap.onSaveInstanceState(savedInstanceState);
        mTTMap.setMapReadyListener(new TTMapView.MapReadyListener() {
            @Override
            public void onMapReady(MapboxMap mapCtrl) {
                // init reads mIsMoving, points and mLatLng, which setDatas fills.
                init(mapCtrl);
            }
        });
        return view;
    }

    private void initViews(View view) {
        titlebarView = view.findViewById(R.id.title_bar);
        mTTMap = view.findViewById(R.id.ttmapview);
        img_map = view.findViewById(R.id.img_map);
        ctl_poi_name = view.findViewById(R.id.ctl_poi_name);
        img_location_icon = view.findViewById(R.id.img_location_icon);
        tv_poi_name = view.findViewById(R.id.tv_poi_name);
        tv_edit = view.findViewById(R.id.tv_edit);
        starScoreView= view.findViewById(R.id.starScoreView);
        edit_blog = view.findViewById(R.id.edit_blog);
        tv_submit = view.findViewById(R.id.tv_submit);
    }

    private void initEvents() {
        // The title bar's back button uses the same unsaved-changes test as the system back key.
        titlebarView.setLeftTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(whetherPopDialog()){
                    quitConfirmDialog();
                }else{
                    if(getActivity()!=null){
                        getActivity().onBackPressed();
                    }
                }
            }
        });

        // A moving entry has no single place to change, so the edit action is hidden.
        if(TextUtils.equals(bean.getStatus(),"moving")){
            tv_edit.setVisibility(View.GONE);
        }else{
            tv_edit.setVisibility(View.VISIBLE);
            tv_edit.setOnClickListener(v->{
                // A newly picked POI is reused only if it has both a name and an address;
                // otherwise the bean's own POI is used. REQUEST_POI_CODE must match
                // onActivityResult.
                if(newPoiBean!=null &&!TextUtils.isEmpty(newPoiBean.getName()) && !TextUtils.isEmpty(newPoiBean.getAddress())){
                    // Inside the lambda, this is the fragment, so the picker's result returns to
                    // this fragment's onActivityResult.
                    SendLocationActivity.startActivityFromFragment(this, newPoiBean.getLat(), newPoiBean.getLng(),
                            newPoiBean.getName(), newPoiBean.getAddress(), ZujiFragment.REQUEST_POI_CODE);
                }else if(bean!=null && bean.getPoi()!=null){
                    String title=bean.getPoi().getName();
                    // When the POI has no name, the entry's location title labels the picker
                    // instead.
                    if(TextUtils.isEmpty(title)){
                        title=bean.getLocationTitle();
                    }
                    SendLocationActivity.startActivityFromFragment(this, bean.getLat(), bean.getLng(),
                            title, bean.getPoi().getAddress(), ZujiFragment.REQUEST_POI_CODE);
                }
            });
        }


        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is saved while the place name is empty.
                if (!TextUtils.isEmpty(tv_poi_name.getText())) {
                    // Kept so that a failed save puts them back, and back still asks before discarding.
                    final int oldScore = bean.getScore();
                    final String oldBlog = bean.getBlog();
                    final String oldTitle = bean.getLocationTitle();
                    bean.setScore(starScoreView.getScore());
                    blankPattern.matcher(edit_blog.getText().toString());
                    // Line breaks are stored as a two-character backslash-n, so "a" newline "b" is
                    // saved as a, backslash, n, b.
                    String blog = edit_blog.getText().toString().replace("\n", "\\n");
                    bean.setBlog(blog);
                    bean.setLocationTitle(tv_poi_name.getText().toString());
                    // The "address is being obtained" placeholder is not a real title, so it is
                    // saved as empty.
                    if(TextUtils.equals(bean.getLocationTitle(),getResources().getString(R.string.a_detailed_address_is_being_obtained))){
                        bean.setLocationTitle("");
                    }

                    // Set before the asynchronous save so that the back press on success is not
                    // stopped by the discard dialog.
                    confirmed=true;
                    ZujiNative2RnManager.saveBlockPOI(bean,newPoiBean,new ZujiNative2RnManager.ResultCallback() {
                        @Override
                        public void onResult(String resultStr) {
                            if (resultStr.equals("success")) {
                                // The result may arrive off the main thread, so the view and
                                // activity work is posted to the UI thread.
                                UiThread.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        Activity activity = getActivity();
                                        if (activity != null) {
                                            activity.onBackPressed();
                                        }
                                        // The listener learns which day changed even though this
                                        // page is closing.
                                        EventBus.getDefault().post(new DayDetailCommentEvent(bean.getCurrentDay()));
                                    }
                                });
                            } else {
                                UiThread.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        // On failure the earlier values come back and confirmed is
                                        // cleared, so the form again counts as unsaved and back
                                        // asks again.
                                        confirmed = false;
                                        bean.setScore(oldScore);
                                        bean.setBlog(oldBlog);
                                        bean.setLocationTitle(oldTitle);
                                    }
                                });
                            }
                        }
                    });

                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setDatas(bean,null);
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    private void setDatas(ZujiDayDetailBean bean,PoiBean poiBean) {
        mBean = bean;
        // A freshly picked POI replaces only the title, leaving the score and text the user has
        // typed as they are.
        if(poiBean!=null){
            tv_poi_name.setText(poiBean.getName());
            mBean.setLocationTitle(poiBean.getName());
        }else if (TextUtils.equals("moving", bean.getStatus())) {
            // A moving entry shows its title and duration joined by a space, e.g. "Walk" and
            // "30min" give "Walk 30min".
            final String title = bean.getLocationTitle() + " " + bean.getCostTimeStr();
            tv_poi_name.setText(title);
        } else {
            tv_poi_name.setText(bean.getLocationTitle());
        }
        if (poiBean == null) {
            starScoreView.setScore(bean.getScore());
            edit_blog.setText(bean.getBlog());
        }
        // Moving entries draw a track from every point; other entries draw one marker from
        // precessMarkInfo.
        mIsMoving = TextUtils.equals(bean.getStatus(), "moving");
        if (mIsMoving) {
            List<ZujiDayDetailBean.PointsBean> points = bean.getPoints();
            final int size = points.size();
            this.points = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                ZujiDayDetailBean.PointsBean pointsBean = points.get(i);
                this.points.add(new LatLng(pointsBean.getLat(), pointsBean.getLng()));
            }
        } else {
            precessMarkInfo(mBean, poiBean);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results for REQUEST_POI_CODE are handled; anything else is ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case ZujiFragment.REQUEST_POI_CODE:
                    onRequestPoi(data);
                    break;
            }
        }
    }

    private void onRequestPoi(Intent data) {
        if (data == null) {
            return;
        }
        // A picked place arrives as JSON in EXTRA_DATA. Otherwise a created place name in the
        // extras updates only the title, and newPoiBean is left as it was.
        String poiStr = data.getStringExtra("EXTRA_DATA");
        if (!TextUtils.isEmpty(poiStr)) {
            NewPoibean poiBeanRnModel = GsonUtil.GsonToBean(poiStr, NewPoibean.class);
            PoiBean poiBean = NewPoibean.transformToPoiBean(poiBeanRnModel);
            // Kept so that the next edit opens the picker at this place and the next save sends
            // it.
            newPoiBean=poiBean;
            setDatas(bean,poiBean);
        }else{
            final Bundle bundle=data.getExtras();
            if(bundle != null){
                String creat_poi_name=bundle.getString(CREAT_POI_NAME);
                bundle.getString(CREAT_POI_COMMENT);
                tv_poi_name.setText(creat_poi_name);
                bean.setLocationTitle(creat_poi_name);
            }
        }
    }


    /**
     * Returns two markers in order, the start icon at start and the end icon at end; if both are
     * the same point they overlap.
     */
    private List<MarkerOptions> generateStartEndMarker(LatLng start, LatLng end) {
        List<MarkerOptions> result = new ArrayList<>(2);
        {
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.setPosition(start);
            markerOptions.setIcon(IconFactory.getInstance(getContext().getApplicationContext()).fromResource(R.drawable.start_big));
            result.add(markerOptions);
        }
        {
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.setPosition(end);
            markerOptions.setIcon(IconFactory.getInstance(getContext().getApplicationContext()).fromResource(R.drawable.end_big));
            result.add(markerOptions);
        }
        return result;
    }

    private static final String TRACK_SOURCE_ID = "TRACK_SOURCE_ID";
    private static final String TRACK_LAYER_ID = "TRACK_LAYER_ID";
    private static final String LAYER_LEVEL_ROAD_LABEL = "road-label-small";

    private void init(MapboxMap map) {
        mapCommonInterface = new MapCommonInterfaceImp(getContext(), map);
        mapCommonInterface.toggleBusinessLayer(false);
        if (mIsMoving) {
            // A round-capped blue line four units wide; it goes below the road-label-small layer
            // so road labels stay readable over the track.
            Layer layer = new LineLayer(TRACK_LAYER_ID, TRACK_SOURCE_ID);
            layer.setProperties(
                    PropertyFactory.lineColor(Color.parseColor("#0099FF")),
                    PropertyFactory.lineWidth(4f),
                    PropertyFactory.lineJoin("round"),
                    PropertyFactory.lineCap("round"));
            mapCommonInterface.getMapCtrl().getStyle().addLayerBelow(layer, LAYER_LEVEL_ROAD_LABEL);
            List<Point> pointList = new ArrayList<>();
            for (LatLng latLng : points) {
                // GeoJSON points take longitude first, the reverse of LatLng's order.
                pointList.add(Point.fromLngLat(latLng.getLongitude(), latLng.getLatitude()));
            }
            FeatureCollection featureCollection = FeatureCollection.fromFeatures(new Feature[]{
                    Feature.fromGeometry(LineString.fromLngLats(pointList))

            });
            GeoJsonSource source = new GeoJsonSource(TRACK_SOURCE_ID, featureCollection);
            mapCommonInterface.getMapCtrl().getStyle().addSource(source);

            // Start and end markers sit at the first and last track points, so a moving bean needs
            // at least one point.
            mapCommonInterface.getMapCtrl().addMarkers(generateStartEndMarker(points.get(0), points.get(points.size() - 1)));
            // The camera centres on the bean's stored position at one zoom level below its stored
            // zoom, e.g. a stored 15 opens at 14.
            mapCommonInterface.getMapCtrl().animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mBean.getLat(), mBean.getLng()), mBean.getZoom() - 1));
        } else {
            mapCommonInterface.getMapCtrl().addMarkers(generateMarker(mLatLng));
            // A single place always opens at zoom 14.
            mapCommonInterface.getMapCtrl().animateCamera(CameraUpdateFactory.newLatLngZoom(mLatLng, 14));
        }
    }

    private List<MarkerOptions> generateMarker(LatLng latLng) {
        List<MarkerOptions> result = new ArrayList<>(1);
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.setPosition(latLng);
        markerOptions.setIcon(IconFactory.getInstance(getContext().getApplicationContext()).fromResource(R.drawable.zuji_mapbox_marker_icon));

        result.add(markerOptions);
        return result;
    }

    @Override
    public boolean onBackPressed() {
        if(confirmed){
            return false;
        }else{
            if(isResumed() && whetherPopDialog()){
                quitConfirmDialog();
                return true;
            }else{
                return false;
            }
        }
    }


    /**
     * True when the form differs from the bean. That is the case when, for a non-moving entry, the
     * shown title differs from the bean's title and is not the loading placeholder, or when the
     * star score differs, or when the trimmed text differs from both the hint string and the
     * bean's text. Text of "hi " against a saved "hi" trims to equal, so it does not count as a
     * change.
     */
    private boolean whetherPopDialog(){
        return ( (!bean.isMoving()&&(!TextUtils.equals(tv_poi_name.getText(),bean.getLocationTitle())&& !TextUtils.equals(tv_poi_name.getText(),getString(R.string.a_detailed_address_is_being_obtained)))
                ||starScoreView.getScore()!=bean.getScore()) || (!TextUtils.equals(getString(R.string.share_travel_experiences_and_stories),edit_blog.getText().toString().trim()) &&
                !TextUtils.equals(edit_blog.getText().toString().trim(),bean.getBlog())));
    }


    /**
     * On confirm, confirmed is set before back is pressed again, so this fragment's onBackPressed
     * returns false and the page closes instead of reopening the dialog. Cancel only dismisses it.
     */
    private void quitConfirmDialog(){
        NiceDialog.init().setLayoutId(R.layout.confirm_dialog).setTheme(R.style.NiceDialogStyle).setConvertListener(new ViewConvertListener() {
            @Override
            public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                holder.setText(R.id.title,R.string.give_up_modification);
                holder.getView(R.id.cancel_action).setOnClickListener(v->{
                    dialog.dismiss();
                });
                holder.getView(R.id.confirm_action).setOnClickListener(v->{
                    dialog.dismiss();
                    confirmed=true;
                    if (getActivity() != null) {
                        getActivity().onBackPressed();
                    }
                });
            }
        }).setDimAmount(0.3f).setMargin(20).setWidth(250).setHeight(155).setOutCancel(true)
                .show(getActivity().getSupportFragmentManager());
    }
}
