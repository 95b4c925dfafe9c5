/*
 * Builds the text, titles and QR paths used when sharing a map screenshot, choosing for each scene
 * between items fetched from the server and built-in string resources. getScreenShareData asks the
 * server for items, signing the request with a timestamp and the version counter v, and stores the
 * reply in shareDataMap keyed by scene name. The getters take an integer scene from 1 to 12, map
 * it to a name through sceneMap and look it up in shareDataMap, falling back to resource strings
 * when no item has arrived. getEventValue reads the visible screen to pick one of those scene
 * names, and one shared instance holds the fetched data and the version.
 */
package com.lorbezo.maps.screenshotShare;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.MwmApplication;
import com.lorbezo.maps.R;
import com.lorbezo.maps.restrictedArea.statistics.UploadTask;
import com.lorbezo.util.Constants;
import com.lorbezo.util.Md5;
import com.dralabex.map.onlinemap.navigation.NavigationFragment;
import com.dralabex.module.common.file.StrUtil;
import com.dralabex.module.common.fragment.DialogWrapperFragment;
import com.dralabex.module.common.network.retrofit.RetrofitManager;
import com.dralabex.module.common.other.AndroidScheduler;
import com.dralabex.module.common.sharepreference.AppSp;
import com.dralabex.module.common.utils.ActivityUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.elvator.entrance.fragment.ZujiBaseFragment;
import com.zentafen.feature.search.TTSearchEngine;
import com.zentafen.network.DralabexMapRetrofitService;
import com.zentafen.travel.TravelFragment;
import com.zentafen.travel.assistor.browser.TravelCreateBrowser;
import com.zentafen.travel.assistor.browser.TravelDetailBrowser;
import com.zentafen.travel.assistor.browser.TravelEditBrowser;
import com.zentafen.ui.fragment.WebViewBaseFragment;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ScreenShareDataManager {


    public static final String TAG = "ScreenShareDataManager";

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly built
     * instance to another thread.
     */
    private static volatile ScreenShareDataManager sInstance = null;

    /**
     * Version sent with each data request; setV keeps it at 1 or higher and it is replaced from
     * every non-null response.
     */
    private long v = 1;
    /**
     * Response code meaning the server has nothing newer, so the items already in shareDataMap are
     * kept.
     */
    private static final int CODE = 204;

    public static final String SHAREWEIXIN = "screenshot.share.wxtimeline";

    public static final String SHAREWEIXINCIRCLE = "screenshot.share.wxsession";

    public static final String GLOBALSCREENSHOT = "global.screenshot";

    /**
     * Server items keyed by their scene name, which are the values of sceneMap; it stays empty
     * until a fetch succeeds, so every getter falls back until then.
     */
    private Map<String, ScreenShareData.DataBean.ItemBean> shareDataMap = new HashMap<>();

    /**
     * Fallback share text per scene number; getShareText reads it only for scenes 2 and 8,
     * formatting it with the region.
     */
    private static Map<Integer, String> screenTextCacheMap = new HashMap<>();

    /**
     * Fallback circle text per scene number, appended by getWeiXInShareText when no server item
     * exists.
     */
    private static Map<Integer, String> weixinCircleText = new HashMap<>();

    /**
     * Turns the integer scene used by the getters into the name the server uses as an item key;
     * the names match those that getEventValue returns.
     */
    private static Map<Integer, String> sceneMap = new HashMap<>();

    private String emojiText = "👇";

    private static final String DEFAULTLINK = "http://uri6.com/tkio/NvqY3ea";


    static {
        // Runs once when the class loads and reads resources through MwmApplication.get(), so the
        // application must exist before this class is first used.
        screenTextCacheMap.clear();
        screenTextCacheMap.put(1, MwmApplication.get().getString(R.string.screen_share_one_level_text));
        screenTextCacheMap.put(2, MwmApplication.get().getString(R.string.screen_share_two_level_text));
        screenTextCacheMap.put(3, MwmApplication.get().getString(R.string.screen_share_three_level_text));
        screenTextCacheMap.put(4, MwmApplication.get().getString(R.string.screen_share_four_level_text));
        screenTextCacheMap.put(5, MwmApplication.get().getString(R.string.screen_share_five_level_text));
        screenTextCacheMap.put(6, MwmApplication.get().getString(R.string.screen_share_six_level_text));
        screenTextCacheMap.put(7, MwmApplication.get().getString(R.string.screen_share_seven_level_text));
        screenTextCacheMap.put(8, MwmApplication.get().getString(R.string.screen_share_eight_level_text));
        screenTextCacheMap.put(9, MwmApplication.get().getString(R.string.screen_share_night_level_text));
        screenTextCacheMap.put(10, MwmApplication.get().getString(R.string.screen_share_ten_level_text));
        screenTextCacheMap.put(11, MwmApplication.get().getString(R.string.screen_share_eleven_level_text));
        screenTextCacheMap.put(12, MwmApplication.get().getString(R.string.screen_share_twelve_level_text));


        weixinCircleText.clear();
        weixinCircleText.put(1, MwmApplication.get().getString(R.string.screen_share_circle_one_level_text));
        weixinCircleText.put(2, MwmApplication.get().getString(R.string.screen_share_circle_two_level_text));
        weixinCircleText.put(3, MwmApplication.get().getString(R.string.screen_share_circle_three_level_text));
        weixinCircleText.put(4, MwmApplication.get().getString(R.string.screen_share_circle_four_level_text));
        weixinCircleText.put(5, MwmApplication.get().getString(R.string.screen_share_circle_five_level_text));
        weixinCircleText.put(6, MwmApplication.get().getString(R.string.screen_share_circle_six_level_text));
        weixinCircleText.put(7, MwmApplication.get().getString(R.string.screen_share_circle_seven_level_text));
        weixinCircleText.put(8, MwmApplication.get().getString(R.string.screen_share_circle_eight_level_text));
        weixinCircleText.put(9, MwmApplication.get().getString(R.string.screen_share_circle_night_level_text));
        weixinCircleText.put(10, MwmApplication.get().getString(R.string.screen_share_circle_ten_level_text));
        weixinCircleText.put(11, MwmApplication.get().getString(R.string.screen_share_circle_eleven_level_text));
        weixinCircleText.put(12, MwmApplication.get().getString(R.string.screen_share_circle_twelve_level_text));

        sceneMap.clear();
        sceneMap.put(1, "default");
        sceneMap.put(2, "map_level_5_18");
        sceneMap.put(3, "poi_attraction");
        sceneMap.put(4, "poi_shopping");
        sceneMap.put(5, "poi_food");
        sceneMap.put(6, "poi_other");
        sceneMap.put(7, "navigation");
        sceneMap.put(8, "real_time_traffic");
        sceneMap.put(9, "street_view");
        sceneMap.put(10, "travel_assistant");
        sceneMap.put(11, "tracker");
        sceneMap.put(12, "discover");

    }

    public static ScreenShareDataManager getInstance() {
        if (sInstance == null) {
            synchronized (ScreenShareDataManager.class) {
                if (sInstance == null) {
                    sInstance = new ScreenShareDataManager();
                }
            }
        }
        return sInstance;
    }

    public static boolean isInstallWeChat() {
        IWXAPI api = WXAPIFactory.createWXAPI(MwmApplication.get(), Constants.WECHAT_APP_ID);
        // The first check goes through the SDK and also needs a minimum supported API level; if
        // either check fails, the installed package list is scanned by name.
        if (api.isWXAppInstalled() && api.getWXAppSupportAPI() >= 620757000) {
            return true;
        } else {
            List<PackageInfo> packages = MwmApplication.get().
                    getPackageManager().getInstalledPackages(0);
            if (null != packages) {
                for (int i = 0; i < packages.size(); i++) {
                    String packageName = packages.get(i).packageName;
                    if (packageName.equals("com.tencent.mm")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public void sendEvent(String type) {
        // Sends the event type with an empty JSON payload.
        UploadTask.uploadUserAction(type,new JSONObject());
    }

    private long getV() {

        return v;
    }

    /**
     * For example, scene 2 maps to "map_level_5_18"; if the server sent that item, its document_B
     * is used, otherwise the fallback branch below is taken.
     */
    public String getShareText(String region, Integer scence) {
        if (sceneMap.containsKey(scence) && shareDataMap.containsKey(sceneMap.get(scence))) {//截图新版文案
            String text = shareDataMap.get(sceneMap.get(scence)).getDocument_B();
            // Only scenes 1, 2 and 8 get a region substituted, and only when the region is
            // non-empty; other scenes use document_B as it stands.
            if (scence != 1 && scence != 8 && scence != 2) {
                text = shareDataMap.get(sceneMap.get(scence)).getDocument_B();
            } else if (!TextUtils.isEmpty(region)){
                // Replaces {country} if the text contains it, otherwise {city}. Given "Welcome to
                // {city}" and region "Lyon", the result is "Welcome to Lyon". The region is used
                // as a regex replacement string, so an exception here leaves text unchanged.
                try {
                    if(text.contains("{country}")){
                        text = text.replaceAll("\\{country\\}", region);
                    } else {
                        text = text.replaceAll("\\{city\\}", region);
                    }
                } catch (Exception e) {}
            }

            // Every result from this method starts with the fore text, on both the server path and
            // the fallback path.
            return getForeText() + text;

        } else {
            // Without server data, scenes 2 and 8 format their cached level text with the region;
            // every other scene gets the generic level-one text.
            if (scence != 2 && scence != 8) {
                return getForeText() + StrUtil.str(R.string.screen_share_one_level_text);
            } else {
                return getForeText() + String.format(screenTextCacheMap.get(scence), region);
            }
        }
    }


    public String getWeiXInShareText(String region, Integer scence) {
        if (sceneMap.containsKey(scence) && shareDataMap.containsKey(sceneMap.get(scence))) {

            // Server text is document_A followed directly by weixin_uri, with no separator and no
            // fore text.
            return shareDataMap.get(sceneMap.get(scence)).getDocument_A() + shareDataMap.get(sceneMap.get(scence)).getWeixin_uri();

        } else {
            // The fallback joins the circle heading, the circle text for the scene, three emoji
            // separated by spaces and the default link.
            return MwmApplication.get().getResources().getString(R.string.share_circle_text)
                    + weixinCircleText.get(scence) + emojiText + " " + emojiText + " " + emojiText + DEFAULTLINK;
        }
    }


    public String getForeText() {
        // A trailing space separates the fore text from whatever is appended to it.
        return StrUtil.str(R.string.share_defalut_foretext) + " ";
    }

    public String getTitle(Integer scence) {
        if (sceneMap.containsKey(scence) && shareDataMap.containsKey(sceneMap.get(scence))) {
            // Only the server title gets the fore text; the default title below is returned
            // without it.
            return getForeText() + shareDataMap.get(sceneMap.get(scence)).getTitle();
        } else {
            return StrUtil.str(R.string.share_default_text);
        }
    }

    public String getWeiXinQRPath(Integer scence) {
        if (sceneMap.containsKey(scence) && shareDataMap.containsKey(sceneMap.get(scence))) {
            // Returns null whenever no server item exists for the scene, so callers must handle a
            // missing QR path.
            return shareDataMap.get(sceneMap.get(scence)).getWeixin_qr();
        } else {
            return null;
        }
    }

    public void setV(long v) {
        // Clamps to a minimum of 1: setV(0) or setV(-3) stores 1, and setV(5) stores 5.
        if (v > 1) {
            this.v = v;
        } else {
            this.v = 1;
        }

    }

    /**
     * Returns a scene name from sceneMap's values, or an empty string. It gives an empty string
     * when the top activity is not an MwmActivity, or when the visible dialog matches none of the
     * checks below.
     */
    public static String getEventValue() {
        String value = "";
        Activity topActivity = MwmApplication.backgroundTracker().getTopActivity();
        if (topActivity != null && (topActivity instanceof MwmActivity)) {
            MwmActivity mwmActivity = (MwmActivity) topActivity;
            Fragment fragment = ActivityUtils.getShowingDialogFragment(mwmActivity);
            if (fragment == null) {
                // With no dialog showing, non-empty search results take priority. The request's
                // category flags pick attraction, food or shopping, and anything else becomes
                // poi_other.
                if (TTSearchEngine.INST.getResults().getList() != null && TTSearchEngine.INST.getResults().getList().size() > 0) {//有搜索框
                    value = "poi_other";
                    TTSearchEngine.SearchReq searchReq = TTSearchEngine.INST.getResults().getSearchReq();
                    if (null != searchReq) {
                        if (searchReq.isAttraction()) {
                            return "poi_attraction";
                        } else if (searchReq.isFoodCategory()) {
                            return "poi_food";
                        } else if (searchReq.isShoppingCategory()) {
                            return "poi_shopping";
                        }
                    }

                    return value;
                } else {
                    if (mwmActivity.getMapInterface() != null) {
                        // When the traffic switch is on, the result is real_time_traffic above
                        // zoom 9 and empty at zoom 9 or below; the map-level check is skipped.
                        if (AppSp.getBoolean("REAL_TIME_TRAFFIC_SWITCH", false)) {//实时路况
                            if (mwmActivity.getMapInterface() != null && mwmActivity.getMapInterface().getZoom() > 9) {
                                return "real_time_traffic";
                            }
                            return "";
                        } else {
                            int zoom = mwmActivity.getMapInterface().getZoom();
                            String[] countries = mwmActivity.getMapInterface().getCountriesInVisibleRegion(3);
                            // Zoom 5 or higher with at least one visible country gives
                            // map_level_5_18; zoom 4, or no country, falls through to default.
                            if (zoom >= 5 && countries.length > 0) {
                                return "map_level_5_18";
                            }
                        }
                    }
                    // Also reached when the map interface is null.
                    return "default";
                }

            } else {
                if (fragment instanceof DialogWrapperFragment) {
                    // Unwraps the dialog wrapper so that the type checks below see the fragment it
                    // holds.
                    fragment = ((DialogWrapperFragment) fragment).getFragment();
                }
                if (fragment != null && (fragment instanceof TravelEditBrowser ||
                        fragment instanceof TravelDetailBrowser ||
                        fragment instanceof TravelCreateBrowser)) {//新版旅游助手

                    return "travel_assistant";
                }

                if (fragment != null && fragment instanceof ZujiBaseFragment) {//足迹

                    return "tracker";
                }

                if (fragment != null && fragment instanceof TravelFragment) {//发现
                    int index = ((TravelFragment) fragment).getIndex();

                    // Tab index 0 gives travel_assistant, 1 gives tracker, 2 gives discover, and
                    // any other index gives an empty string.
                    if (index == 0) {
                        value = "travel_assistant";
                    } else if (index == 1) {
                        value = "tracker";
                    } else {
                        value = "";
                    }

                    if (index == 2) {
                        value = "discover";
                    }
                    return value;
                }

                if (fragment != null && fragment instanceof NavigationFragment) {//导航

                    return "navigation";
                }

                if (fragment != null && fragment instanceof WebViewBaseFragment) {//街景
                    WebViewBaseFragment webViewBaseFragment = (WebViewBaseFragment) fragment;
                    // A web view counts as street view only when its title equals the street_view
                    // string resource; other web views return the empty value.
                    if (webViewBaseFragment.getTitle() != null && webViewBaseFragment.getTitle().equals(StrUtil.str(R.string.street_view))) {
                        return "street_view";
                    }
                }
            }

        }

        return value;
    }


    public void getScreenShareData() {
        long time = System.currentTimeMillis();
        // The signature is the MD5 of "timestamp=<millis>&v=<version>", and the same time and
        // version go out as request parameters. For example, time 1000 and v 1 sign
        // "timestamp=1000&v=1".
        String input = "timestamp=" + (time) + "&v=" + getV() + "";
        String sign = Md5.md5(input);
        // The request runs on the IO scheduler and its result is delivered on the main thread, so
        // shareDataMap is changed on the main thread.
        RetrofitManager.getNormalTimeoutService(DralabexMapRetrofitService.class)
                .getScreenShareData(getV(), time, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidScheduler.mainThread())
                .subscribe(new Observer<ScreenShareData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ScreenShareData resultBean) {
                        if (resultBean == null) {
                            return;
                        }

                        // The version is taken from the response before the code is checked, so it
                        // advances even when the server reports nothing new.
                        setV(resultBean.getData().getV());
                        if (resultBean.getCode() == CODE) {
                            Log.d(TAG, "没有最新的数据=");
                            return;
                        }


                        // A fresh response replaces all items. An item whose scene repeats
                        // overwrites the earlier one, and scenes missing from the response revert
                        // to the fallbacks.
                        shareDataMap.clear();
                        for (int i = 0; i < resultBean.getData().getItem().size(); i++) {
                            shareDataMap.put(resultBean.getData().getItem().get(i).getScene(),
                                    resultBean.getData().getItem().get(i));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged; the existing items and the version stay as they
                        // were.
                        Log.e(TAG, "请求错误,e=" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
