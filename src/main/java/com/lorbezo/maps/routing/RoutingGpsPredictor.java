/*
 * Keeps the latest accepted GPS fixes and, once fixes stop arriving, produces predicted locations
 * from accelerometer and gyroscope samples. start registers the sensor listener and begins a
 * two-second monitor loop. The monitor turns prediction on when the newest fix is more than five
 * seconds old, and off otherwise. While prediction runs, a 200 ms step loop averages the sensor
 * samples gathered since the previous step, passes them with the newest stored fix to the native
 * framework, and hands the resulting location to the listener. SimPredictor separately replays
 * native predicted points at a pace set by a chosen speed.
 */
package com.lorbezo.maps.routing;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Handler;

import com.lorbezo.maps.MwmApplication;
import com.dralabex.map.MapFramework;

import java.util.ArrayList;
import java.util.LinkedList;

public class RoutingGpsPredictor
{
  /**
   * Sensor event timestamps are in nanoseconds; this factor turns their differences into seconds.
   */
  private static final float NS2S = 1.0f / 1000000000.0f;
  /**
   * Created eagerly, so its three handlers bind to the looper of the thread that loads this class.
   */
  private static RoutingGpsPredictor mInstance = new RoutingGpsPredictor();

  /**
   * Time of the newest fix in milliseconds, compared by the monitor with the wall clock.
   */
  private long mLastLocTime;
  /**
   * Holds at most three accepted fixes, oldest first; validation compares against the last two and
   * each step starts from the last.
   */
  private LinkedList<Location> mLocList;
  private boolean mIsMonitorRunning;
  private boolean mIsPredictorRunning;
  private static final long MONITOR_FRAME_TIME = 2000;
  private static final long PREDICTOR_FRAME_TIME = 2000;
  private static final long STEP_FRAME_TIME = 200;
  private final Handler mMonitorHandler;
  private final Handler mPredictorHandler;
  private final Handler mStepHandler;

  /**
   * Distance the simulated position covers per frame; setSpeed divides it by the speed to get the
   * frame interval.
   */
  private static final int METER_PER_FRAME = 2;

  /**
   * Nanosecond time of the previous gyroscope event; zero means none has arrived yet.
   */
  private long timestamp;
  /**
   * Samples collected between steps; each step averages them and then clears both lists.
   */
  private ArrayList<float[]> mAcceList;
  private ArrayList<float[]> mGyroList;

  private SensorManager mSensorMng;
  
  private RoutingGpsPredictor()
  {
    mIsMonitorRunning = false;
    mIsPredictorRunning = false;

    mLocList = new LinkedList<>();

    mMonitorHandler = new Handler();
    mPredictorHandler = new Handler();
    mStepHandler = new Handler();

    mAcceList = new ArrayList<>();
    mGyroList = new ArrayList<>();
  }

  private Runnable mMonitorRun = new Runnable()
  {
    @Override
    public void run()
    {
	    // Returning without reposting ends the loop once stop has cleared the flag.
	    if (!mIsMonitorRunning)
	      return;
  	    
      // No GPS fix for more than 5 seconds: switch to sensor-based prediction
      if (System.currentTimeMillis() - mLastLocTime > 5000)
      	startPredictor();
      else
        stopPredictor();
      // A fix that arrives during prediction refreshes mLastLocTime, so the next tick stops
      // prediction again.
      mMonitorHandler.postDelayed(this, MONITOR_FRAME_TIME);
    }
  };

  private Runnable mPredictorRun = new Runnable() {
    @Override
    public void run() {
      if (!mIsPredictorRunning)
        return;

      // Removing the pending step first keeps a single step chain alive when this restarts it
      // every two seconds.
      mStepHandler.removeCallbacks(mStepRun);
      mStepHandler.postDelayed(mStepRun, STEP_FRAME_TIME);

      mPredictorHandler.postDelayed(this, PREDICTOR_FRAME_TIME);
    }
  };

