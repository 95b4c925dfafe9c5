/*
 * Lets the user pick a location on a map and returns it with a snapshot of the map. The map
 * centers on the user's position or on a chosen POI, and nearby POIs are reloaded around the
 * visible center after each zoom or move, debounced by 500 ms. POI results come back through
 * EventBus: "SendLocationActivity.setData" replaces the list and preselects the first entry, and
 * "SendLocationActivity.addData" adds to it. Sending takes a map snapshot, Base64-encodes it on a
 * worker thread into the selected entry, then passes that entry to the Callback on the UI thread.
 */
package com.zentafen.feature.sendPosition;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.base.BaseMwmFragment;
import com.lorbezo.maps.bookmarks.data.MapObject;
import com.lorbezo.maps.downloader.OkHttpUtil;
import com.lorbezo.maps.location.LocationHelper;
import com.lorbezo.util.UiUtils;
import com.dralabex.module.common.log.LogUtils;
import com.dralabex.module.common.security.EndecodeUtil;
import com.dralabex.sdk.MapCommonInterface;
import com.dralabex.sdk.MapCommonInterfaceImp;
import com.dralabex.sdk.TTMapView;
import com.zentafen.feature.sendPosition.adapter.LocationPoiAdapter;
import com.zentafen.feature.sendPosition.bean.LocationPoiInfo;
import com.zentafen.feature.sendPosition.bean.NetErrorBean;
import com.zentafen.util.ThreadManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 上传地理位置
 */
public class SendLocationFragment extends BaseMwmFragment {
    @BindView(com.lorbezo.maps.R.id.icon)
    ImageView icon;
    @BindView(com.lorbezo.maps.R.id.poiList)
    RecyclerView poiList;
    @BindView(com.lorbezo.maps.R.id.ttmapview)
    TTMapView mTTMap;
    @BindView(com.lorbezo.maps.R.id.pb_loading_map)
    ProgressBar mPbLoadingMap;
    @BindView(com.lorbezo.maps.R.id.ll_net_error)
    LinearLayout mLayoutNetError;
    @BindView(com.lorbezo.maps.R.id.rl_map_data)
    RelativeLayout mRlMapData;
    private Unbinder mUnbinder;

    private static String TAG = "SendLocationFragment";
    private MapCommonInterface mapCommonInterface;
    private LocationPoiAdapter locationPoiAdapter;
    /**
     * Set on the first send tap and never reset, so each fragment instance sends at most once.
     */
    private boolean isClickSended = false;
    /**
     * The entry to send: set by a list tap or a search result, or by the first list entry when
     * send is tapped with none chosen.
     */
    private LocationPoiInfo.DataEntity mDataEntity;
    /**
     * True for setData results and search results, so their first entry is marked checked; false
     * for addData results.
     */
    private boolean isCheckOne;
    /**
     * The last center POIs were loaded for. It is null until the first refreshPoi, and the search
     * screen needs it.
     */
    private LatLng curLatLng;
    private Callback mCallback;
    /**
     * Used only to debounce camera-driven POI reloads; its pending work is dropped in
     * onDestroyView.
     */
    private Handler httpHandler = new Handler();
    private static final String KEY_REFRESH_DATA = "isRefreshData";
    private static final String KEY_ADD_DATA = "isAddData";

    public static void showSendLocationFragmentWithCallback(Callback callback) {
        SendLocationFragment fragment = new SendLocationFragment();
        fragment.setCallback(callback);
        MwmActivity.getInstance().showDialogFragment(fragment);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(com.lorbezo.maps.R.layout.fragment_send_location, null);
        mUnbinder = ButterKnife.bind(this, view);
        // Registering the map as a lifecycle observer lets it follow the fragment's lifecycle.
        // onCreate is still called by hand to pass the saved state.
        getLifecycle().addObserver(mTTMap);
        mTTMap.onCreate(savedInstanceState);
        mTTMap.setMapReadyListener(new TTMapView.MapReadyListener() {
            // 地图初始化完成后调用
            @Override
            public void onMapReady(MapboxMap mapCtrl) {
                // mapCommonInterface stays null until this runs. followLocation and setSnapMap
                // check it for that reason.
                mapCommonInterface = new MapCommonInterfaceImp(getContext(), mapCtrl);
                mapCommonInterface.toggleBusinessLayer(false);
                followLocation(null);

            }
        });
        mTTMap.setMapRegionChangedListener(new TTMapView.MapRegionChangedListener() {
            @Override
            public void onZoomChanged(double prevZoom, double curZoom) {
                onZoomChangedOrMapMoved();
            }

            @Override
            public void onMapMoved() {
                onZoomChangedOrMapMoved();
            }

            @Override
            public void onChangeStarted(boolean byUserGesture) {

            }

            @Override
            public void onCameraIdle() {

            }
        });
        return view;
    }

