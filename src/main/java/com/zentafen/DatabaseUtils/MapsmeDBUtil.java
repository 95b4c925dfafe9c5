/*
 * Resolves countries, map regions, states and cities from coordinates or names, reading the local
 * Room tables through blocking DAO calls on the caller's thread. Most paths ask MapFramework for a
 * country name at a point and pass it to getMwmmapOnCountryId. That method looks the name up by
 * map name and keeps each row it finds in a static cache. The rows then become region ids, Chinese
 * or English names, mwm ids, camera settings (CountryPoiSetting) or MwmMapInfo objects that carry
 * downloader state from MapManager/CountryItem. China is handled with fixed values before any
 * table lookup.
 */
package com.zentafen.DatabaseUtils;

import android.location.Location;
import android.text.TextUtils;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.bookmarks.data.MapObject;
import com.lorbezo.maps.downloader.CountryItem;
import com.lorbezo.maps.downloader.MapManager;
import com.lorbezo.maps.location.LocationHelper;
import com.dralabex.map.MapFramework;
import com.dralabex.map.location.TTLocation;
import com.dralabex.module.common.log.LogUtils;
import com.elvator.library.ZujiManager;
import com.zentafen.DatabaseUtils.base.room.AdminArea;
import com.zentafen.DatabaseUtils.base.room.BaseDb;
import com.zentafen.DatabaseUtils.base.room.City;
import com.zentafen.DatabaseUtils.base.room.Mwmmap;
import com.zentafen.bean.MwmMapInfo;
import com.zentafen.feature.search.bean.ResultData;
import com.zentafen.poi.PoiManager;
import com.zentafen.poi.bean.CountryPoiSetting;
import com.zentafen.util.OtherUtil;
import com.zentafen.util.ValidateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MapsmeDBUtil {
    private static final  String TAG =MapsmeDBUtil.class.toString();
    public static final int CHINA_REGION_ID =10027;
    /**
     * Entries are stored in lower case, and isInExcludeCountry lower-cases its input before the
     * lookup, so matching ignores case.
     */
    public static final List<String> excludeCountryNames= new LinkedList<>();
    static {
        excludeCountryNames.add("taiwan");
        excludeCountryNames.add("Hong Kong".toLowerCase());
        excludeCountryNames.add("Macau".toLowerCase());
    }

    // getDataSpecificConfig 中的定位类型
    private static final int VALUE_OTHER = 0;
    private static final int VALUE_COUNTRY = 1;
    private static final int VALUE_POI = 2;

    /**
     * Process-wide cache, keyed by the country id after OtherUtil.getNoMarkeVowel. Only rows that
     * were found are stored, so a missing name queries the DB on every call. Nothing is ever
     * evicted, so changes to the table after a row is cached are not seen.
     */
    private static Map<String,Mwmmap> mwmMapCached=new HashMap<>();
    /**
     * 根据国家名称获取地图信息，必须精确
     * @param countryId
     * @return
     */
    public static Mwmmap getMwmmapOnCountryId(String countryId){
        if (TextUtils.isEmpty(countryId)){
            return null;
        }
        // The id is normalized before it is used as the cache key and the query value, so
        // spellings that normalize alike share one entry.
        countryId= OtherUtil.getNoMarkeVowel(countryId);
        Mwmmap mwmmap=mwmMapCached.get(countryId);
        if (mwmmap==null) {
            // blockingGet holds the calling thread until the query finishes, and a query with no
            // row leaves mwmmap null.
            mwmmap = BaseDb.Companion.instance().getMwmmapDao().conditionOnMapname(countryId).blockingGet();
            if (mwmmap!=null) {
                mwmMapCached.put(countryId, mwmmap);
            }
        }
        return mwmmap;
    }

    /**
     * 根据mwmId获取地图信息
     * @param mwmId
     * @return
     */
    public static Mwmmap getMwmmapOnMwmId(int mwmId){
        // Zero and negative ids are rejected before any query. Unlike the name lookup, this path
        // has no cache.
        if (mwmId <= 0){
            return null;
        }
        return BaseDb.Companion.instance().getMwmmapDao().conditionOnMwmId(mwmId).blockingGet();
    }

    /**
     * 根据英文region名称获取地图信息列表
     * @param regionEn
     * @return
     */
    public static List<Mwmmap> getMwmmapsOnRegionEnAndMapnameNotNull(String regionEn){
       if (TextUtils.isEmpty(regionEn)){
           return Collections.emptyList();
       }
       return BaseDb.Companion.instance().getMwmmapDao().conditionOnRegionEn(regionEn).blockingGet();
    }

    /**
     * 根据经纬度获取地图信息
     * @param lat
     * @param lng
     * @return
     */
    public static Mwmmap getMwmmapOnLatLng(double lat,double lng){
        // For a point whose country name is exactly "China", this returns null without a table
        // lookup. Callers such as getStateChineseNameIfHave and the default branch of
        // getDataSpecificConfig therefore yield "" or null there.
        String countryId=MapFramework.GetCountryName(lat,lng);
        if (TextUtils.equals(countryId, "China")){ //中国大陆 region_id: 10027
            return null;
        }
        return MapsmeDBUtil.getMwmmapOnCountryId(countryId);
    }
    /**
     * 根据省名称获取城市信息
     * @param stateEn
     * @return
     */
    public static List<City> getCitysOnStateEn(String stateEn){
        return BaseDb.Companion.instance().getCityDao().conditionOnStateEn(stateEn).blockingGet();
    }
    /**
     * 根据国家名称获取城市信息
     * @param regionEn
     * @return
     */
    public static List<City> getCitysOnRegionEn(String regionEn){
        return BaseDb.Companion.instance().getCityDao().conditionOnRegionEn(regionEn).blockingGet();
    }


    /**
     * Returns -1 for invalid input or an unknown map. getMwmIDByCountryID returns 0 for the same
     * miss, so callers must check the sentinel that matches the method they use.
     */
    public static int getMapId(String countryID){
       if (!ValidateUtils.isValid(countryID)){
           return -1;
       }
        Mwmmap mwmmap=getMwmmapOnCountryId(countryID);
        return mwmmap!=null?mwmmap.getId():-1;
    }
    public static int getRegionIdByMyPosition() {
        LocationHelper locationHelper = LocationHelper.get();
        MapObject.MyPosition myPosition = locationHelper.getMyPosition();
        return getRegionIDByMapObject(myPosition);
    }

    public static int getRegionIdByScreenCenter() {
        // The two values are passed in order to MyPosition, and getRegionIDByMapObject then reads
        // them back through getLat/getLon.
        double[] doubles = MwmActivity.getInstance().getMapInterface().getCurrentMapCenterPosition();
        MapObject.MyPosition mapObject = new MapObject.MyPosition(doubles[0],doubles[1]);
        return getRegionIDByMapObject(mapObject);
    }
    /**
     * 根据位置获取regionID
     * @param mapObject
     * @return
     */
    public static int getRegionIDByMapObject(MapObject mapObject){
        // Invalid positions give -1, the same sentinel as an unknown country.
        if (!ValidateUtils.isValid(mapObject)){
            return -1;
        }
        return getRegionIDByLatLon(mapObject.getLat(),mapObject.getLon());
    }

    /**
     * 根据经纬度获取regionID
     * @param lat
     * @param lon
     * @return
     */
    public static int getRegionIDByLatLon(double lat,double lon){
        String countryId=MapFramework.GetCountryName(lat,lon);
        return getRegionIDByCountryName(countryId);
    }
    /**
     * 根据国家名称获取regionID
     * @param countryName
     * @return
     */
    public static int getRegionIDByCountryName(String countryName){
        String countryId= OtherUtil.getNoMarkeVowel(countryName);
        // The Georgia check is an exact, case-sensitive comparison on the normalized name and
        // returns a fixed region id. The China check ignores case. For example, "CHINA" yields
        // CHINA_REGION_ID, while "georgia" falls through to the table lookup.
        if (TextUtils.equals(countryId, "Georgia")) {
            return 10158;
        }
        if ("china".equalsIgnoreCase(countryId)){
            return CHINA_REGION_ID;
        }
        Mwmmap mwmmap=MapsmeDBUtil.getMwmmapOnCountryId(countryId);
        return  mwmmap!=null?mwmmap.getRegion_id():-1;
    }


    public static List<Mwmmap> mwmmapListForRegion(int regionID){
         // Uses the region_id column, unlike the name-based lookups. The default argument makes a
         // query with no result return an empty list rather than null.
         return BaseDb.Companion.instance().getMwmmapDao()
               .conditionOnRegionId(regionID)
               .blockingGet(Collections.emptyList());
    }

    /**
     * 根据regionID获取国家中文名(地图region_cn字段值)
     * @param regionID
     * @return
     */
    public static String getCountryCNName(int regionID){
        List<Mwmmap> maps = mwmmapListForRegion(regionID);

        // Only the first row for the region is read. Any row of the region is assumed to carry the
        // same region_cn value.
        return maps!=null&&maps.size()>0?maps.get(0).getRegion_cn():"";
    }
    /**
     * 根据regionID获取省份中文名(地图state_cn字段值)
     * @param regionID
     * @return
     */
    public static String getStateCNName(int regionID){
        List<Mwmmap> maps = mwmmapListForRegion(regionID);
        return maps!=null&&maps.size()>0?maps.get(0).getState_cn():"";
    }
    /**
     * 根据国家英文名称获取省份name列表
     * @param region_en
     * @return
     */
    public static List<String> queryStateByRegionName(String region_en){
        // Only rows whose data type is 2 are listed. Each row gives its Chinese state name, or its
        // English one when the Chinese name is empty, so the list can mix languages.
        List<Mwmmap> mwmmaps=BaseDb.Companion.instance().getMwmmapDao().conditionOnRegionEnAndDataType(region_en,2).blockingGet();
        if (mwmmaps==null||mwmmaps.isEmpty()){
            return Collections.emptyList();
        }
        List<String> stateCnns=new ArrayList<>();
        for (Mwmmap mwmmap : mwmmaps) {
            if (!TextUtils.isEmpty( mwmmap.getState_cn())){
                stateCnns.add( mwmmap.getState_cn());
            }else {
                stateCnns.add(mwmmap.getState_en());
            }
        }
        return stateCnns;
    }


    /**
     * 根据洲值查询洲地图信息
     * @param continentEN
     * @return
     */
    public static List<MwmMapInfo> queryListMapInfoByContinent(String continentEN){
        // The continent rows are filtered by the literal 1 in the DAO call, and the conversion is
        // left to MwmMapInfo.fromMwmmaps.
        List<Mwmmap> mwmmaps = BaseDb.Companion.instance().getMwmmapDao().conditionOnContinent(continentEN, 1).blockingGet();
        return MwmMapInfo.fromMwmmaps(mwmmaps);
    }


    /**
     * 关联搜索地图：
     *  1.	按国家表匹配；
     *  2.	按城市表匹配，取对应省或国家的地图；
     *  3.	以上无结果时，按地图名称模糊匹配；
     *  4.	仍无结果时，按城市表模糊匹配地图。
     * @param key 搜索关键词
     * @return
     */
    public static List<MwmMapInfo> queryListSearchMapNew(String key) {
        // A HashSet, so a row that several steps find is kept once, according to Mwmmap's
        // equals/hashCode. The order of the returned list is not the query order.
        Set<Mwmmap> mwmmapList = new HashSet<>();
        // key must be non-null because replaceAll is called on it directly. Runs of spaces are
        // removed, so "New York" becomes "NewYork".
        key = key.replaceAll(" +", "");
        // An empty regex matches at every position, so each character gets a % on both sides.
        // "abc" becomes "%a%b%c%", which matches any value that contains those letters in order.
        String likeKey = key.replaceAll("", "%");
        List<Mwmmap> tmpMwmmaps = BaseDb.Companion.instance().getMwmmapDao().mwmmapMatchWithRegionTbl(likeKey).blockingGet();
        if (tmpMwmmaps != null && !tmpMwmmaps.isEmpty()) {
            mwmmapList.addAll(tmpMwmmaps);
        }
        // Steps 1 and 2 always both run. Each matching city then triggers one more query for its
        // maps.
        List<City> citys = BaseDb.Companion.instance().getCityDao().fuzzyQuery(likeKey).blockingGet();

        for (City city : citys) {

            // A city with a state name is matched to that state's maps within its region. A city
            // without one brings in every map of its region.
            if (!TextUtils.isEmpty(city.getState_en())){
                List<Mwmmap> mwmmaps = BaseDb.Companion.instance().getMwmmapDao().conditionOnStateEnAndRegionId(city.getState_en(),city.getRegion()).blockingGet();

                mwmmapList.addAll(mwmmaps);
            }else{
                List<Mwmmap> mwmmaps =BaseDb.Companion.instance().getMwmmapDao().conditionOnRegionId(city.getRegion()).blockingGet();

                mwmmapList.addAll(mwmmaps);
            }
        }
        // The two fallbacks run only while nothing has been found. The second runs only if the
        // first also finds nothing.
        if (mwmmapList.isEmpty()) {
            tmpMwmmaps= BaseDb.Companion.instance().getMwmmapDao().fuzzyQuery(likeKey).blockingGet();
            mwmmapList.addAll(tmpMwmmaps);
        }
        if (mwmmapList.isEmpty()) {//区关键词匹配
            tmpMwmmaps=BaseDb.Companion.instance().getMwmmapDao().fuzzyQueryMatchWithCityTbl(likeKey).blockingGet();
            mwmmapList.addAll(tmpMwmmaps);
        }
        return MwmMapInfo.fromMwmmaps(mwmmapList);
    }

    /**
     * 根据region_en查询城市名列表(优先中文名)
     * @param region_en
     * @return
     */
    public static List<String> queryCityNamecnByRegionen(String region_en){
       // Prefers city_cn and falls back to city_en for each city, keeping the DAO's order. No
       // cities gives an immutable empty list.
       List<City> citys= getCitysOnRegionEn(region_en);
        if (citys==null||citys.isEmpty()){
            return Collections.emptyList();
        }
        List<String> cityns=new ArrayList<>();
        for (City city : citys) {
            if (!TextUtils.isEmpty( city.getCity_cn())){
                cityns.add( city.getCity_cn());
            }else {
                cityns.add(city.getCity_en());
            }
        }
        return cityns;
    }
    /**
     * 根据state_en查询城市名列表(优先中文名)
     * @param state_en
     * @return
     */
    public static List<String> queryCityNamecnByStatusen(String state_en){
        List<City> citys= getCitysOnStateEn(state_en);
        if (citys==null||citys.isEmpty()){
            return Collections.emptyList();
        }
        List<String> cityns=new ArrayList<>();
        for (City city : citys) {
            if (!TextUtils.isEmpty( city.getCity_cn())){
                cityns.add( city.getCity_cn());
            }else {
                cityns.add(city.getCity_en());
            }
        }
        return cityns;
    }


    /**
     * 获取屏幕中国家中文名
     *
     * @return
     */
    public static String getCenterVisionRegionCn() {
        // Calls GetCountryName with no arguments, unlike the other lookups, which pass
        // coordinates.
        String countryName = MapFramework.GetCountryName();
        return getRegionCnByCountryID(countryName);
    }


    /**
     *   获取国家中文
     * @param countryID
     * @return
     */
    public static String getRegionCnByCountryID(String countryID){
        // "China" returns the fixed Chinese name without a DB lookup. An unknown country returns
        // "" instead of null.
        if (TextUtils.equals(countryID, "China")) {
            return  "中国";
        }

        Mwmmap mwmmap=getMwmmapOnCountryId(countryID);
        if (mwmmap!=null){
            return mwmmap.getRegion_cn();
        }

        return "";
    }
    /**
     *   获取国家英文
     * @param countryID
     * @return
     */
    public static String getRegionEnByCountryID(String countryID){
        // The English counterpart, with the same China shortcut and "" for an unknown country.
        if (TextUtils.equals(countryID, "China")) {
            return  "China";
        }

        Mwmmap mwmmap=getMwmmapOnCountryId(countryID);
        if (mwmmap!=null){
            return mwmmap.getRegion_en();
        }
        return "";
    }

    /**
     *   获取国家英文
     * @param lat
     * @param lng
     * @return
     */
    public static String getRegionEn(double lat,double lng){
        String country=MapFramework.GetCountryName(lat,lng);
        return getRegionEnByCountryID(country);
    }

    /**
     *   获取国家中文
     * @param lat
     * @param lng
     * @return
     */
    public static String getRegionCn(double lat,double lng){
        String country=MapFramework.GetCountryName(lat,lng);

        return getRegionCnByCountryID(country);
    }


    /**
     * 获取 mwmid
     *
     * @param lat
     * @param lng
     * @return
     */
    public static int getMwmIDByLatLng(double lat, double lng) {
        String country = MapFramework.GetCountryName(lat, lng);
        // China returns a fixed mwm id instead of a table lookup. Any other country with no
        // matching row returns 0.
        if (TextUtils.equals(country, "China")) {
            return 57;
        }
        Mwmmap mwmmap=getMwmmapOnCountryId(country);
        if (mwmmap!=null){
            return  mwmmap.getId();
        }
        return 0;
    }
    /**
     *  根据mwmid 获取mwm countryid
     *
     * @param mwmId
     * @return
     */
    public static String getCountryIDByMwmID(int mwmId) {

        // mwmId is not checked here. The returned map_name is the same value that
        // getMwmmapOnCountryId looks rows up by, so the two methods invert each other.
        Mwmmap mwmmap=BaseDb.Companion.instance().getMwmmapDao().conditionOnMwmId(mwmId).blockingGet();
        if (mwmmap!=null){
            return mwmmap.getMap_name();
        }

        return "";
    }

    /**
     * 根据countryName 获取mwmid
     *
     * @param countryName
     * @return
     */
    public static int getMwmIDByCountryID(String countryName) {
        Mwmmap mwmmap=getMwmmapOnCountryId(countryName);
        if (mwmmap!=null){
            return  mwmmap.getId();
        }
        return 0;
    }


    public static boolean isInChina(Location mLocation, MapObject.MyPosition mMyPosition){
        // When both are given, the Location wins and the MyPosition is used only if the Location
        // is null.
        if (mLocation!=null){
            return isInChina(mLocation.getLatitude(),mLocation.getLongitude());
        }else if (mMyPosition!=null){
            return isInChina(mMyPosition.getLat(),mMyPosition.getLon());
        }
        return false;
    }

    public static boolean isInChina(Location mCurLocation) {
        // A TTLocation is read through getLatitudeX/getLongitudeX instead of the plain Location
        // getters.
        if (mCurLocation instanceof TTLocation){
            TTLocation tmp= (TTLocation) mCurLocation;
           return isInChina(tmp.getLatitudeX(),tmp.getLongitudeX());
        }else if (mCurLocation!=null){
            return isInChina(mCurLocation.getLatitude(),mCurLocation.getLongitude());
        }
        return false;

    }
    public static boolean isInChina(double lat, double lng) {
        String country=MapFramework.GetCountryName(lat,lng);
        // Compares the country name at the point with "china", ignoring case, and treats an empty
        // name as outside.
        return !TextUtils.isEmpty(country)&&country.equalsIgnoreCase("china");
    }

    public static boolean isInExcludeCountry(double lat,double lng){
        String country=MapFramework.GetCountryName(lat,lng);
        return isInExcludeCountry(country);
    }
    public static boolean isInExcludeCountry(String countryName){
        return !TextUtils.isEmpty(countryName)&&excludeCountryNames.contains(countryName.toLowerCase());
    }



    public static void showCountryOnMap(Mwmmap countryItemMap, CountrySwitcherListener switchListener) {

        if (countryItemMap == null||switchListener==null) {
            return;
        }


        // A stored zoom above 0 moves the camera to the stored center and zoom. Otherwise the
        // listener gets the native bounds, which are null when the bounds string is empty or does
        // not split into four parts.
        CountryPoiSetting setting= getConfigByMwmmap(countryItemMap);
        if (setting != null && setting.getZoom() > 0) {
            switchListener.onCountrySwitch(setting.getLat(), setting.getLng(), setting.getZoom());
        } else {
            switchListener.onCountrySwitch(getAreaLatLngs(countryItemMap.getMap_name()));
        }
        // The shortcut menu is updated after the camera call on both branches.
        if (PoiManager.getInstance() != null) {
            PoiManager.getInstance().doShortCutMenu(true);
        }
    }




    /**
     * 获取国家区域范围
     *
     * @param mapName
     * @return
     */
    public static List<LatLng> getAreaLatLngs(String mapName) {
        // The native result is expected as four comma-separated numbers. The first two become the
        // first LatLng and the last two the second. A part that is not a number makes
        // Double.valueOf throw NumberFormatException.
        String LngLatRegion = MapFramework.nativeGetCountryLimitRect(mapName);
        LogUtils.d(TAG, "showCountryOnMap: " + LngLatRegion);
        if (!LngLatRegion.isEmpty()) {
            String[] ResetTips = LngLatRegion.split(",");
            if (ResetTips.length == 4) {
                List<LatLng> latlngPoints = new ArrayList<>();
                latlngPoints.add(new LatLng(Double.valueOf(ResetTips[0]), Double.valueOf(ResetTips[1])));
                latlngPoints.add(new LatLng(Double.valueOf(ResetTips[2]), Double.valueOf(ResetTips[3])));
                return latlngPoints;
            }
        }
        return null;
    }



    /**
     * 获取已经下载的地图集合
     *
     * @return
     */
    public static ArrayList<MwmMapInfo> getDownloadedMwmMapInfos() {
        ArrayList<MwmMapInfo> mwmMapInfos = new ArrayList<>();
        List<CountryItem> downloaderCountryList = new ArrayList<>();
        // The native call fills the passed list in place.
        MapManager.nativeGetDownloaderCountryList(downloaderCountryList);
        for (CountryItem countryItem : downloaderCountryList) {
            // queryListMapGridInfoByItemName returns null when no row matches an item id, so the
            // returned list can contain null entries.
            mwmMapInfos.add(queryListMapGridInfoByItemName(countryItem.id));
        }

        return mwmMapInfos;
    }

    public static MwmMapInfo getMapInfo(double lat, double lng) {
        String countryName = MapFramework.GetCountryName(lat, lng);
        if (!TextUtils.isEmpty(countryName)) {
            // The name is normalized here, so CountryItem.fill in queryListMapGridInfoByItemName
            // receives the normalized form too.
            return queryListMapGridInfoByItemName(OtherUtil.getNoMarkeVowel(countryName));
        }
        return null;
    }

    /**
     * 根据地图集合返回地图主类
     *
     * @param countryName
     * @return
     */
    public static Mwmmap getMapInfo(String countryName) {
        if (!TextUtils.isEmpty(countryName)) {
            return getMwmmapOnCountryId(OtherUtil.getNoMarkeVowel(countryName));
        }
        return null;
    }

    /**
     * 国家省份中文
     *
     * @param countryEn
     * @return
     */
    public static String getStateCnOrRegionCn(String countryEn) {
        Mwmmap countryItemMap = getMwmmapOnCountryId(countryEn);
        if (countryItemMap == null) {
            return "";
        }
        // Falls back to the country's Chinese name when the row has no Chinese state name. An
        // unknown name gives "".
        if (TextUtils.isEmpty(countryItemMap.getState_cn())) {
            return countryItemMap.getRegion_cn();
        }
        return countryItemMap.getState_cn();
    }

    /**
     * 获取省份中文，没有则返回国家中文
     *
     * @param lat
     * @param lng
     * @return
     */
    public static String getStateChineseNameIfHave(double lat, double lng) {
        Mwmmap countryItemMap =getMwmmapOnLatLng(lat,lng);
        if (countryItemMap == null) {
            return "";
        }
        if (!TextUtils.isEmpty(countryItemMap.getState_cn())) {
            return countryItemMap.getState_cn();
        } else {
            return countryItemMap.getRegion_cn();
        }

    }

    /**
     * 获取国家中英文名字
     *
     * @param regionID
     * @return
     */
    public static ArrayList<String> getCountryNames(int regionID) {
        ArrayList<String> names = new ArrayList<>(2);
        // Index 0 always holds the Chinese name and index 1 the English one. Region 0 is treated
        // the same as CHINA_REGION_ID.
        if (regionID == 0 || regionID == MapsmeDBUtil.CHINA_REGION_ID) {
            names.add(0,"中国大陆");
            names.add(1,"China");

        } else {
           List<Mwmmap> mwmmaps= mwmmapListForRegion(regionID);
            if (mwmmaps==null||mwmmaps.isEmpty()){
                // With no map rows, the names come from ZujiManager's own region, and an empty
                // value is replaced by the id as text. For example, region 42 with empty own names
                // gives ["42", "42"].
                names.add(0,TextUtils.isEmpty(ZujiManager.getInstance().getOwnRegionCN())
                        ?regionID+""
                        :ZujiManager.getInstance().getOwnRegionCN());
                names.add(1,TextUtils.isEmpty(ZujiManager.getInstance().getOwnRegionEN())
                        ?regionID+""
                        :ZujiManager.getInstance().getOwnRegionEN());
            }else {
                Mwmmap mwmmap= mwmmaps.get(0);
                names.add(0,mwmmap.getRegion_cn());
                names.add(1,mwmmap.getRegion_en());
            }
        }
        return  names;
    }

    /**
     * 地图定位配置
     *
     * @param mCountryCode
     * @return
     */
    public static CountryPoiSetting getCountyConfigByCode(String mCountryCode) {
        if (TextUtils.isEmpty(mCountryCode)) {
            return null;
        }
        // Looks the row up by country code. An empty code returns null before any query, and an
        // unknown code gives null through getConfigByMwmmap.
        Mwmmap mwmmap =BaseDb.Companion.instance().getMwmmapDao().conditionOnCountryCode(mCountryCode).blockingGet();
        return getConfigByMwmmap(mwmmap);
    }



    /**
     * 根据地图region查询配置信息
     * @param regionCN
     * @return
     */
    public static CountryPoiSetting getConfigByRegion(String regionCN){
        Mwmmap mwmmap= BaseDb.Companion.instance().getMwmmapDao().conditionOnRegionCnAndCountryCode(regionCN).blockingGet();
        return getConfigByMwmmap(mwmmap);
    }

    /**
     * 根据数据地图定位配置
     *
     * @param data
     * @return
     */
    public static CountryPoiSetting getDataSpecificConfig(ResultData data) {
        CountryPoiSetting countryPoiSetting;
        // The search result is sorted into country, POI or other. Online results go by sourceType.
        // Offline results count as POI when isPoi is true, and as country only when the admin
        // extra says so.
        int status = VALUE_OTHER;
        if (data == null) {
            return null;
        }
        if (data.isOnlineResult()) {

            if (data.sourceType() == ResultData.Common.SOURCE_TYPE_COUNTRY) {
                status = VALUE_COUNTRY;
            } else if (data.sourceType() == ResultData.Common.SOURCE_TYPE_POI) {
                status = VALUE_POI;
            }
        } else {
            if (data.isPoi()) {
                status = VALUE_POI;
            } else {
                if (data.getAdmExtra() != null) {
                    if (data.getAdmExtra().isCountry()) {
                        status = VALUE_COUNTRY;
                    }
                }
            }
        }

        switch (status) {
            case VALUE_COUNTRY:
                String country = MapFramework.GetCountryName(data.lat(), data.lng());
                if (TextUtils.isEmpty(country)) {
                    return null;
                }
                // A country result is looked up by the country name at its coordinates with the
                // display-center query, not by the result's own name.
                Mwmmap mwmmapCountry= BaseDb.Companion.instance().getMwmmapDao().getDisplayCenterForCountry(country).blockingGet();

                countryPoiSetting = getConfigByMwmmap(mwmmapCountry);
                break;
            case VALUE_POI:
                // A POI result centers on its own coordinates. No zoom is set here, so
                // showCountryOnMap-style callers that check zoom > 0 would not treat it as a zoom
                // target.
                countryPoiSetting = new CountryPoiSetting();
                countryPoiSetting.setLat(data.lat());
                countryPoiSetting.setLng(data.lng());
                break;
            default:
                // Other results use the map under the point, which makes the result null in China
                // or when the country is unknown.
                Mwmmap mwmmapOther= getMwmmapOnLatLng(data.lat(),data.lng());
                countryPoiSetting = getConfigByMwmmap(mwmmapOther);
                break;
        }
        return countryPoiSetting;
    }

    /**
     * 根据mwmId 查询配置
     * @param mMwmId
     * @return
     */
    public static CountryPoiSetting getConfigByMwmID(int mMwmId) {
       return getConfigByMwmmap(getMwmmapOnMwmId(mMwmId));
    }


    /**
     * Copies only center and zoom. A null row gives null, which every config lookup above passes
     * on unchanged.
     */
    public static CountryPoiSetting getConfigByMwmmap(Mwmmap mwmmap) {
        if (mwmmap==null){
            return null;
        }
        CountryPoiSetting countryPoiSetting = new CountryPoiSetting();
        countryPoiSetting.setLat(mwmmap.getLat());
        countryPoiSetting.setLng(mwmmap.getLng());
        countryPoiSetting.setZoom(mwmmap.getZoom());
        return countryPoiSetting;
    }

    public static AdminArea getAdminInfo(String region_cn) {
        return BaseDb.Companion.instance().getAdminAreaDao().conditionOnRegionCn(region_cn).blockingGet();
    }

    /**
     * Synchronized on the class, so concurrent calls to this method run one at a time. It copies
     * every listed column of the cached row into a new MwmMapInfo.
     */
    public synchronized static MwmMapInfo queryListMapGridInfoByItemName(String id) {
        Mwmmap mwmmap = getMwmmapOnCountryId(id);
        if (mwmmap == null) {
            return null;
        }

        MwmMapInfo grid = new MwmMapInfo();
        grid.setId(mwmmap.getId());
        grid.setContinent(mwmmap.getContinent());
        grid.setContinent_cn(mwmmap.getContinent_cn());
        grid.setRegion_en(mwmmap.getRegion_en());
        grid.setRegion_cn(mwmmap.getRegion_cn());
        grid.setState_en(mwmmap.getState_en());
        grid.setState_cn(mwmmap.getState_cn());
        grid.setMap_name(mwmmap.getMap_name());
        grid.setMap_callback(mwmmap.getMap_callback());
        grid.setZzc_name(mwmmap.getZzc_name());
        grid.setData_type(mwmmap.getData_type());
        grid.setSort(mwmmap.getSort());
        grid.setRegion_id(mwmmap.getRegion_id());
        grid.setZoom(mwmmap.getZoom());
        grid.setLat(mwmmap.getLat());
        grid.setLng(mwmmap.getLng());

        // Downloader state comes from the same id that was used for the DB row, so the id must be
        // both a map name and a downloader country id.
        CountryItem countryItem = CountryItem.fill(id);
        grid.setCountryItem(countryItem);

        return grid;
    }


    public static boolean isMapDownloaded(double lat, double lng) {
        // Uses whatever id nativeFindCountry returns, with no empty check, unlike getCountryItem.
        return CountryItem.fill(MapManager.nativeFindCountry(lat, lng)).isOnDisk();
    }

    public static boolean isMapDownloaded(String id) {
        return CountryItem.fill(id).isOnDisk();
    }

    public static CountryItem getCountryItem(double lat, double lng) {
        String countryId = MapManager.nativeFindCountry(lat, lng);
        // An empty id from the native lookup means no country covers the point, and null is
        // returned.
        if (!countryId.equals("")) {
           return CountryItem.fill(countryId);
        }
        return null;
    }



    /**
     * showCountryOnMap calls exactly one method per switch. It calls the bounds variant when no
     * positive stored zoom exists, and the center-and-zoom variant otherwise.
     */
    public interface CountrySwitcherListener {
        void onCountrySwitch(List<LatLng> latLngs);

        void onCountrySwitch(double lat, double lng, int zoom);
    }
}
