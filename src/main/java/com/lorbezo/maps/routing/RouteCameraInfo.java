/*
 * Immutable snapshot of one point ahead on a route, such as a camera, a signal or a via point. It
 * holds the point's type code, speed limit, current GPS speed, display distance and position, and
 * isViaPoint is its only logic.
 */
package com.lorbezo.maps.routing;

public class RouteCameraInfo
{

  /**
   * Codes 0 to 4 for type are public; code 5 (TViaPoint) is private, so callers can only test for
   * it through isViaPoint.
   */
  public static final int TCamPoint = 0;
  public static final int TSignalsPoint = 1;
  public static final int TCamSignalsPoint = 2;
  public static final int TRestrictCamInPoint = 3;
  public static final int TRestrictCamOutPoint = 4;
    private static final int TViaPoint = 5;
  public final int               speedLimitKmH;
  public final double gpsSpeed;
  public final int               type;
  /**
   * The distance arrives already formatted as text, with its unit kept separately in
   * distToCameraUtil.
   */
  public final String distToCamera;
  public final String distToCameraUtil;
  public final double lat;
  public final double lng;
  public final int    id;
  public final boolean          isValid;
  public final boolean          needSetUnit;
  public final boolean          needShow;

  public RouteCameraInfo(int id,int type, int speedLimitKmH, double gpsSpeed, String distToCamera,String distToCameraUtil,
      double lat, double lng,
      boolean isValid, boolean needSetUnit, boolean needShow)
  {
    this.id = id;
    this.type = type;
    this.speedLimitKmH = speedLimitKmH;
    this.gpsSpeed = gpsSpeed;
    this.distToCamera = distToCamera;
    this.distToCameraUtil = distToCameraUtil;
    this.lat = lat;
    this.lng = lng;
    this.isValid = isValid;
    this.needSetUnit = needSetUnit;
    this.needShow = needShow;
  }

  public boolean isViaPoint() {
    return this.type == TViaPoint;
  }
}
