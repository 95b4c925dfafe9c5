/*
 * Static versions of the track page's UI actions. They toggle the bottom tab bar through the top
 * UI interface and open login or the permission guide through the app managers. They also reset
 * stored preferences and set the hometown region names.
 */
package com.elvator.library.react.modules.track;

import android.app.Activity;
import android.view.View;

import com.dralabex.module.common.interfaceprovider.IZujiFramework;
import com.elvator.library.ZujiManager;
import com.elvator.library.permission.ThirdPermissionGuideActivity;
import com.elvator.library.react.IUIInterface;
import com.elvator.library.utils.UiPreference;

/**
 * 轨迹页面提供给React层的Java接口，用于导航栏显示与隐藏等
 */

public class ZZCTrackUIEvent {

    public static void TrackHideTabBar(){
        //导航栏底部隐藏
        IUIInterface topUIInterface = ZujiManager.getInstance().getTopUIInterface();
        if(topUIInterface!=null){
            // Does nothing when no top UI interface is registered; the same holds for
            // TrackShowTabBar.
            topUIInterface.setTabBarVisibility(View.GONE);
        }
    }

    public static void TrackShowTabBar(){
        //导航栏底部显示
        IUIInterface topUIInterface = ZujiManager.getInstance().getTopUIInterface();
        if(topUIInterface!=null){
            topUIInterface.setTabBarVisibility(View.VISIBLE);
        }
    }

    public static void goToLoginWebView(){
        // 打开浏览器登入页面
        IZujiFramework mainFramework = ZujiManager.getInstance().getMainFramework();
        if (mainFramework != null) {
            mainFramework.goToLoginWebView();
        }
    }

    public static void goToSettingPage(Activity activity){
        ThirdPermissionGuideActivity.startActivity(activity);
    }

    public static void setFisrtState(){
        // Clears every UiPreference value, including the keys that ZZCTrackReact stores through
        // it.
        UiPreference.clearAll();
    }

    public static void setHometownID(String regioncn, String regionen) {
        // Only the Chinese and English names are updated here; the region id is left unchanged and
        // no restart follows.
        ZujiManager.getInstance().updateOwnRegionCN(regioncn);
        ZujiManager.getInstance().updateOwnRegionEN(regionen);
    }


    public static void CloseNativeGasBack(){
        //关闭安卓侧划返回的实现，Java层未做处理
    }

    public static void OpenNativeGasBack(){
        //打开安卓侧划返回的实现，Java层未做处理
    }


}
