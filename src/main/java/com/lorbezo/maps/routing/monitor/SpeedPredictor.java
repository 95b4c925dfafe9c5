/*
 * Collects accelerometer samples and per-sample rotation matrices built from gyroscope rates into
 * two short lists. A repeating Handler timer averages both lists and passes the averages, the last
 * fix's speed and the elapsed seconds to MapFramework.GetNewSpeed. It then reports the result in
 * km/h to a listener. start registers the sensors before the timer begins, and stop unregisters
 * them and clears the running flag so the loop ends after its next run. Each calculation empties
 * both lists, so later results use only newer samples.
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

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class SpeedPredictor implements SensorEventListener {
    /**
     * Each entry is one accelerometer reading {x, y, z}; the list holds at most 11 entries, the
     * oldest dropped first.
     */
    private final List<float[]> mAcceList = new LinkedList<>();
    /**
     * Each entry is a 9-element 3x3 rotation matrix for the turn made during one gyroscope
     * sampling interval.
     */
    private final List<float[]> mGyroList = new LinkedList<>();

    /**
     * The timer loop checks this flag to keep rescheduling, and calcPredictedSpeed returns -1
     * while it is false.
     */
    private boolean mIsRunning = false;
    private SensorManager mSensorMng;   //传感器管理类

    public interface OnSpeedChangedListener {
        void onSpeedChanged(float speed);
    }

    public interface IProvideLastLocation {
        Location getLastLocation();

        /**
         * Read as milliseconds; calcPredictedSpeed divides it by 1000 before the native call.
         */
        long getPasstime();
    }

    //静态单例,第一次获取需调用start，不用时调用stop
    private static SpeedPredictor mPredictor = new SpeedPredictor();

    private SpeedPredictor() {
    }

    public static SpeedPredictor get() {
        return mPredictor;
    }

    private void init() {
        // A device without one of the sensors simply never fills that list, and calcPredictedSpeed
        // then keeps returning -1.
        mSensorMng = (SensorManager) MwmApplication.get().getSystemService(Context.SENSOR_SERVICE);
        Sensor accel = mSensorMng.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accel != null) {
            mSensorMng.registerListener(this, accel, SensorManager.SENSOR_DELAY_GAME);
        }

        Sensor gyro = mSensorMng.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        if (gyro != null) {
            mSensorMng.registerListener(this, gyro, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    /**
     * time is both the first delay and the repeat period in milliseconds; new Handler() binds to
     * the calling thread's Looper, so start must run on a thread that has one.
     */
    public void start(final IProvideLastLocation getLastLoc, final OnSpeedChangedListener listener, final long time) {
        init();
        mIsRunning = true;
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Location loc = getLastLoc.getLastLocation();
                if (loc != null) {
                    // speed may be -1 when no samples arrived since the last run, and the listener
                    // receives it unchanged.
                    float speed = calcPredictedSpeed(loc, getLastLoc.getPasstime());
                    listener.onSpeedChanged(speed);
                }

                // A run already queued when stop is called still executes once; because mIsRunning
                // is then false, calcPredictedSpeed returns -1 and no further run is posted.
                if (mIsRunning) {
                    handler.postDelayed(this, time);
                }
            }
        }, time);
    }

    public void stop() {
        // mSensorMng is only null if start was never called.
        if (mSensorMng != null)
            mSensorMng.unregisterListener(this);
        mIsRunning = false;
    }

    public boolean isRunning() {
        return mIsRunning;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    //从系统读取的加速度和角速度值放进list中，不断舍弃最老的数据
    @Override
    public void onSensorChanged(SensorEvent event) {
        switch (event.sensor.getType()) {
            case Sensor.TYPE_ACCELEROMETER: {
                final float ax = event.values[0];
                final float ay = event.values[1];
                final float az = event.values[2];
                synchronized (mAcceList) {
                    // The size check runs before the add, so the list peaks at 11 entries.
                    if (mAcceList.size() > 10)
                        mAcceList.remove(0);
                    mAcceList.add(new float[]{ax, ay, az});
                }
            }
            break;
            case Sensor.TYPE_GYROSCOPE:
                // 将角速度在两次采样间隔内积分，转换为旋转矩阵
                final float[] values = event.values;
                float[] deltaRotationVector = new float[4];
                // On the first gyroscope event timestamp is still 0, so the vector stays all zeros
                // and getRotationMatrixFromVector yields the identity matrix.
                if (timestamp != 0) {
                    // Event timestamps are nanoseconds; for example, a 20,000,000 ns gap gives dT
                    // = 0.02 s.
                    final float dT = (event.timestamp - timestamp) * NS2S;
                    float axisX = values[0];
                    float axisY = values[1];
                    float axisZ = values[2];

                    double omegaMagnitude = (float) Math.sqrt(axisX * axisX + axisY * axisY + axisZ * axisZ);

                    // Normalize the rotation vector so the axis is unit length.
                    if (omegaMagnitude > 0) {
                        // With zero magnitude the axis stays zero, and the vector becomes (0, 0,
                        // 0, 1), which is again the identity rotation.
                        axisX /= omegaMagnitude;
                        axisY /= omegaMagnitude;
                        axisZ /= omegaMagnitude;
                    }

                    // Integrate around this axis with the angular speed by the timestep
                    // in order to get a delta rotation from this sample over the timestep
                    // We will convert this axis-angle representation of the delta rotation
                    // into a quaternion before turning it into the rotation matrix.
                    float thetaOverTwo = (float) (omegaMagnitude * dT) / 2.0f;
                    // Example: 1 rad/s over 0.02 s gives thetaOverTwo = 0.01, sin ≈ 0.01 and cos ≈
                    // 0.99995, a very small turn.
                    float sinThetaOverTwo = (float) Math.sin(thetaOverTwo);
                    float cosThetaOverTwo = (float) Math.cos(thetaOverTwo);
                    deltaRotationVector[0] = sinThetaOverTwo * axisX;
                    deltaRotationVector[1] = sinThetaOverTwo * axisY;
                    deltaRotationVector[2] = sinThetaOverTwo * axisZ;
                    // Layout is x, y, z, then the scalar w last, as getRotationMatrixFromVector
                    // reads a 4-element vector.
                    deltaRotationVector[3] = cosThetaOverTwo;
                }

                // Stored after integration so the next event measures its interval from this one.
                timestamp = event.timestamp;

                final float[] deltaRotationMatrix = new float[9];
                SensorManager.getRotationMatrixFromVector(deltaRotationMatrix, deltaRotationVector);
                synchronized (mGyroList) {
                    if (mGyroList.size() > 10)
                        mGyroList.remove(0);
                    mGyroList.add(deltaRotationMatrix);
                }
                break;
        }
    }

    private static final float NS2S = 1.0f / 1000000000.0f;
    /**
     * Last gyroscope event time in nanoseconds; it stays 0 until the first gyroscope event.
     */
    private long timestamp;

    //调用jni中的方法，传入一段时间加速度和角速度的平均值，以及时间间隔和最后一次定位的速度，预测行驶的速度(km/h)
    public float calcPredictedSpeed(Location lastLoc, long passTimeMils) {
        // Both locks are held so neither list changes during averaging; the sensor callback only
        // ever takes one lock at a time.
        synchronized (mAcceList) {
            synchronized (mGyroList) {
                if (!isRunning() || mAcceList.size() == 0 || mGyroList.size() == 0)
                    return -1;

                double[] value = new double[3];
                Iterator<float[]> itr = mAcceList.iterator();
                while (itr.hasNext()) {
                    float[] arr = itr.next();
                    value[0] += arr[0];
                    value[1] += arr[1];
                    value[2] += arr[2];
                }

                // Component-wise mean; for example, x readings of 1, 2 and 3 average to 2.
                value[0] /= mAcceList.size();
                value[1] /= mAcceList.size();
                value[2] /= mAcceList.size();
                // Cleared so the next call averages only samples received after this one.
                mAcceList.clear();

                double[] rotationValue = new double[9];
                itr = mGyroList.iterator();
                while (itr.hasNext()) {
                    float[] arr = itr.next();
                    for (int i = 0; i < arr.length; i++) {
                        rotationValue[i] += arr[i];
                    }
                }

                // Element-wise mean of the rotation matrices.
                for (int i = 0; i < 9; i++) {
                    rotationValue[i] /= mGyroList.size();
                }
                mGyroList.clear();

                // Passes mean acceleration, mean rotation, the fix speed in m/s from
                // Location.getSpeed and the elapsed time in seconds.
                double speed = MapFramework.GetNewSpeed(
                        value,
                        rotationValue,
                        lastLoc.getSpeed(),
                        (double) passTimeMils / 1000);

                // The factor 3.6 converts m/s to km/h; for example, 10 becomes 36.
                return (float) (speed * 3.6);
            }
        }
    }
}
