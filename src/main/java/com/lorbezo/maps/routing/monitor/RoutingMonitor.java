/*
 * Decides when prediction replaces live GPS during navigation. Fixes passed to onLocationUpdate go
 * through native plausibility checks and, if kept, into a short history with a wall-clock stamp. A
 * tick every 2 s starts mPredictor and SpeedPredictor once more than 3 s pass without a kept fix
 * while native code reports a tunnel, and stops both otherwise; any kept fix stops them too.
 * SpeedPredictor reads the newest fix through a callback and reports speeds that feed
 * mPredictor.setSpeed.
 */
package com.lorbezo.maps.routing.monitor;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.lorbezo.maps.routing.RoutingController;
import com.lorbezo.util.Constants;
import com.lorbezo.util.MathUtils;
import com.dralabex.map.MapFramework;
import com.zentafen.widget.routing.DebugController;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.LinkedList;

public class RoutingMonitor {
    private boolean mIsMonitorRunning = false;
    private LinkedList<Location> mLocList = new LinkedList<>();
    private static RoutingMonitor mInstance = new RoutingMonitor();

    private final static long MONITOR_FRAME_TIME = 2000;
    private final static long MONITOR_GPS_TIME_INTERVAL = 3000;
    private long mLastLocTime;
    /**
     * Bound to the main Looper, so ticks run on the main thread whichever thread calls start.
     */
    private final Handler mMonitorHandler = new Handler(Looper.getMainLooper());

    private Runnable mMonitorRun = new Runnable() {
        @Override
        public void run() {
            if (!mIsMonitorRunning) {
                return;
            }
            if ((System.currentTimeMillis() - mLastLocTime) > MONITOR_GPS_TIME_INTERVAL
                        && MapFramework.IsCurrentInTunnel()) {
                // With no fix yet there is no speed to start from, so this tick only reschedules.
                if (mLocList.isEmpty()) {
                    mMonitorHandler.postDelayed(this, MONITOR_FRAME_TIME);
                    return;
                }
                float speed = mLocList.getLast().getSpeed();
                // Location speed is in m/s, so ×3.6 passes km/h, e.g. 10 m/s becomes 36 km/h;
                // while the gap lasts, this runs again on every tick.
                mPredictor.start(speed*3.6f);
                SpeedPredictor.get().start(new SpeedPredictor.IProvideLastLocation() {
                    @Override
                    public Location getLastLocation() {
                        // SpeedPredictor is ended once the path predictor no longer runs; null
                        // comes back only when the history is empty.
                        if (!mPredictor.isRunning()) {
                            SpeedPredictor.get().stop();
                        }
                        if (mLocList.size()>0) {
                            return mLocList.getLast();
                        }
                        return null;
                    }

                    @Override
                    public long getPasstime() {
                        return MONITOR_FRAME_TIME;
                    }

                },
                        new SpeedPredictor.OnSpeedChangedListener(){
                            @Override
                            public void onSpeedChanged(float speed) {
                                // Negative speeds are ignored, keeping the current pace.
                                if (speed>=0) {
                                    mPredictor.setSpeed(speed);
                                }
                            }
                        },MONITOR_FRAME_TIME);
            } else {
                mPredictor.stop();
                SpeedPredictor.get().stop();
            }
            mMonitorHandler.postDelayed(this, MONITOR_FRAME_TIME);
        }
    };

    private RoutingMonitor() {

    }

    public static RoutingMonitor get() {
        return mInstance;
    }

    public void start() {
        if (mIsMonitorRunning) {
            return;
        }
        // Counting the gap from start delays the first possible prediction: the tick at 2 s sees
        // 2000 ms, the tick at 4 s sees 4000 ms and may start it.
        mLastLocTime = System.currentTimeMillis();
        mIsMonitorRunning = true;
        mMonitorHandler.postDelayed(mMonitorRun, MONITOR_FRAME_TIME);
    }

