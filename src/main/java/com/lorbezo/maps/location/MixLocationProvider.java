/*
 * Runs a Google fused provider and a native provider side by side, both reporting to this object
 * as their listener. The first fix fixes which source is preferred, and 60 seconds later the other
 * provider is stopped and dropped. During that window only fixes from the chosen source are
 * applied, and every later fix is uploaded as a success event. After the window all fixes pass
 * straight through. All callback work is posted to the UI thread, so the flags and provider fields
 * change on that thread only.
 */
package com.lorbezo.maps.location;

import android.app.Notification;
import android.location.Location;

import com.lorbezo.util.Constants;
import com.dralabex.module.common.log.LogUtils;
import com.dralabex.module.common.sharepreference.AppSp;
import com.dralabex.module.common.thread.UiThread;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 同时启动谷歌和高德定位，第一个定位点回来60s后，选定一种定位sdk生效
 */
public class MixLocationProvider extends BaseLocationProvider implements BaseLocationProvider.OnLocationListener
{
  private static final String GMS_LOCATION_PROVIDER = "fused";
  public static final String TAG = "MixLocationProvider";
  /**
   * Holds one of the USE_* codes; starts at 1, the same value as USE_AMAP_SDK, until the first fix
   * overwrites it.
   */
  private int useWhichSdk = 1;
  private boolean locationFirstTime = true;
  /**
   * True during the 60-second selection window; cleared by the delayed task scheduled on the first
   * fix.
   */
  private boolean reportLocation = true;
  /**
   * Both toggles are read from shared preferences once per instance and default to true.
   */
  private boolean isGoogleTurnon = AppSp.getBoolean("Google_map",true);
  private boolean isAmapTurnon = AppSp.getBoolean("Amap",true);


  private GoogleLocationProvider mGoogleLocationProvider;
  private AndroidNativeProvider mAMapLocationProvider;

  public MixLocationProvider(OnLocationListener listener, LocationFixChecker checker)
  {
    super(listener, checker);

    // Either provider field may stay null, so every use below checks for null first.
    if (GoogleLocationProvider.isGPAvailable()&&isGoogleTurnon){
      mGoogleLocationProvider = new GoogleLocationProvider(this, new FusedLocationFixChecker());
    }

    if (isAmapTurnon){
      mAMapLocationProvider = new AndroidNativeProvider(this, new DefaultLocationFixChecker());
    }

    LogUtils.wtf(TAG,"google provider:"+isGoogleTurnon+" amap provider:"+isAmapTurnon+" google available:"+GoogleLocationProvider.isGPAvailable());

  }

  @Override
  protected boolean start(long updateInterval, boolean useGpsOnly)
  {
    if (isActive())
      return true;

    // Marked active before the sub-providers start, so a repeated call returns early; returns true
    // even when both fields are null.
    setActive(true);

    /*启动相应的定位sdk*/
    if (mGoogleLocationProvider!=null){
      mGoogleLocationProvider.start(updateInterval,useGpsOnly);
    }
    if (mAMapLocationProvider!=null){
      mAMapLocationProvider.start(updateInterval,useGpsOnly);
    }

    return true;

  }

  @Override
  protected void stop()
  {
    if (mAMapLocationProvider!=null){
      mAMapLocationProvider.stop();

    }

    if (mGoogleLocationProvider!=null){
      mGoogleLocationProvider.stop();

    }

    // locationFirstTime is not reset here, so a later start does not repeat the selection step.
    setActive(false);
  }

  @Override
  public void enableBackgroundLocation(Notification notification)
  {
    if (mGoogleLocationProvider != null)
      mGoogleLocationProvider.enableBackgroundLocation(notification);

    if (mAMapLocationProvider!=null){
      mAMapLocationProvider.enableBackgroundLocation(notification);
    }
  }

  @Override
  public void disableBackgroundLocation()
  {
    if (mGoogleLocationProvider != null)
      mGoogleLocationProvider.disableBackgroundLocation();

    if (mAMapLocationProvider!=null){
      mAMapLocationProvider.disableBackgroundLocation();
    }
  }

