/*
 * Runs place searches for the map screen by starting an offline search through a JavaScript bridge
 * and, when the network is usable, an online HTTP search in parallel, then merging whichever
 * answers are still current into one shared result list. The single enum instance holds the
 * request counter, the current SearchReq and a ResultDataList, and every result path goes through
 * ResultDataList.withSameReqRun, which asks checkReqAndRun whether the result's request id still
 * matches before touching any list. An offline result is held back until the online answer
 * arrives, or until the rest of a ten-second window has passed, and an online failure releases it
 * at once. Listeners hear when the lists are cleared and when a batch finishes, while cancel,
 * outTimeCancel and the load-more and sub-category calls bump the request id to retire or extend
 * the current search. A native address search feeds addresses into the same lists and posts a
 * summary event when it finishes.
 */
package com.zentafen.feature.search;

import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.geometry.VisibleRegion;
import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.R;
import com.lorbezo.maps.bookmarks.data.MapObject;
import com.lorbezo.maps.location.LocationHelper;
import com.lorbezo.util.Constants;
import com.dralabex.map.MapFramework;
import com.dralabex.map.jniobj.AddrSearchCallback;
import com.dralabex.map.location.TTLocation;
import com.dralabex.map.onlinemap.search.onlinesearch.LimitCountryCityScopeQuery;
import com.dralabex.map.onlinemap.search.onlinesearch.OnlineSearchManager;
import com.dralabex.map.onlinemap.search.onlinesearch.OnlineSearchParam;
import com.dralabex.map.onlinemap.search.onlinesearch.OnlineSearchResultBean;
import com.dralabex.map.onlinemap.search.onlinesearch.associate.AssociateBean;
import com.dralabex.module.common.LibCommonCtx;
import com.dralabex.module.common.locale.LocaleHelper;
import com.dralabex.module.common.log.LogUtils;
import com.dralabex.module.common.network.NetworkMonitor;
import com.dralabex.module.common.network.retrofit.RetrofitManager;
import com.dralabex.module.common.other.AndroidScheduler;
import com.dralabex.module.common.other.ChannelUtil;
import com.dralabex.module.common.other.ChineseHelper;
import com.dralabex.module.common.sharepreference.AppSp;
import com.dralabex.module.common.thread.UiThread;
import com.dralabex.module.common.utils.GsonUtil;
import com.zentafen.common.EventBus.SearchChannelEvent;
import com.zentafen.feature.search.bean.AddrCallbackRes;
import com.zentafen.feature.search.bean.ResultData;
import com.zentafen.feature.search.offlinesearch.AddressSearchEvent;
import com.zentafen.feature.search.offlinesearch.AddressSearchResult;
import com.zentafen.feature.search.offlinesearch.NewOfflineSearchResult;
import com.zentafen.feature.search.offlinesearch.OfflineSearchBridge;
import com.zentafen.feature.search.offlinesearch.OfflineSearchReactManager;
import com.zentafen.feature.search.offlinesearch.SearchDataBeanKt;
import com.zentafen.network.DralabexMapRetrofitService;
import com.zentafen.util.LanguageChecker;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>
 * 搜索引擎接口，异步搜索并回调结果
 */
public enum TTSearchEngine {

    /**
     * The only instance. All search state below lives in it, so every caller reads and replaces
     * the same current request and the same result lists.
     */
    INST;
    /**
     * pushPoi compares a result's POI type against this value and sends airports to a separate
     * list instead of the mixed list.
     */
    public static final int POI_TYPE_AIRPORT = 0;//机场;
    public static final int POI_TYPE_CATEGORY = 1;
    public static final int POI_TYPE_KEYWORD = 2;//关键字


    private static final String KEY_SEARCH_CONF_VERSION = "KEY_SEARCH_CONF_VERSION";
    private static final String TAG = "TTSearchEngine";
    /**
     * Request counter. It is incremented on each new search, on cancel and on timeout, and when
     * load-more or sub-category asks for a new id, so a result that carries an older id no longer
     * matches mReq. It is volatile so that every thread sees the latest value.
     */
    private volatile int mReqId = 0;
    /**
     * The current request. cancel, outTimeCancel and the follow-up online calls change its reqId
     * in place, and ResultDataList.req is usually set to this same object.
     */
    private SearchReq mReq;
    public int isCategorySearch;
    /**
     * Shared result holder. Its inner lists are swapped out on each update, but the holder object
     * itself stays the same for the life of the instance.
     */
    private ResultDataList mResults = new ResultDataList();
    /**
     * Plain list of listeners. The two updateAndNotify methods loop over a copy of it, so a
     * listener may remove itself from inside onSearchingFinished without breaking that loop.
     */
    private List<ResultChangedListener> mListeners = new ArrayList<>();

    public static final int OTHER_SEARCH_TYPE_ONLINE = 0;
    public static final int OTHER_SEARCH_TYPE_MAPSME = 1;

    /**
     * Both public overloads pass this value as the searchType argument of the full search method.
     */
    private final int SEARCH_TYPE_NORMAL = 0; // 普通搜索
    private final int SEARCH_TYPE_ROUTING = 1; // 目的地搜索

    /**
     * Milliseconds an offline result may wait for the online answer. search sets it to 0 when only
     * offline search is allowed or the network is down, and to 10000 otherwise.
     */
    private long MAX_SEARCH_WAITTING_TIME = 10000l;
    private long MAX_SEARCH_LOCAL_WAITTING_TIME = 8000l;

    /**
     * Set when a search starts. The offline callback subtracts the time passed since then from
     * MAX_SEARCH_WAITTING_TIME to get the delay that is still left.
     */
    private long searchStartTime;
    /**
     * Parameters of the last online search. Load-more and sub-category reuse and change this
     * object, so both do nothing until one online search has been built.
     */
    private OnlineSearchParam lastOnlineSearchParam;

    /**
     * Query after conversion to simplified Chinese. The offline keyword, the online keyword and
     * SearchReq.query all take this form.
     */
    private String mQuery;


    /**
     * Sent to the offline search as is_zonex, with 1 for true and 0 for false.
     */
    private boolean isForbiddenVisible = false;

    public void init() {
    }

    /**
     * mwmId 对应的地区信息缓存
     */
    private Map<Integer, MwmInfoRes> mwmDBCache = new HashMap<>();

    /**
     * Passed to the native address search. onResult builds a row and posts it to the UI thread,
     * and onFinish reports what the mixed list holds at that moment.
     */
    private AddrSearchCallback addrSearchCallback = new AddrSearchCallback() {

        @Override
        public void onResult(int reqId, int mwmId, String addr, double lat, double lng) {
            // Cache first, then the local database on a miss.
            MwmInfoRes mwmInfoRes = mwmDBCache.get(mwmId);
            if (mwmInfoRes == null) {//缓存
                mwmInfoRes = LocalDBEngine.Companion.getMwmInfoFromLocalDB(mwmId, null);
                mwmDBCache.put(mwmId, mwmInfoRes);
            }

            // Defaults for a region with no database row: id zero and empty names.
            int regionId = 0;
            String regionCn = "";
            String regionEn = "";
            String cityCn = "";
            String cityEn = "";
            if (mwmInfoRes != null) {
                regionId = mwmInfoRes.getRegionId();
                regionCn = mwmInfoRes.getRegionCn();
                regionEn = mwmInfoRes.getRegionEn();
                cityCn = mwmInfoRes.getStateCn();
                cityEn = mwmInfoRes.getStateEn();
            }
            // The distance-from-me field is always 0.0 for native address rows.
            final AddrCallbackRes result = new AddrCallbackRes(reqId, mwmId, lat, lng, addr, regionId, regionCn, regionEn, cityCn, cityEn, 0.0);
            // pushAddr runs on the UI thread, and the row is kept only if reqId is still the
            // current request.
            UiThread.run(new Runnable() {
                @Override
                public void run() {
                    TTSearchEngine.this.mResults.pushAddr(result);
                }
            });
        }

        @Override
        public void onFinish(int reqId) {
            // Converts every entry of mixList at this moment, POIs and addresses alike, and posts
            // the list with the request id through EventBus.
            LogUtils.d(TAG, "onFinishCallback reqId:" + reqId);
            List<AddressSearchResult> result = new ArrayList<>();
            AddressSearchResult addressSearchResult;
            for (ResultData resultData : mResults.mixList) {
                addressSearchResult = new AddressSearchResult(resultData.address(), resultData.cnName(), resultData.lat(), resultData.lng(), resultData.mwmId(), resultData.getAsAddr().getDistanceFromMe(), resultData.uiTag());
                result.add(addressSearchResult);
            }
            EventBus.getDefault().post(new AddressSearchEvent(reqId, result));

        }
    };

