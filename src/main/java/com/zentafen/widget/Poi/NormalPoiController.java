/*
 * Fills a point-of-interest detail item with a tag, an English name, an image, a ticket row and a
 * description, using mData, mNameChinese, mPoiDetail and mCustomTag from the base controller.
 * resetView hides every extra view, and refreshItemInfo then re-shows those the current data
 * supports. The description comes either from stored detail JSON through showDetailInfo, or from
 * showOnlineDetailInfo. That method requests it online and passes a fallback that loads it from
 * the database, hiding the description when the database gives nothing.
 */
package com.zentafen.widget.Poi;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorbezo.maps.R;
import com.lorbezo.util.UiUtils;
import com.dralabex.map.onlinemap.search.onlinesearch.OnlineSearchManager;
import com.dralabex.map.onlinemap.search.onlinesearch.detail.OnlineDetailSearch;
import com.dralabex.map.onlinemap.search.onlinesearch.detail.OnlineDetailSearchResultBean;
import com.dralabex.map.onlinemap.search.onlinesearch.detail.OnlineSearchDetailBeanCategory;
import com.dralabex.module.common.file.StrUtil;
import com.dralabex.module.common.utils.GsonUtil;
import com.zentafen.adapter.PoiListAdapter;
import com.zentafen.bean.TicketsInfo;
import com.zentafen.feature.search.PoiDetailRes;
import com.zentafen.feature.search.bean.IPoiInfoInterface;
import com.zentafen.widget.Poi.bean.detail.NorPOIDetailInfo;

import java.util.List;

class NormalPoiController extends BaseItemPoiController {
    private Context mContext;

    private TextView mPoiDescriptionTv;
    private ImageView mPoiImageIv;
    private TextView mNameEnglish;
    private View mTicketTv;
    private TextView mTicketTipsTv;
    private TextView mTagTv;

    /**
     * Lets callers in this package supply another layout, which must contain every id that init
     * looks up.
     */
    NormalPoiController(Context context, int layoutId) {
        super(context, layoutId);
        this.mContext = context;
        init();
    }

    public NormalPoiController(Context context) {
        super(context, R.layout.item_attraction_poi_detail_single);
        this.mContext = context;
        init();
    }

    private void init() {
        mPoiDescriptionTv = (TextView) getView().findViewById(R.id.poi_description);
        mPoiImageIv = (ImageView) getView().findViewById(R.id.poi_single_img);
        mNameEnglish = (TextView) getView().findViewById(R.id.name_en);
        mTicketTv = getView().findViewById(R.id.tv_ticket);
        mTicketTipsTv = (TextView) getView().findViewById(R.id.tv_ticket_tips);
        mTagTv = getView().findViewById(R.id.tag_tv);
    }

    @Override
    protected void resetView() {
        super.resetView();
        UiUtils.hide(mPoiDescriptionTv);
        UiUtils.hide(mPoiImageIv);
        UiUtils.hide(mNameEnglish);
        UiUtils.hide(mTicketTv);
        UiUtils.hide(mTicketTipsTv);
        UiUtils.hide(mTagTv);
    }

    @Override
    protected void refreshItemInfo() {
        super.refreshItemInfo();
        // Runs after the base refresh so it can override the text the name view received.
        checkIsTaiwan(mData.cnName());
        String tag = "";
        // A custom tag set on the controller takes priority over the data's own uiTag.
        if (TextUtils.isEmpty(mCustomTag)) {
            tag = mData.uiTag();

        } else {
            tag = mCustomTag;
        }
        // An empty tag or the literal "UNKNOWN" leaves mTagTv hidden, as resetView left it.
        if (!TextUtils.isEmpty(tag) && !TextUtils.equals(tag, "UNKNOWN")) {
            UiUtils.setTextAndHideIfEmpty(mTagTv, String.format(StrUtil.str(R.string.tag_ui), tag));

        }
        // The English name stays hidden when it is empty or identical to the displayed primary
        // name, so the same text never shows twice.
        if (TextUtils.isEmpty(mData.enName())||TextUtils.equals(mNameChinese.getText().toString() ,mData.enName())) {
            UiUtils.hide(mNameEnglish);
        }else{
            UiUtils.setTextAndHideIfEmpty(mNameEnglish, mData.enName());

        }
        // Non-POI results stop here, so the image, ticket and description views stay hidden.
        if(!mData.isPoi()){
            return;
        }

        IPoiInfoInterface iPoiInfoInterface=mData.getAsPoi();
        // Stores go through the store image handler; other POIs show a thumbnail only when
        // thumbPic is non-empty.
        if (mData.getPoiExtra().isStore()) {
            PoiListAdapter.handleStoreImage(mData, mPoiImageIv);
        }else{
            if(!TextUtils.isEmpty(iPoiInfoInterface.thumbPic())){
                PoiListAdapter.showAttractionImage(iPoiInfoInterface.thumbPic(), mPoiImageIv, iPoiInfoInterface.isOnline());
            }
        }

        //显示门票相关数据
        TicketsInfo ticketsInfo = mData.getPoiExtra().getTicketsInfo();
        // The name width is reset to 40 ems on every refresh and narrowed to 9 ems only when the
        // tickets list has at least one goods entry.
        mNameChinese.setMaxEms(40);
        if (ticketsInfo != null) {
            UiUtils.show(mTicketTv);
            List<TicketsInfo.Goodsm> goods = ticketsInfo.getGoods();
            if (goods != null && goods.size() > 0) {
                TicketsInfo.Goodsm info = goods.get(0);
                mNameChinese.setMaxEms(9);
            }
        } else {
            UiUtils.hide(mTicketTv);
            UiUtils.hide(mTicketTipsTv);
        }
    }

