package com.zentafen.feature.search;

/**
 *搜索过程中使用的各种tags
 */

public interface SearchTags {

  //搜索框类型搜索
  String ROUTING_SEARCH ="ROUTING_SEARCH";
  //泛搜索
  String TAG_SEARCH_FRAGMENT = "TAG_SEARCH_FRAGMENT";
  //内置poi类型搜索
  String TAG_INNER_POI_LIST = "TAG_INNER_POI_LIST";
  //泛搜索关键字传回
  String TAG_SEARCH_FRAGMENT_KEY_WORD = "TAG_SEARCH_FRAGMENT_KEY_WORD";
  //跟动作相关，移动地图而非点击搜索导致搜索框被回收
  String TAG_OUTSIDE = "TAG_SEARCH_OUTSIDE";
}
