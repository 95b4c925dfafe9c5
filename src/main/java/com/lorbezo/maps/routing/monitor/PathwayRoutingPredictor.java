/*
 * Dead-reckoning position source that polls predicted GPS points from native code on the main
 * thread and passes them to the listener. Polling continues only while native code reports the
 * current position as being in a tunnel; a null prediction or leaving the tunnel stops it. The
 * polling interval comes from speed, so each frame covers METER_PER_FRAME metres.
 */
package com.lorbezo.maps.routing.monitor;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.lorbezo.maps.MwmApplication;
import com.lorbezo.maps.location.LocationHelper;
import com.lorbezo.util.Constants;
import com.dralabex.map.MapFramework;
import com.dralabex.module.common.system.ToastUtil;
import com.zentafen.widget.routing.DebugController;

public class PathwayRoutingPredictor extends RoutingPredictor {
  private static final double METER_PER_FRAME = 8.d;
  private boolean mIsRunning = false;
  private float mSpeed = 0;
  private long mFrameMs;
  private final Handler mHandler = new Handler(Looper.getMainLooper());


  private Runnable mRoutine = new Runnable() {
    @Override
    public void run() {
      if (!mIsRunning) {
        return;
      }

      double[] loc = MapFramework.nativeGetNextPredictedGps();
      if (loc != null && MapFramework.IsCurrentInTunnel()) {
        Location last = LocationHelper.get().getLastLocation();
        // A bearing of exactly zero is replaced by the last known fix's bearing.
        if (Double.compare(loc[2], 0) == 0 && last != null) {
          loc[2] = last.getBearing();
        }

        Location location = genLocation(loc[0], loc[1], loc[2], mSpeed);
        if (mListener != null) {
          mListener.onPredictedGpsUpdate(location);
        }
        mHandler.postDelayed(this, mFrameMs);
      } else {
        stop();
      }
    }
  };

  @Override
  public void start(float speed) {
    if (mIsRunning) {
      return;
    }
    // 是否开启成功
    if (MapFramework.nativeStartGpsPredictor()) {
      // 设置速度，默认先开启速度
      setSpeed(speed);
      // 启动
      mHandler.postDelayed(mRoutine, mFrameMs);
      mIsRunning = true;
    } else {
      return;
    }

    if (Constants.sIsNavigationDebugOn) {
      ToastUtil.show(MwmApplication.get(), "当前信号较差，启动惯性导航", Toast.LENGTH_SHORT);
    }
  }

  /**
   * 重新开始定时推算，取消之前的回调。
   */
  public void restart() {
    mHandler.removeCallbacks(mRoutine);
    mHandler.postDelayed(mRoutine, mFrameMs);
  }

  @Override
  public void stop() {
    if (Constants.sIsNavigationDebugOn && mIsRunning) {
      ToastUtil.show(MwmApplication.get(), "关闭惯性导航", Toast.LENGTH_SHORT);
    }
    mIsRunning = false;
    mHandler.removeCallbacks(mRoutine);
    DebugController.get().updateNavInfo("--");
  }

  @Override
  public boolean isRunning() {
    return mIsRunning;
  }

  @Override
  public void setSpeed(float kmPerHour) {
    if (kmPerHour < 0) {
      return;
    }
    if (!(kmPerHour > 0)) {
      kmPerHour = 0;
    }
    if (kmPerHour > 100) {
      kmPerHour = 100;
    }

    float speed = kmPerHour / 3.6f;
    boolean isSame = Float.compare(mSpeed, speed) == 0;

    mSpeed = speed;
    if (Float.compare(mSpeed, 0) == 0) {
      mFrameMs = 100 * 1000L;
    } else {
      mFrameMs = (long) (METER_PER_FRAME / mSpeed * 1000);
    }
    if (mFrameMs == 0) {
      mFrameMs = 5 * 1000;
    }
    //根据速度调整
    DebugController.get().updateNavInfo("惯导速度=" + mSpeed + "/s");
    if (!isSame && isRunning()) {
      restart();
    }
  }




}
