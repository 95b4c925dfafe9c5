/*
 * Shows recorded GPS tracks for a chosen id in a list and on a map, and hands a picked track to
 * the navigation simulator. The view holds a spinner of ids, a paged list of tracks, a map and two
 * seek bars for start point and speed. Swipe refresh fetches the id list and then page 1 of tracks
 * for the selected id. Picking another id fetches page 1 directly, and scrolling to the end
 * fetches the next page. HTTP callbacks parse into local lists on OkHttp's background thread and
 * post their changes to the main thread. Tapping a track builds a SimulatorState, which the start
 * button uses to route from the chosen start point to the track's last point.
 */
package com.zentafen.ui.fragment.navigation;

import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.mapbox.mapboxsdk.annotations.PolylineOptions;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.UiSettings;
import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.R;
import com.lorbezo.maps.bookmarks.data.MapObject;
import com.lorbezo.maps.routing.monitor.NavigationSimulator;
import com.lorbezo.util.Constants;
import com.lorbezo.util.MathUtils;
import com.dralabex.map.onlinemap.navigation.NavigationFragment;
import com.dralabex.module.common.network.UrlConstants;
import com.dralabex.module.common.sharepreference.AppSp;
import com.dralabex.module.common.system.ToastUtil;
import com.dralabex.module.common.thread.UiThread;
import com.dralabex.sdk.MapCommonInterface;
import com.dralabex.sdk.MapCommonInterfaceImp;
import com.dralabex.sdk.TTMapView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zentafen.ui.fragment.navigation.dummy.UserNavContent;
import com.zentafen.widget.routing.DebugController;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A fragment representing a list of Items.
 * <p/>
 * Activities containing this fragment MUST implement the {@link OnListFragmentInteractionListener}
 * interface.
 */
