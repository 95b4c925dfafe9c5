/*
 * Hosts the route-planning and turn-by-turn navigation screen on its own map view, and switches
 * its panels between planning, point picking, bus list, bus detail and navigating states. The
 * static factories put start, end and prior camera on a new instance. onViewCreated binds views
 * and waits for the map, and init then attaches to RoutingController and starts a route build.
 * RoutingController answers through the Container overrides, such as updatePoints,
 * onBuildRoutingSuc, onNavigationStart and onNavigationCancel, and each of them moves currentState
 * through refreshViewState. While navigating, native callbacks are posted to the UI thread.
 * UserGestureMonitor and CameraManager share the auto-tracking flag and updatedZoom to steer the
 * camera.
 */
package com.dralabex.map.onlinemap.navigation;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.lorbezo.maps.Framework;
import com.lorbezo.maps.LocationState;
import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.MwmApplication;
import com.lorbezo.maps.R;
import com.lorbezo.maps.bookmarks.data.MapObject;
import com.lorbezo.maps.location.LocationHelper;
import com.lorbezo.maps.routing.RoutingController;
import com.lorbezo.maps.routing.RoutingErrorDialogFragment;
import com.lorbezo.maps.routing.RoutingInfo;
import com.lorbezo.maps.routing.monitor.LocationCalibrator;
import com.lorbezo.maps.sound.TtsPlayerHelper;
import com.lorbezo.util.Constants;
import com.lorbezo.util.UiUtils;
import com.lorbezo.util.Utils;
import com.lorbezo.util.statistics.Statistics;
import com.dralabex.map.MapFramework;
import com.dralabex.map.jniobj.NavigationCallback;
import com.dralabex.map.jniobj.RoutePath;
import com.dralabex.map.jniobj.WayPoints;
import com.dralabex.map.location.TTLocation;
import com.dralabex.map.onlinemap.lightfunction.AddressErrorReportFragment;
import com.dralabex.map.onlinemap.lightfunction.PickLocationFragment;
import com.dralabex.map.onlinemap.mapclick.MapClickPoiBean;
import com.dralabex.map.onlinemap.navigation.busroute.BusRouteDetailEvent;
import com.dralabex.map.onlinemap.navigation.busroute.BusRouteDetailFragment;
import com.dralabex.map.onlinemap.navigation.busroute.BusRouteListFragment;
import com.dralabex.map.onlinemap.navigation.busroute.BusRouteMapController;
import com.dralabex.map.onlinemap.navigation.busroute.DetailDataViewModel;
import com.dralabex.map.onlinemap.navigation.busroute.RouteSection;
import com.dralabex.map.onlinemap.navigation.mapclick.NavigationInterface;
import com.dralabex.map.onlinemap.navigation.mapclick.NavigationInterfaceImp;
import com.dralabex.map.onlinemap.navigation.mapclick.NavigationMapClickImp;
import com.dralabex.module.common.activity.OnBackPressListener;
import com.dralabex.module.common.file.StrUtil;
import com.dralabex.module.common.log.LogUtils;
import com.dralabex.module.common.sharepreference.AppSp;
import com.dralabex.module.common.thread.UiThread;
import com.dralabex.sdk.MapCommonConstants;
import com.dralabex.sdk.TTMapView;
import com.dralabex.sdk.location.LatLngPoint;
import com.zentafen.DatabaseUtils.MapsmeDBUtil;
import com.zentafen.DatabaseUtils.searchHistory.PoiCollectHelper;
import com.zentafen.common.EventBus.PickLocationEvent;
import com.zentafen.common.EventBus.RoutingEvents;
import com.zentafen.feature.recommendRoute.RoutingSwitcherView;
import com.zentafen.feature.travelTracking.RoutingStatusChangeEvent;
import com.zentafen.ui.view.ZoomButtons;
import com.zentafen.util.DialogUtil;
import com.zentafen.util.promise.Promise;
import com.zentafen.util.promise.Return;
import com.zentafen.util.promise.Starter;
import com.zentafen.widget.routing.DebugController;
import com.zentafen.widget.routing.NavigationController;
import com.zentafen.widget.routing.NewPlanEvent;
import com.zentafen.widget.routing.ShowDownloadEvent;
import com.zentafen.widget.routing.TTPlanController;
import com.zentafen.widget.routing.TurnNotification;
import com.zentafen.widget.routing.ui.PlaningLoadingDialog;
import com.zentafen.widget.search.SearchFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** Fragment that holds map. */
public class NavigationFragment extends Fragment implements RoutingController.Container, OnBackPressListener, RoutingSwitcherView.RoutingSwitcherListener {
  /**
   * Log tag used by the LogUtils calls below.
   */
  public static final String TAG = "NavigationFragment";
  /**
   * AppSp key for the routing disclaimer. OK in showDisclaimer writes true, and onStartButtonClick
   * reads it with a default of false, so the dialog shows on each start until it has been accepted
   * once.
   */
  private static final String KEY_MISC_DISCLAIMER_ACCEPTED = "IsDisclaimerApproved";
  /** 地图正常态*/
  public static final int STATE_DEFAULT = 0;
  /** 获取起终点*/
  public static final int STATE_PICK_POINT = 1;
  /** 线路网内态*/
  public static final int STATE_ROUTE_BUILT = 3;
  /** 导航中状态*/
  public static final int STATE_NAVIGATING = 4;
  /** 公交列表态*/
  public static final int STATE_BUS_ROUTE_LIST = 161;
  /** 指定公交线进行详情展示*/
  public static final int STATE_BUS_ROUTE_DETAIL = 188;

  /**
   * Hidden while auto tracking is on and shown when a gesture turns it off (see
   * enableAutoTracking). Its click listener is set in UserGestureMonitor.onGesture.
   */
  @BindView(R.id.btn_tracking_mode)
  View autoTrackingBtn;
  /**
   * Added as an observer of the view lifecycle in onActivityCreated. Its map-ready listener runs
   * init, and CameraManager changes its height while navigating.
   */
  @BindView(R.id.navigation_map)
  TTMapView mapView;
  /**
   * Visible only in STATE_ROUTE_BUILT after a successful build. This fragment becomes its listener
   * in init.
   */
  @BindView(R.id.routing_switcher)
  RoutingSwitcherView routingSwitcher;
  /**
   * Its listener is installed in init. refreshViewState switches it between the default mode and
   * zoom-only mode for navigation.
   */
  @BindView(R.id.btn_zoom_location_control)
  ZoomButtons zoomLocationButtons;
  /** 该view对应线路规划加载进度控制*/
  @BindView(R.id.navigation_fragment_progressbar)
  ProgressBar addPointPb;
  /** 公交列表背景容器*/
  @BindView(R.id.bus_route_container)
  FrameLayout busRouteContainer;
  /** 公交线路的详情背景容器*/
  @BindView(R.id.bus_route_detail_container)
  FrameLayout busRouteDetailContainer;
  /**
   * Non-null from onViewCreated until onDestroyView. init checks it so that a map that becomes
   * ready after the view was destroyed does no setup.
   */
  private Unbinder unbinder;
  /**
   * Last state given to refreshViewState, or set directly by the pick-location back path. onEvent
   * saves it to know whether to return to the bus list.
   */
  public int currentState = STATE_DEFAULT;

  /**
   * Camera of the activity's map, captured by the factories. init reuses its zoom, and reuses its
   * target when neither endpoint is set.
   */
  private CameraPosition cameraPositionBeforePlan;
  /**
   * Saved in onNavigationStart and put back with zero duration in onNavigationCancel, so leaving
   * navigation returns to the view the user had.
   */
  private CameraPosition cameraPositionBeforeNav;

