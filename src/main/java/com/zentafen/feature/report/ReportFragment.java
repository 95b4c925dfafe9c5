/*
 * Hosts a React Native screen for reporting wrong or corrected map locations inside a dialog
 * fragment, and relays native data to it. The fragment builds its own ReactInstanceManager in
 * onCreateView, passes its argument bundle as the JS app's initial props, and keeps the
 * ReactContext once the listener callback delivers it. EventBus subscribers registered in onCreate
 * gather POI name, id, coordinates, type and mwm id into a WritableMap and emit it to JS through
 * sendEventToReact. Back presses are consumed only while the stored state code is 1.
 */
package com.zentafen.feature.report;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.AlexanderZaytsev.RNI18n.RNI18nPackage;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.NativeModuleCallExceptionHandler;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.shell.MainReactPackage;
import com.google.gson.Gson;
import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.R;
import com.lorbezo.maps.base.BaseMwmFragment;
import com.lorbezo.maps.bookmarks.data.MapObject;
import com.lorbezo.maps.bookmarks.data.Metadata;
import com.lorbezo.maps.restrictedArea.statistics.UploadTask;
import com.dralabex.map.onlinemap.lightfunction.AddressErrorReportFragment;
import com.dralabex.map.onlinemap.lightfunction.PickLocationFragment;
import com.dralabex.map.onlinemap.navigation.StartEndPoint;
import com.dralabex.module.common.activity.OnBackPressListener;
import com.dralabex.module.common.log.LogUtils;
import com.zentafen.DatabaseUtils.MapsmeDBUtil;
import com.zentafen.bean.TravelPlanPoiInfo;
import com.zentafen.feature.search.bean.ResultData;
import com.zentafen.util.ThreadManager;
import com.zentafen.widget.Poi.UnifyUtils;
import com.zentafen.widget.search.SearchFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReportFragment extends BaseMwmFragment
		implements DefaultHardwareBackBtnHandler, ReactInstanceManager.ReactInstanceEventListener, OnBackPressListener
{
	/**
	 * Argument key for the Gson JSON of a TravelPlanPoiInfo; because the whole argument bundle
	 * becomes the JS initial props, JS also sees it under this key.
	 */
	public static final  String KEY_DATA_JSON                      = "pageparemeter";
	public static final  String TAG                                = "ReportFragment";
	/** ------------------- 基本变量 ------------------ */
	private              int    mBackStateCode                     = 0;
	private ReactRootView     mReactRootView;
	private ReactInstanceManager mReactInstanceManager;
	/**
	 * Null until onReactContextInitialized runs and again after onDestroy; sendEventToReact drops
	 * events while it is null.
	 */
	private ReactContext mReactContext;
	/** ------------------- 数据变量 ------------------ */
	private TravelPlanPoiInfo mTravelPlanPoiInfo;
	/**
	 * Kept in a field so the pick callback can close this same picker after posting its result.
	 */
	private AddressErrorReportFragment addressErrorReportFragment = null;
	/**
	 * Opens the screen with no POI JSON, so parseArguments leaves mTravelPlanPoiInfo null and
	 * SendErrorLocationForPoiDetailEvent is then ignored.
	 */
	public static void openInMainPage(Activity activity) {
		Bundle args = new Bundle();
		args.putString("isMainEnter", "YES");
		MwmActivity.getInstance().showDialogFragment(ReportFragment.class, args);
	}

	/**
	 * Serializes the POI into the arguments with Gson; parseArguments restores it after the view
	 * is created.
	 */
	public static void openInPoiDetailPage(TravelPlanPoiInfo travelPlanPoiInfo) {
		Bundle args = new Bundle();
		args.putString(KEY_DATA_JSON, new Gson().toJson(travelPlanPoiInfo));
		args.putString("isMainEnter", "NO");
		MwmActivity.getInstance().getTopFragment();
		MwmActivity.getInstance().showDialogFragment(ReportFragment.class, args);
	}

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// Registered here and unregistered first in onDestroy, so subscribers can fire before the
		// React context exists, when emits are dropped.
		EventBus.getDefault().register(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		mReactRootView = new ReactRootView(getActivity());
		// Each fragment gets a private instance that loads the bundled JS asset with developer
		// support off and starts in the RESUMED lifecycle state.
		mReactInstanceManager = ReactInstanceManager.builder()
				.setApplication(getActivity().getApplication())
				.setCurrentActivity(getActivity())
				.setBundleAssetName("correctMapInfo.android.jsbundle")
				.setJSMainModulePath("index.android")
				.addPackage(new MainReactPackage())
				.addPackage(new ReportReactPackage())
				.addPackage(new RNI18nPackage())
				.setUseDeveloperSupport(false)
				.setInitialLifecycleState(LifecycleState.RESUMED)
				.setNativeModuleCallExceptionHandler(new NativeModuleCallExceptionHandler() {
					// Errors thrown from native module calls are logged and uploaded here and not
					// rethrown.
					@Override
					public void handleException(Exception e) {
						LogUtils.e(TAG, e.getMessage());
						UploadTask.uploadException(TAG,e);
					}
				})
				.build();
		mReactRootView.setBackgroundColor(Color.WHITE);
		// The argument bundle is the JS app's initial props, so isMainEnter and the POI JSON reach
		// JS directly.
		mReactRootView.startReactApplication(mReactInstanceManager, "Dralabex_CorrectData", getArguments());
		// This listener is what delivers the ReactContext; until it fires, sendEventToReact emits
		// nothing.
		mReactInstanceManager.addReactInstanceEventListener(this);
		return mReactRootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState){
		super.onViewCreated(view, savedInstanceState);
		parseArguments();
	}
	/**
	 * Only the detail-page entry puts JSON under KEY_DATA_JSON; missing or empty data leaves
	 * mTravelPlanPoiInfo null.
	 */
	private void parseArguments(){
		Bundle arguments = getArguments();
		if (arguments != null){
			String data = arguments.getString(KEY_DATA_JSON);
			if (!TextUtils.isEmpty(data)){
				mTravelPlanPoiInfo = new Gson().fromJson(data , TravelPlanPoiInfo.class);
			}
		}
	}

	/**
	 * Sends the POI the screen was opened for to JS as changeLocationName, with the old
	 * coordinates as decimal strings; does nothing when opened from the main page.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(SendErrorLocationForPoiDetailEvent event){
		if (mTravelPlanPoiInfo != null){
			WritableMap map = new WritableNativeMap();
			map.putString("LocationName",mTravelPlanPoiInfo.getCn_name());
			String poiId = mTravelPlanPoiInfo.getId();
			int id;
			// Id parsing: "42" becomes 42, while null, empty, "abc" or "3000000000" (beyond int
			// range, so parseInt throws) all become 0.
			if (!TextUtils.isEmpty(poiId)){
				try {
					id = Integer.parseInt(poiId);
					map.putInt("poi_id",id);
				}catch (Exception e){
					map.putInt("poi_id",0);
				}
			}else {
				map.putInt("poi_id",0);
			}
			map.putString("poi_name",mTravelPlanPoiInfo.getCn_name());
			map.putString("old_lng",Double.toString(mTravelPlanPoiInfo.getLocation().getLng()));
			map.putString("old_lat",Double.toString(mTravelPlanPoiInfo.getLocation().getLat()));

			String type = mTravelPlanPoiInfo.getData_type();
			// Types that UnifyUtils already accepts pass through unchanged; any other type goes
			// through UnifyUtils.getType first.
			if (UnifyUtils.isUnifyType(type)){
				map.putString("poi_type",type);
			}else {
				map.putString("poi_type",UnifyUtils.getType(type));
			}
			map.putInt("mwm_id",mTravelPlanPoiInfo.getMwm_id());
			sendEventToReact("changeLocationName",map);
		}
	}

	/**
	 * Handles a picked wrong location: a map object takes priority over a search result, and an
	 * event with neither sends nothing.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(final PickErrorLocationOnMapResultEvent event){
		if (event.getMapObject() != null){
			final WritableMap map = new WritableNativeMap();
			// The first runnable fills the map, including a database lookup of the mwm id from the
			// coordinates; the second emits the filled map to JS.
			ThreadManager.execute(new Runnable() {
				@Override
				public void run() {
					MapObject mapObject = event.getMapObject();
					String id = mapObject.getMetadata(Metadata.MetadataType.FMD_POI_ID);
					String type = mapObject.getMetadata(Metadata.MetadataType.FMD_POI_TBL);
					map.putString("LocationName",mapObject.getName());

					int poiId;
					if (!TextUtils.isEmpty(id)){
						try {
							poiId = Integer.parseInt(id);
							map.putInt("poi_id",poiId);
						}catch (Exception e){
							map.putInt("poi_id",0);
						}
					}else {
						map.putInt("poi_id",0);
					}
					map.putString("poi_name",mapObject.getName());
					map.putString("old_lng",Double.toString(mapObject.getLon()));
					map.putString("old_lat",Double.toString(mapObject.getLat()));
					if (UnifyUtils.isUnifyType(type)){
						map.putString("poi_type",type);
					}else {
						map.putString("poi_type",UnifyUtils.getType(type));
					}

					int mwmIdByLatLng = MapsmeDBUtil.getMwmIDByLatLng(mapObject.getLat(), mapObject.getLon());
					map.putInt("mwm_id", mwmIdByLatLng);
				}
			}, new Runnable() {
				@Override
				public void run() {
					sendEventToReact("changeLocationName",map);
				}
			});

		}else if (event.getResultData() != null){
			final WritableMap map = new WritableNativeMap();
			ThreadManager.execute(new Runnable() {
				@Override
				public void run() {
					ResultData resultData = event.getResultData();
					map.putString("LocationName",resultData.cnName());
					// Non-POI search results report poi_id 0; a POI's long id is narrowed to int
					// by the cast.
					long id = resultData.isPoi() ? resultData.getAsPoi().id() : 0;
					map.putInt("poi_id",(int)id);
					map.putString("poi_name",resultData.cnName());
					map.putString("old_lat",Double.toString(resultData.lat()));
					map.putString("old_lng",Double.toString(resultData.lng()));
					map.putString("poi_type",UnifyUtils.getType(resultData));

					int mwmId = resultData.mwmId();
					// A non-positive mwm id from the search result falls back to the database
					// lookup by coordinates, e.g. 0 triggers the lookup while 12 is kept.
					if (mwmId <=0){
						mwmId = MapsmeDBUtil.getMwmIDByLatLng(resultData.lat(), resultData.lng());
					}
					map.putInt("mwm_id",mwmId);
				}
			}, new Runnable() {
				@Override
				public void run() {
					sendEventToReact("changeLocationName",map);
				}
			});

		}

	}

	/**
	 * Handles the corrected location and emits it as getNewLocationPoi with new_lat and new_lng
	 * instead of old coordinates; it sends no LocationName or poi_type and ignores search results.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(final PickCorrectLocationOnMapResultEvent event){
		if (event.getMapObject() != null){
			final WritableMap map = new WritableNativeMap();
			ThreadManager.execute(new Runnable() {
				@Override
				public void run() {
					MapObject mapObject = event.getMapObject();
					String name = mapObject.getName();
					String id = mapObject.getMetadata(Metadata.MetadataType.FMD_POI_ID);
					int mwmIdByLatLng = MapsmeDBUtil.getMwmIDByLatLng(mapObject.getLat(), mapObject.getLon());

					int poiId;
					if (!TextUtils.isEmpty(id)){
						try {
							poiId = Integer.parseInt(id);
						}catch (Exception e){
							poiId = 0;
						}
					}else {
						poiId = 0;
					}

					map.putInt("poi_id",poiId);
					map.putString("poi_name",name);
					map.putString("new_lat",Double.toString(mapObject.getLat()));
					map.putString("new_lng",Double.toString(mapObject.getLon()));
					map.putInt("mwm_id", mwmIdByLatLng);
				}
			}, new Runnable() {
				@Override
				public void run() {
					sendEventToReact("getNewLocationPoi",map);
				}
			});

		}
	}

	/**
	 * Opens a map picker centred on the current camera position; the chosen point comes back to
	 * this fragment as a PickCorrectLocationOnMapResultEvent through EventBus.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(GoToPickLocationOnMapEvent event){
		Bundle bundle = new Bundle();
		bundle.putParcelable(AddressErrorReportFragment.Companion.getCAMERAPOSITION_KEY(),MwmActivity.getInstance().getMapInterface().getCameraPosition());
		addressErrorReportFragment = AddressErrorReportFragment.Companion.initAddressErrorReportFragment(new PickLocationFragment.PicklocationCallBack() {
			@Override
			public void pickLocation(StartEndPoint point) {
				PickCorrectLocationOnMapResultEvent event = new PickCorrectLocationOnMapResultEvent();
				// The display name falls back to the address when empty, so an unnamed point is
				// shown by its address.
				MapObject.Poi poi = new MapObject.Poi(
						TextUtils.isEmpty(point.nameDisplay) ? point.address : point.nameDisplay, point.position.latitude() , point.position.longitude() ,
						getString(R.string.click_on_the_map));
				event.setMapObject(poi);
				EventBus.getDefault().post(event);
				((MwmActivity)getActivity()).closeFragment(addressErrorReportFragment);
			}
			@Override
			public void backPress(){

			}

		});
		addressErrorReportFragment.setArguments(bundle);
		((MwmActivity)getActivity()).showDialogFragment(addressErrorReportFragment);

	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(GoToGetLocationEvent event){
		SearchFragment.showSearchFragmentFromReport(getContext(),this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(BackStatusChangeEvent event){
		// Only code 1 changes behaviour: it makes onBackPressed consume the press.
		mBackStateCode = event.getStateCode();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(PopToDetailPageEvent event){
		close();
	}

	/**
	 * Emits a named event through RCTDeviceEventEmitter; events sent before the React context
	 * exists or after onDestroy are dropped without error.
	 */
	public void sendEventToReact(String eventName, WritableMap map){
		if (mReactContext != null) {
			DeviceEventManagerModule.RCTDeviceEventEmitter emitter = mReactContext
					.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class);
			if (emitter != null) {
				emitter.emit(eventName, map);
			}
		}
	}

	@Override
	public void onReactContextInitialized(ReactContext context) {
		mReactContext = context;
	}

	@Override
	public void onPause() {
		// The React host is paused before the fragment's own pause and resumed after its own
		// resume.
		if (mReactInstanceManager != null && getActivity() != null) {
			mReactInstanceManager.onHostPause(getActivity());
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mReactInstanceManager != null && getActivity() != null) {
			mReactInstanceManager.onHostResume(getActivity(), this);
		}
	}

	@Override
	public void onDestroy() {
		// Teardown order: stop receiving events, destroy the host, unmount the view, then detach
		// the listener and destroy the instance manager, clearing the context so later sends do
		// nothing.
		EventBus.getDefault().unregister(this);
		if (mReactInstanceManager != null && getActivity() != null) {
			mReactInstanceManager.onHostDestroy(getActivity());
		}
		if (mReactRootView != null) {
			mReactRootView.unmountReactApplication();
		}
		if (mReactInstanceManager != null) {
			mReactInstanceManager.removeReactInstanceEventListener(this);
			mReactInstanceManager.destroy();
		}
		mReactContext = null;
		super.onDestroy();
	}

	/**
	 * React calls this when JS does not handle back; the press is handed to the activity.
	 */
	@Override
	public void invokeDefaultOnBackPressed() {
		if (getActivity() != null){
			getActivity().onBackPressed();
		}
	}

	@Override
	public boolean onBackPressed() {
		// With state code 1 the press goes to JS as needPopToRoot with no payload and counts as
		// handled; any other code returns false so the caller handles it.
		if (mBackStateCode == 1) {
			sendEventToReact("needPopToRoot", null);
			return true;
		}
		return false;
	}
}
