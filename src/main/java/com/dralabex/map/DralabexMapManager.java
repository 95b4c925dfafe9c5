/*
 * Static helpers over MapManager's native country data: they turn a search into a list of country
 * names, resolve a point to its CountryItem, start a download for the country under a point when
 * it is not on disk, and tell whether any map is downloaded.
 */
package com.dralabex.map;

import android.text.TextUtils;

import com.lorbezo.maps.downloader.CountryItem;
import com.lorbezo.maps.downloader.MapManager;

import java.util.ArrayList;
import java.util.List;

public class DralabexMapManager extends MapManager {
    private DralabexMapManager() {
    }

    public static List<String> getListItemsCountryName(String query, double lat, double lon, boolean hasLatLon,
                                                       boolean myPlacesMode) {
        List<CountryItem> listItems = new ArrayList<>();
        // The native call fills listItems in place, so names come out in the order it added them,
        // and an empty list is returned when nothing matched.
        MapManager.nativeListItems(query, lat, lon, hasLatLon, myPlacesMode, listItems);
        List<String> itemCountryName = new ArrayList<>();
        if (!listItems.isEmpty()) {
            for (CountryItem item : listItems) {
                itemCountryName.add(item.name);
            }
        }
        return itemCountryName;
    }

    public static CountryItem getCountryItemByLatLon(double lat, double lon) {
        return CountryItem.fill(MapManager.nativeFindCountry(lat, lon));
    }

    /**
     * 所在国家的地图未下载时开始下载
     *
     * @param lat 纬度
     * @param lon 经度
     * @return 是否开始了下载
     */
    public static boolean downloadCountry(double lat, double lon) {
        String countryCode = nativeFindCountry(lat, lon);
        // A null or empty code means there is no country at that point, so nothing is downloaded.
        if (TextUtils.isEmpty(countryCode)) {
            return false;
        }
        CountryItem item = CountryItem.fill(countryCode);
        // The method returns true only when a download was started; a country already on disk
        // gives false.
        if (!item.isOnDisk()) {
            download(countryCode);
            return true;
        }
        return false;
    }

    public static boolean noMapHadBeingDownLoaded() {
        int downloadedCount = MapManager.nativeGetDownloadedCount();
        return downloadedCount <= 0;
    }
}
