/*
 * Shows a fuel-station POI item: a bracketed tag plus one price view per fuel type in
 * gas_type_layout. Prices come either from offline detail JSON, through showDetailInfo, or from
 * the online search result, through showOnlineDetailInfo. IFuleInfo wraps both record types behind
 * the same getters, so buildFuleInfoView handles both. In the test environment, each price added
 * also adds a red debug line showing its fuel type and time.
 */
package com.zentafen.widget.Poi;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbezo.maps.R;
import com.lorbezo.util.Constants;
import com.lorbezo.util.UiUtils;
import com.dralabex.map.onlinemap.search.onlinesearch.OnlineSearchResultBean;
import com.dralabex.module.common.utils.GsonUtil;
import com.zentafen.feature.search.PoiDetailRes;
import com.zentafen.widget.Poi.bean.detail.FuelDetailInfo;
import com.zentafen.widget.customView.FuelVerticalItemView;

import java.util.List;

/**
 * <pre>
 * 加油站的poi item
 * </pre>
 */
public class FuelItemPoiController extends BaseItemPoiController {
    private LinearLayout mFuelLayout;
    private Context mContext;
    private LinearLayout mDebugLayout;
    private TextView mTagTv;

    /**
     * init runs after the super call so getView() already returns the inflated item layout.
     */
    public FuelItemPoiController(Context context) {
        super(context, R.layout.item_fuel_poi_detail_single);
        mContext = context;

        init();
    }

    private void init() {
        mFuelLayout = getView().findViewById(R.id.gas_type_layout);
        mTagTv = getView().findViewById(R.id.poi_tag);
        // The debug layout is looked up only in the test environment, and each later use is
        // guarded by the same flag.
        if (Constants.IS_TEST_ENV) {
            mDebugLayout = getView().findViewById(R.id.debug_layout_update_time);
        }
    }

    @Override
    protected void resetView() {
        super.resetView();
        // The tag is hidden on reset; refreshItemInfo shows it again only when a tag is available.
        UiUtils.hide(mTagTv);
    }

    @Override
    protected void refreshItemInfo() {
        super.refreshItemInfo();
        if (Constants.IS_TEST_ENV) {
            // Cleared on each refresh; debug lines are added again only as price views are built.
            mDebugLayout.removeAllViews();
        }
        //显示 poi tag
        String tag;
        // A custom tag takes priority over uiTag(). For example, an empty custom tag and a uiTag
        // of "Fuel" show "[Fuel]".
        if (TextUtils.isEmpty(mCustomTag)) {
            tag = mData.uiTag();
        } else {
            tag = mCustomTag;
        }
        // When both tags are empty, nothing is set, so the tag keeps whatever state resetView left
        // it in.
        if (!TextUtils.isEmpty(tag)) {
            UiUtils.setTextAndHideIfEmpty(mTagTv, "[" + tag + "]");
        }
    }

    @Override
    void showDetailInfo(PoiDetailRes response) {
        // A null response or empty JSON leaves the current price views untouched.
        if (response != null && !TextUtils.isEmpty(response.getJson())) {
            FuelDetailInfo info = GsonUtil.GsonToBean(response.getJson(), FuelDetailInfo.class);
            // The old views are removed first so repeated calls do not add the same prices twice.
            mFuelLayout.removeAllViews();

            List<FuelDetailInfo.Fuel> priceList = info.getPrice();
            if (priceList != null && priceList.size() > 0) {
                mFuelLayout.setVisibility(View.VISIBLE);
                for (int i = 0; i < priceList.size(); i++) {
                    FuelDetailInfo.Fuel fuel = priceList.get(i);
                    buildFuleInfoView(new IFuleInfo(fuel));
                }
            } else {
                // With no price list the row is hidden. A list whose prices are all zero or less
                // leaves the row visible but empty.
                mFuelLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showOnlineDetailInfo() {
        mFuelLayout.removeAllViews();
        // Reads the online price list from the POI form of mData.
        List<OnlineSearchResultBean.MessageBean.DataBean.DetailBean.PriceBean> priceList = mData.getAsPoi().getFuelPrices();
        if (priceList != null && !priceList.isEmpty()) {
            mFuelLayout.setVisibility(View.VISIBLE);
            for (OnlineSearchResultBean.MessageBean.DataBean.DetailBean.PriceBean bean : priceList) {
                buildFuleInfoView(new IFuleInfo(bean));
            }
        } else {
            mFuelLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Each constructor fills exactly one of the two fields. Every getter reads the offline record
     * when it is set and the online record otherwise.
     */
    private class IFuleInfo {

        OnlineSearchResultBean.MessageBean.DataBean.DetailBean.PriceBean onlineInfo;
        FuelDetailInfo.Fuel offlineInfo;

        public IFuleInfo(FuelDetailInfo.Fuel fuel) {
            offlineInfo = fuel;
        }

        public IFuleInfo(OnlineSearchResultBean.MessageBean.DataBean.DetailBean.PriceBean price) {
            onlineInfo = price;
        }

        String getTypes() {
            if (offlineInfo != null) {
                return offlineInfo.getTypes();
            } else {
                return onlineInfo.getTypes();
            }
        }

        double getPrice() {
            if (offlineInfo != null) {
                return offlineInfo.getPrice();
            } else {
                return onlineInfo.getPrice();
            }
        }


        String getTime() {
            if (offlineInfo != null) {
                return offlineInfo.getTime();
            } else {
                return onlineInfo.getTime();
            }
        }
    }


    private void buildFuleInfoView(IFuleInfo fuleInfo) {
        double price = fuleInfo.getPrice();
        // A price of zero or less adds neither a price view nor a debug line; for example, 0.0 is
        // skipped.
        if (price <= 0) {
            return;
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A 5dp right margin separates neighbouring price views.
        layoutParams.setMargins(0, 0, UiUtils.toPx(5), 0);

        FuelVerticalItemView oilView = new FuelVerticalItemView(mContext);
        oilView.setFuelType(fuleInfo.getTypes());
        oilView.setFuelPrice(fuleInfo.getPrice());
        mFuelLayout.addView(oilView, layoutParams);

        if (Constants.IS_TEST_ENV) {
            refreshDebugInfo(fuleInfo);
        }
    }

    private void refreshDebugInfo(IFuleInfo fuleInfo) {
        TextView textView = new TextView(mContext);
        textView.setTextColor(Color.RED);
        textView.setTextSize(UiUtils.toPx(3));
        // Shows the fuel type and its time separated by " : ".
        textView.setText(fuleInfo.getTypes() + " : " + fuleInfo.getTime());
        mDebugLayout.addView(textView);
    }
}
