/*
 * Drives a RecyclerView of POI search results from TTSearchEngine: refreshData installs a
 * ResultDataList as mResults, getItemViewType picks one of five view types per position, and each
 * BaseViewHolder subclass fills its row in setInfo. A load-more footer sits at index
 * mResults.size() and exists only while mResults.isHasMore() is true. For offline results the
 * adapter also keeps a full copy and a featured subset, and refreshWithFeaturedData and
 * refreshWithCopyData switch between them while rewriting the engine's current result list. Row
 * clicks reach the two OnItemClickListener fields with the item looked up again from the position
 * stored at bind time.
 */
package com.zentafen.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.lorbezo.maps.Framework;
import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.R;
import com.lorbezo.maps.location.LocationHelper;
import com.lorbezo.maps.restrictedArea.statistics.UploadTask;
import com.lorbezo.util.Constants;
import com.lorbezo.util.UiUtils;
import com.dralabex.map.onlinemap.search.onlinesearch.OnlineSearchManager;
import com.dralabex.map.onlinemap.search.onlinesearch.OnlineSearchResultBean;
import com.dralabex.map.onlinemap.search.onlinesearch.detail.OnlineDetailSearch;
import com.dralabex.map.onlinemap.search.onlinesearch.detail.OnlineDetailSearchResultBean;
import com.dralabex.map.onlinemap.search.onlinesearch.detail.OnlineSearchDetailBeanCategory;
import com.dralabex.module.common.LibCommonCtx;
import com.dralabex.module.common.file.StrUtil;
import com.dralabex.module.common.locale.LocaleHelper;
import com.dralabex.module.common.log.LogUtils;
import com.dralabex.module.common.utils.GsonUtil;
import com.dralabex.module.common.widget.RoundedImageView;
import com.elvator.library.utils.UIUtil;
import com.zentafen.DatabaseUtils.MapsmeDBUtil;
import com.zentafen.common.EventBus.OfflineSearchItemLogEvent;
import com.zentafen.feature.search.PoiDetailRes;
import com.zentafen.feature.search.TTSearchEngine;
import com.zentafen.feature.search.bean.IPoiInfoInterface;
import com.zentafen.feature.search.bean.ResultData;
import com.zentafen.feature.search.config.SearchDebugView;
import com.zentafen.util.ImageUtils.ImageTools;
import com.zentafen.util.PhoneUtils;
import com.zentafen.util.ResUtil;
import com.zentafen.widget.Poi.BaseItemPoiController;
import com.zentafen.widget.Poi.FragmentSexRestrict;
import com.zentafen.widget.customView.FuelLandscapeItemView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Rows are read from mResults by index. getItemCount adds one extra footer row when more pages
 * exist.
 */
public class PoiListAdapter extends RecyclerView.Adapter<PoiListAdapter.BaseViewHolder> {

    private static final String TAG = "PoiListAdapter";

    /**
     * View-type ids returned by getItemViewType and matched in onCreateViewHolder. TYPE_LIMO_CAMP
     * uses the attraction layout.
     */
    private static final int TYPE_FUEL = 1;
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_SEX = 2;
    private static final int TYPE_ATTRACTION = 3;
    public static final int TYPE_FOOTER = 4;
    private static final int TYPE_LIMO_CAMP = 5;

    /**
     * Receives taps on a whole row. When it is null, taps are ignored.
     */
    private OnItemClickListener onItemClickListener = null;
    // 导航点击事件
    private OnItemClickListener onRoutingClickListener = null;
    //附近搜索返回结果
    private TTSearchEngine.ResultDataList mResults = new TTSearchEngine.ResultDataList();
    //附近搜索返回结果拷贝对象 用来做精选和列表的切换
    private TTSearchEngine.ResultDataList mResultsCopy = new TTSearchEngine.ResultDataList();
    //精选结果
    private TTSearchEngine.ResultDataList mFeaturedResult = new TTSearchEngine.ResultDataList();
    /**
     * Passed to FragmentSexRestrict.openSexRestrict when a sex row's detail link is tapped.
     */
    private MwmActivity mMwmActivity;

    /**
     * When true, onBindViewHolder also calls setBtDebugLog for each item row.
     */
    private boolean enableDebugInfo = false;
    /**
     * Set by loadMoreData when a next page is requested. The next refreshData reads it to insert a
     * range instead of redrawing everything, then clears it.
     */
    private boolean isLoadingMore = false;

    //上一次的列表数量
    private int lastResultSize = 0;
    // Whether the last refresh showed the footer row.
    private boolean lastHasMore = false;

    /**
     * The adapter starts with empty result lists until refreshData installs one.
     */
    public PoiListAdapter(final MwmActivity mwmActivity, DiffUtil.ItemCallback<ResultData> diffcallback) {
        this.mMwmActivity = mwmActivity;
    }

    public void setEnableDebugInfo(boolean enableDebugInfo) {
        this.enableDebugInfo = enableDebugInfo;
    }

    public void setOnItemClickListener(OnItemClickListener poItemClickListener) {
        onItemClickListener = poItemClickListener;
    }

    public void setOnRoutingClickListener(OnItemClickListener onRoutingClickListener) {
        this.onRoutingClickListener = onRoutingClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(ResultData resultData, int position);
    }

