/*
 * Drives the detail card for a single place. It inflates the card layout and picks an item
 * controller that fits the place's category to fill the upper section. It then routes the card's
 * buttons to routing, bookmarking, trip planning, sharing, remark editing and the type-specific
 * detail pages. Either setContentData or setTravelPoiData must run before any click, because both
 * set mData and mCurrentItemController, which most click and EventBus handlers read. Bookmark
 * state lives in mIsCollected: each bind refreshes it by a background lookup on the formatted
 * coordinates, and the add, delete and event callbacks update it on the main thread. Each bookmark
 * change also schedules a debounced sync on a Timer, and onDestroy must be called to unregister
 * from EventBus and cancel that timer.
 */
package com.zentafen.widget.Poi;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.lorbezo.maps.Framework;
import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.R;
import com.lorbezo.maps.bookmarks.data.MapObject;
import com.lorbezo.maps.location.LocationHelper;
import com.lorbezo.maps.restrictedArea.statistics.UploadTask;
import com.lorbezo.util.Constants;
import com.lorbezo.util.MathUtils;
import com.lorbezo.util.UiUtils;
import com.dralabex.account.login.AccountManageUtils;
import com.dralabex.map.MapFramework;
import com.dralabex.map.onlinemap.navigation.NavigationFragment;
import com.dralabex.map.onlinemap.search.SearchResultViewModel;
import com.dralabex.map.onlinemap.search.onlinesearch.detail.OnlineDetailSearch;
import com.dralabex.map.onlinemap.search.onlinesearch.detail.OnlineDetailSearchResultBean;
import com.dralabex.map.onlinemap.search.onlinesearch.detail.OnlineSearchDetailBeanCategory;
import com.dralabex.map.share.ChatShareUtils;
import com.dralabex.map.share.ShareUtils;
import com.dralabex.module.common.calendar.TimeExchangeUtil;
import com.dralabex.module.common.file.StrUtil;
import com.dralabex.module.common.network.NetworkMonitor;
import com.dralabex.module.common.other.AndroidScheduler;
import com.dralabex.module.common.security.EndecodeUtil;
import com.dralabex.module.common.utils.GsonUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zentafen.DatabaseUtils.MapsmeDBUtil;
import com.zentafen.DatabaseUtils.collect.PoiCollectTbl;
import com.zentafen.DatabaseUtils.searchHistory.PoiCollectHelper;
import com.zentafen.bean.TravelPlanPoiInfo;
import com.zentafen.collect.CollectSyncRunable;
import com.zentafen.common.EventBus.ShowShareDialogEvent;
import com.zentafen.feature.fuel.FuelGuideRouter;
import com.zentafen.feature.poiDetail.fragment.PoiDetailRNFragment;
import com.zentafen.feature.report.ReportFragment;
import com.zentafen.feature.report.StartReportFragmentWithErrorLocationEvent;
import com.zentafen.feature.search.DBQuoteMapper;
import com.zentafen.feature.search.LocalDBEngine;
import com.zentafen.feature.search.PoiDetailRes;
import com.zentafen.feature.search.TTSearchEngine;
import com.zentafen.feature.search.bean.IPoiInfoInterface;
import com.zentafen.feature.search.bean.ResultData;
import com.zentafen.feature.search.offlinesearch.NewOfflineSearchResult;
import com.zentafen.network.base.WebViewUrl;
import com.zentafen.travel.journey.eventBus.AddPoiToJourney;
import com.zentafen.ui.fragment.SuperCacheWebViewFragment;
import com.zentafen.ui.fragment.WebViewBaseFragment;
import com.zentafen.ui.view.CollectSuccessWindow;
import com.zentafen.util.ImageUtils.ImageTools;
import com.zentafen.util.LanguageChecker;
import com.zentafen.util.OtherUtil;
import com.zentafen.util.ThreadManager;
import com.zentafen.util.UserManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * PoiInfoView 属性: 绑定数据, 隐藏
 */
@SuppressLint({"SetTextI18n", "WrongConstant"})
public class PoiInfoController implements View.OnClickListener{

    // Created on the first showShareWindow call and reused after that; later calls only replace
    // its location heading with the current place's country.
    private ChatShareUtils shareUtils; // 分享
    // Handed to the rental-store dialog as its button action. It dismisses the dialog if one was
    // kept, then starts routing with the place as destination, the same as a plain go-here tap on
    // a non-store place.
    View.OnClickListener clickListener = v -> {
        if (this.carStoreDialog != null) {
            this.carStoreDialog.dismiss();
        }
        onClickNavigation(false);
    };
    // Host activity. It supplies layout inflation, resources, the ViewModel scope, the map
    // interface and the dialog and fragment hosting used by most actions.
    private MwmActivity mMwmActivity;
    private View mRootView;
    private View mFormHereBtn; // 从这里出发
    private View mToThereBtn; // 到这里去
    private View mAddMarkBtn; // 添加到书签
    private View mTravalBtn; //添加到旅程
    private View mShareBtn; // 分享
    private View mLineView; //分割线
    private TextView mPoiAddtomark; //添加到书签
    private TextView mDistance; // 距离你多少公里
    private RelativeLayout mInfoItemLayout; // item_info占位
    // Replaced on every bind by resetPoiDetailView. Handlers read the bound place back through its
    // getPoiItemInfo, so they depend on a bind having happened first.
    private BaseItemPoiController mCurrentItemController; // 动态的poiitem布局
    private ImageView poiDetailClose; // poi详情关闭
    private TextView mShowAllBtn;
    // Passed to Callback.showPoiList so the host can return to that list entry. setTravelPoiData
    // always forces it back to -1.
    private int mPosition = -1; // -1 表示是没有搜索列表过来的
    private View poiEdit; //编辑备注
    private TextView poiRemark;
    private SearchResultViewModel searchResultViewModel;
    private Callback mCallback;
    private AlertDialog carStoreDialog;
    // Last bound place. It is null until setContentData or setTravelPoiData runs, and most click
    // and event handlers dereference it.
    private ResultData mData;
    // True while a not-deleted bookmark record exists at the place's formatted coordinates. Every
    // write happens in a main-thread callback, either through observeOn or through an EventBus
    // MAIN subscription.
    volatile boolean mIsCollected = false;
    // Debounce delay in milliseconds. A sync task runs 1000 ms after the latest schedule, and two
    // calls closer together than this drop the earlier pending task.
    private long mIteranceTime = 1000;
    // Wall-clock time of the previous startSyncCollectData call, compared with mIteranceTime to
    // decide whether to drop pending tasks.
    private long mPastActiveSyncTime;
    // Created lazily. It is cancelled and replaced to drop pending tasks, because a cancelled
    // java.util.Timer cannot schedule again.
    private Timer  mSyncCollectTimer;
    private long collectSyncIterance;
    // Bookmark record id. It is taken from an existing record when one exists, otherwise it is
    // derived from the coordinates and a name. loadPoiDetailFragment passes it to the detail page.
    private String mMd5CollcetPoiId;
    // Platform codes passed unchanged to ShareUtils when the poster share is built.
    private int[] sharePlatforms = new int[]{1001, 1002, 1007};

