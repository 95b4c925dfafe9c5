/*
 * Answers the Flutter map page's native requests: each callback either drives the hosting activity
 * (opening dialog fragments, moving pins, showing the POI list) or replies through a
 * MethodChannel.Result. POI lookups produce one nested map shape, built by buildPoiCallBackPara.
 * The offline lookup reads the local database. The online lookup tries a surrounding-POI lookup
 * plus a database detail load, and falls back to the network when either step yields nothing.
 * Database, upload and favourite work runs on RxJava's io scheduler and returns to the main thread
 * before results are answered or the map is redrawn. Several methods cast the stored activity to
 * MwmActivity or BaseActivity, so the activity passed in must be one.
 */
package com.dralabex.map.onlinemap.supermap;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.location.Location;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.JsonObject;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.R;
import com.lorbezo.maps.bookmarks.data.MapObject;
import com.lorbezo.maps.location.LocationHelper;
import com.lorbezo.maps.restrictedArea.statistics.UploadTask;
import com.lorbezo.util.MathUtils;
import com.lorbezo.util.DralabexSchemeManager;
import com.dralabex.account.login.AccountManageUtils;
import com.dralabex.map.MapFramework;
import com.dralabex.map.location.service.db.LocationJobEntity;
import com.dralabex.map.onlinemap.DralabexMapInterface;
import com.dralabex.map.onlinemap.mapclick.MapboxClickImp;
import com.dralabex.map.onlinemap.navigation.NavigationFragment;
import com.dralabex.map.onlinemap.navigation.busroute.BusRouteDetailFragment;
import com.dralabex.map.onlinemap.search.SearchResultViewModel;
import com.dralabex.map.onlinemap.search.SelectedSearchMarker;
import com.dralabex.map.onlinemap.search.onlinesearch.OnlineSearchManager;
import com.dralabex.map.share.LaunchMiniProgramUtil;
import com.dralabex.map.share.plugin.SuperMapSharePlugin;
import com.dralabex.map.webview.WebViewUtils;
import com.dralabex.map.wx_bind.BindUserIdBean;
import com.dralabex.map.wx_bind.UserWXInfoBean;
import com.dralabex.map.wx_bind.UserWeChatProvider;
import com.dralabex.module.common.activity.BaseActivity;
import com.dralabex.module.common.calendar.TimeExchangeUtil;
import com.dralabex.module.common.file.StringUtils;
import com.dralabex.module.common.locale.LocaleHelper;
import com.dralabex.module.common.log.LogUtils;
import com.dralabex.module.common.network.UrlConstants;
import com.dralabex.module.common.network.retrofit.RetrofitManager;
import com.dralabex.module.common.other.AndroidScheduler;
import com.dralabex.module.common.statusbar.StatusBarUtil;
import com.dralabex.module.common.system.ToastUtil;
import com.dralabex.module.common.utils.ActivityUtils;
import com.dralabex.module.common.utils.GsonUtil;
import com.dralabex.supermap.framework.DialogFlutterFragment;
import com.dralabex.supermap.framework.FlutterViewController;
import com.dralabex.supermap.dralabex.DralabexFlutterFragmentUtil;
import com.zentafen.DatabaseUtils.MapsmeDBUtil;
import com.zentafen.DatabaseUtils.collect.PoiCollectTbl;
import com.zentafen.DatabaseUtils.searchHistory.PoiCollectHelper;
import com.zentafen.feature.search.DBQuoteMapper;
import com.zentafen.feature.search.LocalDBEngine;
import com.zentafen.feature.search.PoiDetailRes;
import com.zentafen.feature.search.bean.ResultData;
import com.zentafen.feature.search.offlinesearch.Detail;
import com.zentafen.feature.search.offlinesearch.NewOfflineSearchResult;
import com.zentafen.network.DralabexMapRetrofitService;
import com.zentafen.ui.fragment.WebViewBaseFragment;
import com.zentafen.ui.view.CollectSuccessWindow;
import com.zentafen.util.CookieUtil;
import com.zentafen.util.LanguageChecker;
import com.zentafen.util.OtherUtil;
import com.zentafen.util.UserManager;
import com.zentafen.widget.Poi.BaseItemPoiController;
import com.zentafen.widget.Poi.SurroundPoiController;

