/*
 * Describes which search marker is selected and whether its details are shown.
 */
package com.dralabex.map.onlinemap.search

data class SelectedSearchMarker(
  /**
   * 被选中的marker的index
   */
  val index: Int = 0,

  /**
   * 显示详情信息
   */
  val showDetialInfo: Boolean = false,

  /**
   * 是否选中了
   */
  val shouldSelected: Boolean = false,

  val fromSearchFragment: Boolean = false,
) {

  /**
   * Three-argument form that delegates with fromSearchFragment set to false.
   */
  constructor(
    index: Int = 0,
    showDetialInfo: Boolean = false,
    shouldSelected: Boolean = false,
  ) : this(index, showDetialInfo, shouldSelected, false)
}