    private RoutingPredictor mPredictor = new PathwayRoutingPredictor();

    public void stop() {
        mPredictor.stop();
        SpeedPredictor.get().stop();
        mIsMonitorRunning = false;
        mMonitorHandler.removeCallbacks(mMonitorRun);
        // With the history cleared, the next session's ticks skip prediction until a fix is
        // stored.
        mLocList.clear();
    }

    /**
     * @return false if should filter
     */
    public boolean onLocationUpdate(Location location) {
        // 预测器自己产生的位置不参与监控
        if (location.getProvider().equals(RoutingPredictor.PROVIDER_NAME)) {
            return true;
        }
        if (!mIsMonitorRunning) {
            return true;
        }
        // Outside a tunnel every fix is kept; inside one, only a fix that passes isLocationValid,
        // so false means an implausible fix inside a tunnel. A kept fix ends any running
        // prediction.
        if (isLocationValid(location) || !MapFramework.IsCurrentInTunnel()) {
            setLocation(location);
            mPredictor.stop();
            SpeedPredictor.get().stop();
            return true;
        } else {
            return false;
        }
    }

    private void setLocation(Location location) {
        if (mLocList.size() == 0) {
            mLocList.add(location);
        }
        if (mLocList.size() > 2) {
            mLocList.removeFirst();
        }
        mLocList.addLast(location);
        // Stamped with the wall clock the tick compares against; the history fills as [A, A], then
        // [A, A, B], then [A, B, C].
        mLastLocTime = System.currentTimeMillis();
    }

    private boolean isLocationValid(Location location) {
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
        boolean bool = MapFramework.CheckIsChangeGPSVectors(
                bLocation,
                aLocationLoc,
                cLocationLoc);
        // The fix is rejected when this check returns true, and likewise when the next one does.
        if (bool) {
            return false;
        }
        double aLocationOverTime = System.currentTimeMillis()/1000.;
        // 使用gps时间戳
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

    public void setOnPredictedGpsListener(RoutingPredictor.OnPredictedGpsListener listener) {
        mPredictor.setOnPredictedGpsListener(listener);
    }

    /**
     * 导航调试开启且正在导航时，把位置写入日志文件
     */
    public void logLocation(Location location) {
        if (!Constants.sIsNavigationDebugOn ||
                !RoutingController.get().isNavigating()) {
            return;
        }
        // The vertical accuracy is always written as 0; sensor readings come from DebugController,
        // formatted to four decimals.
        String log = "-gps信号为：" + "----时间戳：" + location.getTime() + " 纬度：" + location.getLatitude()
                + " 经度：" + location.getLongitude() + " 水平精度：" + location.getAccuracy()
                + " 海拔：" + location.getAltitude() + " 垂直精度：" + 0 + " 方向："
                + location.getBearing() + " 速度：" + location.getSpeed()
                + " 指南针:" + MathUtils.formatDoubleFloor(DebugController.get().mCompass,4)
                + " 加速器:("+ MathUtils.formatDoubleFloor(DebugController.get().mAcceValues[0],4)+","
                + MathUtils.formatDoubleFloor(DebugController.get().mAcceValues[1],4) + ","
                + MathUtils.formatDoubleFloor(DebugController.get().mAcceValues[2],4) + ")"
                + " 陀螺仪:("+ MathUtils.formatDoubleFloor(DebugController.get().mGyroValues[0], 4) + ","
                + MathUtils.formatDoubleFloor(DebugController.get().mGyroValues[1], 4) + ","
                + MathUtils.formatDoubleFloor(DebugController.get().mGyroValues[2], 4) + ")"
                + "\n";

        File file = new File(Constants.DIR_LOG + "/location.log");
        FileWriter fw;
        try {
            // Opened in append mode on each call, so every fix adds one line; the writer is closed
            // in finally even if the write fails, and I/O errors are only printed.
            fw = new FileWriter(file, true);
            try {
                fw.write(log);
            } finally {
                fw.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