    // Constructing the controller inflates the card and registers it with EventBus at once, so
    // every instance needs a matching onDestroy.
    public PoiInfoController(MwmActivity context) {
        mMwmActivity = context;
        init();
    }

    public View getView() {
        return mRootView;
    }

    // Inflates with no parent, so the caller attaches getView to a container itself. Every
    // tappable view is pointed at this controller's onClick, which dispatches on the view id.
    private void init() {
        mRootView = LayoutInflater.from(mMwmActivity).inflate(R.layout.layout_poi_detail_single_base, null);
        mDistance = mRootView.findViewById(R.id.poi_single_header_dis);
        mInfoItemLayout = mRootView.findViewById(R.id.item_info);
        mInfoItemLayout.setOnClickListener(this);
        mFormHereBtn = mRootView.findViewById(R.id.poi_gothere_layout);
        mFormHereBtn.setOnClickListener(this);
        mToThereBtn = mRootView.findViewById(R.id.ivGoHere);
        mToThereBtn.setOnClickListener(this);
        mAddMarkBtn = mRootView.findViewById(R.id.poi_addtomark_layout);
        mAddMarkBtn.setOnClickListener(this);
        mTravalBtn = mRootView.findViewById(R.id.poi_traval_layout);
        mTravalBtn.setOnClickListener(this);
        mShareBtn = mRootView.findViewById(R.id.poi_share);
        mShareBtn.setOnClickListener(this);
        mLineView = mRootView.findViewById(R.id.poi_line_bottom);
        mPoiAddtomark = mRootView.findViewById(R.id.poi_addtomark);
        poiDetailClose = mRootView.findViewById(R.id.poi_single_close);
        poiDetailClose.setOnClickListener(this);
        mShowAllBtn = mRootView.findViewById(R.id.poi2List);
        mShowAllBtn.setOnClickListener(this);
        poiEdit = mRootView.findViewById(R.id.poi_edit_content);
        poiEdit.setOnClickListener(this);
        poiRemark = mRootView.findViewById(R.id.tv_poi_remark);
        // Scoped to the activity, so any other screen of the same activity that asks for this
        // ViewModel class receives this same instance.
        searchResultViewModel = new ViewModelProvider(mMwmActivity).get(SearchResultViewModel.class);
        // Subscribes the four onEvent handlers below; onDestroy unregisters them.
        EventBus.getDefault().register(this);
    }

    // Binds a search result. Null data is ignored and leaves the previous binding in place. A
    // position above -1 means the card was opened from a result list and shows the back-to-list
    // button. For example, position 3 shows the button, and tapping it later calls showPoiList(3);
    // position -1 hides it.
    void setContentData(@Nullable ResultData data, String clickType, int position) {
        if (data == null) {
            return;
        }
        mData = data;
        mPosition = position;
        if (position > -1) {
            UiUtils.show(mShowAllBtn);
        } else {
            UiUtils.hide(mShowAllBtn);
        }

        // Distance is always hidden when the location helper reports the user in China. Elsewhere
        // the row is still hidden whenever uiDistance is empty.
        if (LocationHelper.get().isInChina()) {
            UiUtils.hide(mDistance);
        } else {
            UiUtils.setTextAndHideIfEmpty(mDistance, data.uiDistance());
        }
        // The item controller must be rebuilt before the two calls below, because they go to the
        // new instance created here.
        resetPoiDetailView(data);
        mCurrentItemController.setCustomTag(clickType);
        mCurrentItemController.setSearchResultDetailView(data);
        // Runs last, after the item view is in place. The bookmark button, remark and trip views
        // are updated later, once the database lookup returns.
        initCollectionUi(data);
    }

