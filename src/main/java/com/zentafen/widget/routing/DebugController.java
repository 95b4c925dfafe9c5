/*
 * Singleton behind a navigation debug panel. It binds text views and switches from a supplied view
 * and mirrors switch states into public flags for other code to read. It writes GPS, compass,
 * orientation, route and rebuild-count readings into the panel, and starts or stops accelerometer
 * and gyroscope listeners that keep the latest samples. setNavigationDebugView must run before the
 * views exist; the post-based updates check their view for null. Most updates, and the static file
 * log, do nothing unless Constants.sIsNavigationDebugOn is set.
 */
package com.zentafen.widget.routing;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.location.Location;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.lorbezo.maps.MwmApplication;
import com.lorbezo.maps.R;
import com.lorbezo.maps.bookmarks.data.MapObject;
import com.lorbezo.maps.location.LocationHelper;
import com.lorbezo.maps.routing.RoutingController;
import com.lorbezo.maps.routing.monitor.LocationCalibrator;
import com.lorbezo.util.Constants;
import com.lorbezo.util.MathUtils;
import com.dralabex.map.MapFramework;
import com.dralabex.module.common.log.FileLogTree;
import com.dralabex.module.common.other.SensorProvider;
import com.dralabex.module.common.thread.UiThread;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class DebugController {
	/**
	 * Created eagerly at class load; the private constructor leaves get() as the only access.
	 */
	private static DebugController mInstance = new DebugController();

	public static DebugController get() {
		return mInstance;
	}

	private DebugController() {

	}

	// 导航调试面板
	private View mNavDebugView;
	private TextView tvStartEndLoc;
	private TextView tvCurrentLoc;
	private TextView tvDebug1;// 当前状态
	private TextView tvDebug2;// 当前位置
	private TextView tvDebug3;// 行驶信息
	private TextView tvDebug4;// Ori
	private TextView tvDebug5;// 方位角
	private TextView tvDebug6;// 线信息

	/**
	 * Last value passed to updateCompass, stored only while debug is on.
	 */
	public double mCompass = 0;

	/**
	 * Latest three-axis samples, overwritten in place by the sensor listeners, so readers see the
	 * same arrays.
	 */
	public float[] mAcceValues = new float[3];
	public float[] mGyroValues = new float[3];
	private SensorProvider mAcceleroSensor;
	private SensorProvider mGyroSensor;

	// -----------------------------------------------------
	public boolean sIsGpsOffDebug = false;// 模拟断网
	public boolean sIsFollowDisable = false;// 模拟停止跟随
	public boolean sIsLocDisable = false; // 模拟停止定位
	public boolean sIsRealGpsSim = false;// 真实GPS模拟跑动
	public boolean sIsUserGpsSim = false;// 添加模拟跑动的GPS点

	// -----------------------------------------------------
	public void setNavigationDebugView(View debugView) {
		mNavDebugView = debugView;
		// debugView and mNavDebugView are the same object here; all lookups use the supplied
		// layout's ids.
		tvStartEndLoc = (TextView) debugView.findViewById(R.id.tv_navigation_start_end);
		tvCurrentLoc = (TextView) mNavDebugView.findViewById(R.id.tv_navigation_current_loc);
		tvDebug1 = (TextView) mNavDebugView.findViewById(R.id.tv_navigation_debug_1);
		tvDebug2 = (TextView) mNavDebugView.findViewById(R.id.tv_navigation_debug_2);
		tvDebug3 = (TextView) mNavDebugView.findViewById(R.id.tv_navigation_debug_3);
		tvDebug4 = (TextView) mNavDebugView.findViewById(R.id.tv_navigation_debug_4);
		tvDebug5 = (TextView) mNavDebugView.findViewById(R.id.tv_navigation_debug_5);
		tvDebug6 = (TextView) mNavDebugView.findViewById(R.id.tv_navigation_debug_6);
		mNavDebugView.findViewById(R.id.bt_navigation_debug).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Maps the native viaduct check to a label: 1, 0, or anything else as unknown. It
				// then asks the native side to rebuild the route at once.
				int result = MapFramework.nativeJudgeIsUpOrDownViaduct();
				if (result == 1) {
					tvDebug1.setText("桥上");
				} else if (result == 0) {
					tvDebug1.setText("桥下");
				} else {
					tvDebug1.setText("未知");
				}
				MapFramework.nativeRebuildAtOnceForTest();
			}
		});
		((Switch) mNavDebugView.findViewById(R.id.sw_navigation_debug_gps))
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						sIsGpsOffDebug = isChecked;
					}
				});
		((Switch) mNavDebugView.findViewById(R.id.sw_navigation_debug_follow))
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						sIsFollowDisable = isChecked;
						// Besides the flag, the follow switch pushes its state straight to
						// MapFramework.
						MapFramework.SetFollowPolylineDisable(isChecked);
					}
				});
		((Switch) mNavDebugView.findViewById(R.id.sw_navigation_debug_loc))
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						sIsLocDisable = isChecked;
						// Switching on stops LocationCalibrator and switching off starts it again,
						// so the flag and calibrator stay in step.
						if (isChecked) {
							LocationCalibrator.get().stop();
						} else {
							LocationCalibrator.get().start();
						}
					}
				});

		((Switch) mNavDebugView.findViewById(R.id.sw_navigation_debug_sim))
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						sIsRealGpsSim = isChecked;

					}
				});
		// Applies the current visibility and sensor state as soon as the views are bound.
		updateNavigationDebug();
	}

	public void updateStartEndPoint(boolean isShow) {
		if (isShow) {
			MapObject start = RoutingController.get().getStartPoint();
			MapObject end = RoutingController.get().getEndPoint();
			// If either point is missing, the earlier text is left as it is; each coordinate goes
			// through formatDoubleFloor with 4 digits.
			if (start != null && end != null) {
				tvStartEndLoc.setText("start:(" + MathUtils.formatDoubleFloor(start.getLat(), 4) + ","
						+ MathUtils.formatDoubleFloor(start.getLon(), 4) + ")" + "\n" + "end:("
						+ MathUtils.formatDoubleFloor(end.getLat(), 4) + ","
						+ MathUtils.formatDoubleFloor(end.getLon(), 4) + ")");
			}
		} else {
			tvStartEndLoc.setText("");
		}
	}

	public void updateSimulateLoc(final Location loc) {
		// Posted through UiThread so callers can be on any thread; a null location clears the
		// line.
		UiThread.run(new Runnable() {

			@Override
			public void run() {
				if (loc != null) {
					tvCurrentLoc.setText("Sim:(" + MathUtils.formatDoubleFloor(loc.getLatitude(), 4) + ","
							+ MathUtils.formatDoubleFloor(loc.getLongitude(), 4) + ","
							+ MathUtils.formatDoubleFloor(loc.getBearing(), 1) + ")");
				} else {
					tvCurrentLoc.setText("");
				}
			}
		});

	}

	public void updateNavigationDebug() {
		if (mNavDebugView != null) {
			// Visibility follows the global flag on every call.
			mNavDebugView.setVisibility(Constants.sIsNavigationDebugOn ? View.VISIBLE : View.GONE);
			if (Constants.sIsNavigationDebugOn) {
				// Each listener is built once and reused; start() runs on every call while debug
				// is on.
				if (mAcceleroSensor == null) {
					mAcceleroSensor = new SensorProvider(MwmApplication.get(), new SensorEventListener() {

						@Override
						public void onSensorChanged(SensorEvent event) {
							mAcceValues[0] = event.values[0];
							mAcceValues[1] = event.values[1];
							mAcceValues[2] = event.values[2];
						}

						@Override
						public void onAccuracyChanged(Sensor sensor, int accuracy) {

						}
					}, Sensor.TYPE_ACCELEROMETER);
				}
				mAcceleroSensor.start();
				if (mGyroSensor == null) {
					mGyroSensor = new SensorProvider(MwmApplication.get(), new SensorEventListener() {

						@Override
						public void onSensorChanged(SensorEvent event) {
							mGyroValues[0] = event.values[0];
							mGyroValues[1] = event.values[1];
							mGyroValues[2] = event.values[2];
						}

						@Override
						public void onAccuracyChanged(Sensor sensor, int accuracy) {

						}
					}, Sensor.TYPE_GYROSCOPE);
				}
				mGyroSensor.start();
			} else {
				// Only sensors already created are stopped.
				if (mAcceleroSensor != null) {
					mAcceleroSensor.stop();
				}
				if (mGyroSensor != null) {
					mGyroSensor.stop();
				}
			}
		}
	}

	public void updateGpsInfo(final Location location) {
		if (!Constants.sIsNavigationDebugOn) {
			return;
		}
		if (tvDebug2 != null) {
			// The text is set inside a post on the view, not on the calling thread.
			tvDebug2.post(new Runnable() {

				@Override
				public void run() {
					tvDebug2.setText("纬度:" + location.getLatitude() + "\n经度:" + location.getLongitude() + "\n(精:"
							+ MathUtils.formatDoubleFloor(location.getAccuracy(), 2) + ",速:"
							+ MathUtils.formatDoubleFloor(location.getSpeed(), 2) + ",方:"
							+ MathUtils.formatDoubleFloor(location.getBearing(), 4) + ")");
				}
			});
		}
		// Each GPS update also refreshes the rebuild count through updateNavInfo, which replaces
		// any other text in tvDebug3.
		updateRebuildCount(RoutingController.get().rebuildCount);
	}

	public void updateRouteStatus(final double[] way2d, final String faceUp) {
		if (!Constants.sIsNavigationDebugOn) {
			return;
		}
		if (tvDebug6 != null) {
			tvDebug6.post(new Runnable() {

				@Override
				public void run() {
					// way2d needs at least two entries: index 0 is shown as distance and index 1
					// as road direction.
					tvDebug6.setText("距离:" + MathUtils.formatDoubleFloor(way2d[0], 2) + ",道路方向:"
							+ MathUtils.formatDoubleFloor(way2d[1], 2) + "\n" + faceUp);
				}
			});
		}
	}

	public void updateRebuildCount(int count) {
		updateNavInfo("规划次数:" + count);
	}

	public void updateNavInfo(final String text) {
		if (!Constants.sIsNavigationDebugOn) {
			return;
		}
		if (tvDebug3 != null) {
			tvDebug3.post(new Runnable() {

				@Override
				public void run() {
					tvDebug3.setText(text);
				}
			});
		}
	}

	public void updateCompass(final double com) {
		if (!Constants.sIsNavigationDebugOn) {
			return;
		}
		// Stored before the view check, so mCompass updates even when no panel is bound.
		mCompass = com;
		if (tvDebug5 != null) {
			tvDebug5.post(new Runnable() {

				@Override
				public void run() {
					tvDebug5.setText("com:" + MathUtils.formatDoubleFloor(com, 4) + "\n"
							+ LocationHelper.get().getProvider() + ":"
							+ (LocationHelper.get().isLocationActive() ? "开启" : "停止"));
				}
			});
		}
	}

	public void updateOri(final float[] oriData) {
		if (!Constants.sIsNavigationDebugOn) {
			return;
		}
		if (tvDebug4 != null) {
			tvDebug4.post(new Runnable() {

				@Override
				public void run() {
					// Orientation validity and the calibrated compass are read when the post runs,
					// not when updateOri is called.
					boolean orientVaild = MapFramework.IsOrientationValid(oriData);
					tvDebug4.setText("Ori:" + "\nZ=" + MathUtils.formatDoubleFloor(oriData[2], 1)
							+ "\nX=" + MathUtils.formatDoubleFloor(oriData[0], 1)
							+ "\nY=" + MathUtils.formatDoubleFloor(oriData[1], 1)
							+ "\n手机朝向" + (orientVaild ? "有效" : "无效")
							+ "\n方向修正:" + LocationCalibrator.get().getCalibratedCompass());
				}
			});
		}
	}

	/**
	 * Resolved once at class load from FileLogTree.
	 */
	private static String logPath = FileLogTree.getLogPath() + "/";

	public static void log(String name, String text) {
		if (!Constants.sIsNavigationDebugOn) {
			return;
		}
		// One file per name with a ".log" suffix, opened in append mode so lines accumulate across
		// calls. The writer is closed in finally even if the write fails; an IOException is
		// printed and not rethrown.
		File file = new File(logPath + "/" + name + ".log");
		FileWriter writer;
		try {
			writer = new FileWriter(file, true);
			try {
				writer.write(text + "\n");
			} finally {
				writer.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
