/*
 * Builds and fills the detail card for an attraction POI. The constructor inflates the layout and
 * binds its views. setSearchResultDetailView stores a ResultData, then fills the address, grade,
 * name, tags and image from it. Through initDetailData it also starts an online detail fetch,
 * which may replace mData's navigation detail. The Runnable passed to that fetch queries the local
 * database instead, and that lookup shows or hides mPoiDetail. Clicks and long clicks on the
 * location row both open a LocationPopupWin anchored at regionView.
 */
package com.zentafen.widget.Poi;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.R;
import com.lorbezo.util.MathUtils;
import com.lorbezo.util.UiUtils;
import com.lorbezo.util.Utils;
import com.dralabex.map.onlinemap.search.onlinesearch.OnlineSearchManager;
import com.dralabex.map.onlinemap.search.onlinesearch.detail.OnlineDetailSearch;
import com.dralabex.map.onlinemap.search.onlinesearch.detail.OnlineDetailSearchResultBean;
import com.dralabex.map.onlinemap.search.onlinesearch.detail.OnlineSearchDetailBeanCategory;
import com.dralabex.module.common.utils.GsonUtil;
import com.zentafen.adapter.PoiListAdapter;
import com.zentafen.feature.search.PoiDetailRes;
import com.zentafen.feature.search.bean.IPoiInfoInterface;
import com.zentafen.feature.search.bean.ResultData;
import com.zentafen.widget.Poi.bean.detail.AttractionDetailInfo;

import org.greenrobot.eventbus.EventBus;

class AttractionItemPoiController extends BaseItemPoiController {
    private View rootView;
    private TextView mPoiDescriptionTv;
    private ImageView mPoiImageIv;
    private TextView mNameEnglish;
    private TextView mTicketTv;
    private TextView mTicketTipsTv;
    private ViewGroup tagContainer;
    TextView gradeTv;
    TextView commentsTv;
    private final TextView regionView;
    private final TextView location;
    TextView cnName;
    private final View locationContainer;
    private View pictureMask;

