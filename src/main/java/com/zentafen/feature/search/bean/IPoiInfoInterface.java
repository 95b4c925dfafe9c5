package com.zentafen.feature.search.bean;

import com.dralabex.map.onlinemap.search.onlinesearch.OnlineSearchResultBean;

import java.util.List;

/**
 * Common read-only view of a point of interest, implemented here by OnlinePoiClickWrapper and
 * OnlinePoiResWrapper over their online response beans. Code that displays or reports a result can
 * use the same getters whichever bean backs it.
 */
public interface IPoiInfoInterface {

  double grade();

  String cnName();

  int commentNum();

  String dbQuote();

  double dist();

  double distFromMe();

  String enName();

  String fuelType();

  long id();

  double lat();

  double lng();

  int mwmId();

  String address();

  String uiTag();

  String cityCn();

  String cityEn();

  String cityName();

  int cityId();

  String recommends();

  String thumbPic();

  String tags();

  double sort();

  int regionId();

  String regionCn();

  String regionEn();

  String regionCityName();

  int areaType();

  String foodPrice();

  List<OnlineSearchResultBean.MessageBean.DataBean.DetailBean.PriceBean> getFuelPrices();

  double fuelPrice();

  int poiType();

  boolean hasDetail();

  String debugInfo();

  boolean isOnline();

  String pyName();

  double totalScore();

}
