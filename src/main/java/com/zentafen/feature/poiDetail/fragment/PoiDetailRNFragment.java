package com.zentafen.feature.poiDetail.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.shell.MainReactPackage;
import com.lorbezo.maps.base.BaseMwmFragment;
import com.lorbezo.maps.restrictedArea.statistics.UploadTask;
import com.dralabex.module.common.log.LogUtils;
import com.zentafen.feature.poiDetail.rnpackage.TTEMMapsBridgeRPackage;

/**
 * Hosts the React Native POI detail page. The arguments (pageparemeter: the POI as JSON, pagekey,
 * isEng, key_collect_poi_unique_id) are the initial props of the page and go to the bridge
 * modules of TTEMMapsBridgeRPackage.
 */
public class PoiDetailRNFragment extends BaseMwmFragment implements DefaultHardwareBackBtnHandler {
    public static final String TAG = "PoiDetailRNFragment";

    private ReactRootView mReactRootView;
    private ReactInstanceManager mReactInstanceManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
        if (mReactInstanceManager != null) {
            if (mReactRootView != null) {
                mReactRootView.unmountReactApplication();
            }
            mReactInstanceManager.destroy();
            mReactInstanceManager = null;
        }
        mReactRootView = new ReactRootView(getActivity());
        mReactInstanceManager = ReactInstanceManager.builder()
                .setApplication(getActivity().getApplication())
                .setCurrentActivity(getActivity())
                .setBundleAssetName("poiDetail.android.jsbundle")
                .setJSMainModulePath("index.android")
                .addPackage(new MainReactPackage())
                .addPackage(new TTEMMapsBridgeRPackage(arguments))
                .setUseDeveloperSupport(false)
                .setInitialLifecycleState(LifecycleState.RESUMED)
                .setNativeModuleCallExceptionHandler(e -> {
                    LogUtils.e(TAG, e.getMessage());
                    UploadTask.uploadException(TAG, e);
                })
                .build();
        mReactRootView.setBackgroundColor(Color.WHITE);
        mReactRootView.startReactApplication(mReactInstanceManager, "Dralabex_PoiDetail", arguments);
        return mReactRootView;
    }

    @Override
    public void onPause() {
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
        if (mReactInstanceManager != null && getActivity() != null) {
            mReactInstanceManager.onHostDestroy(getActivity());
        }
        if (mReactRootView != null) {
            mReactRootView.unmountReactApplication();
        }
        if (mReactInstanceManager != null) {
            mReactInstanceManager.destroy();
            mReactInstanceManager = null;
        }
        super.onDestroy();
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }
}
