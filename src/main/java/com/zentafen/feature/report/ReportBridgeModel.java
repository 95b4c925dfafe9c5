/*
 * Exposes native hooks to the React Native error-report screens under the module name returned by
 * getName. Each call does one of three things. It answers through a JS Callback, posts a small
 * event on the default EventBus for other parts of the app, or hops to the UI thread through
 * ThreadManager before touching MwmActivity's fragments or showing a toast. All screen changes go
 * through the single MwmActivity instance.
 */
package com.zentafen.feature.report;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.R;
import com.dralabex.module.common.network.NetworkMonitor;
import com.dralabex.module.common.network.UrlConstants;
import com.dralabex.module.common.system.ToastUtil;
import com.zentafen.ui.fragment.SuperCacheWebViewFragment;
import com.zentafen.util.ThreadManager;

import org.greenrobot.eventbus.EventBus;

public class ReportBridgeModel extends ReactContextBaseJavaModule {

    public ReportBridgeModel(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * 判断网络是否可用
     */
    @ReactMethod
    public void isNetworkAvailable(Callback callback) {
        // Answers the string YES or NO rather than a boolean, so JS code must compare text.
        callback.invoke(NetworkMonitor.isNetworkAvailable(MwmActivity.getInstance()) ? "YES" : "NO");
    }

    @ReactMethod
    public void ShowLoading() {

    }

    @ReactMethod
    public void ShowNetFailed() {

    }

    @ReactMethod
    public void ShowServerFailed() {

    }

    /**
     * 提交成功以后，显示提交成功的提示并关闭最上层页面
     */
    @ReactMethod
    public void ShowSuccess() {

        ThreadManager.post(ThreadManager.THREAD_UI, new Runnable() {
            @Override
            public void run() {
                // The toast is shown first, and then only the topmost fragment is removed.
                ToastUtil.show(MwmActivity.getInstance(), R.string.submit_successfully, 0);
                MwmActivity.getInstance().closeTheTopFragment();
            }
        });
    }

    /**
     * RN 端使用的模块名
     */
    @Override
    public String getName() {
        // JS looks the module up by this string, so renaming it breaks every NativeModules call to
        // it.
        return "ReactCorrectMapHelper";
    }

    /**
     * 关闭所有的页面，回到地图状态
     */
    @ReactMethod
    public void jump2Root() {

        ThreadManager.post(ThreadManager.THREAD_UI, new Runnable() {
            @Override
            public void run() {
                MwmActivity.getInstance().closeAllFragment();
            }
        });

    }

    @ReactMethod
    public void getUserAgent(Callback callback) {
        callback.invoke(UrlConstants.Config.USER_AGENT);
    }

    /**
     * 获取上次纠错提交的地址信息
     */
    @ReactMethod
    public void getPreLocationInfo() {
        // Nothing is returned to JS from this method; it only posts the event.
        EventBus.getDefault().post(new SendErrorLocationForPoiDetailEvent());
    }

    /**
     * 打开反馈页面
     */
    @ReactMethod
    public void jump2New() {

        ThreadManager.post(ThreadManager.THREAD_UI, new Runnable() {
            @Override
            public void run() {
                SuperCacheWebViewFragment.openFeedbackFragment();
            }
        });
    }

    @ReactMethod
    public void PopToDetailPage() {
        EventBus.getDefault().post(new PopToDetailPageEvent());
    }

    /**
     * 跳转到选择位置的页面
     */
    @ReactMethod
    public void jump2SearchView() {
        EventBus.getDefault().post(new GoToGetLocationEvent());
    }

    /**
     * 跳转到地图上选位置的信息
     */
    @ReactMethod
    public void jump2SelectPoiOnMap() {
        EventBus.getDefault().post(new GoToPickLocationOnMapEvent());
    }

    /**
     * 传递返回状态码的变化
     */
    @ReactMethod
    public void backStatusChange(int stateCode) {
        // The raw int is passed through unchanged, with no range check.
        EventBus.getDefault().post(new BackStatusChangeEvent(stateCode));
    }
}
