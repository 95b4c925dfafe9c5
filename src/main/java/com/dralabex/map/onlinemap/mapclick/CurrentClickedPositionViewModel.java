/*
 * Holds the state of the point last clicked on the map for the screens that share this view model.
 * It keeps a lazily created LiveData with the click data, plus the id and type of the last point,
 * so callers can tell when the same point is clicked twice.
 */
package com.dralabex.map.onlinemap.mapclick;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.dralabex.map.onlinemap.search.MapClickDataWithSearchMarker;

public class CurrentClickedPositionViewModel extends AndroidViewModel {

  /**
   * Compares the new pair with the stored pair before overwriting it. The fields start at 0, so a
   * first call with id 0 and type 0 counts as the same marker.
   */
  public void setCurrentPoint(long poiId, int poiType) {
    if (this.poiId == poiId && this.poiType == poiType) {
      isSameMarker = true;
    } else {
      isSameMarker = false;
    }
    this.poiId = poiId;
    this.poiType = poiType;
  }

  private long poiId;
  private int poiType;

  private boolean isSameMarker = false;

  /**
   * Only true when the last two calls matched and the LiveData has been created and currently
   * holds a value.
   */
  public boolean isSameMarker() {
    return isSameMarker && currentClickMarker != null && currentClickMarker.getValue() != null;
  }

  public CurrentClickedPositionViewModel(@NonNull Application application) {
    super(application);
  }

  private MutableLiveData<MapClickDataWithSearchMarker> currentClickMarker;

  public MutableLiveData<MapClickDataWithSearchMarker> getCurrentClickPosition() {
    if (currentClickMarker == null) {
      currentClickMarker = new MutableLiveData<>();
    }
    return currentClickMarker;
  }
}
