/*
 * Maps places between two vocabularies: category type strings such as "food" and database table
 * names such as "food_tbl". getDetailJson copies a ResultData's place fields, plus optional fields
 * from a detail JSON string, into a TravelPlanPoiInfo and serializes it with Gson, using getType
 * to fill its data type. The type, table-name and label methods each test the same seven
 * categories in the same order, so the first matching flag on a result decides its category. The
 * remaining helpers rewrite detail JSON strings, returning the input unchanged when it cannot be
 * parsed.
 */
package com.zentafen.widget.Poi;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.R;
import com.dralabex.module.common.locale.LocaleHelper;
import com.zentafen.bean.TicketsInfo;
import com.zentafen.bean.TravelPlanPoiInfo;
import com.zentafen.feature.search.bean.IPoiInfoInterface;
import com.zentafen.feature.search.bean.ResultData;
import com.zentafen.util.FileUtils.StringUtils;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class UnifyUtils {

    /**
     * The seven category type strings; each pairs one-to-one with a table name in getDBType and
     * getType(String), e.g. FOOD with "food_tbl".
     */
    private static final String ATTRACTION = "attraction";
    private static final String FOOD = "food";
    private static final String HOTEL = "hotel";
    private static final String SHOPPING = "shopping";
    private static final String FUEL = "fuel";
    private static final String STORE = "store";
    private static final String AIRPORT = "airport";
    /**
     * 显示详情参数
     */
    public static String getDetailJson(ResultData info, String content, boolean isAdded) {
        IPoiInfoInterface mPoi = info.getAsPoi();
        ResultData.PoiExtra mPoiExtra = info.getPoiExtra();
        TravelPlanPoiInfo mCurPoiInfo = new TravelPlanPoiInfo();
        // Stays null when content is empty or not valid JSON, which makes the method skip every
        // detail-only field below instead of failing.
        JSONObject jsonInfo = null;

        if (!TextUtils.isEmpty(content)) {
            try {
                jsonInfo = new JSONObject(content);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        mCurPoiInfo.setId(Long.toString(mPoi.id()));
        mCurPoiInfo.setEn_name(mPoi.enName());
        // cn_name is filled from enName as well when LocaleHelper.isZH() is false, so both name
        // fields can hold the same English text.
        mCurPoiInfo.setCn_name(LocaleHelper.isZH() ? mPoi.cnName() : mPoi.enName());
        mCurPoiInfo.setPy_name(mPoi.pyName());

        TravelPlanPoiInfo.location location = new TravelPlanPoiInfo.location();
        location.setLat(mPoi.lat());
        location.setLng(mPoi.lng());
        mCurPoiInfo.setLocation(location);

        mCurPoiInfo.setAddress(mPoi.address());
        mCurPoiInfo.setRegion_id(mPoi.regionId());
        mCurPoiInfo.setMwm_id(mPoi.mwmId());
        mCurPoiInfo.setCity_id(mPoi.cityId());
        mCurPoiInfo.setTags(mPoi.tags());
        mCurPoiInfo.setRecommends(mPoi.recommends());

        // whole grades are shown without a decimal, others with one decimal
        double gradeDouble = mPoi.grade();
        String grade;
        // Rounds to one decimal before testing, so 4.0, 4.04 and 3.96 all give "4", while 4.5
        // gives "4.5".
        // Locale.ENGLISH keeps a dot as the decimal separator whatever the device locale is.
        String formatted = String.format(Locale.ENGLISH, "%.1f", gradeDouble);
        if (formatted.endsWith(".0")) {
            grade = formatted.substring(0, formatted.length() - 2);
        } else {
            grade = formatted;
        }
        mCurPoiInfo.setGrade(grade);

        mCurPoiInfo.setSort((float) mPoi.sort());
        mCurPoiInfo.setThumb_pic(mPoi.thumbPic());
        mCurPoiInfo.setComment_num(mPoi.commentNum());
        // Derived from the PoiExtra flags, not from content; a result that is not a place or
        // matches no flag gets an empty string.
        mCurPoiInfo.setData_type(getType(info));
        if (jsonInfo != null) {
            // optString gives an empty string for a missing key, so memo and average_prices become
            // empty rather than null when the detail JSON lacks them; memo is also passed through
            // StringUtils.htmlRemoveTag and has its double quotes turned into single quotes before
            // it is stored.
            mCurPoiInfo.setMemo(StringUtils.htmlRemoveTag(jsonInfo.optString("memo")).replace("\"", "'"));
            mCurPoiInfo.setAverage_prices(jsonInfo.optString("average_prices"));
        }

        if (jsonInfo != null) {
            mCurPoiInfo.setTel(jsonInfo.optString("tel"));
            mCurPoiInfo.setCity(jsonInfo.optString("city"));
            mCurPoiInfo.setTicket(jsonInfo.optString("ticket"));
            mCurPoiInfo.setPic(jsonInfo.optString("pic"));
            mCurPoiInfo.setOpeninghours(jsonInfo.optString("openinghours"));
            mCurPoiInfo.setStay(jsonInfo.optString("stay"));
            mCurPoiInfo.setUrl(jsonInfo.optString("url"));
            mCurPoiInfo.setArrival(jsonInfo.optString("arrival"));
            // A missing or non-numeric class key falls back to 0.
            mCurPoiInfo.setcClass(jsonInfo.optInt("class", 0));
            mCurPoiInfo.setCuisine(jsonInfo.optString("cuisine"));
            mCurPoiInfo.setComments(jsonInfo.optString("comments"));
            mCurPoiInfo.setTips(jsonInfo.optString("tips"));
        }

        // Ticket goods are copied only when the PoiExtra carries tickets info; otherwise goods
        // keeps the new object's default.
        TicketsInfo ticketsInfo = mPoiExtra.getTicketsInfo();
        if(ticketsInfo!=null){
            mCurPoiInfo.setGoods(ticketsInfo.getGoods());
        }

        mCurPoiInfo.setAdd(isAdded);

        // A fresh Gson instance serializes the whole bean, so every field set above, plus the
        // isAdded flag, ends up in the returned string.
        return new Gson().toJson(mCurPoiInfo);
    }



    /**
     * Inverse of getDBType for the seven known tables, e.g. "hotel_tbl" gives "hotel"; null, empty
     * or unknown names give an empty string rather than a default category.
     */
    public static String getType(String tableName) {
        if (!TextUtils.isEmpty(tableName)) {
            if (TextUtils.equals(tableName, "poi_tbl")) {
                return ATTRACTION;
            } else if (TextUtils.equals(tableName, "food_tbl")) {
                return FOOD;
            } else if (TextUtils.equals(tableName, "hotel_tbl")) {
                return HOTEL;
            } else if (TextUtils.equals(tableName, "shopping_tbl")) {
                return SHOPPING;
            } else if (TextUtils.equals(tableName, "fuel_tbl")) {
                return FUEL;
            } else if (TextUtils.equals(tableName, "store_tbl")) {
                return STORE;
            } else if (TextUtils.equals(tableName, "airport_tbl")) {
                return AIRPORT;
            }
        }
        return "";
    }

    public static String getType(ResultData info) {
        // A null result or one that is not a place yields an empty string; flags are tested in a
        // fixed order, so a place flagged as both food and hotel is reported as food.
        if(info!=null && info.isPoi()){
            if(info.getPoiExtra().isAttraction()){
                return ATTRACTION;
            }
            else if(info.getPoiExtra().isFood()){
                return FOOD;
            }
            else if(info.getPoiExtra().isHotel()){
                return HOTEL;
            }
            else if(info.getPoiExtra().isShopping()){
                return SHOPPING;
            }
            else if(info.getPoiExtra().isFuel()){
                return FUEL;
            }
            else if(info.getPoiExtra().isStore()){
                return STORE;
            }
            else if(info.getPoiExtra().isAirport()){
                return AIRPORT;
            }
        }
        return "";
    }
    /**
     * Same flag order as getType(ResultData) but returns the table name directly; unlike getDBType
     * it returns an empty string, not "poi_tbl", when nothing matches.
     */
    public static String getMapsmeDBType(ResultData data){
        if(data.isPoi()){
            ResultData.PoiExtra poiExtra = data.getPoiExtra();
            if(poiExtra.isAttraction()){
                return "poi_tbl";
            }else if(poiExtra.isFood()){
                return "food_tbl";
            }else if(poiExtra.isHotel()){
                return "hotel_tbl";
            }else if(poiExtra.isShopping()){
                return "shopping_tbl";
            }else if(poiExtra.isFuel()){
                return "fuel_tbl";
            }else if(poiExtra.isStore()){
                return "store_tbl";
            }else if(poiExtra.isAirport()){
                return "airport_tbl";
            }
        }
        return "";
    }
    /**
     * Unlike getType(String) this never returns empty: "food" gives "food_tbl", while null, "" or
     * an unknown type such as "bus" leaves tableName empty and it is then replaced with "poi_tbl".
     */
    public static String getDBType(String type){
        String tableName = "";
        if(!TextUtils.isEmpty(type)){
            if(TextUtils.equals(type,ATTRACTION)){
                tableName = "poi_tbl";
            }else if(TextUtils.equals(type,FOOD)){
                tableName = "food_tbl";
            }else if(TextUtils.equals(type,HOTEL)){
                tableName = "hotel_tbl";
            }else if(TextUtils.equals(type,SHOPPING)){
                tableName = "shopping_tbl";
            }else if(TextUtils.equals(type,FUEL)){
                tableName = "fuel_tbl";
            }else if(TextUtils.equals(type,STORE)){
                tableName = "store_tbl";
            }else if(TextUtils.equals(type,AIRPORT)){
                tableName = "airport_tbl";
            }
        }
        if(TextUtils.isEmpty(tableName)){
            tableName = "poi_tbl";
        }
        return tableName;
    }
    /**
     * True only for the seven category strings, compared case-sensitively, so "Food" gives false.
     */
    public static boolean isUnifyType(String type){
        if(!TextUtils.isEmpty(type)){
            if(TextUtils.equals(type,ATTRACTION)){
                return true;
            }else if(TextUtils.equals(type,FOOD)){
                return true;
            }else if(TextUtils.equals(type,HOTEL)){
                return true;
            }else if(TextUtils.equals(type,SHOPPING)){
                return true;
            }else if(TextUtils.equals(type,FUEL)){
                return true;
            }else if(TextUtils.equals(type,STORE)){
                return true;
            }else if(TextUtils.equals(type,AIRPORT)){
                return true;
            }
        }
        return false;
    }
    /**
     * Returns a label string from the app resources; null, empty or unknown types fall back to the
     * tourism label, the same one used for attraction.
     */
    public static String getTagByUnifyType(String mType){
        if(!TextUtils.isEmpty(mType)){
            if(TextUtils.equals(mType,ATTRACTION)){
                return MwmActivity.getInstance().getResources().getString(R.string.tourism);
            }else if(TextUtils.equals(mType,FOOD)){
                return MwmActivity.getInstance().getResources().getString(R.string.food);
            }else if(TextUtils.equals(mType,HOTEL)){
                return MwmActivity.getInstance().getResources().getString(R.string.hotel);
            }else if(TextUtils.equals(mType,SHOPPING)){
                return MwmActivity.getInstance().getResources().getString(R.string.shop);
            }else if(TextUtils.equals(mType,FUEL)){
                return MwmActivity.getInstance().getResources().getString(R.string.fuel);
            }else if(TextUtils.equals(mType,STORE)){
                return MwmActivity.getInstance().getResources().getString(R.string.store);
            }else if(TextUtils.equals(mType,AIRPORT)){
                return MwmActivity.getInstance().getResources().getString(R.string.airport);
            }
        }
        return MwmActivity.getInstance().getResources().getString(R.string.tourism);
    }


    /**
     * Reduces a detail JSON object to the nine listed keys, each stored as a string; keys absent
     * from the input are omitted rather than set empty.
     */
    public static String getAttraction4OldJson(String jsonString) {
        JSONObject json = null;
        JSONObject newJson = null;
        // A null input is returned as null, and text that does not parse as a JSON object is
        // returned unchanged; newJson is created in the same try, so it is non-null whenever json
        // is.
        if(jsonString != null) {
            try {
                json = new JSONObject(jsonString);
                newJson = new JSONObject();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if(json != null) {
            try {
                String[] keys = { "id", "city", "tel", "pic", "openinghours",
                        "stay", "url", "arrival", "memo" };
                for(String key : keys) {
                    if(json.has(key)) {
                        // If any key's value cannot be read as a string, the exception skips the
                        // return below and the original input is returned instead of a partial
                        // object.
                        newJson.put(key, json.getString(key));
                    }
                }
                return newJson.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonString;
    }

    /**
     * Adds a tableName key to the detail JSON, overwriting any existing one; empty arguments or
     * unparseable detail leave the input string as it was.
     */
    public static String putTableName(String detailData, String tableName) {
        if(!TextUtils.isEmpty(detailData) && !TextUtils.isEmpty(tableName)){
            try {
                JSONObject json = new JSONObject(detailData);
                json.put("tableName",tableName);
                return json.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return detailData;
    }
}
