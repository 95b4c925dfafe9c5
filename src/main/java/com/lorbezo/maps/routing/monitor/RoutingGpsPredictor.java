/*
 * Singleton that watches for a gap in accepted GPS fixes and, while one lasts, runs a
 * native-backed simulator that produces synthetic positions. start registers one
 * SensorEventListener for the accelerometer and gyroscope, which buffer samples, and schedules
 * mMonitorRun every 2 s. onLocationUpdate passes fixes through native plausibility checks into a
 * short history and stamps mLastLocTime; each monitor tick compares that stamp with the clock and
 * starts or stops the predictor. Starting the predictor starts the nested SimPredictor, which
 * pulls successive points from native code and emits them at a pace set by its speed. The Handlers
 * are created without a Looper argument, so they run on the thread that builds them.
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
import com.dralabex.map.MapFramework;

import java.util.ArrayList;
import java.util.LinkedList;

public class RoutingGpsPredictor {
    private SensorManager mSensorMng;
    private boolean mIsMonitorRunning = false;
    private boolean mIsPredictorRunning = false;
    private LinkedList<Location> mLocList = new LinkedList<>();
    private static RoutingGpsPredictor mInstance = new RoutingGpsPredictor();
    private OnPredictedGpsListener mListener;
    private final static long MONITOR_FRAME_TIME = 2000;
    private final static long STEP_FRAME_TIME =  200;
    private final static long PREDICTOR_FRAME_TIME =  2000;
    /**
     * SimPredictor spaces its frames so that each covers this many metres at the current speed.
     */
    private final static int METER_PER_FRAME = 2;   // 米每帧
    private final Handler mMonitorHandler = new Handler();
    private final Handler mPredictorHandler = new Handler();
    private final Handler mStepHandler = new Handler();
    /**
     * Raw accelerometer samples and per-event 3×3 gyro rotation matrices, gathered between steps
     * and cleared on each step and on each monitor tick.
     */
    private ArrayList<float[]> mAcceList = new ArrayList<>();
    private ArrayList<float[]> mGyroList = new ArrayList<>();
    /**
     * Epoch milliseconds of the last fix, taken from the fix's own time; it starts at 0, so the
     * first tick after start starts the predictor unless a fix came in within the last 5 s.
     */
    private long mLastLocTime;
    private Runnable mMonitorRun = new Runnable() {
        @Override
        public void run() {
            // stop removes pending ticks, and this check covers a tick that is already running
            // when stop clears the flag.
            if (!mIsMonitorRunning) {
                return;
            }
            // The threshold is 2.5 ticks, 5000 ms: a fix 6000 ms old starts the predictor, one
            // 3000 ms old stops it.
            if ((System.currentTimeMillis() - mLastLocTime) > MONITOR_FRAME_TIME*2.5) {
                    startPredictor();
            } else {
                stopPredictor();
            }
            // Clearing on every tick keeps the sensor buffers to about one tick's worth of
            // samples.
            mAcceList.clear();
            mGyroList.clear();
            mMonitorHandler.postDelayed(this, MONITOR_FRAME_TIME);
        }
    };

    private Runnable mPredictorRun = new Runnable() {
        @Override
        public void run() {
            if (!mIsPredictorRunning) {
                return;
            }
            mStepHandler.postDelayed(mStepRun,STEP_FRAME_TIME);
            mPredictorHandler.postDelayed(this, MONITOR_FRAME_TIME);
        }
    } ;

    private Runnable mStepRun = new Runnable() {
        @Override
        public void run() {
            if (!mIsPredictorRunning) {
                return;
            }
            if (mLocList.size() == 0) {
                return;
            } else {
                if (mListener == null) {
                    return;
                }
                Location last = mLocList.getLast();
                double[] avgAcce = getAvgAcce();
                double[] avgGyro = getAvgGyro();
                mAcceList.clear();
                mGyroList.clear();
                double[] steppedInfo = MapFramework.GetNewSpeedAndDistance(avgAcce,
                        avgGyro, last.getLatitude(), last.getLongitude(), last.getSpeed(), STEP_FRAME_TIME);
                Location predicted = genLocation(steppedInfo[0], steppedInfo[1],
                        steppedInfo[2], (float) steppedInfo[3]);
                mListener.onPredictedGpsUpdate(predicted);
                mStepHandler.postDelayed(this, STEP_FRAME_TIME);
            }
        }
    };


    private long timestamp;

    private static double[] getAvgAcce() {
        double [] avgAcce = new double[3];
        for (float[] acce: mInstance.mAcceList) {
            avgAcce[0] += acce[0];
            avgAcce[1] += acce[1];
            avgAcce[2] += acce[2];
        }
        avgAcce[0] /= mInstance.mAcceList.size();
        avgAcce[1] /= mInstance.mAcceList.size();
        avgAcce[2] /= mInstance.mAcceList.size();
        return avgAcce;
    }

    private static double[] getAvgGyro() {
        double [] avgGyro = new double[9];
        for (float[] gyro:mInstance.mGyroList) {
            for (int i = 0; i < gyro.length; i++) {
                avgGyro[i] += gyro[i];
            }
        }
        for (int i = 0; i < avgGyro.length; i++) {
            avgGyro[i] /= mInstance.mGyroList.size();
        }
        return  avgGyro;
    }

    /**
     * Converts sensor event timestamps from nanoseconds to seconds.
     */
    private static final float NS2S = 1.0f / 1000000000.0f;

    public static RoutingGpsPredictor get() {
        return mInstance;
    }

    private RoutingGpsPredictor() {}

    /**
     * Outside prediction a fix is stored only if isLocationValid accepts it; a rejected fix leaves
     * mLastLocTime unchanged, so the gap keeps growing.
     */
    public void onLocationUpdate(Location location) {
        // Fixes that arrive while the predictor runs only refresh the fix time, so the monitor
        // stops the predictor on its next tick.
        if (mIsPredictorRunning) {
            mLastLocTime = location.getTime();
            return;
        }
        if (isLocationValid(location)) {
            setLocation(location);
        }
    }

    private boolean isLocationValid(Location location) {
        // The three-point check needs two earlier fixes, so until then every fix is accepted.
        if (mLocList.size() < 2) {
            return true;
        }
        double[] bLocation = new double[2];
        bLocation[0] = location.getLatitude();
        bLocation[1] = location.getLongitude();
        Location aLocation = mLocList.getLast();
        double [] aLocationLoc = new double[2];
        aLocationLoc[0] = aLocation.getLatitude();
        aLocationLoc[1] = aLocation.getLongitude();
        Location cLocation = mLocList.get(mLocList.size()-2);
        double [] cLocationLoc = new double[2];
        cLocationLoc[0] = cLocation.getLatitude();
        cLocationLoc[1] = cLocation.getLongitude();
        // Passes the new, newest and second-newest positions as [latitude, longitude]; the fix is
        // kept only when this returns true.
        boolean bool = MapFramework.CheckIsChangeGPSVectors(
                bLocation,
                aLocationLoc,
                cLocationLoc);
        if (!bool) {
            return false;
        }
        // Times go in as seconds, now from the wall clock and the fix's own time; the fix is
        // dropped when this check returns true.
        double aLocationOverTime = System.currentTimeMillis()/1000.;
        double bLocationOverTime = location.getTime()/1000.;
        bool = MapFramework.CheckGPSIsUnBilievableToAndroid(
                location.getSpeed(),
                aLocation.getSpeed(),
                location.getAccuracy(),
                0,
                location.getBearing(),
                aLocation.getBearing(),
                aLocationOverTime,
                bLocationOverTime
        );
        if (bool) {
            return false;
        }
        return true;
    }

    /**
     * The first fix is stored twice so the three-point check can run on the next one: empty
     * becomes [A, A], then B gives [A, A, B], then C gives [A, B, C]; the list never grows past
     * three.
     */
    private void setLocation(Location location) {
        if (mLocList.size() == 0) {
            mLocList.add(location);
        }
        if (mLocList.size() > 2) {
            mLocList.removeFirst();
        }
        mLocList.addLast(location);
        mLastLocTime = location.getTime();
    }

    /**
     * Accuracy and altitude are constants, not estimates; speed is stored as given and bearing is
     * narrowed to float.
     */
    public static Location genLocation(double latitude, double longitude, double bearing
            , float speed) {
        Location aLocation = new Location("Gps Predictor");
        aLocation.setLatitude(latitude);
        aLocation.setLongitude(longitude);
        aLocation.setSpeed(speed);
        aLocation.setAccuracy(1);
        aLocation.setAltitude(1.0);
        aLocation.setBearing((float) bearing);
        return aLocation;
    }

    /**
     * Accelerometer events are stored raw; each gyroscope event becomes one 3×3 rotation matrix.
     */
    private SensorEventListener mSensorListener = new SensorEventListener() {

        @Override
        public void onSensorChanged(SensorEvent event) {
            switch (event.sensor.getType()) {
                case Sensor.TYPE_ACCELEROMETER:
                    float acceX = event.values[0];
                    float acceY = event.values[1];
                    float acceZ = event.values[2];
                    mAcceList.add(new float[]{acceX, acceY, acceZ});
                    break;
                case Sensor.TYPE_GYROSCOPE:
                    // 由两次采样间的角速度得到旋转，并转换为旋转矩阵
                    float axisX = event.values[0];
                    float axisY = event.values[1];
                    float axisZ = event.values[2];
                    // Quaternion [x, y, z, w] of the rotation since the previous gyro event; it
                    // stays all zero for the first event, which has no earlier timestamp.
                    float[] deltaRotationMatrix = new float[4];

                    if (timestamp != 0) {
                        final float dT = (event.timestamp - timestamp) * NS2S;
                        // 绕x，y，z轴的角速度
                        float omegaMagnitude = (float) Math.sqrt(axisX * axisX + axisY * axisY + axisZ * axisZ);
                        // With a zero rate the axis is left as is; the angle is then 0 and the
                        // quaternion comes out (0, 0, 0, 1).
                        if (omegaMagnitude > 0) {
                            axisX /= omegaMagnitude;
                            axisY /= omegaMagnitude;
                            axisZ /= omegaMagnitude;
                        }
                        // The angle is |ω|·dT, stored as sin(θ/2)·axis and cos(θ/2): ω = (0, 0, 1)
                        // rad/s over 0.02 s gives θ/2 = 0.01 and about (0, 0, 0.01, 0.99995).
                        double thetaOverTwo = omegaMagnitude * dT / 2.0f;
                        float sinThetaOverTwo = (float) Math.sin(thetaOverTwo);
                        float cosThetaOverTwo = (float) Math.cos(thetaOverTwo);
                        deltaRotationMatrix[0] = sinThetaOverTwo * axisX;
                        deltaRotationMatrix[1] = sinThetaOverTwo * axisY;
                        deltaRotationMatrix[2] = sinThetaOverTwo * axisZ;
                        deltaRotationMatrix[3] = cosThetaOverTwo;
                    }
                    timestamp = event.timestamp;
                    float[] deltaRotationVector = new float[9];
                    // A four-element vector is read with its last element as the scalar part, and
                    // the nine-element output is a row-major 3×3 matrix.
                    SensorManager.getRotationMatrixFromVector(deltaRotationVector, deltaRotationMatrix);
                    mGyroList.add(deltaRotationVector);
                    break;
            }


        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    /**
     * Each sensor is registered only if the device has it; the first monitor tick comes 2 s later.
     */
    public void start() {
        if (mIsMonitorRunning) {
            return;
        }
        mSensorMng = (SensorManager) MwmApplication.get().
                                        getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = mSensorMng.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (null != sensor) {
            mSensorMng.registerListener(mSensorListener, sensor,
                    SensorManager.SENSOR_DELAY_GAME);
        }

        sensor = mSensorMng.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        if (null != sensor) {
            mSensorMng.registerListener(mSensorListener, sensor,
                    SensorManager.SENSOR_DELAY_GAME);
        }

        mIsMonitorRunning = true;
        mMonitorHandler.postDelayed(mMonitorRun, MONITOR_FRAME_TIME);
    }


    public void stop() {
        mIsMonitorRunning = false;
        stopPredictor();
        mMonitorHandler.removeCallbacks(mMonitorRun);
        if (mSensorMng != null) {
            mSensorMng.unregisterListener(mSensorListener);
        }
    }

    /**
     * Runs the simulator at a fixed 20 km/h, which setSpeed turns into a 360 ms frame.
     */
    private void startPredictor() {
        if (mIsPredictorRunning) {
            return;
        }
        mIsPredictorRunning = true;
        simPredictor.start(20);
    }

    /**
     * Called on every tick that sees a recent fix, so it runs even when the predictor is already
     * stopped; removing callbacks that are not queued does nothing.
     */
    private void stopPredictor() {
        mIsPredictorRunning = false;
        mStepHandler.removeCallbacks(mStepRun);
        mPredictorHandler.removeCallbacks(mPredictorRun);
        simPredictor.stop();
    }

    public void setOnPredictedGpsListener(OnPredictedGpsListener listener) {
        mListener = listener;
    }

    SimPredictor simPredictor = new SimPredictor();

    /**
     * Each frame pulls the next point from native code and emits it to this class's own listener;
     * the frame length comes from speed so that each frame covers METER_PER_FRAME metres.
     */
    public static class SimPredictor {
        private OnPredictedGpsListener mListener;
        private float mSpeed = 0;
        private long mFrameMs;
        private boolean mIsRunning = false;
        private Handler mHandler;

        /**
         * A new Handler is made on the calling thread at each start, and the frame loop checks the
         * running flag and frame time before each native read.
         */
        public void start(final float speedKmh) {
            Handler handler = new Handler();
            synchronized (this) {
                if (mIsRunning == true) {
                    return;
                }
            }

            // If native setup fails, nothing is scheduled and the simulator stays not running.
            if(!MapFramework.nativeStartGpsPredictor()){
                return;
            }

            setSpeed(speedKmh);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    synchronized (SimPredictor.this) {
                        // Long.MAX_VALUE is what setSpeed yields for zero speed, so a zero speed
                        // ends the loop at the next frame.
                        if (mIsRunning == false || mFrameMs == Long.MAX_VALUE) {
                            return;
                        }
                    }
                    double[] nextPoint = MapFramework.nativeGetNextPredictedGps();
                    if (nextPoint != null) {
                        Location aLocation = RoutingGpsPredictor.genLocation(nextPoint[0], nextPoint[1], nextPoint[2], mSpeed);
                        if (mListener != null) {
                            mListener.onPredictedGpsUpdate(aLocation);
                        }
                        synchronized (SimPredictor.this) {
                            // mFrameMs is read at reschedule time, so a setSpeed call changes the
                            // pace from the next frame on.
                            handler.postDelayed(this, mFrameMs);
                        }
                    } else {
                        // A null point ends the loop and resets the speed to 0.
                        stop();
                        setSpeed(0);
                    }
                }
            }, mFrameMs);
            mHandler = handler;
            // The first frame runs later on this Handler's Looper, the calling thread's, so it
            // sees the flag already set.
            mIsRunning = true;
        }

        public void stop() {
            synchronized (this) {
                mIsRunning = false;
                if (mHandler != null) {
                    mHandler.removeCallbacksAndMessages(null);
                }
            }
        }

        public void setSpeed(float kmh) {
            synchronized (this) {
                // Converts km/h to m/s and then to ms per 2 m: 20 km/h gives 5.56 m/s and 360 ms;
                // 0 km/h gives 2/0, infinity, which the cast turns into Long.MAX_VALUE.
                mSpeed = kmh*1000/3600;
                mFrameMs = (long) (METER_PER_FRAME / mSpeed * 1000.0);
            }
        }

        /**
         * Returns this so the call can be chained.
         */
        public SimPredictor setOnPredictedGpsListener(OnPredictedGpsListener listener) {
            mListener = listener;
            return this;
        }
    }

    public interface OnPredictedGpsListener {
        void onPredictedGpsUpdate(Location location);
    }
}
