/*
 * Drives a panel that lists POI search results and lets the user filter them by category tags,
 * route to a result, or close the panel. The constructor inflates the layout, wires a RecyclerView
 * to a PoiListAdapter and registers the object with the TTSearchEngine singleton. When the engine
 * reports a finished search, the controller hides the progress bar and shows an empty or offline
 * view as needed. It also publishes the results to the activity-scoped SearchResultViewModel,
 * updates the adapter's load-more flag and list, and rebuilds the tag row and result count.
 * Tapping a tag chip starts a new adapter search for that tag. Tapping the route button on a store
 * POI first shows a rental-car dialog, and routing starts only from that dialog. The host learns
 * about item, navigation and close taps through Callback.
 */
package com.zentafen.widget.Poi;

import android.app.AlertDialog;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.R;
import com.lorbezo.maps.bookmarks.data.MapObject;
import com.lorbezo.util.UiUtils;
import com.dralabex.map.onlinemap.navigation.NavigationFragment;
import com.dralabex.map.onlinemap.search.SearchResultViewModel;
import com.dralabex.map.onlinemap.search.SelectedSearchMarker;
import com.dralabex.map.onlinemap.search.onlinesearch.detail.OnlineDetailSearch;
import com.dralabex.map.onlinemap.search.onlinesearch.detail.OnlineSearchDetailBeanCategory;
import com.dralabex.module.common.LibCommonCtx;
import com.dralabex.module.common.file.StrUtil;
import com.dralabex.module.common.log.LogUtils;
import com.dralabex.module.common.network.NetworkMonitor;
import com.dralabex.module.common.sharepreference.AppSp;
import com.dralabex.module.common.system.ToastUtil;
import com.dralabex.module.common.thread.UiThread;
import com.dralabex.module.common.widget.UIUtil;
import com.zentafen.adapter.PoiListAdapter;
import com.zentafen.feature.download.RecyclerViewNoBugLinearLayoutManager;
import com.zentafen.feature.search.LocalDBEngine;
import com.zentafen.feature.search.PoiDetailRes;
import com.zentafen.feature.search.TTSearchEngine;
import com.zentafen.feature.search.bean.IPoiInfoInterface;
import com.zentafen.feature.search.bean.ResultData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;

/**
 * Acts both as the click handler for the close and retry buttons and as the engine's result
 * listener, so search completions and user taps reach the same adapter and views.
 */
class PoiListController implements View.OnClickListener, TTSearchEngine.ResultChangedListener {

    public static final String TAG = "PoiListController";

    /**
     * Optional host hooks: every call site checks mCallback for null, so the callback may be set
     * at any time after construction through setCallback, or never.
     */
    public interface Callback {
        //点击了显示POI详情
        void onItemClick(ResultData resultData, String tag, int position);

        //点击了导航
        void onNavigationClick();

        //关闭当前POI界面
        void onClose();
    }

    private MwmActivity mMwmActivity;
    private View mRootView;
    private TextView mResultCountTv;
    private ProgressBar mProgressBar;
    private LinearLayout mTypeTagCloudLayout;
    private HorizontalScrollView mTagScrollView;
    private RelativeLayout mPoiTopbar;
    private View mPoiTopBarSex;

    /**
     * Filled once by initTagData from the shopping_tag_list array resource, one string per entry,
     * in resource order.
     */
    private ArrayList<String> mShoppingTagList;
    private ArrayList<String> mFoodTagList;
    private final int MAX_FOOD_TAG_LIMIT = 12;
    private final int MAX_SHOPPING_TAG_LIMIT = 7;
    private PoiListAdapter mPoiDetailAdapter = null;

    private View noresultView;
    private View netErrorView;
    private View retryBtn;
    private SearchResultViewModel searchResultViewModel;
    private RecyclerView poiDetailRecyclerView;
    private Callback mCallback;
    /**
     * Compared with the engine's isCategorySearch flag in getView; while the flag equals this
     * value, the alternative top bar is never chosen.
     */
    public static final int BLANCE_OF_ONLINE_SEARCH = 2;//在线搜索/离线搜索