    /**
     * 位置定位
     */
    @OnClick(com.lorbezo.maps.R.id.location_icon)
    void onLocationClicked() {
        followLocation(null);
    }

    /**
     * A null argument means the user's current position. If that is unknown as well, nothing
     * happens. The camera moves to zoom 16 only once the map is ready, but POIs are reloaded
     * either way.
     */
    private void followLocation(LatLng mLatLng) {
        if (mLatLng == null) {
            MapObject.MyPosition myPosition = LocationHelper.get().getMyPosition();
            if (myPosition != null) {
                mLatLng = new LatLng(myPosition.getLat(), myPosition.getLon());
            }
        }
        if (mLatLng != null) {
            if (mapCommonInterface != null) {
                mapCommonInterface.getMapCtrl().animateCamera(CameraUpdateFactory.newLatLngZoom(mLatLng, 16));
            }
            refreshPoi(mLatLng);
        }
    }

    /**
     * Records the center for the search screen and sends a setData request with an empty keyword.
     */
    private void refreshPoi(LatLng mLatLng){
        curLatLng = mLatLng;
        LogUtils.v(TAG, "changed:" + mLatLng.toString());
        OkHttpUtil.enqueueLoadLocationPoi(getContext(),
                String.valueOf(mLatLng.getLatitude()), String.valueOf(mLatLng.getLongitude()),
                "SendLocationActivity.setData", "");
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mTTMap.onLowMemory();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops any pending debounced reload, so it cannot run after the view is gone.
        httpHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroy() {
        // Unregistering before unbinding stops later events from reaching views that were just
        // cleared.
        EventBus.getDefault().unregister(this);
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }

    /**
     * The first call builds the adapter and its click handling whatever the type. Later calls
     * replace the data for KEY_REFRESH_DATA or pass it to addLocationPoiInfo for KEY_ADD_DATA.
     */
    private void setLocationPoiAdapter(LocationPoiInfo locationPoiInfo, String type) {
        try {
            if (isCheckOne && locationPoiInfo.getData().size() > 0) {
                // Sets the check on the incoming data before the adapter sees it, so the first row
                // shows as selected.
                locationPoiInfo.getData().get(0).setCheck(true);
            }
            if (locationPoiAdapter == null) {
                locationPoiAdapter = new LocationPoiAdapter(getContext(), locationPoiInfo);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                poiList.setLayoutManager(layoutManager);
                poiList.setAdapter(locationPoiAdapter);
                locationPoiAdapter.setOnItemClickListener(new LocationPoiAdapter.OnRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(LocationPoiInfo.DataEntity mEntity, int position) {
                        try {
                            move2Poi(mEntity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                if (type.equals(KEY_REFRESH_DATA)) {
                    locationPoiAdapter.setLocationPoiInfo(locationPoiInfo);
                }else if(type.equals(KEY_ADD_DATA)){
                    locationPoiAdapter.addLocationPoiInfo(locationPoiInfo);
                }
                // A recreated view has a new RecyclerView with no adapter, so the layout manager
                // and the existing adapter are attached again.
                if (poiList.getAdapter() != locationPoiAdapter) {
                    poiList.setLayoutManager(new LinearLayoutManager(getContext()));
                    poiList.setAdapter(locationPoiAdapter);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the entry as the selection, then centers the map on it and reloads nearby POIs. The
     * coordinate is returned for the caller's own request.
     */
    private LatLng move2Poi(LocationPoiInfo.DataEntity mEntity) {
        mDataEntity = mEntity;
        //选中地址
        double lat = mEntity.getLocation().getLat(), lng = mEntity.getLocation().getLng();
        LatLng mLatLng = new LatLng(lat, lng);
        followLocation(mLatLng);
        return mLatLng;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setPoiListAdapter(final LocationPoiInfo locationPoiInfo) {
        // Responses with other tags, such as the search screen's, change no list but still hide
        // the loader and the error view below.
        if (locationPoiInfo.getType().equals("SendLocationActivity.setData")) {
            isCheckOne = true;
            setLocationPoiAdapter(locationPoiInfo,KEY_REFRESH_DATA);
        } else if(locationPoiInfo.getType().equals("SendLocationActivity.addData")){
            isCheckOne = false;
            setLocationPoiAdapter(locationPoiInfo,KEY_ADD_DATA);
        }
        hideLoading();
        mLayoutNetError.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void requestPoiNetError(NetErrorBean netErrorBean){
        hideLoading();
        mLayoutNetError.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        mPbLoadingMap.setVisibility(View.GONE);
        mRlMapData.setVisibility(View.VISIBLE);
    }

    @OnClick({com.lorbezo.maps.R.id.iv_back, com.lorbezo.maps.R.id.ll_search_bar,com.lorbezo.maps.R.id.tv_send_location})
    public void onClick(View view) {
        switch (view.getId()) {
            case com.lorbezo.maps.R.id.iv_back:
                getActivity().onBackPressed();
                break;
            case com.lorbezo.maps.R.id.ll_search_bar:
                showSearchLocationPoiFragment();
                break;

            case com.lorbezo.maps.R.id.tv_send_location:
                if (!isClickSended) {
                    isClickSended = true;
                    UiUtils.show(mPbLoadingMap);
                    // The first entry becomes the default selection only when the list is
                    // non-empty.
                    if (locationPoiAdapter != null && locationPoiAdapter.getItemCount() > 0) {
                        if (mDataEntity == null) {
                            mDataEntity = locationPoiAdapter.getDataEntiy(0);
                        }
                        setSnapMap();
                    } else {
                        close();
                    }
                }
                break;

        }
    }

    private void showSearchLocationPoiFragment() {
        // The search bar does nothing until a first center is known.
        if (curLatLng == null) {
            return;
        }
        SearchLocationPoiFragment.showWithCallback(curLatLng, new SearchLocationPoiFragment.Callback() {
            @Override
            public void onResult(LocationPoiInfo.DataEntity mEntity, LocationPoiInfo locationPoiInfo) {
                // The search result becomes both the selection and the whole list. move2Poi then
                // sends a setData request, and an addData request follows for the same point. Both
                // responses are handled in whatever order they arrive.
                mDataEntity = mEntity;
                isCheckOne = true;
                setLocationPoiAdapter(locationPoiInfo,KEY_REFRESH_DATA);
                LatLng mLatLng = move2Poi(mEntity);
                OkHttpUtil.enqueueLoadLocationPoi(getContext(),
                        String.valueOf(mLatLng.getLatitude()), String.valueOf(mLatLng.getLongitude()),
                        "SendLocationActivity.addData", "");
            }
        });
    }

    private void setSnapMap() {
        // A snapshot is possible only once the map is ready. A null bitmap or a map that is not
        // ready skips the image.
        if (mapCommonInterface != null) {
            mapCommonInterface.getMapCtrl().snapshot(new MapboxMap.SnapshotReadyCallback() {
                @Override
                public void onSnapshotReady(Bitmap bitmap) {
                    if (bitmap != null) {
                        bitmapToBase64(bitmap);
                    } else {
                        close();
                    }
                }
            });
        } else {
            close();
        }

    }

    /**
     * Encoding runs on a ThreadManager worker. Newlines are removed from the Base64 text, and the
     * bitmap's pixel size is stored next to it as strings.
     */
    private void bitmapToBase64(final Bitmap bitmap) {
        ThreadManager.execute(new Runnable() {
            @Override
            public void run() {
                String imgbase64 = EndecodeUtil.bitmap2Base64(bitmap).replace("\n", "");
                if (imgbase64 != null) {
                    mDataEntity.setSource(imgbase64);
                    mDataEntity.setWidth(String.valueOf(bitmap.getWidth()));
                    mDataEntity.setHeight(String.valueOf(bitmap.getHeight()));
                }

                // Called after the encoding attempt, so the UI-thread result step always follows.
                onResult();
            }
        });
    }

    private void onResult() {
        // The callback and view changes are posted through ThreadManager's THREAD_UI handler.
        // getActivity is checked because the fragment may already be detached by then.
        ThreadManager.post(ThreadManager.THREAD_UI, new Runnable() {
            @Override
            public void run() {
                if (mCallback != null) {
                    mCallback.onGetLocation(mDataEntity);
                }

                UiUtils.hide(mPbLoadingMap);
                if (getActivity() != null)
                    getActivity().onBackPressed();
            }
        });
    }

    public interface Callback {
        void onGetLocation(LocationPoiInfo.DataEntity mDataEntity);
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    /**
     * Each zoom or move cancels the pending reload and schedules a new one 500 ms later. For
     * example, moves at 0, 200 and 400 ms give one reload at 900 ms, using the visible center at
     * that moment.
     */
    private void onZoomChangedOrMapMoved(){
        httpHandler.removeCallbacksAndMessages(null);
        httpHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LatLng mLatLng = mapCommonInterface.getCurrentVisibleRegion().latLngBounds.getCenter();
                refreshPoi(mLatLng);
            }
        },500);
    }
}
