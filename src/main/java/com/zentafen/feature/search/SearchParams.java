package com.zentafen.feature.search;

/**
 * 搜索参数
 */
public interface SearchParams {
  /**搜索 停车场*/
  String PARKING = "parking";
  /**搜索 加油站*/
  String FUEL = "fuel";
  /**搜索 购物*/
  String SHOPPING = "shopping";
  /**搜索 餐饮*/
  String FOOD = "food_for_driver";
  /**搜索 停靠点*/
  String STOP = "stop_search";

  /**
   * FOOD here is food_for_driver, which differs from DBQuote.FOOD, so the two cannot be swapped.
   */
  @interface Category {}

}
