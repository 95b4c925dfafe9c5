/*
 * Replays a recorded track on a Handler, sending one point per tick to a listener. Each tick waits
 * for the recorded time gap to the next point, divided by a speed multiplier and capped at 50 s.
 * Each tick also publishes a progress percentage and text. Being an enum singleton, it keeps its
 * index across stop and start, which is what lets isRestart resume.
 */
package com.lorbezo.maps.routing.monitor;

import android.os.Handler;
import android.widget.Toast;

import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.MwmApplication;
import com.lorbezo.util.MathUtils;
import com.dralabex.module.common.system.ToastUtil;
import com.zentafen.ui.fragment.navigation.UserNavFragment;
import com.zentafen.ui.fragment.navigation.dummy.UserNavContent;

public enum  UserNavSimulator {
    INSTANCE;
    public static final String PROVIDER_NAME = "User Gps Simulate";

    private Handler mHandler = new Handler();
    /**
     * Position in the track path; advanced before each point is sent.
     */
    private int mIndex = 0;
    private UserNavFragment.SimulatorState mData;
    private RoutingPredictor.OnPredictedGpsListener mListener;

    /**
     * @param data 开始模拟需要的数据，历史定位数据。
     * @param listener 模拟定位的回调，逐个接收模拟的定位点。
     * @param isRestart 是否从当前位置继续，而不是从起始位置开始
     */
    public void start(UserNavFragment.SimulatorState data, RoutingPredictor.OnPredictedGpsListener listener, boolean isRestart) {
        mData = data;
        if (mData == null) {
            ToastUtil.show(MwmApplication.get(),"数据为空", Toast.LENGTH_SHORT);
            return;
        }

        // When isRestart is true, mIndex keeps its value from the previous run.
        if (!isRestart)
            mIndex = mData.startIndex;
        mListener = listener;
        // This first delay is the raw gap to the next point; it is neither divided by speedMul nor
        // capped.
        mHandler.postDelayed(mSimRun, getNextInterval());
    }

    public void stop() {
        mHandler.removeCallbacks(mSimRun);
    }

    private Runnable mSimRun = new Runnable() {
        @Override
        public void run() {
            // Advancing first means the first point sent is startIndex + 1.
            mIndex++;
            // Fraction of the path covered, floored to 3 decimals; for example, index 5 on an
            // 11-point path gives 0.5.
            double percent = MathUtils.formatDoubleFloor(mIndex / ((double) mData.selectedItem.path.size() - 1), 3);
            String info = MathUtils.formatDoubleFloor(percent * 100, 1)
                    + "%\nID:" + UserNavContent.ID
                    + "\n" + mData.time;
            MwmActivity.getInstance().updateUserNavSim(info);
            UserNavFragment.setStartPercent(percent);

            // At the last index the loop stops without sending that point.
            if (mIndex + 1 < mData.selectedItem.path.size()) {
                long interval = (long) (
                        (double) mData.selectedItem.path.get(mIndex + 1).getTime()
                                - mData.selectedItem.path.get(mIndex).getTime()
                );
                // Example: a 4000 ms gap with speedMul 2 waits 2000 ms.
                interval /= mData.speedMul;
                try{
                    mListener.onPredictedGpsUpdate(mData.selectedItem.path.get(mIndex));
                }catch (NumberFormatException e){
                    e.printStackTrace();
                }

                // A long gap in the recording, after scaling, waits at most 50 seconds.
                if (interval > 50000) {
                    interval = 50000;
                }
                mHandler.postDelayed(this, interval);
            } else
                stop();
        }
    };

    /**
     * Returns 0 at the end of the path, so the first tick runs immediately.
     */
    private long getNextInterval() {
        if (mIndex + 1 < mData.selectedItem.path.size()) {
            long interval = (long) (
                    (double) mData.selectedItem.path.get(mIndex + 1).getTime()
                            - mData.selectedItem.path.get(mIndex).getTime()
            );
            return interval;
        } else
            return 0;
    }
}
