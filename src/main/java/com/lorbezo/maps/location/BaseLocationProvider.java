/*
 * Abstract base for location sources: it holds the listener that receives fixes, an active flag
 * and a fix checker, and leaves starting, stopping and background mode to subclasses. Subclasses
 * report each fix through setLocation, which hands it straight to the listener given at
 * construction. The nested LocationStatic packs successful fixes, failures and first-fix notices
 * into JSON and sends each one as a user-action event through UploadTask. locationToString renders
 * a fix as multi-line text for logging.
 */
package com.lorbezo.maps.location;

import android.app.Notification;
import android.location.Location;

import com.lorbezo.maps.restrictedArea.statistics.UploadTask;
import com.dralabex.module.common.calendar.DateUtil;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseLocationProvider
{
  public static final String KEY_AMAP = "Amap";
  public static final String KEY_GOOGLE_MAP = "Google_map";

  /**
   * In milliseconds: 10 × 1000 = 10000, which is ten seconds.
   */
  protected static final long DEFAULT_INTERVAL = 10 * 1000;  // 10 seconds

  /**
   * Anyone can read it through isActive, but only code in this package can change it, because
   * setActive is package-private.
   */
  private boolean mActive;
  private OnLocationListener mListener;
  /**
   * Final and set only by the constructor; only classes in this package can read it, through
   * getLocationFixChecker.
   */
  private final LocationFixChecker mLocationFixChecker;

  LocationFixChecker getLocationFixChecker()
  {
    return mLocationFixChecker;
  }

  public BaseLocationProvider(OnLocationListener listener, LocationFixChecker locationFixChecker) {
    mListener = listener;
    mLocationFixChecker = locationFixChecker;
  }

  public interface OnLocationListener
  {
    void onLocationUpdate(Location location);
  }

  public static class LocationStatic
  {
    // 数据
    /** 数据来源 */
    public static final String KEY_SOURCE_OF_LOCATION = "provider_name";
    public static final String KEY_TIME = "time";
    public static final String KEY_LOCAL_TIME = "local_time";
    public static final String KEY_LNG = "lng";
    public static final String KEY_LAT = "lat";
    public static final String KEY_ALT = "alt";
    public static final String KEY_SPEED = "speed";
    public static final String KEY_BEARING = "bearing";
    public static final String KEY_ACCURACY = "accuracy";
    protected static final String KEY_LOCATION_SUCCESS_EVENT = "location_success_event";

    /** 第一次数据 */
    public static final String KEY_WHICH_SDK = "which_sdk";
    public static final String KEY_LOCATION_SUCCESS_FIRST = "location_success_first";

    /** 错误信息 */
    public static final String KEY_ERROR_INFO = "error_info";
    protected static final String KEY_LOCATION_ERROR_EVENT = "location_error_event";

    /** 成功信息 */
    public static void uploadLocationSuccessEvent(Location location)
    {
      try {
        // Float values such as speed and accuracy are widened to double by put. org.json's put
        // throws JSONException for NaN or infinite doubles; the catch below then prints the error
        // and no event is sent.
        JSONObject params = new JSONObject();
        params.put(KEY_SOURCE_OF_LOCATION, location.getProvider());
        params.put(KEY_TIME, location.getTime());
        // The fix time is stored twice: as raw milliseconds under KEY_TIME and as a formatted
        // date-time string here.
        params.put(KEY_LOCAL_TIME, DateUtil.format(location.getTime(), "yyyy-MM-dd HH:mm:ss"));
        params.put(KEY_LAT, location.getLatitude());
        params.put(KEY_LNG, location.getLongitude());
        params.put(KEY_ALT, location.getAltitude());
        params.put(KEY_SPEED, location.getSpeed());
        params.put(KEY_BEARING, location.getBearing());
        params.put(KEY_ACCURACY, location.getAccuracy());

        UploadTask.uploadUserAction(KEY_LOCATION_SUCCESS_EVENT, params);

      } catch (JSONException e) {
        e.printStackTrace();
      }
    }

    /** 失败信息 */
    public static void uploadLocationFailEvent(JSONObject params)
    {
      // Forwards the caller's object unchanged, so the caller chooses every key, for example
      // KEY_ERROR_INFO.
      UploadTask.uploadUserAction(KEY_LOCATION_ERROR_EVENT, params);
    }

    public static void uploadFirstLocationEvent(String whichSDK)
    {
      try {
        JSONObject object = new JSONObject();
        object.put(KEY_WHICH_SDK, whichSDK);
        UploadTask.uploadUserAction(KEY_LOCATION_SUCCESS_FIRST, object);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  }


  public final boolean isActive()
  {
    return mActive;
  }

  final void setActive(boolean active)
  {
    mActive = active;
  }

  public abstract String getProvider();

  protected OnLocationListener getLocationListener()
  {
    return mListener;
  }

  protected final void setLocation(Location location)
  {
    // Delivery happens at once on the calling thread. Neither the checker nor the active flag is
    // consulted here, so any filtering must happen before this call.
    mListener.onLocationUpdate(location);
  }

  protected final String locationToString(Location location)
  {
    StringBuffer logMessage = new StringBuffer();
    logMessage.append(" provider sdk: ").append(getProvider());
    logMessage.append("\nprovider=").append(location.getProvider());
    logMessage.append("\ntime : ");
    logMessage.append(location.getTime());
    logMessage.append("\nlocal time:" + DateUtil.format(location.getTime(), "yyyy-MM-dd HH:mm:ss"));
    logMessage.append("\nlatitude,longitude=").append(location.getLatitude()).append(",").append(location.getLongitude());
    logMessage.append("\naccuracy=").append(location.getAccuracy());
    logMessage.append("\nspped=").append(location.getSpeed());
    logMessage.append("\nbearing=").append(location.getBearing());
    return logMessage.toString();

  }

  protected abstract boolean start(long interval, boolean isBackgroudService);

  protected abstract void stop();

  public abstract void enableBackgroundLocation(Notification notification);

  public abstract void disableBackgroundLocation();


}
