/*
 * Turns one search hit (an offline or online POI, a map-click POI, an address or an administrative
 * area) into a single object that the search UI and the Flutter bridge read the same way. The
 * payload constructors store the raw object and call initCommon. initCommon casts the payload by
 * dataType, wraps it in a POI or area adapter, and copies coordinates, names, tag, distance text
 * and source type into the shared Common record. The Common-taking constructor skips all of that
 * and uses the caller's record as is. Accessors read Common afterwards, and regionId and mwmId are
 * filled lazily from a country lookup. PoiExtra and AdmExtra are optional side objects carried in
 * extra; static helpers format distance text and convert between POI category codes and database
 * category strings.
 */
package com.zentafen.feature.search.bean;

import android.text.TextUtils;

import com.lorbezo.maps.R;
import com.lorbezo.util.MathUtils;
import com.dralabex.map.MapFramework;
import com.dralabex.map.onlinemap.mapclick.MapClickPoiBean;
import com.dralabex.map.onlinemap.search.onlinesearch.OnlineSearchManager;
import com.dralabex.map.onlinemap.search.onlinesearch.OnlineSearchResultBean;
import com.dralabex.map.onlinemap.search.onlinesearch.poiclick.OnlineSearchPoiClickResultBean;
import com.dralabex.module.common.file.StrUtil;
import com.dralabex.module.common.locale.LocaleHelper;
import com.zentafen.bean.TicketsInfo;
import com.zentafen.feature.search.LocalDBEngine;
import com.zentafen.feature.search.MwmInfoRes;
import com.zentafen.feature.search.TTSearchEngine;
import com.zentafen.feature.search.offlinesearch.NewOfflinePoiResWrapper;
import com.zentafen.feature.search.offlinesearch.NewOfflineSearchResult;
import com.zentafen.util.LanguageChecker;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public class ResultData {
    /**
     * dataType codes. The Common-taking constructor accepts any of them, but initCommon has a case
     * for every code except DATA_ONLINE.
     */
    public static final int DATA_ADM = 0;
    public static final int DATA_POI = 1;
    public static final int DATA_ADDR = 2;
    public static final int DATA_MAPSME = 3;
    public static final int DATA_ONLINE = 4;
    public static final int DATA_POI_ONLINE = 5;
    public static final int DATA_POI_ONLINE_POI_CLICK = 6;
    public static final int DATA_POI_ONLINE_ADM = 7;
    public static final int DATA_ADDR_NEW = 260;
    /**
     * Navigation point. initCommon sets it only for DATA_POI_ONLINE_POI_CLICK, so for other types
     * it stays null unless setDetail is called.
     */
    private Detail detail;

    /**
     * Plain mutable latitude/longitude pair with no range checks; both values default to 0.0.
     */
    public static class Detail {
        private double lat;
        private double lng;

        public Detail() {

        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }
    }
    /////////////////////////////Data structs ////////////////////////////

    public static class Common {
        /**
         * Flat record that every ResultData accessor reads. Its fields are public and mutable, so
         * callers can change them after construction. sourceType -1 means unset. The POI path in
         * initCommon picks only COUNTRY, CITY or POI, never SOURCE_TYPE_STATE.
         */
        public static final int SOURCE_TYPE_COUNTRY = 373; // 来源 国家
        public static final int SOURCE_TYPE_STATE = 356;
        public static final int SOURCE_TYPE_CITY = 374;
        public static final int SOURCE_TYPE_POI = 375;
        public long poiId;
        public double lat;
        public double lng;
        public String cnName;
        public String enName;
        public String address;
        /**
         * 0 until set; regionId() treats any value <= 0 as missing and looks it up from the
         * coordinates.
         */
        public int regionId;
        /**
         * Like regionId: values <= 0 make mwmId() run a lookup by country name.
         */
        public int mwmId;
        public String uiTag;
        public String maki;
        /**
         * Display text already formatted by formatUiDistance or formatUiDistanceKm; empty for
         * areas and for a distance of exactly zero.
         */
        public String uiDistance;
        public String tableName;
        public int sourceType = -1;

        public Common() {
        }

        /**
         * The constructors differ only in which fields they set; omitted fields keep Java
         * defaults, and sourceType stays -1 in every variant except the one that takes it.
         */
        public Common(double lat, double lng, String cnName, String enName, String address, int regionId, int mwmId, String uiTag, String uiDistance) {
            this.lat = lat;
            this.lng = lng;
            this.cnName = cnName;
            this.enName = enName;
            this.address = address;
            this.regionId = regionId;
            this.mwmId = mwmId;
            this.uiTag = uiTag;
            this.uiDistance = uiDistance;
        }

        public Common(double lat, double lng, String cnName, String enName, String address, int regionId, int mwmId, String uiTag, String uiDistance, int sourceType) {
            this.lat = lat;
            this.lng = lng;
            this.cnName = cnName;
            this.enName = enName;
            this.address = address;
            this.regionId = regionId;
            this.mwmId = mwmId;
            this.uiTag = uiTag;
            this.uiDistance = uiDistance;
            this.sourceType = sourceType;
        }

        /**
         * These variants also carry poiId, which toFlutterPoiObject reads for DATA_MAPSME results.
         */
        public Common(long poiId, double lat, double lng, String cnName, String enName, String address, int regionId, int mwmId, String uiTag, String uiDistance) {
            this.poiId = poiId;
            this.lat = lat;
            this.lng = lng;
            this.cnName = cnName;
            this.enName = enName;
            this.address = address;
            this.regionId = regionId;
            this.mwmId = mwmId;
            this.uiTag = uiTag;
            this.uiDistance = uiDistance;
        }

        public Common(long poiId, double lat, double lng, String cnName, String enName, String address, int regionId, int mwmId, String uiTag, String uiDistance, String maki) {
            this.poiId = poiId;
            this.lat = lat;
            this.lng = lng;
            this.cnName = cnName;
            this.enName = enName;
            this.address = address;
            this.regionId = regionId;
            this.mwmId = mwmId;
            this.uiTag = uiTag;
            this.uiDistance = uiDistance;
            this.maki = maki;
        }

        public Common(long poiId, double lat, double lng, String cnName, String enName, String address, int regionId, int mwmId, String uiTag, String uiDistance, String maki, String tableName) {
            this.poiId = poiId;
            this.lat = lat;
            this.lng = lng;
            this.cnName = cnName;
            this.enName = enName;
            this.address = address;
            this.regionId = regionId;
            this.mwmId = mwmId;
            this.uiTag = uiTag;
            this.uiDistance = uiDistance;
            this.maki = maki;
            this.tableName = tableName;
        }
    }

    /**
     * Extra for area results: a country flag plus a display country name, taken either from an
     * offline result or from a name passed in directly.
     */
    public static class AdmExtra {

        private boolean isCountry;
        private NewOfflineSearchResult result;
        private String countryName;

        public AdmExtra(NewOfflineSearchResult result) {
            // result must be non-null, because getArea_type is called on it straight away.
            this.result = result;
            // area_type 1 counts as a country, the same value readCommonPoiInfo maps to
            // SOURCE_TYPE_COUNTRY.
            this.isCountry = result.getArea_type() == 1;
        }

        public AdmExtra(boolean isCountry,String countryName){
            this.isCountry = isCountry;
            this.countryName = countryName;
        }

        public boolean isCountry() {
            return isCountry;
        }

        public String getCountryName() {
            // built from a name only, without a search result
            if (result == null) {
                return countryName;
            }
            // Under a Chinese locale a non-empty region_cn wins. Every other case returns
            // region_en, even when it is empty or null, so the last two branches return the same
            // value.
            if (LocaleHelper.isZH() && !TextUtils.isEmpty(result.getRegion_cn())) {
                return result.getRegion_cn();
            } else if (!LocaleHelper.isZH() && !TextUtils.isEmpty(result.getRegion_en())) {
                return result.getRegion_en();
            } else {
                return result.getRegion_en();
            }
        }
    }

    /**
     * Sorts a POI into one of the POI_FROM_ codes from an offline result, an online search hit or
     * an online POI-click response. It also picks a featured tag and, for attractions, intro text.
     * poiFrom is final and is assigned exactly once by each constructor's switch.
     */
    public static class PoiExtra {
        private static final String TAG = "ResultData";
        /**
         * The offline constructor compares these codes directly with the numeric poi_type, so they
         * have to match the offline data's values.
         */
        public static final int POI_COUNTRY_CITY = 0;
        public static final int POI_FROM_ATTRACTION = 1;
        public static final int POI_FROM_FOOD = 2;
        public static final int POI_FROM_HOTEL = 3;
        public static final int POI_FROM_SHOPPING = 4;
        public static final int POI_FROM_STORE = 5;
        public static final int POI_FROM_FUEL = 7;
        public static final int POI_FROM_ENTERTAINMENT = 8;
        public static final int POI_FROM_AIRPORT = 9;
        public static final int POI_FROM_FORBIDDANCE = 10;
        public static final int POI_FROM_LIMO_CAMP = 12; //房车露营
        public static final int POI_FROM_ONLINE = 6; // 无离线数据时，
        public static final int POI_FROM_UNKNOWN = -1;
        /**
         * Prefixes that mark an otherwise unmatched online POI as fuel. They are tested with
         * startsWith on the whole tags string, so any tags string that begins with either prefix
         * qualifies.
         */
        public static final String FUEL_OSM_TAG_EN = "Gas";
        public static final String FUEL_OSM_TAG_ZH = "加油站";
        /**
         * Starts as "" and is only ever replaced by a token from split, so getFeaturedTag never
         * returns null.
         */
        private String featuredTag = "";  //标签
        /**
         * Each constructor registers one entry, the localized hot tag mapped to a colour resource
         * id.
         */
        private Map<String, Integer> featuredColorMap = new HashMap<>(); //标签与背景色 的映射
        private String attractionBriefIntro; // 极简介绍
        private String attractionMemo;
        private final int poiFrom;

        /**
         * The full raw tags string as received; null when the source had no tags.
         */
        public String getOrigianalTag() {
            return origianalTag;
        }

        private String origianalTag;
        private TicketsInfo mTicketsInfo;

        public PoiExtra(NewOfflineSearchResult rs) {
            // Only codes with a case keep their value. POI_FROM_ONLINE and POI_COUNTRY_CITY have
            // no case, so an offline poi_type of 6 or 0 becomes POI_FROM_UNKNOWN.
            switch (rs.getPoi_type()) {
                case POI_FROM_FUEL:
                    this.poiFrom = POI_FROM_FUEL;
                    break;

                case POI_FROM_FOOD:
                    this.poiFrom = POI_FROM_FOOD;
                    break;

                case POI_FROM_HOTEL:
                    this.poiFrom = POI_FROM_HOTEL;
                    break;

                case POI_FROM_SHOPPING:
                    this.poiFrom = POI_FROM_SHOPPING;
                    break;

                case POI_FROM_STORE:
                    this.poiFrom = POI_FROM_STORE;
                    break;

                case POI_FROM_ENTERTAINMENT:
                    this.poiFrom = POI_FROM_ENTERTAINMENT;
                    break;

                case POI_FROM_FORBIDDANCE:
                    this.poiFrom = POI_FROM_FORBIDDANCE;
                    break;

                case POI_FROM_ATTRACTION:
                    this.poiFrom = POI_FROM_ATTRACTION;
                    // Attractions and camps both take their brief intro from the offline detail;
                    // attractionMemo stays null on this path.
                    initAttractionIntro(rs);
                    break;

                case POI_FROM_LIMO_CAMP:
                    this.poiFrom = POI_FROM_LIMO_CAMP;
                    initAttractionIntro(rs);
                    break;

                case POI_FROM_AIRPORT:
                    this.poiFrom = POI_FROM_AIRPORT;
                    break;

                default:
                    this.poiFrom = POI_FROM_UNKNOWN;
                    break;
            }
            // Registers the colour for the hot tag before the featured tag is chosen, so
            // getFeaturedColor resolves it; every other tag text falls back to the default colour.
            setFeaturedColor(StrUtil.str(R.string.tag_hot), com.dralabex.account.R.color.michelin_three_stars_color);
            // The switch above never yields POI_FROM_ONLINE, so on this path only unknown types
            // skip the featured tag and keep "".
            if (poiFrom == POI_FROM_ONLINE
                    || poiFrom == POI_FROM_UNKNOWN) {
                //不设置高亮标签
            } else {
                // For a known type, tags must not be null, because split would throw
                // NullPointerException. The featured tag is the second comma-separated token:
                // "Park,Hot,Free" gives "Hot", while a single token leaves it "". featuredTag is
                // still "" at this point, so only the length check decides.
                final String tags = rs.getTags();
                String[] tag = tags.split(",");
                if (TextUtils.isEmpty(featuredTag) && tag.length > 1) {
                    String featuredTag = tag[1];
                    this.featuredTag = featuredTag;
                }
            }
            // Kept for every type, unknown ones included.
            origianalTag = rs.getTags();
        }

        /**
         * Uses good_desc and falls back to memo when good_desc is null or empty. The intro stays
         * null when the result has no detail.
         */
        private void initAttractionIntro(NewOfflineSearchResult rs) {
            com.zentafen.feature.search.offlinesearch.Detail detail = rs.getDetail();
            if (detail != null) {
                String good_desc = detail.getGood_desc();
                String memo = detail.getMemo();
                if (TextUtils.isEmpty(good_desc)) {
                    attractionBriefIntro = memo;
                } else {
                    attractionBriefIntro = good_desc;
                }
            }
        }

        /**
         * Sorts by the category string OnlineSearchManager returns for poi_type. Unlike the
         * offline path, this one can yield POI_FROM_ONLINE and POI_COUNTRY_CITY.
         * "landmark.airport" has no case here and falls to the default.
         */
        public PoiExtra(OnlineSearchResultBean.MessageBean.DataBean onlineResult) {
            switch (OnlineSearchManager.getInstance().getPoiCategory(onlineResult.getPoi_type())) {
                case "fuel":
                    this.poiFrom = POI_FROM_FUEL;
                    break;

                case "food":
                    this.poiFrom = POI_FROM_FOOD;
                    break;

                case "hotel":
                    this.poiFrom = POI_FROM_HOTEL;
                    break;

                case "shopping":
                    this.poiFrom = POI_FROM_SHOPPING;
                    break;

                case "landmark.store":
                    this.poiFrom = POI_FROM_STORE;
                    break;

                case "entertainment":
                    this.poiFrom = POI_FROM_ENTERTAINMENT;
                    break;

                case "forbiddance":
                    this.poiFrom = POI_FROM_FORBIDDANCE;
                    break;

                case "attraction":
                    this.poiFrom = POI_FROM_ATTRACTION;

                    // Expects getDetail() to be non-null for attractions. This path also fills
                    // attractionMemo, and limo_camp gets no intro here.
                    String good_desc = onlineResult.getDetail().getGood_desc();
                    attractionBriefIntro = TextUtils.isEmpty(good_desc) ? onlineResult.getDetail().getMemo() : good_desc;
                    attractionMemo = onlineResult.getDetail().getMemo();
                    break;

                case "landmark.online_search":
                    this.poiFrom = ResultData.PoiExtra.POI_FROM_ONLINE;
                    break;

                case "country_city":
                    this.poiFrom = POI_COUNTRY_CITY;
                    break;

                case "limo_camp":
                    this.poiFrom = POI_FROM_LIMO_CAMP;
                    break;

                default:
                    // A null tags string never counts as fuel; it leaves the type unknown.
                    if (onlineResult.getTags() != null && (onlineResult.getTags().startsWith(FUEL_OSM_TAG_EN) || onlineResult.getTags().startsWith(FUEL_OSM_TAG_ZH)))
                        this.poiFrom = POI_FROM_FUEL;
                    else
                        this.poiFrom = POI_FROM_UNKNOWN;
                    break;
            }
            setFeaturedColor(StrUtil.str(R.string.tag_hot), com.dralabex.account.R.color.michelin_three_stars_color);
            // Online-search and unknown POIs keep the empty featured tag.
            if (poiFrom == POI_FROM_UNKNOWN
                    || poiFrom == POI_FROM_ONLINE) {
                //不设置高亮标签
            } else {

                String originalStr = onlineResult.getTags();
                // Returns early on null tags, which leaves origianalTag null, the same value the
                // code below would assign.
                if (originalStr == null){
                    return;
                }
                String[] tag = originalStr.split(",");
                if (TextUtils.isEmpty(featuredTag) && tag.length > 1) {
                    this.featuredTag = tag[1];
                }
            }
            // Both branches store the raw tags unchanged.
            if (poiFrom == POI_FROM_ONLINE) {
                this.origianalTag = onlineResult.getTags();
            } else {
                this.origianalTag = onlineResult.getTags();
            }
        }

        /**
         * Same rules as the search-result constructor, with every field read through getMessage(),
         * which must be non-null.
         */
        public PoiExtra(OnlineSearchPoiClickResultBean onlineResult) {
            switch (OnlineSearchManager.getInstance().getPoiCategory(onlineResult.getMessage().getPoi_type())) {
                case "fuel":
                    this.poiFrom = POI_FROM_FUEL;
                    break;

                case "food":
                    this.poiFrom = POI_FROM_FOOD;
                    break;

                case "hotel":
                    this.poiFrom = POI_FROM_HOTEL;
                    break;

                case "shopping":
                    this.poiFrom = POI_FROM_SHOPPING;
                    break;

                case "landmark.store":
                    this.poiFrom = POI_FROM_STORE;
                    break;

                case "entertainment":
                    this.poiFrom = POI_FROM_ENTERTAINMENT;
                    break;

                case "forbiddance":
                    this.poiFrom = POI_FROM_FORBIDDANCE;
                    break;

                case "attraction":
                    this.poiFrom = POI_FROM_ATTRACTION;

                    // For attractions, getMessage().getDetail() must be non-null.
                    String good_desc = onlineResult.getMessage().getDetail().getGood_desc();
                    attractionBriefIntro = TextUtils.isEmpty(good_desc) ? onlineResult.getMessage().getDetail().getMemo() : good_desc;
                    attractionMemo = onlineResult.getMessage().getDetail().getMemo();
                    break;

                case "landmark.online_search":
                    this.poiFrom = ResultData.PoiExtra.POI_FROM_ONLINE;
                    break;

                case "country_city":
                    this.poiFrom = POI_COUNTRY_CITY;
                    break;

                case "limo_camp":
                    this.poiFrom = POI_FROM_LIMO_CAMP;
                    break;

                default:
                    // As in the search-result constructor, null tags never count as fuel.
                    if (onlineResult.getMessage().getTags() != null && (onlineResult.getMessage().getTags().startsWith(FUEL_OSM_TAG_EN) || onlineResult.getMessage().getTags().startsWith(FUEL_OSM_TAG_ZH)))
                        this.poiFrom = POI_FROM_FUEL;
                    else
                        this.poiFrom = POI_FROM_UNKNOWN;
                    break;
            }
            setFeaturedColor(StrUtil.str(R.string.tag_hot), com.dralabex.account.R.color.michelin_three_stars_color);
            if (poiFrom == POI_FROM_UNKNOWN
                    || poiFrom == POI_FROM_ONLINE) {
                //不设置高亮标签
            } else {

                String originalStr = onlineResult.getMessage().getTags();
                if (originalStr == null){
                    return;
                }
                String[] tag = originalStr.split(",");
                if (TextUtils.isEmpty(featuredTag) && tag.length > 1) {
                    this.featuredTag = tag[1];
                }
            }
            if (poiFrom == POI_FROM_ONLINE) {
                this.origianalTag = onlineResult.getMessage().getTags();
            } else {
                this.origianalTag = onlineResult.getMessage().getTags();
            }
        }

        /**
         * Maps a database category string to a POI_FROM_ code. Unlisted strings, "country_city"
         * among them, give POI_FROM_UNKNOWN, and a null string makes the switch throw. For the
         * eleven listed strings it is the exact inverse of poiTypeToDBQuote; for example,
         * "landmark.airport" gives POI_FROM_AIRPORT, which maps back to "landmark.airport".
         */
        public static int dbQuoteToPoiType(String dbQuote) {
            int poiType;
            switch (dbQuote) {
                case "fuel":
                    poiType = POI_FROM_FUEL;
                    break;

                case "food":
                    poiType = POI_FROM_FOOD;
                    break;

                case "hotel":
                    poiType = POI_FROM_HOTEL;
                    break;

                case "shopping":
                    poiType = POI_FROM_SHOPPING;
                    break;

                case "landmark.store":
                    poiType = POI_FROM_STORE;
                    break;

                case "landmark.airport":
                    poiType = POI_FROM_AIRPORT;
                    break;

                case "entertainment":
                    poiType = POI_FROM_ENTERTAINMENT;
                    break;

                case "forbiddance":
                    poiType = POI_FROM_FORBIDDANCE;
                    break;

                case "attraction":
                    poiType = POI_FROM_ATTRACTION;
                    break;

                case "limo_camp":
                    poiType = POI_FROM_LIMO_CAMP;
                    break;

                case "landmark.online_search":
                    poiType = POI_FROM_ONLINE;
                    break;

                default:
                    poiType = POI_FROM_UNKNOWN;
                    break;
            }
            return poiType;
        }

        /**
         * Category predicates. None exists for forbiddance, country/city or unknown.
         */
        public boolean isFuel() {
            return poiFrom == POI_FROM_FUEL;
        }

        public boolean isFood() {
            return poiFrom == POI_FROM_FOOD;
        }

        public boolean isShopping() {
            return poiFrom == POI_FROM_SHOPPING;
        }

        public boolean isHotel() {
            return poiFrom == POI_FROM_HOTEL;
        }

        public boolean isStore() {
            return poiFrom == POI_FROM_STORE;
        }

        public boolean isAttraction() {
            return poiFrom == POI_FROM_ATTRACTION;
        }

        public boolean isLimoCamp() {
            return poiFrom == POI_FROM_LIMO_CAMP;
        }

        public boolean isAirport() {
            return poiFrom == POI_FROM_AIRPORT;
        }

        public boolean isOnline() {
            return poiFrom == POI_FROM_ONLINE;
        }

        public boolean isEntertainment() {
            return poiFrom == POI_FROM_ENTERTAINMENT;
        }


        public TicketsInfo getTicketsInfo() {
            return mTicketsInfo;
        }


        public String getFeaturedTag() {
            return featuredTag;
        }

        /**
         * Maps tag text to a colour resource id; a second call with the same text replaces the
         * earlier id.
         */
        public void setFeaturedColor(String featuredTag, int parseColor) {
            featuredColorMap.put(featuredTag, parseColor);
        }

        /**
         * The containsKey check comes before get, so get never returns a null that would then fail
         * to unbox to int.
         */
        public int getFeaturedColor(String featuredTag) {
            if (featuredColorMap.containsKey(featuredTag)) {
                return featuredColorMap.get(featuredTag);
            } else {
                return com.dralabex.account.R.color.century_old_color;
            }
        }

        /**
         * Display type names that differ from the database strings: store gives "store", airport
         * "airport" and online "onlinemark". Forbiddance, country/city and unknown leave the
         * result "".
         */
        public String poiTypeName() {
            String result = "";
            switch (poiFrom) {
                case POI_FROM_ATTRACTION:
                    result = "attraction";
                    break;

                case POI_FROM_FOOD:
                    result = "food";
                    break;

                case POI_FROM_HOTEL:
                    result = "hotel";
                    break;

                case POI_FROM_SHOPPING:
                    result = "shopping";
                    break;

                case POI_FROM_STORE:
                    result = "store";
                    break;

                case POI_FROM_FUEL:
                    result = "fuel";
                    break;

                case POI_FROM_ENTERTAINMENT:
                    result = "entertainment";
                    break;

                case POI_FROM_LIMO_CAMP:
                    result = "limo_camp";
                    break;

                case POI_FROM_AIRPORT:
                    result = "airport";
                    break;
                case POI_FROM_ONLINE:
                    result = "onlinemark";
                    break;
            }
            return result;
        }

        /**
         * Reverse of dbQuoteToPoiType. POI_COUNTRY_CITY, POI_FROM_UNKNOWN and any other unlisted
         * code give "", so an empty result marks a code without a database string.
         */
        public static String poiTypeToDBQuote(int poiType) {
            String selection;
            switch (poiType) {
                case POI_FROM_FUEL:
                    selection = "fuel";
                    break;

                case POI_FROM_FOOD:
                    selection = "food";
                    break;

                case POI_FROM_HOTEL:
                    selection = "hotel";
                    break;

                case POI_FROM_SHOPPING:
                    selection = "shopping";
                    break;

                case POI_FROM_STORE:
                    selection = "landmark.store";
                    break;

                case POI_FROM_AIRPORT:
                    selection = "landmark.airport";
                    break;

                case POI_FROM_ENTERTAINMENT:
                    selection = "entertainment";
                    break;

                case POI_FROM_FORBIDDANCE:
                    selection = "forbiddance";
                    break;

                case POI_FROM_ATTRACTION:
                    selection = "attraction";
                    break;

                case POI_FROM_LIMO_CAMP:
                    selection = "limo_camp";
                    break;

                case POI_FROM_ONLINE:
                    selection = "landmark.online_search";
                    break;

                default:
                    selection = "";
                    break;
            }
            return selection;
        }

        /**
         * Null unless the type is attraction or, on the offline path, limo camp with a detail
         * present.
         */
        public String getAttractionBriefIntro() {
            return attractionBriefIntro;
        }

        /**
         * Set only on the two online attraction paths; null otherwise.
         */
        public String getAttractionMemo() {
            return attractionMemo;
        }
    }
    /////////////////////////////Data structs END ////////////////////////////

    public Common common = new Common();
    /**
     * The field initializer for common runs before any constructor body, so initCommon fills a
     * fresh Common, while the Common-taking constructor replaces it with the caller's instance.
     */
    private int dataType; // @DATA_xxxx
    /**
     * Read once when the object is created, so title() keeps that language even if the locale
     * changes later.
     */
    private boolean isZh = LocaleHelper.isZH();

    /**
     * Gets the country name MapFramework reports for the point. "china" in any case returns the
     * fixed 10027. Any other name returns the region id of the local MWM database row for that
     * name. A missing name or missing row gives 0, which regionId() treats as still unknown.
     */
    public static int getRegionId(double lat, double lng) {
        String regionName = MapFramework.GetCountryName(lat, lng);
        if (!TextUtils.isEmpty(regionName)) {
            if ("china".equalsIgnoreCase(regionName)) {
                return 10027;
            }
            int regionId = 0;
            MwmInfoRes mwmInfoFromLocalDB = LocalDBEngine.Companion.getMwmInfoFromLocalDB(-1, regionName);
            if (mwmInfoFromLocalDB != null)
                regionId = mwmInfoFromLocalDB.getRegionId();
            return regionId;
        }
        return 0;
    }

    /**
     * Formats a distance in metres. Exactly 0 gives "". Below 1, the truncated integer is padded
     * to three characters, so 0.4 gives "  0 m". Otherwise the value goes through
     * MathUtils.formatDouble with one digit, and results under 1000 print as truncated metres, so
     * 523.7 gives "523 m".
     */
    public static String formatUiDistance(double distFromMe) {
        if (Double.compare(distFromMe, 0d) == 0)
            return "";
        String result;
        if (distFromMe < 1) {
            result = String.format(Locale.ENGLISH, "%3d m", (int) distFromMe);
        } else {
            distFromMe = MathUtils.formatDouble(distFromMe, 1);
            if (distFromMe < 1000) {
                result = String.format(Locale.ENGLISH, "%d m", (int) distFromMe);
            } else {
                // whole kilometres are shown without a decimal
                if ((distFromMe / 1000) % 1d == 0) {
                    // The cast binds before the division: 2000.0 becomes 2000 / 1000 = 2 and
                    // prints "2 km". 2500 fails the whole-kilometre test and prints "2.5 km".
                    result = String.format(Locale.ENGLISH, "%d km", (int) distFromMe / 1000);
                } else {
                    result = String.format(Locale.ENGLISH, "%.1f km", distFromMe / 1000);
                }
            }
        }
        return result;
    }

    /**
     * Counterpart for an input in kilometres. Exactly 0 gives "". Below 1 km the value is
     * converted to truncated metres, so 0.25 gives "250 m". From 1 km up, whole values print
     * without decimals (3.0 gives "3 km") and others with one decimal (12.5 gives "12.5 km").
     */
    public static String formatUiDistanceKm(double distFromMe) {
        if (Double.compare(distFromMe, 0d) == 0)
            return "";
        String result;
        if (distFromMe < 1) {
            result = String.format(Locale.ENGLISH, "%3d m", (int) (distFromMe * 1000));
        } else {
            distFromMe = MathUtils.formatDouble(distFromMe, 1);
            if (distFromMe % 1d == 0) {
                result = String.format(Locale.ENGLISH, "%d km", (int) distFromMe);
            } else {
                result = String.format(Locale.ENGLISH, "%.1f km", distFromMe);
            }
        }
        return result;
    }

    // flutter engine 参数信息
    public static Map<String, Object> toFlutterPoiObject(ResultData rd, String pageSource) {

        // Builds the argument map for the Flutter side. poiId is common.poiId for DATA_MAPSME and
        // the wrapper id for isPoi() types; it stays 0 for addresses, areas and DATA_ADDR_NEW.
        // category_type_cn receives uiTag whatever the current language.
        Map<String, Object> result = new HashMap<>();
        long poiId = 0;
        if (rd.isMapsMeResult()) {
            poiId = rd.common.poiId;
        } else if (rd.isPoi()) {
            poiId = rd.getAsPoi().id();
        }
        result.put("cn_name", rd.cnName());
        result.put("en_name", rd.enName());
        result.put("poiId", poiId);
        result.put("lat", rd.lat());
        result.put("lng", rd.lng());
        result.put("source", pageSource);
        result.put("category_type_cn", rd.uiTag());
        return result;
    }

    // flutter engine 参数信息
    public static Map<String, Object> toFlutterPoiObject(MapClickPoiBean mapClickPoiBean, String pageSource) {

        // Same seven keys as the ResultData overload, filled straight from a map-click bean, so
        // both overloads produce maps of the same shape.
        Map<String, Object> result = new HashMap<>();
        result.put("cn_name", mapClickPoiBean.getName());
        result.put("en_name", mapClickPoiBean.getNameEn());
        result.put("poiId", mapClickPoiBean.getPoiId());
        result.put("lat", mapClickPoiBean.getPosition().getLatitude());
        result.put("lng", mapClickPoiBean.getPosition().getLongitude());
        result.put("source", pageSource);
        result.put("category_type_cn", mapClickPoiBean.getTag());
        return result;
    }

    public Detail getDetail() {
        return detail;
    }

    public void setDetail(Detail detail) {
        this.detail = detail;
    }


    /////////////////////////////Constructors ////////////////////////////
    public ResultData(int dataType, Common common) {
        // Takes the caller's Common as is, with no payload, wrappers or extra. getAsPoi, getAsAdm
        // and getDebugInfo then return null, and equals matches only this same instance.
        this.dataType = dataType;
        this.data = null;
        this.extra = null;
        this.common = common;
    }

    /**
     * data must be the type initCommon casts to for dataType. extra stays null, so getPoiExtra and
     * getAdmExtra return null.
     */
    public ResultData(int dataType, Object data) {
        this.dataType = dataType;
        this.data = data;
        initCommon();
    }

    /**
     * extra is stored untyped; the typed getters return it only when it is a PoiExtra or an
     * AdmExtra.
     */
    public ResultData(int dataType, Object data, Object extra) {
        this.dataType = dataType;
        this.data = data;
        this.extra = extra;
        initCommon();
    }

    /////////////////////////////Constructors END ////////////////////////////

    //////////////////// extrac information ///////////////////////////
    private Object data;
    private Object extra;
    /**
     * initCommon sets at most one of these adapters: the POI one for the POI and DATA_ADDR_NEW
     * types, the area one for the two area types, and neither for DATA_ADDR.
     */
    private IAdmPoi admPoiInterface;
    private IPoiInfoInterface poiInfoInterface;

    /**
     * The POI adapter's debug text wins when both adapters exist; with no adapter the result is
     * null.
     */
    public String getDebugInfo() {
        if (poiInfoInterface != null)
            return poiInfoInterface.debugInfo();
        if (admPoiInterface != null)
            return admPoiInterface.debugInfo();
        return null;
    }

    /**
     * Runs once from the payload constructors. Each case casts data to its source type, so a
     * mismatched object throws ClassCastException, and a dataType with no case throws
     * IllegalStateException.
     */
    void initCommon() {
        switch (dataType) {
            case DATA_ADDR: {
                AddrCallbackRes data = (AddrCallbackRes) this.data;
                common.lat = data.getLat();
                common.lng = data.getLng();
                common.cnName = data.getAddress();
                common.enName = data.getAddress();
                // Uses LanguageChecker rather than LocaleHelper. Chinese lists region then state;
                // other languages list state then region.
                if (LanguageChecker.isZH()) {
                    common.address = data.getRegionCn() + " " + data.getStateCn();
                } else {
                    common.address = data.getStateEn() + " " + data.getRegionEn();
                }
                common.regionId = data.getRegionId();
                common.mwmId = data.getMwmId();
                common.uiTag = StrUtil.str(R.string.address);
                // Addresses use the kilometre formatter. regionId and mwmId come from the
                // callback, so the lazy lookup runs only if they are <= 0.
                common.uiDistance = formatUiDistanceKm(data.getDistanceFromMe());
                // A fixed value 2, not one of the Common SOURCE_TYPE_ constants.
                common.sourceType = 2;
            }
            break;

            // DATA_MAPSME and DATA_POI share the offline adapter and metre formatting;
            // DATA_ADDR_NEW below does the same.
            case DATA_MAPSME:
            case DATA_POI: {
                poiInfoInterface = new NewOfflinePoiResWrapper((NewOfflineSearchResult) data);
                readCommonPoiInfo(false);
            }
            break;

            case DATA_POI_ONLINE: {
                poiInfoInterface = new OnlinePoiResWrapper((OnlineSearchResultBean.MessageBean.DataBean) data);
                readCommonPoiInfo(true);
            }
            break;

            case DATA_POI_ONLINE_POI_CLICK: {
                poiInfoInterface = new OnlinePoiClickWrapper((OnlineSearchPoiClickResultBean) data);
                readCommonPoiInfo(true);
                // detail holds the navigation target: the response's nav_location when present,
                // otherwise the POI's own coordinates from the adapter.
                detail = new Detail();
                // getMessage().getDetail() must be non-null here.
                OnlineSearchPoiClickResultBean.MessageBean.DetailBean.NavLocationBean nav_location = ((OnlineSearchPoiClickResultBean) data).getMessage().getDetail().getNav_location();
                if (nav_location == null) {
                    this.detail.setLat(poiInfoInterface.lat());
                    this.detail.setLng(poiInfoInterface.lng());
                } else {
                    this.detail.setLat(nav_location.getLat());
                    this.detail.setLng(nav_location.getLng());
                }
            }
            break;

            case DATA_ADDR_NEW: {
                poiInfoInterface = new NewOfflinePoiResWrapper((NewOfflineSearchResult) data);
                readCommonPoiInfo(false);
            }
            break;

            case DATA_POI_ONLINE_ADM: {
                admPoiInterface = new OnlineAdmPoi((OnlineSearchResultBean.MessageBean.DataBean) data);
                readAdmPoiInfo();
            }
            break;

            case DATA_ADM: {
                admPoiInterface = new OfflineAdmPoi((NewOfflineSearchResult) data);
                readAdmPoiInfo();
            }
            break;

            default:
                throw new IllegalStateException("fixme");


        }
    }

    /**
     * Copies the adapter's fields into common. regionId is not copied, so regionId() resolves it
     * on first call. Online sources go through the kilometre formatter and offline ones through
     * the metre formatter, which sets the unit each source's distFromMe is read in.
     */
    private void readCommonPoiInfo(boolean isOnline) {
        common.lat = poiInfoInterface.lat();
        common.lng = poiInfoInterface.lng();
        common.cnName = poiInfoInterface.cnName();
        common.enName = poiInfoInterface.enName();
        common.address = poiInfoInterface.address();
        common.mwmId = poiInfoInterface.mwmId();
        if (isOnline)
            common.uiDistance = formatUiDistanceKm(poiInfoInterface.distFromMe());
        else
            common.uiDistance = formatUiDistance(poiInfoInterface.distFromMe());
        common.uiTag = poiInfoInterface.uiTag();
        // area_type 1 gives country; 2 or 3 gives city; anything else, 0 included, gives POI.
        int area_type = poiInfoInterface.areaType();
        if (area_type == 1)
            common.sourceType = Common.SOURCE_TYPE_COUNTRY;
        else if (area_type == 2 || area_type == 3) {
            common.sourceType = Common.SOURCE_TYPE_CITY;
        } else {
            common.sourceType = Common.SOURCE_TYPE_POI;
        }
    }

    /**
     * Areas get an empty address and distance; regionId, mwmId and sourceType all come from the
     * area adapter.
     */
    private void readAdmPoiInfo() {
        common.lat = admPoiInterface.lat();
        common.lng = admPoiInterface.lng();
        common.cnName = admPoiInterface.getCnName();
        common.enName = admPoiInterface.getEnName();
        common.address = "";
        common.regionId = admPoiInterface.regiondId();
        common.mwmId = admPoiInterface.mwmId();
        common.uiTag = admPoiInterface.getTag();
        common.uiDistance = "";
        common.sourceType = admPoiInterface.sourceType();
    }

    /**
     * Same lookup as getRegionId but with no special case for "china"; returns 0 when the name or
     * the database row is missing.
     */
    private int getMwmId(double regionLat, double regionLng) {
        String regionName = MapFramework.GetCountryName(regionLat, regionLng);
        if (!TextUtils.isEmpty(regionName)) {
            int mwmId = 0;
            MwmInfoRes mwmInfoFromLocalDB = LocalDBEngine.Companion.getMwmInfoFromLocalDB(-1, regionName);
            if (mwmInfoFromLocalDB != null)
                mwmId = mwmInfoFromLocalDB.getMwmId();
            return mwmId;
        }
        return 0;
    }

    /**
     * True only for DATA_ADM, not for DATA_POI_ONLINE_ADM, although both carry an area adapter.
     */
    public boolean isAdm() {
        return dataType == DATA_ADM;
    }

    public boolean isOnlineMapBox() {
        return dataType == DATA_POI_ONLINE;
    }

    public IAdmPoi getAsAdm() {
        return admPoiInterface;
    }

    /**
     * DATA_MAPSME and DATA_ADDR_NEW also carry a POI adapter but are not counted here.
     */
    public boolean isPoi() {
        return dataType == DATA_POI || dataType == DATA_POI_ONLINE || dataType == DATA_POI_ONLINE_POI_CLICK;
    }

    /**
     * Same test as isOnlineResult.
     */
    public boolean isPoiOnline() {
        return dataType == DATA_POI_ONLINE || dataType == DATA_POI_ONLINE_POI_CLICK;
    }

    public IPoiInfoInterface getAsPoi() {
        return this.poiInfoInterface;
    }

    public boolean isAddr() {
        return dataType == DATA_ADDR;
    }

    /**
     * Returns null when there is no payload; any payload other than AddrCallbackRes throws
     * ClassCastException.
     */
    public AddrCallbackRes getAsAddr() {
        return (AddrCallbackRes) data;
    }

    public boolean isMapsMeResult() {
        return dataType == DATA_MAPSME;
    }

    public boolean isOnlineResult() {
        return dataType == DATA_POI_ONLINE || dataType == DATA_POI_ONLINE_POI_CLICK;
    }

    public Object getData() {
        return data;
    }

    /**
     * Returns null without a payload; online payloads throw ClassCastException.
     */
    public NewOfflineSearchResult getAsOfflineSearchRes() {
        return (NewOfflineSearchResult) data;
    }

    /**
     * Returns null unless the three-argument constructor received an AdmExtra.
     */
    public AdmExtra getAdmExtra() {
        if (extra instanceof AdmExtra) {
            return (AdmExtra) extra;
        } else {
            return null;
        }

    }

    public PoiExtra getPoiExtra() {
        if (extra instanceof PoiExtra) {
            return (PoiExtra) extra;
        } else {
            return null;
        }
    }

    //////////////////// extrac information END //////////////////////////


    /////////////////////////////Getter & Setter ////////////////////////////
    public double lat() {
        return common.lat;
    }

    public void setLat(double lat) {
        common.lat = lat;
    }

    public void setLng(double lng) {
        common.lng = lng;
    }

    public double lng() {
        return common.lng;
    }

    /**
     * Chooses the name by the language captured in isZh at creation, not by the current locale.
     */
    public String title() {
        return isZh ? common.cnName : common.enName;
    }

    public String cnName() {
        return common.cnName;
    }

    public String enName() {
        return common.enName;
    }

    public int sourceType() {
        return common.sourceType;
    }

    public String address() {
        return common.address;
    }

    /**
     * Fills regionId on the first call when it is <= 0. If the lookup also returns 0, it runs
     * again on every call.
     */
    public int regionId() {
        if (this.common.regionId <= 0)
            this.common.regionId = getRegionId(this.common.lat, this.common.lng);
        return this.common.regionId;
    }

    /**
     * Same lazy pattern as regionId, using getMwmId.
     */
    public int mwmId() {
        if (this.common.mwmId <= 0)
            this.common.mwmId = getMwmId(this.common.lat, this.common.lng);
        return this.common.mwmId;
    }

    public String uiTag() {
        return common.uiTag;
    }

    public String maki() {
        return common.maki;
    }

    /**
     * UI 显示距离
     */
    public String uiDistance() {
        return common.uiDistance;
    }
    /////////////////////////////Getter & Setter END ////////////////////////////

    public boolean isSexArea() {
        // Comparison starts from the constant, so a null uiTag simply gives false.
        return TTSearchEngine.SearchReq.CATEGORY_RED_LIGHT_DISTRIC.equals(uiTag());
    }

    /**
     * 是否包含有效的门票信息
     */
    public boolean hasTicketsInfo() {
        // True only when a PoiExtra is present and its tickets hold a non-empty goods list.
        if (getPoiExtra() != null) {
            TicketsInfo ticketsInfo = getPoiExtra().getTicketsInfo();
            if (ticketsInfo != null && ticketsInfo.getGoods() != null && !ticketsInfo.getGoods().isEmpty())
                return true;
            else return false;
        }
        return false;
    }

    @Override
    public boolean equals(Object o) {
        // Besides identity, two results are equal only when dataType matches and both carry POI
        // adapters with the same id and poiType. Addresses, areas and Common-built results equal
        // only themselves.
        if (this == o) return true;
        if (!(o instanceof ResultData)) return false;
        ResultData other = (ResultData) o;
        if (dataType != other.dataType)
            return false;
        if (poiInfoInterface != null && other.poiInfoInterface != null) {
            if (poiInfoInterface.id() != other.poiInfoInterface.id()) return false;
            return poiInfoInterface.poiType() == other.poiInfoInterface.poiType();
        }

        return false;
    }

    @Override
    public int hashCode() {
        // The same fields as equals: results without a POI wrapper equal only themselves.
        if (poiInfoInterface == null) return System.identityHashCode(this);
        // Hashes the same three values equals compares, so equal results share a hash.
        return Objects.hash(dataType, poiInfoInterface.id(), poiInfoInterface.poiType());
    }
}
