package com.zentafen.feature.search;

/**
 * Search results listener
 */
public interface MapsMeSearchResultListener
{
  /**
   * Text search result callback
   * @param searchId 搜索id
   * @param resultIndex 结果id
   * @param name 搜索结果
   * @param featureType poi类型
   */
  void onResult(int searchId, int resultIndex, String address, String name, String suggest, String houseNumber, int featureType, double lat, double lng, int centralZoom, int resultsCount);

  /**
   * 搜索结束回调
   * @param searchId 搜索id
   */
  void onFinish(long searchId);
}
