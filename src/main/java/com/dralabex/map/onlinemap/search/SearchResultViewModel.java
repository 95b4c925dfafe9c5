/*
 * Holds the search result list and the selected marker as LiveData for observers of this view
 * model. Each holder is created on first request, so every caller gets the same instance.
 */
package com.dralabex.map.onlinemap.search;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.zentafen.feature.search.bean.ResultData;

import java.util.List;

public class SearchResultViewModel extends AndroidViewModel {


    /**
     * Same -1 value as the controller's constant for a selection that is not in the results.
     */
    public static final int CURRENT_SELECTED_POI_NOT_IN_SEARCH_RESULT = -1;
    private MutableLiveData<List<ResultData>> searchResults;

    private MutableLiveData<SelectedSearchMarker> searchMarkerMutableLiveData;

    public SearchResultViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<List<ResultData>> getSearchResults() {
        if (searchResults == null) {
            searchResults = new MutableLiveData<>();
        }
        return searchResults;
    }


    public MutableLiveData<SelectedSearchMarker> getSelectedIndex() {
        if (searchMarkerMutableLiveData == null) {
            searchMarkerMutableLiveData = new MutableLiveData<>();
        }
        return searchMarkerMutableLiveData;
    }


}
