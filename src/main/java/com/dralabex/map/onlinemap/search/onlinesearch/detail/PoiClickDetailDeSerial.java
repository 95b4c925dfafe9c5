/*
 * Builds a POI click DetailBean field by field from its JSON object, so each key may be absent,
 * and some values arrive as strings that themselves hold JSON. Plain text fields are copied as
 * they are. nav_location, each price entry and min_price are turned back into beans through
 * GsonUtil.
 */
package com.dralabex.map.onlinemap.search.onlinesearch.detail;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.dralabex.map.onlinemap.search.onlinesearch.OnlineSearchResultBean;
import com.dralabex.map.onlinemap.search.onlinesearch.poiclick.OnlineSearchPoiClickResultBean;
import com.dralabex.module.common.utils.GsonUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PoiClickDetailDeSerial implements JsonDeserializer<OnlineSearchPoiClickResultBean.MessageBean.DetailBean>{
    @Override
    public OnlineSearchPoiClickResultBean.MessageBean.DetailBean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        OnlineSearchPoiClickResultBean.MessageBean.DetailBean bean = new OnlineSearchPoiClickResultBean.MessageBean.DetailBean();
        JsonObject jsonObject = json.getAsJsonObject();
        // A missing key is skipped here. An explicit JSON null is a JsonNull, whose
        // getAsString throws UnsupportedOperationException. The string keys and min_price check
        // isJsonNull.
        JsonElement tel = jsonObject.get("tel");
        if(tel != null && !tel.isJsonNull())
            bean.setTel(tel.getAsString());

        JsonElement average_prices = jsonObject.get("average_prices");
        if(average_prices != null && !average_prices.isJsonNull())
            bean.setAverage_prices(average_prices.getAsString());

        JsonElement memo = jsonObject.get("memo");
        if(memo != null && !memo.isJsonNull())
            bean.setMemo(memo.getAsString());

        JsonElement nav_location = jsonObject.get("nav_location");
        if(nav_location != null && !nav_location.isJsonNull()){
            // nav_location arrives as a string holding JSON. Every double quote and backslash is
            // removed before parsing, so text like {\"a\":1} reaches GsonUtil as {a:1}, and quoted
            // string values inside lose their quotes too.
            String location = nav_location.getAsString().replace("\"","").replace("\\","");
            OnlineSearchPoiClickResultBean.MessageBean.DetailBean.NavLocationBean navLocationBean = GsonUtil.GsonToBean(location, OnlineSearchPoiClickResultBean.MessageBean.DetailBean.NavLocationBean.class);
            bean.setNav_location(navLocationBean);
        }

        JsonElement price = jsonObject.get("price");
        // Only absence is checked here. When present, price must be an array whose elements are
        // JSON strings, each holding a price object; an empty array leaves price unset.
        if(price != null){
            JsonArray priceArray = price.getAsJsonArray();
            int size = priceArray.size();
            if(size > 0){
                List<OnlineSearchResultBean.MessageBean.DataBean.DetailBean.PriceBean> list = new ArrayList<>(size);
                for (JsonElement priceBean : priceArray) {
                    // Each entry is parsed into the PriceBean of OnlineSearchResultBean, not a
                    // type nested in the click result bean.
                    list.add(GsonUtil.GsonToBean(priceBean.getAsString(), OnlineSearchResultBean.MessageBean.DataBean.DetailBean.PriceBean.class));
                }
                bean.setPrice(list);
            }
        }

        JsonElement min_price = jsonObject.get("min_price");
        if(min_price != null && !min_price.isJsonNull()){
            // min_price is a JSON object; it is turned back into text only so that GsonUtil can
            // map it to MinPriceBean.
            OnlineSearchPoiClickResultBean.MessageBean.DetailBean.MinPriceBean minPriceBean = GsonUtil.GsonToBean(min_price.getAsJsonObject().toString(), OnlineSearchPoiClickResultBean.MessageBean.DetailBean.MinPriceBean.class);
            bean.setMin_price(minPriceBean);
        }
        JsonElement openinghours = jsonObject.get("openinghours");
        if(openinghours != null && !openinghours.isJsonNull())
            bean.setOpeninghours(openinghours.getAsString());

        JsonElement good_desc = jsonObject.get("good_desc");
        if(good_desc != null && !good_desc.isJsonNull())
            bean.setGood_desc(good_desc.getAsString());

        JsonElement id = jsonObject.get("id");
        // Like price, id is checked only for absence, and getAsInt expects a numeric value; keys
        // not read above are ignored.
        if(id != null)
            bean.setId(id.getAsInt());
        return bean;
    }
}
