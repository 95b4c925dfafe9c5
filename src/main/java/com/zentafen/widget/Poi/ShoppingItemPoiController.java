/*
 * Fills the detail card of a shopping place: init finds the extra views after the base
 * constructor, and resetView hides them all. refreshItemInfo then shows the English name, the tag,
 * the recommendations and a must-go badge only when there is data for them. The description comes
 * either from a stored detail response (showDetailInfo parses its JSON) or from an online fetch
 * started by showOnlineDetailInfo. Empty values leave their views hidden.
 */
package com.zentafen.widget.Poi;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lorbezo.maps.R;
import com.lorbezo.util.UiUtils;
import com.dralabex.map.onlinemap.search.onlinesearch.detail.OnlineDetailSearch;
import com.dralabex.map.onlinemap.search.onlinesearch.detail.OnlineDetailSearchResultBean;
import com.dralabex.map.onlinemap.search.onlinesearch.detail.OnlineSearchDetailBeanCategory;
import com.dralabex.module.common.file.StrUtil;
import com.dralabex.module.common.utils.GsonUtil;
import com.zentafen.feature.search.PoiDetailRes;
import com.zentafen.feature.search.bean.IPoiInfoInterface;
import com.zentafen.widget.Poi.bean.detail.ShoppingDetailInfo;

/**
 * @描述:购物单独控制
 */
class ShoppingItemPoiController extends BaseItemPoiController {

    private TextView mTagTv;

    private TextView mNameEnglish;
    private TextView mPoiDescription;
    private TextView mRecommendTv;
    private View mMustGoView;
    private Context mContext;

    /**
     * init must run after super so that getView already returns the inflated layout.
     */
    ShoppingItemPoiController(Context context) {
        super(context, R.layout.item_shopping_poi_detail_single);
        mContext = context;
        init();
    }

    private void init() {
        mMustGoView = getView().findViewById(R.id.text_must_go);
        mPoiDescription = (TextView) getView().findViewById(R.id.poi_description);
        mTagTv = (TextView) getView().findViewById(R.id.poi_tag);
        mNameEnglish = getView().findViewById(R.id.poi_name_en);
        mRecommendTv = getView().findViewById(R.id.recommend_tv);
    }

    /**
     * Hiding every extra view first stops values from an earlier item from showing;
     * refreshItemInfo and the detail methods reveal only the ones that have data.
     */
    @Override
    protected void resetView() {
        super.resetView();
        UiUtils.hide(mTagTv);
        UiUtils.hide(mMustGoView);
        UiUtils.hide(mPoiDescription);
        UiUtils.hide(mNameEnglish);
        UiUtils.hide(mRecommendTv);
    }

    @Override
    protected void refreshItemInfo() {
        super.refreshItemInfo();
        UiUtils.setTextAndHideIfEmpty(mNameEnglish, mData.enName());
        // A non-empty mCustomTag wins over the data's uiTag; when both are empty the tag view
        // keeps the hidden state from resetView.
        String tag = TextUtils.isEmpty(mCustomTag) ? mData.uiTag() : mCustomTag;
        if (!TextUtils.isEmpty(tag))
            UiUtils.setTextAndHideIfEmpty(mTagTv, String.format(StrUtil.str(R.string.tag_ui), tag));

        //刷新购物详情
        if (mData.isPoi()) {
            IPoiInfoInterface poi = mData.getAsPoi();
            String recommendStr = poi.recommends();
            // Commas become "、", so "a,b,c" shows as "a、b、c"; an empty value leaves the view
            // hidden.
            if (!TextUtils.isEmpty(recommendStr)) {
                recommendStr = recommendStr.replaceAll(",", "、");
                UiUtils.setTextAndHideIfEmpty(mRecommendTv, recommendStr);
            }
            // The badge is shown only when tags() is non-null and contains the localized must-go
            // text; otherwise it is set to GONE.
            mMustGoView.setVisibility(poi.tags() != null && poi.tags().contains(StrUtil.str(R.string.app_must_go)) ? View.VISIBLE : View.GONE);
        }

    }

    @Override
    void showDetailInfo(PoiDetailRes detailRes) {
        if (detailRes != null) {
            // The stored JSON is parsed into ShoppingDetailInfo and its emo text is shown as HTML;
            // a null parse result leaves the description hidden.
            ShoppingDetailInfo info = GsonUtil.GsonToBean(detailRes.getJson(), ShoppingDetailInfo.class);
            if (info != null)
                UiUtils.setHtmlAndHideIfEmpty(mPoiDescription, info.getEmo());
        }
    }

    @Override
    public void showOnlineDetailInfo() {
        super.showOnlineDetailInfo();
        // Fetches the detail online by the place's id and poiType; the result's detail is cast to
        // ShoppingDetail and its memo is shown as HTML, and the failure callback does nothing, so
        // the description stays as resetView left it.
        OnlineDetailSearch.getIntance().startFetchPoiDetail(mData.getAsPoi().id(), mData.getAsPoi().poiType(),
                new OnlineDetailSearch.OnlineDetailSearchCallBack() {
                    @Override
                    public void onSearchFinished(final OnlineDetailSearchResultBean resultBean) {
                        OnlineSearchDetailBeanCategory.ShoppingDetail detail = (OnlineSearchDetailBeanCategory.ShoppingDetail) resultBean.getMessage().getDetail();
                        UiUtils.setHtmlAndHideIfEmpty(mPoiDescription, detail.getMemo());
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                    }
                });
    }
}
