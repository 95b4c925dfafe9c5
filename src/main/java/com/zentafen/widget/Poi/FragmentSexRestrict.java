/*
 * Shows a restricted-area detail page as a dialog on top of a cached web-view page.
 * openSexRestrict puts the page URL into the fragment arguments and hands the search result, the
 * detail record and the first picture to the constructor. onCreateView binds the views, initView
 * fills the header, and onViewCreated then locks or unlocks the content from a flag stored in
 * AppSp. The content stays locked until a poster share succeeds: onSuccess unlocks it and stores
 * the flag, so later openings start unlocked. The buttons start navigation, start a trip from
 * here, open the trip-collection page or open the poster share dialog.
 */
package com.zentafen.widget.Poi;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.R;
import com.lorbezo.maps.bookmarks.data.Banner;
import com.lorbezo.maps.bookmarks.data.MapObject;
import com.lorbezo.maps.restrictedArea.PosterShareFragment;
import com.lorbezo.maps.restrictedArea.statistics.UploadTask;
import com.lorbezo.util.Constants;
import com.lorbezo.util.MathUtils;
import com.lorbezo.util.UiUtils;
import com.dralabex.account.login.AccountManageUtils;
import com.dralabex.map.onlinemap.search.onlinesearch.detail.OnlineSearchDetailBeanCategory;
import com.dralabex.module.common.fragment.BaseDialogFragment;
import com.dralabex.module.common.network.NetworkMonitor;
import com.dralabex.module.common.sharepreference.AppSp;
import com.dralabex.module.common.system.ToastUtil;
import com.dralabex.module.common.thread.UiThread;
import com.dralabex.module.common.utils.ActivityUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zentafen.DatabaseUtils.collect.PoiCollectTbl;
import com.zentafen.DatabaseUtils.searchHistory.PoiCollectHelper;
import com.zentafen.feature.search.DBQuoteMapper;
import com.zentafen.feature.search.bean.ResultData;
import com.zentafen.travel.journey.eventBus.AddPoiToJourney;
import com.zentafen.ui.fragment.SuperCacheWebViewFragment;
import com.zentafen.ui.view.topbar.TopBarView;
import com.zentafen.util.ThreadManager;
import com.zentafen.util.UserManager;
import com.zentafen.widget.customView.FlexibleScrollView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * <pre>
 * 禁忌页
 * </pre>
 */
public class FragmentSexRestrict extends SuperCacheWebViewFragment implements PosterShareFragment.ShareResultListener {
    /**
     * AppSp key for the app-wide share flag. onViewCreated reads it, defaulting to false, and
     * onSuccess sets it to true. Because it is one app-wide key, a single successful share unlocks
     * every later opening of this page, whichever place it shows.
     */
    public static final String POSTER_SHARE_SUCCESS = "poster_share_success";
    /**
     * Set in onCreateView by ButterKnife.bind and released in onDestroyView.
     */
    Unbinder unbinder;

    @BindView(R.id.topBar)
    TopBarView mTopBar;
    @BindView(R.id.ivTop)
    ImageView mIvTop;
    @BindView(R.id.tvName)
    TextView mTvName;
    @BindView(R.id.tvAddress)
    TextView mTvAddress;
    @BindView(R.id.tvLatLon)
    TextView mTvLatLon;
    @BindView(R.id.llLocation)
    LinearLayout mLlLocation;
    @BindView(R.id.ivGoHere)
    ImageView mIvGoHere;
    @BindView(R.id.tvGoHere)
    TextView mTvGoHere;
    @BindView(R.id.vLine)
    View mVLine;
    @BindView(R.id.tvAddTrip)
    TextView mTvAddTrip;
    @BindView(R.id.tvStartHere)
    TextView mTvStartHere;
    @BindView(R.id.llTrip)
    LinearLayout mLlTrip;
    @BindView(R.id.slContent)
    FlexibleScrollView mSlContent;
    @BindView(R.id.tvGetAllInfo)
    TextView mTvGetAllInfo;

    /**
     * Passed unchanged to both UploadTask reports to tag where the visit came from.
     */
    private final int sourceFrom;
    /**
     * Created on the first popupMore call and reused after that.
     */
    private PoiDetailRNPopupMenu mPoiDetailRNPopupMenu;
    /**
     * Cast from getActivity() in onCreateView, so a host that is not an MwmActivity throws a
     * ClassCastException there.
     */
    private MwmActivity mMwmActivity;
    private Context mContext;
    /**
     * These three fields exist only on the instance; the Bundle built in openSexRestrict carries
     * nothing but the URL.
     */
    private final ResultData mResultData;
    private final OnlineSearchDetailBeanCategory.ForbiddenceDetail mPoiDetailRes;
    private final String mPicUrl;

    public FragmentSexRestrict(ResultData data, OnlineSearchDetailBeanCategory.ForbiddenceDetail poiDetailRes, String picUrl, int sourceFrom) {
        mResultData = data;
        mPoiDetailRes = poiDetailRes;
        this.sourceFrom = sourceFrom;
        mPicUrl = picUrl;
    }