  private Runnable mStepRun = new Runnable() {
    @Override
    public void run() {
      // Returning here also ends the self-posting chain until the predictor posts it again.
      if (!mIsPredictorRunning || mLocList.size() == 0 || mListener == null)
        return;

      // Predicted locations are never stored, so every step starts again from the newest accepted
      // fix.
      Location loc = mLocList.getLast();

      // Component-wise mean of the accelerometer samples; it stays zero when no samples arrived.
      double[] acce_vector = {0, 0, 0};
      for (float[] it : mAcceList)
      {
		acce_vector[0] += it[0];
		acce_vector[1] += it[1];
		acce_vector[2] += it[2];
	  }

      if (mAcceList.size() > 0)
      {
        acce_vector[0] /= mAcceList.size();
        acce_vector[1] /= mAcceList.size();
        acce_vector[2] /= mAcceList.size();
      }
      // Clearing means each step only sees the samples from its own interval.
      mAcceList.clear();

      // Element-wise mean of the rotation matrices, each stored row by row in nine values.
      double[] gyro_matrix = {0, 0, 0, 0, 0, 0, 0, 0, 0};
      for (float[] it : mGyroList)
      {
      	for (int i=0; i<it.length; ++i)
	    {
         gyro_matrix[i] += it[i];
		}
      }

      if (mGyroList.size() > 0)
        for (int i=0; i<gyro_matrix.length; ++i)
          gyro_matrix[i] /= mGyroList.size();
      mGyroList.clear();

      double[] res;
      // The result is read as latitude, longitude, bearing and speed, in that order.
      res = MapFramework.GetNewSpeedAndDistance(acce_vector, gyro_matrix, loc.getLatitude(), loc.getLongitude(), loc.getSpeed(), STEP_FRAME_TIME);

      Location newLoc = genLocation(res[0], res[1], res[2], (float)res[3]);
      mListener.onPredictedGpsUpdate(newLoc);

      mStepHandler.postDelayed(this, STEP_FRAME_TIME);
    }
  };

  public static RoutingGpsPredictor get()
  {
    return mInstance;
  }

  /**
   * While predicting, a fix only refreshes the timestamp so the monitor can end prediction; it is
   * neither validated nor stored.
   */
  public void onLocationUpdate(Location loc)
  {
    if (mIsPredictorRunning)
    {
      mLastLocTime = loc.getTime();
      return;
    }

	if (!isLocationValid(loc))
	  return;

    setLocation(loc);
  }

  /**
   * Accepts any fix while fewer than two are stored; otherwise it rejects a fix whose position
   * fails the native check against the last two, or whose speed, accuracy and bearing the second
   * native check flags.
   */
  private boolean isLocationValid(Location newLoc)
  {
	if (mLocList.size() < 2)
	  return true;

	double[] nowCoord = {newLoc.getLatitude(), newLoc.getLongitude()};
	Location lastLoc = mLocList.getLast();
	double[] lastCoord = {lastLoc.getLatitude(), lastLoc.getLongitude()};
	Location lastLastLoc = mLocList.get(mLocList.size()-2);
	double[] lastLastCoord = {lastLastLoc.getLatitude(), lastLastLoc.getLongitude()};
    if (!MapFramework.CheckIsChangeGPSVectors(nowCoord, lastCoord, lastLastCoord))
      return false;

    double now = System.currentTimeMillis()/1000.0;
    double timestamp = newLoc.getTime()/1000.0;

    if (MapFramework.CheckGPSIsUnBilievableToAndroid(newLoc.getSpeed(), lastLoc.getSpeed(), newLoc.getAccuracy(),
    0.0, newLoc.getBearing(), lastLoc.getBearing(), now, timestamp))
    {
	   return false;
	}
	  
	return true;
  }

