package com.lorbezo.maps.widget;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.lorbezo.maps.Framework;
import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.location.LocationHelper;
import com.zentafen.network.RequestHelper;
import com.zentafen.util.LatLngDistance;
import com.zentafen.widget.search.bean.LastPosition;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Uploads the device position on a repeating timer and on EventBus events; the constructor
 * registers with EventBus, so destroy() must be called to unregister.
 */
public class UserLocationHelper
{

    public static final String TAG = "UserLocationHelper";
    private Handler mPostLocationHandler;   //上传位置的消息
    private HandlerThread mPostLocationThread;  //上传位置的线程
    private final int MSG_POST_LOCATION = 0;    //上传位置的消息
    private final int TIME_POST_LOCATION = 5 * 60 * 1000;   //上传位置的时间间距
    private final LastPosition mLastPosition = new LastPosition();

    public UserLocationHelper()
    {
        EventBus.getDefault().register(this);
    }

    //开始上传位置的定时器
    public void startTimerToPostMyLocation()
    {
        initPostLocationThread();
        mPostLocationHandler.sendEmptyMessage(MSG_POST_LOCATION);
    }

    /**
     * 初始化位置定时上传的线程
     */
    private void initPostLocationThread()
    {
        mPostLocationThread = new HandlerThread("PostLocation");
        mPostLocationThread.start();
        // The handler runs on its own thread, and each message schedules the next one, so uploads
        // repeat every TIME_POST_LOCATION (5 * 60 * 1000 = 300000 ms) until destroy() removes the
        // pending message.
        mPostLocationHandler = new Handler(mPostLocationThread.getLooper())
        {
            @Override
            public void handleMessage(Message msg)
            {
                postMyLocation();
                mPostLocationHandler.sendEmptyMessageDelayed(MSG_POST_LOCATION, TIME_POST_LOCATION);
            }
        };
    }

    /**
     * 上传（搜索中心）位置，
     * 搜索中心位置与上一次设置上传的位置距离达到10KM时，再上传位置到服务器
     */
    private void postMyLocation()
    {
        MwmActivity mwmActivity = MwmActivity.getInstance();
        final double[] center = mwmActivity.getMapInterface().getCurrentMapCenterPosition();
        double distance = LatLngDistance.DistanceAndAzimut2Meter(
                Framework.nativeGetDistanceAndAzimutFromLatLon(center[0], center[1], mLastPosition.lat, mLastPosition.lon, 0.0));
        // 10 * 1000 = 10000 metres, the 10 km threshold.
        float kmDistance = 10 * 1000;
        if (distance >= kmDistance)
        {
            // Stored before posting, so the next check measures from this map center. The distance
            // uses the map center, but the posted value is the device position.
            mLastPosition.set(center[0], center[1]);
            postMyLocationAnyway();
        }
    }

    /**
     * 上传（自己的）位置
     */
    private void postMyLocationAnyway()
    {
        RequestHelper.postMyLocation(LocationHelper.get().getMyPosition());
    }

    /**
     * These handlers run on the main thread, while the timer calls postMyLocation on the
     * PostLocation thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PostMyLocationEvent event)
    {
        postMyLocation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PostMyLocationAnywayEvent event)
    {
        postMyLocationAnyway();
    }

    public void destroy()
    {
        EventBus.getDefault().unregister(this);
        // Null checks let destroy() run even if the timer was never started.
        if(mPostLocationHandler != null){
            mPostLocationHandler.removeMessages(MSG_POST_LOCATION);
        }
        if(mPostLocationThread != null){
            mPostLocationThread.quit();
        }
    }

    public static class PostMyLocationEvent
    {

    }
    public static class PostMyLocationAnywayEvent
    {

    }
}
