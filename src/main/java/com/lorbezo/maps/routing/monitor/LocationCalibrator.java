/*
 * Feeds raw gyroscope, accelerometer, gravity and magnetometer readings, plus the latest GPS fix,
 * into the native MapFramework and republishes the native calibrated position once per second.
 * start() opens the native sensor-location session, registers all four sensors and begins a
 * one-second loop on a Handler. updateLocation() and onSensorChanged() both lead into
 * updateSensor(), which derives the device orientation and pushes everything to native code. The
 * loop in mRun reads GetCalibratedGps back into a copy of the latest fix and hands it to the
 * listener. Each push and each output is appended to a per-session log file, and stop() trims old
 * logs.
 */
package com.lorbezo.maps.routing.monitor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Handler;

import com.lorbezo.maps.MwmApplication;
import com.lorbezo.util.Constants;
import com.dralabex.map.MapFramework;
import com.dralabex.module.common.log.FileLogTree;
import com.dralabex.module.common.system.ToastUtil;
import com.zentafen.widget.routing.DebugController;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 传感器获取各种数据
 */
public class LocationCalibrator implements SensorEventListener {
  private static final int SENSOR_UPDATE_TIME_INTERVAL = 50;
  private static final int LOCATION_UPDATE_TIME_INTERVAL = 1000;
  /**
   * Created eagerly; the private constructor leaves get() as the only access point, so all sensor
   * arrays and location fields are shared process-wide.
   */
  private static LocationCalibrator mInstance = new LocationCalibrator();
  private SensorManager mSensorMng;
  private Sensor gyroSensor = null; // 陀螺仪
  private Sensor acceSensor = null; // 加速度计传感器
  private Sensor magSensor = null; // 地磁传感器
  private Sensor gSensor = null; //重力传感器
  private boolean isSensorAvailable;
  /**
   * Each of the four arrays holds the values array of the latest event for its sensor type;
   * updateSensor does nothing until all four are non-null.
   */
  private float[] mAcceArray = null;
  private float[] mGyroArray = null;
  private float[] mMagArray = null;
  private float[] mGArray = null;
  /**
   * Orientation sent to native code as {-pitch, -roll, azimuth}, all in degrees.
   */
  private float[] mOriArray = new float[3];
  private long mLastSensorUpdateTime = 0;
  /**
   * Copy of the latest fix that mRun overwrites in place with calibrated values. It is null until
   * the first updateLocation call and is reset by initSensor and stop, so sensor events are
   * ignored until a fix arrives.
   */
  private Location mFirstLocation = null; // 用于计算loc信使
  /**
   * The original fix, consumed once by updateSensor and then cleared, so later sensor-only pushes
   * carry an all-zero location array.
   */
  private Location mLastLocation = null; // 用于发送给c++后y要置空
  private Location mLastCalibratedLocation = null;
  /**
   * Set to -1 when the tilt from horizontal exceeds 80 degrees, and to 1 otherwise.
   */
  private byte faceUp = 0;
  /**
   * Runs on mHandler every LOCATION_UPDATE_TIME_INTERVAL ms while the calibrator runs. It fills
   * mFirstLocation with the native calibrated values, keeps it for getCalibratedCompass and sends
   * it to the listener, which must already be set. It reposts itself only while mHandler is
   * non-null, so pause() ends the loop.
   */
  Runnable mRun = new Runnable() {
    @Override
    public void run() {
      if (mFirstLocation != null) {
        getCalibratedLocation(mFirstLocation);
        mLastCalibratedLocation = mFirstLocation;
        mListener.onCalibratedGpsUpdated(mFirstLocation);
      }
      if (mHandler != null) {
        synchronized (mHandler) {
          mHandler.postDelayed(this, LOCATION_UPDATE_TIME_INTERVAL); //每秒计算一次
        }
      }
    }
  };
  Handler mHandler;
  private OnLocationUpdatedListener mListener;
  public String fileName = "sensor";//固定 这个log文件名
  private String logPath = FileLogTree.getLogPath() + "/";

  private LocationCalibrator() {
  }

  public static LocationCalibrator get() {
    return mInstance;
  }

