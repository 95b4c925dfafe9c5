/*
 * Static actions behind the bottom navigation bar's buttons, each opening a screen, a search, a
 * web page or another app. Callers pass the button's event string, a URI whose query parameters
 * uriParse extracts into a map. Some actions reach the UI through the MwmActivity singleton and
 * others through the activity passed in. No state is kept between calls.
 */
package com.lorbezo.maps.navbar.operation;

import android.content.Context;
import android.net.Uri;

import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.MwmApplication;
import com.lorbezo.util.Constants;
import com.dralabex.map.webview.event.OpenChatWebVIewEvent;
import com.zentafen.DatabaseUtils.MapsmeDBUtil;
import com.zentafen.DatabaseUtils.base.room.Mwmmap;
import com.zentafen.bean.TravelPlanPoiInfo;
import com.zentafen.feature.download.MapDownloadGridFragment;
import com.zentafen.feature.search.TTSearchEngine;
import com.zentafen.presenter.SearchSurPresenter;
import com.zentafen.travel.TravelFragment;
import com.zentafen.travel.journey.fragment.JourneyNativeFragment;
import com.zentafen.travel.journey.statistics.StatisticsUtils;
import com.zentafen.util.LanguageChecker;
import com.zentafen.util.PackageUtil;
import com.zentafen.util.UserManager;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class NavBarItemManager {

    //浏览器
    public static void openH5(MwmActivity mwmActivity,String event) {
        // A missing url parameter yields null, which is passed to the web view unchanged.
        HashMap<String, String> hashMap = uriParse(event, "url");
        mwmActivity.openWebViewFragment(hashMap.get("url"));

    }

    //行程
    public static void openTripPage(MwmActivity mwmActivity) {
        TravelFragment.startFragment();
    }

    public static void openZuJi() {
        TravelFragment.startFragment(MwmActivity.getInstance(), 1);
    }

    public static void openDiscover() {
        TravelFragment.startFragment(MwmActivity.getInstance(), 2);
    }

    public static void openChatPage() {
        // This only posts the event on the default EventBus. The chat page opens only if a
        // subscriber for that event is registered.
        EventBus.getDefault().post(new OpenChatWebVIewEvent());

    }

    public static void openAllMaps() {
        MapDownloadGridFragment.showMapDownloadGridFragment();
    }

    public static void openRoute() {
        MwmActivity.getInstance().startRoute();
    }

    public static void openMap(String event) {
        HashMap<String, String> hashMap = uriParse(event, "lat", "lng", "zoom", "cn_name", "poi_id");
        // lat and lng must be present and numeric; a missing or malformed value makes
        // Double.valueOf throw.
        double lat = Double.valueOf(hashMap.get("lat"));
        double lng = Double.valueOf(hashMap.get("lng"));
        String zoom = hashMap.get("zoom");
        String cn_name = hashMap.get("cn_name");
        String poi_id = hashMap.get("poi_id");

        TravelPlanPoiInfo planPoiInfo = new TravelPlanPoiInfo();
        TravelPlanPoiInfo.location location = new TravelPlanPoiInfo.location();
        location.setLat(lat);
        location.setLng(lng);
        planPoiInfo.setLocation(location);
        planPoiInfo.setCn_name(cn_name);

        MwmActivity.getInstance().showPoi(planPoiInfo);
    }

    public static void openMainSearch(String event, Context mContext) {
        HashMap<String, String> hashMap = uriParse(event, "category");
        String tag = hashMap.get("category");
        // The search is scoped to the map of the most recently used country. Without a stored map
        // record for that country, the method returns before any progress is shown.
        String country_name = SearchSurPresenter.getLatestCountry(mContext);
        MapsmeDBUtil.getRegionIDByCountryName(country_name);
        Mwmmap mwmmap = MapsmeDBUtil.getMapInfo(country_name);
        if(mwmmap == null) return;
        // The map record's id is the group number passed to the search engine.
        int group = mwmmap.getId();
        String s = "";
        if (LanguageChecker.isZH()) {
            //中文环境下转换为中文标签
            s = converTag2Zh(tag);
        } else {
            s = tag;
        }
        // The progress indicator and the query text are set on the POI controller before the
        // search engine is started.
        MwmActivity.getInstance().getmPoiController().showProgress(true);

        MwmActivity.getInstance().getmPoiController().onSetQueryText(s);
        TTSearchEngine.INST.search(false, group, s, "TAG_SEARCH_FRAGMENT", false, 2, true, "", null);


    }

    /**
     * Maps a category tag from the event URI to its Chinese search label. A tag not in the list
     * yields an empty string, which then becomes the search query.
     */
    private static String converTag2Zh(String mTag) {
        String s = "";

        switch (mTag) {
            case "food":
                s = "餐饮";
                break;
            case "tourism":
                s = "景点";
                break;
            case "beaches":
                s = "沙滩";
                break;
            case "art":
                s = "艺术";
                break;
            case "amusement_parks":
                s = "游乐园";
                break;
            case "hotel":
                s = "酒店";
                break;
            case "hospital":
                s = "医院";
                break;
            case "museum":
                s = "博物馆";
                break;
            case "parking":
                s = "停车场";
                break;
            case "bank":
                s = "银行";
                break;
            case "shop":
                s = "购物";
                break;
            case "fuel":
                s = "加油站";
                break;
            case "nightlife":
                s = "夜生活";
                break;

        }
        return s;
    }

    public static void openKeyWordSearch(String event) {
        HashMap<String, String> hashMap = uriParse(event, "keyword");
        String keyword = hashMap.get("keyword");
        MwmActivity.getInstance().showSearchFragment(keyword);

    }

    public static void openConverZZC(String event, MwmActivity mwmActivity) {
        HashMap<String, String> hashMap = uriParse(event, "url");
        String uri = hashMap.get("url");
        // The target app is chosen by a substring of the url. A url containing neither substring
        // does nothing.
        if (uri.contains("easyrentcars")) {
            //如果已安装该app,启动app
            if (PackageUtil.isInstallAPP(MwmApplication.get(), "com.easyrentcars.android")) {
                // The installed app is launched by package name; otherwise its page in the app
                // market is opened.
                PackageUtil.startActivity(mwmActivity, "com.easyrentcars.android");
            }
            //否则,打开应用市场跳转到下载页
            else {
                PackageUtil.openAppMarket(mwmActivity, "com.easyrentcars.android");
            }
        } else if (uri.contains("zentafen")) {
            //如果已安装该app，启动app
            if (PackageUtil.isInstallZentaFen(mwmActivity) && uri != null) {
                // When the app is installed, it is started with the whole url as its data Uri.
                // Otherwise a fixed download page opens in the in-app web view.
                PackageUtil.startActivity(mwmActivity, "com.zentaFen", Uri.parse(uri));
            }
            //否则,跳转网址
            else {
                String url = "https://m.rentals.example/app_download.php?_online=1";
                mwmActivity.openWebViewFragment(url);
            }
        }


    }

    public static void openBookmark() {
        // The statistics event is recorded before the favorites page is opened.
        StatisticsUtils.getInstance().saveUserEvent("f1", "2");
        JourneyNativeFragment.skip2FavoritePage();

    }

    public static void openDownloadMap() {
        MapDownloadGridFragment.replaceDownLoadManageFragment();
    }

    public static void openFeedback() {
        MwmActivity.getInstance().showFeedbackPage();
    }

    public static void openMyOrder(MwmActivity mwmActivity) {
        String url = "";
        // The test-environment flag selects the dev host; every other build uses the production
        // host.
        if (Constants.IS_TEST_ENV) {
            url = "https://m-dev.rentals.example/v2/index.php?m=account";
        } else {
            url = "https://m.rentals.example/v2/index.php?m=account";
        }
        boolean loginZentafen = UserManager.isLoginZentafen();
        if (!loginZentafen) {
            // The base url already carries a query string, so the flag is appended with an
            // ampersand. Only users not logged in get goToLogin=true added.
            url = url + "&goToLogin=true";
        }
        mwmActivity.openWebViewFragment(url);
    }

    public static HashMap<String, String> uriParse(String event, String... key) {
        HashMap<String, String> hashMap = null;
        Uri parse = Uri.parse(event);
        if (key.length > 0) {
            hashMap = new HashMap<>();
            for (int i = 0; i < key.length; i++) {
                String values = parse.getQueryParameter(key[i]);
                hashMap.put(key[i], values);
            }

        }
        return hashMap;
    }

}
