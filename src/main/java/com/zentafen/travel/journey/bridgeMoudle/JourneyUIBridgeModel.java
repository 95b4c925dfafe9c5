/*
 * React Native module, exposed to JavaScript as ZZCTripReactUIBridge, that drives the trip screens
 * from JS. Its methods open trip web pages as dialog fragments, launch a trip detail page, trigger
 * a back press and toggle the bottom tab bar through EventBus. It also answers network checks
 * through a callback and starts a download of the user's journeys. Bridge calls do not arrive on
 * the main thread, so every method that touches views posts its work with UiThread.run. The
 * regionID and webFragment fields persist between calls on the same module instance.
 */
package com.zentafen.travel.journey.bridgeMoudle;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.MwmApplication;
import com.lorbezo.maps.R;
import com.lorbezo.maps.downloader.CountryItem;
import com.lorbezo.maps.downloader.MapManager;
import com.lorbezo.util.Constants;
import com.dralabex.module.common.network.NetworkMonitor;
import com.dralabex.module.common.system.ToastUtil;
import com.dralabex.module.common.thread.UiThread;
import com.zentafen.bean.MwmMapInfo;
import com.zentafen.travel.assistor.browser.TravelCreateBrowser;
import com.zentafen.travel.assistor.browser.TravelDetailBrowser;
import com.zentafen.travel.assistor.browser.TravelEditBrowser;
import com.zentafen.travel.journey.eventBus.EventTabVisiable;
import com.zentafen.travel.journey.statistics.StatisticsUtils;
import com.zentafen.ui.fragment.WebViewBaseFragment;
import com.zentafen.util.UserManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 日程需求UI 桥梁
 */
public class JourneyUIBridgeModel extends ReactContextBaseJavaModule {

    private static final String URL_ORDER_FORM_DEBUG = "https://m-dev.rental.example/account/login.php?appGoBack=1";
    private static final String URL_ORDER_FORM_RELEASE = "https://m.rental.example/account/login.php?appGoBack=1";

    /**
     * Survives across calls. If the downloaded-country list later comes back empty, the last
     * non-zero id found is reused instead of the fallback.
     */
    private int regionID;

    /**
     * Replaced by a new fragment instance on every pushToWebView call that gets past the early
     * returns.
     */
    private WebViewBaseFragment webFragment;


    public JourneyUIBridgeModel(ReactApplicationContext reactContext) {
        super(reactContext);

    }

    @ReactMethod
    public void pop(String url) {
    }


    /**
     *  创建/编辑 行程 入口
     * @param url
     */
    @ReactMethod
    public void pushToWebView(String url) {
        // Stops at once when judgePopLoginWindow returns true for the current activity, so no page
        // opens in that case.
        if (UserManager.judgePopLoginWindow(getCurrentActivity())) {
            return;
        }

        // Debug builds redirect both production hosts to their dev hosts. The null check is needed
        // because the empty check only comes later.
        if (Constants.isDebug() && url != null) {
            url = url.replace("https://m.rental.example", "https://m-dev.rental.example");
            url = url.replace("https://t.guide.example", "https://t-dev.guide.example");
        }

        // Read before the empty-URL check. It is only used to warn in the non-edit branch.
        boolean isNet = NetworkMonitor.isNetworkAvailable(MwmApplication.get());

        if (TextUtils.isEmpty(url)) {
            return;
        }


        // Any start-page URL is discarded and rebuilt as URL_SELECT_REGION plus a region id. For
        // example, with no region found, regionID is 0 and the URL becomes URL_SELECT_REGION +
        // "10158".
        if (url.contains("/m/v2/?m=render&page=start&region=")) {
            List<CountryItem> countryItemList = new ArrayList<>();
            MapManager.nativeGetDownloadTimeOrderCountryList(countryItemList);
            if (countryItemList.size() > 0) {
                // Takes the last element of the download-time-ordered list. A null map info leaves
                // regionID unchanged.
                MwmMapInfo info = countryItemList.get(countryItemList.size() - 1).generateMwmMapInfo();
                if (info != null)
                    regionID = info.getRegion_id();
            }
            if (regionID != 0) {
                url = Constants.URL_SELECT_REGION + String.valueOf(regionID);
            } else {
                url = Constants.URL_SELECT_REGION + String.valueOf(10158);
            }
        }



        // URLs containing build_recommend_trip open the edit browser without any network warning.
        // Otherwise, trip-create pages get the create browser and everything else gets the detail
        // browser.
        if (url.contains("build_recommend_trip")) {
            webFragment = new TravelEditBrowser();
        }else {
            // Offline only shows a toast; the page is still opened afterwards.
            if (!isNet) {
                ToastUtil.show(MwmApplication.get(), R.string.toast_create_with_network_available,
                        Toast.LENGTH_SHORT);
            }
            if (url.contains("page=trip-create")) {
                webFragment = new TravelCreateBrowser();
            } else {
                webFragment = new TravelDetailBrowser();
            }
        }

        // The target URL travels to the fragment under the "url" argument key.
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        webFragment.setArguments(bundle);

        if (!webFragment.isAdded()) {
            // Shown on the activity from MwmActivity.getInstance(), not on getCurrentActivity().
            UiThread.run(() -> {
                MwmActivity.getInstance().showDialogFragment(webFragment, false);
            });
        }
    }