  /**
   * Created in init. On each navigating location update it takes route info and turn notifications
   * and returns the next zoom. It also holds the auto-tracking flag that CameraManager reads.
   */
  private NavigationController mNavigationController;
  /**
   * Start and end as given to a factory, either of which may be null. init reads them once for the
   * first camera target and for RoutingController.prepare.
   */
  private MapObject fromMapObject;
  private MapObject toMapObject;
  /**
   * Map wrapper created in init and null until the map is ready. onEvent and getMap rely on that
   * null.
   */
  private NavigationInterfaceImp navigation;
  /**
   * Created in onViewCreated, before the map is ready, so that refreshViewState can call it from
   * init onward.
   */
  private TTPlanController planCtrl;
  private final UserGestureMonitor userGestureMonitor = new UserGestureMonitor();
  /**
   * May be null. When a non-bus navigation finishes it receives a MapClickPoiBean for the end
   * point.
   */
  private NavigationExistAction exitAction;
  //初始缩放级别
  private int updatedZoom = 18;
  /**
   * Handles single and long taps on the map. refreshViewState turns its response off for picking
   * and for bus detail.
   */
  private NavigationMapClickImp navigationMapClickImp;
  private CameraManager camera = new CameraManager();
  /**
   * Set together with isNavigationBeginning in onNavigationStart. The first location update more
   * than 3000 ms later clears the flag, and the 16 cap still applies on that update.
   */
  private long startTime = 0;
  private boolean isNavigationBeginning = true;
  /**
   * Route distance after the last successful rebuild, reset to 0 by CameraManager.start. A rebuild
   * plays the sound only if this is above 0 and the new distance differs by more than 0.3.
   * Example: 1200 then 1200.5 gives a difference of 0.5, so the sound plays, and the first rebuild
   * after start never plays it.
   */
  private float lastRouteDistance = 0;
  /** 路线模式*/
  private int routeType = RoutingController.TYPE_VEHICLE;

  /**
   * 选定起终点，设置是哪种路线模式
   * @param activity
   * @param from
   * @param to
   * @param existAction
   * @param routeType
   */
  public static void startRouting(MwmActivity activity, MapObject from, MapObject to, NavigationExistAction existAction, int routeType) {
    // Without a ready map nothing is created or shown.
    if (!activity.isMapReady())
      return;

    // The endpoints, camera, exit action and route type are set on the instance before it is
    // shown. init reads them once the map view is ready.
    NavigationFragment f = new NavigationFragment();
    f.fromMapObject = from;
    f.toMapObject = to;
    // Taken from the activity's map before this fragment covers it. It supplies the zoom, and the
    // fallback target, in init.
    f.cameraPositionBeforePlan = activity.getMapInterface().getCameraPosition();
    f.exitAction = existAction;
    f.routeType = routeType;
    activity.showDialogFragment(f);
  }

  /**
   * 以当前位置为起点进行路线规划，当前位置在中国大陆时不设起点
   * @param activity
   * @param existAction
   */
  public static void startRoutingFromMyLocation(MwmActivity activity, NavigationExistAction existAction) {
    if (!activity.isMapReady())
      return;

    NavigationFragment f = new NavigationFragment();
    // The current position becomes the start. Inside mainland China the start is cleared to null,
    // so the screen opens with no start point.
    f.fromMapObject = LocationHelper.get().getMyPosition();
    if (f.fromMapObject != null && MapsmeDBUtil.isInChina(f.fromMapObject.getLat(), f.fromMapObject.getLon())) {
      f.fromMapObject = null;
    }
    // No destination. init then centres on the start or on the previous camera target.
    f.toMapObject = null;
    f.cameraPositionBeforePlan = activity.getMapInterface().getCameraPosition();
    f.exitAction = existAction;
    activity.showDialogFragment(f);
  }

  /**
   * 选定起终点，进行路线规划
   * @param activity
   * @param from
   * @param to
   * @param existAction
   */
  public static void startRouting(MwmActivity activity, MapObject from, MapObject to, NavigationExistAction existAction) {
    if (!activity.isMapReady())
      return;

    NavigationFragment f = new NavigationFragment();
    f.fromMapObject = from;
    f.toMapObject = to;
    f.cameraPositionBeforePlan = activity.getMapInterface().getCameraPosition();
    f.exitAction = existAction;
    activity.showDialogFragment(f);
  }