  @Override
  public String getProvider()
  {
    /*显示为用的哪种定位sdk*/
    String location_sdks = "";
    // Names are joined with no separator, e.g. "Google_mapAmap" when both exist, and an empty
    // string when neither does.
    if (GoogleLocationProvider.isGPAvailable()&&mGoogleLocationProvider!=null){
      location_sdks = location_sdks.concat("Google_map");
    }

    if (mAMapLocationProvider!=null){
      location_sdks = location_sdks.concat("Amap");

    }
    return location_sdks;
  }




  @Override
  public void onLocationUpdate(final Location location)
  {
    // Fixes from both providers are funnelled onto the UI thread so the selection state is read
    // and written on one thread.
    UiThread.run(() -> {
      if (locationFirstTime)
      {
        LogUtils.d(TAG,"获取到第一个定位点，来源于："+location.getProvider());
        useWhichSdk = handleLocationProviderSdk(location);


        locationFirstTime = false;
        /*模拟导航时不设置位置，由模拟导航自己设置*/
        if (!Constants.sIsSimulateNavigationOn)
        {
          setLocation(location);

        }
        //第一次定位的60s后选定一种定位sdk
        UiThread.runLater(() -> {
          switch (useWhichSdk){
            case USE_FOUNDATION_SDK:
                //如果使用基础定位只需要stop掉其他的定位sdk
              stopAndRemoveLocationProvider("Amap");
              stopAndRemoveLocationProvider("Google_map");
              break;
            case USE_GOOGLE_SDK:
              stopAndRemoveLocationProvider("Amap");
              LocationStatic.uploadFirstLocationEvent("Google_map");
              break;
            case USE_AMAP_SDK:
              stopAndRemoveLocationProvider("Google_map");
              LocationStatic.uploadFirstLocationEvent("Amap");
              break;

          }
          reportLocation = false;
        }, 60 * 1000L);
      }
      else if (reportLocation)
      {
        // E.g. with Amap chosen, a Google_map fix arriving in the window is uploaded but not
        // applied.
        if (useWhichSdk == handleLocationProviderSdk(location)){
          setLocation(location);
        }
        LocationStatic.uploadLocationSuccessEvent(location);
      }
      else
      {
        // By now the unchosen provider has been stopped, so remaining fixes are applied directly.
        setLocation(location);
      }
    });
  }

  private static final int USE_AMAP_SDK = 1;
  private static final int USE_GOOGLE_SDK = 2;
  private static final int USE_FOUNDATION_SDK = 3;

  /**
   * 将定位点的sdk来源转换成对应的数字标记，来源不明时上报失败事件并按高德处理
   */
  private int handleLocationProviderSdk(Location location){
    int usewhichSdk;

    // Matching uses contains on the provider string, and Amap is checked first.
    if (location.getProvider().contains("Amap")){
      usewhichSdk = USE_AMAP_SDK;

    } else if (location.getProvider().contains("Google_map")){
      usewhichSdk = USE_GOOGLE_SDK;

    } else {
      // A fix from an unrecognised source is handled as Amap and also uploaded as a fail event.
      usewhichSdk = USE_AMAP_SDK;
      try
      {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("which_sdk",location.getProvider());
        jsonObject.put("error_info","不明定位sdk来源");
        LocationStatic.uploadLocationFailEvent(jsonObject);
      }
      catch (JSONException ignore)
      {

      }
    }
    return usewhichSdk;
  }



  /**
   * Nulling the field makes later start, stop and background calls skip that provider; an
   * unmatched name does nothing.
   */
  private void stopAndRemoveLocationProvider(String whichSdk){
    switch (whichSdk){
      case "Amap":
        if (mAMapLocationProvider!=null){
          mAMapLocationProvider.stop();
          mAMapLocationProvider = null;
          LogUtils.d(TAG,"stop and remove 高德定位sdk");
        }
        break;
      case "Google_map":

        if (mGoogleLocationProvider!=null){
          mGoogleLocationProvider.stop();
          mGoogleLocationProvider = null;
          LogUtils.d(TAG," stop and remove Google定位sdk");

        }
        break;
    }
  }
}
