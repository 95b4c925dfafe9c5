/*
 * Connects the journey screen's React Native side to local databases: it reads the current user's
 * trips (or demo trips when the user has none) and the collected POIs, reshapes them into
 * WritableNativeMap and WritableNativeArray values, and hands them to JS through callbacks.
 * Construction registers the module on EventBus. initialize syncs cookies, loads the local data
 * and schedules a journey fetch on the activity. When GetTripDataSuccess or CollectSyncFinishEvent
 * arrives, the module re-reads the tables and emits a device event so JS can ask again. tripList,
 * the sorted tripInfoBeanArrayList and mPoiCollectList are shared between JS calls, and a row
 * index passed to deleteTripWithRow refers to the order that the last getTripData produced.
 */
package com.zentafen.travel.journey.bridgeMoudle;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.MwmApplication;
import com.lorbezo.maps.R;
import com.lorbezo.maps.downloader.CountryItem;
import com.lorbezo.maps.downloader.MapManager;
import com.dralabex.account.login.event.LoginSuccessEvent;
import com.dralabex.module.common.calendar.TimeExchangeUtil;
import com.dralabex.module.common.log.LogUtils;
import com.dralabex.module.common.network.NetworkMonitor;
import com.dralabex.module.common.system.ToastUtil;
import com.dralabex.module.common.thread.IOThread;
import com.dralabex.module.common.thread.UiThread;
import com.zentafen.DatabaseUtils.collect.PoiCollectTbl;
import com.zentafen.DatabaseUtils.searchHistory.JourneyDemoTbl;
import com.zentafen.DatabaseUtils.searchHistory.JourneyDemoTblHelper;
import com.zentafen.DatabaseUtils.searchHistory.JourneyTbl;
import com.zentafen.DatabaseUtils.searchHistory.JourneyTblHelper;
import com.zentafen.DatabaseUtils.searchHistory.PoiCollectHelper;
import com.zentafen.bean.MwmMapInfo;
import com.zentafen.collect.CollectSyncFinishEvent;
import com.zentafen.collect.CollectSyncRunable;
import com.zentafen.feature.setup.SetupWebviewFragment;
import com.zentafen.travel.TravelFragment;
import com.zentafen.travel.journey.CollectPoiComparator;
import com.zentafen.travel.journey.beanData.JourneyDetailShowBean;
import com.zentafen.travel.journey.beanData.JourneyIDBean;
import com.zentafen.travel.journey.beanData.RecomonLineListData;
import com.zentafen.travel.journey.beanData.TripData;
import com.zentafen.travel.journey.deleteJourney.DeleteJourneyComparator;
import com.zentafen.travel.journey.deleteJourney.DeleteJourneyRunable;
import com.zentafen.travel.journey.eventBus.CloseFavoritePageEvent;
import com.zentafen.travel.journey.eventBus.DeleteTripEvent;
import com.zentafen.travel.journey.eventBus.GetTripDataSuccess;
import com.zentafen.travel.journey.eventBus.UnRegisterEvent;
import com.zentafen.travel.journey.fragment.JourneyFragment;
import com.zentafen.travel.journey.statistics.StatisticsUtils;
import com.zentafen.ui.fragment.WebViewBaseFragment;
import com.zentafen.util.CookieUtil;
import com.zentafen.util.ThreadManager;
import com.zentafen.util.UserManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class JourneyBridgeModel extends ReactContextBaseJavaModule {

    public static final String TAG = "JourneyBridgeModel";

    private final ReactApplicationContext context;
    private final JourneyFragment journeyFragment;
    private boolean mTripSyncFnishTag;
    private boolean mColSyncFnishTag;
    /**
     * Rebuilt from scratch by convertShowDataToRn on each getTripData call and handed to the
     * callback as the trip list.
     */
    private WritableNativeArray tripDataArray;

    /**
     * Collected POIs that are not marked deleted, sorted by CollectPoiComparator. initCollectData
     * replaces it, and the synchronized blocks in initGetCollectData and clickCellWithRowId
     * iterate it.
     */
    private List<PoiCollectTbl> mPoiCollectList;
    private WritableNativeMap mGetTripDataMap;
    private WritableNativeMap mGetTripColllectMap;
    private WritableNativeMap mBeanMap;
    private WritableNativeMap mSecondLevelMap;
    private int index;
    private String bgImg;
    private Date date;
    private int coutDown;
    private boolean mCollectSyncFinish;

    /**
     * Region names for the three recommendation slots. initRecomonData writes them only when it
     * finds at least three entries; otherwise they keep the values from an earlier call, or null.
     */
    private String mRecomonCountry[] = new String[3];
    /**
     * Recommended line lists paired by index with mRecomonCountry, filled under the same
     * three-or-more condition.
     */
    private List<RecomonLineListData.ListBean> beanListArray[] = new List[3];
    /**
     * converListBean reallocates this with exactly three slots on every getTripRecommendData call.
     */
    private WritableNativeArray[] mRecomonBeanArray;
    private TripData.DataBean.InfoMapBean.DemoMapBean._$42F217BFM2U7VDBean demoBean;
    private List<JourneyIDBean.DataBean.ListBean> journeyListIDBean;
    private ArrayList<WritableNativeArray> arrayArrayList;
    private ArrayList<ArrayList> collectPoiList;
    private ArrayList<String> collectCountryNameList;
    private ArrayList<ArrayList> collectCityNameList;
    private ArrayList<ArrayList> collectPoiCategoryList;
    private List<JourneyTbl> visitorTripData;
    /**
     * Rows stored for the current user id. Its size is the count reported by getTripDataCount,
     * whatever the contents of tripList.
     */
    private List<JourneyTbl> userTripTBLList;
    /**
     * Either the same list object as userTripTBLList or the demo rows, depending on whether the
     * user has any rows.
     */
    private List<JourneyTbl> tripTBLList;
    /**
     * Parsed trips, cleared and refilled by getTripList. deleteTripWithRow removes single entries
     * from it without touching the tables.
     */
    private CopyOnWriteArrayList<JourneyDetailShowBean.DataBean.TripInfoBean> tripList = new CopyOnWriteArrayList<>();
    /**
     * Sorted copy built by sortTripDataList. Indices sent to deleteTripWithRow are positions in
     * this list.
     */
    private ArrayList<JourneyDetailShowBean.DataBean.TripInfoBean> tripInfoBeanArrayList;
    private ArrayList<JourneyDetailShowBean.DataBean.TripInfoBean> userTripList;
    private String isMainEnter;

    private List<CountryItem> countryItemList;
    private List<String> recomonRegion;
    /**
     * Region names supplied by the creator. initRecomonData places their recommendations first.
     */
    private String[] mRegion;

    /**
     * Registering here rather than in initialize means events posted before React calls initialize
     * still reach this module.
     */
    public JourneyBridgeModel(ReactApplicationContext reactContext, JourneyFragment journeyFragment, String mIsMainEnter, String[] mRegion) {
        super(reactContext);
        this.context = reactContext;
        this.journeyFragment = journeyFragment;
        this.isMainEnter = mIsMainEnter;
        this.mRegion = mRegion;
        registerEventBus();
    }

    @Override
    public void initialize() {
        super.initialize();
        // Runs before initData, so the cookie sync happens before any data is loaded.
        syncCookies(MwmApplication.get());
        initData();
        // initData reads the local tables synchronously. refreshTripData then asks the activity to
        // fetch journeys, and onGetTripEvent re-reads the tables when that succeeds.
        refreshTripData();
    }

    private void refreshTripData() {
        // Posted to the UI thread with a 200 ms delay. The two booleans are passed on as they
        // stand.
        UiThread.runLater(() -> MwmActivity.getInstance().startGetUserJourney(true, false), 200);

    }

    @Override
    public String getName() {
        // JS looks the module up by this exact string, so renaming it breaks every call from the
        // JS side.
        return "ZZCTripReactDataRequestBridge";
    }

    private void syncCookies(Context context) {
        String cookie = CookieUtil.getCookie(context);
        // The sync runs only when a stored cookie exists and contains the "cdb_sTime" key; a null
        // cookie skips it.
        if (null != cookie && cookie.contains("cdb_sTime")) {
            UserManager.syncCookies(context);
            LogUtils.i(TAG, "Sync travel.example Cookies");
        }
    }


    /**
     * The steps run in this order: visitor trips, then collected POIs, then the parsed trip list.
     * Each reads its table on the calling thread.
     */
    private void initData() {
        getVisitorTripData();
        initCollectData();
        getTripList();
    }

    private void getTripList() {
        // tripTBLList may be the very list object assigned from userTripTBLList, so these clears
        // can act on one list twice. Both fields are then reassigned below.
        if (tripTBLList != null && tripTBLList.size() > 0) {
            tripTBLList.clear();
        }
        if (userTripTBLList != null && userTripTBLList.size() > 0) {
            userTripTBLList.clear();
        }
        if (tripList != null && tripList.size() > 0) {
            tripList.clear();
        }
        String userID = UserManager.getUserID();
        userTripTBLList = JourneyTblHelper.INSTANCE.queryUniqueUserTblResult(userID);
        // The user's own rows win. With none, the demo rows are used, so one rebuild fills
        // tripList from one source only, never from both.
        if (userTripTBLList != null && userTripTBLList.size() >= 1) {
            tripTBLList = userTripTBLList;
        } else {
            tripTBLList = JourneyTblHelper.INSTANCE.queryDemoTripTBLResults();
        }
        if (tripTBLList != null && tripTBLList.size() > 0) {
            // Each row's tripInfo column holds a JSON object. A bean is appended for every row,
            // even when parsing stops early.
            for (int i = 0; i < tripTBLList.size(); i++) {
                JourneyTbl tbl = tripTBLList.get(i);
                String tripInfo = tbl.getTripInfo();
                JourneyDetailShowBean.DataBean.TripInfoBean tripInfoBean = new JourneyDetailShowBean.DataBean.TripInfoBean();
                try {
                    JSONObject tripJsonObject = new JSONObject(tripInfo);
                    // getInt throws JSONException when a key is missing or not numeric. The catch
                    // below then ends parsing for this row, keeping the fields set so far and
                    // defaults for the rest.
                    tripInfoBean.setStart_time(tripJsonObject.getInt("start_time"));
                    tripInfoBean.setEnd_time(tripJsonObject.getInt("end_time"));
                    tripInfoBean.setTrip_days(tripJsonObject.getInt("trip_days"));
                    tripInfoBean.setTrip_id(tripJsonObject.getString("trip_id"));
                    tripInfoBean.setIs_demo(tripJsonObject.getBoolean("is_demo"));
                    tripInfoBean.setIs_demo(tripJsonObject.getBoolean("is_demo"));
                    JSONObject tripImgObject = tripJsonObject.getJSONObject("trip_img");
                    String cover = tripImgObject.getString("cover");
                    tripInfoBean.setTrip_img(cover);
                    JSONObject cityInfoObject = tripJsonObject.getJSONObject("city_info_maps");
                    // start_city holds an id, and the key in city_info_maps equal to that id
                    // supplies cn_name. Example: start_city 12 with {"12":{"cn_name":"X"}} sets
                    // start city "X"; with no matching key the start city stays unset, and
                    // convertShowDataToRn uses it as the title.
                    Iterator<String> keys = cityInfoObject.keys();
                    int start_city = tripJsonObject.getInt("start_city");
                    while (keys.hasNext()) {
                        String next = keys.next();
                        if (next.equals(String.valueOf(start_city))) {
                            JSONObject jsonObject = cityInfoObject.getJSONObject(next);
                            String mStartCity = jsonObject.getString("cn_name");
                            tripInfoBean.setStart_city(mStartCity);
                        }
                    }
                    // lastTime is stored as text and parsed as a decimal long. A null or empty
                    // value leaves the bean's lastTime untouched.
                    if (!TextUtils.isEmpty(tbl.getLastTime())) {
                        long mLastTime = Long.parseLong(tbl.getLastTime());
                        tripInfoBean.setLastTime(mLastTime);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Sits outside the try, so a row whose JSON is malformed still produces an entry.
                tripList.add(tripInfoBean);
            }
        }
    }

    private void registerEventBus() {
        // greenrobot EventBus throws if the same subscriber registers twice. This guard lets every
        // JS entry point call registerEventBus freely.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void getVisitorTripData() {
        // Only visitors are read. For a logged-in user visitorTripData keeps whatever it held
        // before, and getIfPromptUserToLogin still checks the login state itself.
        if (!UserManager.isLoginZentafen()) {
            if (visitorTripData != null && visitorTripData.size() > 0) {
                visitorTripData.clear();
            }
            visitorTripData = JourneyTblHelper.INSTANCE.queryVisitorTripData();
        }
    }

    /**
     * Builds an ordered list of recommendation entries and keeps the first three. The order is:
     * regions from mRegion, then downloaded countries not named in mRegion (taken from the end of
     * the download list), then cached regions still unrepresented.
     */
    private void initRecomonData() {
        List<RecomonLineListData> recomonData = new ArrayList<>();
        HashMap<String, RecomonLineListData> recomonDataHashMap = MwmApplication.get().getRecomonDataHashMap();
        // A copy: the regions matched below are removed from it, not from the shared cache.
        recomonRegion = MwmApplication.get().getRecomonRegion() == null ? null : new ArrayList<>(MwmApplication.get().getRecomonRegion());
        List<CountryItem> countryItems = new ArrayList<>();
        // The native call fills countryItems with the downloaded countries in download-time order.
        MapManager.nativeGetDownloadTimeOrderCountryList(countryItems);
        // Without cached recommendation data or a region list, recomonData stays empty. The three
        // slots then keep their earlier contents.
        if (recomonDataHashMap != null && recomonDataHashMap.size() > 0) {
            if (recomonRegion != null && recomonRegion.size() > 0) {
                if (mRegion != null && mRegion.length > 0) {
                    for (String region : mRegion) {
                        // Empty names are skipped, and CountryItem.fill may return null for a
                        // name. In both cases the region contributes nothing.
                        if (!region.isEmpty()) {
                            CountryItem countryItem = CountryItem.fill(region);
                            if (null != countryItem) {
                                MwmMapInfo mwmMapInfo = countryItem.generateMwmMapInfo();
                                if (null != mwmMapInfo) {
                                    // The map is keyed by the region id rendered as a string, so
                                    // the numeric id is converted before the lookup.
                                    if (recomonDataHashMap.containsKey(String.valueOf(mwmMapInfo.getRegion_id()))) {
                                        RecomonLineListData recomonLineListData = recomonDataHashMap.get(String.valueOf(mwmMapInfo.getRegion_id()));
                                        if (!recomonData.contains(recomonLineListData)) {
                                            recomonData.add(recomonLineListData);
                                        }
                                    }
                                }
                                // Drops the matching downloaded country, so the second pass below
                                // does not consider it again. Only the first item with that name
                                // is removed.
                                for (int i = 0; i < countryItems.size(); i++) {
                                    if (null != countryItems.get(i)) {
                                        if (region.equals(countryItems.get(i).name)) {
                                            countryItems.remove(i);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                if (countryItems.size() > 0) {
                    // Walks backwards, so downloaded countries enter recomonData starting from the
                    // end of the download-ordered list.
                    for (int i = countryItems.size() - 1; i >= 0; i--) {
                        CountryItem countryItem = countryItems.get(i);
                        MwmMapInfo mwmMapInfo = countryItem.generateMwmMapInfo();
                        if (null != mwmMapInfo) {
                            if (recomonDataHashMap.containsKey(String.valueOf(mwmMapInfo.getRegion_id()))) {
                                RecomonLineListData recomonLineListData = recomonDataHashMap.get(String.valueOf(mwmMapInfo.getRegion_id()));
                                if (!recomonData.contains(recomonLineListData)) {
                                    recomonData.add(recomonLineListData);
                                }
                            }
                        }
                    }
                }
                // Removes cached regions that already have an entry. After a removal, j-- cancels
                // the loop's increment so the element that shifted into place is examined.
                // Example: ["1","2","3"] with "2" present removes "2" at j=1, j becomes 0 and then
                // 1, and "3" is checked next.
                for (int j = 0; j < recomonRegion.size(); j++) {
                    for (int n = 0; n < recomonData.size(); n++) {
                        if (null != recomonData.get(n)) {
                            if (recomonRegion.get(j).equals(recomonData.get(n).getRegion_id())) {
                                recomonRegion.remove(j--);
                                break;
                            }
                        }
                    }
                }
                if (recomonRegion != null && recomonRegion.size() > 0) {
                    for (int i = 0; i < recomonRegion.size(); i++) {
                        // Each region still left is looked up directly in the cached map and
                        // appended after the earlier entries.
                        RecomonLineListData recomonLineListData = recomonDataHashMap.get(String.valueOf(recomonRegion.get(i)));
                        recomonData.add(recomonLineListData);
                    }
                }
            }
        }
        // Fewer than three entries leaves mRecomonCountry and beanListArray unchanged from any
        // previous call.
        if (recomonData.size() > 2) {
            for (int i = 0; i < 3; i++) {
                mRecomonCountry[i] = recomonData.get(i).getRegion_cn();
                beanListArray[i] = recomonData.get(i).getList();
            }
        }
    }

    /**
     * The parameter shadows the field of the same name. Each slot becomes an array of line maps
     * with seven string keys, and a null or empty list gives an empty array in that slot.
     */
    private void converListBean(List<RecomonLineListData.ListBean>[] beanListArray) {
        if (beanListArray != null && beanListArray.length > 0) {
            mRecomonBeanArray = new WritableNativeArray[3];
            for (int i = 0; i < beanListArray.length; i++) {
                List<RecomonLineListData.ListBean> listData = beanListArray[i];
                mRecomonBeanArray[i] = new WritableNativeArray();
                if (listData != null && listData.size() > 0) {
                    for (int j = 0; j < listData.size(); j++) {
                        // A fresh map is needed per line, because React Native consumes a
                        // WritableNativeMap once it has been pushed into an array, and reusing it
                        // throws.
                        mBeanMap = new WritableNativeMap();
                        mBeanMap.putString("line_id", listData.get(j).getLine_id());
                        mBeanMap.putString("line_img", listData.get(j).getLine_img());
                        mBeanMap.putString("line_name", listData.get(j).getLine_name());
                        mBeanMap.putString("pickup_city", listData.get(j).getPickup_city());
                        mBeanMap.putString("region", listData.get(j).getRegion());
                        mBeanMap.putString("travel_highlights", listData.get(j).getTravel_highlights());
                        mBeanMap.putString("edit_trip_url", listData.get(j).getEdit_trip_url());
                        mRecomonBeanArray[i].pushMap(mBeanMap);
                    }
                }
            }
        }
    }

    /**
     * Synchronized so that replacing the list cannot interleave with the synchronized blocks that
     * iterate it.
     */
    private synchronized void initCollectData() {
        if (mPoiCollectList != null && mPoiCollectList.size() > 0) {
            mPoiCollectList.clear();
        }
        mPoiCollectList = PoiCollectHelper.INSTANCE.queryNotDeleteList();
        if (mPoiCollectList != null && mPoiCollectList.size() > 0) {
            // The comparator is built with a null argument. The order it gives is the order the
            // country and city grouping below sees.
            Collections.sort(mPoiCollectList, new CollectPoiComparator(null));
        }
    }

    /**
     * 获取收藏数据
     */
    private void initGetCollectData() {
        // A new map on each call. With no collected POIs it is returned empty, without a
        // "countries" key.
        mGetTripColllectMap = new WritableNativeMap();
        arrayArrayList = new ArrayList<>();
        collectCountryNameList = new ArrayList<>();
        collectCityNameList = new ArrayList<>();
        collectPoiCategoryList = new ArrayList<>();
        collectPoiList = new ArrayList<>();
        // Groups the POIs into parallel lists indexed by country position. Example: sorted
        // A(Japan,Tokyo), B(France,Paris), C(Japan,Osaka), D(Japan,Tokyo) gives countries [Japan,
        // France], Japan's array [A, D, C] (all of Tokyo, then Osaka) and France's array [B].
        if (mPoiCollectList != null && mPoiCollectList.size() > 0) {
            synchronized (this) {
                for (PoiCollectTbl tbl : mPoiCollectList) {
                    // The first pass fixes the country order by first appearance and allocates one
                    // slot in each of the four per-country lists.
                    if (collectCountryNameList != null && !collectCountryNameList.contains(tbl.getCountryStr())) {
                        collectCountryNameList.add(tbl.getCountryStr());
                        collectCityNameList.add(new ArrayList());
                        arrayArrayList.add(new WritableNativeArray());
                        collectPoiCategoryList.add(new ArrayList());
                        collectPoiList.add(new ArrayList());
                    }
                }
                // The second pass adds every POI to its country's bucket and records each distinct
                // city of that country once, in first-seen order.
                for (PoiCollectTbl tbl : mPoiCollectList) {
                    for (int i = 0; i < collectCountryNameList.size(); i++) {
                        if (tbl.getCountryStr().equals(collectCountryNameList.get(i))) {
                            collectPoiCategoryList.get(i).add(tbl);
                            if (!collectCityNameList.get(i).contains(tbl.getDetailRegionStr())) {
                                collectCityNameList.get(i).add(tbl.getDetailRegionStr());
                            }
                        }
                    }
                }
            }
            for (int i = 0; i < collectPoiCategoryList.size(); i++) {
                ArrayList childList = collectPoiCategoryList.get(i);
                ArrayList grandsonList = collectCityNameList.get(i);
                // Re-emits the country's POIs city by city, keeping the comparator's order within
                // each city.
                for (int j = 0; j < grandsonList.size(); j++) {
                    String detailRegionStr = (String) grandsonList.get(j);
                    for (int m = 0; m < childList.size(); m++) {
                        PoiCollectTbl tbl = (PoiCollectTbl) childList.get(m);
                        if (tbl.getDetailRegionStr().equals(detailRegionStr)) {
                            collectPoiList.get(i).add(tbl);
                        }
                    }
                }
            }
            for (int i = 0; i < collectPoiList.size(); i++) {
                ArrayList arrayList = collectPoiList.get(i);
                for (int j = 0; j < arrayList.size(); j++) {
                    PoiCollectTbl tbl = (PoiCollectTbl) arrayList.get(j);
                    // A new map per POI for the same consume-once reason. Coordinates are sent to
                    // JS as strings.
                    mSecondLevelMap = new WritableNativeMap();
                    mSecondLevelMap.putString("cn_name", tbl.getCnName());
                    mSecondLevelMap.putString("countryStr", tbl.getCountryStr());
                    mSecondLevelMap.putString("detailRegionStr", tbl.getDetailRegionStr());
                    mSecondLevelMap.putString("commentStr", tbl.getRemark());
                    mSecondLevelMap.putString("lat", String.valueOf(tbl.getLat()));
                    mSecondLevelMap.putString("lng", String.valueOf(tbl.getLng()));
                    mSecondLevelMap.putString("poi_id", tbl.getPoiId());
                    mSecondLevelMap.putString("tableName", tbl.getTableName());
                    mSecondLevelMap.putString("uniqueId", tbl.getId());
                    mSecondLevelMap.putInt("poiState", tbl.getPoiState());
                    mSecondLevelMap.putString("poiType", tbl.getPoiType());
                    mSecondLevelMap.putInt("regionId", tbl.getRegionID());
                    mSecondLevelMap.putInt("time", tbl.getTime());
                    arrayArrayList.get(i).pushMap(mSecondLevelMap);
                }
            }

            int countryNum = collectCountryNameList.size();
            WritableNativeArray countryArray = new WritableNativeArray();

            for (int i = 0; i < countryNum; i++) {
                // Each country name becomes a key holding its POI array. The "countries" key below
                // lists the names in the same order.
                mGetTripColllectMap.putArray(collectCountryNameList.get(i), arrayArrayList.get(i));
                countryArray.pushString(collectCountryNameList.get(i));

            }
            mGetTripColllectMap.putArray("countries", countryArray);
        }
    }

    /**
     * 获取收藏数据的数目
     *
     * @param callback
     */
    @ReactMethod
    public void getTripCollectDataCount(Callback callback) {
        registerEventBus();
        // Counts straight from the table, not from the cached mPoiCollectList.
        List<PoiCollectTbl> poiCollectTbls = PoiCollectHelper.INSTANCE.queryNotDeleteList();
        int mCount = 0;
        if (poiCollectTbls != null && poiCollectTbls.size() > 0) {
            mCount = poiCollectTbls.size();
        }
        // Follows the callback(error, value) convention used throughout: a null error means
        // success. An empty or null result sends the error text with a count of 0.
        callback.invoke(poiCollectTbls != null && poiCollectTbls.size() >= 1 ? null : "error: Data error", mCount);
    }

    /**
     * 获取旅程数的数目
     *
     * @param callback
     */
    @ReactMethod
    public void getTripDataCount(Callback callback) {
        registerEventBus();
        int mCount = 0;
        // The count comes from the user's own rows only. Demo rows never contribute to it.
        if (userTripTBLList != null && userTripTBLList.size() > 0) {
            mCount = userTripTBLList.size();
        }
        boolean mIsDemo = false;
        if (tripList != null && tripList.size() > 0) {
            // If the first parsed trip is a demo, an error is reported even when mCount is
            // positive. Example: 2 user trips, not demo, gives (null, 2).
            mIsDemo = tripList.get(0).isIs_demo();
        }
        callback.invoke(mCount >= 1 && !mIsDemo ? null : "error: Data error", mCount);
    }

    @ReactMethod
    public void getTripCollectData(Callback callback) {
        registerEventBus();
        // Re-queries before building, so the returned map reflects the table at call time. On
        // failure the empty map is still passed alongside the error.
        initCollectData();
        initGetCollectData();
        callback.invoke((mPoiCollectList != null && mPoiCollectList.size() >= 1) ? null : "error: Data error"
                , mGetTripColllectMap);
    }

    /**
     * 提示用户登录界面的判断
     *
     * @param callback
     */
    @ReactMethod
    public void getIfPromptUserToLogin(Callback callback) {
        registerEventBus();
        // Returns true only when visitor trips were loaded by the last initData and the user is
        // still not logged in.
        if (visitorTripData != null && visitorTripData.size() > 0) {
            if (!UserManager.isLoginZentafen()) {
                callback.invoke(null, true);
            } else {
                callback.invoke(null, false);
            }
        } else {
            callback.invoke(null, false);
        }
    }

    /**
     * 用户 登陆 pop
     *
     * @param callback
     */
    @ReactMethod
    public void getUserLoginPop(Callback callback) {
        registerEventBus();
        // Returns true exactly when the user is not logged in.
        if (!UserManager.isLoginZentafen()) {
            callback.invoke(null, true);
        } else {
            callback.invoke(null, false);
        }
    }

    @ReactMethod
    public void getTripRecommendData(Callback callback) {

        registerEventBus();

        // initRecomonData must run before converListBean, because the conversion reads the
        // beanListArray it fills.
        initRecomonData();
        converListBean(beanListArray);
        // The arguments are the error, then three region names, then three line arrays, all by
        // slot index. Any null slot yields "data error!!!" while still sending whatever values
        // exist.
        callback.invoke(mRecomonCountry[0] != null
                && mRecomonCountry[1] != null
                && mRecomonCountry[2] != null
                && mRecomonBeanArray[0] != null
                && mRecomonBeanArray[1] != null
                && mRecomonBeanArray[2] != null ? null : "data error!!!"
                , mRecomonCountry[0]
                , mRecomonCountry[1]
                , mRecomonCountry[2]
                , mRecomonBeanArray[0]
                , mRecomonBeanArray[1]
                , mRecomonBeanArray[2]
        );
    }

    /**
     * 获取行程详情页数据
     */
    @ReactMethod
    public void getTripData(Callback errorCallBack) {
        registerEventBus();
        // Sorting and conversion happen on every call, so trip states reflect the current time
        // when JS asks.
        convertShowDataToRn();
        errorCallBack.invoke(tripDataArray != null && tripDataArray.size() >= 1 ? null : "error: Data error", tripDataArray);
    }

    /**
     * 排序后转换为 RN 使用的行程数据
     */
    private void convertShowDataToRn() {
        // For each sorted trip, emits a map with trip_id, trip_url, bg_img, title, desc and
        // tripState.
        tripDataArray = new WritableNativeArray();
        sortTripDataList();
        if (tripInfoBeanArrayList != null && tripInfoBeanArrayList.size() > 0) {
            for (int j = 0; j < tripInfoBeanArrayList.size(); j++) {
                mGetTripDataMap = new WritableNativeMap();
                JourneyDetailShowBean.DataBean.TripInfoBean tripInfoBean = tripInfoBeanArrayList.get(j);
                long startTime = tripInfoBean.getStart_time();
                int days = tripInfoBean.getTrip_days();
                String mDateTime;
                // A start time of 0 shows the no_trip_date text. The day_in_all format then takes
                // that date text and the day count.
                if (startTime == 0) {
                    mDateTime = context.getString(R.string.no_trip_date);
                } else {
                    mDateTime = TimeExchangeUtil.timestampToStringNewStyle(startTime);
                }
                String mDesc = String.format(context.getString(R.string.day_in_all), mDateTime, days);
                // 2 is the state that remains for tripSort 3, since that case only breaks.
                int mTripState = 2;
                String mTripId = tripInfoBean.getTrip_id();
                String mTitle = tripInfoBean.getStart_city();
                String mTripUrl = "";
                bgImg = tripInfoBean.getTrip_img();
                // Demo trips take their image, description, title and URL from the JourneyDemoTbl
                // row with the same trip id, and always get state 10. Without a match, the parsed
                // values and an empty URL stay.
                if (tripInfoBean.isIs_demo()) {  //判断是否是Demo
                    JourneyDemoTblHelper helper = JourneyDemoTblHelper.INSTANCE;
                    List<JourneyDemoTbl> demoTbls = helper.queryAllDemoResult();
                    for (JourneyDemoTbl tbl : demoTbls) {
                        if (tripInfoBean.getTrip_id().equals(tbl.getTripId())) {
                            bgImg = tbl.getBgImg();
                            mDesc = tbl.getDesc();
                            mTitle = tbl.getTitle();
                            mTripUrl = tbl.getTripUrl();
                            break;
                        }
                    }
                    mTripState = 10;
                } else {
                    // Maps the sort class to the state sent to JS: 0→1, 1→0, 2→3, 3→2, anything
                    // else→-1. Example: a trip running now has tripSort 0 and is sent as tripState
                    // 1.
                    switch (tripInfoBean.getTripSort()) {
                        case 0:
                            mTripState = 1;
                            break;
                        case 1:
                            mTripState = 0;
                            break;
                        case 2:
                            mTripState = 3;
                            break;
                        case 3:
                            break;
                        default:
                            mTripState = -1;
                            break;
                    }
                }
                // A failing put or push is only logged, and that trip is left out of the array.
                try {
                    mGetTripDataMap.putString("trip_id", mTripId);
                    mGetTripDataMap.putString("trip_url", mTripUrl);
                    mGetTripDataMap.putString("bg_img", bgImg);
                    mGetTripDataMap.putString("title", mTitle);
                    mGetTripDataMap.putString("desc", mDesc);
                    mGetTripDataMap.putInt("tripState", mTripState);

                    tripDataArray.pushMap(mGetTripDataMap);
                } catch (Exception e) {
                    Log.i(TAG, "convertShowDataToRn: " + e);
                }
            }
        }
    }

    private void sortTripDataList() {
        // With an empty tripList the previously sorted list is left as it was.
        if (tripList != null && tripList.size() >= 1) {
            tripInfoBeanArrayList = new ArrayList<>();
            for (int j = 0; j < tripList.size(); j++) {
                JourneyDetailShowBean.DataBean.TripInfoBean tripInfoBean = tripList.get(j);
                if (tripInfoBean != null) {
                    // The comparisons only make sense if getNanaoTime returns the same unit as the
                    // stored start_time and end_time.
                    long nowTimeStamp = TimeExchangeUtil.getNanaoTime();
                    long beginTime = tripInfoBean.getStart_time();
                    long endTime = tripInfoBean.getEnd_time();
                    // Example with begin 100 and end 200: now 150 gives 0, now 50 gives 1, now 250
                    // gives 3. With begin 0 and end 0, now 250 gives 2. With begin 0 and end 300,
                    // now 250 gives 0, since begin is below now.
                    if (beginTime < nowTimeStamp && nowTimeStamp < endTime) {
                        tripInfoBean.setTripSort(0); //正在进行
                    } else if (nowTimeStamp < beginTime) {
                        tripInfoBean.setTripSort(1); //未出行，最近出行将在 。。。。。。。。 出发
                    } else {
                        if (beginTime == 0) {
                            tripInfoBean.setTripSort(2);  //待计划
                        } else {
                            tripInfoBean.setTripSort(3);  //已完成
                        }
                    }
                    tripInfoBeanArrayList.add(tripInfoBean);
                }
            }
            // The order from DeleteJourneyComparator defines the row indices JS later passes to
            // deleteTripWithRow.
            Collections.sort(tripInfoBeanArrayList, new DeleteJourneyComparator());
        }
    }

    /**
     * 收藏列表跳转至 所在地图页面
     *
     * @param uniqueID
     */
    @ReactMethod
    public void clickCellWithRowId(String uniqueID) {
        registerEventBus();
        if (mPoiCollectList != null && mPoiCollectList.size() > 0) {
            if (!TextUtils.isEmpty(uniqueID)) {
                synchronized (this) {
                    // Only the first POI whose id matches is acted on. The UI work is posted and
                    // the loop stops.
                    for (PoiCollectTbl tbl : mPoiCollectList) {
                        if (uniqueID.equals(tbl.getId())) {
                            // On the UI thread the parent TravelFragment is flagged first, then
                            // back is pressed to close the journey page, then PoiCollectHelper
                            // shows the POI.
                            UiThread.run(() -> {
                                if (journeyFragment != null &&
                                        journeyFragment.getParentFragment() instanceof TravelFragment) {
                                    ((TravelFragment) journeyFragment.getParentFragment()).setClickFavorite(true);
                                }
                                //关闭 当前 行程 fragment
                                Activity instance = MwmActivity.getInstance();
                                if (instance != null) {
                                    instance.onBackPressed();
                                }
                                PoiCollectHelper.showPoi(tbl);
                            });
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * 删除 收藏数据
     *
     * @param id
     */
    @ReactMethod
    public void removeCollectData(String id) {
        registerEventBus();
        if (!TextUtils.isEmpty(id)) {
            // The delete call receives the activity's map interface along with the id. A sync
            // runnable is queued only when the delete returns true and a network is available.
            if (PoiCollectHelper.INSTANCE.delete(id, true, MwmActivity.getInstance().getMapInterface())) {  //删除数据
                if (NetworkMonitor.isNetworkAvailable(MwmApplication.get())) {
                    ThreadManager.execute(new CollectSyncRunable(false));
                }
            }
        }
    }

    /**
     * 删除 行程旅程数据
     *
     * @param index
     */
    @ReactMethod
    public void deleteTripWithRow(String index) {
        registerEventBus();
        // Offline, a toast is shown and nothing changes, locally or remotely.
        if (!NetworkMonitor.isNetworkAvailable(MwmApplication.get())) {
            ToastUtil.show(MwmApplication.get(), R.string.toast_bad_network, Toast.LENGTH_SHORT);
            return;
        }
        if (!TextUtils.isEmpty(index)) {
            if (tripInfoBeanArrayList != null && tripInfoBeanArrayList.size() > 0) {
                // index is a decimal string position in the list last sorted for getTripData.
                // Example: "1" removes the second row JS displayed.
                JourneyDetailShowBean.DataBean.TripInfoBean infoBean = tripInfoBeanArrayList.get(Integer.valueOf(index));
                String tripId = infoBean.getTrip_id();
                // The trip id goes to DeleteJourneyRunable on the IO thread. onDeleteTripEvent
                // reacts to DeleteTripEvent.
                IOThread.post(new DeleteJourneyRunable(tripId)); //开线程
                // The trip is removed from both lists at once, so the next getTripData omits it
                // without re-reading the tables.
                tripInfoBeanArrayList.remove(infoBean);
                tripList.remove(infoBean);
            }
        }
    }

    //接收到分发过来的消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetTripEvent(GetTripDataSuccess getTripDataSuccess) {
        // Rebuilds tripList from the tables on the main thread, then emits "getTripData" with no
        // payload so JS can request the converted list.
        if (getTripDataSuccess.isGetTripDataSuccess()) {
            getTripList();
            context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("getTripData", null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteTripEvent(DeleteTripEvent deleteTripEvent) {
        boolean deleteSuccess = deleteTripEvent.isDeleteSuccess();
        // "closeEdit" is emitted only when the delete reports success.
        if (deleteSuccess) {
            context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("closeEdit", null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccessEvent(LoginSuccessEvent event) {
        closeLoginFragment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void collectSyncFinishEvent(CollectSyncFinishEvent event) {
        syncAppear();
    }

    private void closeLoginFragment() {
        // Closes the first WebViewBaseFragment that is not a SetupWebviewFragment, and at most one
        // fragment.
        List<Fragment> fragments = MwmActivity.getInstance().getSupportFragmentManager().getFragments();
        if (fragments != null && fragments.size() > 0) {
            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = fragments.get(i);
                if (fragment != null) {
                    if (!(fragment instanceof SetupWebviewFragment)) {
                        if (fragment instanceof WebViewBaseFragment) {
                            MwmActivity.getInstance().closeFragment(fragment);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * 释放注册
     *
     * @param mEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void releaseEventBusRegister(UnRegisterEvent mEvent) {
        // After this no events arrive until the next JS method call registers the module again.
        EventBus.getDefault().unregister(this);
    }

    private void syncAppear() {
        // Posted to the UI thread. initData finishes before "loginSuccess" and "appearSynchronize"
        // ({myAppear: true}) are emitted, so JS calls made on those events read the reloaded data.
        UiThread.runLater(new Runnable() {
            @Override
            public void run() {
                initData();
                context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit("loginSuccess", null);

                WritableMap map = Arguments.createMap();
                map.putBoolean("myAppear",true);
                context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit("appearSynchronize", map);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeFavoritePage(CloseFavoritePageEvent event) {
        // Only when the event asks to close. It records a statistics event and then emits
        // "keyCodeBackClick" to JS.
        if (event.isClosePage()) {
            if (context != null) {
                StatisticsUtils.getInstance().saveUserEvent("t1", "4");
                context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit("keyCodeBackClick", null);
            }
        }
    }
}
