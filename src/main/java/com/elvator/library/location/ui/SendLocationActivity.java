/*
 * Lets the user pick a location to send, starting from a position and name passed in by the caller
 * and returning the choice as JSON in the result intent. The launch extras become a "current
 * position" entry, the map is centred on them, and nearby places are fetched over HTTP and listed
 * under that entry. Each time the camera settles, the map point under the pin's original screen
 * position is looked up again after a one-second delay. Picking a list row, pressing send, or
 * choosing a result from the search screen all end in done(), which sets RESULT_OK and finishes.
 */
package com.elvator.library.location.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.dralabex.module.common.network.okhttp.HttpCallback;
import com.dralabex.module.common.network.okhttp.HttpUtils;
import com.dralabex.sdk.MapCommonInterface;
import com.dralabex.sdk.MapCommonInterfaceImp;
import com.dralabex.sdk.TTMapView;
import com.elvator.library.R;
import com.elvator.library.location.adapter.LocationPoiAdapter;
import com.elvator.library.location.bean.LocationPoiInfo;
import com.elvator.library.react.ui.BaseActivity;
import com.elvator.library.utils.Log;
import com.elvator.library.utils.PhoneUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class SendLocationActivity extends BaseActivity implements View.OnClickListener {
    TTMapView mTTMap;
    ImageView icon;
    private LatLng latLngs;
    private static final String EXTRA_LNG = "EXTRA_LNG";
    private static final String EXTRA_LAT = "EXTRA_LAT";
    private static final String EXTRA_POI_NAME = "EXTRA_POI_NAME";
    private static final String EXTRA_POI_ADDRESS = "EXTRA_POI_ADDRESS";
    private static final String TAG = "SendLocationActivity";
    public static final String EXTRA_DATA = "EXTRA_DATA";
    private static final String KEY_ADD_DATA = "isAddData";
    private static final String KEY_REFRESH_DATA = "isRefreshData";
    private static final int PERMISSIONS_LOCATION = 0;
    /**
     * Built once in initData from the launch extras and put at the head of every list shown, so
     * the starting position is always the first choice.
     */
    private LocationPoiInfo.DataEntity mCurrentPoiInfoDataEntity;//当前位置信息
    /**
     * The entry sent when the send button is pressed; set by auto-checking the first row, by a row
     * click, or by a search result.
     */
    private LocationPoiInfo.DataEntity mDataEntity;
    RecyclerView poiList;
    private LinearLayoutManager linearLayoutManager;
    private LocationPoiAdapter locationPoiAdapter;
    private MapCommonInterface mapCommonInterface;
    /**
     * Screen coordinates of the starting target, taken in updateMap; they mark where the pin sits,
     * so the map point under them is the one searched after each camera move.
     */
    private float mPointFx;
    private float mPointFy;
    private boolean moveLoadPoi = true;
    private boolean isCheckOne;
    /**
     * Stays null until the map is ready, so camera-idle events before that do not trigger a
     * search.
     */
    private PointF pointF;
    private Timer timer;

    /**
     * With a null fragment nothing is started; otherwise the result is delivered to the fragment's
     * onActivityResult with the given request code.
     */
    public static void startActivityFromFragment(Fragment fragment, double poiLatitude, double poiLongitude, String mPoiName, String mPoiAddress, int requestCode) {
        if (fragment != null) {
            Intent intent = new Intent(fragment.getContext(), SendLocationActivity.class);
            intent.putExtra(EXTRA_LAT, poiLatitude);
            intent.putExtra(EXTRA_LNG, poiLongitude);
            intent.putExtra(EXTRA_POI_NAME, mPoiName);
            intent.putExtra(EXTRA_POI_ADDRESS, mPoiAddress);
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    public static void startActivity(Activity activity, double poiLatitude, double poiLongitude, String mPoiName, String mPoiAddress, int requestCode) {
        if (activity != null) {
            Intent intent = new Intent(activity, SendLocationActivity.class);
            intent.putExtra(EXTRA_LAT, poiLatitude);
            intent.putExtra(EXTRA_LNG, poiLongitude);
            intent.putExtra(EXTRA_POI_NAME, mPoiName);
            intent.putExtra(EXTRA_POI_ADDRESS, mPoiAddress);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle mSavedInstanceState) {
        super.onCreate(mSavedInstanceState);
        // initData must run before initView, because initView builds the first list from the entry
        // that initData creates.
        setContentView(R.layout.zuji_lib_activity_send_location);
        initData();
        initView(mSavedInstanceState);

        // statusBar is looked up in initView, which runs above, so it is non-null here; the view
        // is sized to the system status bar height to fill the space left by the translucent
        // status bar.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            String model = Build.MODEL;


            int statusHeight = PhoneUtils.getStatusHeight(this);
            ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
            layoutParams.height = statusHeight;
            statusBar.setLayoutParams(layoutParams);
            statusBar.setVisibility(View.VISIBLE);


        }
        mTTMap.setMapReadyListener(new TTMapView.MapReadyListener() {
            @Override
            public void onMapReady(@NonNull MapboxMap mapCtrl) {
                // mapCommonInterface only exists from this point on, so updateMap and every later
                // camera call depend on the map being ready first.
                mapCommonInterface = new MapCommonInterfaceImp(SendLocationActivity.this, mapCtrl);
                mapCommonInterface.toggleBusinessLayer(false);
                Intent intent = getIntent();
                // Uses the same extras as initData, so the map opens on the entry that heads the
                // list; a missing extra falls back to 0.
                LatLng latLng = new LatLng(intent.getDoubleExtra(EXTRA_LAT, 0), intent.getDoubleExtra(EXTRA_LNG, 0));
                updateMap(latLng);

            }
        });

        mTTMap.setMapRegionChangedListener(new TTMapView.MapRegionChangedListener() {
            @Override
            public void onChangeStarted(boolean mIsAnimate) {


            }

            @Override
            public void onCameraIdle() {
                //放大、缩小、移动
                onZoomChangedOrMapMoved();
            }

            @Override
            public void onMapMoved() {
            }

            @Override
            public void onZoomChanged(double preZoom, double currZoom) {

            }


        });
    }

    private void initData() {
        Intent intent = getIntent();
        // The coordinates go into a nested location object because row clicks and the search
        // result read positions through getLocation().
        mCurrentPoiInfoDataEntity = new LocationPoiInfo.DataEntity();
        double poiLongitude = intent.getDoubleExtra(EXTRA_LNG, 0);
        double poiLatitude = intent.getDoubleExtra(EXTRA_LAT, 0);
        mCurrentPoiInfoDataEntity.setCnName(intent.getStringExtra(EXTRA_POI_NAME));
        mCurrentPoiInfoDataEntity.setAddress(intent.getStringExtra(EXTRA_POI_ADDRESS));
        LocationPoiInfo.DataEntity.LocationEntity locationEntity = new LocationPoiInfo.DataEntity.LocationEntity();
        locationEntity.setLat(poiLatitude);
        locationEntity.setLng(poiLongitude);
        mCurrentPoiInfoDataEntity.setLocation(locationEntity);
    }

    private void initView(Bundle mSavedInstanceState) {
        mTTMap = findViewById(R.id.ttmapview);
        getLifecycle().addObserver(mTTMap);
        mTTMap.onCreate(mSavedInstanceState);
        icon = findViewById(R.id.icon);
        poiList = findViewById(R.id.poiList);
        statusBar = findViewById(R.id.status_bar);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_send_location).setOnClickListener(this);
        findViewById(R.id.ll_search_bar).setOnClickListener(this);
        findViewById(R.id.location_icon).setOnClickListener(this);
        // The cast picks the List overload, which turns null into a list holding only the current
        // entry, so the list is not empty before any network reply.
        setPoiListAdapter((List<LocationPoiInfo.DataEntity>) null, true);
    }

    View statusBar;

    private void updateMap(LatLng latLng) {
        latLngs = latLng;
        // Zoom 16 with a duration of 0 moves the camera at once, so the screen point projected on
        // the next line matches the target.
        mapCommonInterface.setCameraPosition(new CameraPosition.Builder().target(latLng).zoom(16).build(), 0);
        pointF = mapCommonInterface.getMapCtrl().getProjection().toScreenLocation(latLng);
        mPointFx = pointF.x;
        mPointFy = pointF.y;
        icon.setVisibility(View.VISIBLE);
        // true makes the first row (the current entry) the checked, default choice.
        getPoi(latLng.getLatitude(), latLng.getLongitude(), true);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mTTMap.onLowMemory();
    }

    private boolean isActivityReback;
    private int activityCount = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1122 is the request code used when opening the search screen; other results are ignored.
        if (requestCode == 1122 && resultCode == RESULT_OK) {
            mDataEntity = data.getExtras().getParcelable("mEntity");
            if (mDataEntity != null) {
                done(mDataEntity);
            } else {
                // With no parcelable entry the search screen's own result intent is passed
                // straight back to the caller.
                setResult(RESULT_OK, data);
                finish();
            }
        }


    }

    private void setLocationPoiAdapter(LocationPoiInfo mLocationPoiInfo, String isRefreshData) {

        try {
            // Only a refresh sets isCheckOne; appended pages keep the existing selection.
            if (isCheckOne) {
                if (mLocationPoiInfo.getData().size() > 0) {
                    mLocationPoiInfo.getData().get(0).setCheck(true);
                    mDataEntity = mLocationPoiInfo.getData().get(0);
                }

            }
            // On the first call the data goes to the adapter constructor and the refresh/add key
            // is not used; later calls replace or append the adapter's data.
            if (locationPoiAdapter == null) {
                locationPoiAdapter = new LocationPoiAdapter(this, mLocationPoiInfo);
                linearLayoutManager = new LinearLayoutManager(this);
                poiList.setLayoutManager(linearLayoutManager);
                poiList.setAdapter(locationPoiAdapter);
                locationPoiAdapter.setOnItemClickListener(new LocationPoiAdapter.OnRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(LocationPoiInfo.DataEntity mEntity, int position) {
                        try {
                            mDataEntity = mEntity;
                            double clickPoiLatitude = mEntity.getLocation().getLat();
                            double clickPoiLongitude = mEntity.getLocation().getLng();
                            LatLng clickPoiLatLng = new LatLng(clickPoiLatitude, clickPoiLongitude);
                            CameraPosition cameraPosition = new CameraPosition.Builder()
                                    .target(clickPoiLatLng)
                                    .zoom(mapCommonInterface.getZoom())
                                    .build();
                            // The camera keeps the current zoom and moves over 300 ms, but done()
                            // finishes the activity right after starting the animation.
                            mapCommonInterface.getMapCtrl().animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 300);
                            moveLoadPoi = false;
                            done(mEntity);
                        } catch (Exception e) {
                            Log.error(TAG, "Exception : ", e);
                        }
                    }
                });
            } else {
                // A key other than the two constants changes nothing.
                if (isRefreshData.equals(KEY_REFRESH_DATA)) {
                    locationPoiAdapter.setLocationPoiInfo(mLocationPoiInfo);
                } else if (isRefreshData.equals(KEY_ADD_DATA)) {
                    locationPoiAdapter.addLocationPoiInfo(mLocationPoiInfo);
                }
            }
        } catch (Exception e) {
            Log.error(TAG, "Exception : ", e);
        }
    }

    /**
     * Maps the boolean to a string key and sets isCheckOne, which setLocationPoiAdapter reads to
     * decide whether to select row 0.
     */
    public void setPoiListAdapter(LocationPoiInfo mLocationPoiInfo, boolean isRefreshData) {
        if (isRefreshData) {
            isCheckOne = true;
            setLocationPoiAdapter(mLocationPoiInfo, KEY_REFRESH_DATA);
        } else {
            isCheckOne = false;
            setLocationPoiAdapter(mLocationPoiInfo, KEY_ADD_DATA);
        }

    }

    private void done(LocationPoiInfo.DataEntity mEntity) {
        Intent intent = new Intent();
        if (mEntity != null) {
            // Gson turns the entity into a JSON string under EXTRA_DATA; with a null entity the
            // result is RESULT_OK with no data extra.
            intent.putExtra(EXTRA_DATA, new Gson().toJson(mEntity));
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View mView) {
        int id = mView.getId();
        if (id == R.id.iv_back) {
            // No result is set here, so the caller receives RESULT_CANCELED.
            finish();
        } else if (id == R.id.tv_send_location) {
            try {

                // If the list is empty or not yet created, the press does nothing.
                if (locationPoiAdapter != null && locationPoiAdapter.getItemCount() > 0) {
                    if (mDataEntity == null) {
                        // Falls back to the first row, which is normally the current entry put at
                        // the head of the list.
                        mDataEntity = locationPoiAdapter.getDataEntiy(0);
                    }
                    done(mDataEntity);
                }
            } catch (Exception e) {
                Log.e(TAG, "Exception : ", e);
            }
        } else if (id == R.id.ll_search_bar) {
            Intent intent = new Intent(this, SearchLocationPoiActivity.class);
            // latLngs holds the last target passed to updateMap, not the point under the pin after
            // later moves.
            intent.putExtra("latlng", latLngs);
            startActivityForResult(intent, 1122);

        } else if (id == R.id.location_icon) {
        }

    }

    private void getPoi(double lat, double lng, final boolean checkOne) {

        // Each coordinate is rounded to at most six decimals with US symbols so the separator is
        // always '.', then parsed back; for example 39.90876543 gives 39.908765 and 116.4 stays
        // 116.4.
        String url = "https://map-search.example/api/get_near_poi.php?lat=" +
                Double.parseDouble(new DecimalFormat("#.######", DecimalFormatSymbols.getInstance(Locale.US)).format(lat)) +
                "&lng=" +
                Double.parseDouble(new DecimalFormat("#.######", DecimalFormatSymbols.getInstance(Locale.US)).format(lng)) +
                "&content=";

        // The response is parsed by Gson into a list of entities using the TypeToken's generic
        // type.
        HttpUtils.get(this, url, new HttpCallback<List<LocationPoiInfo.DataEntity>>(
                new TypeToken<List<LocationPoiInfo.DataEntity>>() {
                }.getType()) {
            @Override
            public void onSuccess(List<LocationPoiInfo.DataEntity> mPoiInfo) {
                setPoiListAdapter(mPoiInfo, checkOne);
            }

            @Override
            public void onFail(int code, String msg) {
                // On failure the list is rebuilt with only the current entry, so a failed search
                // still leaves that choice.
                setPoiListAdapter((List<LocationPoiInfo.DataEntity>) null, checkOne);
            }
        });
    }

    /**
     * Removes results that share a non-null Chinese or English name with the current entry, then
     * puts that entry at index 0. For example, results [A, Home, B] with the current name "Home"
     * become [Home, A, B].
     */
    private void setPoiListAdapter(List<LocationPoiInfo.DataEntity> mPoiInfo, boolean checkOne) {

        LocationPoiInfo locationPoiInfo = new LocationPoiInfo();
        if (mPoiInfo != null && !mPoiInfo.isEmpty()) {
            Iterator<LocationPoiInfo.DataEntity> iterator = mPoiInfo.iterator();
            while (iterator.hasNext()) {
                LocationPoiInfo.DataEntity nextPoiInfo = iterator.next();
                // drop results that duplicate the current position entry
                if (nextPoiInfo != null && ((mCurrentPoiInfoDataEntity.getCnName() != null && TextUtils.equals(nextPoiInfo.getCnName(), mCurrentPoiInfoDataEntity.getCnName()))
                        || (mCurrentPoiInfoDataEntity.getEnName() != null && TextUtils.equals(nextPoiInfo.getEnName(), mCurrentPoiInfoDataEntity.getEnName())))) {
                    iterator.remove();
                }
            }
        } else {
            // A null or empty reply becomes a fresh list so the current entry can still be added.
            mPoiInfo = new ArrayList<>();
        }

        mPoiInfo.add(0, mCurrentPoiInfoDataEntity);

        locationPoiInfo.setData(mPoiInfo);


        setPoiListAdapter(locationPoiInfo, checkOne);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops a pending delayed search from running after the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    private void onZoomChangedOrMapMoved() {
        if (pointF != null) {
            PointF nextPointF = new PointF(mPointFx, mPointFy);
            // Converts the pin's fixed screen point back into a map point, giving the location the
            // pin now sits on after the user moved or zoomed the map.
            LatLng latLng = mapCommonInterface.getMapCtrl().getProjection().fromScreenLocation(nextPointF);
            final double lat = latLng.getLatitude();
            final double lng = latLng.getLongitude();

            if (timer != null) {
                // Each camera-idle event cancels the previous timer, so only the last settle
                // within a second starts a search.
                timer.cancel();
            }
            timer = new Timer();
            // debounce: load nearby POIs one second after the camera settles
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's background thread; with true the reply replaces the list
                    // and selects the first row again.
                    getPoi(lat, lng, true);

                }
            }, 1000);
        }
    }


}
