/*
 * List item for food results. It reuses the base binding and adds a hot tag, a category tag, a
 * price and a secondary line. The base constructor inflates the food layout and wires the shared
 * views before this class's init finds its own. resetView and refreshItemInfo extend the base
 * versions, so the extra views are hidden and then refilled on every bind. The price comes from
 * the online result, or from the food detail JSON in the local database. That database path also
 * serves online results when the device is offline and the country map is downloaded.
 */
package com.zentafen.widget.Poi;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.widget.TextView;

import com.lorbezo.maps.R;
import com.lorbezo.util.UiUtils;
import com.dralabex.map.MapFramework;
import com.dralabex.module.common.LibCommonCtx;
import com.dralabex.module.common.file.StrUtil;
import com.dralabex.module.common.network.NetworkMonitor;
import com.dralabex.module.common.utils.GsonUtil;
import com.zentafen.feature.search.PoiDetailRes;
import com.zentafen.feature.search.bean.IPoiInfoInterface;
import com.zentafen.feature.search.bean.ResultData;
import com.zentafen.widget.Poi.bean.detail.FoodDetailInfo;

class FoodItemPoiController extends BaseItemPoiController {

    private TextView mHotTagTv;
    private TextView mTagTv;
    private TextView mEnName;
    private TextView mPriceTv;
    /**
     * Holds the same context as the base field.
     */
    private Context mContext;

    FoodItemPoiController(Context context) {
        super(context, R.layout.item_food_poi_detail_single);
        mContext = context;
        // Runs after the base constructor has already called the base init.
        init();
    }

    private void init(){
        mHotTagTv = (TextView) getView().findViewById(R.id.hot_tag);
        mPriceTv = (TextView) getView().findViewById(R.id.price);
        mTagTv = (TextView) getView().findViewById(R.id.tag_tv);
        mEnName = (TextView) getView().findViewById(R.id.name_en);
    }

    @Override
    protected void resetView() {
        super.resetView();
        UiUtils.hide(mHotTagTv);
        UiUtils.hide(mPriceTv);
        UiUtils.hide(mTagTv);
        UiUtils.hide(mEnName);
    }

    /**
     * The custom tag overrides the result's uiTag for the tag line. For POIs, the secondary line
     * lists recommendations. Failing that, it shows the English name, but only when both names
     * exist, since the base may already be showing the English name alone.
     */
    @Override
    protected void refreshItemInfo() {
        super.refreshItemInfo();
        String customTag;
        if (TextUtils.isEmpty(mCustomTag)) {
            customTag = mData.uiTag();
        }else {
            customTag = mCustomTag;
        }

        if (!TextUtils.isEmpty(customTag)) {
            UiUtils.setTextAndHideIfEmpty(mTagTv, String.format(StrUtil.str(R.string.tag_ui), customTag));
        }

        if(mData.isPoi()) {

            IPoiInfoInterface poi = mData.getAsPoi();
            String recommends = poi.recommends();
            if(!TextUtils.isEmpty(recommends)) {
                // replaceAll treats "," as a regex that matches only the comma, so "a,b" becomes
                // "a、b".
                String replace = recommends.replaceAll(",", "、");
                UiUtils.setTextAndHideIfEmpty(mEnName, replace);
            }else {
                if(!TextUtils.isEmpty(mData.enName()) && !TextUtils.isEmpty(mData.cnName())) {
                    UiUtils.setTextAndHideIfEmpty(mEnName, mData.enName());
                }
            }

            String featuredTagText = mData.getPoiExtra().getFeaturedTag();

            // The featured color is a color resource id, resolved in showTag.
            showTag(featuredTagText, mData.getPoiExtra().getFeaturedColor(featuredTagText));

        }else {
            if(!TextUtils.isEmpty(mData.enName()) && !TextUtils.isEmpty(mData.cnName())) {
                UiUtils.setTextAndHideIfEmpty(mEnName, mData.enName());
            }
        }
    }

    /**
     * Parses the record's JSON into FoodDetailInfo and shows its average price; an empty price
     * hides the view.
     */
    @Override
    void showDetailInfo(PoiDetailRes getPoiDetailRes) {
        if(getPoiDetailRes != null) {
            String json = getPoiDetailRes.getJson();
            FoodDetailInfo foodDetailInfo = GsonUtil.GsonToBean(json, FoodDetailInfo.class);
            if (foodDetailInfo != null) {
                String averagePrices = foodDetailInfo.getAveragePrices();
                UiUtils.setTextAndHideIfEmpty(mPriceTv, averagePrices);

            }
        }
    }

    /**
     * Visibility comes from the base rule first, then the price comes straight from the online
     * result.
     */
    @Override
    public void showOnlineDetailInfo() {
        super.showOnlineDetailInfo();
        IPoiInfoInterface poi = mData.getAsPoi();
        String averagePrices = poi.foodPrice();
        UiUtils.setTextAndHideIfEmpty(mPriceTv, averagePrices);

        // Offline with the country map downloaded: fall back to the local database
        if (mData.isOnlineResult() && !NetworkMonitor.isNetworkAvailable(LibCommonCtx.getInstanceApp()) && MapFramework.nativeIsCountryMapDownload(MapFramework.GetCountryName(mData.lat(), mData.lng()))) {
            ResultData.PoiExtra poiExtra = mData.getPoiExtra();
            loadPoiDetailFromDB((int)poi.id(), poi.mwmId(), poi.dbQuote(), new DataBasePoiSearchCallBack() {
                @Override
                public void onPoiDBSearchFinished(PoiDetailRes getPoiDetailRes) {
                    mGetPoiDetailRes = getPoiDetailRes;
                    if(mGetPoiDetailRes == null || TextUtils.isEmpty(mGetPoiDetailRes.getJson())) {
                        UiUtils.hide(mPoiDetail);
                    }else {
                        // Same visibility rule as the base offline path: fuel, hotel and
                        // entertainment keep their earlier state.
                        if(!poiExtra.isFuel() && !poiExtra.isHotel() && !poiExtra.isEntertainment()) {
                            UiUtils.show(mPoiDetail);
                        }
                        showDetailInfo(getPoiDetailRes);
                    }
                }

            }, new Runnable() {
                @Override
                public void run() {
                    UiUtils.hide(mPoiDetail);
                }
            });

        }
    }

    /**
     * Empty text hides the tag. Otherwise the color resource becomes the fill of a rectangle with
     * 3 passed to toPx as the corner radius, and the themed getColor overload is used from API 23
     * on.
     */
    private void showTag(String text, int textColor){
        if (TextUtils.isEmpty(text)) {
            UiUtils.hide(mHotTagTv);
            return;
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            drawable.setColor(mHotTagTv.getResources().getColor(textColor, mHotTagTv.getContext().getTheme()));
        } else {
            drawable.setColor(mHotTagTv.getResources().getColor(textColor));
        }
        drawable.setCornerRadius(UiUtils.toPx(3));
        mHotTagTv.setBackground(drawable);
        UiUtils.setTextAndShow(mHotTagTv, text);

    }
}
