package com.lorbezo.maps;

import com.lorbezo.maps.bookmarks.data.DistanceAndAzimut;
import com.lorbezo.maps.routing.RouteCameraInfo;
import com.lorbezo.maps.routing.RoutingInfo;
import com.zentafen.widget.routing.TurnNotification;

/**
 * JNI bridge to the native map engine; MapFramework adds the rest of its methods.
 */
public class Framework
{
  public static native DistanceAndAzimut nativeGetDistanceAndAzimutFromLatLon(double lat1, double lon1,
                                                                              double lat2, double lon2, double north);

  public static native String nativeGetNameAndAddress4Point(double lat, double lon);

  /**
   * @return 0 vehicle, 1 pedestrian
   */
  public static native int nativeGetRouter();

  public static native void nativeCloseRouting();

  public static native RoutingInfo nativeGetRouteFollowingInfo();

  public static native TurnNotification nativeGenerateTurnNotifications(float speed, float accuracy);

  /**
   * May return null when no camera is ahead.
   */
  public static native RouteCameraInfo nativeGetRouteCameraInfo();

  public static native void deactivatePopup();
}
