/*
 * Feeds location fixes from Google Play services' fused location client into the shared
 * BaseLocationProvider pipeline. The constructor builds a high-accuracy request, and start()
 * retunes it from the tick interval before registering the callback. The isActive flag keeps
 * start() and stop() paired. Each fix the callback receives is relabelled, passed to setLocation,
 * and logged with a time-based throttle. Background location hooks are left empty here.
 */
package com.lorbezo.maps.location;

import android.Manifest;
import android.app.Notification;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.lorbezo.maps.MwmApplication;
import com.dralabex.module.common.log.LogUtils;
import com.dralabex.module.common.sharepreference.AppSp;

import org.json.JSONException;
import org.json.JSONObject;

public class GoogleLocationProvider extends BaseLocationProvider
{
  private static final String TAG = "GoogleLocationProvider";
  private FusedLocationProviderClient mFusedLocationClient;
  private LocationRequest mLocationRequest;
  /**
   * A null result is ignored silently. A result with no last location is reported as a failure
   * event before returning, so only real fixes reach setLocation.
   */
  private LocationCallback mLocationCallback = new LocationCallback()
  {
    @Override
    public void onLocationResult(LocationResult locationResult)
    {
      super.onLocationResult(locationResult);
      if (locationResult == null)
      {
        return;
      }
      Location location = locationResult.getLastLocation();
      if(location == null) {
        try {
          JSONObject obj = new JSONObject();
          obj.put("which_sdk",  "Google location service");
          obj.put("error_info", "unknown");
          LocationStatic.uploadLocationFailEvent(obj);
        } catch (JSONException e) {}

        return;
      }

      // The provider string is prefixed in place, so a fix reported as "fused" reaches listeners
      // as "Google_mapfused".
      location.setProvider("Google_map" + location.getProvider());
      setLocation(location);

      StringBuffer sb = new StringBuffer();
      sb.append("onLocationResult : ");
      sb.append("\ntime : " + location.getTime());
      sb.append("\nlatitude,longitude=" + location.getLatitude() + "," + location.getLongitude());
      sb.append("\naccuracy=" + location.getAccuracy());
      sb.append("\nspped=" + location.getSpeed());
      sb.append("\nprovider=" + location.getProvider());
      sb.append("\nbearing=" + location.getBearing());

      //每30秒显示一次日志，省的特殊情况下刷屏
      boolean isDebugUI = AppSp.getBoolean("is_debug", false);
      boolean isWriteFile = AppSp.getBoolean("FILE_LOG", false);
      // The verbose dump is written at most once per 30 s unless the "is_debug" or "FILE_LOG"
      // preference is set. mLastLogTime starts at 0, so the first fix logs once elapsedRealtime
      // passes 30000 ms. The short locationToString line below is logged for every fix.
      if (isDebugUI || isWriteFile || SystemClock.elapsedRealtime() - mLastLogTime > 1000 * 30)
      {
        LogUtils.wtf(TAG, sb.toString());
        mLastLogTime = SystemClock.elapsedRealtime();
      }
      LogUtils.v(TAG, locationToString(location));
    }
  };

  private long mLastLogTime;

  public GoogleLocationProvider(OnLocationListener listener, LocationFixChecker checker)
  {
    super(listener, checker);
    mFusedLocationClient = LocationServices.getFusedLocationProviderClient(MwmApplication.get());

    // These values are only defaults: 10 s interval, 5 s fastest, 10 s batching. start()
    // overwrites all three from tickMs before every registration.
    mLocationRequest = new LocationRequest();
    mLocationRequest.setInterval(10 * 1000);
    mLocationRequest.setFastestInterval(5 * 1000);
    mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    mLocationRequest.setMaxWaitTime(10 * 1000);
  }

  /*判断Google服务是否可用：(1)是否有GP服务 （2）有GP服务但APP没授权*/
  public static boolean isGPAvailable() {
    boolean result = false;
    // Both conditions must hold: Play services must report SUCCESS and
    // LocationHelper.checkGPPermission must pass.
    if ((GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(MwmApplication.get()) == ConnectionResult.SUCCESS)
            && LocationHelper.checkGPPermission()) {
      result = true;
    }
    return result;
  }

  @Override
  public void enableBackgroundLocation(Notification notification) {

  }

  @Override
  public void disableBackgroundLocation() {

  }

  @SuppressWarnings({"MissingPermission"})
  @Override
  protected boolean start(long tickMs, boolean forSensors)
  {
    // Calling start() again while active returns true without registering the callback a second
    // time.
    if (isActive())
    {
      return true;
    }

    final Context context = MwmApplication.get();
    // Startup is refused only when neither fine nor coarse permission is granted; coarse alone is
    // enough.
    if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
        != PackageManager.PERMISSION_GRANTED &&
        ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
            != PackageManager.PERMISSION_GRANTED)
    {
      return false;
    }
    // For tickMs = 2000 this gives a 2000 ms interval, 1000 ms fastest and 2000 ms max wait.
    mLocationRequest.setInterval(tickMs);
    mLocationRequest.setFastestInterval(tickMs / 2);
    mLocationRequest.setMaxWaitTime(tickMs);
    mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, null);
    setActive(true);
    return true;
  }

  @Override
  protected void stop()
  {
    // The callback is removed only when active. Clearing the flag lets a later start() register
    // again.
    if (isActive())
    {
      mFusedLocationClient.removeLocationUpdates(mLocationCallback);
      setActive(false);
      LogUtils.d(TAG, " stop Google定位sdk");
    }
  }

  @NonNull
  @Override
  public String getProvider()
  {
    // This fixed label names the provider itself, unlike the per-fix provider string set in the
    // callback.
    return "Google";
  }
}
