/*
 * Wraps one search result so it can be passed along as a click on a map point.
 */
package com.dralabex.map.onlinemap.mapevent;

import com.zentafen.feature.search.bean.ResultData;

public class MapPointClickEvent {

  public MapPointClickEvent(ResultData item) {
    mResultData = item;
  }

  public ResultData getResultData() {
    return mResultData;
  }

  private ResultData mResultData;
}
