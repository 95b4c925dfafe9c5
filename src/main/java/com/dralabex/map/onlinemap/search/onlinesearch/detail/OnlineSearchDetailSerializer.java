/*
 * Turns a POI detail JSON message into a MessageBean by reading source, id and poi_type, then
 * choosing the detail type by poi_type. For known types, the detail object is re-serialized to
 * text and parsed by GsonUtil into a typed bean. Any other type keeps the raw JsonObject, so code
 * reading the detail must handle both forms.
 */
package com.dralabex.map.onlinemap.search.onlinesearch.detail;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.dralabex.map.onlinemap.search.onlinesearch.OnlineSearchManager;
import com.dralabex.module.common.utils.GsonUtil;

import java.lang.reflect.Type;

public class OnlineSearchDetailSerializer implements JsonDeserializer<OnlineDetailSearchResultBean.MessageBean> {

    @Override
    public OnlineDetailSearchResultBean.MessageBean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        OnlineDetailSearchResultBean.MessageBean messageBean = new OnlineDetailSearchResultBean.MessageBean();
        // source, id, poi_type and detail must all be present. A missing key makes get return
        // null, and the next call throws NullPointerException. detail must also be a JSON object,
        // or getAsJsonObject throws IllegalStateException.
        JsonObject jsonObject = json.getAsJsonObject();
        messageBean.setSource(jsonObject.get("source").getAsString());
        messageBean.setId(jsonObject.get("id").getAsInt());
        int poiType = jsonObject.get("poi_type").getAsInt();
        messageBean.setPoi_type(poiType);
        String detailString = jsonObject.get("detail").getAsJsonObject().toString();
        Class detailClazz = null;
        switch (poiType){
            case OnlineSearchManager.POI_TYPE_ATTRACTION:
                detailClazz = OnlineSearchDetailBeanCategory.AttractionDetailBean.class;
                break;
            case OnlineSearchManager.POI_TYPE_FOOD:
                detailClazz = OnlineSearchDetailBeanCategory.FoodDetailBean.class;
                break;
            case OnlineSearchManager.POI_TYPE_HOTEL:
                detailClazz = OnlineSearchDetailBeanCategory.HotelDetailBean.class;
                break;
            case OnlineSearchManager.POI_TYPE_SHOPPING:
                detailClazz = OnlineSearchDetailBeanCategory.ShoppingDetail.class;
                break;
            // The literal 5 equals POI_TYPE_STORE.
            case 5:
                detailClazz = OnlineSearchDetailBeanCategory.RentCarDetail.class;
                break;
            case OnlineSearchManager.POI_TYPE_FORBIDDANCE:
                detailClazz = OnlineSearchDetailBeanCategory.ForbiddenceDetail.class;
                break;
            case OnlineSearchManager.POI_TYPE_FUEL:
                detailClazz = OnlineSearchDetailBeanCategory.FuelDetail.class;
                break;
            // Types 0, 6, 8, 9, 11, 12 and any unlisted code reach here and leave detailClazz
            // null.
            default:
                //todo 未确定
                break;
        }
        if(detailClazz != null){
            messageBean.setDetail(GsonUtil.GsonToBean(detailString,detailClazz));
        }
        // Runs exactly when the branch above did not, so one of the two always sets the detail.
        if(detailClazz == null){
            messageBean.setDetail(jsonObject.get("detail").getAsJsonObject());
        }
        return messageBean;
    }
}
