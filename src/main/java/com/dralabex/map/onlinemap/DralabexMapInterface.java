/*
 * Declares the map operations the app drives beyond the shared map contract: moving to the user's
 * location, drawing, selecting and clearing search-result markers and their layer, placing and
 * removing a single click marker, and listing the countries inside the visible region for a given
 * type.
 */
package com.dralabex.map.onlinemap;

import com.dralabex.map.onlinemap.search.MapClickDataWithSearchMarker;
import com.dralabex.map.onlinemap.search.SelectedSearchMarker;
import com.dralabex.sdk.MapCommonInterface;
import com.zentafen.feature.search.bean.ResultData;

import java.util.List;

public interface DralabexMapInterface extends MapCommonInterface {
    void deSelectClickMarker();

    void removeClickMarker();

    void myLocation();

    void deSelectSearchMarker();

    void setClickMarker(MapClickDataWithSearchMarker markerData);

    void updateSelectedSearchMarker(List<ResultData> searchList, int indexSelected);

    void drawSearchMarker(ResultData result, SelectedSearchMarker selectedSearchMarker);

    void selectSearchMarker();

    void drawSearchLayer(List<ResultData> results, int selectedIndex);

    void clearSearchResultLayer();

    void clearSearchMarker();

    String[] getCountriesInVisibleRegion(int type);

}