    /**
     * 打开行程详情页
     */
    @ReactMethod
    public void pushToTripWebView(String trip_id) {
        // Applies the same login gate as pushToWebView before anything else.
        if (UserManager.judgePopLoginWindow(getCurrentActivity())) {
            return;
        }
        if(TextUtils.isEmpty( trip_id )){
            return;
        }

        // The detail URL is a template. An empty template aborts silently.
        String url = Constants.URL_DETAIL_JOURNEY;
        if(TextUtils.isEmpty( url )){
            return;
        }

        // Every "{{trip_id}}" occurrence is substituted; for example, a template ending in
        // "/{{trip_id}}" with id "abc" ends in "/abc".
        url = url.replace("{{trip_id}}",trip_id);
        // The statistics event is saved before the page launches, so it is recorded even if the
        // launch later fails.
        StatisticsUtils.getInstance().saveUserEvent("t1", "2");

        // Copied into an effectively final local so the lambda can capture it.
        String finalUrl = url;
        // Requires the current activity to be an MwmActivity at the moment the UI task runs.
        UiThread.run(() -> TravelDetailBrowser.launchAssistorBrowser((MwmActivity) getCurrentActivity(),
                finalUrl));
    }


    @ReactMethod
    public void NativePop() {
        // Prefers the activity React currently tracks, and falls back to the MwmActivity instance
        // when there is none.
        UiThread.run(() -> {
            if (getCurrentActivity() != null) {
                getCurrentActivity().onBackPressed();
            } else {
                MwmActivity.getInstance().onBackPressed();
            }
        });
    }


    @ReactMethod
    public void goToLoginWebView() {
        // The returned flag is ignored; the call is made only for its side effect.
        UserManager.judgePopLoginWindow( getCurrentActivity() );
    }

    /**
     * 隐藏 Bottom Tab
     */
    @ReactMethod
    public void TripHideTabBar() {
        // Subscribers to EventTabVisiable on the default bus react to false by hiding the tab bar.
        EventBus.getDefault().post(new EventTabVisiable(false));
    }

    /**
     * 显示 Bottom  Tab
     */
    @ReactMethod
    public void TripShowTabBar() {
        // Same event as TripHideTabBar with true, for subscribers that show the tab bar.
        EventBus.getDefault().post(new EventTabVisiable(true));
    }


    /**
     * 判断后台是否有网络
     * @param callback  YES 有   NO 无
     */
    @ReactMethod
    public void isNetworkAvailable(Callback callback) {
        // Invokes the callback exactly once, with the string "YES" or "NO" rather than a boolean,
        // using the MwmActivity instance as the context.
        callback.invoke(NetworkMonitor.isNetworkAvailable(MwmActivity.getInstance()) ? "YES" : "NO");
    }

    /**
     * 主动下载用户行程
     */
    @ReactMethod
    public void downLoadTripData() {
        // Runs on the UI thread because startGetUserJourney is an activity method.
        UiThread.run(()-> {
            MwmActivity.getInstance().startGetUserJourney( true,false);
        });
    }





    /**
     * The returned name is the key JavaScript uses under NativeModules, so changing it breaks
     * every JS caller.
     */
    @Override
    public String getName() {
        // Match with "NativeModules.ZZCTripReactUIBridge" in JS
        return "ZZCTripReactUIBridge";
    }
}