  /**
   * Listeners are registered only if all four sensors exist. Otherwise every sensor field and the
   * manager are cleared and false is returned, which leaves the calibrator stopped. In navigation
   * debug mode, each missing sensor gets its own toast.
   */
  private boolean initSensor() {
    mSensorMng = (SensorManager) MwmApplication.get().getSystemService(Context.SENSOR_SERVICE);
    gyroSensor = mSensorMng.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
    acceSensor = mSensorMng.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    magSensor = mSensorMng.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
    gSensor = mSensorMng.getDefaultSensor(Sensor.TYPE_GRAVITY);

    mFirstLocation = null; // 用于计算loc信使

    if (Constants.sIsNavigationDebugOn) {
      if (gyroSensor == null) {
        ToastUtil.showLong(MwmApplication.get(), "陀螺仪不可用");
      }
      if (acceSensor == null) {
        ToastUtil.showLong(MwmApplication.get(), "加速计不可用");
      }
      if (gSensor == null) {
        ToastUtil.showLong(MwmApplication.get(), "重力感应不可用");
      }
      if (magSensor == null) {
        ToastUtil.showLong(MwmApplication.get(), "地磁计不可用");
      }
    }

    if (gyroSensor != null && acceSensor != null && gSensor != null && magSensor != null) {
      mSensorMng.registerListener(this, gyroSensor, SensorManager.SENSOR_DELAY_NORMAL);
      mSensorMng.registerListener(this, acceSensor, SensorManager.SENSOR_DELAY_NORMAL);
      mSensorMng.registerListener(this, gSensor, SensorManager.SENSOR_DELAY_NORMAL);
      mSensorMng.registerListener(this, magSensor, SensorManager.SENSOR_DELAY_NORMAL);

      return true;
    }
    gyroSensor = null;
    acceSensor = null;
    magSensor = null;
    gSensor = null;
    mSensorMng = null;
    return false;
  }

  /**
   * While the calibrator runs, the fix is pushed to native code at once through updateSensor, and
   * the calibrated result arrives later from mRun. Otherwise the raw fix goes straight to the
   * listener, so a listener must be set before the first call.
   */
  public void updateLocation(final Location loc) {
    mFirstLocation = new Location(loc);
    mLastLocation = loc;

    if (isCalibratorRunning()) {
      updateSensor();
    } else {
      mListener.onCalibratedGpsUpdated(loc);
    }
  }

  private synchronized void updateSensor() {
    if (mGyroArray != null && mAcceArray != null && mMagArray != null && mGArray != null) {

      float[] tempAc = new float[3];
      float[] R = new float[9];

      if (mOriArray != null) {
        // R maps device axes to world axes, and R[8] is the cosine of the angle between the device
        // z axis and world up, so its arccos is the screen's tilt in degrees. Example: a phone
        // lying flat gives R[8] near 1, tilt 0, faceUp 1. One held upright gives about 90, so its
        // axes are remapped (X, Z) before the orientation is read.
        if (SensorManager.getRotationMatrix(R, null, mGArray, mMagArray)) {
          double value = Math.acos(R[8]);
          value = Math.toDegrees(value);
          int v = (int) Math.round(value);
          if (v > 80) {
            faceUp = -1;
            float[] outR = new float[9];
            /**
             * 提供了在不同的位置作为参考系统在屏幕上的轴方向的方法。这个方法是有用的，例如，当你希望在 映 射 的 相 机 视 图 容 易 理 解 你 的 数 据 。 这 种 方 法 转 换 一 个 参 考 系 统 为 另 一 个 系 统 的 坐 标 变 换 矩 阵。
             */
            SensorManager.remapCoordinateSystem(R, SensorManager.AXIS_X,
                    SensorManager.AXIS_Z, outR);
            SensorManager.getOrientation(outR, tempAc);
          } else {
            faceUp = 1;
            SensorManager.getOrientation(R, tempAc);
          }
          // Azimuth is folded into 0..360: -90 degrees becomes (-90 + 360) % 360 = 270.
          float az = (float) (Math.toDegrees(tempAc[0]) + 360) % 360;
          float pitch = (float) Math.toDegrees(tempAc[1]);
          float roll = (float) Math.toDegrees(tempAc[2]);
          mOriArray[0] = -pitch;
          mOriArray[1] = -roll;
          mOriArray[2] = az;

          // Layout is latitude, longitude, altitude, accuracy, speed, bearing, then time in ms;
          // all zeros when no new fix is pending.
          final double[] loc = new double[7];
          if (mLastLocation != null) {
            loc[0] = mLastLocation.getLatitude();
            loc[1] = mLastLocation.getLongitude();
            loc[2] = mLastLocation.getAltitude();
            loc[3] = mLastLocation.getAccuracy();
            loc[4] = mLastLocation.getSpeed();
            loc[5] = mLastLocation.getBearing();
            loc[6] = mLastLocation.getTime();

            mLastLocation = null;
          } else if (System.currentTimeMillis() - mLastSensorUpdateTime < 50) {
            return;
          }
          // 传递loc和sensor数据
          MapFramework.UpdateSensor(mGyroArray, mAcceArray, mMagArray, mGArray, mOriArray, loc);

          logSensor(mGyroArray, mAcceArray, mMagArray, mGArray, mOriArray, loc);
          DebugController.get().updateOri(mOriArray);
          mLastSensorUpdateTime = System.currentTimeMillis();
        }
      }
    }
  }