  private void setLocation(Location loc)
  {
    // With an empty list, the first fix is stored twice, so validation has two entries from the
    // next fix on.
    if (mLocList.size() == 0)
    {
      mLocList.add(loc);
    }
    // Trimming before appending caps the size at three; with three stored, the oldest goes and the
    // new fix makes three again.
    if (mLocList.size() > 2)
    {
      mLocList.removeFirst();
    }
    mLocList.addLast(loc);
    mLastLocTime = loc.getTime();
  }

  public void start()
  {
    // Repeated calls return early, so the sensor listener is not registered twice.
    if (mIsMonitorRunning)
      return;

    // A sensor the device lacks is skipped, and its averages then stay zero.
    mSensorMng = (SensorManager) MwmApplication.get().getSystemService(Context.SENSOR_SERVICE);
	Sensor sensorAcc = mSensorMng.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
	if (sensorAcc != null)
	  mSensorMng.registerListener(mSensorListener, sensorAcc, SensorManager.SENSOR_DELAY_GAME);

	Sensor sensorGyro = mSensorMng.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
	if (sensorGyro != null)
	  mSensorMng.registerListener(mSensorListener, sensorGyro, SensorManager.SENSOR_DELAY_GAME);

    mIsMonitorRunning = true;
    mMonitorHandler.postDelayed(mMonitorRun, MONITOR_FRAME_TIME);
  }

  public void stop()
  {
    mIsMonitorRunning = false;
    mMonitorHandler.removeCallbacks(mMonitorRun);
    stopPredictor();
    
    if (mSensorMng != null)
      mSensorMng.unregisterListener(mSensorListener);
  }

  private void startPredictor()
  {
    if (mIsPredictorRunning)
      return;

    // The first step therefore comes 2.2 s after prediction starts: 2000 ms here plus 200 ms in
    // mPredictorRun.
    mPredictorHandler.postDelayed(mPredictorRun, PREDICTOR_FRAME_TIME);
    mIsPredictorRunning = true;
  }

  private void stopPredictor()
  {
    // Any step already running sees the cleared flag on its next run and stops reposting.
    mIsPredictorRunning = false;
    mStepHandler.removeCallbacks(mStepRun);
    mPredictorHandler.removeCallbacks(mPredictorRun);
  }

  // Listener
  public static interface OnPredictedGpsListener
  {
    public void onPredictedGpsUpdate(Location loc);
  }
  private OnPredictedGpsListener mListener;

  public void setOnPredictedGpsListener(OnPredictedGpsListener listener)
  {
    mListener = listener;
  }