    /**
     * A long press opens the same location popup as a click and vibrates for 50 ms. Returning
     * true consumes the long press.
     */
    private View.OnLongClickListener mListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            new LocationPopupWin(MwmActivity.getInstance()).showUp(regionView, mData);
            Utils.vibrator(v.getContext(), 50);
            return true;
        }
    };

    AttractionItemPoiController(final Context context) {
        super( context);
        // Inflating with a null parent means the root's XML layout params are not applied until a
        // caller attaches the view.
        rootView = LayoutInflater.from(mContext).inflate(R.layout.item_attraction_poi_detail_single_new, null);
        mPoiDescriptionTv = (TextView) rootView.findViewById(R.id.poi_description);
        mPoiImageIv = (ImageView) rootView.findViewById(R.id.poi_single_img);
        mNameEnglish = (TextView) rootView.findViewById(R.id.name_en);
        mTicketTv = (TextView) rootView.findViewById(R.id.tv_ticket);
        mTicketTipsTv = (TextView) rootView.findViewById(R.id.tv_ticket_tips);
        tagContainer = (ViewGroup) rootView.findViewById(R.id.tag_container);
        gradeTv = (TextView) rootView.findViewById(R.id.tv_grade);
        commentsTv = (TextView) rootView.findViewById(R.id.tv_comments_count);
        regionView = (TextView) rootView.findViewById(R.id.poi_region);
        location = (TextView) rootView.findViewById(R.id.poi_location);
        cnName = (TextView) rootView.findViewById(R.id.poi_name_zh);
        // mPoiDetail is not declared in this class; it is bound here so the database fallback in
        // showOnlineDetailInfo can show or hide it.
        mPoiDetail = (TextView) rootView.findViewById(R.id.poi_detail);
        locationContainer = rootView.findViewById(R.id.poi_loc);
        // The location row is the single target for both the click handler (onClick) and the
        // long-click listener.
        locationContainer.setOnClickListener(this);
        locationContainer.setOnLongClickListener(mListener);
        pictureMask = rootView.findViewById(R.id.imageViewMask);

        EventBus.getDefault().register(this);
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    protected void setGrade() {
        PoiListAdapter.showRating(mData.getAsPoi().grade(), gradeTv);
        PoiListAdapter.showCommentsNum(mData.getAsPoi().commentNum(), commentsTv, mContext);
    }

    @Override
    protected void setSearchResultDetailView(ResultData data) {
        // mData must be assigned first, because every call below reads it rather than taking
        // arguments.
        mData = data;
        // The arguments are ignored by initDetailData, which only calls showOnlineDetailInfo and
        // so works from mData.
        initDetailData(mData.getAsPoi(), mData.getPoiExtra());
        setAddress();
        setGrade();
        refreshItemInfo();
    }

    @Override
    public void onClick(View v) {
        // Only the location row is handled; a click from any other view that uses this listener
        // does nothing.
        if (v.getId() == R.id.poi_loc) {
            LocationPopupWin locationPopupWin = new LocationPopupWin(MwmActivity.getInstance());
            locationPopupWin.showUp(regionView, mData);
        }
    }

    @Override
    protected void refreshItemInfo() {
        PoiListAdapter.handleName(-1, mData, cnName, mNameEnglish);
        PoiListAdapter.handleTag(mData, tagContainer, mContext);
        mData.getAsPoi();
        // ticket info is always hidden
        UiUtils.hide(mTicketTv, mTicketTipsTv);
        // The isPoiOnline flag is passed along so the thumbnail can be loaded for an online or an
        // offline POI.
        PoiListAdapter.showAttractionImage(mData.getAsPoi().thumbPic(), mPoiImageIv, mData.isPoiOnline());
    }

    @Override
    void showDetailInfo(PoiDetailRes poiDetailRes) {
        // A null response, or JSON that yields no AttractionDetailInfo, leaves the view and mData
        // unchanged.
        if (poiDetailRes != null) {
            AttractionDetailInfo result = GsonUtil.GsonToBean(poiDetailRes.getJson(), AttractionDetailInfo.class);
            if (result != null) {

                String navLocation = result.getNavLocation();
                if (!TextUtils.isEmpty(navLocation)) {
                    // Every double quote and backslash is stripped before parsing, e.g.
                    // "{\"a\":1}" becomes {a:1}.
                    navLocation = navLocation.replace("\"", "").replace("\\", "");
                    mData.setDetail(GsonUtil.GsonToBean(navLocation, ResultData.Detail.class));
                }

                // The HTML description uses good_desc and falls back to emo only when good_desc is
                // null or empty.
                UiUtils.setHtmlAndHideIfEmpty(mPoiDescriptionTv, TextUtils.isEmpty(result.getGood_desc())?result.getEmo():result.getGood_desc());
            }

        }

    }

    @Override
    protected void showOnlineDetailInfo() {
        // The description is first filled from the local poiExtra (brief intro, else memo); the
        // online fetch below then only updates navigation detail.
        super.showOnlineDetailInfo();
        UiUtils.setHtmlAndHideIfEmpty(mPoiDescriptionTv, TextUtils.isEmpty(mData.getPoiExtra().getAttractionBriefIntro())?mData.getPoiExtra().getAttractionMemo():mData.getPoiExtra().getAttractionBriefIntro());
        // The fetch is keyed by the POI id and a POI type derived from its dbQuote.
        OnlineDetailSearch.getIntance().startFetchPoiDetail(mData.getAsPoi().id(), OnlineSearchManager.getInstance().getPoiType(mData.getAsPoi().dbQuote()), new OnlineDetailSearch.OnlineDetailSearchCallBack() {
            @Override
            public void onSearchFinished(OnlineDetailSearchResultBean onlineDetailSearchResultBean) {
                // Only POI_TYPE_ATTRACTION is cast to AttractionDetailBean. Other types leave
                // mData's detail unchanged.
                if (onlineDetailSearchResultBean.getMessage().getPoi_type() == OnlineSearchManager.POI_TYPE_ATTRACTION){
                    String navLocation = ((OnlineSearchDetailBeanCategory.AttractionDetailBean)onlineDetailSearchResultBean.getMessage().getDetail()).getNav_location();
                    if (!TextUtils.isEmpty(navLocation)) {
                        navLocation = navLocation.replace("\"", "").replace("\\", "");
                        mData.setDetail(GsonUtil.GsonToBean(navLocation, ResultData.Detail.class));
                    }
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                // The database lookup narrows the long id to int. A non-null parsed result shows
                // mPoiDetail; a null result, or the third callback, hides it.
                loadPoiDetailFromDB(((int)mData.getAsPoi().id()), mData.mwmId(), mData.getAsPoi().dbQuote(), new DataBasePoiSearchCallBack() {
                    @Override
                    public void onPoiDBSearchFinished(PoiDetailRes poiDetailRes) {
                        AttractionDetailInfo result = GsonUtil.GsonToBean(poiDetailRes.getJson(), AttractionDetailInfo.class);
                        if (result != null) {

                            String navLocation = result.getNavLocation();
                            if (!TextUtils.isEmpty(navLocation)) {
                                // This is the same quote and backslash stripping as in
                                // showDetailInfo, so the online and database paths parse
                                // navigation data alike.
                                navLocation = navLocation.replace("\"", "").replace("\\", "");
                                mData.setDetail(GsonUtil.GsonToBean(navLocation, ResultData.Detail.class));
                            }
                            UiUtils.show(mPoiDetail);
                        }else{
                            UiUtils.hide(mPoiDetail);
                        }
                    }
                }, () -> UiUtils.hide(mPoiDetail));
            }
        });

    }

    /**
     * With an address, regionView shows the address and location shows "lat, lng" at 6 decimals.
     * Without one, the coordinates move into regionView and location is hidden.
     */
    private void setAddress(){
        if (!TextUtils.isEmpty(mData.address())){
            UiUtils.setTextAndHideIfEmpty(regionView, mData.address());
            UiUtils.setTextAndHideIfEmpty(location,
                    MathUtils.formatDouble(mData.lat(), 6)
                            + ", " + MathUtils.formatDouble(mData.lng(), 6));
        }else{
            UiUtils.setTextAndHideIfEmpty(regionView,
                    MathUtils.formatDouble(mData.lat(), 6)
                            + ", " + MathUtils.formatDouble(mData.lng(), 6));
            UiUtils.hide(location);
        }
    }

    @Override
    protected void initDetailData(final IPoiInfoInterface poiData, final ResultData.PoiExtra poiExtra) {
        // Both parameters are unused; all detail loading goes through mData inside
        // showOnlineDetailInfo.
        showOnlineDetailInfo();

    }
}
