/*
 * Singleton that drives navigation simulation in one of three modes chosen at start: replaying
 * recorded user navigation data, replaying real GPS, or stepping the native route simulation on a
 * timer. Every mode feeds its positions into the app's location handling. stopSimulateNav stops
 * all three modes and the native simulation, and restartSimulateNav resumes whichever mode was
 * recorded last. The start must succeed in native code before any mode begins.
 */
package com.lorbezo.maps.routing.monitor;

import android.location.Location;
import android.os.Handler;

import com.lorbezo.maps.location.LocationHelper;
import com.dralabex.map.MapFramework;
import com.zentafen.ui.fragment.navigation.UserNavFragment;
import com.zentafen.widget.routing.DebugController;

/**
 * 导航模拟
 */
public enum  NavigationSimulator {
  INSTANCE;
  public static final int MODE_SIMULATE_GPS = 0;
  public static final int MODE_REAL_GPS = 1;
  public static final int MODE_USER_GPS = 2;

  private int mMode = MODE_SIMULATE_GPS;

  private boolean isSimulateNavRunning;
  private int mLastIndex = 0;
  private int mLastSimulateFrameMS = 200;
  public UserNavFragment.SimulatorState userNavData;
  private Handler mSimulatorHandler = new Handler();
  /**
   * Each frame asks native code for the next simulated point, moving 8 units per frame; the
   * default 200 ms frame gives 8 / 0.2 = 40 per second. It reposts only when a point comes back
   * and GPS-off debug is not set, so either case ends the loop silently.
   */
  private Runnable mSimulatorRoutine = new Runnable() {

    @Override
    public void run() {
      synchronized (this) {
        if (!isSimulateNavRunning) {
          return;
        }
      }

      float speed =  8.f / (mLastSimulateFrameMS / 1000.f);

      double bearing = MapFramework.GetNextPathBearing();
      double[] loc = MapFramework.nativeRoutineSimulateNav(speed, bearing);

      // 模拟&允许模拟的情况下，才更新位置
      if (loc != null && !DebugController.get().sIsGpsOffDebug) {
        Location location = genLocation(loc[0], loc[1], speed);
        location.setBearing((float) bearing);
        RoutingMonitor.get().onLocationUpdate(location);
        DebugController.get().updateSimulateLoc(location);
        mSimulatorHandler.postDelayed(this, mLastSimulateFrameMS);
      }
    }
  };


  public Location genLocation(double latitude, double longitude, float speed) {
    Location loc = new Location("Simulate");
    loc.setLatitude(latitude);
    loc.setLongitude(longitude);
    loc.setSpeed(speed);
    loc.setAccuracy(1);
    loc.setAltitude(1);
    loc.setBearing(1);
    return loc;
  }


  /**
   * 开始模拟导航
   *
   * @param frameMs 运行帧数
   */
  public void startSimulateNav(int frameMs, boolean isRunning) {
    /**
     * 强制开启模拟GPS
     */
    if (MapFramework.nativeStartSimulateNav() == null) {
      return;
    }
    synchronized (this) {
      isSimulateNavRunning = true;
    }

    // isRunning is true only when called from restartSimulateNav, and then the previous run's mode
    // is reused. Otherwise the debug flags decide, with user replay taking precedence over real
    // GPS. The user flag is cleared here, so a later fresh start won't pick user replay again.
    if ((DebugController.get().sIsUserGpsSim && userNavData != null) || isRunning && mMode == MODE_USER_GPS) {
      // 记录本次的模拟为用户GPS真机模拟
      mMode = MODE_USER_GPS;
      // 开启用户导航
      DebugController.get().sIsUserGpsSim = false;
      UserNavSimulator.INSTANCE.start(userNavData, new RoutingPredictor.OnPredictedGpsListener() {
        @Override
        public void onPredictedGpsUpdate(Location loc) {
          LocationHelper.get().onLocationUpdate(loc);
        }
      }, isRunning);

    } else if ((DebugController.get().sIsRealGpsSim) || (isRunning && mMode == MODE_REAL_GPS)){
      // 记录本次的模拟为发送真实GPS
      mMode = MODE_REAL_GPS;
      RealGpsNavSimulator.INSTANCE.start(new RoutingPredictor.OnPredictedGpsListener() {
        @Override
        public void onPredictedGpsUpdate(Location loc) {
          LocationHelper.get().onLocationUpdate(loc);
        }
      }, isRunning);
    } else {
      // 记录本次的模拟为导航数据模拟
      mMode = MODE_SIMULATE_GPS;

      // A non-positive frameMs keeps the previous interval.
      if (frameMs > 0) {
        mLastSimulateFrameMS = frameMs;
      }

      mSimulatorHandler.postDelayed(mSimulatorRoutine, mLastSimulateFrameMS);
    }
  }

  /**
   * Passes the current interval and true so the mode of the last run resumes.
   */
  public void restartSimulateNav () {
    stopSimulateNav();
    startSimulateNav(mLastSimulateFrameMS, true);
  }

  /**
   * 停止导航模拟
   */
  public void stopSimulateNav() {
    mSimulatorHandler.removeCallbacks(mSimulatorRoutine);
    synchronized (this) {
      if (isSimulateNavRunning) {
        isSimulateNavRunning = false;
        // 强制停止虚拟GPS
        MapFramework.nativeStopSimulateNav();
      }
    }

    // 停止用户录音文件模拟
    UserNavSimulator.INSTANCE.stop();

    // 停止真实GPS模拟
    RealGpsNavSimulator.INSTANCE.stop();
    DebugController.get().updateSimulateLoc(null);
  }

  public void setData(UserNavFragment.SimulatorState data) {
    userNavData = data;
  }

  public boolean isSimulateNavRunning() {
    synchronized (this) {
      return isSimulateNavRunning;
    }
  }

}