  /**
   * Must be called before start() or updateLocation(), because both the loop and updateLocation
   * invoke the listener without a null check.
   */
  public void setCalibratedLocation(OnLocationUpdatedListener listener) {
    mListener = listener;
  }

  /**
   * Overwrites the given Location in place with the first six values of the native result
   * (latitude, longitude, altitude, accuracy, speed, bearing). Its time and provider are left
   * unchanged.
   */
  public void getCalibratedLocation(Location loc) {
    double[] rst = MapFramework.GetCalibratedGps();
    loc.setLatitude(rst[0]);
    loc.setLongitude(rst[1]);
    loc.setAltitude(rst[2]);
    loc.setAccuracy((float) rst[3]);
    loc.setSpeed((float) rst[4]);
    loc.setBearing((float) rst[5]);

    logOutput(loc);
  }

  /**
   * The native session is started even when sensors are missing. Only when all four are available
   * does it choose a new timestamped log name and start the loop.
   */
  public synchronized void start() {
    MapFramework.StartSensorLocation();
    if (isSensorAvailable = initSensor()) {
      fileName="sensor_"+System.currentTimeMillis();//仅仅用于说明数据顺序 产生新log数据
      resume();
    }
  }

  /**
   * Ends the loop and unregisters the sensors before stopping the native session. Outside debug
   * mode, the sensor logs in the log directory are sorted newest first by the timestamp between
   * the "sensor_" prefix and ".log", and all but the first two are deleted.
   */
  public synchronized void stop() {
    pause();
    if (mSensorMng != null) {
      mSensorMng.unregisterListener(this, gyroSensor);
      mSensorMng.unregisterListener(this, acceSensor);
      mSensorMng.unregisterListener(this, magSensor);
      mSensorMng.unregisterListener(this, gSensor);

      gyroSensor = null;
      acceSensor = null;
      magSensor = null;
      gSensor = null;
      mSensorMng = null;
    }
    mFirstLocation = null; // 用于计算loc信使

    MapFramework.StopSensorLocation();

    // 只保留最新的两个sensor日志文件
    if(!Constants.sIsNavigationDebugOn){
      try{
        List<File> files=new ArrayList<>();
        File fileDir = new File(logPath);
        if (fileDir.exists()&&fileDir.listFiles().length>0) {
          for (File file : fileDir.listFiles()) {
            if(file.getName().startsWith("sensor")){
              files.add(file);
            }
          }
        }
        Collections.sort(files,new Comparator<File>() {
          @Override
          public int compare(File o1, File o2){
            try {
              // Index 7 is the length of "sensor_", so "sensor_12345.log" yields "12345". A name
              // such as "sensor.log" throws here and compares as equal.
              String s1=o1.getName().substring(7,o1.getName().lastIndexOf(".log"));
              String s2=o2.getName().substring(7,o2.getName().lastIndexOf(".log"));
              return Long.parseLong(s1) < Long.parseLong(s2) ? 1 : -1;
            } catch (Exception e) {
              e.printStackTrace();
              return 0;
            }
          }
        });
        if(files.size()>2){
          for(int i=2;i<files.size();i++){
            File f=files.get(i);
            if(f.exists()){
              f.delete();
            }
          }
        }
      }catch (Exception e){
        e.printStackTrace();
      }
    }
  }

  /**
   * Removing the pending mRun and nulling mHandler is what isCalibratorRunning checks, so later
   * fixes bypass native calibration. The debug orientation display is reset to zeros.
   */
  public synchronized void pause() {
    if (mHandler != null) {
      mHandler.removeCallbacks(mRun);
      mHandler = null;
      DebugController.get().updateOri(new float[]{0, 0, 0});
    }
  }

  /**
   * new Handler() binds to the calling thread's Looper, so this must be called from a thread that
   * has one. mRun runs at once and then every second.
   */
  public synchronized void resume() {
    if (mHandler == null) {
      mHandler = new Handler();
      mHandler.post(mRun);
    }
  }

