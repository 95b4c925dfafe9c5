/*
 * Annotation marker that keeps its search result, the result's zero-based position in the list and
 * a selected flag, so a tapped marker can be traced back to its result.
 */
package com.dralabex.map.onlinemap.search;

import com.mapbox.mapboxsdk.annotations.BaseMarkerOptions;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.zentafen.feature.search.bean.ResultData;

public class SearchMarker extends Marker {

    public ResultData data;
    public int indexOfList;
    boolean isSelected;

    public SearchMarker(BaseMarkerOptions baseMarkerOptions, ResultData data, int indexOfList, boolean isSelected) {
        super(baseMarkerOptions);
        this.data = data;
        this.indexOfList = indexOfList;
        this.isSelected = isSelected;
    }

    public ResultData getData() {
        return data;
    }

    public int getIndexOfList() {
        return indexOfList;
    }
}