import io.flutter.plugin.common.MethodChannel;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class SuperMapEventImp extends FlutterViewController.SuperMapEventListener {
    /**
     * The activity given to the constructor. It serves as the Android Context, and many callbacks
     * cast it to MwmActivity or BaseActivity.
     */
    private FragmentActivity context;
    /**
     * Counts network POI requests. queryFromNet sends the incremented value, and a reply is used
     * only if its request id still equals the current value. For example, two quick lookups send
     * ids 1 and 2, and a late reply carrying id 1 is dropped because the counter is already 2.
     */
    private AtomicInteger reqId = new AtomicInteger(0);
    private DralabexMapInterface mapInterface;
    /**
     * Fetched from a ViewModelProvider scoped to the activity, so it is the same instance other
     * fragments of that activity see; topicSelected clears it.
     */
    private SearchResultViewModel searchResultViewModel;

    private static final String TAG = "SuperMapEventImp";


    public SuperMapEventImp(FragmentActivity context, DralabexMapInterface mapInterface) {
        this.context = context;
        this.mapInterface = mapInterface;
        searchResultViewModel = new ViewModelProvider(context).get(SearchResultViewModel.class);
    }

    @Override
    public void onShare(Map<String, String> map) {
        SuperMapSharePlugin.share(context, map);
    }

    @Override
    public void onNavigateTo(LatLng latLng, int poiId, int poiType, String name) {
        // Without a name the destination is labelled with its coordinates; for example 31.2 and
        // 121.5 give "(31.2,121.5)".
        if (TextUtils.isEmpty(name)) {
            name = "(" + latLng.getLatitude() + "," + latLng.getLongitude() + ")";
        }

        MapObject.Poi poi = new MapObject.Poi(name, latLng.getLatitude(), latLng.getLongitude(), "");
        // A database id and table are attached only when both poiId and poiType are non-zero;
        // otherwise navigation gets just the name and coordinates. The table name comes from
        // mapping the type to a category and the category to a database quote.
        if (poiId != 0 && poiType != 0) {
            String poiCategory = OnlineSearchManager.getInstance().getPoiCategory(poiType);
            String tableName = DBQuoteMapper.mapsmeTbltoDbQuote(poiCategory);
            poi.setPoiId(poiId);
            poi.setPoiTable(tableName);
        }
        // The new navigation fragment is shown as a dialog through openFragment, with the activity
        // passed as both the first and last argument of init.
        openFragment(NavigationFragment.init((MwmActivity) context, null, poi, (MwmActivity) context));
    }

    @Override
    public void onNavigateFrom(LatLng latLng) {
    }

    @Override
    public void onOpenNativePoiPopup(LatLng latLng) {
        // Replays the point as a map click on the activity's listener, so the native popup opens
        // as if the user had tapped there. Nothing happens while the activity has no listener.
        MapboxClickImp onMapClickListener = ((MwmActivity) context).getOnMapClickListener();
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(latLng);
        }
    }

    /**
     * Replies to Flutter with a POI detail map or null. With offline set, only queryFromDB runs.
     * Otherwise a surrounding-POI lookup runs on the io scheduler. A hit loads details from the
     * database using the hit's mwm id. A miss, an error, or the detail loader's fallback Runnable
     * all end in queryFromNet, which answers the result itself.
     */
    @Override
    public void onQueryPoiFromNative(int poiId, int poiType, boolean offline, final MethodChannel.Result result) {
        // Computed once and kept final so the nested callbacks below can capture it; the same
        // category feeds the surrounding-POI lookup and the database quote mapping.
        final String poiCategory = OnlineSearchManager.getInstance().getPoiCategory(poiType);
        if (offline) {
            queryFromDB(poiId, poiType, result);
        } else {
            Observable.create(new ObservableOnSubscribe<NewOfflineSearchResult>() {
                @Override
                public void subscribe(ObservableEmitter<NewOfflineSearchResult> e) throws Exception {
                    // Runs on the io thread because subscribeOn(Schedulers.io()) is applied below.
                    NewOfflineSearchResult poiCallbackRes = SurroundPoiController.getPoiInfoWhenClickPoi(poiId, poiCategory);
                    // A null lookup emits nothing and completes, which routes to onComplete and so
                    // to the network query.
                    if (poiCallbackRes != null) {
                        e.onNext(poiCallbackRes);
                    } else {
                        e.onComplete();
                    }
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidScheduler.mainThread())
                    .subscribe(new Observer<NewOfflineSearchResult>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(NewOfflineSearchResult poiCallbackRes) {
                            // The category is mapped to the database quote that
                            // loadPoiDetailFromDB needs along with the POI id and the mwm id from
                            // the lookup.
                            String dbQuote = DBQuoteMapper.mapsmeTbltoDbQuote(poiCategory);
                            BaseItemPoiController.loadPoiDetailFromDB(poiId, poiCallbackRes.getMwm_id(),
                                    dbQuote, new BaseItemPoiController.DataBasePoiSearchCallBack() {
                                        @Override
                                        public void onPoiDBSearchFinished(PoiDetailRes poiDetailRes) {
                                            //deltail元数据
                                            String json = poiDetailRes.getJson();
                                            // This path hands the stored detail JSON on as it is;
                                            // unlike queryFromDB, it merges in nothing else.
                                            Map map = buildPoiCallBackPara(poiId, poiType, poiCallbackRes.getCn_name(), poiCallbackRes.getEn_name(), poiCallbackRes.getAddress(), json
                                                    , poiCallbackRes.getLat(), poiCallbackRes.getLng());
                                            result.success(map);
                                        }
                                    }, new Runnable() {
                                        // The fallback given to loadPoiDetailFromDB: when it runs,
                                        // the detail comes from the network instead.
                                        @Override
                                        public void run() {
                                            queryFromNet(poiId, poiType, result);
                                        }
                                    });


                        }

                        // Any failure of the surrounding-POI lookup falls back to the network
                        // rather than answering Flutter with an error.
                        @Override
                        public void onError(Throwable e) {
                            queryFromNet(poiId, poiType, result);
                        }

                        // Reached only when the lookup returned null, since a successful emission
                        // is never followed by onComplete here.
                        @Override
                        public void onComplete() {
                            queryFromNet(poiId, poiType, result);
                        }
                    });
        }


    }

    /**
     * Merges two JSON object strings, keeping every key of json2 and adding a key from json only
     * when json2 lacks it, so json2 wins on conflicts. For example, json {"a":1,"b":2} and json2
     * {"b":3} give {"b":3,"a":1}. When either string is empty, the other is returned as it is,
     * even if it too is empty. Malformed JSON throws JSONException when both are non-empty.
     */
    private String mergeJson(String json, String json2) throws JSONException {
        if (!TextUtils.isEmpty(json) && !TextUtils.isEmpty(json2)) {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject jsonObject2 = new JSONObject(json2);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String next = keys.next();
                if (!jsonObject2.has(next)) {
                    jsonObject2.put(next, jsonObject.get(next));
                }
            }
            return jsonObject2.toString();
        }
        if (!TextUtils.isEmpty(json)) {
            return json;
        } else {
            return json2;
        }


    }

    /**
     * Builds the detail map from the local database on the io thread and answers the callback on
     * the main thread. A POI that is not found, or any exception thrown while building the map,
     * reaches onError and answers null, never a channel error.
     */
    private void queryFromDB(long poiId, int poiType, final MethodChannel.Result callBack) {
        Observable.create(new ObservableOnSubscribe<Map>() {
            @Override
            public void subscribe(ObservableEmitter<Map> e) throws Exception {
                // Passes 0 for both middle arguments and looks the POI up by id and type alone.
                NewOfflineSearchResult offlineSearchResult = LocalDBEngine.Companion.getPoiInfoFromLocalDB(poiId, 0, 0, poiType);
                PoiDetailRes poiFromLocalDB = LocalDBEngine.Companion.getPoiFromLocalDB(poiId, poiType);
                if (offlineSearchResult != null) {
                    //deltail元数据
                    Detail detail = offlineSearchResult.getDetail();
                    String json = poiFromLocalDB.getJson();
                    String detailJson = null;

                    if (detail != null) {
                        detailJson = GsonUtil.GsonString(detail);
                    }
                    // Detail fields take precedence over the stored POI JSON; when the POI has no
                    // detail, detailJson stays null and the stored JSON is used alone.
                    String merge = mergeJson(json, detailJson);
                    // A second merge under the merged detail: fields of the serialized search
                    // result are added only where the detail and stored JSON lack them. Precedence
                    // is therefore detail, then stored JSON, then the search result's own fields.
                    merge = mergeJson(GsonUtil.GsonString(offlineSearchResult), merge);
                    Map map = buildPoiCallBackPara(poiId, poiType, offlineSearchResult.getCn_name(), offlineSearchResult.getEn_name(), offlineSearchResult.getAddress(), merge
                            , offlineSearchResult.getLat(), offlineSearchResult.getLng());
                    e.onNext(map);
                } else {
                    // Routes to onError below, which logs the message and answers null.
                    e.onError(new Throwable("db not found info where poiId=" + poiId + " , poiType=" + poiType));
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidScheduler.mainThread())
                .subscribe(new Observer<Map>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Map bean) {
                        callBack.success(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d(TAG, e.getMessage());
                        // Flutter sees a missing POI as a successful null reply, not an error.
                        callBack.success(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Fetches POI detail from the server with a fresh request id, the last known location and a
     * language flag. Only the reply matching the latest request id is converted and sent back; a
     * network failure answers null.
     */
    private void queryFromNet(long poiId, int poiType, final MethodChannel.Result callBack) {
        // Without a last known location the request sends 0,0 as the user's position.
        double lat = 0, lng = 0;
        Location lastLocation = LocationHelper.get().getLastLocation();
        if (lastLocation != null) {
            lat = lastLocation.getLatitude();
            lng = lastLocation.getLongitude();
        }
        // The language argument is 0 for a Chinese locale and 1 otherwise. incrementAndGet runs
        // when the request is built, so a later call supersedes this one before its reply arrives.
        RetrofitManager.getNormalTimeoutService(DralabexMapRetrofitService.class)
                .getPoiInfoForSuperMap(poiId, poiType,
                        reqId.incrementAndGet(), lat, lng, (LocaleHelper.isZH() ? 0 : 1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidScheduler.mainThread())
                .subscribe(new Observer<PoiDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(PoiDetailBean bean) {
                        // Ignore responses to superseded requests
                        if (Integer.valueOf(bean.getExtData().getRequest_id()) != reqId.get()) {
                            // The superseded reply's result is not answered here.
                            return;
                        }

                        // The server's detail object is reserialized with Gson so it passes
                        // through the same builder as the database paths.
                        Map map = buildPoiCallBackPara(poiId, poiType, bean.getMessage().getCn_name(), bean.getMessage().getEn_name(), bean.getMessage().getAddress(), GsonUtil.GsonString(bean.getMessage().getDetail())
                                , bean.getMessage().getLat(), bean.getMessage().getLng());
                        callBack.success(map);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failures are logged and answered with null, as the database path
                        // does.
                        LogUtils.d(TAG, "在线查询detail失败，poiid：" + poiId + ",poitype: " + poiType);
                        callBack.success(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Builds the map sent to Flutter: poiId, poiType, cn_name and en_name at the top, and a
     * properties object holding address, lat, lng and detail. detail is the parsed detailJson with
     * cn_name and en_name added. The JSON text is turned into a Map by ComTypeAdapter.parseJson.
     * Any exception thrown while building is printed, and an empty map is returned instead.
     */
    private Map buildPoiCallBackPara(long poiId, int poiType, String cn_name, String en_name, String address, String detailJson
            , double lat, double lng) {


        try {
            JsonObject parJson = new JsonObject();
            parJson.addProperty("poiId", poiId);
            parJson.addProperty("poiType", poiType);
            parJson.addProperty("cn_name", cn_name);
            parJson.addProperty("en_name", en_name);
            JsonObject properties = new JsonObject();
            properties.addProperty("address", address);

            JsonObject detail = GsonUtil.GsonToBean(detailJson, JsonObject.class);
            // Gson's addProperty replaces an existing member, so these names overwrite any cn_name
            // or en_name already inside the detail JSON.
            detail.addProperty("cn_name", cn_name);
            detail.addProperty("en_name", en_name);
            properties.add("detail", detail);
            properties.addProperty("lat", lat);
            properties.addProperty("lng", lng);
            parJson.add("properties", properties);
            // The result is built as Gson JSON first and converted in one step, so the nested
            // properties and detail objects keep their structure.
            return ComTypeAdapter.parseJson(parJson.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Collections.emptyMap is immutable, so callers must not add to the map returned after a
        // failure.
        return Collections.emptyMap();
    }

    @Override
    public void topicSelected(boolean appBarClicked) {
        // Only a click on the app bar resets search: results are cleared, the selected marker goes
        // back to index 0 with both flags false, and the POI controller drops its search state.
        if (appBarClicked) {
            searchResultViewModel.getSearchResults().setValue(null);
            searchResultViewModel.getSelectedIndex().setValue(new SelectedSearchMarker(0, false, false));
            ((MwmActivity) context).getmPoiController().cleanSearchStatus();
        }

    }

    @Override
    public void onTopicBarRectChange(RectF rectF) {

    }

    @Override
    public void eventReport(String eventName, final JSONObject content) {
        // Uploads an analytics event off the main thread. Both subscribe handlers are empty, so
        // upload errors and exceptions are swallowed and Flutter gets no reply.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                try {
                    // JSONObject.get throws JSONException when "latlng" is absent. That is caught
                    // below, and the event is uploaded unchanged.
                    LatLng latlng = (LatLng) content.get("latlng");
                    if (latlng != null) {
                        // The point becomes a country name from the map framework and then a
                        // region name from the database, which replaces the raw LatLng under
                        // "regionName".
                        String countryName = MapFramework.GetCountryName(latlng.getLatitude(), latlng.getLongitude());
                        String cnName = MapsmeDBUtil.getStateCnOrRegionCn(countryName);
                        content.put("regionName", cnName);
                        content.remove("latlng");
                    }
                } catch (JSONException ignored) {
                }

                // Runs whether or not a region name was added.
                UploadTask.upload(eventName, content);

            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(s -> {

                }, e -> {

                });
    }


    @Override
    public void isLogin(MethodChannel.Result result) {
        result.success(UserManager.isLoginZentafen());
    }

    @Override
    public void onLogin(String url) {
        AccountManageUtils.login(context, url);
    }

    @Override
    public void queryLoginPlatformInfo(MethodChannel.Result result) {

    }

    @Override
    public void queryLoginUserInfo(MethodChannel.Result result) {

    }

    @Override
    public void openWebView(String url, Map<String, String> headers, Map<String, Object> ext, boolean openWithSystemBrowser) {
        // Links recognised as Flutter universal links open in an in-app Flutter fragment, and
        // neither browser path runs.
        if (WebViewUtils.isFlutterUniversalLink(url)) {
            openFragment(DralabexFlutterFragmentUtil.getFragment(url), true);
            return;
        }

        // The system browser is reached with a plain ACTION_VIEW intent on the parsed URL.
        if (openWithSystemBrowser) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        } else {
            // Defaults for when ext is null: no title, an empty share list and
            // use_default_user_agent false. When ext is present, each key is read directly, so a
            // missing key yields null rather than these defaults.
            String title = null;
            ArrayList share = new ArrayList();
            Boolean use_default_user_agent = false;
            if (ext != null) {
                title = (String) ext.get("title");
                share = (ArrayList) ext.get("share");
                use_default_user_agent = (Boolean) ext.get("use_default_user_agent");
            }
            // headers is cast to HashMap, so the map passed in must be a HashMap or null.
            openFragment(WebViewBaseFragment.getWebView(url, (HashMap<String, String>) headers, share, use_default_user_agent, title));
        }

    }

    @Override
    public void openIntent(String action, String extra, String type, int requestCode) {

    }

    @Override
    public void checkAppInstalled(MethodChannel.Result result, String target) {

    }

    @Override
    public void queryLoginCookies(MethodChannel.Result result) {
        result.success(CookieUtil.getCookie(context));
    }

    @Override
    public void queryLoginUserId(MethodChannel.Result result) {
        // Answers null, not an empty string, when nobody is logged in.
        result.success(UserManager.isLoginZentafen() ? UserManager.getUserID() : null);
    }

    @Override
    public void openPageByScheme(String scheme) {
        DralabexSchemeManager.linkToPage((MwmActivity) context, scheme);

    }

    @Override
    public void bindWeChat(MethodChannel.Result result) {
        // Both outcomes reply through success. Success sends code 200, a localized message and the
        // bound account's unionid, nickname and headimgurl; failure sends the provider's code and
        // message.
        UserWeChatProvider.bindWeChat(context, UserManager.getUserID(), new UserWeChatProvider.OnBindWXCallBack() {
            @Override
            public void onBindSuccess(BindUserIdBean.ResultBean bean) {
                HashMap resultMap = new HashMap();
                resultMap.put("code", 200);
                resultMap.put("msg", context.getString(R.string.wechat_bind_success));
                resultMap.put("unionid", bean.wx_user_info.unionid);
                resultMap.put("nickname", bean.wx_user_info.nickname);
                resultMap.put("headimgurl", bean.wx_user_info.headimgurl);
                result.success(resultMap);
            }

            @Override
            public void onBindFail(int code, String errMsg) {
                HashMap resultMap = new HashMap();
                resultMap.put("code", code);
                resultMap.put("msg", errMsg);
                result.success(resultMap);
            }
        });
    }

    @Override
    public void isBindWeChat(MethodChannel.Result result) {
        // The reply type depends on login state: a logged-out user gets a bare false, while a
        // logged-in user gets a map whose isBind key reports the lookup outcome.
        boolean isLogin = UserManager.isLoginZentafen();
        if (!isLogin) {
            result.success(false);
        } else {
            String userId = UserManager.getUserID();
            // The map keeps the key "nickname" for the provider's name field, matching what
            // bindWeChat returns.
            UserWeChatProvider.getUserWeChatInfo(userId, new UserWeChatProvider.OnGetWXInfoCallBack() {
                @Override
                public void onGetWXInfoSuccess(UserWXInfoBean.WXInfoBean info) {
                    HashMap resultMap = new HashMap();
                    resultMap.put("isBind", true);
                    resultMap.put("unionid", info.unionid);
                    resultMap.put("nickname", info.name);
                    resultMap.put("headimgurl", info.headimgurl);
                    result.success(resultMap);
                }

                @Override
                public void onGetWXInfoFail(String errMsg) {
                    HashMap resultMap = new HashMap();
                    resultMap.put("isBind", false);
                    result.success(resultMap);
                }
            });
        }
    }

    @Override
    public void call(String phoneNum) {
        // Dials straight away when CALL_PHONE is already granted. Otherwise it asks for the
        // permission and dials only if the callback reports it granted; a denial shows a toast.
        if (((BaseActivity) context).checkPerm(Manifest.permission.CALL_PHONE)) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum));
            context.startActivity(intent);
        } else {
            ((BaseActivity) context).requestPerm(Manifest.permission.CALL_PHONE,
                    res -> {
                        if (res) {
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum));
                            context.startActivity(intent);
                        } else {
                            ToastUtil.showLong(context, "请授予拨号权限再试。");
                        }
                    });
        }
    }

    @Override
    public void openAskCard(Map<String, Object> args) {
        LogUtils.d(TAG, "openAskCard native ");
        // Requires localName, enName, address, lat and lng in args. The text values are read with
        // toString, and lat and lng are cast to double, so a missing key or a non-Double
        // coordinate throws here.
        openFragment(BusRouteDetailFragment.Companion.initAskCardFragment(args.get("localName").toString(),
                args.get("enName").toString(),
                args.get("address").toString(),
                new LatLng((double) args.get("lat"), (double) args.get("lng"))), true);
    }

    @Override
    public void poiPageDidPop(Map<String, Object> params) {
        final String openNearbyPoi = "openNearbyPoi";
        final String searchList = "searchList";
        final String poiClick = "poiClick";
        // A missing source becomes the empty string, which matches no case below and so does
        // nothing unless triggerBySearchResultButton is set.
        String source = params.get("source") != null ? (String) params.get("source") : "";
        String parmas = "";
        // A source such as "poiClick_123" is split into the bare case name "poiClick" and the
        // remainder "123", which is passed to clearClickPosition.
        if (source.startsWith(poiClick)) {
            parmas = source.replace(poiClick + "_", "");
            source = poiClick;
        }
        // Missing coordinates default to 0, and that point is still passed to removePinMarker.
        double lat = params.get("lat") != null ? (Double) params.get("lat") : 0d;
        double lng = params.get("lng") != null ? (Double) params.get("lng") : 0d;
        // Only a present value is cast to boolean; a missing key means the pop did not come from
        // the search result button.
        boolean triggerBySearchResultButton = params.get("triggerBySearchResultButton") != null ? (boolean) params.get("triggerBySearchResultButton") : false;
        LogUtils.d(TAG, "source=" + source + "  , triggerBySearchResultButton=" + triggerBySearchResultButton);
        //点击返回按钮回到poi列表
        if (triggerBySearchResultButton) {
            // A pop from the search result button clears the clicked position and pin before
            // showing the POI list again, whatever the source.
            if (context instanceof MwmActivity) {
                ((MwmActivity) context).clearClickPosition(parmas);
                mapInterface.removePinMarker(lat, lng);
                ((MwmActivity) context).getmPoiController().showPoiListView();
            }
        } else {
            // Sources other than the three names declared above fall through the switch without
            // any action.
            switch (source) {
                //来自poi列表click
                case searchList:
                    if (context instanceof MwmActivity) {
                        ((MwmActivity) context).getmPoiController().showPoiListView();
                    }
                    break;
                case poiClick:
                    if (context instanceof MwmActivity) {
                        ((MwmActivity) context).clearClickPosition(parmas);
                        mapInterface.removePinMarker(lat, lng);
                    }
                    break;
                case openNearbyPoi:
                    // In this branch the activity is cast to MwmActivity directly, with no
                    // instanceof check.
                    mapInterface.removePinMarker(lat, lng);
                    ((MwmActivity) context).clearClickPosition(parmas);
                    break;
            }
        }
    }

    @Override
    public void getUserAgent(MethodChannel.Result result) {
        result.success(UrlConstants.Config.USER_AGENT);
    }

    @Override
    public void getUserLocation(MethodChannel.Result result) {

        // Answers lat and lng of 0 when the location helper has no current position.
        MapObject.MyPosition mp = LocationHelper.get().getMyPosition();
        double mLat = 0d;
        double mLon = 0d;
        if (mp != null) {
            mLat = mp.getLat();
            mLon = mp.getLon();
        }

        HashMap locationMap = new HashMap();
        locationMap.put("lat", mLat);
        locationMap.put("lng", mLon);

        result.success(locationMap);
    }

    @Override
    public void setStatusBarDarkTheme(boolean isDarkTheme) {
        // Acts only when the dialog fragment being shown is a DialogFlutterFragment; the theme is
        // applied to that dialog's window, not the activity's.
        Fragment fragment = ActivityUtils.getShowingDialogFragment(context);
        if (fragment instanceof DialogFlutterFragment) {
            DialogFlutterFragment dialogFlutterFragment = (DialogFlutterFragment) fragment;
            StatusBarUtil.setStatusBarDarkTheme(dialogFlutterFragment.getDialog().getWindow(), isDarkTheme);
        }
    }

    @Override
    public void setLocationComponentEnabled(boolean enabled) {

    }

    @Override
    public void showNotification(String title, int id, String content, String channel) {

    }

    @Override
    public void saveImageToGallery(byte[] data) {
        // The file name is "DralaBexMap" plus the current milliseconds plus ".jpg", so repeated saves
        // do not overwrite each other.
        Bitmap src = BitmapFactory.decodeByteArray(data, 0, data.length);
        // The millisecond timestamp keeps names distinct between saves.
        String photoName = "DralaBexMap" + System.currentTimeMillis() + ".jpg";
        // The preferred folder is named after the package, inside the public DCIM directory.
        File saveFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), context.getPackageName());
        // true when the folder already exists or mkdirs succeeds. false sends the file to the
        // app's external pictures directory and also switches on the MediaStore insert below.
        boolean create = saveFolder.exists() || saveFolder.mkdirs();
        final File file;
        if (create) {
            file = new File(saveFolder, photoName);
        } else {
            File externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            file = new File(externalFilesDir, photoName);
        }
        // try-with-resources closes the stream on both paths. The bitmap is written as JPEG at
        // quality 100, and an IOException returns early, so neither the scan nor the success toast
        // happens.
        try (FileOutputStream fos = new FileOutputStream(file)) {
            src.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        // Only an image in the app's own folder gets a copy in the gallery; one in DCIM is scanned
        // below where it is, as a copy would show it twice.
        if (!create) {
            try {
                MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), photoName, null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        // From KITKAT on, the single file is scanned and the scanned URI is then broadcast; older
        // versions broadcast ACTION_MEDIA_MOUNTED for the file's parent folder instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, (path, uri) -> {
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                mediaScanIntent.setData(uri);
                context.sendBroadcast(mediaScanIntent);
            });
        } else {
            String relationDir = file.getParent();
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(new File(relationDir).getAbsoluteFile())));
        }
        // Shown on both storage paths once the write succeeded, even if the MediaStore insert
        // threw FileNotFoundException.
        ToastUtil.showLong(context, "保存成功");
    }

    @Override
    public void addPin(double latitude, double longitude) {
        LogUtils.d(TAG, "addPin " + latitude + ", " + longitude);
        // Pin handling is left to the map interface; this method only logs and forwards the
        // coordinates.
        mapInterface.addPinMarker(latitude, longitude);
    }

    @Override
    public void getPoiFavorites(MethodChannel.Result result) {
        // Each stored favourite becomes a map with id, poiType, cnName, lat, lng, regionId,
        // regionName and city. A null or empty table answers an empty list, never null.
        List<HashMap> favorites = new ArrayList<>();
        List<PoiCollectTbl> poiCollectTbls = PoiCollectHelper.INSTANCE.getPoiCollectTbls();
        if (poiCollectTbls != null && !poiCollectTbls.isEmpty()) {
            Map<String, Object> favoriteItem = null;
            for (PoiCollectTbl poiCollectTbl : poiCollectTbls) {
                favoriteItem = new HashMap<>();
                // Ids and types are stored as text and parsed here, falling back to 0 when parsing
                // fails.
                favoriteItem.put("id", StringUtils.parseInt(poiCollectTbl.getPoiId(), 0));
                favoriteItem.put("poiType", StringUtils.parseInt(poiCollectTbl.getPoiType(), 0));
                favoriteItem.put("cnName", poiCollectTbl.getCnName());
                favoriteItem.put("lat", poiCollectTbl.getLat());
                favoriteItem.put("lng", poiCollectTbl.getLng());
                favoriteItem.put("regionId", poiCollectTbl.getRegionID());
                favoriteItem.put("regionName", poiCollectTbl.getRegionName());
                favoriteItem.put("city", poiCollectTbl.getDetailRegionStr());
                favorites.add((HashMap) favoriteItem);
            }
        }
        result.success(favorites);
    }

    @Override
    public void stopLocationJob(String jobId) {

    }

    @Override
    public void updateLocationJob(String jobId, int locationInterval, int priority) {

    }

    @Override
    public void updateLocationJobs(List<LocationJobEntity> jobList) {

    }

    @Override
    public void wxPreEntrust(String preEntrustWebId, MethodChannel.Result result) {

    }

    @Override
    public void launchMiniProgram(String miniProgramId, String path, int miniProgramType) {
        // Returns silently for a null or empty id; any non-empty error text from the launch is
        // shown as a toast.
        if (TextUtils.isEmpty(miniProgramId)) {
            return;
        }
        String errorMsg = LaunchMiniProgramUtil.launchMiniProgram(context, miniProgramId, path, miniProgramType);
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtil.showLong(context, errorMsg);
        }
    }

    @Override
    public void isPoiFavourite(String name, LatLng location, MethodChannel.Result result) {
        // Coordinates are formatted to six decimal places, as collectPoi does before storing a
        // favourite, so this lookup uses the same key that insertion wrote.
        double lat = MathUtils.formatDouble(location.getLatitude(), 6);
        double lng = MathUtils.formatDouble(location.getLongitude(), 6);

        // Only rows not marked deleted count as favourites.
        PoiCollectTbl tbl = PoiCollectHelper.INSTANCE.queryNoDeleteResultByLatLng(lat, lng);
        boolean isCollect = tbl != null;
        HashMap resultMap = new HashMap();
        // The reply echoes the unformatted coordinates the caller sent, not the six-place values
        // used for the lookup.
        resultMap.put("lat", location.getLatitude());
        resultMap.put("lng", location.getLongitude());
        resultMap.put("name", name);
        resultMap.put("isFavorite", isCollect);

        result.success(resultMap);
    }

    @Override
    public void onSetFavorite(boolean isCollect, LatLng location, String name, int poiId, int poiType, boolean isAnimation, MethodChannel.Result result) {
        // Both helpers do their database work asynchronously and never use the result they
        // receive, so the reply below is sent before the insert or delete finishes. It reports
        // finished true whether or not that work succeeds.
        if (isCollect) {
            collectPoi(location, name, poiId, poiType, isAnimation, result);
        } else {
            unCollectPoi(name, location, result);
        }
        HashMap resultMap = new HashMap();
        resultMap.put("lat", location.getLatitude());
        resultMap.put("lng", location.getLongitude());
        resultMap.put("name", name);
        resultMap.put("finished", true);
        result.success(resultMap);
        LogUtils.d(TAG, "收藏 or 取消收藏 poiName:" + name + ",poiId:" + poiId + ",poiType:" + poiType);
    }


    /**
     * Deletes the favourite by coordinates on the io thread, passing the activity's map interface
     * along. Only a successful delete redraws the favourite icons and starts a collect-data sync,
     * on the main thread.
     */
    private void unCollectPoi(String name, final LatLng location, final MethodChannel.Result result) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                // The coordinates are passed as received, without the six-place formatting that
                // collectPoi and isPoiFavourite apply.
                boolean delete = PoiCollectHelper.INSTANCE.delete(location.getLatitude(),
                        location.getLongitude(), ((MwmActivity) context).getMapInterface());
                if (delete) {
                    e.onNext(true);
                } else {
                    e.onNext(false);
                }


            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidScheduler.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean deleted) throws Exception {
                        // A failed delete changes nothing on screen.
                        if (deleted) {
                            PoiCollectHelper.INSTANCE.drawCollectIcon(((MwmActivity) context).getMapInterface());
                            ((MwmActivity) context).getmPoiController().getPoiInfoController().startSyncCollectData();
                        }
                    }
                });




    }

    /**
     * Adds a favourite in two asynchronous steps. An existence check on the formatted coordinates
     * runs on the io thread. If no live row exists, the row is built on the main thread and
     * inserted on the io thread. A successful insert redraws icons and syncs, with the success
     * window shown only when animation was requested.
     */
    private void collectPoi(LatLng location, final String name, final int poiId, final int poiType, boolean isAnimation, final MethodChannel.Result result) {

        // Six-place formatting keeps stored coordinates in line with the lookups in isPoiFavourite
        // and the existence check below.
        final double lat = MathUtils.formatDouble(location.getLatitude(), 6);
        final double lng = MathUtils.formatDouble(location.getLongitude(), 6);

        Observable.create((ObservableOnSubscribe<Boolean>) e -> {
            // An existing row makes the later step do nothing, so a repeated collect of the same
            // point adds no duplicate.
            PoiCollectTbl tbl = PoiCollectHelper.INSTANCE.queryNoDeleteResultByLatLng(lat, lng);
            if (tbl != null) {
                e.onNext(true);
            } else {
                e.onNext(false);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidScheduler.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isexist) throws Exception {
                        if (!isexist) {
                            boolean isChinese = LanguageChecker.isZH();
                            // City and region names are looked up from the coordinates here; the
                            // region name is Chinese or English according to the language checker.
                            String cityName = MapFramework.getCityNameInfo(lat, lng);
                            String regionName = isChinese ? MapsmeDBUtil.getRegionCn(lat, lng) : MapsmeDBUtil.getRegionEn(lat, lng);

                            // A missing name is replaced by the formatted coordinates, for example
                            // "(31.230457,121.473701)".
                            String markName = TextUtils.isEmpty(name)
                                    ? "(" + String.valueOf(lat) + "," + String.valueOf(lng) + ")" : name;

                            int nanoTime = TimeExchangeUtil.getNanaoTime();
                            // The id hash is built from the name as passed in, which may be empty,
                            // not from markName.
                            String md5 = OtherUtil.generateMd5CollcetPoiId(lat, lng, name);
                            String poiIdStr = String.valueOf(poiId);
                            String tableName = "";
                            // Only a positive type gets a table name; otherwise the row stores an
                            // empty table.
                            if (poiType > 0) {
                                tableName = DBQuoteMapper.mapsmeTbltoDbQuote(OnlineSearchManager.getInstance().getPoiCategory(poiType));
                            }
                            String notChineseName = regionName;
                            int regionId = ResultData.getRegionId(lat, lng);

                            // The city column falls back to the region name when the city lookup
                            // returns null, an empty string or the literal "None". The same region
                            // name fills the other region fields, alongside the region id from
                            // ResultData.
                            final PoiCollectTbl collectTbl = new PoiCollectTbl(PoiCollectHelper.getUserId(),
                                    poiIdStr,
                                    markName,
                                    lat,
                                    lng,
                                    "",
                                    tableName,
                                    cityName == null || TextUtils.isEmpty(cityName) || cityName.equals("None") ? notChineseName : cityName,
                                    notChineseName,
                                    "",
                                    md5,
                                    nanoTime,
                                    12,
                                    regionId,
                                    notChineseName,
                                    0, tableName);

                            // The insert runs on the io thread even though the row was built on
                            // the main thread inside this consumer.
                            Observable.create(new ObservableOnSubscribe<Boolean>() {
                                @Override
                                public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                                    boolean ret = PoiCollectHelper.INSTANCE.insertOrReplaceItem(collectTbl);
                                    if (ret) {
                                        e.onNext(true);
                                    } else {
                                        e.onNext(false);
                                    }
                                }
                            })
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidScheduler.mainThread())
                                    .subscribe(new Consumer<Boolean>() {
                                        @Override
                                        public void accept(Boolean insertSuccess) throws Exception {
                                            // A failed insert leaves the map and the sync state
                                            // untouched.
                                            if (insertSuccess) {
                                                if (isAnimation) {
                                                    CollectSuccessWindow.show(context);
                                                }
                                                PoiCollectHelper.INSTANCE.drawCollectIcon(((MwmActivity) context).getMapInterface());
                                                ((MwmActivity) context).getmPoiController().getPoiInfoController().startSyncCollectData();
                                            }
                                        }
                                    });

                        }
                    }
                });
    }


    /**
     * Shows the fragment as a dialog through the activity, so the activity must be a MwmActivity.
     */
    public void openFragment(Fragment fragment) {
        ((MwmActivity) context).showDialogFragment(fragment);
    }

    /**
     * Passes the boolean through to the activity's two-argument showDialogFragment; the Flutter
     * link and ask-card paths call this form with true.
     */
    public void openFragment(Fragment fragment, boolean result) {
        ((MwmActivity) context).showDialogFragment(fragment, result);
    }
}
