/*
 * Registers a React Native module under the name ZZCTrackUIEventBridge, exposing the track page's
 * UI actions as ReactMethods. The fragment passed in at construction is the host for the
 * permission guide. setHometownID updates the region id and names, restarts ZujiManager and then
 * notifies the JS callback.
 */
package com.elvator.library.react.modules.track;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.dralabex.module.common.interfaceprovider.IZujiFramework;
import com.elvator.library.ZujiManager;
import com.elvator.library.permission.ThirdPermissionGuideActivity;
import com.elvator.library.react.IUIInterface;
import com.elvator.library.utils.UiPreference;

/**
 * 轨迹页面提供给RN层的Java接口，用于导航栏显示与隐藏等
 */
public class ZZCTrackUIEventBridge extends ReactContextBaseJavaModule {

    /**
     * This constructor leaves mFragment null, and goToSettingPage then passes that null to the
     * permission guide.
     */
    public ZZCTrackUIEventBridge(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    private Fragment mFragment;
    public ZZCTrackUIEventBridge(ReactApplicationContext reactContext,Fragment fragment) {
        super(reactContext);
        mFragment = fragment;
    }


    @ReactMethod
    public void TrackHideTabBar(){
        //导航栏底部隐藏
        IUIInterface topUIInterface = ZujiManager.getInstance().getTopUIInterface();
        if(topUIInterface!=null){
            topUIInterface.setTabBarVisibility(View.GONE);
        }
    }

    @ReactMethod
    public void TrackShowTabBar(){
        //导航栏底部显示
        IUIInterface topUIInterface = ZujiManager.getInstance().getTopUIInterface();
        if(topUIInterface!=null){
            topUIInterface.setTabBarVisibility(View.VISIBLE);
        }
    }

    @ReactMethod
    public void goToLoginWebView(){
        // 打开浏览器登入页面
        IZujiFramework mainFramework = ZujiManager.getInstance().getMainFramework();
        if (mainFramework != null) {
            mainFramework.goToLoginWebView();
        }
    }

    @ReactMethod
    public void goToSettingPage(){
        ThirdPermissionGuideActivity.startActivityFromFragment(mFragment);
    }

    @ReactMethod
    public void setFisrtState(){
        UiPreference.clearAll();
    }

    @ReactMethod
    public void setHometownID(ReadableMap data, Callback callback) {
        // The data must hold a "selected_country" map with region_id, region_en and region_cn.
        // ReadableMap getters throw when a key is missing, before any update or the callback runs.
        ReadableMap map = data.getMap("selected_country");
        int region_id = map.getInt("region_id");
        String region_en = map.getString("region_en");
        String region_cn = map.getString("region_cn");
        ZujiManager.getInstance().updateOwnRegionId(region_id);
        ZujiManager.getInstance().updateOwnRegionCN(region_cn);
        ZujiManager.getInstance().updateOwnRegionEN(region_en);
        // The restart comes after all three updates so that it sees the new region. The callback
        // is invoked only after restart returns, and a React Native callback may be invoked only
        // once.
        ZujiManager.getInstance().restart();
        // 通知回调
        callback.invoke();
    }


    @ReactMethod
    public void CloseNativeGasBack(){
        //关闭安卓侧划返回的实现，Java层未做处理
    }

    @ReactMethod
    public void OpenNativeGasBack(){
        //打开安卓侧划返回的实现，Java层未做处理
    }

    @Override
    public String getName() {
        // JS looks the module up by this name, so changing it breaks every script call into the
        // module.
        return "ZZCTrackUIEventBridge";
    }
}