    // Looks up the bookmark on an IO thread and applies the outcome on the main thread. Both
    // outcomes end in showTravelView, so the divider, remark editor and trip button track the
    // result either way.
    private void initCollectionUi(final ResultData data) {

        Observable.create(new ObservableOnSubscribe<PoiCollectTbl>() {
            @Override
            public void subscribe(ObservableEmitter<PoiCollectTbl> e) throws Exception {
                // Formatted to six decimals with MathUtils.formatDouble, the same formatting
                // collectPoi applies before inserting. This lets the lookup match rows written
                // there.
                double lat = MathUtils.formatDouble(data.lat(), 6);
                double lng = MathUtils.formatDouble(data.lng(), 6);
                PoiCollectTbl poiCollectTbl = PoiCollectHelper.INSTANCE.queryNoDeleteResultByLatLng(lat, lng);
                if (poiCollectTbl != null) {
                    e.onNext(poiCollectTbl);
                } else {
                    // A missing record is signalled through onError, so the error consumer resets
                    // the card to not bookmarked. Any exception thrown by the query itself takes
                    // the same path.
                    e.onError(new RuntimeException("未找到收藏点"));
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidScheduler.mainThread())
                .subscribe(new Consumer<PoiCollectTbl>() {
                    @Override
                    public void accept(PoiCollectTbl result) throws Exception {
                        mIsCollected = true;
                        showHadMark();
                        poiRemark.setText(result.getRemark());
                        showTravelView(mIsCollected);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mIsCollected = false;
                        showNoMark();
                        poiRemark.setText("");
                        showTravelView(mIsCollected);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_info:
                showDetailPage();
                break;
            case R.id.poi_detail:
                showDetailPage();
                break;
            case R.id.ivGoHere:
                // Rental stores open a dialog instead of routing at once, and the dialog's button
                // then routes through clickListener. An online store fetches its detail remotely
                // and falls back to the local database if the fetch fails. An offline store reads
                // only the local database.
                if (mData.isPoi()) {
                    ResultData.PoiExtra poiExtra = mData.getPoiExtra();
                    if (poiExtra != null && poiExtra.isStore()) {
                        IPoiInfoInterface poi = mData.getAsPoi();
                        if (poi.isOnline()) {
                            OnlineDetailSearch.getIntance().startFetchPoiDetail(poi.id(), poi.poiType(), res -> {
                                // For a store, the fetched detail object is expected to be a
                                // RentCarDetail, which feeds the dialog.
                                OnlineSearchDetailBeanCategory.RentCarDetail rentCarDetail = (OnlineSearchDetailBeanCategory.RentCarDetail) res.getMessage().getDetail();
                                judgeShowCarDia(poi, rentCarDetail);
                            }, () -> judgeShowCarDia(poi, getRentCarDetail(poi)));
                        } else {
                            judgeShowCarDia(poi, getRentCarDetail(poi));
                        }
                        // Returning here skips both the immediate routing and the upload below for
                        // stores.
                        return;
                    }
                }
                onClickNavigation(false);
                //只有红灯区有这个检测逻辑
                if (mData.isSexArea()) {
                    UploadTask.uploadGo(mData);
                }
                break;
            case R.id.poi_gothere_layout:
                // Starting-point button: the place becomes the route origin instead of the
                // destination.
                onClickNavigation(true);
                break;
            case R.id.poi_addtomark_layout:
                // Acts as a toggle. An already bookmarked place is deleted, otherwise collectPoi
                // inserts it.
                if (mIsCollected) {
                    Observable.create(new ObservableOnSubscribe<Boolean>() {
                        @Override
                        public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                            // The delete runs on the IO scheduler, using the coordinates the item
                            // controller holds, and emits only a success flag.
                            boolean isDeSuccess = PoiCollectHelper.INSTANCE.delete(mCurrentItemController.getPoiItemInfo().lat(),
                                    mCurrentItemController.getPoiItemInfo().lng(), mMwmActivity.getMapInterface());
                            if (isDeSuccess) {
                                e.onNext(true);
                            } else {
                                e.onNext(false);
                            }
                        }
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidScheduler.mainThread())
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean success) throws Exception {
                                    // On a failed delete nothing changes, and the button keeps
                                    // showing the bookmarked state.
                                    if (success) {
                                        // Asks the helper to draw the bookmark icons on the map
                                        // again now that the record is gone.
                                        PoiCollectHelper.INSTANCE.drawCollectIcon(mMwmActivity.getMapInterface());
                                        showNoMark();
                                        mIsCollected = false;
                                        showTravelView(mIsCollected);
                                    }
                                }
                            });
                } else {
                    collectPoi();
                }
                // Scheduled at once for both branches, while the database work above is still
                // running on another thread. The sync task itself fires only after mIteranceTime.
                startSyncCollectData();
                break;
            case R.id.poi_traval_layout://添加到旅程，自定义动作
                // Acts only when the place is bookmarked and the button is visible. showTravelView
                // changes that visibility only under a Chinese locale.
                if (mIsCollected && mTravalBtn.getVisibility() == View.VISIBLE) {
                    if (!UserManager.isLoginZentafen()) {//未登陆
                        // When not logged in, the tap only opens the login flow and the user has
                        // to tap again afterwards.
                        AccountManageUtils.login(mMwmActivity, false, null);
                    } else {//已登录
                        ResultData poiItemInfo = mCurrentItemController.getPoiItemInfo();
                        double lat = MathUtils.formatDouble(poiItemInfo.lat(), 6);
                        double lng = MathUtils.formatDouble(poiItemInfo.lng(), 6);
                        // This lookup runs on the main thread. The first not-deleted record's id
                        // is appended to the trip URL constant, and if no record is found nothing
                        // opens.
                        List<PoiCollectTbl> collectedList = PoiCollectHelper.INSTANCE.queryNotDeleteList(lat, lng);
                        if (collectedList != null && collectedList.size() > 0) {
                            PoiCollectTbl tbl = collectedList.get(0);
                            String id = tbl.getId();
                            String poiCollectedId = Constants.URL_COLLECT_POI_JOURNEY + id;
                            MwmActivity.getInstance().showDialogFragment(WebViewBaseFragment.getWebView(mMwmActivity, poiCollectedId));
                        }
                    }
                }
                break;
            case R.id.poi_share:
                //只有红灯区有这个检测逻辑
                if (mData.isSexArea()) {
                    // shareFrom 3 marks the share button as the entry point; the
                    // ShowShareDialogEvent path passes 1. The value reaches the upload made in the
                    // share listener's onResult.
                    showSexPoster(3, mData.lat(), mData.lng());
                } else {
                    showShareWindow();
                }
                break;
            case R.id.poi_edit_content:
                editPoiRemark();
                break;
            case R.id.poi_single_close:
                // Closing is delegated to the host; without a callback the tap does nothing.
                if (mCallback != null) {
                    mCallback.onClose();
                }
                break;
            case R.id.poi2List:
                if (mCallback != null) {
                    mCallback.showPoiList(mPosition);
                }
                break;
            default:
                break;

        }
    }

    // A missing detail is replaced by an empty RentCarDetail so the dialog still opens. The dialog
    // is kept in carStoreDialog so clickListener can dismiss it before routing.
    private void judgeShowCarDia(IPoiInfoInterface poi, OnlineSearchDetailBeanCategory.RentCarDetail rentCarDetail) {
        if (rentCarDetail == null) {
            rentCarDetail = new OnlineSearchDetailBeanCategory.RentCarDetail();
        }


        carStoreDialog = RentCarDialog.showDialog(mMwmActivity, rentCarDetail, clickListener, poi.id());
    }

    // Reads the place's stored JSON row from the local database and parses it with Gson as
    // rental-store detail. It returns null when no row exists.
    private OnlineSearchDetailBeanCategory.RentCarDetail getRentCarDetail(@NonNull IPoiInfoInterface poi) {
        PoiDetailRes res = LocalDBEngine.Companion.getPoiFromLocalDB(poi.id(), mData.getAsPoi().mwmId(), poi.poiType());
        if (res != null) {
            return new Gson().fromJson(res.getJson(), OnlineSearchDetailBeanCategory.RentCarDetail.class);
        }
        return null;
    }

    // Builds a new ShareUtils on every call. The share carries the poster bitmap from resources
    // with empty title and summary, plus the coordinates.
    private void showSexPoster(final int shareFrom, double lat, double lng) {
        ShareUtils shareUtils = new ShareUtils(mMwmActivity, sharePlatforms);
        String title = "";
        String summary = "";
        //从资源文件里获取海报图片
        Bitmap sexPoster = ((BitmapDrawable) (mMwmActivity.getResources().getDrawable(R.drawable.poster))).getBitmap();
        shareUtils.setAllShareMessage(title, summary, sexPoster, lat, lng);
        // Only a successful share is recorded. Start, error and cancel callbacks do nothing.
        shareUtils.setOnShareListener(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                // Reports the shareFrom tag, identifying fields of the bound place, the id of the
                // detail the item controller loaded, and the platform chosen.
                UploadTask.uploadShare(shareFrom, mData.mwmId()
                        , mData.cnName(), mData.uiTag()
                        , mData.regionId(), (int) mCurrentItemController.getPoiDetailRes().getId()
                        , mData.title(), share_media);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

            }
        });
        shareUtils.showShareDialog(mData.cnName(), "poidetail");
    }