    /**
     * Sub-category that normal rows show in brackets instead of the item's own uiTag, unless it is
     * empty or listed in IGONORESUBCATEGORY. It is set through setTag.
     */
    private String mTag;

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final LayoutInflater li = LayoutInflater.from(parent.getContext());
        // TYPE_LIMO_CAMP falls through to the attraction layout. Any id not listed here throws, so
        // every type getItemViewType can return needs a case here.
        switch (viewType) {
            case TYPE_LIMO_CAMP:
            case TYPE_ATTRACTION: {
                return new AttractionViewHolder(li.inflate(R.layout.list_item_attraction_poi, parent, false));
            }
            case TYPE_NORMAL: {
                return new MyViewHolder(li.inflate(R.layout.item_surround_poi_detail, parent, false));
            }
            case TYPE_SEX: {
                return new SexViewHolder(li.inflate(R.layout.item_surround_poi_sex, parent, false));
            }
            case TYPE_FOOTER: {
                return new LoadingMoreFootViewHolder(li.inflate(R.layout.listview_foot_loading, parent, false));
            }
            case TYPE_FUEL: {
                return new FuelHolder(li.inflate(R.layout.item_fuel_poi_detail, parent, false));
            }
            default: {
                throw new IllegalArgumentException("PoiDetailAdapter 无此类型holder");
            }
        }
    }

    @Override
    public int getItemViewType(final int position) {
        // The index one past the last item is the footer. getItemCount makes that index exist only
        // while isHasMore is true.
        if (position == mResults.size()) {
            return TYPE_FOOTER;
        }
        ResultData resultData = mResults.get(position);
        boolean forbbiden = false;
        boolean isAttraction = false;
        // The request-level flags apply only to POI items. A non-POI item can still become
        // TYPE_SEX when its uiTag equals the forbbiden_tag string.
        if (resultData.isPoi()) {
            forbbiden = mResults.getSearchReq().isForbbidance();
            isAttraction = mResults.getSearchReq().isAttraction();
        }
        // The checks run in a fixed order: fuel before the forbidden check, and that before
        // attraction. For example, a fuel POI in a forbidden search still gets TYPE_FUEL.
        if (resultData.isPoi() && resultData.getPoiExtra().isFuel()) {
            return TYPE_FUEL;
        } else if (forbbiden || TextUtils.equals(LibCommonCtx.getInstanceApp().getResources().getString(R.string.forbbiden_tag), resultData.uiTag())) {
            return TYPE_SEX;
        } else if (isAttraction) {
            return TYPE_ATTRACTION;
        }
        return TYPE_NORMAL;
    }

    @Override
    public void onBindViewHolder(@NonNull final BaseViewHolder holder, final int position) {
        // The footer holder has no item behind it. Only its visibility is updated, following
        // isHasMore.
        if (holder instanceof LoadingMoreFootViewHolder) {
            //加载更多底部view
            ((LoadingMoreFootViewHolder) holder).shouldShow(mResults.isHasMore());
            return;
        }
        ResultData resultData = mResults.get(position);
        holder.setInfo(resultData, position);
        if (enableDebugInfo) {
            holder.setBtDebugLog(resultData);
        }
    }

    @Override
    public int getItemCount() {
        // Example: 20 items with more pages gives 21 rows, and the last of them is the footer.
        if (mResults == null) {
            return 0;
        }
        return mResults.isHasMore() ? mResults.size() + 1 : mResults.size();
    }

    public void clear() {
        // Empties the list object held now. After a switch, that can be the same object as
        // mFeaturedResult or mResultsCopy.
        mResults.clear();
        notifyDataSetChanged();
    }

    /**
     * 刷新列表
     * NOTE:返回 true表示有精选数据
     */
    public boolean refreshData(TTSearchEngine.ResultDataList resultDataList) {
        boolean isHavingFeaturedData = false;
        //离线搜索需要拷贝一份 用来做列表和精选的切换
        if (!resultDataList.isOnlineSearchResult() && resultDataList.getSearchReq() != null) {
            // TAG_INNER_POI_LIST is the tag this adapter passes in loadMoreData and search. So
            // pages and sub-searches started from the list keep the saved copies.
            if (!TextUtils.equals(resultDataList.getSearchReq().tag, "TAG_INNER_POI_LIST")) {
                mResultsCopy = resultDataList.copy();
                //精选
                mFeaturedResult = resultDataList.copyFeaturedData();
                if (mFeaturedResult.size() > 0) {
                    isHavingFeaturedData = true;
                }
            }
        }

        // 等拷贝数据 完在进行共享list引用的修改
        if (isHavingFeaturedData) {
            // When featured data exists, the adapter shows the featured subset instead of the list
            // passed in. The full copy stays in mResultsCopy for refreshWithCopyData.
            resultDataList = mFeaturedResult;
        }
        mResults = resultDataList;


        // After a page load, only the new tail is announced. Example: lastResultSize 20 and a new
        // size of 40 inserts 20 rows starting at index 20.
        if (isLoadingMore) {
            isLoadingMore = false;
            notifyItemRangeInserted(lastResultSize, resultDataList.size()-lastResultSize);
            // The last page takes the footer row away.
            if (lastHasMore && !mResults.isHasMore()) {
                // The footer's index equals the new item count, for example 40.
                notifyItemRemoved(mResults.size());
            }
        } else {
            // Any other refresh redraws everything, since the list object may be entirely
            // different.
            notifyDataSetChanged();
        }
        // Remembered for the next paged insert. It must be read after mResults is set, so it
        // matches what is now shown.
        lastResultSize = mResults.size();
        lastHasMore = mResults.isHasMore();
        return isHavingFeaturedData;
    }

    /**
     * Shows the featured subset saved by refreshData. It then clears the List returned by the
     * engine's getList and adds this list's items to it.
     */
    public void refreshWithFeaturedData() {
        this.mResults = mFeaturedResult;
        TTSearchEngine.ResultDataList realResultList = TTSearchEngine.INST.getResults();

        List<ResultData> list = realResultList.getList();
        list.clear();
        list.addAll(this.mResults.getList());
        notifyDataSetChanged();
    }

    /**
     * Does the same for the full copy saved by refreshData, putting the list view back from
     * featured to all results.
     */
    public void refreshWithCopyData() {
        this.mResults = mResultsCopy;
        TTSearchEngine.ResultDataList realResultList = TTSearchEngine.INST.getResults();

        List<ResultData> list = realResultList.getList();
        list.clear();
        list.addAll(this.mResults.getList());
        notifyDataSetChanged();
    }

    public ResultData getItem(int position) {
        // Returns null outside 0..size-1, which includes the footer index. So click handlers can
        // receive a null item.
        if (position >= mResults.size() || position < 0) {
            return null;
        }
        return mResults.get(position);
    }

    public TTSearchEngine.ResultDataList getResults() {
        return mResults;
    }

    /**
     * Common base for every row: it looks up the optional btDebugLog view and declares setInfo,
     * which onBindViewHolder calls with the item and its adapter position.
     */
    abstract static class BaseViewHolder extends RecyclerView.ViewHolder {
        View btDebugLog;

        BaseViewHolder(View itemView) {
            super(itemView);
            // findViewById gives null when the row layout has no btDebugLog view, and
            // setBtDebugLog checks for that.
            btDebugLog = itemView.findViewById(R.id.btDebugLog);
        }

        public void setBtDebugLog(ResultData data) {
            if (btDebugLog == null) {
                return;
            }
            // The button shows only for items with debug text. A click posts that text on the
            // default EventBus as an OfflineSearchItemLogEvent, and the listener is set anew on
            // each such bind.
            if (!TextUtils.isEmpty(data.getDebugInfo())) {
                btDebugLog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new OfflineSearchItemLogEvent(data.getDebugInfo()));
                    }
                });
                UiUtils.show(btDebugLog);
            } else {
                UiUtils.hide(btDebugLog);
            }
        }

        public abstract void setInfo(ResultData object, int position);
    }

    /**
     * Row for attraction results and for TYPE_LIMO_CAMP: photo, rating, comment count, names,
     * tags, short introduction, distance and address.
     */
    class AttractionViewHolder extends BaseViewHolder implements View.OnClickListener {

        @BindView(R.id.surround_single_layout)
        View parentView;
        @BindView(R.id.poi_single_img)
        ImageView photoView;
        @BindView(R.id.tv_grade)
        TextView gradeTv;
        @BindView(R.id.tv_comments_count)
        TextView commentsTv;
        @BindView(R.id.poi_name_zh)
        TextView chineseNameTv;
        @BindView(R.id.poi_name_en)
        TextView englishNameTv;
        @BindView(R.id.tv_ticket)
        TextView ticketTv;
        @BindView(R.id.tv_ticket_tips)
        TextView ticketTipsTv;
        @BindView(R.id.tag_layout)
        LinearLayout tagsContainer;
        @BindView(R.id.tv_introduction)
        TextView introductionTv;
        @BindView(R.id.distace_container)
        ViewGroup distanceContainer;
        @BindView(R.id.tv_distance)
        TextView distanceTv;
        @BindView(R.id.poi_region)
        TextView addressTv;
        @BindView(R.id.imageViewMask)
        View pictureMask;

        private Context mContext;

        AttractionViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through PoiListAdapter$AttractionViewHolder_ViewBinding.
            // This must happen before setInfo touches any of them.
            ButterKnife.bind(this, itemView);
            mContext = itemView.getContext();
        }


        /**
         * Position from the last setInfo. onClick uses it to look the item up again through
         * getItem.
         */
        private int mPosition = 0;

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(getItem(mPosition), mPosition);
            }
        }

        public void setInfo(ResultData resultData, int position) {
            mPosition = position;
            parentView.setOnClickListener(this);

            // Passing the real position makes handleName prefix the name with its 1-based number.
            handleName(position, resultData, chineseNameTv, englishNameTv);
            handleTag(resultData, tagsContainer, mContext);

            // Without extra POI data the introduction is set to empty text, which hides the view.
            if (resultData.getPoiExtra() != null) {
                final String attractionBriefIntro = resultData.getPoiExtra().getAttractionBriefIntro();
                UiUtils.setHtmlAndHideIfEmpty(introductionTv, attractionBriefIntro);
            } else {
                UiUtils.setHtmlAndHideIfEmpty(introductionTv, "");
            }

            final IPoiInfoInterface iPoiInfo = resultData.getAsPoi();

            showAttractionImage(iPoiInfo.thumbPic(), photoView, iPoiInfo.isOnline());
            showRating(iPoiInfo.grade(), gradeTv);
            showCommentsNum(iPoiInfo.commentNum(), commentsTv, mContext);

            // Ticket views are hidden for every attraction row.
            UiUtils.hide(ticketTv, ticketTipsTv);

            if (resultData.getAsPoi() != null) {
                // Distance is hidden inside China, when the item has no distance text, or when
                // there is no last known location.
                if (LocationHelper.get().isInChina() || TextUtils.isEmpty(resultData.uiDistance()) ||
                        LocationHelper.get().getLastLocation() == null) {
                    UiUtils.hide(distanceContainer);
                } else {
                    UiUtils.setTextAndHideIfEmpty(distanceTv, resultData.uiDistance());
                }
            }

            showAddress(resultData, addressTv);
        }
    }

    /**
     * Writes the display name into chineseNameTv, numbered when position is 0 or more.
     * englishNameTv shows enName only in a ZH locale, and only when it differs from cnName.
     * Example in an English locale: cnName "A", enName "", position 2 shows "3.A" and hides
     * englishNameTv.
     */
    public static void handleName(int position, ResultData resultData, TextView chineseNameTv, TextView englishNameTv) {
        boolean cnExist = !TextUtils.isEmpty(resultData.cnName());
        boolean enExist = !TextUtils.isEmpty(resultData.enName());

        final boolean isZH = LocaleHelper.isZH();

        String cnTemp = resultData.cnName();
        if (isZH) {
            cnTemp = resultData.cnName();
        } else {
            cnTemp = resultData.enName();
        }
        // In a non-ZH locale with no enName, cnName is used and enExist is forced true. This keeps
        // the row out of the last branch below and hides englishNameTv.
        if (!isZH && !enExist) {
            cnTemp = resultData.cnName();
            enExist = true;
        }

        if (cnExist && isZH) {
            // Three specific name values are replaced by the R.string.taiwan resource, but only in
            // a ZH locale.
            if (TextUtils.equals(resultData.enName(), "Republic of China") || TextUtils.equals(cnTemp, "中华民国") || TextUtils.equals(cnTemp, "中華民國")) {
                cnTemp = chineseNameTv.getContext().getString(R.string.taiwan);
            }
            // A negative position means no numbering. For example, position 2 with name X shows
            // "3.X".
            if (position >= 0) {
                chineseNameTv.setText(String.format("%d.%s", position + 1, cnTemp));
            } else {
                chineseNameTv.setText(cnTemp);
            }
        } else if (enExist) {
            if (position >= 0) {
                chineseNameTv.setText(String.format("%d.%s", position + 1, cnTemp));
            } else {
                chineseNameTv.setText(cnTemp);
            }
        } else {
            if (position >= 0) {
                chineseNameTv.setText(String.format("%d.%s", position + 1, resultData.cnName()));
            } else {
                chineseNameTv.setText(resultData.cnName());
            }
        }
        // The width limit is 14 ems, cut to 10 when the item has ticket info.
        chineseNameTv.setMaxEms(14);

        if (resultData.getPoiExtra() != null && resultData.getPoiExtra().getTicketsInfo() != null) {
            chineseNameTv.setMaxEms(10);
        }

        // enName shows only in a ZH locale, when it exists and differs from cnName.
        if (!enExist) {
            englishNameTv.setVisibility(View.GONE);
        } else if (!isZH) {//条件满足enExist =true
            englishNameTv.setVisibility(View.GONE);
        } else {
            if (TextUtils.equals(resultData.cnName(), resultData.enName())) {
                englishNameTv.setVisibility(View.GONE);
            } else {
                englishNameTv.setVisibility(View.VISIBLE);
                englishNameTv.setText(resultData.enName());
            }
        }

    }

    /**
     * Fills parent with tag TextViews up to a character budget, reusing children left by an
     * earlier bind so a recycled row inflates only the views it lacks.
     */
    public static void handleTag(final ResultData resultData, final ViewGroup parent, final Context context) {
        String tagFromDb = "";
        if (resultData != null) {
            if (resultData.getPoiExtra() != null) {
                tagFromDb = resultData.getPoiExtra().getOrigianalTag();
            } else {
                tagFromDb = resultData.uiTag();  //使用离线的标签
            }
        }

        // The budget counts characters: 24 in general and 12 in a ZH locale.
        int maxLenght = 24;
        if (LocaleHelper.isZH()) {
            maxLenght = 12;
        }

        int tagCount = maxLenght;
        final List<String> tags = parseTag(tagFromDb);
        final int tagSize = tags.size();
        // The child count is read once, before any removal. The trimming loop below depends on
        // this starting value.
        final int childCount = parent.getChildCount();
        if (tagSize > 0) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            layoutParams.setMarginEnd(UIUtil.dip2px(context, 5));

            // 移除多余的标签view
            if (childCount > tagSize) {
                // Each pass removes the child at index tagSize, so the later children shift down.
                // For example, 5 children and 3 tags removes index 3 twice.
                for (int a = tagSize; a < childCount; a++) {
                    parent.removeViewAt(tagSize);
                }
            }

            for (int i = 0; i < tagSize; i++) {
                final String tag = tags.get(i);
                // Example with a budget of 12 and tags of length 5, 4 and 6: the first two fit (12
                // to 7 to 3), and the third does not fit, so every child from index 2 on is
                // removed.
                if (tagCount >= tag.length()) {
                    tagCount -= tag.length();
                    final View childAt = parent.getChildAt(i);
                    // An existing child at this index is reused and must be a TextView.
                    if (childAt != null) {
                        ((TextView) childAt).setText(tag);
                    } else {
                        // Inflated with a null parent, so the layout params with the 5 dp end
                        // margin are set by hand. The same params object goes to every new tag in
                        // this call.
                        TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.poi_attraction_tag_play_view, null);
                        textView.setLayoutParams(layoutParams);
                        textView.setText(tag);
                        parent.addView(textView);
                    }
                } else {
                    // Tags past the budget drop the old children that would keep another item's texts.
                    parent.removeViews(i, parent.getChildCount() - i);
                    break;
                }
            }
        } else {
            // With no tags, the container is emptied.
            parent.removeAllViews();
        }
    }

    /**
     * Splits a comma list. The first entry keeps only its text before the first '/', and after it
     * come up to 2 more entries in English or 3 otherwise, unchanged. Example in English:
     * "a/b,c,d,e" gives [a, c, d]. An empty or null tag gives an empty list that cannot be
     * modified, which handleTag only reads.
     */
    public static List<String> parseTag(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return Collections.emptyList();
        }

        List<String> result = new ArrayList<>();
        String[] tags = tag.split(",");
        result.add(tags[0].split("/")[0]);
        if (tags.length == 1) {
            return result;
        }
        for (int i = 1, length = tags.length, max = (PhoneUtils.isEnglishLanaguge() ? 2 : 3); i < length && (i - 1) < max; i++) {
            result.add(tags[i]);
        }
        return result;
    }

    /**
     * Row for forbidden-area results: numbered title, image, a memo text loaded asynchronously,
     * and a detail link that opens FragmentSexRestrict.
     */
    class SexViewHolder extends BaseViewHolder implements View.OnClickListener {

        @BindView(R.id.surround_single_layout)
        RelativeLayout mSurroundSingleLayout;
        @BindView(R.id.poi_single_img)
        RoundedImageView mPoiSingleImg;
        @BindView(R.id.poi_name_zh)
        TextView mPoiNameZh;
        @BindView(R.id.poi_name_en)
        TextView mPoiNameEn;
        @BindView(R.id.tvPoiDetail)
        TextView mTvPoiDetail;
        @BindView(R.id.tvDetailEnter)
        TextView tvDetailEnter;

        SexViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The detail link's listener is set once here, while the row layout's listener is set
            // again on each setInfo.
            tvDetailEnter.setOnClickListener(this);
        }

        @Override
        public void setInfo(final ResultData resultData, final int position) {
            mPosition = position;
            final IPoiInfoInterface poiInfo = resultData.getAsPoi();
            // mPoiId is stored before any fetch starts, so the callbacks can tell whether the
            // holder still shows this POI.
            mPoiId = poiInfo.id();
            mSurroundSingleLayout.setOnClickListener(this);

            // The title is cnName, or enName when cnName is empty.
            String title = TextUtils.isEmpty(poiInfo.cnName()) ? poiInfo.enName() : poiInfo.cnName();
            int index = position + 1;

            showAttractionImage(poiInfo.thumbPic(), mPoiSingleImg, poiInfo.isOnline());
            // Online POIs fetch the memo with startFetchPoiDetail, passing a Runnable that reads
            // the database instead. Offline POIs read the database directly.
            if (poiInfo.isOnline()) {
                OnlineDetailSearch.getIntance().startFetchPoiDetail(poiInfo.id(), resultData.getAsPoi().poiType(), new OnlineDetailSearch.OnlineDetailSearchCallBack() {
                    @Override
                    public void onSearchFinished(OnlineDetailSearchResultBean onlineDetailSearchResultBean) {
                        OnlineSearchDetailBeanCategory.ForbiddenceDetail forbiddenceDetail = (OnlineSearchDetailBeanCategory.ForbiddenceDetail) onlineDetailSearchResultBean.getMessage().getDetail();
                        // The holder may be rebound to another POI before the reply arrives. The
                        // id check drops a memo for a POI that is no longer shown.
                        if (mPoiId == forbiddenceDetail.getId()) {
                            UiUtils.setTextAndHideIfEmpty(mTvPoiDetail, forbiddenceDetail.getMemo());
                        }
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        loadSexAreaInfoFromDb(poiInfo);
                    }
                });
            } else {
                loadSexAreaInfoFromDb(poiInfo);
            }

            UiUtils.setTextAndHideIfEmpty(mPoiNameZh, index + "." + title);
            UiUtils.setTextAndHideIfEmpty(mPoiNameEn, resultData.enName());
        }

        private void loadSexAreaInfoFromDb(final IPoiInfoInterface poiInfo) {
            // The POI id is narrowed to int for the database lookup. The stored JSON is parsed
            // into a ForbiddenceDetail and filtered by the same id check.
            BaseItemPoiController.loadPoiDetailFromDB((int) poiInfo.id(), poiInfo.mwmId(), poiInfo.dbQuote(), new BaseItemPoiController.DataBasePoiSearchCallBack() {
                @Override
                public void onPoiDBSearchFinished(PoiDetailRes json) {
                    if (poiInfo == null) {
                        return;
                    }

                    OnlineSearchDetailBeanCategory.ForbiddenceDetail forbiddenceDetail = GsonUtil.GsonToBean(json.getJson(), OnlineSearchDetailBeanCategory.ForbiddenceDetail.class);
                    if (mPoiId == forbiddenceDetail.getId()) {
                        UiUtils.setTextAndHideIfEmpty(mTvPoiDetail, forbiddenceDetail.getMemo());
                    }
                }
            }, null);
        }

        /**
         * Position from the last setInfo, used by onClick.
         */
        private int mPosition;
        // Id of the POI bound last, which an async memo must still match.
        private long mPoiId;

        /**
         * The detail link fetches the full forbidden detail and opens it, online first with the
         * same database Runnable as setInfo, or from the database. Any other click goes to
         * onItemClickListener.
         */
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tvDetailEnter) {
                // Reads mResults directly with the bound position, unlike getItem, so that
                // position must still be inside the list.
                final IPoiInfoInterface poiInfo = mResults.get(mPosition).getAsPoi();
                if (poiInfo == null) {
                    return;
                }

                if (mResults.get(mPosition).isOnlineResult()) {
                    OnlineDetailSearch.getIntance().startFetchPoiDetail(poiInfo.id(), poiInfo.poiType(), new OnlineDetailSearch.OnlineDetailSearchCallBack() {
                        @Override
                        public void onSearchFinished(OnlineDetailSearchResultBean onlineDetailSearchResultBean) {
                            int poi_type = onlineDetailSearchResultBean.getMessage().getPoi_type();
                            // Only replies whose poi_type is POI_TYPE_FORBIDDANCE open the detail.
                            // Other replies do nothing.
                            if (poi_type == OnlineSearchManager.POI_TYPE_FORBIDDANCE) {
                                OnlineSearchDetailBeanCategory.ForbiddenceDetail forbiddenceDetail = (OnlineSearchDetailBeanCategory.ForbiddenceDetail) onlineDetailSearchResultBean.getMessage().getDetail();
                                forbiddenceDetail.getMemo();
                                ResultData item = getItem(mPosition);
                                // Opens the detail with the activity given to the constructor,
                                // then reports the view through UploadTask.uploadDetailDis with
                                // the item's title, mwmId and cnName.
                                FragmentSexRestrict.openSexRestrict(forbiddenceDetail, item, mMwmActivity, 1);
                                UploadTask.uploadDetailDis((int) poiInfo.id(), item.title(), item.mwmId(), item.cnName(), 1);
                            }
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {
                            loadSexDetailFromDb(poiInfo);
                        }
                    });

                } else {
                    loadSexDetailFromDb(poiInfo);
                }

            } else if (onItemClickListener != null) {
                onItemClickListener.onItemClick(getItem(mPosition), mPosition);
            }
        }

        /**
         * Database counterpart of the online path in onClick. It parses the stored JSON into a
         * ForbiddenceDetail and opens it without checking the POI type.
         */
        private void loadSexDetailFromDb(IPoiInfoInterface asPoi) {
            BaseItemPoiController.loadPoiDetailFromDB((int) asPoi.id(), asPoi.mwmId(), asPoi.dbQuote(), new BaseItemPoiController.DataBasePoiSearchCallBack() {
                @Override
                public void onPoiDBSearchFinished(PoiDetailRes json) {
                    OnlineSearchDetailBeanCategory.ForbiddenceDetail forbiddenceDetail = GsonUtil.GsonToBean(json.getJson(), OnlineSearchDetailBeanCategory.ForbiddenceDetail.class);
                    forbiddenceDetail.getMemo();
                    ResultData item = getItem(mPosition);
                    FragmentSexRestrict.openSexRestrict(forbiddenceDetail, item, mMwmActivity, 1);
                    UploadTask.uploadDetailDis((int) asPoi.id(), item.title(), item.mwmId(), item.cnName(), 1);
                }
            }, null);
        }
    }


    /**
     * Loads url into pictureView. Online values load as a URL, and offline ones as bytes from
     * ImageTools.base64ToBytes. An empty url shows the default POI icon, which is also the
     * placeholder and error image.
     */
    public static void showAttractionImage(String url, ImageView pictureView, boolean isOnline) {
        // The view is made visible first, since MyViewHolder hides it before calling here.
        UiUtils.show(pictureView);
        if (!TextUtils.isEmpty(url)) {
            try {
                if (isOnline) {
                    Glide.with(LibCommonCtx.getInstanceApp())
                            .load(url)
                            .error(R.drawable.icon_listitem_poi_detail_poiicon)
                            .placeholder(R.drawable.icon_listitem_poi_detail_poiicon)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(pictureView);
                } else {
                    Glide.with(LibCommonCtx.getInstanceApp())
                            .load(ImageTools.base64ToBytes(url))
                            .error(R.drawable.icon_listitem_poi_detail_poiicon)
                            .placeholder(R.drawable.icon_listitem_poi_detail_poiicon)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(pictureView);
                }

            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                pictureView.setImageResource(R.drawable.icon_listitem_poi_detail_poiicon);
            }
        } else {
            pictureView.setImageResource(R.drawable.icon_listitem_poi_detail_poiicon);
        }
    }

    /**
     * Shows the rating with one decimal in the ENGLISH locale, so the separator is always a dot
     * (3.0 gives "3.0"). A rating of zero or less hides the view.
     */
    public static void showRating(double rating, TextView gradeTv) {
        if (rating > 0) {
            UiUtils.setTextAndShow(gradeTv, String.format(Locale.ENGLISH, "%.1f", rating));
        } else {
            UiUtils.hide(gradeTv);
        }
    }

    /**
     * Fills the number_of_comments format with commentNum. A count of zero or less hides the view.
     */
    public static void showCommentsNum(int commentNum, TextView commentsCountTxv, Context context) {
        if (commentNum > 0) {
            UiUtils.setTextAndShow(commentsCountTxv, String.format(context.getString(R.string.number_of_comments), commentNum));
        } else {
            UiUtils.hide(commentsCountTxv);
        }
    }

    /**
     * Address source order: the item's own address, then Framework.nativeGetNameAndAddress4Point
     * for its lat and lng, then a name built from MapsmeDBUtil region lookups.
     */
    public static void showAddress(ResultData resultData, TextView addressTv) {

        if (TextUtils.isEmpty(resultData.address())) {
            String strAddress = Framework.nativeGetNameAndAddress4Point(resultData.lat(), resultData.lng());
            if (TextUtils.isEmpty(strAddress)) {

                int id = MapsmeDBUtil.getRegionIDByLatLon(resultData.lat(), resultData.lng());
                String countryName = MapsmeDBUtil.getCountryCNName(id);
                String stateName = MapsmeDBUtil.getStateCNName(id);
                String cityName = MapsmeDBUtil.getRegionCn(resultData.lat(), resultData.lng());

                // Equal country and city names are shown once. Otherwise the result is "country
                // city", and a state name is then appended. Example: country X, city Y, state Z
                // gives "X Y Z".
                if (countryName.equals(cityName)) {
                    strAddress = countryName.isEmpty() ? cityName : countryName;
                } else {
                    strAddress = countryName + " " + cityName;
                }
                if (!TextUtils.isEmpty(stateName)) {
                    strAddress = strAddress + " " + stateName;
                }
            }
            UiUtils.setTextAndHideIfEmpty(addressTv, strAddress);
        } else {
            UiUtils.setTextAndHideIfEmpty(addressTv, resultData.address());
        }
    }

    /**
     * Row for fuel POIs: numbered title, address, bracketed tag, fuel type and price, distance and
     * a routing button.
     */
    private class FuelHolder extends BaseViewHolder implements View.OnClickListener {
        final View parentView;
        final TextView mName;
        final TextView mRegion;
        final TextView mTagTv;
        final FuelLandscapeItemView mFuelLandscapeItemView;
        final TextView mDistance;
        final ImageView poiDetailgoH;

        FuelHolder(View itemView) {
            super(itemView);
            parentView = itemView.findViewById(R.id.surround_single_layout);
            mName = (TextView) itemView.findViewById(R.id.title);
            mRegion = (TextView) itemView.findViewById(R.id.address);
            mTagTv = (TextView) itemView.findViewById(R.id.tag);
            mFuelLandscapeItemView = (FuelLandscapeItemView) itemView.findViewById(R.id.fuel_view);
            mDistance = itemView.findViewById(R.id.poi_distance);
            poiDetailgoH = (ImageView) itemView.findViewById(R.id.poi_single_goH);
        }

        private int mPosition;

        @Override
        public void setInfo(ResultData object, int position) {
            mPosition = position;
            IPoiInfoInterface poiInfo = object.getAsPoi();
            boolean isZH = LocaleHelper.isZH();
            // The fuel strip shows only when there is a fuel type and a price above zero.
            if (TextUtils.isEmpty(poiInfo.fuelType()) || poiInfo.fuelPrice() <= 0) {
                mFuelLandscapeItemView.setVisibility(View.GONE);
            } else {
                mFuelLandscapeItemView.setVisibility(View.VISIBLE);
                mFuelLandscapeItemView.setFuelType(poiInfo.fuelType());
                mFuelLandscapeItemView.setFuelPrice(poiInfo.fuelPrice());
            }
            parentView.setOnClickListener(this);
            String title = isZH ? poiInfo.cnName() : poiInfo.enName();
            // A title that equals uiTag is replaced by enName.
            if (TextUtils.equals(title, poiInfo.uiTag())) {
                title = poiInfo.enName();
            }
            int index = position + 1;
            UiUtils.setTextAndHideIfEmpty(mName, index + "." + title);
            UiUtils.setTextAndHideIfEmpty(mRegion, poiInfo.address());

            String tag = poiInfo.uiTag();
            if (!TextUtils.isEmpty(tag)) {
                UiUtils.setTextAndHideIfEmpty(mTagTv, "[" + poiInfo.uiTag() + "]");
            } else {
                UiUtils.hide(mTagTv);
            }

            // Distance is hidden inside China. Elsewhere, empty distance text hides the view.
            if (LocationHelper.get().isInChina()) {
                UiUtils.hide(mDistance);
            } else {
                UiUtils.setTextAndHideIfEmpty(mDistance, object.uiDistance());
            }
            poiDetailgoH.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The poi_single_goH button goes to onRoutingClickListener, and any other click goes
            // to onItemClickListener.
            if (v.getId() == R.id.poi_single_goH) {
                if (onRoutingClickListener != null) {
                    onRoutingClickListener.onItemClick(getItem(mPosition), mPosition);
                }
            } else {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(getItem(mPosition), mPosition);
                }
            }
        }
    }

    /**
     * Row for ordinary POIs and non-POI results: numbered title, sub-category, recommends or
     * second name, rating for some categories, store or attraction image, featured badge, distance
     * and address.
     */
    private class MyViewHolder extends BaseViewHolder implements View.OnClickListener {

        View parentView;
        TextView poiName;
        TextView poiNameEn;
        TextView poiGrade;
        TextView poiDistance;
        ImageView poiDetailImg;
        ImageView poiDetailgoH;
        TextView addressTv;
        RatingBar ratingBar;
        TextView mMustGoView;

        TextView ticketTv;
        TextView ticketTipsTv;
        TextView tagTv;

        SearchDebugView searchDebugView;

        MyViewHolder(View itemView) {
            super(itemView);
            parentView = itemView.findViewById(R.id.surround_single_layout);
            poiName = (TextView) itemView.findViewById(R.id.poi_name_zh);
            poiNameEn = (TextView) itemView.findViewById(R.id.poi_name_en);
            poiGrade = (TextView) itemView.findViewById(R.id.poi_grade);
            poiDistance = (TextView) itemView.findViewById(R.id.poi_distance);
            poiDetailImg = (ImageView) itemView.findViewById(R.id.poi_single_img);
            poiDetailgoH = (ImageView) itemView.findViewById(R.id.poi_single_goH);
            addressTv = (TextView) itemView.findViewById(R.id.poi_region);
            ratingBar = (RatingBar) itemView.findViewById(R.id.rating_bar);
            mMustGoView = (TextView) itemView.findViewById(R.id.text_must_go);
            ticketTv = (TextView) itemView.findViewById(R.id.tv_ticket);
            ticketTipsTv = (TextView) itemView.findViewById(R.id.tv_ticket_tips);
            tagTv = (TextView) itemView.findViewById(R.id.tag_tv);
            searchDebugView = (SearchDebugView)itemView.findViewById(R.id.poilist_debug_view);
        }

        private int mPosition;

        private void resetView() {
            // Hides the optional views first, so a recycled holder shows none of the previous
            // item's extras. The branches of setInfo then show only what the new item has.
            UiUtils.hide(poiGrade, ratingBar, poiDetailImg, mMustGoView, poiNameEn, ticketTv, ticketTipsTv);
        }

        private String mTypeName;
        private String mTypeNameCn;
        private String mTypeNameEn;

        @Override
        public void setInfo(ResultData resultData, int position) {
            final int layoutPosition = position;
            mPosition = layoutPosition;
            resetView();
            parentView.setOnClickListener(this);

            String title;
            // Title order: cnName in a ZH locale, else enName, else cnName, else uiTag. A cnName
            // equal to uiTag is then replaced by enName when present. Example: ZH locale, cnName
            // "Cafe", enName "Blue Cup", uiTag "Cafe" gives "Blue Cup".
            if (LocaleHelper.isZH() && !TextUtils.isEmpty(resultData.cnName())) {
                title = resultData.cnName();
            } else {
                if (TextUtils.isEmpty(resultData.enName())) {
                    title = resultData.cnName();
                } else {
                    title = resultData.enName();
                }
            }
            if (TextUtils.isEmpty(title)) {
                title = resultData.uiTag();
            }
            if (TextUtils.equals(resultData.cnName(), resultData.uiTag())) {
                if (!TextUtils.isEmpty(resultData.enName())) {
                    title = resultData.enName();
                } else {
                    title = resultData.cnName();
                }
            }
            UiUtils.setTextAndHideIfEmpty(poiName, (layoutPosition + 1) + "." + title);

            // 展示的二级分类
            String showSubCategory = (TextUtils.isEmpty(PoiListAdapter.this.mTag)
                    || OnlineSearchResultBean.ExtDataBean.IGONORESUBCATEGORY.contains(PoiListAdapter.this.mTag))
                    ? resultData.uiTag() : PoiListAdapter.this.mTag;
            if (!TextUtils.isEmpty(showSubCategory)) {
                UiUtils.setTextAndHideIfEmpty(tagTv, "["+showSubCategory+"]");
            } else {
                UiUtils.hide(tagTv);
            }

            if (resultData.isPoi()) {
                IPoiInfoInterface poiInfo = resultData.getAsPoi();
                String recomments = poiInfo.recommends();
                // Recommends replace the commas with the 、 mark and reuse the second-name view.
                if (!TextUtils.isEmpty(recomments)) {
                    recomments = recomments.replaceAll(",", "、");
                    UiUtils.setTextAndShow(poiNameEn, recomments);
                }
                // Ratings are shown only for hotel, entertainment and LimoCamp POIs.
                if (resultData.getPoiExtra().isHotel() || resultData.getPoiExtra().isEntertainment() || resultData.getPoiExtra().isLimoCamp()) {
                    showRating(poiInfo.grade());
                } else {
                    UiUtils.hide(ratingBar);
                    UiUtils.hide(poiGrade);
                }

                UiUtils.hide(poiDetailImg);
                if (resultData.getPoiExtra().isStore()) {
                    handleStoreImage(resultData, poiDetailImg);

                } else if (resultData.getPoiExtra().isAttraction() || resultData.getPoiExtra().isLimoCamp()) {

                    final String thumbPic = resultData.getAsPoi().thumbPic();
                    if (!TextUtils.isEmpty(thumbPic)) {
                        // An attraction image counts as online only when its value starts with
                        // "http". Anything else goes to the base64 path.
                        showAttractionImage(thumbPic, poiDetailImg, thumbPic.startsWith("http"));
                    }
                }

                final String tag = resultData.getPoiExtra().getFeaturedTag();
                if (resultData.getPoiExtra().isAttraction() || resultData.getPoiExtra().isLimoCamp()) {
                    //这2种poi 没有精选 这个标签走的属性为recommends 展示在poiName下面
                } else {
                    showTag(tag, resultData.getPoiExtra().getFeaturedColor(tag));
                }

                // POI titles allow 20 ems.
                poiName.setMaxEms(20);

            } else {
                // Non-POI items show enName on the second line only when it is not already the
                // title.
                if (!TextUtils.isEmpty(resultData.enName())) {
                    if (!TextUtils.equals(title, resultData.enName())) {
                        UiUtils.setTextAndShow(poiNameEn, resultData.enName());
                    }
                }
            }
            if (LocationHelper.get().isInChina()) {
                UiUtils.hide(poiDistance);
            } else {
                UiUtils.setTextAndHideIfEmpty(poiDistance, resultData.uiDistance());
            }
            showAddress(resultData, addressTv);
            poiDetailgoH.setOnClickListener(this);

            // The debug view is filled only when Constants.POI_IS_DEBUG is set.
            if (Constants.POI_IS_DEBUG) {
                searchDebugView.setInfo(resultData);
            }
        }

        /**
         * Draws the featured badge on a rounded rectangle in featuredColor, a color resource id.
         * From API 23 on, the theme-aware getColor overload is used. An empty tag hides the badge.
         */
        private void showTag(String strTag, int featuredColor) {
            if (TextUtils.isEmpty(strTag)) {
                UiUtils.hide(mMustGoView);
            } else {
                final GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    gradientDrawable.setColor(mMustGoView.getResources().getColor(featuredColor, mMustGoView.getContext().getTheme()));
                } else {
                    gradientDrawable.setColor(mMustGoView.getResources().getColor(featuredColor));
                }
                gradientDrawable.setCornerRadius(UiUtils.toPx(3));
                mMustGoView.setBackground(gradientDrawable);
                UiUtils.setTextAndShow(mMustGoView, strTag);
            }
        }

        /**
         * Sets the RatingBar and writes the grade string, with its %s replaced by plain string
         * replacement. A rating of zero or less hides both.
         */
        void showRating(double rating) {
            if (rating > 0) {
                UiUtils.show(ratingBar);
                ratingBar.setRating((float) rating);

                // Whole ratings drop the decimal: 4.0 and 3.96 show "4", while 4.5 shows "4.5".
                int factor = (int) Math.round(rating * 10);
                if (factor % 10 == 0) {
                    UiUtils.setTextAndShow(poiGrade, StrUtil.str(R.string.grade).replace("%s", String.valueOf(factor / 10)));
                } else {
                    // This branch formats the unrounded value. For example, 4.46 gives 45, and 45
                    // % 10 is 5, so "4.5" is shown.
                    UiUtils.setTextAndShow(poiGrade, StrUtil.str(R.string.grade).replace("%s", String.format(Locale.ENGLISH, "%.1f", rating)));
                }

            } else {
                UiUtils.hide(ratingBar);
                UiUtils.hide(poiGrade);
            }
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.poi_single_goH) {
                if (onRoutingClickListener != null) {
                    onRoutingClickListener.onItemClick(getItem(mPosition), mPosition);
                }
            } else {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(getItem(mPosition), mPosition);
                }
            }
        }
    }

    /**
     * Online stores load thumbPic as a URL. Offline stores map thumbPic through
     * ResUtil.getCarIconResId to a webp file in the store_pic asset folder. In both cases an empty
     * thumbPic hides the image, and img_scene_default is the placeholder.
     */
    public static void handleStoreImage(ResultData resultData, ImageView poiDetailImg) {
        if (resultData.isOnlineResult()) {
            String picUrl = resultData.getAsPoi().thumbPic();
            if (TextUtils.isEmpty(picUrl)) {
                UiUtils.hide(poiDetailImg);
            } else {
                UiUtils.show(poiDetailImg);
                Glide.with(LibCommonCtx.getInstanceApp()).load(picUrl)
                        .placeholder(poiDetailImg.getContext().getResources().getDrawable(R.drawable.img_scene_default))
                        .into(poiDetailImg);
            }

        } else {
            if (!TextUtils.isEmpty(resultData.getAsPoi().thumbPic())) {
                UiUtils.show(poiDetailImg);
                String assetPath = "store_pic/" + ResUtil.getCarIconResId(poiDetailImg.getContext(), resultData.getAsPoi().thumbPic()) + ".webp";
                Glide.with(LibCommonCtx.getInstanceApp()).load(Uri.parse("file:///android_asset/" + assetPath.toLowerCase()))
                        .placeholder(poiDetailImg.getContext().getResources().getDrawable(R.drawable.img_scene_default))
                        .into(poiDetailImg);
            } else {
                UiUtils.hide(poiDetailImg);
            }
        }
    }

    /**
     * Footer row. It holds no item, so setInfo does nothing and only its visibility changes.
     */
    private static class LoadingMoreFootViewHolder extends BaseViewHolder {
        View footView;

        public LoadingMoreFootViewHolder(View itemView) {
            super(itemView);
            footView = itemView;
        }

        @Override
        public void setInfo(final ResultData object, final int position) {
        }

        void shouldShow(boolean show) {
            if (show) {
                footView.setVisibility(View.VISIBLE);
            } else {
                footView.setVisibility(View.GONE);
            }
        }
    }

    public boolean isLoadingMore() {
        return isLoadingMore;
    }

    public void setLoadingMore(boolean loadingMore) {
        isLoadingMore = loadingMore;
    }

    /**
     * Asks for the next page only when more pages exist and none is pending. isLoadingMore stays
     * true until refreshData receives the page or the failure Runnable runs.
     */
    public void loadMoreData(final Runnable loadMoreFailCallback) {
        if (mResults != null && mResults.isHasMore() && !isLoadingMore) {
            // Uses the TAG_INNER_POI_LIST tag that refreshData checks before replacing the saved
            // copies. loadMoreFailCallback must be non-null, since it is run without a check.
            TTSearchEngine.INST.doOnlineSearchMore(true, "TAG_INNER_POI_LIST", new Runnable() {
                @Override
                public void run() {
                    loadMoreFailCallback.run();
                    isLoadingMore = false;
                }
            });

            // Marks a page as pending, so the next refreshData inserts the new rows instead of
            // redrawing everything.
            isLoadingMore = true;
        }
    }

    /**
     * A new mTag affects rows only when they are next bound, because nothing is notified here.
     */
    public void setTag(String tag) {
        mTag = tag;
    }

    public String getTag() {
        return mTag;
    }

    /**
     * Starts a new engine search for tag, reusing the mwmId and scrPos of the engine's current
     * request and marking it with TAG_INNER_POI_LIST. Without a current request it only logs an
     * error.
     */
    public void search(final String tag) {
        TTSearchEngine.SearchReq searchReq = TTSearchEngine.INST.getResults().getSearchReq();
        if (searchReq != null) {
            TTSearchEngine.INST.search(searchReq.mwmId, tag, "TAG_INNER_POI_LIST", false, searchReq.scrPos, 2, false);
        } else {
            LogUtils.e("PoiListAdapter", "assert req != null, fix me");
        }
    }
}