    /**
     * All view setup and listener registration happen here, so search results can arrive before
     * the host calls getView.
     */
    PoiListController(MwmActivity context) {
        mMwmActivity = context;
        init();
    }

    /**
     * Keeps the most recently shown rental dialog so its confirm click can dismiss it; each call
     * to judgeShowCarDia replaces it.
     */
    private AlertDialog carStoreDialog;

    public View getView() {
        // The alternative top bar appears only when the adapter's current query equals the
        // red-light category constant and the engine flag is not 2. Either failing condition shows
        // the normal bar. getResultList().getSearchReq() must be non-null at this point.
        if(TTSearchEngine.SearchReq.CATEGORY_RED_LIGHT_DISTRIC.equals(getResultList().getSearchReq().query)
        && TTSearchEngine.INST.isCategorySearch != BLANCE_OF_ONLINE_SEARCH){
            showTopBar(true);
        }else {
            showTopBar(false);
        }
        return mRootView;
    }

    public void init() {
        TTSearchEngine.INST.addResultChangedListener(this);
        // Inflated without a parent, so whoever calls getView decides where the panel is attached.
        mRootView = LayoutInflater.from(mMwmActivity).inflate(R.layout.layout_surroundpoi_single_v2, null);
        mResultCountTv = (TextView) mRootView.findViewById(R.id.poi_allpoi);
        mRootView.findViewById(R.id.ivClose).setOnClickListener(this);
        mRootView.findViewById(R.id.poi_single_close).setOnClickListener(this);
        mProgressBar = (ProgressBar) mRootView.findViewById(com.elvator.library.R.id.progress);
        mTypeTagCloudLayout = (LinearLayout) mRootView.findViewById(R.id.type_tagcloud_layout);
        mTagScrollView = (HorizontalScrollView) mRootView.findViewById(R.id.tag_scrollview);
        mPoiTopbar = (RelativeLayout) mRootView.findViewById(R.id.poi_top_bar);
        mPoiTopBarSex = mRootView.findViewById(R.id.poi_top_bar_sex);
        noresultView = mRootView.findViewById(R.id.search_no_result);
        netErrorView = mRootView.findViewById(R.id.net_error_container);
        retryBtn = mRootView.findViewById(R.id.btn_retry);
        retryBtn.setOnClickListener(this);
        poiDetailRecyclerView = mRootView.findViewById(R.id.poi_detail_recyclerview);
        // The scroll listener below casts this manager to LinearLayoutManager, so any replacement
        // must keep that type.
        RecyclerView.LayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(mMwmActivity);
        poiDetailRecyclerView.setLayoutManager(layoutManager);
        mPoiDetailAdapter = new PoiListAdapter(mMwmActivity, diffcallback);
        poiDetailRecyclerView.setAdapter(mPoiDetailAdapter);
        // The debug flag is read from preferences only once, here; a later change to the
        // preference has no effect on this instance.
        boolean enableDebugInfo = AppSp.getBoolean("SHOW_OFFLINE_SEARCH_LOG", false);
        mPoiDetailAdapter.setEnableDebugInfo(enableDebugInfo);
        poiDetailRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int totalItemCount = layoutManager.getItemCount();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // Fires while scrolling down when the last visible row is within one of the end.
                // For example, with 20 items and last visible position 18, 18+1+1 = 20 ≥ 20
                // triggers a load, while position 17 gives 19 and does not. Scrolling up (dy ≤ 0)
                // never triggers it.
                if ((lastVisibleItem + 1) + 1 >= totalItemCount && dy > 0) {
                    //此处设置网络异常后定位到最新数据下边
                    mPoiDetailAdapter.loadMoreData(() ->
                            UiThread.runLater(new Runnable() {
                                @Override
                                public void run() {
                                    // Runs 300 ms later on the UI thread, so the count includes
                                    // any rows added meanwhile. Scrolling to itemCount-3 keeps the
                                    // newest rows in view: with 25 items it scrolls to position
                                    // 22.
                                    int itemCount = poiDetailRecyclerView.getAdapter().getItemCount();
                                    poiDetailRecyclerView.scrollToPosition(itemCount - 3);
                                    ToastUtil.show(LibCommonCtx.getInstanceApp(),LibCommonCtx.getInstanceApp().getString(com.dralabex.supermap.R.string.net_error_message),3000);
                                }
                            },300L)
                    );
                }
            }
        });
        // Tells RecyclerView that adapter changes do not change its own size, so updates skip a
        // re-layout of the list view itself.
        poiDetailRecyclerView.setHasFixedSize(true);
        mPoiDetailAdapter.setOnItemClickListener(new PoiListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ResultData resultData, int position) {
                if (mCallback != null) {
                    // The tag is read at click time, so the host receives the chip that is
                    // selected now; it is an empty string after the featured chip was chosen.
                    String tag = mPoiDetailAdapter.getTag();
                    mCallback.onItemClick(resultData, tag, position);
                }
            }
        });

        mPoiDetailAdapter.setOnRoutingClickListener(new PoiListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ResultData resultData, int position) {
                if (mCallback != null) {
                    // The host is notified before the null check, so it hears about every route
                    // tap, even one with no data.
                    mCallback.onNavigationClick();
                }
                if (resultData == null) {
                    return;
                }
                if (resultData.isPoi()) {
                    ResultData.PoiExtra poiExtra = resultData.getPoiExtra();
                    // Store POIs never reach continueNavigate directly from this method. They
                    // return after the dialog is set up, and routing starts only from the dialog's
                    // button.
                    if (poiExtra != null && poiExtra.isStore()) {
                        IPoiInfoInterface asPoi = resultData.getAsPoi();
                        if (asPoi.isOnline()) {
                            OnlineDetailSearch.getIntance().startFetchPoiDetail(asPoi.id(), asPoi.poiType(), bean -> {
                                // Assumes that a store POI's online detail is a RentCarDetail; any
                                // other detail type fails this cast.
                                OnlineSearchDetailBeanCategory.RentCarDetail onLineDetail = (OnlineSearchDetailBeanCategory.RentCarDetail) bean.getMessage().getDetail();
                                //判断是否要显示
                                judgeShowCarDia(asPoi, onLineDetail, resultData);
                            }, () -> {
                                // When the online fetch fails, the detail comes from the local
                                // database instead, so the dialog can still open.
                                OnlineSearchDetailBeanCategory.RentCarDetail rentCarDetail = getRentCarDetail(asPoi, resultData);
                                judgeShowCarDia(asPoi, rentCarDetail, resultData);
                            });
                        } else {

                            // Offline POIs skip the network and use only the local database copy.
                            OnlineSearchDetailBeanCategory.RentCarDetail rentCarDetail = getRentCarDetail(asPoi, resultData);
                            judgeShowCarDia(asPoi, rentCarDetail, resultData);
                        }
                        return;
                    }
                }

                continueNavigate(resultData);
            }
        });
        // Scoped to the activity, so every component that asks the same activity receives this
        // same view model and sees the results and selected marker set here.
        searchResultViewModel = new ViewModelProvider(mMwmActivity).get(SearchResultViewModel.class);
        initTagData();
    }

    private void continueNavigate(ResultData resultData) {
        // Only title, uiTag and coordinates are carried into routing; the other fields of the
        // result are dropped.
        MapObject.SearchResult searchResult = new MapObject.SearchResult(resultData.title(), resultData.uiTag(), resultData.lat(), resultData.lng());
        NavigationFragment.startRouting(mMwmActivity, null, searchResult, mMwmActivity);
    }

    private OnlineSearchDetailBeanCategory.RentCarDetail getRentCarDetail(IPoiInfoInterface asPoi, ResultData resultData) {
        // Looks the POI up by id, mwm id and type. When no stored row exists, null is returned and
        // the caller substitutes an empty detail.
        PoiDetailRes poiFromLocalDB = LocalDBEngine.Companion.getPoiFromLocalDB(asPoi.id(), resultData.getAsPoi().mwmId(), asPoi.poiType());
        if (poiFromLocalDB != null) {
            // The stored JSON is parsed straight into the rental detail type with a fresh Gson
            // instance on each call.
            return new Gson().fromJson(poiFromLocalDB.getJson(), OnlineSearchDetailBeanCategory.RentCarDetail.class);
        }
        return null;
    }

    private void judgeShowCarDia(IPoiInfoInterface asPoi, OnlineSearchDetailBeanCategory.RentCarDetail onLineDetail, ResultData resultData) {
        // A missing detail is replaced by an empty one, so the dialog is always shown for store
        // POIs and routing depends on its click.
        if (onLineDetail == null) {
            onLineDetail = new OnlineSearchDetailBeanCategory.RentCarDetail();
        }
        carStoreDialog = RentCarDialog.showDialog(mMwmActivity, onLineDetail, v -> {
            if (carStoreDialog != null) {
                carStoreDialog.dismiss();
            }
            // Dismisses first, then starts routing for the same result that opened the dialog.
            continueNavigate(resultData);
        }, asPoi.id());
    }

    private void showTopBar(boolean isReddoor) {
        // The two top bars are mutually exclusive: exactly one of them is visible after each call.
        mPoiTopBarSex.setVisibility(isReddoor ? View.VISIBLE : View.GONE);
        mPoiTopbar.setVisibility(isReddoor ? View.GONE : View.VISIBLE);
    }

    private void initTagData() {
        /////////shopping
        TypedArray typedArray = mMwmActivity.getResources().obtainTypedArray(R.array.shopping_tag_list);
        mShoppingTagList = new ArrayList<String>(typedArray.length());
        for (int i = 0; i < typedArray.length(); i++) {
            String t = typedArray.getString(i);
            mShoppingTagList.add(t);
        }
        // The TypedArray must be recycled once read; the food array below reuses the variable only
        // after this call.
        typedArray.recycle();

        /////////food
        typedArray = mMwmActivity.getResources().obtainTypedArray(R.array.food_tag_list);
        mFoodTagList = new ArrayList<String>(typedArray.length());
        for (int i = 0; i < typedArray.length(); i++) {
            String t = typedArray.getString(i);
            mFoodTagList.add(t);
        }
        typedArray.recycle();

    }

    private void showOnlineSearchTypeTag(final TTSearchEngine.ResultDataList resultList) {
        // Clears the old chips and scrolls the row back to its start before any early return. This
        // way stale tags from a previous search never remain.
        mTypeTagCloudLayout.removeAllViews();
        mTagScrollView.scrollTo(0, 0);
        mTypeTagCloudLayout.setVisibility(View.VISIBLE);
        mResultCountTv.setVisibility(View.GONE);
        TTSearchEngine.SearchReq searchReq = resultList.getSearchReq();
        // With no request, the method returns leaving the row visible but empty and the count
        // hidden.
        if (searchReq == null) return;
        boolean isFoodSearch = searchReq.isFoodCategory();
        boolean isShoppingSearch = searchReq.isShoppingCategory();

        // Only food and shopping searches get online chips. Any other category collapses the top
        // bar to its short height and hides the row.
        if (!isFoodSearch && !isShoppingSearch) {
            changePoiTopBarHeight(false);
            mTypeTagCloudLayout.setVisibility(View.GONE);
            return;
        }
        final List<String> tagList = resultList.getSubCategory();
        // An empty subcategory list adds no chips, yet the bar is still enlarged below.
        addOnlineSearchTagView(tagList);
        changePoiTopBarHeight(true);
    }

    private void showTypeTag(final TTSearchEngine.ResultDataList resultList, boolean isFeatured) {
        mTypeTagCloudLayout.removeAllViews();
        mTagScrollView.scrollTo(0, 0);
        mTypeTagCloudLayout.setVisibility(View.VISIBLE);
        mResultCountTv.setVisibility(View.GONE);
        TTSearchEngine.SearchReq searchReq = resultList.getSearchReq();
        if (searchReq == null) {
            return;
        }

        // The offline path decides by the subcategory list alone: an empty list gives the short
        // bar and no row, whatever the category.
        List<String> tagList = resultList.getOffLineSubCategories();
        if (tagList.size() == 0) {
            changePoiTopBarHeight(false);
            mTypeTagCloudLayout.setVisibility(View.GONE);
            return;
        }

        Iterator<String> iter = tagList.iterator();
        while (iter.hasNext()) {
            String tag = iter.next();
            addTagView(tag);
        }

        // The first chip starts highlighted; setBackground(int) ignores the call when the row has
        // no children.
        setBackground(0);
        changePoiTopBarHeight(true);
    }

    private void addOnlineSearchTagView(final List<String> tagsList) {
        if(tagsList.isEmpty()){
            return;
        }
        // Every online chip is 30dp high with a 10dp end margin, and the chips are added directly
        // to the row as bare TextViews.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, UIUtil.dip2px(mMwmActivity, (float) 30));
        params.setMarginEnd(UIUtil.dip2px(mMwmActivity, 10f));
        for (int i = 0, n = tagsList.size(); i < n; i++) {
            final String tag = tagsList.get(i);
            TextView tv = new TextView(mMwmActivity);
            Drawable drawable = mMwmActivity.getResources().getDrawable(R.drawable.tag_type_bg_normal);
            tv.setBackground(drawable);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(UIUtil.dip2px(mMwmActivity, 13f), 0, UIUtil.dip2px(mMwmActivity, 13f), 0);
            tv.setTextColor(mMwmActivity.getResources().getColor(android.R.color.black));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
            tv.setText(tag);
            tv.setClickable(true);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The order matters: the chip is highlighted and the progress bar shown before
                    // both searches start, so onSearchingFinished can hide the bar when results
                    // arrive.
                    setOnlineTagBackground(tag);

                    //update banner view event
                    showProgress(true);
                    //update list data
                    mPoiDetailAdapter.search(tag);
                    TTSearchEngine.INST.doOnlineSearchSubCategory(tag, false);
                    mPoiDetailAdapter.setTag(tag);
                }
            });
            mTypeTagCloudLayout.addView(tv, params);
        }
        // The first tag is highlighted at build time without running a search for it.
        setOnlineTagBackground(tagsList.get(0));
    }

    private void addTagView(String tag) {
        // Each offline chip is an inflated wrapper whose first child is the TextView.
        // setBackground relies on that structure, casting the wrapper to FrameLayout and the child
        // at index 0 to TextView.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        LayoutInflater inflater = LayoutInflater.from(mMwmActivity);
        View view = inflater.inflate(R.layout.layout_tag_poi_type, null);
        TextView tv = (TextView) (view.findViewById(R.id.tag));
        tv.setText(tag);
        // The label is also stored as the view tag, which setBackground(int) reads to find the
        // label of the chip at an index.
        tv.setTag(tag);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextView tagView = (TextView) view;
                String tag = tagView.getText().toString();
                // The featured chip clears the adapter tag, restores the featured data and scrolls
                // to the top with no progress bar and no search. Any other chip shows progress and
                // searches by its label.
                if (tag.equals(StrUtil.str(R.string.tag_featured))) {
                    mPoiDetailAdapter.setTag("");
                    mPoiDetailAdapter.refreshWithFeaturedData();
                    poiDetailRecyclerView.scrollToPosition(0);
                } else {
                    mPoiDetailAdapter.setTag(tag);
                    showProgress(true);
                    mPoiDetailAdapter.search(tag);
                }
                setBackground(tag);
            }
        });
        mTypeTagCloudLayout.addView(view, params);
    }

    private void setBackground(int idx) {
        // An index past the last chip is a no-op; for example, index 0 on an empty row returns at
        // once.
        if (idx >= mTypeTagCloudLayout.getChildCount()) {
            return;
        }
        FrameLayout tagView = (FrameLayout) mTypeTagCloudLayout.getChildAt(idx);
        TextView tv = (TextView) tagView.getChildAt(0);
        String tag = (String) tv.getTag();
        setBackground(tag);
    }

    private void setBackground(String clickTag) {
        // Compares each chip's text with the clicked label: a matching chip gets the checked style
        // and white text, and every other chip is reset to normal.
        for (int i = 0; i < mTypeTagCloudLayout.getChildCount(); i++) {
            FrameLayout tagView = (FrameLayout) mTypeTagCloudLayout.getChildAt(i);
            TextView tv = (TextView) tagView.getChildAt(0);
            if (tv.getText().equals(clickTag)) {
                tv.setBackgroundResource(R.drawable.tag_type_bg_checked);
                tv.setTextColor(Color.WHITE);
            } else {
                tv.setBackgroundResource(R.drawable.tag_type_bg_normal);
                tv.setTextColor(mMwmActivity.getResources().getColor(com.dralabex.account.R.color.app_text_back));
            }
        }
    }
    /**
     * 设置当前POI选中项的背景样式
     * @param clickTag
     */
    private void setOnlineTagBackground(String clickTag) {
        // Unlike setBackground, this expects the row's children to be bare TextViews, as
        // addOnlineSearchTagView builds them.
        for (int i = 0,len = mTypeTagCloudLayout.getChildCount(); i < len; i++) {
            TextView tv = (TextView) mTypeTagCloudLayout.getChildAt(i);
            if (tv.getText().equals(clickTag)) {
                tv.setBackgroundResource(R.drawable.tag_type_bg_checked);
                tv.setTextColor(Color.WHITE);
            } else {
                tv.setBackgroundResource(R.drawable.tag_type_bg_normal);
                tv.setTextColor(mMwmActivity.getResources().getColor(com.dralabex.account.R.color.app_text_back));
            }
        }
    }

    /**
     * Returns at most two tags in insertion order. The first is the tag with the highest positive
     * reference count, using only the part before the first "/". The second is the Chinese-food
     * string when its count is above zero. For example, "A/B" with A counted 3 and "C" counted 5
     * yields C. Ties keep the earlier tag because the comparison is strict, and the set drops the
     * second entry when both are the same string.
     */
    private LinkedHashSet<String> getPopularTag(final TTSearchEngine.ResultDataList resultList, final List<String> tagList) {

        LinkedHashSet<String> tagSet = new LinkedHashSet<String>();
        // Add max ref cnt tag
        {
            final int MinRefCnt = 0;
            String maxCntTag = null;
            int maxRefCnt = MinRefCnt;
            for (int i = 0; i < tagList.size(); i++) {
                String tag = tagList.get(i);
                if (tag.contains("/")) {
                    tag = tag.split("/")[0];
                }
                int refCnt = resultList.getTagRefCnt(tag);
                if (refCnt > maxRefCnt) {
                    maxRefCnt = refCnt;
                    maxCntTag = tag;
                }
            }
            if (!TextUtils.isEmpty(maxCntTag)) {
                tagSet.add(maxCntTag);
            }

            //for 中餐
            if (resultList.getTagRefCnt(StrUtil.str(R.string.chinese_food)) > 0) {
                tagSet.add(StrUtil.str(R.string.chinese_food));
            }

        }

        return tagSet;
    }

    private void showProgress(boolean show) {
        mProgressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResultDataChanged(String tag) {
        // Redraws every row whatever the tag, because the adapter shares its data with the
        // engine's result set.
        mPoiDetailAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSearchingFinished(final String tag, final int err, int count, int preCount) {
        LogUtils.d(TAG, "onSearchingFinished tag:" + tag + "  " + err + "  " + count + "," + preCount);
        int selectIndex = 0;
        // During load-more, the currently selected marker index is kept (0 if none is selected);
        // otherwise the selection index stays 0.
        if (mPoiDetailAdapter.isLoadingMore()) {
            SelectedSearchMarker value = searchResultViewModel.getSelectedIndex().getValue();
            if (value == null) {
                selectIndex = 0;
            } else {
                selectIndex = value.getIndex();
            }
        }

        // Only these two tags refresh the list. The fragment and outside tags just reset the
        // selected marker to the first result, and all other tags are ignored.
        if (TextUtils.equals(tag, "TAG_INNER_POI_LIST") || TextUtils.equals(tag, "TAG_SEARCH_FRAGMENT_KEY_WORD")) {
            showProgress(false);
            TTSearchEngine.ResultDataList resultPoiList = TTSearchEngine.INST.getResults();
            // An empty result shows either the offline or the no-result view, depending on network
            // availability at this moment.
            updateErrorView(resultPoiList.size() == 0);
            // The view model receives the engine's list before the adapter refreshes, so observers
            // of the view model can see the results first.
            searchResultViewModel.getSearchResults().setValue(TTSearchEngine.INST.getResults().getList());
            // Traced by value: err -1 clears the load-more flag and err 1 sets it. Err -2 leaves
            // the flag as it is and resets the selected marker to selectIndex, unless loading more
            // or searching by keyword. Any other err, including 0, sets the flag. In every case
            // the list is then refreshed.
            if (Math.abs(err) == 1 || err == -2) {
                if (err == -2) {
                    if (!mPoiDetailAdapter.isLoadingMore() && !TextUtils.equals(tag, "TAG_SEARCH_FRAGMENT_KEY_WORD"))
                        searchResultViewModel.getSelectedIndex().setValue(new SelectedSearchMarker(selectIndex, false, false));
                } else {
                    mPoiDetailAdapter.setLoadingMore(err != -1);
                }
                refreshData(resultPoiList, "");
            } else {
                mPoiDetailAdapter.setLoadingMore(true);
                refreshData(resultPoiList, "");
            }
        } else if (TextUtils.equals(tag, "TAG_SEARCH_FRAGMENT") || TextUtils.equals(tag, "TAG_SEARCH_OUTSIDE")) {
            searchResultViewModel.getSelectedIndex().setValue(new SelectedSearchMarker(0, false, false));
        }

    }

    public void updateErrorView(boolean error) {
        // Showing one view does not hide the other; only a non-empty result hides both.
        if (error) {
            if (!NetworkMonitor.isNetworkAvailable(LibCommonCtx.getInstanceApp())) {
                //无网络
                UiUtils.show(netErrorView);
            } else {
                UiUtils.show(noresultView);
            }
        } else {
            UiUtils.hide(netErrorView);
            UiUtils.hide(noresultView);
        }
    }

    /**
     * 修改poi 列表头高度
     */
    private void changePoiTopBarHeight(boolean isLagre) {
        // Sets the top bar to 60 with the tag row shown, or 40 with it hidden. The bar's layout
        // params must be FrameLayout params or the cast fails.
        if (isLagre) {
            ViewGroup.LayoutParams layoutParams = mPoiTopbar.getLayoutParams();
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutParams;
            params.height = UiUtils.toPx(60);
            mPoiTopbar.setLayoutParams(params);
            UiUtils.show(mTypeTagCloudLayout);
        } else {
            ViewGroup.LayoutParams layoutParams = mPoiTopbar.getLayoutParams();
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutParams;
            params.height = UiUtils.toPx(40);
            mPoiTopbar.setLayoutParams(params);
            UiUtils.hide(mTypeTagCloudLayout);
        }
    }

    void refreshData(final TTSearchEngine.ResultDataList resultData, String tag) {
        // The list jumps to the top only for a fresh result, so appended pages keep the user's
        // scroll position.
        if (!mPoiDetailAdapter.isLoadingMore()) {
            poiDetailRecyclerView.scrollToPosition(0);
        }
        boolean isFeatured = mPoiDetailAdapter.refreshData(resultData);
        TTSearchEngine.ResultDataList resultList = TTSearchEngine.INST.getResults();
        //内部搜索不需要显示标签内容
        if (TextUtils.equals(resultList.getSearchReq().tag, "TAG_INNER_POI_LIST")) {
            return;
        }

        if (resultData.isOnlineSearchResult()) {
            showOnlineSearchTypeTag(resultData);
        } else {
            showTypeTag(resultData, isFeatured);
        }
        // Must run after the tag row is built, because the count is shown only when that row ended
        // up GONE.
        updateResultCountDisplay(resultData);
    }

    private void refreshDataInter(TTSearchEngine.ResultDataList resultData) {
        // Same list update as refreshData but without touching the tag row, so the count follows
        // the row's current visibility.
        if (!mPoiDetailAdapter.isLoadingMore()) {
            poiDetailRecyclerView.scrollToPosition(0);
        }
        mPoiDetailAdapter.refreshData(resultData);
        updateResultCountDisplay(resultData);
    }


    /**
     * Passed to the adapter inside init. Java runs field initializers before the constructor body,
     * so this field is already set when init uses it.
     */
    private DiffUtil.ItemCallback<ResultData> diffcallback = new DiffUtil.ItemCallback<ResultData>() {
        @Override
        public boolean areItemsTheSame(@NonNull ResultData oldItem, @NonNull ResultData newItem) {
            // Items are the same only when latitude, longitude and title match exactly, so two
            // differently named POIs at identical coordinates count as separate items.
            return Double.compare(oldItem.lat(), newItem.lat()) == 0 &&
                    Double.compare(oldItem.lng(), newItem.lng()) == 0 &&
                    Objects.equals(oldItem.title(), newItem.title());
        }

        @Override
        public boolean areContentsTheSame(@NonNull ResultData oldItem, @NonNull ResultData newItem) {
            // Returning true means DiffUtil never reports a content change, so an item kept at the
            // same coordinates and title is not rebound when its other fields change.
            return true;
        }
    };

    private void updateResultCountDisplay(TTSearchEngine.ResultDataList datalist) {
        if (mTypeTagCloudLayout.getVisibility() == View.GONE) {
            mResultCountTv.setVisibility(View.VISIBLE);
            // Online results show the total the server reports, while offline results show the
            // number of rows actually loaded. The number is formatted into the poi_allpoi string.
            mResultCountTv.setText(String.format(mMwmActivity.getString(R.string.poi_allpoi), datalist.isOnlineSearchResult() ? datalist.getTotalResult() : datalist.size()));
        } else {
            mResultCountTv.setVisibility(View.GONE);
        }
    }

    int getAdapterDataCount() {
        return mPoiDetailAdapter.getItemCount();
    }

    TTSearchEngine.ResultDataList getResultList() {
        // getView reads the request from this list to choose the top bar.
        return mPoiDetailAdapter.getResults();
    }

    public void setTag(String tag) {
        // Sets the tag that item clicks report and that the retry button searches again.
        mPoiDetailAdapter.setTag(tag);
    }

    public void setPosition(int pos) {
        poiDetailRecyclerView.scrollToPosition(pos);
    }

    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Retry runs the adapter search and the engine's online subcategory search for the current
        // tag, and shows progress until onSearchingFinished hides it.
        if (id == R.id.btn_retry) {
            showProgress(true);
            mPoiDetailAdapter.search(mPoiDetailAdapter.getTag());
            TTSearchEngine.INST.doOnlineSearchSubCategory(mPoiDetailAdapter.getTag(),false);
        } else if (id == R.id.ivClose || id == R.id.poi_single_close) {
            if (mCallback != null) {
                mCallback.onClose();
            }
            // Only the offline view is hidden on close; the no-result view keeps its state.
            UiUtils.hide(netErrorView);
        }
    }
}