  @Nullable
  public static NavigationFragment init(MwmActivity activity, MapObject from, MapObject to, NavigationExistAction existAction) {
    // Returns null when the map is not ready, so callers must check. Unlike startRouting, it does
    // not show the fragment, and showing it is left to the caller.
    if (!activity.isMapReady()) {
      return null;
    }

    NavigationFragment f = new NavigationFragment();
    f.fromMapObject = from;
    f.toMapObject = to;
    f.cameraPositionBeforePlan = activity.getMapInterface().getCameraPosition();
    f.exitAction = existAction;
    return f;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_navigation, container, false);
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Ties TTMapView to the view lifecycle rather than the fragment lifecycle, so the map follows
    // onDestroyView.
    getViewLifecycleOwner().getLifecycle().addObserver(mapView);
  }

  /**
   * The dialog cannot be cancelled and has only a positive button. The onStartButtonClick chain is
   * paused until positiveCallback runs.
   */
  private void showDisclaimer(Runnable positiveCallback) {
    new AlertDialog.Builder(requireContext())
        .setTitle("")
        .setMessage(R.string.dialog_routing_disclaimer_title)
        .setCancelable(false)
        .setPositiveButton(com.dralabex.supermap.R.string.ok, (dialog, which) -> {
          // The flag is stored before the callback continues the start chain, so later starts skip
          // the dialog.
          AppSp.putBoolean(KEY_MISC_DISCLAIMER_ACCEPTED, true);
          positiveCallback.run();
        })
        .show();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Must run first, because register, planCtrl and the map listener use bound views.
    unbinder = ButterKnife.bind(this, view);
    // The headset receiver registered here is unregistered in onDestroyView.
    register(requireActivity());
    // Scoped to the host activity, so anything that gets DetailDataViewModel from the same
    // activity shares this instance and its LiveData.
    busDetailDataViewModel = new ViewModelProvider(getActivity()).get(DetailDataViewModel.class);
    // Created hidden. refreshViewState(STATE_DEFAULT) in init shows it.
    planCtrl = new TTPlanController(getActivity(), view.findViewById(R.id.routing_plan_frame), getFragmentManager(), this);
    planCtrl.show(false);
    // The rest of setup waits for the map, so navigation and the EventBus registration do not
    // exist before then.
    mapView.setMapReadyListener(this::init);
    routingSwitcher.setManager(getParentFragmentManager());
  }

  @Override
  public void onDestroyView() {
    // The camera and gesture monitor are stopped before unbind, because CameraManager.stop sets
    // layout params on the bound mapView and unbind would clear that field.
    requireActivity().unregisterReceiver(mReceiver);
    camera.stop();
    userGestureMonitor.stop();
    org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    // Marks the routing UI closed and detaches this container, the reverse of attach in init.
    RoutingController.get().setUiClosed(true);
    RoutingController.get().detach(this);
    unbinder.unbind();
    // Cleared so that a map-ready callback arriving after this point returns at the guard in init.
    unbinder = null;
    super.onDestroyView();
  }

    /**
     * invoked when the map of TTMapView is ready
     * @param map
     */
    private void init(MapboxMap map) {
      // The view was destroyed before the map became ready, so no listeners or registrations are
      // made.
      if (unbinder == null)
          return;
      //公交事件中心
      org.greenrobot.eventbus.EventBus.getDefault().register(this);
      RoutingController.get().attach(this);
      mNavigationController = new NavigationController(this);
      routingSwitcher.setListener(this);
      navigation = new NavigationInterfaceImp(getActivity(), mapView, map);
      // TTMapView delegates its map interface to the wrapper created just above.
      mapView.setMapInterface(navigation);
      navigationMapClickImp = new NavigationMapClickImp(navigation, getActivity());
      //单击获取poi信息
      navigation.addOnMapClickListener(navigationMapClickImp);
      //长按获取poi信息
      navigation.addOnMapLongClickListener(navigationMapClickImp);
      // Zoom comes from the previous camera when there is one. The target goes to the start, then
      // the end, then the previous target. Example: no start but an end point means the camera
      // centres on the end.
      CameraPosition.Builder t = new CameraPosition.Builder();
      if (cameraPositionBeforePlan != null) t.zoom(cameraPositionBeforePlan.zoom);
      if (fromMapObject != null)
        t.target(new LatLng(fromMapObject.getLat(), fromMapObject.getLon()));
      else if (toMapObject != null)
        t.target(new LatLng(toMapObject.getLat(), toMapObject.getLon()));
      else if (cameraPositionBeforePlan != null) t.target(cameraPositionBeforePlan.target);
      map.setCameraPosition(t.build());
      //绘制收藏的地点
      PoiCollectHelper.INSTANCE.drawCollectIcon(navigation);
      //显示缩放图标 跟随定位图标
      zoomLocationButtons.setVisibility(View.VISIBLE);
      // Each button press counts as a user gesture, so while navigating it pauses auto tracking as
      // a pan does.
      zoomLocationButtons.setListener(new ZoomButtons.ZoomLocationControlListener() {
        @Override
        public void onZoomPlus() {
          navigation.zoomIn();
          userGestureMonitor.onGesture();
        }

        @Override
        public void onZoomMinus() {
          navigation.zoomOut();
          userGestureMonitor.onGesture();
        }

        @Override
        public void onFollowMyLocation() {
          if (getActivity() instanceof MwmActivity) {
              MwmActivity mwmActivity = (MwmActivity) getActivity();

              // Both fine and coarse location must be granted to centre at once.
              final boolean hasLocationPermission = mwmActivity.checkPerm(Manifest.permission.ACCESS_FINE_LOCATION)
                      && mwmActivity.checkPerm(Manifest.permission.ACCESS_COARSE_LOCATION);
              if (hasLocationPermission) {
                  onFollowMyLocationImpl();
              } else {
                  // Without permission the GPS settings check runs, and its callback centres the
                  // map after 1500 ms.
                  mwmActivity.forceCheckGpsSetting(() -> UiThread.runLater(() -> onFollowMyLocationImpl(), 1500));
              }
          }
        }

        private void onFollowMyLocationImpl() {
            // TTLocation exposes its coordinates through getLatitudeX and getLongitudeX, while
            // plain Location uses the platform getters. Both fly to zoom 15, and with no fix the
            // camera stays put but the gesture is still recorded.
            Location lastLocation = LocationHelper.get().getLastLocation();
            //如果有定位，跳转到当前定位点
            if (lastLocation != null) {
                if (lastLocation instanceof TTLocation) {
                    TTLocation ttLocation = (TTLocation) lastLocation;
                    navigation.flyTo(ttLocation.getLatitudeX(), ttLocation.getLongitudeX(), 15);
                } else {
                    navigation.flyTo(lastLocation.getLatitude(), lastLocation.getLongitude(), 15);
                }
            }
            userGestureMonitor.onGesture();
        }
      });

      // Only user gestures count. Camera moves started by CameraManager through animateCamera or
      // moveCamera report a different reason, so they do not pause tracking.
      navigation.getMapCtrl().addOnCameraMoveStartedListener(reason -> {
        // REASON_API_GESTURE: 用户手势移动地图
        if (reason == MapboxMap.OnCameraMoveStartedListener.REASON_API_GESTURE) {
          userGestureMonitor.onGesture();
        }
      });

      // Needs planCtrl and navigationMapClickImp, which are both ready at this point.
      refreshViewState(STATE_DEFAULT);

      //清空线路
      navigation.clearRoute();
      //设置路线类型
      planCtrl.initRouteType(routeType);
      //设置路线类型
      RoutingController.get().setRouterType(routeType);
      //准备起终点
      RoutingController.get().prepare(fromMapObject, toMapObject);
      //build路线
      RoutingController.get().checkAndBuildRoute();

      // Native code may call this off the main thread, so the update is posted to the UI thread as
      // a TTLocation. A null location is dropped.
      NavigationCallback.LocationChangedCallback locationChangedCallback = new NavigationCallback.LocationChangedCallback() {
          @Override
          protected void onLocationChanged(Location location) {
              if (location != null) {
                  UiThread.run(() -> updateLocation(new TTLocation(location)));
              }
          }
      };
      MapFramework.nativeSetLocationChangedCallback(locationChangedCallback);

        // Observed with the fragment as owner. A null value clears the bus symbols, which is how
        // backToBusListFromBusDetail wipes the map. Otherwise icons and then lines are drawn.
        busDetailDataViewModel.getDetailData().observe(this, new Observer<List<RouteSection>>() {
            @Override
            public void onChanged(List<RouteSection> detailData) {
                if (detailData == null) {
                    navigation.clearBusRouteSymbols();
                    return;
                }
                //显示路线中图标
                navigation.busRouteAddIcons(detailData);
                //显示路线
                navigation.busRouteAddLines(detailData);
            }
        });

        // Fits the camera to the start and stop points using the four paddings from
        // BusRouteMapController, passed in list order. A null value, set when leaving the detail,
        // is ignored.
        busDetailDataViewModel.getStartStopPoints().observe(this, new Observer<List<LatLng>>() {
            @Override
            public void onChanged(List<LatLng> points) {
                if (points == null) {
                    return;
                }
                //控件间距
                List<Integer> paddings = BusRouteMapController.Companion.getPaddings();
                navigation.flyTo(points, paddings.get(0), paddings.get(1), paddings.get(2), paddings.get(3));
            }
        });
    }

    /**
     * Creates and registers the headset receiver. It uses the speaker field, which stays null
     * until the first onStartButtonClick, so plug events before that are ignored.
     */
    private void register(FragmentActivity mActivity){
        //注册监听，用于检测耳机插入拨出
         mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // For HEADSET_PLUG the state extra is 1 when plugged and 0 when unplugged.
                // Plugging in turns the speaker off and runs check with an empty callback, and
                // unplugging turns it on. Other values change nothing.
                final String PLUG_ACTION = "android.intent.action.HEADSET_PLUG";
                if (PLUG_ACTION.equals(intent.getAction())) {
                    if (null != speaker && intent.hasExtra("state")) {
                        int state = intent.getIntExtra("state", 0);
                        if (state == 1) {
                            speaker.setSpeakerOn(false);
                            speaker.check(() -> {});
                        } else if (state == 0) {
                            speaker.setSpeakerOn(true);
                        }
                    }
                }
            }
        };
        //注册广播接收者
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.HEADSET_PLUG");
        // Android 8.0 and later use the overload that takes flags. RECEIVER_EXPORTED lets
        // broadcasts from outside the app, such as the system headset broadcast, reach this
        // receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mActivity.registerReceiver(mReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            mActivity.registerReceiver(mReceiver, intentFilter);
        }
    }

  /**
   * Set in register and unregistered in onDestroyView.
   */
  private BroadcastReceiver mReceiver;
  private DetailDataViewModel busDetailDataViewModel;
  /**
   * Created on the first start in onStartButtonClick and reused after that. onNavigationCancel
   * calls restore on it.
   */
  private Speaker speaker;

    /**
     * 路线换乘更新事件
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewPlanEvent(NewPlanEvent event) {
      // A new plan clears the network error flag, resets the result code to RESULT_NONE, and hides
      // the missing-map view.
      RoutingController.get().setNetPlanError(false);
      RoutingController.get().setLastResultCode(RoutingController.RESULT_NONE);
      routingSwitcher.setMissMapViewVisible(false);
    }

    /**
     * 下载路线更新事件
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewPlanEvent(ShowDownloadEvent event) {
        // EventBus dispatches by parameter type, so this overload handles ShowDownloadEvent.
        // Unlike the NewPlanEvent handler, it only hides the missing-map view and leaves the error
        // flag and result code alone.
        routingSwitcher.setMissMapViewVisible(false);
    }

    /**
     * 公交列表详情更新事件
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBusDetailEvent(BusRouteDetailEvent event) {
        // Showing the detail passes an empty WayPoints to clear the point markers, and hides the
        // bus list without removing it so it can come back. Hiding the detail goes back to the
        // list.
        if (event.getShow()) {
            navigation.updatePointMarker(new WayPoints());
            displayBusRoute(false, false, false);
            displayBusRouteDetail(true, false);
        } else {
            backToBusListFromBusDetail();
        }
    }

    /**
     * 更新地图中的定位标志，不在导航的时候有这个需求
     * @param location
     */
  public void updateLocation(TTLocation location) {
    // While navigating, the native layer supplies route-following info and turn notifications for
    // this fix. NavigationController turns them into the next camera zoom.
    if (RoutingController.get().isNavigating()) {
      RoutingInfo info = Framework.nativeGetRouteFollowingInfo();
        TurnNotification turnNotifications = Framework.nativeGenerateTurnNotifications( location.getSpeed(), location.getAccuracyX());
        updatedZoom = mNavigationController.update(info, turnNotifications, location, updatedZoom);
        if (isNavigationBeginning) {
            if (System.currentTimeMillis() - startTime > 3*1000) {
                isNavigationBeginning = false;
            }
            // Holds the zoom at 16 or below during about the first 3 seconds of navigation.
            // Example: a returned 18 becomes 16.
            if (updatedZoom > 16) {
                updatedZoom = 16;
            }
        }
        //语音播报
        TtsPlayerHelper.INSTANCE.playTurnNotifications(turnNotifications, info);
    }
    //如果不是导航状态，采用通用的更新我的定位机制
    if (!RoutingController.get().isNavigating()) {
      if (mapView != null) {
        mapView.updateMyLocation(location);
      }
    } else {
      // Debug-only path: when follow is disabled, the bearing is replaced by the calibrated
      // compass converted to radians.
      if (Constants.sIsNavigationDebugOn && DebugController.get().sIsFollowDisable) {
        location.setBearing((float)Math.toRadians(LocationCalibrator.get().getCalibratedCompass(location.getBearing())));
      }
      camera.update(location);
    }
  }

  /**
   * 在地图上拾取位置作为起终点
   * @param event
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(PickLocationEvent event) {
    // Before the map is ready there is no map to pick on, so the event is dropped.
    if(navigation == null){
        return;
    }
    // Saved so that leaving the picker can return to the bus list when picking began there.
    int stateStore = currentState;
    //位置拾取
    refreshViewState(STATE_PICK_POINT);
    PickLocationFragment picker = PickLocationFragment.Companion.getPickLocationFragment(mapView, navigation, new PickLocationFragment.PicklocationCallBack() {
      @Override
      public void backPress() {
        // Returns to STATE_DEFAULT. For the bus list, currentState is then set directly and the
        // list is shown without reloading, so planCtrl keeps the STATE_DEFAULT layout.
        refreshViewState(STATE_DEFAULT);
        if (stateStore == STATE_BUS_ROUTE_LIST) {
          currentState = STATE_BUS_ROUTE_LIST;
          displayBusRouteFragment(true, false, false);
        }
      }

      @Override
      public void pickLocation(StartEndPoint startEndPoint) {
        if (startEndPoint != null) {
          // The name falls back to the address when nameDisplay is empty. The click_on_the_map
          // string is the fourth argument. A null pick changes nothing.
          MapObject.Poi poi =new MapObject.Poi(TextUtils.isEmpty(startEndPoint.nameDisplay) ? startEndPoint.address : startEndPoint.nameDisplay,
                  startEndPoint.position.latitude(),
                  startEndPoint.position.longitude(),
                  getString(R.string.click_on_the_map));
            poi.setPoiId(startEndPoint.getPoiId());
            poi.setPoiTable(startEndPoint.getPoiType());
          RoutingController.get().onPoiSelected(requireContext(), poi);
          refreshViewState(STATE_DEFAULT);
        }
      }
    });
    // The picker must receive map touches to track the chosen position.
    mapView.addMapTouchListener(picker);
    if (getActivity() instanceof MwmActivity) {
      final MwmActivity activity = (MwmActivity) getActivity();
      FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
      // Added to the child manager, where onBackPressed finds it by type and not by the tag given
      // here. commitAllowingStateLoss lets the add go through even after the state is saved.
      fragmentTransaction.add(com.dralabex.map.R.id.container, picker, AddressErrorReportFragment.class.getName());
      fragmentTransaction.commitAllowingStateLoss();
    }
  }

    /**
     * 刷新当前状态
     * @param state
     */
  private void refreshViewState(int state) {
    // The state is stored before the switch. Each case touches only some views and leaves the rest
    // as the previous state set them. For example, STATE_PICK_POINT does not change the zoom
    // buttons or the location mode.
    currentState = state;
    switch (state) {
      case STATE_DEFAULT:
        planCtrl.show(true);
        planCtrl.switchHeaderDisplay(true);
        //使显示出缩放，跟随图标
        zoomLocationButtons.setShowMode(ZoomButtons.SHOW_MODE_DEFAULT);
        routingSwitcher.setVisibility(View.GONE);
        autoTrackingBtn.setVisibility(View.GONE);
        mapView.setLocationMode(TTMapView.LOC_MODE_DEFAULT);
        navigationMapClickImp.setResponseToClick(true);
        break;
      case STATE_PICK_POINT:
        //隐藏路线规划展示化
        displayBusRouteFragment(false, false, false);
        routingSwitcher.setVisibility(View.GONE);
        planCtrl.switchHeaderDisplay(false);
        planCtrl.hidePlanFrameTime();
        navigationMapClickImp.setResponseToClick(false);
        break;
      case STATE_ROUTE_BUILT:
        planCtrl.show(true);
        planCtrl.switchHeaderDisplay(true);
        // The switcher appears only when the last build succeeded.
        routingSwitcher.setVisibility(RoutingController.get().isBuiltSuccessful() ? View.VISIBLE : View.GONE);
        //设置定位模式为普通模式
        zoomLocationButtons.setShowMode(ZoomButtons.SHOW_MODE_DEFAULT);
        //普通模式
        mapView.setLocationMode(TTMapView.LOC_MODE_DEFAULT);
        navigationMapClickImp.setResponseToClick(true);
        break;
      case STATE_NAVIGATING:
        //不需要起终规划事件
        planCtrl.show(false);
        routingSwitcher.setVisibility(View.GONE);
        //设置定位模式为导航模式
        zoomLocationButtons.setShowMode(ZoomButtons.SHOW_MODE_ZOOM_ONLY);
          //设为跟随定位模式
          int mode = (RoutingController.get().getRouteType() == RoutingController.TYPE_PEDESTRIAN) ? TTMapView.LOC_MODE_NAVIGATION_PEDESTRIAN : TTMapView.LOC_MODE_NAVIGATION_VEHICLE;
          mapView.setLocationMode(mode);
        break;
      // Map tap response is left as the previous state set it.
      case STATE_BUS_ROUTE_LIST:
          routingSwitcher.setVisibility(View.GONE);
          planCtrl.show(true);
          planCtrl.switchHeaderDisplay(true);
          UiUtils.hide(autoTrackingBtn);
          break;
      case STATE_BUS_ROUTE_DETAIL:
          planCtrl.show(false);
          planCtrl.switchHeaderDisplay(false);
          routingSwitcher.setVisibility(View.GONE);
          //隐藏正常页的按钮
          UiUtils.hide(autoTrackingBtn);
          navigationMapClickImp.setResponseToClick(false);
          break;
    }
  }

  @Override
  public NavigationInterface getMap() {
    // Null until init has run.
    return navigation;
  }

  @Override
  public void onPickLocation() {
    // Assumes the host is MwmActivity and opens SearchFragment with empty arguments.
    MwmActivity activity = (MwmActivity) getActivity();
    final Bundle args = new Bundle();
    activity.showDialogFragment(Fragment.instantiate(getContext(), SearchFragment.class.getName(), args));
  }

  @Override
  public void onNavigationStart() {
    // STATE_NAVIGATING is set first. camera.start then enlarges the map before the camera position
    // to restore is saved.
    refreshViewState(STATE_NAVIGATING);
    if (getActivity() != null)
      Utils.keepScreenOn(true, getActivity().getWindow());
    // Restarts the 3-second window in which updateLocation caps the zoom at 16.
    isNavigationBeginning = true;
    startTime = System.currentTimeMillis();
    //开始相机
    camera.start();
    cameraPositionBeforeNav = navigation.getCameraPosition();
    //开始导航
    TtsPlayerHelper.INSTANCE.onRoutingStart(getContext());
    //可以跟随模式
    enableAutoTracking(true);
    //导航事件，开启 导航姿态
    org.greenrobot.eventbus.EventBus.getDefault().post(new RoutingStatusChangeEvent(0));
    // From here on, each gesture pauses tracking for UserGestureMonitor.DURATION.
    userGestureMonitor.start();
    //转向弧线接口设置 必须在地图加载之后设置
    NavigationCallback.TurnArrowDataUpdateCallback turnArrowDataUpdateCallback = new NavigationCallback.TurnArrowDataUpdateCallback() {
        @Override
        protected void onTurnArrowDataUpdateFinished(List<NavigationCallback.TurnArrowDataList.TurnArrowData> arrowsList) {
            UiThread.run(() -> {
                //可能会有地图销毁的时候调用的风险
                navigation.addArrowsOnRoad(arrowsList);
            });
        }
    };
    MapFramework.nativeSetTurnArrowDataUpdateCallback(turnArrowDataUpdateCallback);
    //电子眼弧线接口设置  必须在地图加载之后设置
    NavigationCallback.SpeedCameraDataUpdateCallback speedCameraDataUpdateCallback = new NavigationCallback.SpeedCameraDataUpdateCallback() {
        @Override
        protected void onSpeedCameraDataUpdateFinished(List<NavigationCallback.SpeedCameraDataUpdateCallback.SpeedCameraData> speedCamerasList) {
            UiThread.run(() -> {
                //可能会有地图销毁的时候调用的风险
                if (isResumed()) {
                    navigation.addSpeedLimitedCameraIcons(speedCamerasList);
                }
            });
        }
    };
    MapFramework.nativeSetSpeedCameraDataUpdateCallback(speedCameraDataUpdateCallback);

    //设置开始导航路线重绘
    NavigationCallback.RedrawRouteCallback redrawRouteC1c3 = new NavigationCallback.RedrawRouteCallback() {
        @Override
        protected void onRedrawRoute(List<LatLngPoint> c1,  List<LatLngPoint> c3) {
            UiThread.run(() -> {
                //重绘c1C2数据
                if (c1.size() > 0) {
                    navigation.updateAheadRoadLineDriving(c1);
                }
                //重绘c2C3数据
                if (c3.size() > 0) {
                    if (c3.get(0).lat == 0 && c3.get(0).lng == 0) {
                        navigation.updateFarawayRoadLineDriving(new ArrayList<LatLngPoint>());
                    } else {
                        navigation.updateFarawayRoadLineDriving(c3);
                    }
                }
            });
        }
    };
    MapFramework.nativeSetRouteRedrawCallback(redrawRouteC1c3);

    // 设置导航外层关闭返回信息
    NavigationCallback.NavigationFinishedCallback navigationFinishedCallback = new NavigationCallback.NavigationFinishedCallback() {
      @Override
      protected void onNavigationFinished() {
        // The end point is read on the calling thread before the UI work is posted, and its LatLng
        // is built from it.
        MapObject endPoint = RoutingController.get().getEndPoint();
          LatLng center = new LatLng(endPoint.getLat(), endPoint.getLon());
          UiThread.run(() -> {
              LocationState.removeMyPositionModeListener();
              // Routing is cancelled with the routing_end text whether or not the fragment is
              // resumed. Only the steps that follow depend on isResumed.
              RoutingController.get().cancel(MwmApplication.get().getString(R.string.routing_end), true);
              Statistics.INSTANCE.trackEvent("Routing. Close");
              if (isResumed()) {
                  //当前的导航路线是公交模式
                  if (RoutingController.get().getRouteType() == RoutingController.TYPE_BUS_NAVIGATION) {
                      switchBusdetailAndNavigation(false);
                  } else {
                      //重新设置起点
                      MapClickPoiBean.MapPoiBeanBuilder builder = new MapClickPoiBean.MapPoiBeanBuilder();
                      builder.setLatlng(center)
                              .setName(endPoint.getName())
                              .setForceMoveMapField()
                              .setZoom(MapCommonConstants.MAPBOX_ZOOM_LEVEL[17]);
                      if (endPoint instanceof MapObject.Poi) {
                          MapObject.Poi poi = (MapObject.Poi) endPoint;
                          builder.setPoiId((int) poi.getPoiId());
                          builder.setPoiTable(poi.getPoiTable());
                      }
                      if (exitAction != null) {
                          exitAction.onArrived(builder.build());
                      }
                      final FragmentActivity activity = getActivity();
                      if (activity instanceof MwmActivity) {
                          ((MwmActivity) activity).closeFragment(NavigationFragment.this);
                      }
                  }
              }
          });
      }
    };
    MapFramework.nativeSetNavigationFinishedCallback(navigationFinishedCallback);

    // On success the new distance is compared with lastRouteDistance for the sound and then
    // stored. The route is redrawn with drawRoute(false), so the line is not re-added or re-fitted
    // and only the arrows refresh. The result dialog and RoutingPlanFinish are posted for success
    // and failure, but only while the fragment is resumed.
    NavigationCallback.RebuildRouteFinishCallback rebuildRouteFinishCallback = new NavigationCallback.RebuildRouteFinishCallback() {
        @Override
        protected void onRebuildRouteFinish(boolean success, String info) {
            UiThread.run(() -> {
                if (isResumed()) {
                    if (success) {
                        float dist = RoutingController.get().getRouteDistance();
                        if (lastRouteDistance > 0 && Math.abs(dist - lastRouteDistance) > 0.3) {
                            // 播放重算成功提示音
                            TtsPlayerHelper.INSTANCE.playRebuildSound(requireContext());
                        }
                        lastRouteDistance = dist;
                        drawRoute(false);
                        mNavigationController.onRebuildRoute(requireContext());
                    }
                    PlaningLoadingDialog.showAndDismissDelay(getActivity(), StrUtil.str(success ? R.string.rebuild_route_success : R.string.rebuild_route_fail));
                    org.greenrobot.eventbus.EventBus.getDefault().post(new RoutingEvents.RoutingPlanFinish(success));
                }
            });
        }
    };
    MapFramework.nativeSetRebuildRouteFinishCallback(rebuildRouteFinishCallback);

    // Runs after every callback is registered.
    mNavigationController.onStart();
  }

  @Override
  public void onNavigationCancel() {
    // Screen-on is released and RoutingStatusChangeEvent(1) announces the end of navigation.
    if (getActivity() != null)
      Utils.keepScreenOn(false, getActivity().getWindow());
    //关闭导航事件
    org.greenrobot.eventbus.EventBus.getDefault().post(new RoutingStatusChangeEvent(1));
    userGestureMonitor.stop();
    mNavigationController.onClose();
    // The saved camera is restored before camera.stop shrinks the map back to its old height.
    if (cameraPositionBeforeNav != null)
      navigation.setCameraPosition(cameraPositionBeforeNav, 0);
    camera.stop();
    // Null when navigation started without onStartButtonClick, which is the only place the speaker
    // is created.
    if (speaker != null) {
      speaker.restore();
    }
    //公交导航结束时，回到公交详情
    if (RoutingController.get().getRouteType() == RoutingController.TYPE_BUS_NAVIGATION) {
        switchBusdetailAndNavigation(false);
    } else {
        refreshViewState(STATE_DEFAULT);
    }
  }

    /**
     * 显示起终点
     * @return
     */
  @Override
  public int updatePoints() {
    // planCtrl shows the points even when the mainland check then stops the markers from being
    // drawn.
    planCtrl.updatePoints();

    // 有一点在中国区则不允许绘制，直接退出规划模式
    if (RoutingController.get().checkIsInMainland()) {
      // When any point is in mainland China, nothing is drawn and the method returns
      // RESULT_IN_CHINA. This is the same value showErrorWithRouteInChina passes as the error code.
      // Otherwise it returns 0.
      return RoutingController.RESULT_IN_CHINA;
    }

    final WayPoints wayPoints = new WayPoints();
    // A missing point is added as 0,0 in its slot, so WayPoints keeps one entry per point in
    // order.
    RoutingController.get().anyOfPoint((exists, latitude, longitude) -> {
      if (exists) {
        wayPoints.addPoint(latitude, longitude);
      } else {
        wayPoints.addPoint(0, 0);
      }
      return false;
    });
    navigation.updatePointMarker(wayPoints);
    return 0;
  }

  @Override
  public void updateBuildProgress(int progress, int router) {
    // Pass-through of build progress to the planning panel.
    planCtrl.updateBuildProgress(progress, router);
  }

  @Override
  public void onBuildRoutingSuc(boolean isSuc, int errorCode, String[] missingMaps) {
      // Logs the native router type.
      LogUtils.d(TAG, "类型：" + Framework.nativeGetRouter());
      // All work here needs the fragment both added and resumed. Inside, the else if (isResumed())
      // further down is the else of if (isSuc). So the bus-type handling runs only on success, and
      // RoutingPlanFinish is posted only when added and resumed.
      if (isAdded() && isResumed()){
        routingSwitcher.setMissMapViewVisible(false);
        showAddPointProgress(false);
        // STATE_ROUTE_BUILT is applied for success and failure alike, and its switcher check hides
        // the switcher after a failed build.
        refreshViewState(STATE_ROUTE_BUILT);
        if (isSuc) {
            drawRoute(true);
            if (missingMaps != null && missingMaps.length > 0) {
                routingSwitcher.buildRecommendSuc(true);
                routingSwitcher.setMissMapViewVisible(true);
        } else {
          routingSwitcher.buildRecommendSuc(false);
        }
        // For TYPE_BUS_NAVIGATION the planning screen is skipped. The bus panels are hidden and
        // navigation starts with an 800 delay.
        if (RoutingController.get().getRouteType() == RoutingController.TYPE_BUS_NAVIGATION) {
            //公交线路直接开始公交导航流程，跳过线路规划流程
            switchBusdetailAndNavigation(true);
            //开始导航
            onStartButtonClick(800);
        } else if (RoutingController.get().getRouteType() == RoutingController.TYPE_BUS) {
            // A successful TYPE_BUS build goes straight to the bus list state, which hides the
            // switcher again.
            refreshViewState(STATE_BUS_ROUTE_LIST);
        }
      } else if (isResumed()) {
          // On failure the drawn route is cleared, the saved points are rolled back, the progress
          // is hidden and the error dialog shows errorCode.
          navigation.clearRoute();
          //数据回滚
          boolean restored = RoutingController.get().restoreStartStop();
          if (!restored) {
              LogUtils.e(TAG, "恢复存储的起点和终点失败");
          }
          UiUtils.hide(addPointPb);
          //弹窗提示
          RoutingErrorDialogFragment.showErrorDialog(getFragmentManager(), errorCode);
      }
      org.greenrobot.eventbus.EventBus.getDefault().post(new RoutingEvents.RoutingPlanFinish(isSuc));
    }
  }

    @Override
    public void displayBusRoute(boolean show, boolean remove, boolean loadData) {
        // The panel changes first. Only showing changes the state, and hiding leaves currentState
        // as it was.
        displayBusRouteFragment(show, remove, loadData);
        if (show) {
            refreshViewState(STATE_BUS_ROUTE_LIST);
        }
    }

    @Override
    public void displayBusRouteDetail(boolean show, boolean remove) {
        displayBusDetailFragment(show, remove);
        if (show) {
            refreshViewState(STATE_BUS_ROUTE_DETAIL);
        }
    }

    @Override
    public void clearBusRouteSymbol() {
        // Clears bus icons and lines from the map.
        navigation.clearBusRouteSymbols();
    }

    @Override
    public void showErrorWithRouteInChina() {
      // Shows the error dialog with RESULT_IN_CHINA.
      RoutingErrorDialogFragment.showErrorDialog(getFragmentManager(), RoutingController.RESULT_IN_CHINA);
    }

    @Override
    public void clearPlanRoute() {
      // Removes the drawn planned route.
      navigation.clearRoute();
    }

    /**
     * 绘制规划路线和转向箭头
     * @param firstBuild 是否重新绘制整条路线并调整视野
     */
  private void drawRoute(boolean firstBuild) {
    // Only a first build fetches the route points and adds the line with the px padding values.
    // Nothing is added if the native call returns 0 points.
    if (firstBuild) {
      RoutePath routePath = new RoutePath();
      //获取规划路线点数据
      int length = MapFramework.nativeGetRoutingProjectionPoints(routePath);
      if (length > 0) {
        navigation.addRoute(routePath, UiUtils.toPx(20), UiUtils.toPx(200),
                UiUtils.toPx(50), UiUtils.toPx(180));
      }
    }
    NavigationCallback.TurnArrowDataList arrowList = new NavigationCallback.TurnArrowDataList();
    //获取转化图标数据
    int result = MapFramework.nativeGetTurnArrowData(arrowList);
    // Arrows are refetched on each call, including rebuilds, and added on the UI thread only if
    // the native call reports any.
    if (result > 0) {
        UiThread.run(() -> navigation.addArrowsOnRoad(arrowList.turnArrowDataList));
    }
    navigation.updateDrawer();
  }

  @Override
  public boolean onBackPressed() {
    // A back press while a TYPE_BUS_NAVIGATION build is still loading abandons it. The progress is
    // hidden, the points are rolled back, and the route type goes back to TYPE_BUS. No other back
    // handling runs.
    if (UiUtils.isVisible(addPointPb) && RoutingController.get().getRouteType() == RoutingController.TYPE_BUS_NAVIGATION) {
        UiUtils.hide(addPointPb);
        //数据回滚
        boolean restored = RoutingController.get().restoreStartStop();
        if (!restored) {
            LogUtils.e(TAG, "恢复存储的起点和终点失败");
        }
        //当前路线
        RoutingController.get().setRouterType(RoutingController.TYPE_BUS);
        return true;
    }

    // While navigating, back only opens a confirmation. OK hands off to backPressedInNavigating,
    // and the press counts as handled either way.
    if (RoutingController.get().isNavigating()) {
        new AlertDialog.Builder(getActivity())
              .setTitle(R.string.routing_tils_title)
              .setMessage(R.string.routing_tils_message)
              .setCancelable(false)
              .setPositiveButton(com.dralabex.supermap.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    RoutingController.get().backPressedInNavigating();
                }
              })
              .setNegativeButton(com.dralabex.map.R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
              })
              .create()
              .show();
        //返回
        return true;
    }
    // The bus detail is searched in this fragment's own manager, newest first. That is the manager
    // displayBusDetailFragment adds it to.
    List<Fragment> fragments = getFragmentManager().getFragments();
    for (int i = fragments.size() - 1; i >= 0; i--) {
      Fragment fragment = fragments.get(i);
      if (fragment instanceof BusRouteDetailFragment) {
          backToBusListFromBusDetail();
          return true;
      }
  }
    // The picker is searched in the child manager, where onEvent adds it. Removing it also returns
    // the state to STATE_DEFAULT.
    fragments = getChildFragmentManager().getFragments();
    for (int i = fragments.size() - 1; i >= 0; i--) {
      Fragment fragment = fragments.get(i);
      if (fragment instanceof PickLocationFragment) {
          refreshViewState(STATE_DEFAULT);
          FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
          transaction.remove(fragment);
          transaction.commitAllowingStateLoss();
          return true;
      }
  }
    // Nothing to close, so routing is cancelled and false lets the activity handle back.
    RoutingController.get().cancel(false);
    //不可持续性分发
    return false;
  }

    /**
     * 点击开始导航
     * @param delay
     */
  @Override
  public void onStartButtonClick(int delay) {
    // Each step continues only by calling ret.next. A step that returns without it ends the chain,
    // so no start happens. This first step blocks starts from a position in mainland China unless
    // allowRoutingInChina is set, and in that case it rolls back and redraws the points.
    Promise.start("开始导航，检测当前位置是否在境内", new Starter<Void>() {
      @Override
      public void onStart(Return<Void> ret) {
        //定位位于中国大陆
        if (!Constants.allowRoutingInChina
                && MapsmeDBUtil.isInChina(LocationHelper.get().getLastLocation(), LocationHelper.get().getMyPosition())) {
            //数据回滚
            RoutingController.get().restoreStartStop();
            //起终点重绘
            planCtrl.updatePoints();
            DialogUtil.tipsCannotRouteFormChina(requireContext());
            return;
        }
        ret.next(null);
      }
    }).then("检测起点是否为当前位置", (v, ret) -> {
        // When simulating, or when the start point is already MY_POSITION, the reroute suggestion
        // is skipped. Otherwise the chain stops here, and the dialog's choice changes the points
        // instead of starting.
        if (!Constants.sIsSimulateNavigationOn
                // 不做仿真模拟 && 起点不是当前定位
                && !MapObject.isOfType(MapObject.MY_POSITION, RoutingController.get().getStartPoint())) {
        Statistics.INSTANCE.trackEvent("Routing. Suggest rebuild");
          suggestRebuildRoute();
        } else {
            ret.next(null);
        }
    }).then("免责声明", (v, ret) -> {
      // The chain waits for OK on the disclaimer when it has not been accepted before.
      if (!AppSp.getBoolean(KEY_MISC_DISCLAIMER_ACCEPTED, false)) {
        showDisclaimer(() -> {
          ret.next(null);
        });
        return;
      }
      ret.next(null);
    }).then("检查耳机开启扬声器", (v, ret) -> {
      // The Speaker is created once and reused. Its check callback resumes the chain.
      if (speaker == null) {
          speaker = new Speaker(requireContext());
      }
      speaker.check(() -> {
        ret.next(null);
      });
    }).then((v, ret) -> RoutingController.get().start(delay)).execute();
  }

    /**
     * 检测起点是否为当前定位点
     */
  private void suggestRebuildRoute() {
    // The cancel button has no listener, so it only closes the dialog and the start chain stays
    // stopped.
    final AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
            .setMessage(R.string.p2p_reroute_from_current)
            .setCancelable(false)
            .setNegativeButton(com.dralabex.map.R.string.cancel, null);
    TextView textView = (TextView) View.inflate(requireContext(), R.layout.dialog_suggest_reroute_title, null);
    textView.setText(R.string.p2p_only_from_current);
    builder.setCustomTitle(textView);

    // If the end point is MY_POSITION, OK swaps the points. Otherwise OK makes the current position
    // the start point.
    if (MapObject.isOfType(MapObject.MY_POSITION, RoutingController.get().getEndPoint())) {
      builder.setPositiveButton(com.dralabex.supermap.R.string.ok, (dialog, which) ->
        {
            //重新设置起点为定位点
            RoutingController.get().swapPoints();
        }
      );
    } else {
      // With no own position, the message and cancel button are removed, leaving only the title
      // and OK.
      if (LocationHelper.get().getMyPosition() == null) {
        builder.setMessage(null).setNegativeButton(null, null);
      }
      builder.setPositiveButton(com.dralabex.supermap.R.string.ok, (dialog, which) -> RoutingController.get().setStartFromMyPosition());
    }
    builder.show();
  }

  private void enableAutoTracking(boolean enable) {
    // Stores the flag that CameraManager checks, and shows the button only while tracking is off.
    // Visibility is changed only when it differs.
    mNavigationController.setAutoTrackingMode(enable);
    if (enable) {
      if (autoTrackingBtn.getVisibility() != View.GONE)
        autoTrackingBtn.setVisibility(View.GONE);
    } else {
      if (autoTrackingBtn.getVisibility() != View.VISIBLE)
        autoTrackingBtn.setVisibility(View.VISIBLE);
    }
  }

    /**
     * 显示或隐藏路线规划加载进度
     * @param show
     */
    public void showAddPointProgress(boolean show) {
      // Shows or hides the planning progress bar. onBackPressed checks its visibility to cancel a
      // pending bus navigation build.
      UiUtils.showIf(show, addPointPb);
    }

    /**
     * 显示不同公交状态
     * @param show 是否显示公交列表
     * @param remove 是否移除公交列表
     * @param loadData 是否加载新数据
     */
  public void displayBusRouteFragment(boolean show, boolean remove, boolean loadData) {
    // A request to load data with a point in mainland China shows the error and leaves the panel
    // untouched.
    if (loadData && RoutingController.get().checkIsInMainland()) {
      showErrorWithRouteInChina();
      return;
    }
      // The list fragment is created on first show. A later show with loadData refetches, while
      // the first creation does not call fetchData here.
      if (show) {
      //如果没创建Fragment，创建
          if (busRouteFragment == null) {
              busRouteFragment = new BusRouteListFragment();
              getFragmentManager().beginTransaction().add(R.id.bus_route_container, busRouteFragment).commit();
          } else if (loadData) {
              //刷新路线
              busRouteFragment.fetchData();
          }
          if (busRouteContainer.getVisibility() ==  View.GONE) {
              busRouteContainer.setVisibility(View.VISIBLE);
          }
      } else {
          // Hiding keeps the fragment unless remove is set, and also hides planCtrl's bus
          // progress.
          if (busRouteContainer.getVisibility() == View.VISIBLE) {
              busRouteContainer.setVisibility(View.GONE);
          }
          if (busRouteFragment != null && remove) {
              getFragmentManager().beginTransaction().remove(busRouteFragment).commitAllowingStateLoss();
              busRouteFragment = null;
          }
          planCtrl.showBusProgress(false);
      }
  }


    /**
     * 显示不同公交状态
     * @param show 是否显示公交列表的详情
     * @param remove 是否移除公交列表的详情
     */
    public void displayBusDetailFragment(boolean show, boolean remove) {
      // The container follows show. The detail fragment is added once under its TAG and removed
      // only when hidden with remove set.
      busRouteDetailContainer.setVisibility(show ? View.VISIBLE : View.GONE);
      if (show) {
          if (detailFragment == null) {
              detailFragment = new BusRouteDetailFragment();
              getFragmentManager().beginTransaction().add(R.id.bus_route_detail_container, detailFragment, BusRouteDetailFragment.Companion.getTAG()).commit();
          }
      } else {
          if (remove && detailFragment != null) {
              getFragmentManager().beginTransaction().remove(detailFragment).commitAllowingStateLoss();
              detailFragment = null;
          }
      }
    }
    /**
     * Each is non-null while this fragment holds an added instance, and is set back to null when
     * removed.
     */
    private BusRouteDetailFragment detailFragment;
    private BusRouteListFragment busRouteFragment;

    /**
     * 回退时关闭公交列表详情
     */
    private void backToBusListFromBusDetail() {
        // Setting null fires the observers from init: the bus symbols are cleared, and the null
        // points are ignored. The detail is then removed and the list shown again without
        // reloading.
        busDetailDataViewModel.getDetailData().setValue(null);
        busDetailDataViewModel.getStartStopPoints().setValue(null);
        displayBusRouteDetail(false, true);
        displayBusRoute(true, false, false);
    }


    /**
     * @param switchToNav 是否切到导航模式
     *
     */
    private void switchBusdetailAndNavigation(boolean switchToNav) {
      // Entering navigation clears the bus symbols and hides both panels without removing them.
      // Leaving restores the points and TYPE_BUS, redraws the route from the ViewModel's detail
      // data if any, clears markers and shows the detail again.
      if (switchToNav) {
          navigation.clearBusRouteSymbols();
          displayBusRoute(false, false, false);
          displayBusRouteDetail(false, false);
      } else {
          //恢复存储的起点和终点
          boolean restored = RoutingController.get().restoreStartStop();
          if (!restored) {
              LogUtils.e(TAG, "恢复存储的起点和终点失败");
          }
          //路线模式
          RoutingController.get().setRouterType(RoutingController.TYPE_BUS);
          List<RouteSection> data = busDetailDataViewModel.getDetailData().getValue();
          if (data != null) {
              //显示路线
              navigation.busRouteAddIcons(data);
              navigation.busRouteAddLines(data);
          }
          //设置关键点
          navigation.updatePointMarker(new WayPoints());
          //显示详情
          displayBusRoute(false, false, false);
          displayBusRouteDetail(true, false);
      }
    }

    /**
     * 地图视野重新调整;
     * @param points
     */
    public void flyTo(List<LatLng> points) {
      // Uses the same four BusRouteMapController paddings as the start-stop observer.
      List<Integer> padding = BusRouteMapController.Companion.getPaddings();
      navigation.flyTo(points, padding.get(0), padding.get(1), padding.get(2), padding.get(3));
    }

    /**
     * Receives the end point as a MapClickPoiBean when a non-bus navigation finishes.
     */
    public interface NavigationExistAction {
    public void onArrived(MapClickPoiBean mapClickPoiBean);
  }

  /**
   * This class monitors for user's gesture activities.
   * It will deactivate the auto tracking mode if the user performs map manipulation.
   */
  class UserGestureMonitor extends Handler implements Runnable {
    /**
     * Milliseconds of no gestures before tracking comes back.
     */
    static final int DURATION = 8000;
    boolean isStarted = false;

    void start() {
      isStarted = true;
    }

    void onGesture() {
      if (isStarted) {
        // A tap on the tracking button posts this runnable at once instead of waiting out
        // DURATION.
        autoTrackingBtn.setOnClickListener(v -> {
          //手动触发这个任务
          post(UserGestureMonitor.this);
        });
        enableAutoTracking(false);
        // Cancelling the pending run restarts the window. Example: gestures at 0 s and 5 s bring
        // tracking back at 13 s.
        removeCallbacksAndMessages(null);
        postDelayed(this, DURATION);
      }
    }

    void stop() {
      isStarted = false;
      // Pending runs are dropped so tracking is not turned back on after navigation ends.
      removeCallbacksAndMessages(null);
    }

    @Override
    public void run() {
        // Re-enables tracking and snaps the camera to the last fix without animation.
        enableAutoTracking(true);
        camera.track();
    }
  }

  /**
   * Drives the navigation camera from location updates. It is posted through UiThread and
   * cancelled in stop.
   */
  class CameraManager implements Runnable {
    TTLocation updatedLocation = null;
    boolean isStarted = false;
    int lastHeight;

    void start() {
      isStarted = true;
      lastRouteDistance = 0;
      // The current height is kept for stop, and the map is made 1.5 times taller. Example: 1200
      // px becomes 1800 px.
      lastHeight = mapView.getHeight();
      mapView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,(int) (lastHeight * 1.5)));
      mapView.requestLayout();
    }

    /**
     * The last fix is stored for getCameraUpdate and track. The marker moves on each update, and
     * in auto tracking an animated camera move is scheduled 200 ms later.
     */
    void update(Location location) {
      if (!isStarted) return;
      if (location instanceof TTLocation) {
          updatedLocation = ((TTLocation) location);
      } else {
          updatedLocation = new TTLocation(location);
      }
      if (mNavigationController.isAutoTrackingMode()) {
          mapView.updateMyLocationWithBearing(location);
          UiThread.runLater(this, 200);
      } else {
          mapView.updateMyLocationWithBearing(location);
      }
    }

    @Override
    public void run() {
      if (isStarted) {
        // A run that fires after stop does nothing.
        navigation.getMapCtrl().animateCamera(getCameraUpdate(),1000);
      }
    }

    /**
     * Builds the camera from updatedZoom, a 45 degree tilt, the TTLocation coordinates and the fix
     * bearing. It needs updatedLocation set, which update does before scheduling run.
     */
    CameraUpdate getCameraUpdate() {
      return CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
              .zoom(updatedZoom)
              .tilt(45.0)
              .target(new LatLng(updatedLocation.getLatitudeX(), updatedLocation.getLongitudeX()))
              .bearing(updatedLocation.getBearing())
              .build());
    }

    /**
     * Jumps without animation, and only once a fix has been stored.
     */
    void track() {
      if (isStarted && updatedLocation != null) {
          //这个会连续调用，直接使用
        navigation.getMapCtrl().moveCamera(getCameraUpdate());
      }
    }

    void stop() {
      // Pending camera runs are cancelled before the flag is cleared, and the height saved in
      // start is restored.
      UiThread.cancelDelayedTasks(this);
      isStarted = false;
      mapView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,lastHeight));
      mapView.requestLayout();
    }
  }
}
