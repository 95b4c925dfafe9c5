/*
 * Binds one search result (ResultData) into an inflated list-item layout, as a base class for
 * typed result items. Binding starts at setSearchResultDetailView, which hides the optional views,
 * stores the result and calls refreshItemInfo; that method fills the name, then the detail button,
 * address and grade. For POIs that are not online, the detail record is read from the local
 * database on the IO scheduler and delivered on the main thread, and callbacks that belong to an
 * earlier result are ignored. The inflating constructor registers the instance with EventBus so
 * that loss of network can hide the detail button; unregisterNetWorkListen undoes that. Subclasses
 * override resetView, refreshItemInfo, showDetailInfo and showOnlineDetailInfo to add their own
 * views.
 */
package com.zentafen.widget.Poi;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.R;
import com.lorbezo.util.MathUtils;
import com.lorbezo.util.UiUtils;
import com.lorbezo.util.Utils;
import com.dralabex.map.MapFramework;
import com.dralabex.module.common.LibCommonCtx;
import com.dralabex.module.common.file.StrUtil;
import com.dralabex.module.common.locale.LocaleHelper;
import com.dralabex.module.common.network.NetworkChangeEvent;
import com.dralabex.module.common.network.NetworkMonitor;
import com.dralabex.module.common.other.AndroidScheduler;
import com.zentafen.DatabaseUtils.MapsmeDBUtil;
import com.zentafen.feature.fuel.FuelGuideRouter;
import com.zentafen.feature.search.LocalDBEngine;
import com.zentafen.feature.search.PoiDetailRes;
import com.zentafen.feature.search.bean.IPoiInfoInterface;
import com.zentafen.feature.search.bean.ResultData;
import com.zentafen.util.LanguageChecker;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base controller for the items of the poi result list.
 */
public abstract class BaseItemPoiController implements View.OnClickListener{

    protected Context mContext;

    /**
     * Result currently bound; every fill step reads it, and the database callbacks compare against
     * it to detect that the item was rebound.
     */
    protected ResultData mData;

    /**
     * Detail entry button; its visibility is set in several steps of a bind, and
     * isDetailBtnShowing reports the final state.
     */
    protected TextView mPoiDetail;

    private TextView mPoiRegion;

    private TextView mPoiLocation;

    /**
     * Shows the single display name chosen in refreshItemInfo, which can be the English name.
     */
    TextView mNameChinese;

    private RatingBar mRatingBar;

    private TextView mPoiGradeTv;

    private View mRatingBarLayout;

    //View 在初始化时生成
    private View mRootView;

    /**
     * Initialised to -1 and returned by getCurrentPosition.
     */
    private int mPosition = -1;
    /**
     * Optional tag from setCustomTag; FoodItemPoiController uses it in place of the result's uiTag
     * when non-empty.
     */
    String mCustomTag;

    /**
     * Last record delivered by a database lookup and exposed by getPoiDetailRes; null until a
     * lookup succeeds.
     */
    PoiDetailRes mGetPoiDetailRes;

    PoiInfoController.Callback mPoiCallback;

