/*
 * Replays a recorded GPS track, stored as a JSON array in an app asset, one entry at a time as a
 * Location handed to the listener given to start. start loads and caches the asset text once,
 * parses it into mJsonArr and schedules mSimRun after the timestamp gap from entry mIndex to
 * mIndex+1. Each run advances mIndex, emits that entry and reschedules itself by the gap to the
 * next one. mIndex survives stop, so start with isRestart true carries on from there.
 */
package com.lorbezo.maps.routing.monitor;

import android.location.Location;
import android.os.Handler;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorbezo.maps.MwmApplication;
import com.dralabex.module.common.file.AssetsUtil;
import com.dralabex.module.common.system.ToastUtil;
import com.zentafen.util.FileUtils.StringUtils;

public enum RealGpsNavSimulator {
    INSTANCE;

    private static final String FILE_NAME = "gps_back.json";
    public static final String PROVIDER_NAME = "Real Gps Simulate";
    private String mData;
    /**
     * Handler() binds to the Looper of the thread that first touches INSTANCE, so every scheduled
     * step runs on that thread.
     */
    private Handler mHandler = new Handler();
    private JsonArray mJsonArr;
    private int mIndex = 0;
    private RoutingPredictor.OnPredictedGpsListener mListener;

    /**
     * @param isRestart 如果是重新开始,则不需要将 mIndex=0
     */
    public void start(RoutingPredictor.OnPredictedGpsListener listener,
                      final boolean isRestart) {
        if(mData == null){
            mData = AssetsUtil.getAssets2Str(FILE_NAME);
        }
        if(StringUtils.isEmpty(mData)){
            ToastUtil.show(MwmApplication.get(), "缺少文件："+FILE_NAME, Toast.LENGTH_SHORT);
            // A non-null cache keeps later calls from reloading the asset; they show this toast
            // and return again.
            mData = "";
            return;
        }

        if(!isRestart){
            mIndex = 0;
        }

        mListener = listener;
        JsonParser jsonParser = new JsonParser();

        try {
            // The root must be an array of objects with timestamp, latitude, longitude,
            // horizontalAccuracy, altitude, bearing and speed; a parse error or a non-array root
            // returns here with nothing scheduled.
            JsonElement elem = jsonParser.parse(mData);
            mJsonArr = elem.getAsJsonArray();
        }catch (Exception ex){
            ex.printStackTrace();
            return;
        }

        // The gap is used as a delay in milliseconds, so timestamps 1000.0 and 2500.0 give 1500
        // ms; with no next entry it is 0 and the step runs at once.
        long ms = getNextInterval() ;
        mHandler.postDelayed(mSimRun, ms);
    }

    public void stop(){
        mHandler.removeCallbacks(mSimRun);
    }

    private Runnable mSimRun = new Runnable() {

        @Override
        public void run() {
            // Advancing first means that after a fresh start the first fix emitted is entry 1,
            // once the gap from entry 0 to entry 1 has passed.
            mIndex++;
            long ms = 0;
            int i = mIndex+1;   // 先读一个

            if(i < mJsonArr.size()) {
                // 读取下一个时间戳
                JsonElement elem = mJsonArr.get(i);
                JsonObject jObj = elem.getAsJsonObject();
                double interval = jObj.get("timestamp").getAsDouble();

                // 读取当前时间戳
                jObj = mJsonArr.get(mIndex).getAsJsonObject();
                double currentT = jObj.get("timestamp").getAsDouble();

                // 作差缓存下一个
                ms = (long) (interval - currentT);

                try {
                    // Each value is read as a string and parsed as a float, so about seven
                    // significant digits survive; a malformed number drops this fix but playback
                    // continues.
                    Location aLocation = new Location(RealGpsNavSimulator.PROVIDER_NAME);
                    // 送出 当前 位置给 地图等
                    aLocation.setLatitude(Float.parseFloat(jObj.get("latitude").getAsString()));
                    aLocation.setLongitude(Float.parseFloat(jObj.get("longitude").getAsString()));
                    // horizontalAccuracy
                    aLocation.setAccuracy(Float.parseFloat(jObj.get("horizontalAccuracy").getAsString()));
                    aLocation.setAltitude(Float.parseFloat(jObj.get("altitude").getAsString()));
                    aLocation.setBearing(Float.parseFloat(jObj.get("bearing").getAsString()));
                    aLocation.setSpeed(Float.parseFloat(jObj.get("speed").getAsString()));
                    mListener.onPredictedGpsUpdate(aLocation);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                // 间隔最长 50 秒
                if(ms > 50*1000){
                    // A 120000 ms pause in the recording, for example, plays back after 50000 ms.
                    ms = 50*1000;
                }

                mHandler.postDelayed(this, ms);

            }else{
                stop();
            }

        }
    };

    /**
     * 下一个时间差
     */
    private long getNextInterval() {
        long ret = 0;
        int i = mIndex+1;

        if(i < mJsonArr.size()) {
            // 读取下一个时间戳
            JsonElement elem = mJsonArr.get(i);
            JsonObject jObj = elem.getAsJsonObject();
            double interval = jObj.get("timestamp").getAsDouble();

            // 读取当前时间戳
            elem = mJsonArr.get(mIndex);
            jObj = elem.getAsJsonObject();
            double currentT = jObj.get("timestamp").getAsDouble();

            // 作差缓存下一个
            ret = (long) (interval - currentT);
        }
        return ret;
    }
}
