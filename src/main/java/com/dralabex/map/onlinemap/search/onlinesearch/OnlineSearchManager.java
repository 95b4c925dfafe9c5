/*
 * Maps the integer POI type constants below to category strings and back, through one lazily
 * created shared instance. getPoiCategory looks a code up directly in the map. getPoiType scans
 * the map's entries for a category whose text ends with the given string, so the two lookups are
 * not exact inverses.
 */
package com.dralabex.map.onlinemap.search.onlinesearch;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class OnlineSearchManager {

    public static final int POI_TYPE_UNKNOWN = 0;
    public static final int POI_TYPE_ATTRACTION = 1;
    public static final int POI_TYPE_FOOD = 2;
    public static final int POI_TYPE_HOTEL = 3;
    public static final int POI_TYPE_SHOPPING = 4;
    public static final int POI_TYPE_STORE = 5;
    public static final int POI_TYPE_ONLINE_SEARCH = 6;
    public static final int POI_TYPE_FUEL = 7;
    public static final int POI_TYPE_ENTERTAINMENT = 8;
    public static final int POI_TYPE_AIRPORT_TBL = 9;
    public static final int POI_TYPE_FORBIDDANCE = 10;
    public static final int POI_TYPE_COUNTRY_CITY = 11;
    public static final int POI_TYPE_LIMO_CAMP = 12;
    /**
     * Double-brace initialisation fills this per-instance table; codes outside 0..12 have no
     * entry.
     */
    private HashMap<Integer, String> poiTypeCacheMap = new HashMap<Integer, String>() {
        {
            put(POI_TYPE_UNKNOWN, "UNKNOWN");
            put(POI_TYPE_ATTRACTION, "attraction");
            put(POI_TYPE_FOOD, "food");
            put(POI_TYPE_HOTEL, "hotel");
            put(POI_TYPE_SHOPPING, "shopping");
            //todo 确定landmark含义
            put(POI_TYPE_STORE, "landmark.store");
            put(POI_TYPE_ONLINE_SEARCH, "landmark.online_search");
            put(POI_TYPE_FUEL, "fuel");
            put(POI_TYPE_ENTERTAINMENT, "entertainment");
            put(POI_TYPE_AIRPORT_TBL, "landmark.airport");
            put(POI_TYPE_FORBIDDANCE, "forbiddance");
            put(POI_TYPE_COUNTRY_CITY, "country_city");
            put(POI_TYPE_LIMO_CAMP, "limo_camp");
        }
    };

    /**
     * Synchronizes on the class so that concurrent first calls create only one instance.
     */
    public static OnlineSearchManager getInstance() {
        synchronized (OnlineSearchManager.class) {
            if (null != instance) {
                return instance;
            }
            instance = new OnlineSearchManager();
            return instance;
        }
    }

    private OnlineSearchManager() {
    }

    /**
     * Unmapped codes yield an empty string rather than null: 42 gives "", while 9 gives
     * "landmark.airport".
     */
    public String getPoiCategory(int regionType) {
        String categoryStr = poiTypeCacheMap.get(regionType);
        if (categoryStr == null) {
            return "";
        }
        return categoryStr;
    }

    /**
     * Suffix matching lets "airport" find 9 through "landmark.airport". HashMap iteration order is
     * unspecified, so a suffix shared by several values returns whichever match comes first; the
     * empty string is one such suffix, since every value ends with it. No match gives -1, and a
     * null argument throws NullPointerException from endsWith.
     */
    public int getPoiType(String type) {
        Iterator<Map.Entry<Integer, String>> iterator =
                poiTypeCacheMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, String> entry = iterator.next();
            if(entry.getValue().endsWith(type)){
                return entry.getKey();
            }
        }
        return -1;
    }

    /**
     * Stays null until getInstance has run; reading the field directly skips the lazy creation.
     */
    public static OnlineSearchManager instance;
}