public class UserNavFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Bundle key under which newInstance stores the column count.
     */
    private static final String ARG_COLUMN_COUNT = "column-count";
    private static final String API_DEV = "https://map-api.example/";
    private static final String API_RELEASE = "https://map-api.example/";

    /**
     * Base URL that requestUsers and requestGps append their paths to.
     */
    private String mApi = API_RELEASE;

    /**
     * Host callback, set in onAttach and cleared in onDetach; item taps in the map-ready handler
     * call it.
     */
    private OnListFragmentInteractionListener mListener;
    private SwipeRefreshLayout refreshLayout;
    private LoadRecyclerView recyclerView;
    private SeekBar mSpeedSeek, mStartSeek;
    private TextView mIdView;
    private AppCompatSpinner mSpinner;
    private ArrayAdapter<String> mSpinnerAdapter;
    private UserNavAdapter mAdapter;
    private OkHttpClient mHttpClient;
    /**
     * Latest id-list call and latest GPS-page call. Each new request replaces its field, and
     * requestGps compares a response's call against mHttpGpsCall so that results of replaced calls
     * leave the list alone.
     */
    private Call mHttpIdCall, mHttpGpsCall;
    private TTMapView mMapView;
    private MapCommonInterface mMapCommonInterface;
    /**
     * True from onCreateView until the spinner reports its first selection, so that first callback
     * reloads only when no tracks are held.
     */
    boolean isInit;
    /**
     * Track picked on the map, with its start index and speed. It is null until a tap, and reload
     * sets it back to null, as does a failure to frame the track. While it is null the start
     * button only shows a toast.
     */
    private SimulatorState mState;
    /**
     * These fields are static, so the id list, selected index, start progress, page and total
     * outlive this fragment instance, and a new view restores them. The spinner adapter wraps
     * sIdList itself.
     */
    public static ArrayList<String> sIdList = new ArrayList<>();
    public static int sIdSelectedIndex = 0;
    private static int sStartProgress;
    /**
     * The GPS URL writes the same 10 as a literal. currentPage is the last page applied to the
     * list, and totalItemCount is the server's total for the current id.
     */
    static final int pageSize = 10;
    static int currentPage = 1;
    static int totalItemCount = 0;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public UserNavFragment() {
    }

    @SuppressWarnings("unused")
    public static UserNavFragment newInstance(int columnCount) {
        // Stores the column count in the arguments so it survives recreation by the fragment
        // manager.
        UserNavFragment fragment = new UserNavFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One client serves the fragment's lifetime and both requests, with a 30 s connect timeout
        // and a 20 s read timeout.
        mHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item_list_nav, container, false);
        refreshLayout = view.findViewById(R.id.frag_refresh_nav);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        refreshLayout.setOnRefreshListener(this);

        // Set before the spinner gets its adapter, so the first onItemSelected sees it.
        isInit = true;
        mSpinner = view.findViewById(R.id.frag_sp_nav_id);
        mSpinnerAdapter = new ArrayAdapter<>(getContext(),
                android.R.layout.simple_spinner_item, sIdList);
        mSpinner.setAdapter(mSpinnerAdapter);
        // Restores the index kept in the static field when the view is rebuilt.
        mSpinner.setSelection(sIdSelectedIndex);
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                sIdSelectedIndex = i;
                // The first callback after building the view keeps existing tracks unless
                // UserNavContent is empty. Every later selection reloads page 1 for the new id
                // without fetching the id list again.
                if (!isInit || UserNavContent.count() == 0) {
                    refreshLayout.setRefreshing(true);
                    reload(false);
                }
                isInit = false;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // Puts the saved index back when the spinner loses its selection.
                mSpinner.setSelection(sIdSelectedIndex);
            }
        });

        mIdView = view.findViewById(R.id.frag_tv_nav_id);

        Button startBtn = view.findViewById(R.id.frag_btn_start);
        startBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runs only with a picked track. It turns on the GPS-simulation, routing and
                // simulated-navigation flags, and persists the latter two through AppSp before
                // leaving this screen.
                if (mState != null) {
                    DebugController.get().sIsUserGpsSim = true;
                    // 开启国内算路
                    Constants.allowRoutingInChina = true;
                    AppSp.putBoolean("TAG_ROUTING_IN_CHINA", true);
                    // 启动模拟导航
                    Constants.sIsSimulateNavigationOn = true;
                    AppSp.putBoolean("TAG_SIMULATE_NAVIGATION", true);

                    // The host must be MwmActivity, or the cast throws. onBackPressed closes this
                    // screen first.
                    MwmActivity activity = (MwmActivity) getActivity();
                    activity.onBackPressed();
                    // Routing starts 500 ms later, from the path point at mState.startIndex to the
                    // last point of the path. For an 11-point path at start index 2, it routes
                    // from point 2 to point 10.
                    UiThread.runLater(() -> {
                        NavigationFragment.startRouting(activity,
                                new MapObject.MyPosition(mState.selectedItem.path.get(mState.startIndex).getLatitude(),
                                        mState.selectedItem.path.get(mState.startIndex).getLongitude()),
                                new MapObject.MyPosition(mState.selectedItem.path.get(mState.selectedItem.path.size() - 1).getLatitude(),
                                        mState.selectedItem.path.get(mState.selectedItem.path.size() - 1).getLongitude()),
                                activity);
                    }, 500);
                    ToastUtil.showShort(UserNavFragment.this.getActivity(), "规划路线中……");
                } else {
                    ToastUtil.showShort(UserNavFragment.this.getActivity(), "请选择一条路线");
                }
            }
        });

        TextView tvStartPercent = view.findViewById(R.id.nav_tv_start_percent);
        mStartSeek = view.findViewById(R.id.nav_seekBar_start);
        mStartSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Turns progress into a start fraction by dividing by 1000, so progress 250 gives
                // 0.25, which MathUtils.formatDoubleFloor receives with 3 digits.
                double startPercent = MathUtils.formatDoubleFloor(progress / 1000f, 3);
                if (mState != null) {
                    // Moves the start index of a picked track while the bar moves.
                    mState.setStartIndex(startPercent);
                }
                // Kept in the static field so a rebuilt view and setStartPercent share the same
                // value.
                sStartProgress = progress;
                // The label shows the fraction times 100, passed through formatDoubleFloor with
                // one digit.
                double percent = MathUtils.formatDoubleFloor(startPercent * 100, 1);
                tvStartPercent.setText("起点" + percent + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // When the saved value differs from the bar's current value, this fires onProgressChanged,
        // which also sets the label.
        mStartSeek.setProgress(sStartProgress);

        mSpeedSeek = view.findViewById(R.id.nav_seekBar_speed);
        mSpeedSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mState != null) {
                    // SimulatorState turns this progress into a multiplier of progress + 1.
                    mState.setSpeedMul(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        recyclerView = view.findViewById(R.id.frag_rv_nav);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        // Set the adapter
        Context context = recyclerView.getContext();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        // Loads the next page while the list holds fewer tracks than the server total. With 10
        // held and a total of 25, it asks for currentPage + 1; once all are held, it marks the
        // list as having no more.
        recyclerView.setLoadingListener(new LoadRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                if (UserNavContent.count() < totalItemCount) {
                    requestGps(currentPage + 1);
                } else {
                    recyclerView.setNoMore(true);
                }
            }
        });

        // The adapter reads UserNavContent.ITEMS directly, so content changes must be followed by
        // notifyDataSetChanged. Its own click listener does nothing, and taps are handled by the
        // touch listener added once the map is ready.
        mAdapter = new UserNavAdapter(UserNavContent.ITEMS, new OnListFragmentInteractionListener() {

            @Override
            public void onListFragmentInteraction(UserNavContent.NavItem item) {
            }
        });
        recyclerView.setAdapter(mAdapter);
        mMapView = view.findViewById(R.id.map);
        // Map-dependent setup waits for the map. init builds the map interface and may start the
        // first refresh, and item taps are wired up only after that.
        mMapView.setMapReadyListener(new TTMapView.MapReadyListener() {
            @Override
            public void onMapReady(MapboxMap mapCtrl) {
                init(mapCtrl);

                recyclerView.addOnItemTouchListener(new OnItemTouchListener(recyclerView) {
                    @Override
                    public void onItemClick(RecyclerView.ViewHolder vh) {
                        // The position comes from the adapter, so it indexes UserNavContent; a
                        // null item ends the tap.
                        UserNavContent.NavItem item = UserNavContent.getItem(vh.getAdapterPosition());
                        if (item == null) return;

                        // Snapshot of the current seek bars, with the start bar read as progress /
                        // 1000.
                        mState = new SimulatorState(item,
                                mSpeedSeek.getProgress(),
                                mStartSeek.getProgress() / 1000.0f);
                        // The label is the first point's time, formatted as month-day hour:minute.
                        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm");
                        String time = formatter.format(new Date(item.path.get(0).getTime()));
                        mState.setTime(time);

                        // The simulator receives this state before the map framing below is tried.
                        NavigationSimulator.INSTANCE.setData(mState);
                        mListener.onListFragmentInteraction(item);
                        // Clears earlier lines so only the picked track is drawn.
                        mMapCommonInterface.getMapCtrl().clear();
                        mMapCommonInterface.getMapCtrl().addPolyline(new PolylineOptions().addAll(item.points)
                                .color(Color.parseColor("#DC143C"))
                                .width(4));

                        // Frames the whole track with padding 100. If building the bounds or the
                        // camera move throws, a toast shows and mState is cleared, so the start
                        // button then refuses.
                        try {
                            LatLngBounds latLngBounds = new LatLngBounds.Builder()
                                    .includes(item.points)
                                    .build();
                            mMapCommonInterface.getMapCtrl().animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 100));
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showShort(UserNavFragment.this.getContext(), "无效数据");
                            mState = null;
                        }

                    }
                });
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void init(MapboxMap mapCtrl) {
        // Wraps the map controller, and later code reaches the map only through
        // mMapCommonInterface. reload skips the map while this is still null.
        mMapCommonInterface = new MapCommonInterfaceImp(getContext(), mapCtrl);
        mMapCommonInterface.toggleBusinessLayer(false);

        // Starts the first full refresh only when no tracks are held from an earlier view.
        if (UserNavContent.count() == 0) {
            refreshLayout.setRefreshing(true);
            onRefresh();
        }
        UiSettings uiSettings = mMapCommonInterface.getMapCtrl().getUiSettings();
        uiSettings.setCompassEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setAttributionEnabled(false);
        uiSettings.setLogoEnabled(false);
        // Shows the id kept in UserNavContent from an earlier load.
        mIdView.setText("UserID:" + UserNavContent.ID);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at once when the host lacks the listener, because item taps call it without a null
        // check.
        if (context instanceof OnListFragmentInteractionListener) {
            mListener = (OnListFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        // Cancels pending requests through OkHttpUtils, by call tag, as the fragment leaves its
        // host.
        if (mHttpGpsCall != null) {
            OkHttpUtils.getInstance().cancelTag(mHttpGpsCall);
        }
        if (mHttpIdCall != null) {
            OkHttpUtils.getInstance().cancelTag(mHttpIdCall);
        }
    }

    @Override
    public void onRefresh() {
        // Swipe refresh reloads the ids and then the tracks.
        reload(true);
    }

    /**
     * Empties the map, state, list and id label before any request, and disables the list while
     * loading. Passing true fetches the id list first; false fetches page 1 for the current id.
     */
    private void reload(boolean needRequestUserList) {
        mIdView.setText("");
        if (mMapCommonInterface != null)
            mMapCommonInterface.getMapCtrl().clear();
        mState = null;
        UserNavContent.clear();
        mAdapter.notifyDataSetChanged();
        // Resets the no-more flag so paging works again for the new data.
        recyclerView.setNoMore(false);
        recyclerView.setEnabled(false);
        if (needRequestUserList) {
            requestUsers();
        } else {
            requestGps(1);
        }
    }

    private void requestUsers() {
        // GET of the id list. The callback runs on an OkHttp thread, so every UI change is posted
        // to the refresh layout's handler.
        Request request = new Request.Builder()
                .url(mApi + "daohang/idlist/")
                .addHeader("User-Agent", UrlConstants.Config.USER_AGENT)
                .method("GET",  null).build();
        // Only one id request is kept, and the field is replaced by the new call.
        if (mHttpIdCall != null) {
            OkHttpUtils.getInstance().cancelTag(mHttpIdCall);
        }
        mHttpIdCall = mHttpClient.newCall(request);
        mHttpIdCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                // A null handler means the view is detached, so no UI is touched.
                if (refreshLayout.getHandler() != null) {
                    refreshLayout.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            refreshLayout.setRefreshing(false);
                            recyclerView.setClickable(true);
                            ToastUtil.showShort(getContext(), "请求失败, 请检查网络");
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Drops the response when the view is gone. checkHttpCode itself posts the error
                // for any code but 200.
                if (refreshLayout.getHandler() == null) return;
                if (!checkHttpCode(response.code())) {
                    response.close();
                    return;
                }

                // Parsed into a local list, and sIdList is only replaced on the main thread.
                ArrayList<String> ids = new ArrayList<>();
                try {
                    // Expects an object whose data array holds objects with a string mid. A
                    // missing field or wrong type throws and is caught below.
                    JsonElement j = new JsonParser().parse(response.body().string());
                    JsonArray userArray = j.getAsJsonObject().get("data").getAsJsonArray();
                    for (int i = 0; i < userArray.size(); i++) {
                        String id = userArray.get(i).getAsJsonObject().get("mid").getAsString();
                        ids.add(id);
                    }
                } catch (IOException | RuntimeException e) {
                    e.printStackTrace();
                    refreshLayout.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            refreshLayout.setRefreshing(false);
                            ToastUtil.showShort(getContext(), "解析错误");
                        }
                    });
                } finally {
                    // Posted before the list update, and the main looper runs posts in order, so
                    // the refresh indicator stops before the new ids show.
                    refreshLayout.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            refreshLayout.setRefreshing(false);
                            recyclerView.setClickable(true);
                        }
                    });
                }

                refreshLayout.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // The spinner adapter wraps sIdList directly. Changes here must be followed by
                        // notifyDataSetChanged, and the index resets to the first id.
                        sIdSelectedIndex = 0;
                        sIdList.clear();
                        sIdList.addAll(ids);
                        mSpinnerAdapter.notifyDataSetChanged();
                        mSpinner.setSelection(sIdSelectedIndex);
                        if (sIdList.size() == 0){
                            ToastUtil.showShort(getContext(), "没有记录");
                        }
                        // Runs on the main thread and returns at once when no ids arrived.
                        requestGps(1);
                    }
                });
            }
        });

    }

    /**
     * Fetches one page of tracks for the selected id. It returns without a request when no ids
     * exist or the index is out of range, for example index 3 with 3 ids.
     */
    private void requestGps(int page) {
        if (sIdList.size() == 0) return;
        if (sIdSelectedIndex < 0 || sIdSelectedIndex >= sIdList.size()) return;

        Request request = new Request.Builder()
                .url(mApi + "daohang/list/?id=" + sIdList.get(sIdSelectedIndex) + "&page=" + page + "&pageSize=10")
                .addHeader("User-Agent", UrlConstants.Config.USER_AGENT)
                .method("GET",  null).build();
        // Cancels the earlier page call so only the newest one can change the list.
        if (mHttpGpsCall != null) {
            mHttpGpsCall.cancel();
        }
        mHttpGpsCall = mHttpClient.newCall(request);
        mHttpGpsCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                // A call replaced by a newer one fails as canceled, and the newer one reports.
                if (call.isCanceled()) return;
                if (refreshLayout.getHandler() != null) {
                    refreshLayout.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            refreshLayout.setRefreshing(false);
                            recyclerView.setClickable(true);
                            ToastUtil.showShort(getContext(), "请求失败, 请检查网络");
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (refreshLayout.getHandler() == null) return;
                if (!checkHttpCode(response.code())) {
                    response.close();
                    return;
                }

                try {
                    // Expects data.total and data.lines. Each line is an array of point objects
                    // with userid, lng, lat, speed, time and horaccuracy.
                    JsonElement j = new JsonParser().parse(response.body().string());
                    JsonObject jo = j.getAsJsonObject().getAsJsonObject("data");
                    int total = jo.get("total").getAsInt();
                    JsonArray lineArray = jo.get("lines").getAsJsonArray();
                    // Parsed into a local list, and UserNavContent is only changed on the main thread.
                    ArrayList<UserNavContent.NavItem> items = new ArrayList<>(lineArray.size());
                    // The user id comes from the first point that carries one, across all lines,
                    // and becomes the list's id.
                    String uid = "";
                    for (int i = 0; i < lineArray.size(); i++) {
                        UserNavContent.NavItem p = new UserNavContent.NavItem(uid);
                        JsonArray pointArray = lineArray.get(i).getAsJsonArray();
                        p.path = new ArrayList<>(pointArray.size());
                        p.points = new ArrayList<>(pointArray.size());

                        for (int idxPoint = 0; idxPoint < pointArray.size(); idxPoint++) {
                            Location l = new Location("User Gps Simulate");
                            JsonObject jo2 = pointArray.get(idxPoint).getAsJsonObject();
                            if (uid.equals("")) {
                                uid = jo2.get("userid").getAsString();
                            }
                            l.setLongitude(jo2.get("lng").getAsDouble());
                            l.setLatitude(jo2.get("lat").getAsDouble());
                            l.setSpeed(jo2.get("speed").getAsFloat());
                            // The server sends time in seconds, while Location takes milliseconds,
                            // so 1500 becomes 1500000.
                            l.setTime(jo2.get("time").getAsLong() * 1000);
                            l.setAccuracy(jo2.get("horaccuracy").getAsInt());

                            p.path.add(l);
                            // Each point is kept twice: as a Location for the simulator path and
                            // as a LatLng for drawing and bounds.
                            p.points.add(new LatLng(l.getLatitude(), l.getLongitude()));
                        }
                        items.add(p);
                    }
                    // Copied into a final local for the posted runnable.
                    String ID = uid;

                    refreshLayout.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            // A response to a call that was replaced leaves the list as it is.
                            if (call == mHttpGpsCall) {
                                // Page 1 replaces the list and later pages append. Total and page
                                // change only here, so onLoadMore asks for the page after the last
                                // one applied.
                                if (page == 1) {
                                    UserNavContent.clear();
                                }
                                for (UserNavContent.NavItem item : items) {
                                    UserNavContent.addItem(item);
                                }
                                UserNavContent.ID = ID;
                                totalItemCount = total;
                                currentPage = page;
                                mIdView.setText("UserID:" + ID);
                            }
                            // Runs even for a replaced call, so the list is redrawn and, for page
                            // > 1, the load-more indicator is closed.
                            mAdapter.notifyDataSetChanged();
                            if (page > 1) {
                                recyclerView.loadMoreComplete();
                            }
                            if (UserNavContent.count() > 0) {
                                ToastUtil.showShort(getContext(), "数据已更新");
                            } else {
                                ToastUtil.showShort(getContext(), "没有记录");
                            }
                        }
                    });
                } catch (JsonParseException e) {
                    // JsonParseException is a RuntimeException, so it must be caught before
                    // Exception to get its own message.
                    e.printStackTrace();
                    if (refreshLayout.getHandler() != null) {
                        refreshLayout.getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                refreshLayout.setRefreshing(false);
                                ToastUtil.showShort(getContext(), "解析错误");
                            }
                        });
                    }
                } catch (OutOfMemoryError e) {
                    // OutOfMemoryError is an Error, not an Exception, so only this clause catches
                    // it, for example on a very large page.
                    e.printStackTrace();
                    if (refreshLayout.getHandler() != null) {
                        refreshLayout.getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                refreshLayout.setRefreshing(false);
                                ToastUtil.showShort(getContext(), "内存不足");
                            }
                        });
                    }
                } catch (Exception e) {
                    // Catches the rest, such as NullPointerException from a missing field or
                    // IllegalStateException from Gson on a wrong JSON type.
                    e.printStackTrace();
                    if (refreshLayout.getHandler() != null) {
                        refreshLayout.getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                refreshLayout.setRefreshing(false);
                                ToastUtil.showShort(getContext(), "数据异常");
                            }
                        });
                    }
                } finally {
                    // Always posts the refresh stop, after whichever runnable the try or catch
                    // posted.
                    if (refreshLayout.getHandler() != null) {
                        refreshLayout.getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                refreshLayout.setRefreshing(false);
                                recyclerView.setClickable(true);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Only 200 counts as success; any other code, such as 204 or 500, posts a toast with that code
     * and stops the refresh. It is called from OkHttp threads, so it reaches the UI only through
     * the posted runnable, and callers check the handler first.
     */
    private boolean checkHttpCode(final int code) {
        if (code == HttpURLConnection.HTTP_OK) {
            return true;
        } else {
            refreshLayout.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(false);
                    recyclerView.setClickable(true);
                    ToastUtil.showShort(getContext(), "Http Error:" + code);
                }
            });
            return false;
        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(UserNavContent.NavItem item);
    }

    /**
     * Per-track settings handed to NavigationSimulator: the track, a speed multiplier and the path
     * index the route starts from.
     */
    public static class SimulatorState {
        public UserNavContent.NavItem selectedItem;
        public int speedMul;
        public int startIndex;
        /**
         * The fraction last given; startIndex is derived from it and the path length.
         */
        public double startPercent;
        public String time = "";

        /**
         * Order matters: selectedItem must be set before setStartIndex reads its path.
         */
        public SimulatorState(UserNavContent.NavItem selectedItem, int speedProgress, double percent){
            this.selectedItem = selectedItem;
            setSpeedMul(speedProgress);
            setStartIndex(percent);
        }

        public void setSpeedMul(int progress) {
            // Progress 0 gives 1, and progress 4 gives 5.
            speedMul = progress + 1;
        }

        public void setStartIndex(double percent){
            startPercent = percent;
            // Scales the last index by the fraction and truncates. For an 11-point path at 0.25,
            // 10 × 0.25 = 2.5 gives index 2, and 1.0 gives the last index, 10.
            startIndex = (int) ((selectedItem.path.size()-1) * startPercent);
        }

        public void setTime(String time){
            this.time = time;
        }
    }

    /**
     * Sets the shared start progress from a fraction, so 0.375 becomes 375. A view built
     * afterwards shows it when it restores the bar.
     */
    public static void setStartPercent(double startPercent) {
        sStartProgress = (int) (startPercent * 1000);
    }
}
