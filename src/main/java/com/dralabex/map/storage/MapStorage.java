/*
 * Static native entry points for map storage: the ID, URL and MD5 of a map being added during a
 * download, a status lookup by tag, and a call that passes one tracking sample as separate numeric
 * fields.
 */
package com.dralabex.map.storage;

public class MapStorage {

  // 下载地图时动态添加地图的id
  public static native String nativeGetDownloadMapID();
  // 下载地图时动态添加地图的url
  public static native String nativeGetDownloadMapUrl();
  // 下载地图时动态添加地图的MD5
    public static native String nativeGetDownloadMapMD5();






  // 获取当前获取的任务状态
  public static native CountryStatus nativeGetCountryStatus  (String tag);
  public static native int travelTracking(String tag, double tracklat, double tracklon, int trackzoom, int trackhorizontalaccuracy, double trackcourse, int trackcoursesource, double trackaltitude, double trackspeed, int trackdetectedactivitytype);
}