    // Builds a MapObject.Poi from the bound place and starts routing with it as origin or
    // destination. The other end is passed as null for NavigationFragment to handle.
    private void onClickNavigation(boolean isStartPoint) {

        ResultData poiItemInfo = mCurrentItemController.getPoiItemInfo();
        double lat = poiItemInfo.lat();
        double lng = poiItemInfo.lng();

        // Defaults for data that is not a database POI, so the route still gets a place with id 0
        // and an empty table name.
        long poiId = 0;
        String mapsme_tbl = "";

        if (poiItemInfo.isPoi()) {
            IPoiInfoInterface asPoi = poiItemInfo.getAsPoi();
            poiId = asPoi.id();
            mapsme_tbl = DBQuoteMapper.dbQuoteToMapsmeTbl(asPoi.dbQuote());
            // Attractions that have a loaded detail route to the detail's coordinates rather than
            // the listing's.
            if (poiItemInfo.getPoiExtra().isAttraction() && poiItemInfo.getDetail() != null) {
                lat = poiItemInfo.getDetail().getLat();
                lng = poiItemInfo.getDetail().getLng();
            }
        }

        MapObject.Poi poi = new MapObject.Poi(poiItemInfo.title(), lat, lng, "");
        poi.setPoiId(poiId);
        poi.setPoiTable(mapsme_tbl);
        if (isStartPoint) {//这个poi是起点
            NavigationFragment.startRouting(mMwmActivity, poi, null, mMwmActivity);
        } else {//这个poi是终点
            NavigationFragment.startRouting(mMwmActivity, null, poi, mMwmActivity);
        }
    }

    // Debounces bookmark sync. Without a network connection nothing is scheduled. If this call
    // comes less than mIteranceTime after the previous one, the timer and its pending task are
    // cancelled and replaced, so only the latest task runs. For example, calls at t=0 and t=400 ms
    // leave one task due at t=1400, while calls at t=0 and t=1500 run two tasks, at t=1000 and
    // t=2500.
    public void startSyncCollectData() {
        if (!NetworkMonitor.isNetworkAvailable(mMwmActivity)) {
            return;
        }

        if (mSyncCollectTimer == null) {
            mSyncCollectTimer = new Timer();
        }

        if (System.currentTimeMillis() - mPastActiveSyncTime < mIteranceTime) {
            //如果上一次和这一次的请求小于mIteranceTime时间，那么移除所有
            mSyncCollectTimer.cancel();
            mSyncCollectTimer = new Timer();
        }

        final MyTimerTask myTimerTask = new MyTimerTask();
        mSyncCollectTimer.schedule(myTimerTask, mIteranceTime);
        // The timestamp marks when this call scheduled a task, so the gap is measured between
        // calls and not from when a task last ran.
        mPastActiveSyncTime = System.currentTimeMillis();
    }