    /**
     * Reads the first entry of getPic_list(), so an empty picture list throws
     * IndexOutOfBoundsException before any fragment is created.
     */
    public static void openSexRestrict(OnlineSearchDetailBeanCategory.ForbiddenceDetail forbiddenceDetail, ResultData data, MwmActivity mwmActivity, int sourceFrom) {
        String htmlUrl = forbiddenceDetail.getHtml_url();
        String picUrl = forbiddenceDetail.getPic_list().get(0);
        FragmentSexRestrict fragment = new FragmentSexRestrict(data, forbiddenceDetail, picUrl, sourceFrom);
        Bundle bundle = new Bundle();
        // The HTML URL goes under the "url" argument key; this class never reads that key itself.
        bundle.putString("url", htmlUrl);
        fragment.setArguments(bundle);
        mwmActivity.showDialogFragment(fragment);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is an inherited field; it is assigned here and also returned.
        rootView = inflater.inflate(R.layout.fragment_sex_restrict, null);
        mContext = rootView.getContext();
        mMwmActivity = (MwmActivity) getActivity();
        // Binding happens here so the bound views are ready when onViewCreated calls initView and
        // shareResultAction.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // Applies the stored share state after the views are set up. The default is false, so a
        // first visit starts locked.
        shareResultAction(AppSp.getBoolean(POSTER_SHARE_SUCCESS, false));
        // Only shows a toast; the page still opens without a network.
        if (!NetworkMonitor.isNetworkAvailable(getContext())) {
            ToastUtil.show(mContext, com.dralabex.supermap.R.string.net_error_message, 0);
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Hides the superclass's top bar; the title and the more button are set on the bound
        // mTopBar in initView.
        hideTopBar();
    }

    @Override
    public void initView() {
        super.initView();
        mTopBar.setTitle(mResultData.title());
        mTopBar.setStyle(TopBarView.Style.MORE_RIGHT_BTN);
        mTopBar.setOnRightBtnClickListener(new TopBarView.OnRightBtnClickListener() {
            @Override
            public void onClick(View view) {
                popupMore();
            }
        });


        Glide.with(getContext()).load(mPicUrl)
                .placeholder(R.drawable.src_images_landscape)
                .into(mIvTop);
        mTvName.setText(mResultData.cnName());
        mTvAddress.setText(mResultData.getAsPoi().address());
        // Joins the two coordinates with a comma, e.g. 39.9 and 116.4 show as "39.9,116.4".
        mTvLatLon.setText(mResultData.lat() + "," + mResultData.lng());
        // While the content is locked, every finger lift on the content scroll view opens the
        // poster share dialog through UiThread.run. Unlocked, the scroll view reports no lift.
        mSlContent.setOnMotionListener(new FlexibleScrollView.OnMotionUpListener() {
            @Override
            public void up() {
                UiThread.run(new Runnable() {
                    @Override
                    public void run() {
                        showPoster();
                    }
                });
            }
        });
    }

    /**
     * Opens the more menu below the top bar. The menu is created once and reused, and the
     * error-report entry is hidden on every call.
     */
    private void popupMore() {
        if (mPoiDetailRNPopupMenu == null) {
            mPoiDetailRNPopupMenu = new PoiDetailRNPopupMenu(mActivity);
        }
        mPoiDetailRNPopupMenu.hideErrorReportBtn();
        // By default the menu is anchored to the activity window's root view.
        View decorView = mActivity.getWindow().getDecorView();
        View anchor = decorView.getRootView();
        if (mActivity instanceof MwmActivity) {
            MwmActivity mwmActivity = (MwmActivity) mActivity;
            // While a BaseDialogFragment is showing, the menu is anchored to that dialog's window
            // instead of the activity window behind it.
            Fragment showingFragment = ActivityUtils.getShowingDialogFragment(mwmActivity);
            if (showingFragment instanceof BaseDialogFragment) {
                BaseDialogFragment fragment = (BaseDialogFragment) showingFragment;
                anchor = fragment.getDialog().getWindow().getDecorView();
            }
        }

        // Lines the menu's right edge up with the screen's right edge and places it below the
        // status bar plus 56dp. For example, a 1080px-wide screen and a 400px-wide menu give x =
        // 680.
        mPoiDetailRNPopupMenu.showAtLocation(
                anchor,
                Gravity.TOP,
                UiUtils.getScreenW() - mPoiDetailRNPopupMenu.getWidth(),
                (UiUtils.getStatusBarHeight(mActivity) + UiUtils.toPx(56)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and their click listeners. A second call throws
        // IllegalStateException from the binding's unbind.
        unbinder.unbind();
    }

    @OnClick({R.id.ivGoHere, R.id.tvGoHere, R.id.tvAddTrip, R.id.tvStartHere, R.id.tvGetAllInfo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens the same poster dialog that a finger lift on the locked content opens.
            case R.id.tvGetAllInfo:
                showPoster();
                break;
            case R.id.ivGoHere:
            case R.id.tvGoHere:
                // Posted to the UI thread through ThreadManager. Navigation starts first, and then
                // closeAllFragment closes the open fragments, this one included.
                ThreadManager.post(ThreadManager.THREAD_UI, new Runnable() {
                    @Override
                    public void run() {
                        MapObject mapObject;
                        // A POI result becomes a MapObject.Poi carrying its POI id and the table
                        // mapped from its dbQuote. Any other result becomes a plain API_POINT.
                        if (mResultData.isPoi()) {
                            mapObject = new MapObject.Poi(mResultData.cnName(), mResultData.lat(), mResultData.lng(), "");
                            ((MapObject.Poi) mapObject).setPoiId(mResultData.getAsPoi().id());
                            ((MapObject.Poi) mapObject).setPoiTable(DBQuoteMapper.dbQuoteToMapsmeTbl(mResultData.getAsPoi().dbQuote()));

                        } else {
                            mapObject = new MapObject(MapObject.API_POINT, mResultData.cnName(), "", "", mResultData.lat(), mResultData.lng(), "", Banner.EMPTY);
                        }
                        MwmActivity.start2NavigationWithMapObjectFromFragment(mMwmActivity, mapObject);
                        mMwmActivity.closeAllFragment();
                    }
                });
                break;
            case R.id.tvStartHere:
                ThreadManager.post(ThreadManager.THREAD_UI, new Runnable() {
                    @Override
                    public void run() {
                        // Unlike go-here, this branch always builds an API_POINT, even for POI
                        // results.
                        MapObject mapObject = new MapObject(MapObject.API_POINT, mResultData.cnName(), "", "", mResultData.lat(), mResultData.lng(), "", Banner.EMPTY);
                        MwmActivity.startHereWithMapObjectFromFragment(mMwmActivity, mapObject);
                        mMwmActivity.closeAllFragment();
                    }
                });
                break;
            case R.id.tvAddTrip:
                // The AddPoiToJourney event is posted first, whether or not a collected record is
                // found.
                EventBus.getDefault().post(new AddPoiToJourney(true));
                // Rounds the coordinates to six decimal places before looking up non-deleted
                // collection rows.
                double latE6 = MathUtils.formatDouble(mResultData.lat(), 6);
                double lonE6 = MathUtils.formatDouble(mResultData.lng(), 6);
                List<PoiCollectTbl> list = PoiCollectHelper.INSTANCE.queryNotDeleteList(latE6, lonE6);
                // Runs only when a non-deleted row exists; otherwise the click does nothing more.
                // A user who is not logged in gets the login flow. A logged-in user gets a web
                // page at URL_COLLECT_POI_JOURNEY plus the id of the first row.
                if (list != null && list.size() > 0) {
                    if (!UserManager.isLoginZentafen()) {
                        AccountManageUtils.login(mMwmActivity, false, null);
                    } else {
                        String id = list.get(0).getId();
                        String url = Constants.URL_COLLECT_POI_JOURNEY + id;
                        mMwmActivity.openWebViewFragment(url);
                    }
                }
                break;
        }
    }

    /**
     * Each call builds a new PosterShareFragment and registers this page as its listener, so share
     * results arrive in onSuccess or onFail.
     */
    private void showPoster() {
        PosterShareFragment posterShare = new PosterShareFragment(getString(R.string.share_message));
        posterShare.setOnShareListener(this);
        mMwmActivity.showDialogFragment(posterShare);
    }

    /**
     * 分享结果操作
     */
    private void shareResultAction(boolean result) {
        // true unlocks the content: the web view becomes focusable in touch mode, the scroll view
        // can scroll and the get-all-info button is hidden. false undoes all three.
        if (result) {
            //分享成功
            getSystemWebView().setFocusableInTouchMode(true);
            mSlContent.setAbleScroll(true);
            mTvGetAllInfo.setVisibility(View.GONE);
        } else {
            //分享失败
            getSystemWebView().setFocusableInTouchMode(false);
            mSlContent.setAbleScroll(false);
            mTvGetAllInfo.setVisibility(View.VISIBLE);
            //上报埋底按钮曝光
            UploadTask.uploadDetailButtonDis(mPoiDetailRes.getId(), mResultData.title(), mResultData.mwmId(), mResultData.cnName(), sourceFrom);
        }
    }

    @Override
    public void onSuccess(SHARE_MEDIA share_media) {
        //分享成功
        shareResultAction(true);
        // Stored after unlocking, so onViewCreated starts the next opening unlocked.
        AppSp.putBoolean(POSTER_SHARE_SUCCESS, true);
        //上报二跳转化率
        UploadTask.uploadShare(2, mResultData.mwmId(),
                mResultData.cnName(), mResultData.uiTag(), mResultData.regionId(),
                mPoiDetailRes.getId(), mResultData.title(), share_media);
    }

    /**
     * Locks the content again and sends the exposure report again; the stored flag is left as it
     * is.
     */
    @Override
    public void onFail() {
        //分享失败
        shareResultAction(false);
    }

}