  public boolean isCalibratorRunning() {
    return mHandler != null;
  }

  @Override
  public void onSensorChanged(SensorEvent event) {
    switch (event.sensor.getType()) {
      case Sensor.TYPE_ACCELEROMETER:
        mAcceArray = event.values;
        break;
      case Sensor.TYPE_MAGNETIC_FIELD:
        mMagArray = event.values;
        break;
      case Sensor.TYPE_GYROSCOPE:
        mGyroArray = event.values;
        break;
      case Sensor.TYPE_GRAVITY:
        mGArray = event.values;
        break;
      default:
        break;
    }
    if (mFirstLocation != null) {
      updateSensor();
    }
  }

  @Override
  public void onAccuracyChanged(Sensor sensor, int accuracy) {
  }

  private float calcAcc(float oriValue, float newValue){
    return newValue;
  }

  /**
   * 获取运动测量仪的指南针坐标,后面实现
   */
  public void updateCompass(final double bearing) {
  }

  /**
   * Returns the last calibrated fix's bearing only in navigation debug mode and only once such a
   * fix exists; otherwise the input compass passes through unchanged. The no-argument version
   * below returns 0 instead.
   */
  public double getCalibratedCompass(double compass) {
    if (Constants.sIsNavigationDebugOn && mLastCalibratedLocation != null) {
      return mLastCalibratedLocation.getBearing();
    }
    return compass;
  }

  public double getCalibratedCompass() {
    if (Constants.sIsNavigationDebugOn && mLastCalibratedLocation != null) {
      return mLastCalibratedLocation.getBearing();
    }
    return 0;
  }

  public interface OnLocationUpdatedListener {
    void onCalibratedGpsUpdated(Location loc);
  }

  /**
   * gps3d is written longitude first, then latitude, then the rest in order. way2d takes the first
   * three values of the native route status, which is also forwarded to the debug display.
   */
  public void logSensor(float[] gyro3d, float[] acc3d, float[] mag3d, float[] g3d, float[] ori3d, double[] gps3d) {
    double[] pos = MapFramework.GetCurrentRouteStatus();
    String str = " gyro3d=" + gyro3d[0] + "," + gyro3d[1] + "," + gyro3d[2]
            + "\n acc3d=" + acc3d[0] + "," + acc3d[1] + "," + acc3d[2]
            + "\n mag3d=" + mag3d[0] + "," + mag3d[1] + "," + mag3d[2]
            + "\n gps3d=" + gps3d[1] + "," + gps3d[0] + "," + gps3d[2] + "," + gps3d[3] + "," + gps3d[4] + "," + gps3d[5] + "," + gps3d[6]
            + "\n g3d=" + g3d[0] + "," + g3d[1] + "," + g3d[2]
            + "\n ori3d=" + ori3d[0] + "," + ori3d[1] + "," + ori3d[2]
            + "\n way2d=" + pos[0] + "," + pos[1] + "," + pos[2]
            + "\n--------------\n";
    log(str);

    DebugController.get().updateRouteStatus(pos, "");
  }

  public void logOutput(Location loc) {
    String str = " Output location=" + loc.getLatitude() + "," + loc.getLongitude() + "," + loc.getAltitude() + "," + loc.getAccuracy() + "," + loc.getSpeed() + "," + loc.getBearing() + "\n--------------\n";
    log(str);

  }

  /**
   * Opens the file in append mode on each call, so entries accumulate across a session; write
   * failures are only printed.
   */
  private void log(String text) {
    File file = new File(logPath + "/" + fileName + ".log");
    try (FileWriter out = new FileWriter(file, true)) {
      out.write(text);
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  private void deleteLogFile() {
    try {
      File file = new File(logPath + "/" + fileName + ".log");
      if (file.exists()) {
        file.delete();
      }
    } catch (Exception e) {

    }
  }

  /**
   * Returns null for null or empty arguments or on any exception. Otherwise it creates missing
   * directories and the file, inserting a slash only when path lacks a trailing one.
   */
  public File newFile(String path, String name) {
    if (path == null || path.length() == 0) return null;
    if (name == null || name.length() == 0) return null;
    try {
      // 检查指定路径
      File dir = new File(path);
      if (!dir.exists()) dir.mkdirs();
      // 检查文件
      StringBuilder sb = new StringBuilder(path);
      if (!path.endsWith("/")) sb.append("/");
      sb.append(name);
      File file = new File(sb.toString());
      if (!file.exists()) file.createNewFile();
      // 返回文件
      return file;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }
}