    // Inserts a bookmark only when none exists. It checks on an IO thread, builds the record on
    // the main thread, inserts on an IO thread, and updates the card on the main thread.
    private void collectPoi() {
        ResultData resultData = mCurrentItemController.getPoiItemInfo();
        // Same six-decimal formatting as the lookups, so later queries find the row inserted here.
        final double lat = MathUtils.formatDouble(resultData.lat(), 6);
        final double lng = MathUtils.formatDouble(resultData.lng(), 6);
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                PoiCollectTbl poiCollectTbl = PoiCollectHelper.INSTANCE.queryNoDeleteResultByLatLng(lat, lng);
                if (poiCollectTbl != null) {
                    e.onNext(true);
                } else {
                    e.onNext(false);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidScheduler.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean exist) throws Exception {
                        // When a record already exists at these coordinates, nothing is inserted
                        // and the card is left as it is.
                        if (!exist) {
                            boolean isZH = LanguageChecker.isZH();
                            // The city name is preferred for the location column, but a null,
                            // empty or "None" result falls back to the region name.
                            String local = MapFramework.getCityNameInfo(lat, lng);
                            double lat_t = lat;
                            double lng_t = lng;
                            // Region name in the current UI language, written to several columns
                            // of the record.
                            String region = isZH ? MapsmeDBUtil.getRegionCn(lat_t, lng_t) :
                                    MapsmeDBUtil.getRegionEn(lat_t, lng_t);
                            String name = isZH ? resultData.cnName() : resultData.enName();
                            // Places with no name in the current language get a coordinate label
                            // built with String.valueOf, e.g. "(35.689512,139.691706)". The label
                            // also feeds the id derived below.
                            if (TextUtils.isEmpty(name)) {
                                name = "(" + String.valueOf(lat) + "," +
                                        String.valueOf(lng) + ")";
                            }
                            // The derived id is stored in the record and kept in mMd5CollcetPoiId.
                            mMd5CollcetPoiId = OtherUtil.generateMd5CollcetPoiId(lat, lng, name);
                            long id = 0;
                            String uiTag = "";
                            String dbType = "";
                            if (resultData.isPoi()) {
                                IPoiInfoInterface poi = resultData.getAsPoi();
                                id = poi.id();
                                uiTag = poi.recommends();
                                dbType = poi.dbQuote();
                            }
                            // Arguments are positional, so reordering them changes which column
                            // receives each value. The remark currently shown on the card is saved
                            // with the new record.
                            final PoiCollectTbl collectTbl = new PoiCollectTbl(PoiCollectHelper.getUserId(),
                                    String.valueOf(id), name, lat, lng,
                                    uiTag, dbType,
                                    local != null && !TextUtils.isEmpty(local) && !local.equals("None") ? local : region, region,
                                    poiRemark.getText().toString(), mMd5CollcetPoiId,
                                    TimeExchangeUtil.getNanaoTime(), 12, resultData.regionId(), region,
                                    0, dbType);

                            // Only a successful insert emits, so the card changes to bookmarked
                            // only after the row is written.
                            Observable.create(new ObservableOnSubscribe<Boolean>() {
                                @Override
                                public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                                    boolean isSuccess = PoiCollectHelper.INSTANCE.insertOrReplaceItem(collectTbl);
                                    if (isSuccess) {
                                        e.onNext(true);
                                    }
                                }
                            }).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidScheduler.mainThread())
                                    .subscribe(new Consumer<Boolean>() {
                                        @Override
                                        public void accept(Boolean success) throws Exception {
                                            if (success) {
                                                mIsCollected = true;
                                                showHadMark();
                                                // After a successful insert, shows the success
                                                // window, reveals the trip views and redraws the
                                                // map's bookmark icons.
                                                CollectSuccessWindow.show(mMwmActivity);
                                                showTravelView(mIsCollected);
                                                PoiCollectHelper.INSTANCE.drawCollectIcon(mMwmActivity.getMapInterface());
                                            }
                                        }
                                    });
                        }
                    }
                });
    }

    // Does nothing before the first bind. It passes the name, the remark currently shown and the
    // coordinates to the editor. When a PoiRemarkUpdateEvent arrives later, updatePoiRemark
    // reloads the text from the database.
    private void editPoiRemark() {
        if (mCurrentItemController != null) {
            ResultData poiItemInfo = mCurrentItemController.getPoiItemInfo();
            Bundle bundle = new Bundle();
            bundle.putString("poiName", poiItemInfo.cnName());
            bundle.putString("content", poiRemark.getText().toString());
            bundle.putDouble("lat", poiItemInfo.lat());
            bundle.putDouble("lng", poiItemInfo.lng());
            MwmActivity.getInstance().showPoiEditFragment(bundle);
        }
    }

    // The divider and remark editor follow the bookmark state in every locale. The trip button is
    // changed only under a Chinese locale, and otherwise keeps whatever visibility it already has.
    private void showTravelView(boolean isContaint) {
        mLineView.setVisibility(isContaint ? View.VISIBLE : View.GONE);
        poiEdit.setVisibility(isContaint ? View.VISIBLE : View.GONE);
        if (LanguageChecker.isZH()) {
            mTravalBtn.setVisibility(isContaint ? View.VISIBLE : View.GONE);
        }
    }

    // Picks a detail page by type, and the first match wins. isSexArea places open a
    // restricted-area page; fuel opens the guide only in Chinese; stores open a web page; hotels
    // and entertainment open nothing; every other POI gets the general page. Data that is not a
    // POI opens the fuel guide only when its tag matches the fuel tag name and the item's detail
    // button is showing.
    private void showDetailPage() {
        //进入详情页分为红灯区、加油站、租车门店、普通，进入的页面各有不同
        if (mData.isPoi()) {
            ResultData.PoiExtra poiExtra = mData.getPoiExtra();
            if (poiExtra != null) {
                if (mData.isSexArea()) {
                    // Online places fetch their detail remotely and load it from the local
                    // database if the fetch fails. Offline places use the detail the item
                    // controller has already loaded.
                    if (mData.getAsPoi().isOnline()) {
                        OnlineDetailSearch.getIntance().startFetchPoiDetail(mData.getAsPoi().id(), mData.getAsPoi().poiType(), new OnlineDetailSearch.OnlineDetailSearchCallBack() {
                            @Override
                            public void onSearchFinished(OnlineDetailSearchResultBean onlineDetailSearchResultBean) {
                                Object bean = onlineDetailSearchResultBean.getMessage().getDetail();
                                // Only a ForbiddenceDetail opens the page and triggers the upload;
                                // any other detail type is ignored.
                                if (bean instanceof OnlineSearchDetailBeanCategory.ForbiddenceDetail) {
                                    OnlineSearchDetailBeanCategory.ForbiddenceDetail detail = (OnlineSearchDetailBeanCategory.ForbiddenceDetail) bean;
                                    FragmentSexRestrict.openSexRestrict(detail, mData, mMwmActivity, 2);
                                    UploadTask.uploadDetailDis(detail.getId(), mData.title(), mData.mwmId(), mData.cnName(), 2);
                                }
                            }
                        }, new Runnable() {
                            @Override
                            public void run() {
                                BaseItemPoiController.loadPoiDetailFromDB((int) mData.getAsPoi().id(), mData.getAsPoi().mwmId(), mData.getAsPoi().dbQuote(), new BaseItemPoiController.DataBasePoiSearchCallBack() {
                                    @Override
                                    public void onPoiDBSearchFinished(PoiDetailRes poiDetailRes) {
                                        OnlineSearchDetailBeanCategory.ForbiddenceDetail bean =
                                                GsonUtil.GsonToBean(poiDetailRes.getJson(), OnlineSearchDetailBeanCategory.ForbiddenceDetail.class);

                                        FragmentSexRestrict.openSexRestrict(bean, mData, mMwmActivity, 2);
                                        UploadTask.uploadDetailDis(bean.getId(), mData.title(), mData.mwmId(), mData.cnName(), 2);
                                    }
                                }, null);
                            }
                        });
                    } else {

                        PoiDetailRes poiDetailRes = mCurrentItemController.getPoiDetailRes();
                        // If the item controller has not loaded a detail yet, the tap does
                        // nothing.
                        if (poiDetailRes != null) {
                            OnlineSearchDetailBeanCategory.ForbiddenceDetail bean = GsonUtil.GsonToBean(poiDetailRes.getJson(), OnlineSearchDetailBeanCategory.ForbiddenceDetail.class);
                            FragmentSexRestrict.openSexRestrict(bean, mData, mMwmActivity, 2);
                            UploadTask.uploadDetailDis((int) poiDetailRes.getId(), mData.title(), mData.mwmId(), mData.cnName(), 2);
                        }
                    }
                } else if (poiExtra.isFuel()) {
                    if (LanguageChecker.isZH()) {
                        showFuelGuide();
                    }
                } else if (poiExtra.isStore()) {
                    if (mData.isPoi()) {
                        showStoreDetailPage(mMwmActivity, mData.getAsPoi().id());
                    }
                } else if (poiExtra.isHotel() || poiExtra.isEntertainment()) {   //酒店或娱乐场所不打开详情页

                } else {
                    // Reached by any POI extra not matched above, since hotels and entertainment
                    // were already excluded.
                    showPoiDetail();
                }
            }
        } else {
            //从tag考虑吧(在add2map选中gas station这type属性的)，检测是否是加油站
            if (!TextUtils.isEmpty(mData.uiTag()) && mData.uiTag().equalsIgnoreCase(StrUtil.str(R.string.fuel_tag_name))) {
                if (LanguageChecker.isZH() && mCurrentItemController.isDetailBtnShowing()) {
                    showFuelGuide();
                }
            }


        }
    }
    // Static, so it needs only an activity and the id. A Chinese locale uses one URL prefix and
    // other locales use another, each followed by the numeric id.
    public static void showStoreDetailPage(final MwmActivity activity, final long poiId) {
        LanguageChecker.onDifferent(new LanguageChecker.Switch() {
            @Override
            public void onZH() {
                String url = WebViewUrl.CAR_STORE_DETAIL_ZZC + poiId;
                activity.openWebViewFragment(url);
            }

            @Override
            public void onEN() {
                String url = WebViewUrl.CAR_STORE_DETAIL_ERC + poiId;
                activity.openWebViewFragment(url);
            }
        });
    }

    private void showFuelGuide() {

        // The guide URL depends on the region; when the router returns an empty URL, nothing
        // opens.
        String url = FuelGuideRouter.getFuleGuideUrl(mData.regionId());
        if (!TextUtils.isEmpty(url)) {
            SuperCacheWebViewFragment.openWebView(mMwmActivity, url);
        }
    }

    //展示详情页数据
    private void showPoiDetail() {

        // Fetches online when the place is online or when the item controller has no local detail.
        // A failed fetch falls back to a local database read on an IO thread. Otherwise the detail
        // already loaded locally is used directly.
        if (mData.getAsPoi().isOnline() || mCurrentItemController.getPoiDetailRes() == null) {

            OnlineDetailSearch.getIntance().startFetchPoiDetail(mData.getAsPoi().id(), mData.getAsPoi().poiType(), new OnlineDetailSearch.OnlineDetailSearchCallBack() {
                @Override
                public void onSearchFinished(OnlineDetailSearchResultBean onlineDetailSearchResultBean) {
                    // Serializes the fetched detail object back to JSON, so both paths hand
                    // loadPoiDetailFragment the same string form.
                    String json = GsonUtil.GsonString(onlineDetailSearchResultBean.getMessage().getDetail());
                    loadPoiDetailFragment(json);
                }
            }, new Runnable() {
                @Override
                public void run() {
                    Observable.create(new ObservableOnSubscribe<String>() {
                        @Override
                        public void subscribe(ObservableEmitter<String> e) throws Exception {
                            PoiDetailRes poiDetailRes = LocalDBEngine.Companion.getPoiFromLocalDB((int) mData.getAsPoi().id(), mData.getAsPoi().mwmId(), mData.getAsPoi().poiType());
                            // With no row nothing is emitted, so the page does not open. Errors
                            // are likewise dropped by the empty onError.
                            if (poiDetailRes != null) {
                                e.onNext(poiDetailRes.getJson());
                            }
                        }
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidScheduler.mainThread())
                            .subscribe(new Observer<String>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(String poidetailJson) {
                                    loadPoiDetailFragment(poidetailJson);
                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                }
            });
        } else {
            //不是联网查找的，直接进一个
            PoiDetailRes poiDetailRes = mCurrentItemController.getPoiDetailRes();
            String detailJson = null;
            if (poiDetailRes != null) {
                detailJson = poiDetailRes.getJson();
            }
            if (detailJson != null) {
                loadPoiDetailFragment(detailJson);
            }
        }
    }

    // Empty JSON opens nothing. The detail is wrapped by UnifyUtils together with the current
    // bookmark flag, and the bundle also carries the page key, the language and the bookmark id.
    private void loadPoiDetailFragment(String detailJson) {
        if (!TextUtils.isEmpty(detailJson)) {
            String unify = UnifyUtils.getDetailJson(mData, detailJson, mIsCollected);
            Bundle bundle = new Bundle();
            bundle.putString("pageparemeter", unify);
            bundle.putString("pagekey", getPageKey());
            boolean isEng = !LanguageChecker.isZH();
            bundle.putBoolean("isEng", isEng);
            double lat = MathUtils.formatDouble(mData.lat(), 6);
            double lng = MathUtils.formatDouble(mData.lng(), 6);
            // Runs on the main thread. A bookmarked place passes its stored record id. Otherwise
            // an id is derived from the coordinates and cnName, which matches what collectPoi
            // would produce only when it also uses cnName as the name.
            List<PoiCollectTbl> list = PoiCollectHelper.INSTANCE.queryNotDeleteList(lat, lng);
            if (list != null && list.size() > 0) {
                PoiCollectTbl collectTbl = list.get(0);
                mMd5CollcetPoiId = collectTbl.getId();
            } else {
                mMd5CollcetPoiId = OtherUtil.generateMd5CollcetPoiId(lat, lng, mData.cnName());
            }
            bundle.putString("key_collect_poi_unique_id", mMd5CollcetPoiId);
            MwmActivity.getInstance().showDialogFragment(PoiDetailRNFragment.class, bundle);
        }

    }

    // Bookmark change coming from the trip screen. Adding goes through collectPoi, which skips
    // places already stored. Removing deletes synchronously on the main thread. In the add case,
    // showTravelView below runs before the asynchronous insert finishes, and collectPoi's own
    // callback calls it again once the insert succeeds.
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddPoiToJourney event) {
        if (event.isAddSuccess()) {//收藏
            collectPoi();
        } else {//取消收藏
            boolean isDelete = PoiCollectHelper.INSTANCE.delete(mCurrentItemController.getPoiItemInfo().lat(),
                    mCurrentItemController.getPoiItemInfo().lng(), mMwmActivity.getMapInterface());
            if (isDelete) {
                showNoMark();
                mIsCollected = false;
            }
        }
        startSyncCollectData();
        showTravelView(mIsCollected);
    }

    // Builds a TravelPlanPoiInfo from the current place for the error-report page. Data that is
    // not a POI is sent with id "0", mwm id 0 and an empty data type.
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StartReportFragmentWithErrorLocationEvent event) {
        //出错点的信息
        ResultData poiInfo = mCurrentItemController.getPoiItemInfo();

        TravelPlanPoiInfo planPoiInfo = new TravelPlanPoiInfo();
        planPoiInfo.setCn_name(poiInfo.cnName());
        TravelPlanPoiInfo.location location = new TravelPlanPoiInfo.location();
        location.setLat(poiInfo.lat());
        location.setLng(poiInfo.lng());
        planPoiInfo.setLocation(location);

        long id = 0;
        int mwmId = 0;
        String dataType = "";
        if (poiInfo.isPoi()) {
            IPoiInfoInterface poiInterface = poiInfo.getAsPoi();
            id = poiInterface.id();
            mwmId = poiInterface.mwmId();
            dataType = poiInfo.getAsPoi().dbQuote();
        }
        planPoiInfo.setData_type(dataType);
        planPoiInfo.setId(Long.toString(id));
        planPoiInfo.setMwm_id(mwmId);
        ReportFragment.openInPoiDetailPage(planPoiInfo);
    }

    // Maps POI extras to "shopping", "food" or "attraction", and any other POI also gets
    // "attraction". Data that is not a POI returns an empty string. The key is used in the detail
    // bundle and in the share URLs.
    private String getPageKey() {
        String pageKey = "";
        if (mData.isPoi()) {
            pageKey = "attraction";
            if (mData.getPoiExtra().isShopping()) {
                pageKey = "shopping";
            } else if (mData.getPoiExtra().isFood()) {
                pageKey = "food";
            } else if (mData.getPoiExtra().isAttraction()) {
                pageKey = "attraction";
            }
        }
        return pageKey;
    }

    // Binds a trip-plan entry and always hides the back-to-list button. Distance is shown only
    // when the user's position is known and in the same country as the place.
    void setTravelPoiData(TravelPlanPoiInfo poiInfo) {
        String id = poiInfo.getId();
        double lat = poiInfo.getLocation().getLat();
        double lng = poiInfo.getLocation().getLng();
        mPosition = -1;
        UiUtils.hide(mShowAllBtn);
        UiUtils.hide(this.mDistance);
        MapObject.MyPosition myPosition = LocationHelper.get().getMyPosition();
        if (myPosition != null && MapFramework.isSameCountry(myPosition.getLat(), myPosition.getLon(), lat, lng)) {
            String dis = Framework.nativeGetDistanceAndAzimutFromLatLon(lat, lng, myPosition.getLat(), myPosition.getLon(), 0.0).getDistance();
            UiUtils.setTextAndHideIfEmpty(this.mDistance, dis);
        }
        ResultData data;
        String dataType = poiInfo.getData_type();
        // The local database lookup is used only for a positive numeric id with a data type.
        // Otherwise, for example with id "" or "0", a map-only ResultData is built from the
        // entry's own fields.
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(dataType)) {
            data = generateMapsmeResultData(poiInfo);
        } else {
            // At this point the id must be a decimal integer string.
            int poiId = Integer.parseInt(id);
            if (poiId > 0) {
                // UnifyUtils turns the entry's data type into the source name the local database
                // lookup expects.
                String src = UnifyUtils.getDBType(dataType);
                NewOfflineSearchResult poiInfoFromDb = LocalDBEngine.Companion.getPoiInfoFromLocalDB(poiId, lat, lng, src);
                if (poiInfoFromDb != null) {
                    ResultData.PoiExtra poiExtra = new ResultData.PoiExtra(poiInfoFromDb);
                    data = new ResultData(ResultData.DATA_POI, poiInfoFromDb, poiExtra);
                } else {
                    // A failed local lookup also falls back to the entry's own fields.
                    data = generateMapsmeResultData(poiInfo);
                }
            } else {
                data = generateMapsmeResultData(poiInfo);
            }
        }
        mData = data;
        // Same order as setContentData: rebuild the item controller, fill it, then refresh the
        // bookmark UI. No custom click tag is set on this path.
        resetPoiDetailView(mData);
        mCurrentItemController.setSearchResultDetailView(mData);
        initCollectionUi(mData);
    }

    @NonNull
    private ResultData generateMapsmeResultData(TravelPlanPoiInfo poiInfo) {
        double lat = poiInfo.getLocation().getLat();
        double lng = poiInfo.getLocation().getLng();
        ResultData.Common common = new ResultData.Common(lat, lng, poiInfo.getCn_name(), poiInfo.getEn_name(), poiInfo.getAddress(), poiInfo.getRegion_id(), poiInfo.getMwm_id(), poiInfo.getTags(), "");
        return new ResultData(ResultData.DATA_MAPSME, common);
    }

    // Each new item controller receives the callback in resetPoiDetailView, so it must be set
    // before a bind for that item to get it.
    public void setCallback(Callback c) {
        this.mCallback = c;
    }

    // The old item controller stops its network listening before it is replaced. The red-light
    // category tag is checked first, ahead of the POI check. POI extras then choose shopping,
    // food, fuel or attraction, falling back to normal. Data that is not a POI uses the fuel
    // controller only for the literal fuel-station tag.
    private void resetPoiDetailView(ResultData resultData) {
        if (mCurrentItemController != null) {
            mCurrentItemController.unregisterNetWorkListen();
        }
        if (TTSearchEngine.SearchReq.CATEGORY_RED_LIGHT_DISTRIC.equals(resultData.uiTag())) {
            mCurrentItemController = new SexItemPoiController(mMwmActivity);
        } else if (resultData.isPoi()) {
            if (resultData.getPoiExtra().isShopping()) {
                mCurrentItemController = new ShoppingItemPoiController(mMwmActivity);
            } else if (resultData.getPoiExtra().isFood()) {
                mCurrentItemController = new FoodItemPoiController(mMwmActivity);
            } else if (resultData.getPoiExtra().isFuel()) {
                mCurrentItemController = new FuelItemPoiController(mMwmActivity);
            } else if (resultData.getPoiExtra().isAttraction()) {
                mCurrentItemController = new AttractionItemPoiController(mMwmActivity);
            } else {
                mCurrentItemController = new NormalPoiController(mMwmActivity);
            }
        } else {
            if (TextUtils.equals(resultData.uiTag(), "加油站")) {
                mCurrentItemController = new FuelItemPoiController(mMwmActivity);
            } else {
                mCurrentItemController = new NormalPoiController(mMwmActivity);
            }
        }

        mCurrentItemController.setPoiInfoCallback(mCallback);
        // The old item view is removed first, so the container holds only the new one.
        if (mInfoItemLayout.getChildCount() > 0) {
            mInfoItemLayout.removeAllViews();
        }
        mInfoItemLayout.addView(mCurrentItemController.getView());
    }


    /*分享当前poi*/
    private void showShareWindow() {

        // Builds the share content: a country heading for chat, title and summary, an image, a
        // landing URL chosen by place type, and a separate chat URL.
        ResultData poiInfo = mCurrentItemController.getPoiItemInfo();
        String country = MapFramework.GetCountryName(poiInfo.lat(), poiInfo.lng());
        // A country name that does not start with a Chinese character is replaced by the Chinese
        // region name when the database has one.
        if (country != null && country.length() > 0) {
            char head = country.charAt(0);
            if (!OtherUtil.isChinese(head)) {
                String regionCn = MapsmeDBUtil.getRegionCnByCountryID(country);
                if (!TextUtils.isEmpty(regionCn)) {
                    country = regionCn;
                }
            }
        }

        String contentFormat = mMwmActivity.getResources().getString(R.string.share_chat_channel);
        String shareToChatHead = String.format(contentFormat, country);
        if (shareUtils == null) {
            shareUtils = new ChatShareUtils(MwmActivity.getInstance(), shareToChatHead);
        } else {
            shareUtils.setLocationName(shareToChatHead);
        }
        String title = mMwmActivity.getString(R.string.share_title);
        String summary;
        // Uses the single-name summary when there is no English name, otherwise the summary shows
        // both names.
        if (TextUtils.isEmpty(poiInfo.enName())) {
            summary = String.format(mMwmActivity.getString(R.string.share_content_single), poiInfo.cnName());
        } else {
            summary = String.format(mMwmActivity.getString(R.string.share_content), poiInfo.cnName(), poiInfo.enName());
        }

        String photo_url = "";
        long poiId = 0;
        if (poiInfo.isPoi()) {
            IPoiInfoInterface poi = poiInfo.getAsPoi();
            photo_url = poi.thumbPic();
            poiId = poi.id();
        }
        String lat = String.valueOf(poiInfo.lat());
        String lng = String.valueOf(poiInfo.lng());
        boolean isPoi = poiInfo.isPoi();
        int pType = 0;
        // Fuel and hotel POIs share a map link, the same as data that is not a POI. Other POIs
        // share the scenic page built from the id and the page key.
        if (isPoi && (poiInfo.getPoiExtra().isFuel() || poiInfo.getPoiExtra().isHotel())) {
            pType = 1;
        }
        if (!poiInfo.isPoi() || pType == 1) {
            String encodeCnName = EndecodeUtil.urlEncode(poiInfo.cnName());
            // From here on, country holds the URL-encoded form.
            country = EndecodeUtil.urlEncode(country);
            // Image choice: an empty photo uses the default image URL, an online place passes
            // photo_url as a URL, and any other photo_url is treated as base64 and decoded to
            // bytes.
            if (TextUtils.isEmpty(photo_url)) {
                shareUtils.setAllShareMessage(title, summary, "https://m.share-host.example/img/share_poi_default.png", String.format("https://m.share-host.example/plan/poi_map.php?region_cn=%s&name=%s&lat=%s&lng=%s", country, encodeCnName, poiInfo.lat(), poiInfo.lng()), lat, lng);
            } else if (poiInfo.isPoiOnline()) {
                shareUtils.setAllShareMessage(title, summary, photo_url, String.format("https://m.share-host.example/plan/poi_map.php?region_cn=%s&name=%s&lat=%s&lng=%s", country, encodeCnName, poiInfo.lat(), poiInfo.lng()), lat, lng);
            } else {
                byte[] logo = getphotoByBase64(photo_url);
                shareUtils.setAllShareMessage(title, summary, logo, String.format("https://m.share-host.example/plan/poi_map.php?region_cn=%s&name=%s&lat=%s&lng=%s", country, encodeCnName, poiInfo.lat(), poiInfo.lng()), lat, lng);
            }


        } else {
            if (TextUtils.isEmpty(photo_url)) {
                shareUtils.setAllShareMessage(title, summary, "https://m.share-host.example/img/share_poi_default.png"
                        , String.format("https://m.share-host.example/plan/scenic.html?id=%s&type=%s", poiId, getPageKey())
                        , lat, lng);
            } else if (poiInfo.isPoiOnline()) {
                shareUtils.setAllShareMessage(title, summary, photo_url
                        , String.format("https://m.share-host.example/plan/scenic.html?id=%s&type=%s", poiId, getPageKey())
                        , lat, lng);

            } else {
                byte[] logo = getphotoByBase64(photo_url);
                shareUtils.setAllShareMessage(title, summary, logo
                        , String.format("https://m.share-host.example/plan/scenic.html?id=%s&type=%s", poiId, getPageKey())
                        , lat, lng);


            }
        }

        // The test-environment flag selects the host. The query fields are filled in order: id,
        // page key, title, content, channel, region, latitude, longitude, address, both names,
        // region again.
        String shareToChatMessage = Constants.IS_TEST_ENV
                ? "https://m-dev.share-host.example/plan/scenic.php?id=%s&type=%s&title=%s&content=%s&channel_id=%s&region_id=%s&location={\"lat\":%s,\"lng\":%s}&address=%s&cn_name=%s&en_name=%s&sregion_id=%s"
                : "https://m.share-host.example/plan/scenic.php?id=%s&type=%s&title=%s&content=%s&channel_id=%s&region_id=%s&location={\"lat\":%s,\"lng\":%s}&address=%s&cn_name=%s&en_name=%s&sregion_id=%s";
        int channelId = MwmActivity.getInstance().getCurrentChannelId();
        // Text fields are URL-encoded before insertion. Every "+" in the finished string is then
        // replaced by "%20".
        String shareToChatContext = String.format(shareToChatMessage
                , poiId, EndecodeUtil.urlEncode(getPageKey())
                , EndecodeUtil.urlEncode(mMwmActivity.getString(R.string.share_poi_title))
                , EndecodeUtil.urlEncode(String.format(mMwmActivity.getString(R.string.share_poi_text), poiInfo.cnName() + poiInfo.enName()))
                , channelId, poiInfo.regionId(), poiInfo.lat(), poiInfo.lng()
                , EndecodeUtil.urlEncode(poiInfo.address())
                , EndecodeUtil.urlEncode(poiInfo.cnName())
                , EndecodeUtil.urlEncode(poiInfo.enName())
                , poiInfo.regionId()
        ).replace("+", "%20");
        shareUtils.setShareToChatUrl(shareToChatContext);
        shareUtils.showShareDialog(poiInfo.cnName(), "poidetail");
    }

    // Invalid base64 is logged and yields an empty array instead of an exception, so the share
    // still proceeds.
    private byte[] getphotoByBase64(String photo_url) {
        byte[] logo = new byte[0];
        try {
            logo = ImageTools.base64ToBytes(photo_url);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return logo;
    }

    // Bounds are set by hand because setCompoundDrawables, unlike the intrinsic-bounds variant,
    // draws nothing without them.
    private void showNoMark() {
        mPoiAddtomark.setText(R.string.poi_surround_detail_add2mark);
        Drawable drawable = mMwmActivity.getResources().getDrawable(R.drawable.selector_bg_pop_store);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mPoiAddtomark.setCompoundDrawables(drawable, null, null, null);
    }

    // Mirror of showNoMark with the bookmarked label and selected icon.
    private void showHadMark() {
        mPoiAddtomark.setText(R.string.poi_surround_detail_add2marked);
        Drawable drawable = mMwmActivity.getResources().getDrawable(R.drawable.ico_pop_store_sel);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mPoiAddtomark.setCompoundDrawables(drawable, null, null, null);
    }

    // Same branching as the share button, but with shareFrom 1 for the poster upload.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowShareDialogEvent event) {
        //只有红灯区有这个检测逻辑
        if (mData.isSexArea()) {
            showSexPoster(1, mData.lat(), mData.lng());
        } else {
            showShareWindow();
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PoiEditFragment.PoiRemarkUpdateEvent event) {
        updatePoiRemark();
    }

    // Reloads the remark off the main thread through ThreadManager, then shows it or clears the
    // text when no record exists.
    private void updatePoiRemark() {
        ThreadManager.execute(mData, new ThreadManager.ExecuteRunnable<ResultData, PoiCollectTbl>() {
            @Override
            public PoiCollectTbl runExecute(ResultData arg) {
                double lat = MathUtils.formatDouble(arg.lat(), 6);
                double lng = MathUtils.formatDouble(arg.lng(), 6);
                // 返回收藏记录
                return PoiCollectHelper.INSTANCE.queryNoDeleteResultByLatLng(lat, lng);
            }
        }, new ThreadManager.ResultRunnable<PoiCollectTbl>() {
            @Override
            public void onResult(PoiCollectTbl result) {
                if (result != null) {
                    poiRemark.setText(result.getRemark());
                } else {
                    poiRemark.setText("");
                }

            }
        });
    }


    // Each run only hands a CollectSyncRunable(false) to ThreadManager, so the timer thread is not
    // held by the sync.
    class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            Log.i("MyTimerTask", "MyTimerTask: run");
            ThreadManager.execute(new CollectSyncRunable(false));
        }
    }

    // Must be called when the card is discarded. It leaves the timer null, and a later
    // startSyncCollectData call would create a new one.
    @SuppressWarnings("unused")
    void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (mSyncCollectTimer != null) {
            mSyncCollectTimer.cancel();
            mSyncCollectTimer = null;
        }
    }

    // Implemented by the host. showPoiList receives the stored list position, and onClose handles
    // the close button.
    public interface Callback {
        void showPoiList(int position);

        void onClose();
    }
}