  private SensorEventListener mSensorListener = new SensorEventListener() {
    @Override
    public void onSensorChanged(SensorEvent event) {
      switch (event.sensor.getType()){
        case Sensor.TYPE_ACCELEROMETER:
          // The values are copied because the system may reuse the event object.
          float[] acce_vector = new float[3];
		  acce_vector[0] = event.values[0];
		  acce_vector[1] = event.values[1];
		  acce_vector[2] = event.values[2];
		  mAcceList.add(acce_vector);
          break;

        case Sensor.TYPE_GYROSCOPE:
		  // Integrate angular speed over the time step into a rotation quaternion
		  float[] deltaVector=new float[4];
		  // The first gyroscope event has no interval, so its quaternion stays all zeros.
		  if(timestamp!=0.0f){
		    final float dT = (event.timestamp - timestamp) * NS2S;
		    float axisX=event.values[0];
		    float axisY=event.values[1];
		    float axisZ=event.values[2];

		    float omegaMagnitude = (float) Math.sqrt(axisX*axisX + axisY*axisY + axisZ * axisZ);
		    // Normalizing yields the rotation axis; at zero angular speed the axis stays zero.
		    if (omegaMagnitude > 0)
		    {
		      axisX /= omegaMagnitude;
		      axisY /= omegaMagnitude;
		      axisZ /= omegaMagnitude;
		    }
		    // Half of the angle turned in dT; for example, 1 rad/s over 0.02 s gives 0.01.
		    float thetaOverTwo = omegaMagnitude * dT / 2.0f;
		    float sinThetaOverTwo = (float)Math.sin(thetaOverTwo);
		    float cosThetaOverTwo = (float)Math.cos(thetaOverTwo);
		    deltaVector[0] = sinThetaOverTwo * axisX;
		    deltaVector[1] = sinThetaOverTwo * axisY;
		    deltaVector[2] = sinThetaOverTwo * axisZ;
		    deltaVector[3] = cosThetaOverTwo;
		 }

		 timestamp = event.timestamp;
		 float[] deltaMatrix = new float[9];
		 // Converts the quaternion into a 3x3 rotation matrix, written row by row.
		 SensorManager.getRotationMatrixFromVector(deltaMatrix, deltaVector);
		 mGyroList.add(deltaMatrix);
          break;

        default:
          break;
      }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {}
  };


  /**
   * Builds a synthetic fix with accuracy and altitude fixed at 1.
   */
  public static Location genLocation(double lat, double lon, double bearing, float speed)
  {
    Location res = new Location("Gps Predictor");
    res.setLatitude(lat);
    res.setLongitude(lon);
    res.setSpeed(speed);
    res.setAccuracy(1);
    res.setAltitude(1);
    res.setBearing((float)bearing);

    return res;
  }

  /**
   * Each instance runs its own handler loop and does not touch the singleton's state.
   */
  public static class SimPredictor {
    private boolean mIsRunning = false;
    private long mFrameMs;
    private float mSpeed = 0.0f;
    private Handler mHandler;
    private OnPredictedGpsListener mListener;
	
    /**
     * Returns early if already running or if the native start fails; the first point comes one
     * frame interval later.
     */
    public void start(float kmSpeed) {
      final Handler handler = new Handler();

      synchronized (SimPredictor.this)
      {
        if (mIsRunning)
          return;
      }

	  if (!MapFramework.nativeStartGpsPredictor()) {
	    return;
	  }

	  setSpeed(kmSpeed);
      handler.postDelayed(new Runnable() {

        @Override
        public void run() {
          synchronized (SimPredictor.this)
          {
            // Long.MAX_VALUE is what setSpeed yields for zero speed, so a zero speed halts the
            // loop.
            if (!mIsRunning || mFrameMs == Long.MAX_VALUE)
              return;
          }

          double[] res = MapFramework.nativeGetNextPredictedGps();
          // Null ends the simulation and resets the speed to zero.
          if (res != null)
          {
            Location newLoc = genLocation(res[0], res[1], res[2], mSpeed);

            if (mListener != null)
              mListener.onPredictedGpsUpdate(newLoc);

            synchronized (SimPredictor.this)
            {
              // The interval is read under the lock, so a new speed takes effect from the next
              // frame.
              handler.postDelayed(this, mFrameMs);
            }
          }
          else
          {
            stop();
            setSpeed(0.0f);
          }
        }
      }, mFrameMs);

      mHandler = handler;
      mIsRunning = true;
    }

    public void stop() {
      synchronized (SimPredictor.this)
      {
        mIsRunning = false;
        if (mHandler != null)
          mHandler.removeCallbacksAndMessages(null);
      }
    }

    public void setSpeed(float kmSpeed) {
      synchronized (SimPredictor.this)
      {
        // Converts km/h to m/s and derives the frame interval: 36 km/h gives 10 m/s and 2 / 10 *
        // 1000 = 200 ms; a zero speed divides to infinity, which the cast turns into
        // Long.MAX_VALUE.
        mSpeed = kmSpeed*1000/3600;
        mFrameMs = (long)(METER_PER_FRAME/mSpeed*1000.0);
      }
    }

    /**
     * Returns this so calls can be chained.
     */
    public SimPredictor setOnPredictedGpsListener(OnPredictedGpsListener listener) {
      mListener = listener;
      return this;
    }
  }

}
