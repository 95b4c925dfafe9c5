/*
 * Shows a search field that sends a nearby-POI lookup for a fixed coordinate on every text change,
 * and lists the results in a RecyclerView. Requests are tagged "SearchLocationPoiActivity", and
 * results come back as LocationPoiInfo events on EventBus. This fragment receives them between its
 * registration in onCreate and its unregistration in onDestroy. Tapping a result wraps that single
 * entry in a new LocationPoiInfo, hands both to the Callback and closes the screen.
 * showWithCallback sets the coordinate and callback before the fragment is shown; without a
 * coordinate the lookups use "0","0".
 */
package com.zentafen.feature.sendPosition;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.R;
import com.lorbezo.maps.base.BaseMwmFragment;
import com.lorbezo.maps.downloader.OkHttpUtil;
import com.dralabex.module.common.utils.InputUtils;
import com.zentafen.feature.sendPosition.adapter.LocationPoiAdapter;
import com.zentafen.feature.sendPosition.bean.LocationPoiInfo;
import com.zentafen.util.ThreadManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchLocationPoiFragment extends BaseMwmFragment {

    @BindView(R.id.poi_list)
    RecyclerView poiList;
    @BindView(R.id.search_content)
    EditText searchContent;

    private LocationPoiAdapter locationPoiAdapter;
    /**
     * Sent as text with each request; these stay "0" unless setLatlng gets a non-null coordinate.
     */
    private String lat = "0", lng = "0";
    /**
     * May be null; a tapped result then only closes the screen.
     */
    private Callback mCallback;

    public interface Callback {
        void onResult(LocationPoiInfo.DataEntity mEntity, LocationPoiInfo locationPoiInfo);
    }

    public static void showWithCallback(LatLng curLatLng,Callback callback){
        SearchLocationPoiFragment fragment = new SearchLocationPoiFragment();
        fragment.setLatlng(curLatLng);
        fragment.setCallback(callback);
        MwmActivity.getInstance().showFragment(fragment);
    }

    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_search_location_poi,null);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Focus and the soft keyboard are requested once, 500 ms after the view is created, on
        // ThreadManager's THREAD_UI handler.
        ThreadManager.postDelayed(ThreadManager.THREAD_UI, new Runnable() {
            @Override
            public void run() {
                searchContent.requestFocus();
                InputUtils.showInput(searchContent);
            }
        }, 500);

        searchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Fires on every edit with no debounce, so typing "cafe" sends four requests. An
                // emptied field sends "" as the query. The tag must match the check in
                // setPoiListAdapter or the response is ignored.
                OkHttpUtil.enqueueLoadLocationPoi(getContext(),lat,lng,"SearchLocationPoiActivity",editable.toString().trim());
            }
        });
    }

    /**
     * A null coordinate leaves the previous values in place.
     */
    public void setLatlng(LatLng curLatLng) {
        if (curLatLng != null) {
            lat = String.valueOf(curLatLng.getLatitude());
            lng = String.valueOf(curLatLng.getLongitude());
        }
    }

    @OnClick(R.id.cancel)
    public void onutterknifeClick(View view) {
        getActivity().onBackPressed();
    }

    /**
     * Runs on the main thread for every LocationPoiInfo posted to EventBus, including responses
     * meant for other screens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setPoiListAdapter(final LocationPoiInfo locationPoiInfo) {
        // The type filter keeps out responses tagged by other requests, such as the
        // "SendLocationActivity" ones.
        if (locationPoiInfo.getType().equals("SearchLocationPoiActivity")) {
            try {
                // The first response builds the adapter and wires up the RecyclerView. Later
                // responses swap its data, and wire up a recreated RecyclerView.
                if (locationPoiAdapter == null) {
                    locationPoiAdapter = new LocationPoiAdapter(getContext(), locationPoiInfo);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                    poiList.setLayoutManager(layoutManager);
                    poiList.setAdapter(locationPoiAdapter);
                    locationPoiAdapter.setOnItemClickListener(new LocationPoiAdapter.OnRecyclerViewItemClickListener() {
                        @Override
                        public void onItemClick(LocationPoiInfo.DataEntity mEntity, int position) {
                            //选中地址
                            try {
                                // The receiver gets a list holding only the chosen entry, so it
                                // can show it as a one-item result set.
                                LocationPoiInfo mLocationPoiInfo = new LocationPoiInfo();
                                List<LocationPoiInfo.DataEntity> dataEntitys = new ArrayList<>();
                                dataEntitys.add(mEntity);
                                mLocationPoiInfo.setData(dataEntitys);
                                if (mCallback != null) {
                                    mCallback.onResult(mEntity, mLocationPoiInfo);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Runs even when the callback throws, so the screen still closes after
                            // a tap.
                            getActivity().onBackPressed();
                        }
                    });
                } else {
                    locationPoiAdapter.setLocationPoiInfo(locationPoiInfo);
                    if (poiList.getAdapter() != locationPoiAdapter) {
                        poiList.setLayoutManager(new LinearLayoutManager(getContext()));
                        poiList.setAdapter(locationPoiAdapter);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate. After this no more results are delivered to the
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    public void setCallback(Callback callback){
        mCallback = callback;
    }
}
