package com.zentafen.widget.search;

import com.zentafen.feature.search.bean.ResultData;

/**
 * What the search screen hands to the map's search bar: a history POI to show, the query text, a
 * search in progress, and all results or a single one to show on the map.
 */
public interface OnShowAllListener {
    void onShowHistoryPoi(ResultData resultData);

    void onSetQueryText(String search);

    void onShowLoading();

    void onShowAllListener();

    void onShowSingleListener(ResultData data, int startSearchType);
}
