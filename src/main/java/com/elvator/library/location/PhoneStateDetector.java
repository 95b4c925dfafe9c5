/*
 * Decides whether the phone is moving by sampling the accelerometer for ten seconds. detect()
 * registers the sensor listener and posts a timer. onSensorChanged sets isMoving when consecutive
 * samples differ sharply, and the timer then unregisters the listener, reports isMoving to the
 * callback and calls stop(). The flags isStart and isPending keep a second detect() from
 * overlapping a running one.
 */
package com.elvator.library.location;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;

/**
 * 手机状态检测
 *
 */
public class PhoneStateDetector implements SensorEventListener {
	private Context mContext;
	private SensorManager mSensorManager;
	private Sensor mAccelerometer;
	private Handler mHandler;

	private float mLastAccelationSquareRoot = 0.0f;

	private boolean isStart = false;
	private boolean isPending = false;
	private boolean isStop;
	private boolean isMoving;
	private Callback mCallback;

	public PhoneStateDetector(Context context) {
		this.mContext = context;
		init();
	}

	private void init() {
		mSensorManager = (SensorManager) mContext
				.getSystemService(Context.SENSOR_SERVICE);
		mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// A no-argument Handler binds to the constructing thread's Looper, so the detector must be
		// created on a looper thread, such as the main thread; the timer then runs there.
		mHandler = new Handler();
	}

	/**
	 * 开始检测
	 * 
	 * @param callback
	 */
	public void detect(Callback callback) {
		// A second detect() is ignored until the pending timer has reported and stop() clears isStart.
		if (isStart || isPending) {
			// A second detect() is rejected until the timer has fired, because isPending stays
			// true until then even if motion already called stop().
			return;
		}
		isStart = true;
		isPending = true;
		isMoving = false;
		isStop = false;
		this.mCallback = callback;

		mLastAccelationSquareRoot = 0.0f;
		mSensorManager.registerListener(this, mAccelerometer,
				SensorManager.SENSOR_DELAY_NORMAL);

		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mSensorManager.unregisterListener(PhoneStateDetector.this,
						mAccelerometer);
				isPending = false;
				if (mCallback != null) {
					mCallback.onResult(isMoving);
				}
				stop();
			}
		}, 10 * 1000);
	}

	/**
	 * 停止检测
	 */
	public void stop() {
		// stop() can be reached from both the sensor path and the timer, so this guard makes the
		// second call a no-op.
		if (isStop) {
			return;
		}
		isStart = false;
		isStop = true;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			float[] vector = event.values.clone();
			float x = vector[0], y = vector[1], z = vector[2];
			// This is the squared acceleration magnitude divided by g squared, about 1.0 at rest;
			// for example x=0, y=0, z=9.81 gives 1.0.
			float accelationSquareRoot = (x * x + y * y + z * z)
					/ (SensorManager.GRAVITY_EARTH * SensorManager.GRAVITY_EARTH);
			// The first sample only seeds the baseline and cannot mark motion.
			if (mLastAccelationSquareRoot <= 0) {
				mLastAccelationSquareRoot = accelationSquareRoot;
				return;
			}

			// The baseline follows each small change, so slow drift never trips detection; only a
			// jump of 0.15 or more between consecutive samples does, for example from 1.0 to 1.2.
			if (Math.abs(accelationSquareRoot - mLastAccelationSquareRoot) < 0.15f) {
				mLastAccelationSquareRoot = accelationSquareRoot;
			} else {
				isMoving = true;
				// Stopping here only clears flags; the sensor stays registered and the callback
				// still waits for the ten-second timer.
				stop();
			}
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	/**
	 * 检测回调
	 * 
	 */
	public static interface Callback {
		/**
		 * 检测结果
		 * 
		 * @param isMoving
		 *            true：运动中；false：静止
		 */
		void onResult(boolean isMoving);
	}
}
