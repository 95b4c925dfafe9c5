/*
 * Bundles a search result with its selected marker state, a forced-move flag and a focus zoom.
 */
package com.dralabex.map.onlinemap.search

import com.zentafen.feature.search.bean.ResultData

data class MapClickDataWithSearchMarker(
  /**
   * 正常使用数据
   */
  val data: ResultData,

  /**
   * marker 数据
   */
  val searchMarker: SelectedSearchMarker,

  /**
   * 是否强制移动到数据的位置
   */
  val forceMoveMap: Boolean = false,

  /**
   * 聚焦的缩放
   */
  val speZoom: Int = 0,
) {

  /**
   * Three-argument form that delegates to the primary constructor with speZoom fixed at 0.
   */
  constructor(
    data: ResultData,
    searchMarker: SelectedSearchMarker,
    forceMoveMap: Boolean = false,
  ) : this(data, searchMarker, forceMoveMap, 0)
}
