/*
 * Hosts a React Native screen by building a ReactInstanceManager that loads a bundled JavaScript
 * asset with the platform, i18n and two custom bridge packages, then starts the TravelTrack
 * component. The data bridge receives the enclosing JourneyFragment, the entry mode and the
 * countries in the visible map region, all fixed once the app starts. Lifecycle calls are
 * forwarded to the manager. onDestroy tears it down and then posts an UnRegisterEvent.
 * skip2FavoritePage opens a separate instance as a dialog with the entry mode "NO".
 */
package com.zentafen.travel.journey.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.AlexanderZaytsev.RNI18n.RNI18nPackage;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.NativeModuleCallExceptionHandler;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.shell.MainReactPackage;
import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.R;
import com.lorbezo.maps.base.BaseMwmFragment;
import com.lorbezo.maps.restrictedArea.statistics.UploadTask;
import com.dralabex.module.common.log.LogUtils;
import com.dralabex.module.common.sharepreference.AppSp;
import com.zentafen.travel.journey.bridgeMoudle.ZZCTripReactDataRequestBridge;
import com.zentafen.travel.journey.bridgeMoudle.ZZCTripReactUIBridge;
import com.zentafen.travel.journey.eventBus.UnRegisterEvent;
import com.zentafen.travel.journey.statistics.StatisticsUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 构建ReactRootView并开启ReactFragmentJS
 */

public class JourneyNativeFragment extends BaseMwmFragment implements DefaultHardwareBackBtnHandler {

    /**
     * These two entry-mode values differ in letter case ("NO" vs "Yes"), so compare against these
     * constants rather than hand-typed strings.
     */
    public static final String IS_MAIN_ENTER_NO = "NO";
    public static final String IS_MAIN_ENTER_YES = "Yes";
    private ReactRootView mReactRootView;
    private ReactInstanceManager mReactInstanceManager;
    private JourneyFragment journeyFragment;
    private String[] mRegion;
    private String mIsMainEnter = IS_MAIN_ENTER_YES;  // 默认从主页进入
    private static final String IS_MAIN_ENTER = "isMainEnter";
    private static final String IS_DEV = "isDev";
    private static final String TAG = "JourneyNativeFragment";
    private static final String KEY_REGION_SAVE = "REGION_SAVE";

    /**
     * 开启出发常用地点页面
     */
    public static void skip2FavoritePage() {
        // Each call builds a fresh instance, and isDev comes from the "is_debug" preference,
        // defaulting to false.
        JourneyNativeFragment fragment = new JourneyNativeFragment();
        Bundle bundle = new Bundle();
        bundle.putString(IS_MAIN_ENTER, IS_MAIN_ENTER_NO);
        bundle.putBoolean(IS_DEV, AppSp.getBoolean("is_debug", false));
        fragment.setArguments(bundle);
        MwmActivity.getInstance().showDialogFragment(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getParentFragment() != null) {
            // The parent's own fragment manager is searched first, then this fragment's. If
            // neither holds "TAB_XINGC", journeyFragment stays null and the data bridge receives
            // null.
            journeyFragment = (JourneyFragment) getParentFragment().getFragmentManager().findFragmentByTag("TAB_XINGC");

        }
        if (journeyFragment == null) {
            journeyFragment = (JourneyFragment) getFragmentManager().findFragmentByTag("TAB_XINGC");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.journey_native_fragmet_root, container, false);
        final FrameLayout reactView = (FrameLayout) rootView.findViewById(R.id.react_view);
        rootView.findViewById(R.id.bt_one_collect);

        // The React root is built once per fragment instance, and later calls return the same
        // view, so the arguments and region read below stay fixed.
        if (mReactRootView == null) {

            // startReactApplication()一次后无法改变参数
            Bundle bundle = getArguments();
            // If the bundle has no isMainEnter entry, the field keeps the "Yes" default.
            if (bundle != null) {
                // 判断是否从主页进入
                mIsMainEnter = bundle.getString(IS_MAIN_ENTER, IS_MAIN_ENTER_YES);
            }

            // A restored fragment reuses its saved region, while a fresh one queries the map,
            // which requires the activity to be a MwmActivity.
            if (savedInstanceState != null) {
                mRegion = (String[]) savedInstanceState.getSerializable(KEY_REGION_SAVE);
            } else {
                // 取地图可见区域内的国家
                mRegion = ((MwmActivity) getActivity()).getMapInterface().getCountriesInVisibleRegion(3);
            }

            mReactRootView = new ReactRootView(getActivity());
            mReactInstanceManager = ReactInstanceManager.builder()
                    .setApplication(getActivity().getApplication())
                    .setCurrentActivity(getActivity())
                    .setBundleAssetName("ZZC_TripReact.android.jsbundle")
                    .setJSMainModulePath("ZZC_TripReact.android")
                    .addPackage(new MainReactPackage())
                    .addPackage(new RNI18nPackage())
                    .addPackage(new ZZCTripReactDataRequestBridge(journeyFragment, mIsMainEnter, mRegion))
                    .addPackage(new ZZCTripReactUIBridge())
                    .setUseDeveloperSupport(false)
                    .setInitialLifecycleState(LifecycleState.RESUMED)
                    .setNativeModuleCallExceptionHandler(new NativeModuleCallExceptionHandler() {
                        @Override
                        public void handleException(Exception e) {
                            // Exceptions from native modules are logged, printed and uploaded
                            // under this fragment's tag.
                            LogUtils.e(TAG, e.getMessage());
                            e.printStackTrace();
                            UploadTask.uploadException(TAG, e);
                        }
                    })
                    .build();
            mReactRootView.setBackgroundColor(Color.WHITE);
            // The arguments bundle becomes the component's initial properties, passing along
            // whichever isMainEnter and isDev entries were set.
            mReactRootView.startReactApplication(mReactInstanceManager, "TravelTrack", bundle);
        }


        return mReactRootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putSerializable(KEY_REGION_SAVE, mRegion);

    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // React calls this when JavaScript does not consume a back press, and it hands the press
        // to the activity.
        getActivity().onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mReactInstanceManager != null && getActivity() != null) {
            mReactInstanceManager.onHostPause(getActivity());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticsUtils.getInstance().saveUserEvent("t1", "1");
        if (mReactInstanceManager != null && getActivity() != null) {
            // Passing this fragment makes it the handler React falls back to through
            // invokeDefaultOnBackPressed.
            mReactInstanceManager.onHostResume(getActivity(), this);
        }
    }

    @Override
    public void onDestroy() {
        if (mReactInstanceManager != null && getActivity() != null) {
            // The host is destroyed first, then the root view is unmounted and the manager
            // destroyed, and UnRegisterEvent is posted last, before super.onDestroy.
            mReactInstanceManager.onHostDestroy(getActivity());
        }
        mReactRootView.unmountReactApplication();
        mReactInstanceManager.destroy();
        // 通知注销EventBus
        EventBus.getDefault().post(new UnRegisterEvent());
        super.onDestroy();
    }

}