    @Override
    void showDetailInfo(PoiDetailRes poiDetailRes) {
        if (poiDetailRes==null){
            return;
        }
        NorPOIDetailInfo norPOIDetailInfo = GsonUtil.GsonToBean(poiDetailRes.getJson(), NorPOIDetailInfo.class);
        if(norPOIDetailInfo!=null){
            UiUtils.setHtmlAndHideIfEmpty(mPoiDescriptionTv,norPOIDetailInfo.getEmo());
        }
    }

    @Override
    public void showOnlineDetailInfo() {
        super.showOnlineDetailInfo();
        // Requests the online detail by POI id, with the POI type derived from dbQuote; the
        // Runnable argument is the path that reads the detail from the database instead.
        OnlineDetailSearch.getIntance().startFetchPoiDetail(mData.getAsPoi().id(),
                OnlineSearchManager.getInstance().getPoiType(mData.getAsPoi().dbQuote()), new OnlineDetailSearch.OnlineDetailSearchCallBack() {
                    @Override
                    public void onSearchFinished(OnlineDetailSearchResultBean resultBean) {

                        // Hotel and forbidden-area types get typed detail beans; the detail of any
                        // other type is read as a raw JsonObject, and its "memo" string is shown.
                        if (resultBean.getMessage().getPoi_type() == OnlineSearchManager.POI_TYPE_HOTEL) {
                            OnlineSearchDetailBeanCategory.HotelDetailBean bean = (OnlineSearchDetailBeanCategory.HotelDetailBean) resultBean.getMessage().getDetail();
                            UiUtils.setHtmlAndHideIfEmpty(mPoiDescriptionTv, bean.getMemo());
                        } else if (resultBean.getMessage().getPoi_type() == OnlineSearchManager.POI_TYPE_FORBIDDANCE) {
                            OnlineSearchDetailBeanCategory.ForbiddenceDetail forbiddenceDetail = (OnlineSearchDetailBeanCategory.ForbiddenceDetail) resultBean.getMessage().getDetail();
                            UiUtils.setHtmlAndHideIfEmpty(mPoiDescriptionTv, forbiddenceDetail.getMemo());
                        } else {
                            JsonObject jsonElement = (JsonObject) resultBean.getMessage().getDetail();
                            UiUtils.setHtmlAndHideIfEmpty(mPoiDescriptionTv, jsonElement.get("memo").getAsString());
                        }
                    }

                }, new Runnable() {
                    @Override
                    public void run() {
                        // The id is narrowed to int for the database lookup. A parsed result shows
                        // mPoiDetail and the description; a null parse result or the error
                        // runnable hides both.
                        loadPoiDetailFromDB((int) mData.getAsPoi().id(), mData.mwmId(), mData.getAsPoi().dbQuote(), new DataBasePoiSearchCallBack() {
                            @Override
                            public void onPoiDBSearchFinished(PoiDetailRes poiDetailRes) {
                                NorPOIDetailInfo norPOIDetailInfo = GsonUtil.GsonToBean(poiDetailRes.getJson(), NorPOIDetailInfo.class);
                                if (norPOIDetailInfo != null) {
                                    UiUtils.show(mPoiDetail);
                                    UiUtils.setHtmlAndHideIfEmpty(mPoiDescriptionTv, norPOIDetailInfo.getEmo());
                                } else {
                                    UiUtils.hide(mPoiDetail);
                                    UiUtils.hide(mPoiDescriptionTv);
                                }
                            }
                        }, new Runnable() {
                            @Override
                            public void run() {
                                UiUtils.hide(mPoiDetail);
                                UiUtils.hide(mPoiDescriptionTv);
                            }
                        });
                    }
                });
    }

    /**
     * Compares the name against three listed spellings; on a match, the primary name view shows
     * the localized R.string.taiwan text instead.
     */
    private void checkIsTaiwan(String data) {
        if (TextUtils.equals(data, "Republic of China") || TextUtils.equals(data, "中华民国") || TextUtils.equals(data, "中華民國")) {
            UiUtils.setTextAndHideIfEmpty(mNameChinese, mContext.getString(R.string.taiwan));
        }
    }
}