    /**
     * Long press opens the same location popup as a click and vibrates for 50 ms. Returning true
     * reports the long press as consumed.
     */
    View.OnLongClickListener mListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            new LocationPopupWin(MwmActivity.getInstance()).showUp(mPoiRegion, mData);
            Utils.vibrator(view.getContext(), 50);
            return true;
        }
    };

    /**
     * Does not inflate a layout or call init, so getView returns null and no EventBus registration
     * happens for instances built this way.
     */
    public BaseItemPoiController(Context context) {
        mContext = context;
    }

    /**
     * Inflates without a parent, then init looks up child views, so the layout must contain every
     * id that init uses.
     */
    BaseItemPoiController(Context context, int layoutID) {
        mContext = context;
        mRootView = LayoutInflater.from(context).inflate(layoutID, null);
        init();
    }

    public View getView() {
        return mRootView;
    }

    private void init () {
        mPoiDetail = (TextView) mRootView.findViewById(R.id.poi_detail);
        mNameChinese = (TextView) mRootView.findViewById(R.id.poi_name_zh);
        mRatingBar = (RatingBar) mRootView.findViewById(R.id.rating_bar);
        mPoiGradeTv = (TextView) getView().findViewById(R.id.poi_grade);
        mRatingBarLayout = mRootView.findViewById(R.id.ratingBar_layout);

        mPoiRegion = (TextView) mRootView.findViewById(R.id.poi_region);
        mPoiLocation = (TextView) mRootView.findViewById(R.id.poi_location);
        View mLocationView = mRootView.findViewById(R.id.poi_loc);

        mPoiRegion.setOnClickListener(this);
        mPoiLocation.setOnClickListener(this);
        mLocationView.setOnClickListener(this);

        mLocationView.setOnLongClickListener(mListener);
        mPoiLocation.setOnLongClickListener(mListener);
        mPoiRegion.setOnLongClickListener(mListener);

        // Registration lasts until unregisterNetWorkListen is called; the annotated onEvent is the
        // receiving method.
        EventBus.getDefault().register(this);
    }

    /**
     * Runs on the main thread. The button is hidden only when all hold: the network is gone, the
     * button is visible, the result came from the online search, and the map of the country at the
     * result's coordinates is not downloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NetworkChangeEvent event) {
        if (event.isNoNetwork() && mPoiDetail.getVisibility() == View.VISIBLE && mData.isOnlineResult() && !MapFramework.nativeIsCountryMapDownload(MapFramework.GetCountryName(mData.lat(), mData.lng()))) {
            mPoiDetail.setVisibility(View.GONE);
        }
    }

    public void unregisterNetWorkListen() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Name choice: in Chinese a non-empty cnName wins; otherwise a non-empty enName; if both fail,
     * cnName is used anyway. Then, in Chinese, a name equal to the uiTag is swapped for the
     * English name when one exists, so a cnName identical to its tag shows the enName instead.
     */
    protected void refreshItemInfo() {
        boolean isZh = LocaleHelper.isZH();

        String cnName = "";

        if(isZh && !TextUtils.isEmpty(mData.cnName())) {//当系统语言为中文时,展示中文名
            cnName = mData.cnName();
        }else if(!TextUtils.isEmpty(mData.enName())) {//当英文名不为空时,展示英文名
            cnName = mData.enName();
        }

        if (TextUtils.isEmpty(cnName)) {
            cnName = mData.cnName();
        }

        String diffNameCnAEnName = cnName;

        if(isZh && TextUtils.equals(cnName, mData.uiTag()) && !TextUtils.isEmpty(mData.enName())) {
            diffNameCnAEnName = mData.enName();
        }

        UiUtils.setTextAndHideIfEmpty(mNameChinese, diffNameCnAEnName);


        // The detail button is decided before address and grade; subclasses that call super first
        // see all base views already filled.
        showDetailEntryView();

        setAddress();

        setGrade();

    }

    /**
     * Fuel POIs show the button only in Chinese and only when a fuel guide URL exists for the
     * region, labelled with the country's Chinese name. Stores always show it. Other POIs go to
     * initDetailData, with hotels and entertainment hidden first. Non-POI results whose uiTag
     * matches the fuel tag name follow the same URL rule in Chinese.
     */
    private void showDetailEntryView() {
        if(mData.isPoi()) {
            ResultData.PoiExtra poiExtra = mData.getPoiExtra();
            if (poiExtra != null) {
                IPoiInfoInterface poi = mData.getAsPoi();
                if(poiExtra.isFuel()) {
                    if(LocaleHelper.isZH()) {
                        if (!TextUtils.isEmpty(FuelGuideRouter.getFuleGuideUrl(mData.regionId()))) {
                            UiUtils.show(mPoiDetail);
                            setDetailBtnText(MapsmeDBUtil.getCountryCNName(poi.regionId()));
                        }
                    }else {
                        UiUtils.hide(mPoiDetail);
                    }
                }
                // A fuel POI is not a store, so it also reaches initDetailData, which can change
                // the button again after the fuel check.
                if(poiExtra.isStore()) {
                    UiUtils.show(mPoiDetail);
                }else{
                    if(poiExtra.isHotel() || poiExtra.isEntertainment()) {
                        UiUtils.hide(mPoiDetail);
                    }
                    initDetailData(poi, poiExtra);
                }
            }
        }else {
            if(!TextUtils.isEmpty(mData.uiTag()) && mData.uiTag().equalsIgnoreCase(StrUtil.str(R.string.fuel_tag_name)) && LanguageChecker.isZH()) {
                if(!TextUtils.isEmpty(FuelGuideRouter.getFuleGuideUrl(mData.regionId()))) {
                    UiUtils.show(mPoiDetail);
                    setDetailBtnText(MapsmeDBUtil.getCountryCNName(mData.regionId()));
                } else {
                    UiUtils.hide(mPoiDetail);
                }
            }
        }
    }

    /**
     * The lookup runs on the IO scheduler and its result arrives on the main thread. A found
     * record goes to callBack; a null one is turned into an error, so only getDetailFailCallback
     * runs, and only when it is non-null. The subscription is not kept, so callbacks can arrive
     * after the item has been bound to another result.
     */
    public static void loadPoiDetailFromDB(final int poiId, final int mwmId, final String dbQuote,
                                           final DataBasePoiSearchCallBack callBack, final Runnable getDetailFailCallback) {
        Observable.create(new ObservableOnSubscribe<PoiDetailRes>() {
            @Override
            public void subscribe(ObservableEmitter<PoiDetailRes> e) throws Exception {
                PoiDetailRes r = LocalDBEngine.Companion.getPoiFromLocalDB(poiId, mwmId, ResultData.PoiExtra.dbQuoteToPoiType(dbQuote));
                if (r != null) {
                    e.onNext(r);
                } else {
                    e.onError(new Throwable("该poi没有详情"));
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidScheduler.mainThread()).subscribe(new Observer<PoiDetailRes>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(PoiDetailRes getPoiDetailRes) {
                // RxJava does not allow null in onNext, so this check always passes.
                if (getPoiDetailRes != null) {
                    callBack.onPoiDBSearchFinished(getPoiDetailRes);
                }
            }

            @Override
            public void onError(Throwable e) {
                if(getDetailFailCallback != null) {
                    getDetailFailCallback.run();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Offline POIs fetch their record from the local database; online ones get visibility from
     * showOnlineDetailInfo. In both paths hotels and entertainment end with the button hidden.
     */
    protected void initDetailData(IPoiInfoInterface poi, final ResultData.PoiExtra poiExtra) {
        if (!poi.isOnline()) {
            // Both callbacks return early if mData is no longer this object, so a slow lookup
            // cannot write into a view reused for another result.
            final ResultData boundData = mData;
            loadPoiDetailFromDB((int)poi.id(), poi.mwmId(), poi.dbQuote(), new DataBasePoiSearchCallBack() {
                @Override
                public void onPoiDBSearchFinished(PoiDetailRes getPoiDetailRes) {
                    if (mData != boundData) return;
                    mGetPoiDetailRes = getPoiDetailRes;
                    if(mGetPoiDetailRes == null || TextUtils.isEmpty(mGetPoiDetailRes.getJson())) {
                        UiUtils.hide(mPoiDetail);
                    }else {
                        // Fuel, hotel and entertainment keep the visibility already set, yet the
                        // record still reaches showDetailInfo.
                        if(!poiExtra.isFuel() && !poiExtra.isHotel() && !poiExtra.isEntertainment()) UiUtils.show(mPoiDetail);
                        showDetailInfo(getPoiDetailRes);
                    }
                }

            }, new Runnable() {
                @Override
                public void run() {
                    if (mData != boundData) return;
                    UiUtils.hide(mPoiDetail);
                }
            });
        } else {
            showOnlineDetailInfo();
            if (poiExtra.isHotel() || poiExtra.isEntertainment()) UiUtils.hide(mPoiDetail);
        }
    }





    /**
     * Shows the button only when the result reports a detail and the device has network; otherwise
     * hides it.
     */
    protected void showOnlineDetailInfo() {
        IPoiInfoInterface poi = mData.getAsPoi();
        if(poi.hasDetail() && NetworkMonitor.isNetworkAvailable(LibCommonCtx.getInstanceApp())) {
            UiUtils.show(mPoiDetail);
        } else {
            UiUtils.hide(mPoiDetail);
        }
    }

    /**
     * Non-POI results leave the rating views untouched. A grade above 0 shows the bar and text; 0
     * or below hides both.
     */
    protected void setGrade() {
        if (mData.isPoi()) {
            IPoiInfoInterface poi = mData.getAsPoi();
            if (mRatingBarLayout == null || mRatingBar == null) return;
            double grade = poi.grade();
            if (grade > 0) {
                UiUtils.show(mRatingBarLayout);
                mRatingBar.setRating((float) grade);
                if (mPoiGradeTv != null) {
                    // Whole grades print without decimals: 4.0 gives "4" and 4.5 gives "4.5". The
                    // tenths are rounded before the check, so 3.96 gives 40 and prints "4".
                    int num = (int) Math.round(grade * 10);
                    if (num % 10 == 0) {
                        UiUtils.setTextAndShow(mPoiGradeTv, StrUtil.str(R.string.grade).replace("%s", String.valueOf(num / 10)));
                    } else {
                        // Locale.ENGLISH keeps a dot separator; 4.46 gives num 45, so this branch
                        // prints "4.5".
                        UiUtils.setTextAndShow(mPoiGradeTv, StrUtil.str(R.string.grade).replace("%s", String.format(Locale.ENGLISH, "%.1f", grade)));
                    }
                }
            } else {
                UiUtils.hide(mPoiGradeTv);
                UiUtils.hide(mRatingBarLayout);
            }
        }
    }


    /**
     * With an address, the address goes in the region view and coordinates with 6 as the digit
     * argument go in the location view. Without one, the coordinates move into the region view and
     * the location view is hidden.
     */
    private void setAddress(){
        if(!TextUtils.isEmpty(mData.address())) {
            UiUtils.setTextAndHideIfEmpty(mPoiRegion, mData.address());
            UiUtils.setTextAndHideIfEmpty(mPoiLocation, MathUtils.formatDouble(mData.lat(),6) + ", " + MathUtils.formatDouble(mData.lng(),6));
        }else {
            UiUtils.setTextAndHideIfEmpty(mPoiRegion, MathUtils.formatDouble(mData.lat(),6) + ", " + MathUtils.formatDouble(mData.lng(),6));
            UiUtils.hide(mPoiLocation);
        }
    }


    /**
     * Fills the fuel detail format string with the given Chinese country name.
     */
    private void setDetailBtnText(String cnName){
        String base = mContext.getString(R.string.detail_text_fuel);
        String text = String.format(base, cnName);
        mPoiDetail.setText(text);
    }

    /**
     * Hiding first keeps views the new result does not fill from showing the previous result's
     * content.
     */
    protected void setSearchResultDetailView(ResultData  resultData) {
        resetView();
        mData = resultData;
        refreshItemInfo();
    }

    /**
     * The name and location views are not hidden here because refreshItemInfo always sets or hides
     * them.
     */
    protected void resetView() {
        UiUtils.hide(mPoiDetail);
        UiUtils.hide(mPoiRegion);
        UiUtils.hide(mPoiGradeTv);
        UiUtils.hide(mRatingBarLayout);
    }

    public int getCurrentPosition() {
        return mPosition;
    }


    void setPoiInfoCallback(PoiInfoController.Callback callback) {
        mPoiCallback = callback;
    }

    /**
     * Region, location and the location container all open the same popup anchored to the region
     * view.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.poi_region:
            case R.id.poi_loc:
            case R.id.poi_location:
                new LocationPopupWin(MwmActivity.getInstance()).showUp(mPoiRegion, mData);
                break;
        }

    }

    ResultData getPoiItemInfo(){
        return mData;
    }


    public void setCustomTag(String customTag) {
        mCustomTag = customTag;
    }

    public PoiDetailRes getPoiDetailRes() {
        return mGetPoiDetailRes;
    }


    public boolean isDetailBtnShowing() {
        return mPoiDetail.getVisibility() == View.VISIBLE;
    }

    /**
     * Hook for subclasses to render a database detail record; empty here.
     */
    void showDetailInfo(PoiDetailRes getPoiDetailRes){

    }

    /**
     * Receives the record found by loadPoiDetailFromDB; called only on success and on the main
     * thread.
     */
    public interface DataBasePoiSearchCallBack{
        void onPoiDBSearchFinished(PoiDetailRes getPoiDetailRes);
    }

}