    /**
     * Opens the main and history local databases once, when INST is first accessed.
     */
    TTSearchEngine() {
        // 连接本地数据库
        LocalDBEngine.Companion.connectDB();
        LocalDBEngine.Companion.connectHistoryDB();
    }

    /**
     * 地址搜索
     */
    public synchronized void searchAddress(int mwmId, String query, int reqId, int maxResultCount) {
        // The native search reports through addrSearchCallback with the same reqId, so the caller
        // must pass an id that still matches the current request, or pushAddr drops every row. The
        // return code is only logged.
        int err = MapFramework.nativeSearchAddr(Constants.MAP_DIR, mwmId, query, reqId, maxResultCount, addrSearchCallback);
        LogUtils.wtf(TAG, "searchAddress errCode " + err + " " + mwmId);
    }

    /**
     * One search request: its id, the tag handed back to listeners, the region, a screen snapshot
     * and the query, plus a category alias list that decides which category checks succeed.
     */
    public static class SearchReq {
        public static final String CATEGORY_RED_LIGHT_DISTRIC_CN = "红灯区";
        public static final String CATEGORY_RED_LIGHT_DISTRIC_EN = "Forbidden";
        /**
         * Picked once by locale when the class loads. It is not final and nothing shown reassigns
         * it, so a later language switch leaves it as it was.
         */
        public static String CATEGORY_RED_LIGHT_DISTRIC = LocaleHelper.isZH() ? CATEGORY_RED_LIGHT_DISTRIC_CN : CATEGORY_RED_LIGHT_DISTRIC_EN;
        public static final String CATEGORY_FOOD = "Food";
        public static final String CATEGORY_SHOPPING = "shopping";
        public static final String CATEGORY_ATTRACTION = "attraction";
        public static final String CATEGORY_LIMO_CAMP = "limo_camp";
        public static final String CATEGORY_FORBBIDANCE = "forbbidance";
        /**
         * This and the other alias lists are matched by categoryHandle with exact, case-sensitive
         * equality.
         */
        private static final List<String> FOOD_CATEGORY_LIST = new ArrayList<String>() {
            {
                add(CATEGORY_FOOD);
                add("\u9910\u996E");
            }
        };
        private static final List<String> SHOPPING_CATEGORY_LIST = new ArrayList<String>() {
            {
                add(CATEGORY_SHOPPING);
                add("\u8D2D\u7269");
                add("Shop");
            }
        };
        public static final List<String> CITY_CATEGORY_LIST = new ArrayList<String>() {
            {
                add("\u57CE\u5E02");
                add("city");
            }
        };
        public static final List<String> ATTRACTION_CATEGORY_LIST = new ArrayList<String>() {
            {
                add("attraction");
                add("beach");
                add("beaches");
                add("park");
                add("art");
                add("museum");
                add("\u666F\u70B9");
                add("\u6C99\u6EE9");
                add("\u6E38\u4E50\u56ED");
                add("\u535A\u7269\u9986");
                add("\u827A\u672F");
            }
        };
        public static final List<String> HOTEL_CATEGORY_LIST = new ArrayList<String>() {
            {
                add("hotel");
                add("\u9152\u5E97");
            }
        };
        public static final List<String> LIMO_CAMP_CATEGORY_LIST = new ArrayList<String>() {
            {
                add("tourism-caravan_site");
                add(CATEGORY_LIMO_CAMP);
                add("\u623F\u8F66\u8425\u5730");
            }
        };
        private static final List<String> FORBBIDANCE_CATEGORY_LIST = new ArrayList<String>() {
            {
                add("zoneX");
                add("\u65C5\u884C\u7981\u533A");
                add("\u7EA2\u706F\u533A");
                add(CATEGORY_FORBBIDANCE);

            }
        };
        public static final List<String> CATEGORY_CONTAINER = new ArrayList<String>() {
            {
                add("\u666F\u70B9");
                add("\u8D2D\u7269");
                add("\u9910\u996E");
                add("\u9152\u5E97");
            }
        };

        public static final int RESULT_LIMIT = 200;
        public static final int TRY_LIMIT = 5000;
        /**
         * Same value as TRY_LIMIT, 5000.
         */
        static final int DIST_METRE = TRY_LIMIT;
        public static final int TIMEOUT_SECONDS = 10;

        /**
         * A null screen position is replaced by a new ScreenPosArg, which reads the user position
         * and the map's center and bounds at this moment, so the map activity must exist.
         */
        SearchReq(int reqId, String tag, int mwmId, ScreenPosArg screenPos, String query, boolean isSearchAll, int seachType) {
            this.reqId = reqId;
            this.mwmId = mwmId;
            this.tag = tag;
            if (null == screenPos) {
                scrPos = new ScreenPosArg();
            } else {
                scrPos = screenPos;
            }
            this.query = query;
            this.isSearchAll = isSearchAll;
            this.seachType = seachType;
        }

        /**
         * Not final. cancel, outTimeCancel, load-more and sub-category raise it in place.
         */
        public int reqId;
        public final int mwmId;
        /**
         * Returned to listeners in callbacks. Load-more and sub-category may overwrite it.
         */
        public String tag;
        private String[] categoryAlias;
        public final ScreenPosArg scrPos;
        public final String query;
        public final boolean isSearchAll;
        public final int seachType;


        public ScreenPosArg getScrPos() {
            return scrPos;
        }

        /**
         * Splits on commas, so "Food,Shop" gives two aliases. The argument must not be null, and
         * the callers shown check for empty first.
         */
        void setCategoryAlias(String categoryAlias) {
            this.categoryAlias = categoryAlias.split(",");
        }

        /**
         * Once any alias has been set this is true, because split returns at least one element
         * even for an empty string.
         */
        public boolean isCategorySearch() {
            return null != categoryAlias && categoryAlias.length > 0;
        }

