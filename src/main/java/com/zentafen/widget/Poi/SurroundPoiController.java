/*
 * Drives the map screen's nearby-POI search bar, the shortcut search buttons and a bottom panel
 * that holds either a POI detail view from PoiInfoController or a result list from
 * PoiListController. Searches run through the shared TTSearchEngine singleton. This class listens
 * for result changes and pushes finished results into SearchResultViewModel, whose selected index
 * drives marker selection. Map taps, search-marker taps and chat position events arrive as
 * EventBus events or public calls. They are resolved into ResultData by trying the local database
 * on an IO thread, then an online detail lookup, then a native address lookup, and the result is
 * published through CurrentClickedPositionViewModel. The constructor registers with both EventBus
 * and TTSearchEngine, so onDestroy must be called to undo both registrations.
 */
package com.zentafen.widget.Poi;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.lorbezo.maps.Framework;
import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.MwmApplication;
import com.lorbezo.maps.R;
import com.lorbezo.maps.downloader.CountryItem;
import com.lorbezo.maps.location.LocationHelper;
import com.lorbezo.maps.restrictedArea.statistics.UploadTask;
import com.lorbezo.maps.routing.RoutingController;
import com.lorbezo.util.UiUtils;
import com.dralabex.map.MapFramework;
import com.dralabex.map.onlinemap.DralabexMapboxConstants;
import com.dralabex.map.onlinemap.mapclick.CurrentClickedPositionViewModel;
import com.dralabex.map.onlinemap.mapclick.MapClickPoiBean;
import com.dralabex.map.onlinemap.mapevent.MapPointClickEvent;
import com.dralabex.map.onlinemap.mapevent.SearchMarkerClickEvent;
import com.dralabex.map.onlinemap.search.MapClickDataWithSearchMarker;
import com.dralabex.map.onlinemap.search.SearchResultViewModel;
import com.dralabex.map.onlinemap.search.SelectedSearchMarker;
import com.dralabex.map.onlinemap.search.onlinesearch.OnlineSearchManager;
import com.dralabex.map.onlinemap.search.onlinesearch.detail.OnlineDetailSearch;
import com.dralabex.map.onlinemap.search.onlinesearch.poiclick.OnlineSearchPoiClickResultBean;
import com.dralabex.module.common.LibCommonCtx;
import com.dralabex.module.common.file.StrUtil;
import com.dralabex.module.common.other.AndroidScheduler;
import com.dralabex.module.common.sharepreference.AppSp;
import com.dralabex.module.common.system.ToastUtil;
import com.dralabex.module.common.widget.UIUtil;
import com.dralabex.sdk.MapCommonConstants;
import com.zentafen.DatabaseUtils.MapsmeDBUtil;
import com.zentafen.DatabaseUtils.searchHistory.SearchHistoryHelper;
import com.zentafen.bean.TravelPlanPoiInfo;
import com.zentafen.common.EventBus.ShowPositionFromChatingEvent;
import com.zentafen.common.map.MapMoveMonitor;
import com.zentafen.feature.activateMap.ActivateMapView;
import com.zentafen.feature.search.DBQuoteMapper;
import com.zentafen.feature.search.LocalDBEngine;
import com.zentafen.feature.search.TTSearchEngine;
import com.zentafen.feature.search.TTSearchEventReporter;
import com.zentafen.feature.search.bean.ResultData;
import com.zentafen.feature.search.offlinesearch.NewOfflineSearchResult;
import com.zentafen.flutter.FlutterPoiUtilKt;
import com.zentafen.poi.PoiManager;
import com.zentafen.poi.bean.CountryPoiSetting;
import com.zentafen.util.PhoneUtils;
import com.zentafen.widget.search.OnShowAllListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SurroundPoiController implements View.OnClickListener, OnShowAllListener, TTSearchEngine.ResultChangedListener {
    public static final String TAG = "SurroundPoiController";

    public static final String KEY_SP_OPEN_MARKET_MARK = "KEY_SP_OPEN_MARKET_MARK";
    /**
     * AppSp keys used by checkShouldShowActivateMap: the app version code recorded after the
     * second prompt, whether the first prompt was already shown, and the millisecond timestamp of
     * the first poll, where 0 means not recorded.
     */
    private static final String LAST_SHOW_ACTIVATE_MAP_VERSION = "LAST_SHOW_ACTIVATE_MAP_VERSION";
    private static final String HAS_SHOW_ACTIVE_MARKET = "HAS_SHOW_ACTIVE_MARKET";
    private static final String LAST_SHOW_ACTIVATE_MAP_CHECK_TIME = "LAST_SHOW_ACTIVATE_MAP_CHECK_TIME";

    public static final int DO_NOT_SHOW_BTN_SHOWALL = -1;

    /**
     * Implemented by the host screen to react when the bottom panel or search widgets change;
     * every call site skips the callback while none has been set.
     */
    public interface Callback {
        public void onShowBottomMenu(boolean isShow);
        public void onShowNavBar(boolean isShown);
        public void showSurroudWidget(boolean isShown);
    }

    protected MwmActivity mMwmActivity;
    protected View mRootView;

    private RelativeLayout mSearchBarLayout;
    private RelativeLayout cumSearch;
    private FrameLayout mBottomLayout;
    private TextView mTvSearch;
    private View mProgress;
    private ActivateMapView mActivateView;

    private PoiInfoController mPoiInfoController;
    private PoiListController mPoiListController;

    private Callback mCallback;

    private MyShortcutPoi mShorcutView; // 快捷搜索视图
    private boolean mIsShowingShortcut = true;// 是否正在显示快捷搜索
    private ImageButton mCleanSearchTextBtn;
    private RelativeLayout poiSearchLayout;
    private View poiLineRright;
    private boolean isNoDownLoadMap = false;
    private SearchResultViewModel searchResultViewModel;
    private CurrentClickedPositionViewModel clickedMarkerViewModel;

    /**
     * Besides storing the flag, hides the search bar's right divider when the flag is true;
     * poiLineRright is looked up in initView, which the constructor already runs.
     */
    public void setNoDownLoadMap(boolean noDownLoadMap) {
        isNoDownLoadMap = noDownLoadMap;
        UiUtils.visibleIf(!noDownLoadMap, poiLineRright);
    }

    public boolean isNoDownLoadMap() {
        return isNoDownLoadMap;
    }

    /**
     * Opens a popup for a search-history entry and ignores null. Real POIs supply their database
     * quote and id and force a map move. Common entries overwrite the coordinates and names with
     * their own fields.
     */
    @Override
    public void onShowHistoryPoi(ResultData resultData) {
        if (resultData != null) {
            MapClickPoiBean.MapPoiBeanBuilder builder = new MapClickPoiBean.MapPoiBeanBuilder();
            builder.setLatlng(new LatLng(resultData.lat(), resultData.lng()))
                    .setName(resultData.cnName())
                    .setEnname(resultData.enName());
            if (resultData.isPoi()) {
                builder.setPoiTable(resultData.getAsPoi().dbQuote())
                        .setPoiId(resultData.getAsPoi().id())
                        .setForceMoveMapField();
            } else if (resultData.common != null) {
                String tableName = resultData.common.tableName;
                // Falls back to uiTag when tableName is empty, so an entry with tableName "" and a
                // non-empty uiTag still gets a table value.
                builder.setPoiTable(TextUtils.isEmpty(tableName) ? resultData.common.uiTag : tableName)
                        .setLatlng(new LatLng(resultData.common.lat, resultData.common.lng))
                        .setEnname(resultData.common.enName)
                        .setName(resultData.common.cnName)
                        .setPoiId(resultData.common.poiId);
            }
            PoiManager.showPoiPopup(builder.build());
        }
    }

    @Override
    public void onSetQueryText(String search) {
        // Setting the text fires the watcher installed in initView, which may reveal the search
        // bar and the clear button.
        mTvSearch.setText(search);
    }

    @Override
    public void onShowLoading() {
        showProgress(true);
    }

    public void showSearchBar(boolean isShow) {
        mSearchBarLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 显示首页快速搜索条
     */
    public void showShortCut(boolean isShow) {
        mShorcutView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        // The ivSexRest view follows the shortcut bar, but only when AppSp "travel_restrict" is
        // true; it defaults to false, so it stays hidden when that preference was never written.
        mMwmActivity.ivSexRest.setVisibility(isShow && AppSp.getBoolean("travel_restrict", false) ? View.VISIBLE : View.GONE);
        mIsShowingShortcut = isShow;
    }

    /**
     * Called when the user asks to see every result. A single-item list is saved to search
     * history. The engine's full list is then published and marker 0 is selected with both flags
     * false.
     */
    @Override
    public void onShowAllListener() {
        // 仅当有一条poi数据时，进行搜索历史
        if (mPoiListController.getAdapterDataCount() == 1) {
            SearchHistoryHelper.saveSearchHistoryPoi(mPoiListController.getResultList().get(0));
        }
        searchResultViewModel.getSearchResults().setValue(TTSearchEngine.INST.getResults().getList());

        searchResultViewModel.getSelectedIndex().setValue(new SelectedSearchMarker(0, false, false));

    }

    @Override
    public void onShowSingleListener(ResultData data, int startSearchType) {
    }


    private boolean isShow = false;

    /**
     * Registers as a TTSearchEngine listener and an EventBus subscriber before building the
     * controllers and views. onDestroy undoes both, so an instance that never gets onDestroy keeps
     * receiving events.
     */
    public SurroundPoiController(final MwmActivity mwmActivity, View rootView) {
        mMwmActivity = mwmActivity;
        mRootView = rootView;
        TTSearchEngine.INST.addResultChangedListener(this);
        EventBus.getDefault().register(this);
        init();
        initView();
    }

    /**
     * 地图点击
     */
    public static void showMapClick(MapClickPoiBean clickPoiBean) {
        ResultData resultData = gerenateMapsmeResultData(clickPoiBean);
        MapPointClickEvent mapPointClickEvent = new MapPointClickEvent(resultData);
        EventBus.getDefault().post(mapPointClickEvent);
    }


    /**
     * 根据MapClickPoiBean 生成 ResultData
     */
    public static ResultData gerenateMapsmeResultData(MapClickPoiBean clickPoiBean) {

        double lat = clickPoiBean.getPosition().getLatitude();
        double lon = clickPoiBean.getPosition().getLongitude();
        String poiType = clickPoiBean.getPoiTable();
        String cnName = clickPoiBean.getName();
        String enName = clickPoiBean.getNameEn();
        long poiId = clickPoiBean.getPoiId();
        String address = clickPoiBean.getAddress();
        String typeName = clickPoiBean.getTag();

        Location lastLocation = LocationHelper.get().getLastLocation();

        String distance = "";
        if (lastLocation != null) {
            // Asks the native framework for a distance string between the tapped point and the
            // last fix; with no fix the distance stays an empty string.
            distance = Framework.nativeGetDistanceAndAzimutFromLatLon(lat, lon, lastLocation.getLatitude(), lastLocation.getLongitude(), 0.0).getDistance();
        }
        if (TextUtils.isEmpty(cnName)) {
            cnName = poiType;
        }

        // The type name tries the bean tag, then category_type, then the table name, but only a
        // non-numeric table name. With tag and category empty, table "12" leaves the type name
        // empty, while table "museum" becomes the type name.
        if (TextUtils.isEmpty(typeName)) {
            typeName = clickPoiBean.getCategory_type();
        }

        if (TextUtils.isEmpty(typeName) && !TextUtils.isEmpty(poiType) && !TextUtils.isDigitsOnly(poiType)) {
            typeName = poiType;
        }

        ResultData.Common resultDataCommon = new ResultData.Common(poiId, lat, lon,
                cnName, enName, address, -1, -1,
                typeName, distance, clickPoiBean.getMaki());
        return new ResultData(ResultData.DATA_MAPSME, resultDataCommon);
    }

    /**
     * Returns null unless the id is positive and the table name non-empty. It maps the table name
     * to a database quote and queries the local database, using the last fix, or 0,0 without one,
     * as the reference point. onUserClickNormalPoi calls it on an IO thread.
     */
    public static NewOfflineSearchResult getPoiInfoWhenClickPoi(long poiId, String poiType) {
        if (poiId > 0 && !TextUtils.isEmpty(poiType)) {
            String dbTableName = DBQuoteMapper.mapsmeTbltoDbQuote(poiType);
            Location lastLocation = LocationHelper.get().getLastLocation();
            double lat = lastLocation != null ? lastLocation.getLatitude() : 0;
            double lon = lastLocation != null ? lastLocation.getLongitude() : 0;

            return LocalDBEngine.Companion.getPoiInfoFromLocalDB(poiId, lat, lon, dbTableName);
        }
        return null;
    }

    /**
     * Builds both panel controllers and wires their callbacks back into this class. The view
     * models are fetched at the end, but the callbacks only read them later when invoked.
     */
    private void init() {
        mPoiInfoController = new PoiInfoController(mMwmActivity);
        mPoiInfoController.setCallback(new PoiInfoController.Callback() {

            @Override
            public void showPoiList(int index) {
                // The detail view's list button switches the panel back to the result list,
                // scrolled to the given index.
                showPoiListWithPosition(index);
            }

            @Override
            public void onClose() {
                // Clears the selected search marker with index -1 before closing, so the map
                // deselects it as the panel goes away.
                searchResultViewModel.getSelectedIndex().setValue(new SelectedSearchMarker(-1, false, false));
                closeBottomMenu();
            }
        });
        mPoiListController = new PoiListController(mMwmActivity);
        mPoiListController.setCallback(new PoiListController.Callback() {
            @Override
            public void onItemClick(ResultData data, String from, int indexInSearchResult) {
                // A list item tap selects the marker with both flags true and reports the click
                // together with the current search request and whether it came from online search;
                // sex-area items also upload a display record first.
                if (data == null) return;
                if (data.isSexArea()) {
                    UploadTask.uploadPoiDis(data);
                }
                searchResultViewModel.getSelectedIndex().setValue(new SelectedSearchMarker(indexInSearchResult, true, true));

                TTSearchEventReporter.getInstance().reportClickEvent(indexInSearchResult, data, TTSearchEngine.INST.getResults().getSearchReq(), TTSearchEngine.INST.getResults().isOnlineSearchResult());
            }

            @Override
            public void onNavigationClick() {

            }

            @Override
            public void onClose() {
                // Closing the list also clears RoutingController's last point and deactivates the
                // framework popup, which closing the detail view does not do.
                closeBottomMenu();
                RoutingController.get().setmLastPoint(null);
                Framework.deactivatePopup();
            }
        });
        // Both view models are scoped to the activity, so every component that asks the same
        // activity shares these instances and their live values.
        searchResultViewModel = new ViewModelProvider(mMwmActivity).get(SearchResultViewModel.class);
        clickedMarkerViewModel = new ViewModelProvider(mMwmActivity).get(CurrentClickedPositionViewModel.class);
    }

    private void initView() {
        mCleanSearchTextBtn = (ImageButton) mRootView.findViewById(R.id.poi_delete_poi);
        mCleanSearchTextBtn.setOnClickListener(this);
        mProgress = mRootView.findViewById(R.id.poiProgress);
        // The spinner starts hidden; it is shown only by searches and POI lookups and hidden again
        // when they finish or fail.
        showProgress(false);
        poiSearchLayout = (RelativeLayout) mRootView.findViewById(R.id.poi_search_layout);
        poiSearchLayout.setOnClickListener(this);
        cumSearch = (RelativeLayout) mRootView.findViewById(R.id.cumSearch);
        // Taps on cumSearch and on the search bar are handled by the activity, not by this class;
        // only the clear button and poiSearchLayout come here.
        cumSearch.setOnClickListener(mMwmActivity);
        mBottomLayout = (FrameLayout) mRootView.findViewById(R.id.bottom_view_layout);

        mSearchBarLayout = (RelativeLayout) mRootView.findViewById(R.id.zzc_poi);
        mSearchBarLayout.setOnClickListener(mMwmActivity);
        poiLineRright = mSearchBarLayout.findViewById(R.id.poi_sur_head_line_r);
        mShorcutView = (MyShortcutPoi) mRootView.findViewById(R.id.poi_shortcut_layout);

        // 加载快速搜索选项卡
        mShorcutView.setOnShortcutSearchClickListener(new MyShortcutPoi.OnShortcutSearchClickListener() {
            @Override
            public void onShortcutSearchClick(View view) {
                // Each shortcut hides the sub icon and closes any Flutter views, then runs a
                // keyword search with the localized category word and uploads a statistics record
                // carrying the same word.
                mShorcutView.setSubIconVisible(false);
                mMwmActivity.clearAllFlutterView();
                switch (view.getId()) {
                    case R.id.poi_shortcut_food: {
                        shortcutSearch(StrUtil.str(R.string.food));
                        UploadTask.uploadMP("main.home.best.btn", "keyWord", StrUtil.str(R.string.food));
                    }
                    break;
                    case R.id.poi_shortcut_shop: {
                        shortcutSearch(StrUtil.str(R.string.shop));
                        UploadTask.uploadMP("main.home.best.btn", "keyWord", StrUtil.str(R.string.shop));
                    }
                    break;
                    case R.id.poi_shortcut_tourism: {
                        UploadTask.uploadMP("main.home.best.btn", "keyWord", StrUtil.str(R.string.tourism));
                        shortcutSearch(StrUtil.str(R.string.tourism));
                    }
                    break;
                }
            }
        });

        // 搜索框
        mTvSearch = (TextView) mRootView.findViewById(R.id.poi_search_text);
        // Reacts to non-empty text or to the hint text. Unless a fragment covers the map, it shows
        // the search bar and notifies the host. The clear button and the activity's line are shown
        // only for a real query, not for the hint.
        mTvSearch.addTextChangedListener(new StrUtil.SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s) || TextUtils.equals(mMwmActivity.getString(R.string.search_bar_hint), s)) {
                    if (!MwmActivity.getInstance().hasFragmentShowing()) {
                        UiUtils.show(mSearchBarLayout);
                        if (mCallback != null) {
                            mCallback.showSurroudWidget(true);
                        }
                    }
                    if (!TextUtils.equals(mMwmActivity.getString(R.string.search_bar_hint), s)) {
                        UiUtils.show(mCleanSearchTextBtn);
                    } else {
                        UiUtils.hide(mCleanSearchTextBtn);
                    }

                    if (!TextUtils.equals(mMwmActivity.getString(R.string.search_bar_hint), s)) {
                        mMwmActivity.setLineVisible(true);
                    }
                }
            }
        });

    }

    /**
     * 首页快速搜索
     */
    public void shortcutSearch(final String keyWord) {
        // Resets panel and marker state, then runs a keyword search around the current map center.
        // The database lookups for the ids run on an IO thread, and the search starts back on the
        // main thread.
        showProgress(true);
        mPoiListController.setTag("");
        closeBottomMenu();
        // When the keyword equals the forbbiden_tag string, the box shows the
        // forbbiden_online_search_category text instead, while the search itself still uses the
        // original keyword.
        mTvSearch.setText(TextUtils.equals(keyWord, LibCommonCtx.getInstanceApp().getString(R.string.forbbiden_tag)) ? LibCommonCtx.getInstanceApp().getText(R.string.forbbiden_online_search_category) : keyWord);
        double[] currentMapCenterPosition = MwmActivity.getInstance().getMapInterface().getCurrentMapCenterPosition();
        final double lat = currentMapCenterPosition[0];
        final double lng = currentMapCenterPosition[1];

        // Clearing the published results and resetting the selection first keeps markers from the
        // previous search off the map while the new one runs.
        searchResultViewModel.getSearchResults().setValue(null);
        searchResultViewModel.getSelectedIndex().setValue(new SelectedSearchMarker(0, false, false));

        // 数据库查询在IO线程执行
        Observable.create(new ObservableOnSubscribe<Pair<Integer, Integer>>() {
            @Override
            public void subscribe(ObservableEmitter<Pair<Integer, Integer>> e) throws Exception {
                int regionID = MapsmeDBUtil.getRegionIDByLatLon(lat, lng);
                int mwmRemoteID = MapsmeDBUtil.getMwmIDByLatLng(lat, lng);
                e.onNext(new Pair<>(mwmRemoteID, regionID));
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidScheduler.mainThread())
                .subscribe(new Observer<Pair<Integer, Integer>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Pair<Integer, Integer> pair) {
                        // 搜索关键字
                        TTSearchEngine.INST.search(true, pair.first, keyWord, "TAG_SEARCH_OUTSIDE", false, 2, true, "", null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // No search starts on this path, so onSearchingFinished will not fire; the
                        // spinner must be hidden here.
                        showProgress(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Closes at most one layer per call: an attached bottom panel first, otherwise a visible
     * activation view. Returns true when something was closed, so the caller can consume a back
     * action.
     */
    public boolean hide(boolean isHidePoiClose) {
        if (mBottomLayout.getChildCount() > 0) {
            closeBottomMenu();
            return true;
        } else if (UiUtils.isVisible(mActivateView)) {
            UiUtils.hide(mActivateView);
            return true;
        }
        return false;
    }

    public void hideActivateView() {
        if (UiUtils.isVisible(mActivateView)) {
            UiUtils.hide(mActivateView);
        }
    }

    /**
     * Hides the bar, closes the panel and restores the hint text; setting the hint fires the text
     * watcher, which shows the bar again unless a fragment is showing.
     */
    public void hideSearchAndClose() {
        UiUtils.hide(mSearchBarLayout);
        closeBottomMenu();
        mTvSearch.setText(mMwmActivity.getString(R.string.search_bar_hint));
        if (isShow) {
            isShow = false;
        }
    }

    @Override
    public void onClick(View v) {
        // The clear button resets all search state, blanks the "user_key_word" entry in the
        // "last_time_user_key" preferences, hides the activity's line and closes Flutter views.
        if (v.getId() == R.id.poi_delete_poi) {
            cleanSearchStatus();
            SharedPreferences sp = mMwmActivity.getSharedPreferences("last_time_user_key", Context.MODE_PRIVATE);
            sp.edit().putString("user_key_word", "").apply();
            mMwmActivity.setLineVisible(false);
            mMwmActivity.clearAllFlutterView();
        }
    }

    /**
     * Full reset: closes the panel or activation view, restores the hint, stops the spinner,
     * clears the list tag and the engine's results, and publishes null results with marker 0
     * selected.
     */
    public void cleanSearchStatus() {
        hide(true);
        mTvSearch.setText(mMwmActivity.getString(R.string.search_bar_hint));
        showProgress(false);
        mPoiListController.setTag("");
        TTSearchEngine.INST.getResults().clear();
        searchResultViewModel.getSearchResults().setValue(null);
        searchResultViewModel.getSelectedIndex().setValue(new SelectedSearchMarker(0, false, false));
    }

    /**
     * When the Flutter POI page accepts the data, nothing native is shown. Otherwise the detail
     * view replaces whatever the panel holds, but only if it is not already attached, so repeated
     * calls do not re-add it or repeat the host callbacks.
     */
    private void showPoiInfoView(ResultData data, String openSource) {
        // Tells the Flutter page whether the data is one of the current engine results, using the
        // list's contains check.
        boolean isFromList = TTSearchEngine.INST.getResults().getList().contains(data);
        if (FlutterPoiUtilKt.startFlutterPoiView(data, mMwmActivity, openSource, isFromList)) {
            return;
        }
        if (mPoiInfoController.getView().getParent() == null) {
            mBottomLayout.removeAllViews();
            mBottomLayout.addView(mPoiInfoController.getView());

            if (mCallback != null) {
                mCallback.onShowBottomMenu(true);
                mCallback.onShowNavBar(false);
            }
        }
    }

    /**
     * Slide-in animation for the bottom panel, loaded fresh on each call.
     */
    private void showBottomAnimationIn() {
        Animation animation = AnimationUtils.loadAnimation(mMwmActivity, com.dralabex.map.R.anim.anim_slide_left_enter);//定义动画
        mBottomLayout.startAnimation(animation);//安装动画
    }

    private void showBottomAnimationOut(Animation.AnimationListener listener) {
        Animation animationOut = AnimationUtils.loadAnimation(mMwmActivity, com.dralabex.map.R.anim.anim_slide_left_exit);//定义动画
        animationOut.setAnimationListener(listener);
        mBottomLayout.startAnimation(animationOut);//安装动画
    }

    /**
     * Deselects any marker, then attaches the list. The scroll position is applied only when the
     * index is in range, so index 5 with three results leaves the list where it is.
     */
    private void showPoiListWithPosition(int index) {
        searchResultViewModel.getSelectedIndex().setValue(new SelectedSearchMarker(-1, false, false));

        showPoiListView();
        if (index > -1 && index < mPoiListController.getResultList().size()) {
            mPoiListController.setPosition(index);
        }
    }

    /**
     * Always clears the clicked position first, so the map drops its tapped-point marker even when
     * no panel is open. In landscape the panel slides out, and its views are removed and the host
     * notified only when the animation ends. Otherwise this happens at once.
     */
    private void closeBottomMenu() {
        clickedMarkerViewModel.getCurrentClickPosition().setValue(null);
        if (UiUtils.isLandscape(mMwmActivity) && isBottomMenuShowing()) {
            showBottomAnimationOut(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mBottomLayout.removeAllViews();
                    if (mCallback != null) {
                        mCallback.onShowBottomMenu(false);
                        mCallback.onShowNavBar(true);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } else if (isBottomMenuShowing()) {
            // 否则直接移除
            if (mCallback != null) {
                mCallback.onShowBottomMenu(false);
                mCallback.onShowNavBar(true);
            }
            mBottomLayout.removeAllViews();
        }
    }

    /**
     * The panel counts as showing whenever the container has any child, whether it is the list or
     * the detail view.
     */
    public boolean isBottomMenuShowing() {
        return mBottomLayout.getChildCount() > 0;
    }

    /**
     * Shows the error view for an empty result set and closes the panel in that case. With results
     * it refreshes the list using the current box text, and it attaches the list only when
     * isLongClick is true.
     */
    private void updatePoiListViewData(boolean isLongClick) {
        TTSearchEngine.ResultDataList rdl = TTSearchEngine.INST.getResults();
        mPoiListController.updateErrorView(rdl.size() == 0);
        if (rdl != null && rdl.getList().size() > 0) {
            mPoiListController.refreshData(rdl, mTvSearch.getText().toString());
            if (isLongClick) {
                mMwmActivity.clearAllFlutterView();
                showPoiListView();
            }
        } else {
            closeBottomMenu();
        }
    }

    /**
     * The hint counts as no query. Real text is trimmed, so "  cafe " yields "cafe", and empty
     * text yields "".
     */
    public String getQueryText() {
        CharSequence textStr = mTvSearch.getText();
        if (TextUtils.equals(mMwmActivity.getString(R.string.search_bar_hint), textStr))
            return "";
        else if (!TextUtils.isEmpty(textStr))
            return textStr.toString().trim();
        return "";
    }

    /**
     * 显示POI列表
     */
    public void showPoiListView() {
        // Attaches the list only when it is detached and has items, replacing any detail view.
        // Each attach uploads a display record of the results. Only the nav-bar callback fires
        // here, unlike showPoiInfoView.
        if (mPoiListController.getView().getParent() == null &&
                mPoiListController.getAdapterDataCount() > 0) {
            UploadTask.uploadListDis(mPoiListController.getResultList());
            mBottomLayout.removeAllViews();
            mBottomLayout.addView(mPoiListController.getView());
            if (mCallback != null) {
                mCallback.onShowNavBar(false);
            }
        }
    }

    public void hidePoiListView() {
        // Removes every child, including a detail view, without notifying the host callback.
        mBottomLayout.removeAllViews();
    }

    /**
     * Closes the panel when the engine's results become empty, except for the "TAG_INNER_POI_LIST"
     * tag.
     */
    @Override
    public void onResultDataChanged(String searchTag) {
        // 没有结果且不是内部数据列表时, 关闭底部菜单
        if (TTSearchEngine.INST.getResults().size() == 0 && !TextUtils.equals("TAG_INNER_POI_LIST", searchTag)) {
            closeBottomMenu();
        }
    }

    /**
     * Handles only searches tagged "TAG_SEARCH_OUTSIDE" or "TAG_SEARCH_FRAGMENT"; any other tag
     * leaves the spinner and view models untouched. The finished list is published to the view
     * model before the list or marker state changes.
     */
    @Override
    public void onSearchingFinished(String tag, int timeoutCount, int position, int result) {
        if (TextUtils.equals(tag, "TAG_SEARCH_OUTSIDE") || TextUtils.equals(tag, "TAG_SEARCH_FRAGMENT")) {

            searchResultViewModel.getSearchResults().setValue(TTSearchEngine.INST.getResults().getList());

            // A timeoutCount of 1 or -1 selects marker 0 without opening the list. Any other
            // value, for example 0 or 2, refreshes the list and attaches it.
            if (Math.abs(timeoutCount) == 1) {
                searchResultViewModel.getSelectedIndex().setValue(new SelectedSearchMarker(0, false, false));
            } else {
                updatePoiListViewData(true);
            }
            TTSearchEngine.ResultDataList rdl = TTSearchEngine.INST.getResults();
            if (rdl.size() == 0
                    && rdl.getSearchReq() != null
                    && rdl.getSearchReq().isCategorySearch()) {

                // An empty category search gets a toast with a 3000 duration argument; empty
                // keyword searches get none.
                ToastUtil.show(mMwmActivity, StrUtil.str(R.string.search_found_nothing_toast), 3000);
            }
            showProgress(false);
        }
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public void showProgress(boolean show) {
        UiUtils.showIf(show, mProgress);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowPositionFromChatingEvent event) {
        // Flies the camera to the shared position first, then resolves and shows the POI through
        // the same path as a map tap.
        MapClickPoiBean data = event.getmMapObject();
        // 首先移动地图
        mMwmActivity.getMapInterface().flyTo(data.getPosition().getLatitude(), data.getPosition().getLongitude());
        // 然后请求单个数据，展示出来
        onUserClickNormalPoi(data);
    }


    /**
     * Schedules the activation prompt after the guide flag is set, at most one full cycle per app
     * version. Example: the first call stores time T and returns. A call at T+30 min does nothing.
     * A call at T+2 h shows type 0 once. A call at T+7 h shows type 1, records the version and
     * resets the timestamp and flag.
     */
    public void checkShouldShowActivateMap() {
        boolean keeped = AppSp.getBoolean("key_is_guide_show", false);
        if (!keeped) {
            return;
        }

        PhoneUtils phoneUtils = PhoneUtils.getInstance(MwmApplication.get());
        int currentVersionCode = phoneUtils.getAppVersionCode();
        int lastShown = AppSp.getInt(LAST_SHOW_ACTIVATE_MAP_VERSION, 0);
        // Once a version code is recorded, nothing shows again until the installed version code is
        // higher.
        if (lastShown >= currentVersionCode) {
            //当前版本已显示过，不显示
            return;
        }

        long lastCheckTime = AppSp.getLong(LAST_SHOW_ACTIVATE_MAP_CHECK_TIME, 0);//毫秒
        if (lastCheckTime <= 0) {//从未记录过
            AppSp.putLong(LAST_SHOW_ACTIVATE_MAP_CHECK_TIME, System.currentTimeMillis());//记录首次轮训时间
            return;
        }
        long disTm = System.currentTimeMillis() - lastCheckTime;
        // 3600000 ms is one hour and 21600000 ms is six hours, both measured from the first
        // recorded poll.
        if (disTm < 3600000) {
            return;//距上次轮训不到1个小时，不显示
        }

        if (disTm < 21600000) {
            boolean hasShowMarket = AppSp.getBoolean(HAS_SHOW_ACTIVE_MARKET, false);
            if (!hasShowMarket) {
                showActivateMap(0);
                AppSp.putBoolean(HAS_SHOW_ACTIVE_MARKET, true);
            }
            return;
        }

        if (disTm >= 21600000) {
            showActivateMap(1);
            // Resetting the timestamp to 0 means the next version starts a new cycle with a fresh
            // first poll.
            AppSp.putInt(LAST_SHOW_ACTIVATE_MAP_VERSION, currentVersionCode);
            AppSp.putLong(LAST_SHOW_ACTIVATE_MAP_CHECK_TIME, 0);
            AppSp.putBoolean(HAS_SHOW_ACTIVE_MARKET, false);
        }
    }

    /**
     * Inflates the ViewStub on first use only, since a stub can be inflated once, and sets the
     * inflated view's height to MATCH_PARENT. Each call sets the type, shows the view and uploads
     * a statistics record.
     */
    public void showActivateMap(int showWhat) {
        if (mActivateView == null) {
            ViewStub viewStub = ((ViewStub) mMwmActivity.findViewById(R.id.viewStub_activate));
            mActivateView = (ActivateMapView) viewStub.inflate();
            ViewGroup.LayoutParams layoutParams = mActivateView.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        mActivateView.setType(showWhat);
        mActivateView.setVisibility(View.VISIBLE);

        UploadTask.uploadMP("main.topToast.share");
    }

    /**
     * Undoes both registrations made in the constructor and releases the detail controller; the
     * list controller has no teardown call here.
     */
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (mPoiInfoController != null) {
            mPoiInfoController.onDestroy();
        }
        TTSearchEngine.INST.removeResultChangedListener(this);
    }

    public PoiInfoController getPoiInfoController() {
        return mPoiInfoController;
    }

    /**
     * Refreshes the country item, then shows the shortcut bar only at integer zoom 8 or more; the
     * zoom is truncated, so 7.9 counts as 7 and hides the bar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MapMoveMonitor.CountryChangedEvent event) {
        CountryItem.fill(event.getCountryID());
        if ((int) mMwmActivity.getMapInterface().getCameraPosition().zoom >= 8) {
            showShortCut(true);
        } else {
            showShortCut(false);
        }
    }

    /**
     * The shortcut bar is shown only when the event's street-view flag is set and the scale is at
     * least 8; without the flag it is always hidden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MapMoveMonitor.MapScaleChangedEvent event) {
        if (event.mIsStreetViewShow) {
            CountryItem.fill(MapFramework.GetCountryName());
            if (event.getMapScale() >= 8) {
                showShortCut(true);
            } else {
                showShortCut(false);
            }
        } else {
            showShortCut(false);
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseSurroundPoiControllerEvent closeSurroundPoiControllerEvent) {
        closeBottomMenu();
    }

    /**
     * Resolves the tapped search marker and moves the camera in a way that depends on the result
     * type. With a non-negative index, the data comes from the engine's current list, so the index
     * must be within it. Otherwise the event's own data is used, and null data is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final SearchMarkerClickEvent searchMarkerClickEvent) {
        ResultData data = null;
        int searchPosition = -1;
        if (searchMarkerClickEvent.indexInResultList >= 0) {
            data = TTSearchEngine.INST.getResults().getList().get(searchMarkerClickEvent.indexInResultList);
            searchPosition = searchMarkerClickEvent.indexInResultList;
        } else {
            data = searchMarkerClickEvent.data;
        }

        if (data == null) {
            return;
        }
        // Prefixes the data's string form to tag where the detail page was opened from.
        final String openSource = "poiClick_" + data.toString();

        int initZoom;
        double lat;
        double lng;
        // Reads the zoom before any camera move, so the later comparison uses the zoom at tap
        // time.
        final int zoom = MwmActivity.getInstance().getMapInterface().getZoom();

        if (data.sourceType() == ResultData.Common.SOURCE_TYPE_COUNTRY) {
            // 显示国家和地区
            final ResultData finalData = data;
            final int finalIndexInSearchResult = searchPosition;
            Observable.create(new ObservableOnSubscribe<Pair<LatLng, Integer>>() {
                @Override
                public void subscribe(ObservableEmitter<Pair<LatLng, Integer>> e) throws Exception {
                    // Runs on the IO thread. It looks up the region name and its country setting.
                    // Without a setting, the camera falls back to zoom table entry 8 and the
                    // result's own coordinates.
                    String regionZh = MapsmeDBUtil.getRegionCn(finalData.lat(), finalData.lng());
                    //查找到国家地区的信息
                    CountryPoiSetting countryPoiSetting = MapsmeDBUtil.getConfigByRegion(regionZh);

                    int initZoom = DralabexMapboxConstants.MAPBOX_ZOOM_LEVEL[8];// 国家中心点缩放级别
                    double lat = finalData.lat();
                    double lng = finalData.lng();

                    if (countryPoiSetting != null) {
                        initZoom = countryPoiSetting.getZoom();
                        lat = countryPoiSetting.getLat();
                        lng = countryPoiSetting.getLng();
                    }

                    e.onNext(new Pair<LatLng, Integer>(new LatLng(lat, lng), initZoom));
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidScheduler.mainThread())
                    .subscribe(new Consumer<Pair<LatLng, Integer>>() {
                        @Override
                        public void accept(Pair<LatLng, Integer> latLngPair) throws Exception {
                            LatLng latLng = latLngPair.first;
                            Integer zoom = latLngPair.second;
                            // Passing a null event means no marker is reselected when this flight
                            // ends or is cancelled.
                            switchVisionAndShowPoiInfo(latLng.getLatitude(), latLng.getLongitude(), zoom, null);

                            if (searchMarkerClickEvent.isShowItemDetail()) {
                                // For countries the detail is filled on the main thread after the
                                // lookup, so it appears only after the camera target is known.
                                mPoiInfoController.setContentData(finalData, "", finalIndexInSearchResult);
                                showPoiInfoView(finalData, openSource);
                            }

                        }
                    });
            // 国家地区范围的弹出和缩放要另外判断
            return;

        } else if (data.sourceType() == ResultData.Common.SOURCE_TYPE_CITY
                || TTSearchEngine.SearchReq.isCityByCategory(data.uiTag())) {//点中城市或者通过城市搜索 传过来的是显示城市
            // 城市以固定缩放级别移动, 再显示出poi的详情页
            initZoom = DralabexMapboxConstants.MAPBOX_ZOOM_LEVEL[10];
            // Cities, whether the result type is city or the tag is a city category, always fly to
            // zoom table entry 10 at the result's own point.
            lat = data.lat();
            lng = data.lng();
            switchVisionAndShowPoiInfo(lat, lng, initZoom, searchMarkerClickEvent);

        } else {//非地区搜索
            // 初始缩放级别
            initZoom = MapCommonConstants.MAPBOX_ZOOM_LEVEL[10];
            // Other results use zoom table entry 10, or entry 13 when opened from the search page,
            // as the threshold below which the camera zooms in.
            if (searchMarkerClickEvent.fromSearchFragment) {
                // 从搜索页进入时的缩放级别
                initZoom = MapCommonConstants.MAPBOX_ZOOM_LEVEL[13];
            }

            // A positive speciZoom from the event overrides every threshold and flies straight to
            // that level.
            if (searchMarkerClickEvent.speciZoom > 0) {
                //最后选择的缩放级别
                int finalZoomLevel = searchMarkerClickEvent.speciZoom;

                switchVisionAndShowPoiInfo(data.lat(), data.lng(), finalZoomLevel, searchMarkerClickEvent);
            } else {
                // At or below the threshold the camera flies in to level 13. Above it the camera
                // moves without changing zoom for ticketed POIs or forced moves, and otherwise
                // stays put.
                if (zoom <= initZoom) {// 或者地图缩放不满足
                    switchVisionAndShowPoiInfo(data.lat(), data.lng(), 13, searchMarkerClickEvent);

                } else {
                    // 缩放级别满足的话，有门票信息的景点再次移动到具体的坐标
                    if (data.isPoi() && data.getPoiExtra().getTicketsInfo() != null) {
                        // 移动, 但是无需缩放
                        switchVisionAndShowPoiInfo(data.lat(), data.lng(), -1, searchMarkerClickEvent);

                    } else {
                        if (searchMarkerClickEvent.isForceMoveMap()) {
                            switchVisionAndShowPoiInfo(data.lat(), data.lng(), -1, searchMarkerClickEvent);
                        }
                    }

                }
            }

        }

        if (TTSearchEngine.INST.getResults().size() > 0) {
            // When the detail view will open, the list is only refreshed; when it will not, the
            // list is also attached.
            updatePoiListViewData(!searchMarkerClickEvent.isShowItemDetail());
        }

        // 同步显示详情
        if (searchMarkerClickEvent.isShowItemDetail()) {
            mPoiInfoController.setContentData(data, "", searchPosition);
            showPoiInfoView(data, openSource);
        }

    }

    /**
     * Flies to the point through the map interface with a 120 dp offset converted to pixels. When
     * an event is given, the callback reselects the search marker whether the flight finishes or
     * is cancelled, but only if the event's isSelected is set.
     */
    private void switchVisionAndShowPoiInfo(double lat, double lng, int zoom, SearchMarkerClickEvent searchMarkerClickEvent) {
        int viewSpace = UIUtil.dip2px(mMwmActivity, 120);
        mMwmActivity.getMapInterface().flyWithOffset(lat, lng, zoom, 0, viewSpace, searchMarkerClickEvent == null ?null: new MapboxMap.CancelableCallback() {
            @Override
            public void onCancel() {
                if (searchMarkerClickEvent.isSelected) {
                    mMwmActivity.getMapInterface().selectSearchMarker();
                }
            }

            @Override
            public void onFinish() {
                if (searchMarkerClickEvent.isSelected) {
                    mMwmActivity.getMapInterface().selectSearchMarker();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MapPointClickEvent event) {
        //显示底部Poi
        ResultData data = event.getResultData();

        // Index -1 tells the detail controller the data is not a position in the search result
        // list.
        mPoiInfoController.setContentData(data, "", -1);
        final String openSource = "poiClick_" + data.toString();
        showPoiInfoView(data, openSource);
    }

    /**
     * Turns a travel-plan entry into a click bean and resolves it like a map tap. A missing
     * Chinese name becomes "lat,lng" text, for example "31.2,121.4". An id that fails to parse is
     * logged and the bean keeps whatever id it already had.
     */
    public void showTravelPoi(TravelPlanPoiInfo travelPlanPoiInfo) {
        MapClickPoiBean clickPoiBean = new MapClickPoiBean();
        if (TextUtils.isEmpty(travelPlanPoiInfo.getCn_name())) {
            clickPoiBean.setName(travelPlanPoiInfo.getLocation().getLat() + "," + travelPlanPoiInfo.getLocation().getLng());
        } else {
            clickPoiBean.setName(travelPlanPoiInfo.getCn_name());
        }
        clickPoiBean.setPosition(new LatLng(travelPlanPoiInfo.getLocation().getLat(), travelPlanPoiInfo.getLocation().getLng()));
        try {
            clickPoiBean.setPoiId(Long.parseLong(travelPlanPoiInfo.getId()));
        } catch (Exception e) {
            Log.wtf(TAG, "showTravelPoi()- poiBean.setPoiId(Long.parseLong(travelPlanPoiInfo.getId())); parse error");
        }
        clickPoiBean.setPoiTable(travelPlanPoiInfo.getData_type());
        clickPoiBean.setTag(travelPlanPoiInfo.getTags());
        onUserClickNormalPoi(clickPoiBean);
    }

    /**
     * 点击普通的POI（还未显示类型）
     */
    public void onUserClickNormalPoi(final MapClickPoiBean clickPoiBean) {

        double clickLat = clickPoiBean.getPosition().getLatitude();
        double clickLong = clickPoiBean.getPosition().getLongitude();
        final long poiId = clickPoiBean.getPoiId();
        // 非分类边界点击，无论如何都移动到中心点
        double zoom = mMwmActivity.getMapInterface().getZoom();

        // 点击Poi的paoPao
        switchVisionAndShowPoiInfo(clickLat, clickLong, (int) zoom, null);

        final String poiType = clickPoiBean.getPoiTable();// 名称可能为空, 移动即可
        // An id of 0 or less, an empty table or the literal "UNKNOWN" skips every lookup and shows
        // the point with a natively derived address.
        if ((poiId <= 0 || TextUtils.isEmpty(poiType)) || TextUtils.equals(poiType, "UNKNOWN")) {
            LatLng position = clickPoiBean.getPosition();
            String addresse = MapFramework.nativeGetNameAndAddress4Point(position.getLatitude(), position.getLongitude());
            clickPoiBean.setAddress(addresse);
            ResultData resultData = gerenateMapsmeResultData(clickPoiBean);
            setViewModel(resultData, clickPoiBean);

            return;
        }
        // mapsme离线数据
        int finalPoiType;
        // A numeric table is the type itself, so "42" gives 42. A named table is mapped to a
        // database quote and then to an online type, which yields -1 when unknown.
        if (TextUtils.isDigitsOnly(poiType)) {
            finalPoiType = Integer.parseInt(poiType);
        } else {
            String dbTableName = DBQuoteMapper.mapsmeTbltoDbQuote(poiType);
            finalPoiType = OnlineSearchManager.getInstance().getPoiType(dbTableName);
        }

        //未查找到 点的type type为空 展示信息
        if (finalPoiType == -1) {
            LatLng position = clickPoiBean.getPosition();
            String addresse = MapFramework.nativeGetNameAndAddress4Point(position.getLatitude(), position.getLongitude());
            clickPoiBean.setAddress(addresse);
            ResultData resultData = gerenateMapsmeResultData(clickPoiBean);
            setViewModel(resultData, clickPoiBean);
            return;
        }

        // Records the point in the view model before the asynchronous lookup starts.
        clickedMarkerViewModel.setCurrentPoint(poiId, finalPoiType);

        final int finalPoiType1 = finalPoiType;
        Observable.create(new ObservableOnSubscribe<NewOfflineSearchResult>() {
            @Override
            public void subscribe(ObservableEmitter<NewOfflineSearchResult> e) throws Exception {
                // Emits the local result when found. Otherwise it completes, and onComplete then
                // falls back to the online lookup.
                NewOfflineSearchResult restult = getPoiInfoWhenClickPoi(clickPoiBean.getPoiId(), clickPoiBean.getPoiTable());
                if (restult != null) {
                    e.onNext(restult);
                } else {

                    e.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidScheduler.mainThread())
                .subscribe(new Observer<NewOfflineSearchResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        //support flutter poi展示，不需要loading
                        showProgress(FlutterPoiUtilKt.checkFlutterPoi(clickPoiBean) == -1);


                    }

                    @Override
                    public void onNext(NewOfflineSearchResult poiCallbackRes) {
                        showProgress(false);
                        ResultData.PoiExtra poiExtra = new ResultData.PoiExtra(poiCallbackRes);
                        ResultData resultData = new ResultData(ResultData.DATA_POI, poiCallbackRes, poiExtra);
                        setViewModel(resultData, clickPoiBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        showProgress(false);
                        // A database failure falls back to the online lookup, the same as an empty
                        // result.
                        poiClickOnline(poiId, finalPoiType1, clickPoiBean);
                    }

                    @Override
                    public void onComplete() {

                        poiClickOnline(poiId, finalPoiType1, clickPoiBean);

                    }
                });
    }

    /**
     * Fetches online details for the id and type. Success publishes a DATA_POI_ONLINE_POI_CLICK
     * result. The failure runnable hides the spinner and falls back to the natively derived
     * address, so each path ends in setViewModel.
     */
    private void poiClickOnline(long poiId, int finalPoiType, final MapClickPoiBean clickPoiBean) {
        OnlineDetailSearch.getIntance()
                .startFetchPoiClickDetail(
                        poiId,
                        finalPoiType,
                        new OnlineDetailSearch.OnlinePoiClickCallBack() {
            @Override
            public void onSearchStarted() {
                // No spinner is shown for POI_TYPE_ATTRACTION.
                showProgress(finalPoiType != OnlineSearchManager.POI_TYPE_ATTRACTION);
            }

            @Override
            public void onSearchFinished(OnlineSearchPoiClickResultBean recvObj) {
                showProgress(false);
                ResultData.PoiExtra poiExtra = new ResultData.PoiExtra(recvObj);
                ResultData data = new ResultData(ResultData.DATA_POI_ONLINE_POI_CLICK, recvObj, poiExtra);
                setViewModel(data, clickPoiBean);
            }
        }, new Runnable() {
            @Override
            public void run() {
                showProgress(false);
                LatLng position = clickPoiBean.getPosition();
                String addresse = MapFramework.nativeGetNameAndAddress4Point(position.getLatitude(), position.getLongitude());
                clickPoiBean.setAddress(addresse);
                ResultData resultData = gerenateMapsmeResultData(clickPoiBean);
                setViewModel(resultData, clickPoiBean);
            }
        }, hashCode());
    }

    //展示poi详情
    private void setViewModel(ResultData resultData, MapClickPoiBean clickPoiBean) {
        clickedMarkerViewModel.getCurrentClickPosition().setValue(new MapClickDataWithSearchMarker(resultData, new SelectedSearchMarker(), clickPoiBean.isForceMoveMap(), clickPoiBean.getSpeZoom()));


        SelectedSearchMarker selectedSearchMarker = searchResultViewModel.getSelectedIndex().getValue();
        if (selectedSearchMarker == null || (selectedSearchMarker != null && selectedSearchMarker.getIndex() != -1)) {
            if (FlutterPoiUtilKt.checkFlutterPoi(clickPoiBean) == -1) {
                searchResultViewModel.getSelectedIndex().setValue(new SelectedSearchMarker(-1, false, false));
            }
        }
    }

    /**
     * Wraps the data in a SearchMarkerClickEvent that asks for the detail view and carries the
     * bean's force-move flag; onEvent(SearchMarkerClickEvent) receives it on the main thread.
     */
    private void sendSearchMarkerClickEvent(ResultData resultData, MapClickPoiBean clickPoiBean) {
        SearchMarkerClickEvent searchMarkerClickEvent = new SearchMarkerClickEvent(resultData);
        searchMarkerClickEvent.setShowItemDetail(true);
        searchMarkerClickEvent.setForceMoveMap(clickPoiBean.isForceMoveMap());
        EventBus.getDefault().post(searchMarkerClickEvent);
    }

    /**
     * 判断是，非Poi的数据是否在在线搜索列表中
     */
    private int findInResultDataList(double x, double y) {
        TTSearchEngine.ResultDataList rdl = TTSearchEngine.INST.getResults();
        if (rdl != null && rdl.size() > 1) {
            final double ERROR = 0.00001;
            for (int i = 0; i < rdl.size(); i++) {
                if ((Math.abs(x - rdl.get(i).lat()) <= ERROR &&
                        Math.abs(y - rdl.get(i).lng()) <= ERROR))
                    return i;
            }
        }
        return -1;
    }

    public MyShortcutPoi getShorcutView() {
        return mShorcutView;
    }
}
