/*
 * Describes a click on a search marker. The marker is identified either by a result object or by
 * its position in the result list, and callers set the public flags and speciZoom after
 * construction.
 */
package com.dralabex.map.onlinemap.mapevent;

import com.zentafen.feature.search.bean.ResultData;

public class SearchMarkerClickEvent {
  public boolean forceMoveMap;
  public boolean showItemDetail;
  public boolean isSelected;
  public boolean fromSearchFragment;

  public int speciZoom;

  public ResultData data;

  /**
   * -1 means the event was built from a ResultData. Each constructor fills only one of data and
   * the index, so the other stays null or -1.
   */
  public int indexInResultList = -1;

  public SearchMarkerClickEvent(ResultData data) {
    this.data = data;
  }

  public SearchMarkerClickEvent(int index) {
    this.indexInResultList = index;
  }

  public boolean isForceMoveMap() {
    return forceMoveMap;
  }

  public void setForceMoveMap(boolean forceMoveMap) {
    this.forceMoveMap = forceMoveMap;
  }

  public boolean isShowItemDetail() {
    return showItemDetail;
  }

  public void setShowItemDetail(boolean showItemDetail) {
    this.showItemDetail = showItemDetail;
  }
}