        /**
         * 判断给定分类是否属于景点分类,属于返回true,否则false
         */
        public static final boolean isAttractionByCategory(String category) {
            for (String temp : ATTRACTION_CATEGORY_LIST) {
                if (temp.equalsIgnoreCase(category)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Case-insensitive match against HOTEL_CATEGORY_LIST.
         */
        public static final boolean isHotelByCategory(String category) {
            for (String temp : HOTEL_CATEGORY_LIST) {
                if (temp.equalsIgnoreCase(category)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Case-insensitive match against LIMO_CAMP_CATEGORY_LIST.
         */
        public static final boolean isLimoCampByCategory(String category) {
            for (String temp : LIMO_CAMP_CATEGORY_LIST) {
                if (temp.equalsIgnoreCase(category)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Case-insensitive match against CITY_CATEGORY_LIST.
         */
        public static final boolean isCityByCategory(String category) {
            for (String temp : CITY_CATEGORY_LIST) {
                if (temp.equalsIgnoreCase(category)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * True when any alias of this request equals an entry of the attraction list exactly.
         */
        public boolean isAttraction() {
            return categoryHandle(CATEGORY_ATTRACTION);
        }

        public boolean isLimoCamp() {
            return categoryHandle(CATEGORY_LIMO_CAMP);
        }

        public boolean isFoodCategory() {
            return categoryHandle(CATEGORY_FOOD);
        }

        public boolean isShoppingCategory() {
            return categoryHandle(CATEGORY_SHOPPING);
        }

        public boolean isForbbidance() {
            return categoryHandle(CATEGORY_FORBBIDANCE);
        }

        /**
         * 判断是哪种分类
         *
         * @return 切换分类未知返回false.
         */
        private boolean categoryHandle(String whichCategory) {
            List<String> whichList = null;
            switch (whichCategory) {
                case CATEGORY_SHOPPING:
                    whichList = SHOPPING_CATEGORY_LIST;
                    break;
                case CATEGORY_FORBBIDANCE:
                    whichList = FORBBIDANCE_CATEGORY_LIST;
                    break;
                case CATEGORY_FOOD:
                    whichList = FOOD_CATEGORY_LIST;
                    break;
                case CATEGORY_ATTRACTION:
                    whichList = ATTRACTION_CATEGORY_LIST;
                    break;
                case CATEGORY_LIMO_CAMP:
                    whichList = LIMO_CAMP_CATEGORY_LIST;
                    break;
            }
            if (null == whichList) {
                return false;
            }
            for (String category : whichList) {
                if (null != categoryAlias) {
                    for (String s : categoryAlias) {
                        if (TextUtils.equals(s, category)) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }
    }

    /**
     * Snapshot of the user's position, the screen center and the four corners of the visible map,
     * taken when the object is built.
     */
    public static class ScreenPosArg {
        final double myLat;
        final double myLng;
        final double screenCenterLat;
        final double screenCenterLng;
        final LatLng northEast;//北东
        final LatLng southEast;//南东
        final LatLng southWest;//南西
        final LatLng northWest;//北西

        ScreenPosArg() {
            this(null, null);
        }

        /**
         * If there is no known position, the user's coordinates become 0,0. The given center is
         * used only when both values are non-null; otherwise the map's current center is read.
         */
        ScreenPosArg(Double screenCenterLat, Double screenCenterLng) {
            MapObject.MyPosition myPosition = LocationHelper.get().getMyPosition();
            if (null != myPosition) {
                this.myLat = myPosition.getLat();
                this.myLng = myPosition.getLon();
            } else {
                this.myLat = 0;
                this.myLng = 0;
            }
            if (screenCenterLat == null || screenCenterLng == null) {
                double[] screenCenter = MwmActivity.getInstance().getMapInterface().getCurrentMapCenterPosition();
                this.screenCenterLat = screenCenter[0];
                this.screenCenterLng = screenCenter[1];
            } else {
                this.screenCenterLat = screenCenterLat;
                this.screenCenterLng = screenCenterLng;
            }
            // The corners come from the current visible region. search sends the north-west and
            // south-east ones as the top-left and bottom-right corners.
            VisibleRegion currentVisibleRegion = MwmActivity.getInstance().getMapInterface().getCurrentVisibleRegion();
            LatLngBounds bounds = currentVisibleRegion.latLngBounds;
            northEast = bounds.getNorthEast();
            southEast = bounds.getSouthEast();
            southWest = bounds.getSouthWest();
            northWest = bounds.getNorthWest();
        }

        public double getScreenCenterLat() {
            return screenCenterLat;
        }

        public double getScreenCenterLng() {
            return screenCenterLng;
        }
    }

    /**
     * Holds what the result screens show. list is the displayed result list, mixList gathers
     * native addresses and pushed POIs, airportPoiList gathers airports, and req records which
     * request the lists belong to.
     */
    public static class ResultDataList {
        private int totalResult;
        private boolean hasMore;
        /**
         * Set to true by the online update and to false by the offline update, so it tells which
         * path filled list most recently.
         */
        private boolean isOnlineSearchResult;

        public int getTotalResult() {
            return totalResult;
        }

        /**
         * Extra data from the last online response. The offline update sets it to null, so
         * getSubCategory and getOnlineQuerySplitResult then return empty lists.
         */
        private OnlineSearchResultBean.ExtDataBean onlineResponseExtra;

        public List<String> getSubCategory() {
            if (onlineResponseExtra != null) {
                return onlineResponseExtra.getSubCategory();
            }
            return Collections.emptyList();
        }

        public List<OnlineSearchResultBean.ExtDataBean.CitysBean> getOnlineQuerySplitResult() {
            if (onlineResponseExtra != null) {
                return onlineResponseExtra.getCitys();
            }
            return Collections.emptyList();
        }

        public boolean isHasMore() {
            return hasMore;
        }

        public boolean isOnlineSearchResult() {
            return isOnlineSearchResult;
        }

        /**
         * Replaced by a new ArrayList on each update, so a reference taken earlier through getList
         * keeps its old contents.
         */
        private List<ResultData> list = new ArrayList<>();
        private List<ResultData> mixList = new ArrayList<>();
        private Map<String, Integer> tagMap = new HashMap<>();
        private List<ResultData> admList = new ArrayList<>();//行政地区列表
        private List<ResultData> airportPoiList = new ArrayList<>();
        /**
         * Request ids whose results are still accepted. search resets it to the new id alone,
         * load-more and sub-category add ids, and an online response removes its own id.
         */
        private List<Integer> reqIDList = new ArrayList<>();
        private SearchReq req;
        /**
         * Read by clear: when false, the administrative-area list survives the clear. Both update
         * paths set it back to true.
         */
        private boolean clearAdmList = true;

        public boolean isClearAdmList() {
            return clearAdmList;
        }

        public void setClearAdmList(boolean clearAdmList) {
            this.clearAdmList = clearAdmList;
        }

        public List<AssociateBean.CountryCityBean> getOfflineCountryCitySplitItem() {
            return offlineCountryCitySplitItem;
        }

        public void setOfflineCountryCitySplitItem(List<AssociateBean.CountryCityBean> offlineCountryCitySplitItem) {
            this.offlineCountryCitySplitItem = offlineCountryCitySplitItem;
        }

        /**
         * The offline update replaces this list object, while the setter and
         * clearOfflineCountryCitySplitItem keep or empty the same object.
         */
        private List<AssociateBean.CountryCityBean> offlineCountryCitySplitItem = new ArrayList<>();


        public void clearOfflineCountryCitySplitItem() {
            this.offlineCountryCitySplitItem.clear();
        }

        public List<String> getOffLineSubCategories() {
            return offLineSubCategories;
        }

        public void resetSubCategory() {
            this.offLineSubCategories.clear();
        }

        /**
         * Copies into the existing list instead of swapping it, so a reference taken from
         * getOffLineSubCategories sees the new entries.
         */
        public void setOffLineSubCategories(List<String> offLineSubCategories) {
            resetSubCategory();
            this.offLineSubCategories.addAll(offLineSubCategories);
        }

        private List<String> offLineSubCategories = new ArrayList<>();
        /**
         * Becomes true once the online search has answered or failed. The offline callback reads
         * it to choose between showing at once and waiting, and search resets it to false.
         */
        volatile boolean onlineCallback = false;

        public int size() {
            return list.size();
        }

        public ResultData get(int index) {
            return list.get(index);
        }

        /**
         * Puts new collections in place rather than emptying the old ones, so a copy() that shares
         * the old tagMap keeps its map. Listeners get the current request's tag, or an empty
         * string when none is set.
         */
        public void clear() {
            totalResult = 0;
            tagMap = new HashMap<>();
            if (clearAdmList) {
                admList = new ArrayList<>();
            }
            airportPoiList = new ArrayList<>();
            mixList = new ArrayList<>();
            list = new ArrayList<>();
            hasMore = false;
            for (ResultChangedListener resultChangedListener : INST.mListeners) {
                resultChangedListener.onResultDataChanged(req != null ? req.tag : "");
            }
        }

        /**
         * 获取标签计数
         */
        public int getTagRefCnt(String tag) {
            // Returns 0 for a tag that has never been recorded.
            if (tagMap.containsKey(tag)) {
                return tagMap.get(tag);
            }
            return 0;
        }

        public SearchReq getSearchReq() {
            return req;
        }

        /**
         * 待展示的离线搜索结果任务，在线已经有回调则离线搜索可以立即显示结果
         */
        volatile Runnable showOfflineResult;

        /**
         * Runs the task only when checkReqAndRun accepts the id, and the task runs inside that
         * synchronized method, so it holds the engine's lock. On the first accepted result of a
         * request with a different reqId, the list adopts that request and clears itself, unless a
         * load-more is in flight, so that page two appends instead of wiping page one.
         */
        void withSameReqRun(int reqId, final Runnable runnable) {
            INST.checkReqAndRun(reqId, new ReqChecker() {
                @Override
                public void success(SearchReq req) {
                    if (ResultDataList.this.req == null || ResultDataList.this.req.reqId != req.reqId) {
                        LogUtils.d(TAG, "有新的搜索数据，清空老数据");
                        ResultDataList.this.req = req;
                        if (!INST.isLoadingMore) {
                            ResultDataList.this.clear();
                        }
                    }
                    runnable.run();
                }

                @Override
                public void failed(SearchReq req) {
                    LogUtils.v(TAG, "过期的搜索结果，丢弃");
                }
            });
        }

        public void clearAdm() {
            if (null != admList) {
                admList.clear();
            }
        }

        /**
         * Airport POIs go to airportPoiList and all others to mixList, both only for the current
         * request.
         */
        void pushPoi(final NewOfflineSearchResult rs) {
            withSameReqRun(rs.getRequestId(), new Runnable() {
                @Override
                public void run() {
                    ResultData.PoiExtra poiExtra = new ResultData.PoiExtra(rs);
                    if (rs.getPoi_type() == POI_TYPE_AIRPORT) {
                        airportPoiList.add(new ResultData(ResultData.DATA_POI, rs, poiExtra));
                    } else {
                        mixList.add(new ResultData(ResultData.DATA_POI, rs, poiExtra));
                    }
                }
            });
        }

        void pushAddr(final AddrCallbackRes rs) {
            withSameReqRun(rs.getReqId(), new Runnable() {
                @Override
                public void run() {
                    mixList.add(new ResultData(ResultData.DATA_ADDR, rs));
                }
            });
        }

        /**
         * The first argument is the request id that the row must match.
         */
        void pushOthers(int other, final ResultData rs) {
            withSameReqRun(other, new Runnable() {
                @Override
                public void run() {
                    mixList.add(rs);
                }
            });
        }

        /**
         * Applies one offline batch from the JavaScript search, then tells listeners how many
         * results list now holds.
         */
        void updateAndNotifyDataChanged(int other, final String categoryAlias, final ReadableMap searchResult) {
            withSameReqRun(other, new Runnable() {
                @Override
                public void run() {
                    isOnlineSearchResult = false;
                    // A returnTimeType of 0 appends to a copy of the current list, while any other
                    // value starts a fresh list and reloads the city split and sub-categories.
                    // Example: a batch of type 1 with 5 rows, then a batch of type 0 with 3 rows,
                    // leaves 8 rows, and listeners hear 5 and then 8.
                    int returnTimeType = searchResult.getInt("returnTimeType");
                    hasMore = false;
                    onlineResponseExtra = null;
                    clearAdmList = true;
                    if (ChannelUtil.isFirChannel() && AppSp.getBoolean("SHOW_SEARCH_CHANNEL", false)) {
                        EventBus.getDefault().post(new SearchChannelEvent(false));
                    }
                    // Adopts the live request so that the category alias set next is recorded on
                    // it.
                    TTSearchEngine.ResultDataList.this.req = INST.mReq;
                    if (!TextUtils.isEmpty(categoryAlias)) req.setCategoryAlias(categoryAlias);
                    if (returnTimeType == 0) {
                        list = new ArrayList<>(list);
                    } else {
                        list = new ArrayList<>();
                        int resultType = searchResult.getInt("resultType");
                        ReadableArray citysArray = searchResult.getArray("citys");
                        // 将2次搜索拆分的数据存于mResults的变量中
                        TTSearchEngine.INST.mResults.offlineCountryCitySplitItem = new ArrayList<>(citysArray.size());
                        for (int index = 0; index < citysArray.size(); index++) {
                            ReadableMap linkMap = citysArray.getMap(index);
                            AssociateBean.CountryCityBean offlineCountry = AssociateBean.CountryCityBean.Companion.fromReactNativeReadableMap(linkMap);
                            TTSearchEngine.INST.mResults.offlineCountryCitySplitItem.add(offlineCountry);
                        }
                        // A resultType of 2 leaves the earlier sub-categories in place.
                        if (resultType != 2) {
                            ReadableArray subCategory = searchResult.getArray("subCategory");
                            if (subCategory != null && subCategory.size() > 0) {
                                List<String> subCategoryStringArray = new ArrayList<>(subCategory.size());
                                for (int index = 0; index < subCategory.size(); index++) {
                                    String offSubCategory = subCategory.getString(index);
                                    subCategoryStringArray.add(offSubCategory);
                                }
                                TTSearchEngine.INST.getResults().setOffLineSubCategories(subCategoryStringArray);
                            } else {
                                TTSearchEngine.INST.getResults().resetSubCategory();
                            }
                        }
                    }
                    ReadableArray result = searchResult.getArray("result");
                    // Conversion throws on an unknown source, so nothing from the batch is added
                    // in that case.
                    list.addAll(convertToSearchResultList(result));
                    // Listeners are called from a snapshot of the list.
                    List<ResultChangedListener> tmp = new ArrayList<>();
                    tmp.addAll(INST.mListeners);
                    for (ResultChangedListener resultChangedListener : tmp) {
                        // The offline returnTimeType is passed as the result type, and the flag is
                        // always 0 here.
                        resultChangedListener.onSearchingFinished(req.tag, returnTimeType, 0, list.size());
                    }
                    TTSearchEventReporter.getInstance().reportResult();
                }
            });
        }

        /**
         * Maps each row by its source label: OSM rows become DATA_MAPSME, the address-library
         * label becomes DATA_ADDR_NEW, and DB rows become DATA_ADM for country or city POIs and
         * DATA_POI otherwise.
         */
        private List<ResultData> convertToSearchResultList(ReadableArray result) {
            List<ResultData> list = new ArrayList<>();
            for (int i = 0; i < result.size(); i++) {
                NewOfflineSearchResult rs = SearchDataBeanKt.readableMapToSearchResult(result.getMap(i));
                switch (rs.getSource()) {
                    case "OSM":
                        list.add(new ResultData(ResultData.DATA_MAPSME, rs));
                        break;
                    case "地址库":
                        list.add(new ResultData(ResultData.DATA_ADDR_NEW, rs));
                        break;
                    case "DB":
                        if (rs.getPoi_type() == OnlineSearchManager.POI_TYPE_COUNTRY_CITY) {
                            list.add(new ResultData(ResultData.DATA_ADM, rs, new ResultData.AdmExtra(rs)));
                        } else {
                            list.add(new ResultData(ResultData.DATA_POI, rs, new ResultData.PoiExtra(rs)));
                        }
                        break;
                    default:
                        // An unknown source stops the whole conversion with a RuntimeException.
                        throw new RuntimeException("离线搜索：不合理的数据来源 " + rs.getSource());
                }
            }
            return list;
        }

        /**
         * Applies an online response for the given page, with the request id taken from the
         * response itself.
         */
        void updateAndNotifyOnlineSearchDataChanged(final OnlineSearchResultBean onlineSearchResultBean, final int page) {
            final int requestId = onlineSearchResultBean.getExtData().getRequest_id();
            withSameReqRun(requestId, new Runnable() {
                @Override
                public void run() {
                    // Removing the id means a second response, or a later offline batch, with the
                    // same id fails checkReqAndRun. Example: search 7 gets its online answer
                    // first, 7 leaves the list, and the offline batch for 7 shown after that is
                    // dropped.
                    reqIDList.remove((Integer) requestId);
                    isOnlineSearchResult = true;
                    clearAdmList = true;
                    TTSearchEngine.ResultDataList.this.req = INST.mReq;
                    // Search type 2 means the keyword is a category, so it is recorded as the
                    // request's alias.
                    if (onlineSearchResultBean.getExtData().getSearch_type() == 2) {
                        req.setCategoryAlias(onlineSearchResultBean.getExtData().getKeyword());
                    }
                    // Page 1 replaces the results, and any other page appends to a copy of the
                    // current list.
                    if (page == 1) {
                        list = new ArrayList<>();
                    } else {
                        List<ResultData> tmpList = list;
                        list = new ArrayList<>();
                        list.addAll(tmpList);
                    }
                    onlineResponseExtra = onlineSearchResultBean.getExtData();
                    totalResult = onlineSearchResultBean.getMessage().getTotal();
                    for (OnlineSearchResultBean.MessageBean.DataBean temp : onlineSearchResultBean.getMessage().getData()) {
                        // Country or city entries become online administrative rows and skip the
                        // attraction detail step.
                        if (temp.getPoi_type() == OnlineSearchManager.POI_TYPE_COUNTRY_CITY) {
                            list.add(new ResultData(ResultData.DATA_POI_ONLINE_ADM, temp, new ResultData.PoiExtra(temp)));
                            continue;
                        }
                        ResultData data = new ResultData(ResultData.DATA_POI_ONLINE, temp, new ResultData.PoiExtra(temp));
                        if (temp.getPoi_type() == OnlineSearchManager.POI_TYPE_ATTRACTION && temp.getDetail() != null) {
                            String navLocation = temp.getDetail().getNav_location();
                            if (!TextUtils.isEmpty(navLocation)) {
                                // Removes every double quote and backslash from the navigation
                                // location before parsing it as a Detail.
                                data.setDetail(GsonUtil.GsonToBean(navLocation.replace("\"", "").replace("\\", ""), ResultData.Detail.class));
                            }

                        }
                        list.add(data);
                    }
                    // There are more results only when the server returned fewer than the total
                    // and this was not page 2. Example: size 20 and total 55 give true on page 1
                    // and false on page 2, so at most one load-more follows.
                    hasMore = onlineSearchResultBean.getMessage().getSize() < onlineSearchResultBean.getMessage().getTotal() && onlineSearchResultBean.getMessage().getPage() != 2;
                    if (ChannelUtil.isFirChannel() && AppSp.getBoolean("SHOW_SEARCH_CHANNEL", false)) {
                        EventBus.getDefault().post(new SearchChannelEvent(true));
                    }
                    LogUtils.d(TAG, "当前size ：" + onlineSearchResultBean.getMessage().getSize() + "，total：" + onlineSearchResultBean.getMessage().getTotal());
                    // Colors featured food POIs in the new list before listeners see it.
                    setColorForFoodPoi();
                    List<ResultChangedListener> tmp = new ArrayList<>();
                    tmp.addAll(INST.mListeners);
                    for (ResultChangedListener resultChangedListener : tmp) {
                        // -2 tells listeners that the batch came from the online search.
                        resultChangedListener.onSearchingFinished(req.tag, -2, 0, list.size());
                    }
                    TTSearchEventReporter.getInstance().reportResult();
                }

            });
        }

        /**
         * Returns an empty holder with no request unless the current request is a food category.
         * Otherwise it collects food POIs whose tags contain a featured name, taking each POI once
         * and recoloring the originals in place. The request must be set before this is called.
         */
        public ResultDataList copyFeaturedData() {
            ResultDataList result = new ResultDataList();
            if (!req.isFoodCategory()) return result;
            result.req = req;
            result.tagMap = tagMap;

            HashSet<Integer> usedSet = new HashSet<>();
            // Walking the featured list from its end lets later entries claim a POI first, so a
            // POI whose tags contain both the first and the last featured names takes the last
            // one's color and appears in that group.
            for (int i = featuredArray.size() - 1; i >= 0; i--) {
                for (int j = 0; j < list.size(); j++) {
                    ResultData data = list.get(j);
                    if (!data.isPoi()) continue;
                    if (!data.getPoiExtra().isFood()) continue;
                    String name = data.getAsPoi().tags();
                    // Substring match of the POI's tags against the featured name in the current
                    // language.
                    if (name.contains(featuredArray.get(i).getName()) && !usedSet.contains(j)) {
                        result.list.add(list.get(j));
                        data.getPoiExtra().setFeaturedColor(featuredArray.get(i).getName(), featuredArray.get(i).color);
                        usedSet.add(j);
                    }
                }
            }

            return result;
        }

        /**
         * Same matching and priority as copyFeaturedData, but it only sets colors on the items of
         * list.
         */
        public void setColorForFoodPoi() {
            HashSet<Integer> usedSet = new HashSet<>();
            for (int i = featuredArray.size() - 1; i >= 0; i--) {
                for (int j = 0; j < list.size(); j++) {
                    ResultData data = list.get(j);
                    if (!data.isPoi()) continue;
                    if (!data.getPoiExtra().isFood()) continue;
                    String name = data.getAsPoi().tags();
                    if (name.contains(featuredArray.get(i).getName()) && !usedSet.contains(j)) {
                        data.getPoiExtra().setFeaturedColor(featuredArray.get(i).getName(), featuredArray.get(i).color);
                        usedSet.add(j);
                    }
                }
            }

        }

        /**
         * Featured labels in list order, each with a Chinese name, an English name and a color
         * resource. Later entries take priority when a POI matches several.
         */
        static final List<FeaturedInfo> featuredArray = new ArrayList<FeaturedInfo>() {
            {
                add(new FeaturedInfo("当地精选", "Local Choice", com.dralabex.account.R.color.century_old_color));
                add(new FeaturedInfo("TA年度之选", "Annual Choice", com.dralabex.account.R.color.time_honored_color));
                add(new FeaturedInfo("海外美食精选", "Overseas Collections", com.dralabex.account.R.color.michelin_bibendum_color));
                add(new FeaturedInfo("当地旅游局推荐", "Bureau of Tourism", com.dralabex.account.R.color.michelin_bibendum_color));
                add(new FeaturedInfo("亚洲50佳", "Asian TOP 50", com.dralabex.account.R.color.michelin_bibendum_color));
                add(new FeaturedInfo("LP推荐", "Lonely Planet", com.dralabex.account.R.color.century_old_color));
                add(new FeaturedInfo("黑珍珠一钻餐厅", "Black Pearl Rank1", com.dralabex.account.R.color.century_old_color));
                add(new FeaturedInfo("黑珍珠二钻餐厅", "Black Pearl Rank2", com.dralabex.account.R.color.michelin_two_stars_color));
                add(new FeaturedInfo("黑珍珠三钻餐厅", "Black Pearl Rank3", com.dralabex.account.R.color.michelin_three_stars_color));
                add(new FeaturedInfo("米其林街头小吃", "Michelin Bib Gourmand", com.dralabex.account.R.color.michelin_three_stars_color));
                add(new FeaturedInfo("米其林推荐", "Michelin Selection", com.dralabex.account.R.color.time_honored_color));
                add(new FeaturedInfo("百年老店", "Century-old", com.dralabex.account.R.color.century_old_color));
                add(new FeaturedInfo("当地老字号", "Time-honored", com.dralabex.account.R.color.time_honored_color));
                add(new FeaturedInfo("米其林必比登", "Michelin Bibendum", com.dralabex.account.R.color.michelin_bibendum_color));
                add(new FeaturedInfo("米其林一星", "Michelin One-star", com.dralabex.account.R.color.century_old_color));
                add(new FeaturedInfo("米其林二星", "Michelin Two-stars", com.dralabex.account.R.color.michelin_two_stars_color));
                add(new FeaturedInfo("米其林三星", "Michelin Three-stars", com.dralabex.account.R.color.michelin_three_stars_color));
            }
        };

        static class FeaturedInfo {
            final String cnName;
            final String enName;
            final int color;

            FeaturedInfo(String cnName, String enName, int color) {
                this.cnName = cnName;
                this.enName = enName;
                this.color = color;
            }

            /**
             * Language is chosen through LanguageChecker, which is a different helper from the
             * LocaleHelper used elsewhere in this class.
             */
            String getName() {
                return LanguageChecker.isZH() ? cnName : enName;
            }
        }

        /**
         * Shallow copy: it shares the ResultData objects and the tagMap, while every other field
         * keeps its default, such as hasMore false and no online extras.
         */
        public ResultDataList copy() {
            ResultDataList result = new ResultDataList();
            result.list.addAll(list);
            result.req = req;
            result.tagMap = tagMap;
            return result;
        }

        public List<ResultData> getList() {
            return list;
        }
    }

    /**
     * True while a load-more request is in flight. It blocks a second load-more and stops
     * withSameReqRun from clearing the lists.
     */
    boolean isLoadingMore = false;

    /**
     * Uses the current map snapshot (null screen position), TRY_LIMIT, normal search type and page
     * 1.
     */
    public void search(boolean force, int mwmId, String query, String tag, boolean isSearchAll, int seachType, final boolean needDoOnlineSearch,
                       final String splitSearchQuery, LimitCountryCityScopeQuery onlineSearch) {
        search(force, mwmId, query, tag, isSearchAll, null, SearchReq.TRY_LIMIT, SEARCH_TYPE_NORMAL, 1, seachType, needDoOnlineSearch, splitSearchQuery, onlineSearch);
    }

    /**
     * Never forces, has no split query or region scope, and starts at page 1.
     */
    public void search(int mwmId, String query, String tag, boolean isSearchAll, ScreenPosArg screenPosArg, int seachType, final boolean needDoOnlineSearch) {
        search(false, mwmId, query, tag, isSearchAll, screenPosArg, SearchReq.TRY_LIMIT, SEARCH_TYPE_NORMAL, 1, seachType, needDoOnlineSearch, "", null);
    }

    /**
     * 触发搜索：离线搜索结果通过 JS 回调，网络可用时同时发起在线搜索
     *
     * @param mwmId       地区 id
     * @param query       查询字符串
     * @param isSearchAll 是否全球搜索
     * @param page        在线搜索页码
     */
    public synchronized void search(boolean force, final int mwmId, String query, String tag,
                                    final boolean isSearchAll, ScreenPosArg screenPos, final int tryLimit, final int searchType, final int page,
                                    final int onlineSearchtype, final boolean needDoOnlineSearch, final String splitSearchQuery, LimitCountryCityScopeQuery onlineSplitItem) {

        LogUtils.d(TAG, "开始搜索 传入关键字：" + query);

        // Converts traditional characters to simplified so that both searches get the same
        // keyword.
        this.mQuery = ChineseHelper.convertToSimplifiedChinese(query);
        LogUtils.d(TAG, "开始搜索 转换后关键字：" + mQuery);
        // The new id at once makes results still arriving for older ids fail checkReqAndRun.
        int reqId = ++mReqId;
        mReq = new SearchReq(reqId, tag, mwmId, screenPos, this.mQuery, isSearchAll, onlineSearchtype);
        // Drops ids that earlier load-more or sub-category calls had added.
        mResults.reqIDList.clear();
        mResults.reqIDList.add(reqId);
        // Resets both the online-answered flag and any pending offline display before either
        // search starts.
        mResults.onlineCallback = false;
        mResults.showOfflineResult = null;
        searchStartTime = System.currentTimeMillis();

        // With offline-only search switched on or no network, the offline result shows with no
        // wait and no online request is sent.
        if (AppSp.getBoolean("ONLY_OFFLINE_SEARCH", false) || !NetworkMonitor.isNetworkAvailable(LibCommonCtx.getInstanceApp())) {
            MAX_SEARCH_WAITTING_TIME = 0;
        } else {
            MAX_SEARCH_WAITTING_TIME = 10000;
            if (needDoOnlineSearch) {
                doOnlineSearch(reqId, mQuery, page, onlineSearchtype, onlineSplitItem);
            }
        }

        // Parameter bundle for the JavaScript search. The key names must match what that script
        // reads.
        Bundle params = new Bundle();
        //为了方便查询添加标识，方便js解析
        params.putString("EVENT_NAME", "SEARCH");
        params.putInt("request_id", reqId);
        params.putInt("search_type", onlineSearchtype);
        params.putString("keyword", mQuery);
        // Language code: 0 for Chinese, 1 otherwise, the same as the online request.
        params.putInt("language", LocaleHelper.isZH() ? 0 : 1);
        params.putDouble("center_lat", mReq.scrPos.screenCenterLat);
        params.putDouble("center_lng", mReq.scrPos.screenCenterLng);
        // The north-west and south-east corners stand for the top-left and bottom-right of the
        // screen.
        params.putDouble("top_left_lat", mReq.scrPos.northWest.getLatitude());
        params.putDouble("top_left_lng", mReq.scrPos.northWest.getLongitude());
        params.putDouble("bottom_right_lat", mReq.scrPos.southEast.getLatitude());
        params.putDouble("bottom_right_lng", mReq.scrPos.southEast.getLongitude());
        params.putDouble("user_lat", mReq.scrPos.myLat);
        params.putDouble("user_lng", mReq.scrPos.myLng);
        params.putInt("current_map_level", MwmActivity.getInstance().getMapInterface().getZoom());
        params.putInt("is_zonex", isForbbidanceVisible() ? 1 : 0);
        // A split item narrows the offline search to one region, city and area point.
        if (onlineSplitItem != null) {
            params.putInt("mwm_id", onlineSplitItem.getMwmdId());
            params.putInt("region_id", onlineSplitItem.getRegionId());
            params.putInt("city_id", onlineSplitItem.getCityId());
            params.putDouble("area_lat", onlineSplitItem.getAreaLat());
            params.putDouble("area_lng", onlineSplitItem.getAreaLng());
        }
        OfflineSearchReactManager.getAlgorithmReactManager()
                .startSearch(params, new OfflineSearchBridge.JSTaskResultListener() {
                    @Override
                    public void onJSTaskResult(final ReadableMap result) {
                        // Only logged.
                        boolean resultTimeTypeFlag = Math.abs(result.getInt("returnTimeType")) == 1;
                        int currentOnlineSearchtype = result.getInt("search_type");

                        LogUtils.d(TAG, "onJSTaskResult  " + resultTimeTypeFlag);
                        // Delay left in the wait window, never below zero. Example: online enabled
                        // and the offline answer 3000 ms after start gives a 7000 ms wait; with
                        // the network down it is 0.
                        long waittingTime = MAX_SEARCH_WAITTING_TIME - (System.currentTimeMillis() - searchStartTime);
                        waittingTime = (waittingTime) < 0 ? 0 : (waittingTime);
                        LogUtils.d(TAG, "delay time： " + waittingTime);

                        final long finalWaittingTime = waittingTime;
                        UiThread.run(new Runnable() {
                            @Override
                            public void run() {
                                // 在线结果已回调则立即展示离线结果，否则等待剩余时间后再展示
                                mResults.showOfflineResult = new Runnable() {
                                    @Override
                                    public void run() {
                                        int requestId = result.getInt("request_id");
                                        // The keyword is handed on as the category tag only for
                                        // search type 2, and as an empty string otherwise.
                                        final String tag = result.getInt("search_type") == 2 ? result.getString("keyword") : "";
                                        mResults.updateAndNotifyDataChanged(requestId, tag, result);
                                        // A search type of -1 from the script invalidates the
                                        // current request, so any later result for it is dropped.
                                        if (currentOnlineSearchtype == -1) outTimeCancel();
                                    }
                                };

                                // Online already answered or failed, so the offline result is
                                // shown now.
                                if (mResults.onlineCallback) {
                                    mResults.showOfflineResult.run();
                                } else {
                                    // The delayed task reads showOfflineResult when it fires. It
                                    // runs the latest offline result stored by then, or nothing if
                                    // the field was cleared by a new search or by a failed online
                                    // search that already showed it.
                                    UiThread.runLater(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (mResults.showOfflineResult != null) {
                                                mResults.showOfflineResult.run();
                                            }
                                        }
                                    }, finalWaittingTime);
                                }
                            }
                        });
                    }

                });
        LogUtils.d(TAG, "离线搜索参数：mwmId:" + mwmId + "spliteSearchQuery:" + splitSearchQuery + "mquery: " + mQuery);
    }

    /**
     * 准备在线搜索请求接口 数据源存取
     *
     * @param page
     * @param isCategorySearch
     */
    private void doOnlineSearch(final int reqID, final String keyword, final int page, final int isCategorySearch, final LimitCountryCityScopeQuery mOnlineSplitItem) {

        // Map center, zoom and visible region are read here on the calling thread, before the work
        // moves to the IO scheduler.
        double[] currentMapCenterPosition = MwmActivity.getInstance().getMapInterface().getCurrentMapCenterPosition();
        int currentMapLevel = MwmActivity.getInstance().getMapInterface().getZoom();
        VisibleRegion currentVisibleRegion = MwmActivity.getInstance().getMapInterface().getCurrentVisibleRegion();

        Observable.create(new ObservableOnSubscribe<OnlineSearchResultBean>() {
            @Override
            public void subscribe(final ObservableEmitter<OnlineSearchResultBean> e) throws Exception {
                // The forbidden-zone tag text is swapped for the online category string resource
                // before it is sent.
                String requestKeyword = keyword;
                if (TextUtils.equals(requestKeyword, LibCommonCtx.getInstanceApp().getString(R.string.forbbiden_tag))) {
                    requestKeyword = LibCommonCtx.getInstanceApp().getString(R.string.forbbiden_online_search_category);
                }
                OnlineSearchParam.OnlineSearchParamBuilder onlineSearchParamBuilder = new OnlineSearchParam.OnlineSearchParamBuilder()
                        .setPage(page)
                        .setCenter_lat(currentMapCenterPosition[0])
                        .setCenter_lon(currentMapCenterPosition[1]);
                // Falls back to 0,0 when no last location is known.
                TTLocation position = LocationHelper.get().getLastLocation();
                if (position != null) {
                    if (position instanceof TTLocation) {//坐标问题 (正确坐标)
                        onlineSearchParamBuilder.setMyLat(position.getLatitudeX());
                        onlineSearchParamBuilder.setMyLon(position.getLongitudeX());
                    } else {
                        onlineSearchParamBuilder.setMyLat(position.getLatitude());
                        onlineSearchParamBuilder.setMyLon(position.getLongitude());
                    }
                } else {
                    onlineSearchParamBuilder.setMyLat(0);
                    // The TTLocation branch uses getLatitudeX and getLongitudeX, the other branch
                    // the plain getters.
                    onlineSearchParamBuilder.setMyLon(0);
                }

                LatLngBounds latLngBounds = currentVisibleRegion.latLngBounds;
                LatLng northWest = latLngBounds.getNorthWest();
                LatLng southEast = latLngBounds.getSouthEast();
                onlineSearchParamBuilder.setTop_left_lat(northWest.getLatitude()).setTop_left_lon(northWest.getLongitude()).setBottom_rigth_lon(southEast.getLongitude()).setBottom_rigth_lat(southEast.getLatitude())
                        .setMwmId(mOnlineSplitItem == null ? 0 : mOnlineSplitItem.getMwmdId())
                        .setReqId(reqID)
                        .setKeyword(requestKeyword)
                        .setSearchType(isCategorySearch)
                        .setLanguage(LocaleHelper.isZH() ? 0 : 1)
                        .setCurrentMapLevel(currentMapLevel)
                        .setRegionId(mOnlineSplitItem == null ? 0 : mOnlineSplitItem.getRegionId())
                        .setCityId(mOnlineSplitItem == null ? 0 : mOnlineSplitItem.getCityId())
                        .setAreaLat(mOnlineSplitItem == null ? 0 : mOnlineSplitItem.getAreaLat())
                        .setAreaLng(mOnlineSplitItem == null ? 0 : mOnlineSplitItem.getAreaLng());

                // Saved so that load-more and sub-category can resend the same query with a
                // changed page or keyword.
                lastOnlineSearchParam = onlineSearchParamBuilder.build();
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtil.GsonString(lastOnlineSearchParam));
                LogUtils.e(TAG, "搜索参数：" + GsonUtil.GsonString(lastOnlineSearchParam));
                // Uses the long-timeout service. Values and errors from the HTTP call are
                // forwarded to the outer emitter, but completion is not.
                RetrofitManager.getLongTimeoutService(DralabexMapRetrofitService.class)
                        .getOnlineSearchResult(requestBody)
                        .subscribe(new Observer<OnlineSearchResultBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(OnlineSearchResultBean onlineSearchResultBean) {
                                e.onNext(onlineSearchResultBean);
                            }

                            @Override
                            public void onError(Throwable exception) {
                                LogUtils.e(TAG, keyword + " 在线搜索失败" + exception.getMessage());
                                e.onError(exception);
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidScheduler.mainThread())
                .subscribe(new Observer<OnlineSearchResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(OnlineSearchResultBean onlineSearchResultBean) {
                        LogUtils.d(TAG, keyword + " 在线搜索成功");
                        // The online flag is set only after the update, so an offline result
                        // arriving in between still takes the delayed path.
                        mResults.updateAndNotifyOnlineSearchDataChanged(onlineSearchResultBean, page);

                        mResults.onlineCallback = true;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Online failure: any pending offline result is shown at once and cleared,
                        // and the flag makes later offline results show without delay.
                        LogUtils.e(TAG, keyword + " 在线搜索失败" + e.getMessage());

                        // 显示离线数据
                        if (mResults.showOfflineResult != null) {
                            UiThread.cancelDelayedTasks(mResults.showOfflineResult);
                            mResults.showOfflineResult.run();
                            mResults.showOfflineResult = null;
                        }

                        mResults.onlineCallback = true;
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 在线搜索加载更多
     */
    public void doOnlineSearchMore(boolean increaseReqId, String tag, final Runnable onlineSearchFailCallback) {
        // Needs a prior online search and no load-more already running.
        if (lastOnlineSearchParam == null) return;
        if (isLoadingMore) return;

        // A new id must also be added to reqIDList, or checkReqAndRun rejects the response.
        if (increaseReqId) {
            ++mReqId;
            mReq.reqId = mReqId;
            mResults.reqIDList.add(mReqId);
        }
        if (!TextUtils.isEmpty(tag)) mReq.tag = tag;

        isLoadingMore = true;
        // The stored parameters stay at page 2 afterwards, until sub-category sets page 1 again.
        lastOnlineSearchParam.setPage(2);
        lastOnlineSearchParam.setRequest_id(mReqId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtil.GsonString(lastOnlineSearchParam));
        RetrofitManager.getNormalTimeoutService(DralabexMapRetrofitService.class)
                .getOnlineSearchResult(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidScheduler.mainThread())
                .subscribe(new Observer<OnlineSearchResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(OnlineSearchResultBean onlineSearchResultBean) {
                        LogUtils.d(TAG, lastOnlineSearchParam.getKeyword() + " 在线搜索成功");
                        // Page 2 makes the update append to the current list.
                        mResults.updateAndNotifyOnlineSearchDataChanged(onlineSearchResultBean, 2);
                        isLoadingMore = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d(TAG, lastOnlineSearchParam.getKeyword() + " 在线搜索失败：" + e.getMessage());
                        isLoadingMore = false;
                        // The failure callback must not be null.
                        onlineSearchFailCallback.run();
                    }

                    @Override
                    public void onComplete() {
                        isLoadingMore = false;
                    }
                });
    }

    /**
     * 在线搜索特定子类
     */
    public void doOnlineSearchSubCategory(String subCategory, boolean increaseReqId) {
        // Resends the last online query with the sub-category as the keyword. It does nothing
        // before the first online search.
        if (lastOnlineSearchParam == null) return;

        this.lastOnlineSearchParam.setKeyword(subCategory);
        if (increaseReqId) {
            ++mReqId;
            mReq.reqId = mReqId;
            mResults.reqIDList.add(mReqId);
        }
        // Later result callbacks report this tag to listeners.
        mReq.tag = "TAG_INNER_POI_LIST";
        this.lastOnlineSearchParam.setRequest_id(mReqId);
        // Search type 2 makes the update record the keyword as a category alias, and page 1
        // replaces the list.
        this.lastOnlineSearchParam.setSearch_type(2);
        this.lastOnlineSearchParam.setPage(1);

        String gsonString = GsonUtil.GsonString(this.lastOnlineSearchParam);
        LogUtils.d(TAG, gsonString);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonString);
        RetrofitManager.getNormalTimeoutService(DralabexMapRetrofitService.class)
                .getOnlineSearchResult(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidScheduler.mainThread())
                .subscribe(new Observer<OnlineSearchResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(OnlineSearchResultBean onlineSearchResultBean) {
                        LogUtils.d(TAG, lastOnlineSearchParam.getKeyword() + " 在线搜索成功");
                        // Replaces the results and marks the online side as answered.
                        mResults.updateAndNotifyOnlineSearchDataChanged(onlineSearchResultBean, 1);

                        mResults.onlineCallback = true;
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d(TAG, lastOnlineSearchParam.getKeyword() + " 在线搜索失败：" + e.getMessage());

                        // 显示离线数据
                        if (mResults.showOfflineResult != null) {
                            UiThread.cancelDelayedTasks(mResults.showOfflineResult);
                            mResults.showOfflineResult.run();
                            mResults.showOfflineResult = null;
                        }

                        mResults.onlineCallback = true;
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 取消当前搜索
     */
    public synchronized void cancel() {
        // 递增请求 id，使之前请求返回的结果失效
        ++mReqId;
        // Raising both the counter and the live request's id makes every in-flight result fail
        // checkReqAndRun.
        if (mReq != null) {
            ++mReq.reqId;
        }
        // 取消延迟展示的离线结果
        UiThread.cancelDelayedTasks(mResults.showOfflineResult);
    }

    /**
     * 超时后使当前请求失效
     */
    public synchronized void outTimeCancel() {
        // Retires the current request the same way as cancel, but leaves any delayed offline
        // display scheduled.
        mReqId++;
        if (mReq != null) {
            ++mReq.reqId;
        }
    }

    /**
     * Cancels first so that no late result reaches the lists, then resets the local database.
     */
    public synchronized void reset() {
        this.cancel();
        LocalDBEngine.Companion.resetDB();
    }


    /**
     * Outcome of a request-id check: success for a current request, failed for a stale one. Both
     * receive the current request, which may be null.
     */
    interface ReqChecker {
        void success(SearchReq other);

        void failed(SearchReq other);
    }

    /**
     * 当前搜索请求与传入的请求相同，执行success.
     * 不同执行failed.
     */
    private synchronized void checkReqAndRun(int otherReqId, ReqChecker reqChecker) {
        // Needs both a matching mReq.reqId and a place in reqIDList. Example: search gives id 7
        // and cancel raises mReq.reqId to 8, so a result for 7 fails the first test; an id that an
        // online response has already removed fails the second.
        if (mReq != null && otherReqId == mReq.reqId && mResults.reqIDList.contains(otherReqId)) {
            reqChecker.success(mReq);
        } else {
            reqChecker.failed(mReq);
        }
    }

    /**
     * 添加结果监听器
     */
    public void addResultChangedListener(ResultChangedListener rcl) {
        // There is no duplicate check, so a listener added twice is called twice for each event.
        mListeners.add(rcl);
    }

    /**
     * 删除结果监听器
     */
    public void removeResultChangedListener(ResultChangedListener rcl) {
        mListeners.remove(rcl);
    }

    /**
     * onResultDataChanged fires from clear, and onSearchingFinished fires after each accepted
     * batch with a result type that is the offline returnTimeType or -2 for online.
     */
    public interface ResultChangedListener {
        //结果数据被清空时回调
        void onResultDataChanged(String tag);

        void onSearchingFinished(String tag, int resultType, int flag, int resultCount);
    }

    public ResultDataList getResults() {
        return mResults;
    }

    /**
     * Read by search as the is_zonex flag when the next offline search starts.
     */
    public void setForbiddanceVisible(boolean forbiddanceVisible) {
        this.isForbiddenVisible = forbiddanceVisible;
    }

    public boolean isForbbidanceVisible() {
        return isForbiddenVisible;
    }
}
