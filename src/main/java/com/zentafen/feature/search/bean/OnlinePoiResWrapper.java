/*
 * Adapts one entry of an online search result list to IPoiInfoInterface. Getters read the wrapped
 * entry on each call, and names fall back between languages. A category is resolved only for
 * database-sourced entries. regionCityName builds a display label from region and city names in
 * the UI language. Getters that depend on the detail block guard against its absence and return 0,
 * "" or an empty list.
 */
package com.zentafen.feature.search.bean;

import android.text.TextUtils;

import com.dralabex.map.onlinemap.search.onlinesearch.OnlineSearchManager;
import com.dralabex.map.onlinemap.search.onlinesearch.OnlineSearchResultBean;
import com.dralabex.module.common.locale.LocaleHelper;
import com.zentafen.feature.search.DBQuote;

import java.util.Collections;
import java.util.List;

public class OnlinePoiResWrapper implements IPoiInfoInterface {

    /**
     * Captured once at construction; regionCityName uses this value, whereas cityName checks the
     * locale on each call.
     */
    boolean zh = LocaleHelper.isZH();

    private OnlineSearchResultBean.MessageBean.DataBean bean;

    public OnlinePoiResWrapper(OnlineSearchResultBean.MessageBean.DataBean onlineSearchResultBean) {
        this.bean = onlineSearchResultBean;
    }


    @Override
    public double grade() {
        return Double.valueOf(bean.getGrade());
    }

    @Override
    public String cnName() {
        return TextUtils.isEmpty(bean.getCn_name()) ? bean.getEn_name() : bean.getCn_name();
    }

    @Override
    public int commentNum() {
        return bean.getComment_num();
    }

    @Override
    public String dbQuote() {
        // Only entries whose source is "DB" carry a category; any other source, including null,
        // gives UNKNOWN, which DBQuoteMapper turns into "".
        if (TextUtils.equals(bean.getSource(), "DB")) {
            return OnlineSearchManager.getInstance().getPoiCategory(bean.getPoi_type());
        } else {
            return DBQuote.UNKNOWN;
        }
    }

    @Override
    public double dist() {
        return bean.getDis();
    }

    @Override
    public double distFromMe() {
        return bean.getDis();
    }

    @Override
    public String enName() {
        return TextUtils.isEmpty(bean.getEn_name()) ? bean.getCn_name() : bean.getEn_name();
    }

    @Override
    public double fuelPrice() {
        // The detail block and its minimum-price entry may each be absent; either case gives 0
        // here and "" in fuelType.
        if (bean.getDetail() != null && bean.getDetail().getMin_price() != null) {
            return bean.getDetail().getMin_price().getMin_price();
        }
        return 0;
    }

    @Override
    public String fuelType() {
        if (bean.getDetail() != null && bean.getDetail().getMin_price() != null) {
            return bean.getDetail().getMin_price().getTypes();
        }
        return "";
    }

    @Override
    public long id() {
        return bean.getId();
    }

    @Override
    public double lat() {
        return bean.getLat();
    }

    @Override
    public double lng() {
        return bean.getLng();
    }

    @Override
    public int mwmId() {
        return bean.getMwm_id();
    }

    @Override
    public String address() {
        return bean.getAddress();
    }

    @Override
    public String uiTag() {
        // Trims the same way as OnlinePoiClickWrapper.uiTag, e.g. "cafe/bar,pub" gives "cafe", but
        // it requires non-null tags.
        String uiTag = bean.getTags();
        String split = "/";
        int index = uiTag.indexOf(split);
        if (index == -1) {
            split = ",";
            index = uiTag.indexOf(split);
        }
        if (index != -1) {
            uiTag = uiTag.substring(0, index);
        }
        return uiTag;
    }

    @Override
    public String recommends() {
        return bean.getRecommends();
    }

    @Override
    public String thumbPic() {
        return bean.getThumb_pic();
    }

    @Override
    public String tags() {
        return bean.getTags();
    }

    @Override
    public double sort() {
        return bean.getSort();
    }

    @Override
    public int regionId() {
        return bean.getRegion_id();
    }

    @Override
    public String regionCn() {
        return bean.getRegion_cn();
    }

    @Override
    public String regionEn() {
        return bean.getRegion_en();
    }

    @Override
    public String regionCityName() {
        // Chinese label: the region alone when it already contains the city name, otherwise region
        // then city with a space, e.g. region "A" and city "B" give "A B"; an empty region gives
        // the city alone.
        if (zh) {
            if (!TextUtils.isEmpty(regionCn())) {
                if (regionCn().contains(cityCn()))
                    return regionCn();
                else
                    return regionCn() + " " + cityCn();
            } else
                return cityCn();
        } else {
            // Other languages put the city first with a full-width comma, e.g. "Paris" and
            // "France" give "Paris，France". If the city contains the region name, the label is the
            // region alone, and an empty city also gives the region alone.
            if (!TextUtils.isEmpty(cityEn())) {
                if (cityEn().contains(regionEn()))
                    return regionEn();
                else
                    return cityEn() + "，" + regionEn();
            } else
                return regionEn();
        }
    }

    @Override
    public String cityName() {
        // Checks the locale on every call instead of using zh.
        return LocaleHelper.isZH() ? bean.getCity_cn() : bean.getCity_en();
    }

    @Override
    public String cityCn() {
        return bean.getCity_cn();
    }

    @Override
    public String cityEn() {
        return bean.getCity_en();
    }

    @Override
    public int areaType() {
        return bean.getArea_type();
    }

    @Override
    public String foodPrice() {
        // Like the fuel getters, missing detail gives "".
        if (bean.getDetail() != null) {
            return bean.getDetail().getAverage_prices();
        }
        return "";
    }

    @Override
    public List<OnlineSearchResultBean.MessageBean.DataBean.DetailBean.PriceBean> getFuelPrices() {
        if(bean.getDetail() != null) {
            return bean.getDetail().getPrice();
        }
        // Returns an empty list rather than null when detail is missing, so callers can iterate
        // directly.
        return Collections.emptyList();
    }

    @Override
    public int poiType() {
        return bean.getPoi_type();
    }

    @Override
    public boolean hasDetail() {
        // Only the value 1 marks an entry as having detail.
        return bean.getIs_detail() == 1;
    }

    @Override
    public int cityId() {
        // The list entry supplies no city id, debug text, pinyin name or score, so these getters
        // return 0, null or "".
        return 0;
    }

    @Override
    public String debugInfo() {
        return null;
    }

    @Override
    public boolean isOnline() {
        return true;
    }

    @Override
    public String pyName() {
        return "";
    }

    @Override
    public double totalScore() {
        return 0;
    }
}
