/*
 * Forwards native requests to a JavaScript algorithm layer and delivers its answers back through
 * callbacks. Each public method builds a fresh Bundle whose "taskNameDefine" string names the
 * task, adds that task's arguments as strings, ints or booleans, and hands the Bundle with one or
 * two listeners to the shared AlgorithmReactManager instance. Objects are sent as JSON text made
 * by GsonUtil, or by a hand-built JsonObject in saveBlockPOI. Listeners either pass the whole
 * ReadableMap to a ResultCallback2 or read only its "result" string for a ResultCallback. The
 * methods share no state, so they can be called in any order.
 */
package com.elvator.entrance.manager;

import android.content.Context;
import android.os.Bundle;

import androidx.collection.ArrayMap;

import com.facebook.react.bridge.ReadableMap;
import com.dralabex.module.common.system.PhoneSystemUtiKt;
import com.dralabex.module.common.utils.GsonUtil;
import com.elvator.entrance.bean.ImageRecord;
import com.elvator.entrance.bean.PoiBean;
import com.elvator.entrance.bean.ZujiContentBean;
import com.elvator.entrance.bean.ZujiDayDetailBean;
import com.elvator.library.react.modules.track.ZZCTrackReact;
import com.elvator.library.react.reconsitution.AlgorithmReactManager;
import com.elvator.library.react.reconsitution.ZujiAlgorithmApiBridge;
import com.google.gson.JsonObject;

import java.util.ArrayList;

/**
 * Holds only static bridge methods; nothing here keeps state between calls, so every request is
 * built from its arguments alone.
 */
public class ZujiNative2RnManager {

    /**
     * Receives the full map returned by the JS task, for tasks whose answer has more than the
     * single "result" field.
     */
    public interface ResultCallback2 {
        /**
         * 请求结果
         */
        void onResult(ReadableMap readableMap);


    }

    /**
     * Receives just the "result" string of the JS task's map; any other keys in that map are
     * dropped.
     */
    public interface ResultCallback {
        /**
         * 请求结果
         */
        void onResult(String result);


    }




    /**
     * 检查现在是否有数据
     *
     * @param resultCallback
     */
    public static void checkExistData(final ResultCallback2 resultCallback) {
        Bundle componentParams = new Bundle();
        // The task name is the only parameter, so this request depends on nothing passed in from
        // the native side.
        componentParams.putString("taskNameDefine","checkExistData");
        AlgorithmReactManager.getAlgorithmReactManager().invokeJsAlgrithmFunc(componentParams, new ZujiAlgorithmApiBridge.JSTaskResultListener() {
            @Override
            public void onJSTaskResult(ReadableMap readableMap) {
                resultCallback.onResult(readableMap);
            }
        });
    }



    /**
     * 忽略一天的数据
     * @param currentDay
     * @param resultCallback
     */
    public static void ignoreOneDateBlockData(String currentDay,final ResultCallback2 resultCallback){
        Bundle componentParams = new Bundle();
        componentParams.putString("taskNameDefine","ignoreOneDateBlockData");
        // currentDay is passed through unchanged, so it must match the day format the JS task
        // expects.
        componentParams.putString("currentDay",currentDay);
        AlgorithmReactManager.getAlgorithmReactManager().invokeJsAlgrithmFunc(componentParams, new ZujiAlgorithmApiBridge.JSTaskResultListener() {
            @Override
            public void onJSTaskResult(ReadableMap readableMap) {
                resultCallback.onResult(readableMap);
            }
        });
    }


    /**
     * 请求一天的block 数据
     *
     * @param muid      用户的id
     * @param sourceDay 日期
     */
    public static void getOneDateBlockData(Context context, String muid, String sourceDay, final ResultCallback resultCallback1, final ResultCallback resultCallback2) {

        // The Bundle starts with the "startTZ" and "endTZ" ints taken from that day's local
        // records, or 100 for both when the day has none. The task name, muid and day string are
        // then added to the same Bundle.
        Bundle componentParams = ZujiRn2NativeManager.getDayTZInfoByDayStr(context,sourceDay);

        componentParams.putString("taskNameDefine","getOneDateBlockData");
        componentParams.putString("muid",muid);
        componentParams.putString("dayStr",sourceDay);

        // Two listeners are registered, each forwarding its own "result" string to the callback in
        // the same position. resultCallback1 pairs with the first listener and resultCallback2
        // with the second.
        AlgorithmReactManager.getAlgorithmReactManager().invokeJsAlgrithmFunc(componentParams, new ZujiAlgorithmApiBridge.JSTaskResultListener() {
            @Override
            public void onJSTaskResult(ReadableMap readableMap) {
                String result = readableMap.getString("result");
                resultCallback1.onResult(result);
            }
        }, new ZujiAlgorithmApiBridge.JSTaskResultListener() {
            @Override
            public void onJSTaskResult(ReadableMap readableMap) {
                String result = readableMap.getString("result");
                resultCallback2.onResult(result);
            }
        });
    }

    /**
     * 获取到Block 的时间
     *
     * @param dayDetailBean
     * @param resultCallback
     */
    public static void getTimeStr(ZujiDayDetailBean dayDetailBean, final ResultCallback resultCallback) {

        Bundle componentParams = new Bundle();
        componentParams.putString("taskNameDefine","getTimeStr");
        // The block's start time, date and timezone go in as separate values, so the JS task
        // builds the time text from these three rather than from the whole bean.
        componentParams.putInt("time",dayDetailBean.getStart_time());
        componentParams.putString("nowDay",dayDetailBean.getDate());
        componentParams.putInt("tz",dayDetailBean.getTz());
        AlgorithmReactManager.getAlgorithmReactManager().invokeJsAlgrithmFunc(componentParams, new ZujiAlgorithmApiBridge.JSTaskResultListener() {
            @Override
            public void onJSTaskResult(ReadableMap readableMap) {
                String result = readableMap.getString("result");
                resultCallback.onResult(result);
            }
        });
    }

    /**
     * 获取Block 的花费的时间
     *
     * @param dayDetailBean
     * @param resultCallback
     */
    public static void getCostTimeStr(boolean isLast, ZujiDayDetailBean dayDetailBean, final ResultCallback resultCallback) {

        Bundle componentParams = new Bundle();
        componentParams.putString("taskNameDefine","getCostTimeStr");
        componentParams.putString("status",dayDetailBean.getStatus());
        componentParams.putInt("start_time",dayDetailBean.getStart_time());
        componentParams.putInt("end_time",dayDetailBean.getEnd_time());
        // getPoi() is read directly, so the bean must carry a non-null poi or this line throws
        // before any request is sent.
        componentParams.putString("poiType",dayDetailBean.getPoi().getType());
        // isLast is forwarded as a plain flag, so callers must decide for themselves whether this
        // block is the final one of its list.
        componentParams.putBoolean("isLast",isLast);
        AlgorithmReactManager.getAlgorithmReactManager().invokeJsAlgrithmFunc(componentParams, new ZujiAlgorithmApiBridge.JSTaskResultListener() {
            @Override
            public void onJSTaskResult(ReadableMap readableMap) {
                String result = readableMap.getString("result");
                resultCallback.onResult(result);
            }
        });
    }

    /**
     * 获取主分享页截图
     *
     * @param subListData
     * @param resultCallback
     */
    public static void getMainShareImage(ZujiContentBean.DataBean subListData, final ResultCallback2 resultCallback) {

        // The whole data bean is serialised to one JSON string, so the JS side sees whatever
        // fields Gson writes for it.
        String stringData = GsonUtil.GsonString(subListData);
        Bundle componentParams = new Bundle();
        componentParams.putString("taskNameDefine","getMainShareImage");
        componentParams.putString("subListData",stringData);
        AlgorithmReactManager.getAlgorithmReactManager().invokeJsAlgrithmFunc(componentParams, new ZujiAlgorithmApiBridge.JSTaskResultListener() {
            @Override
            public void onJSTaskResult(ReadableMap readableMap) {
                resultCallback.onResult(readableMap);
            }
        });

    }


    /**
     * get map thumbNail by local data
     *
     * @param dayDetailBean
     * @param resultCallback
     */
    public static void getMapThumbNailByLocal(ZujiDayDetailBean dayDetailBean, final ResultCallback resultCallback) {
        Bundle componentParams = new Bundle();
        componentParams.putString("taskNameDefine","getMapThumbNailByLocal");
        String stringData = GsonUtil.GsonString(dayDetailBean);
        // The serialised bean is sent under the key "TrackModel". refreshBlockPOI uses the same
        // key, so both tasks read the same input shape.
        componentParams.putString("TrackModel",stringData);
        AlgorithmReactManager.getAlgorithmReactManager().invokeJsAlgrithmFunc(componentParams, new ZujiAlgorithmApiBridge.JSTaskResultListener() {
            @Override
            public void onJSTaskResult(ReadableMap readableMap) {
                String result = readableMap.getString("result");
                resultCallback.onResult(result);
            }
        });
    }


    /**
     * change block poi by dayDetailBean
     * @param dayDetailBean
     * @param resultCallback
     */
    public static void refreshBlockPOI(ZujiDayDetailBean dayDetailBean, final ResultCallback resultCallback){
        Bundle componentParams = new Bundle();
        componentParams.putString("taskNameDefine","refreshBlockPOI");
        String stringData = GsonUtil.GsonString(dayDetailBean);
        componentParams.putString("TrackModel",stringData);
        AlgorithmReactManager.getAlgorithmReactManager().invokeJsAlgrithmFunc(componentParams, new ZujiAlgorithmApiBridge.JSTaskResultListener() {
            @Override
            public void onJSTaskResult(ReadableMap readableMap) {
                String result = readableMap.getString("result");
                resultCallback.onResult(result);
            }
        });
    }

    /**
     * 保存POI
     * @param dayDetailBean
     * @param poiBean
     * @param resultCallback
     */
    public static void saveBlockPOI(ZujiDayDetailBean dayDetailBean,PoiBean poiBean,final ResultCallback resultCallback){

        // Builds the POI JSON with Gson. Every value, including lat, lng and score, is written as a
        // string, e.g. "lat":"31.2". The JS side receives text, not numbers; a missing text is null.
        JsonObject poiJson = new JsonObject();

        // With a chosen poiBean, name, address, type, lat and lng come from it, but score and blog
        // still come from the block itself. Without one, every field is taken from the block, with
        // its location title used as the name.
        if (poiBean !=null){
            poiJson.addProperty("name", poiBean.getName());
            poiJson.addProperty("address", poiBean.getAddress());
            poiJson.addProperty("type", poiBean.getType());
            poiJson.addProperty("lat", String.valueOf(poiBean.getLat()));
            poiJson.addProperty("lng", String.valueOf(poiBean.getLng()));

            poiJson.addProperty("score", String.valueOf(dayDetailBean.getScore()));
            poiJson.addProperty("blog", dayDetailBean.getBlog());
        }else {
            poiJson.addProperty("name", dayDetailBean.getLocationTitle());
            // In this branch the block must have a non-null poi, because its address and type are
            // read from it directly.
            poiJson.addProperty("address", dayDetailBean.getPoi().getAddress());
            poiJson.addProperty("type", dayDetailBean.getPoi().getType());
            poiJson.addProperty("lat", String.valueOf(dayDetailBean.getLat()));
            poiJson.addProperty("lng", String.valueOf(dayDetailBean.getLng()));
            poiJson.addProperty("score", String.valueOf(dayDetailBean.getScore()));
            poiJson.addProperty("blog", dayDetailBean.getBlog());
        }

        Bundle componentParams = new Bundle();
        componentParams.putString("taskNameDefine","saveBlockPOI");
        // The block id and current day identify which stored block the POI is attached to; they
        // are sent beside the POI JSON, not inside it.
        componentParams.putString("block_id",dayDetailBean.get_id());
        componentParams.putString("currentDay",dayDetailBean.getCurrentDay());
        componentParams.putString("poiInfo",poiJson.toString());
        AlgorithmReactManager.getAlgorithmReactManager().invokeJsAlgrithmFunc(componentParams, new ZujiAlgorithmApiBridge.JSTaskResultListener() {
            @Override
            public void onJSTaskResult(ReadableMap readableMap) {
                String result = readableMap.getString("result");
                resultCallback.onResult(result);
            }
        });
    }


    /**
     * 请求处理轨迹点
     * @param dayDetailBean
     * @param resultCallback
     */
    public static void cubicPoints(ZujiDayDetailBean dayDetailBean, final ResultCallback resultCallback) {

        // Only the block's point list is serialised, not the whole bean, so the JS task works on
        // raw points alone.
        String stringData = GsonUtil.GsonString(dayDetailBean.getPoints());
        Bundle componentParams = new Bundle();
        componentParams.putString("taskNameDefine","cubicPoints");
        componentParams.putString("points",stringData);
        AlgorithmReactManager.getAlgorithmReactManager().invokeJsAlgrithmFunc(componentParams, new ZujiAlgorithmApiBridge.JSTaskResultListener() {
            @Override
            public void onJSTaskResult(final ReadableMap readableMap) {
                String result = readableMap.getString("result");
                resultCallback.onResult(result);
            }
        });


    }

    /**
     * 传递分享的DataBean，回调字符串
     * @param dataBean
     * @param shareString
     * @param resultCallback
     */
    public static void shareTravelTimeLineFun(ZujiContentBean.DataBean dataBean,String shareString,final ResultCallback resultCallback){
        Bundle componentParams = new Bundle();
        componentParams.putString("taskNameDefine","shareTravelTimeLineFun");
        componentParams.putString("data",GsonUtil.GsonString(dataBean));
        // The share image URL is sent as a separate string next to the serialised data bean.
        componentParams.putString("shareImgUrl",shareString);
        AlgorithmReactManager.getAlgorithmReactManager().invokeJsAlgrithmFunc(componentParams, new ZujiAlgorithmApiBridge.JSTaskResultListener() {
            @Override
            public void onJSTaskResult(ReadableMap readableMap) {
                String result = readableMap.getString("result");
                resultCallback.onResult(result);
            }
        });
    }


    /**
     * 请求用户历史数据
     * @param resultCallback
     */
    public static void getUserHistoryData(final ResultCallback resultCallback){
        Bundle componentParams = new Bundle();
        componentParams.putString("taskNameDefine","getUserHistoryData");
        AlgorithmReactManager.getAlgorithmReactManager().invokeJsAlgrithmFunc(componentParams, new ZujiAlgorithmApiBridge.JSTaskResultListener() {
            @Override
            public void onJSTaskResult(ReadableMap readableMap) {
                String result = readableMap.getString("result");
                resultCallback.onResult(result);
            }
        });
    }

    /**
     * 开始照片分析
     * @param imageRecords
     * @param resultCallback
     */
    public static void startPhotoAnalysis(ArrayMap<String, ArrayList<ImageRecord>> imageRecords, final ResultCallback2 resultCallback){
        // The map of day keys to image record lists becomes one JSON string, so an empty map is
        // still sent as a valid request.
        String photoSting = GsonUtil.GsonString(imageRecords);
        // User info comes from the tracking module and the device name from the system helper.
        // Both are sent as strings with the images.
        String userInfo = GsonUtil.GsonString(ZZCTrackReact.getUserInfoFromNative());
        String deviceName = PhoneSystemUtiKt.getDeviceName();
        Bundle componentParams = new Bundle();
        componentParams.putString("taskNameDefine","startPhotoAnalysis");
        componentParams.putString("userInfo",userInfo);
        componentParams.putString("imageRecords",photoSting);
        componentParams.putString("device", deviceName);
        AlgorithmReactManager.getAlgorithmReactManager().invokeJsAlgrithmFunc(componentParams, new ZujiAlgorithmApiBridge.JSTaskResultListener() {
            @Override
            public void onJSTaskResult(final ReadableMap readableMap) {
                resultCallback.onResult(readableMap);
            }
        });
    }

    /**
     * 发送保存照片分析数据
     */
    public static void savePhotoAnalysis(final ResultCallback2 resultCallback) {
        Bundle componentParams = new Bundle();
        componentParams.putString("taskNameDefine","savePhotoAnalysis");
        AlgorithmReactManager.getAlgorithmReactManager().invokeJsAlgrithmFunc(componentParams, new ZujiAlgorithmApiBridge.JSTaskResultListener() {
            @Override
            public void onJSTaskResult(final ReadableMap readableMap) {
                // The full map is handed back unchanged, the same as in startPhotoAnalysis.
                resultCallback.onResult(readableMap);
            }
        });

    }

    /**
     * RN 2 ANDROID TEST
     */
    public static void reactNative2AndroidTest(){
        Bundle componentParams = new Bundle();
        componentParams.putString("taskNameDefine","test");
        // The listener has an empty body, so any answer to the "test" task is discarded and the
        // method has no way to report it.
        AlgorithmReactManager.getAlgorithmReactManager().invokeJsAlgrithmFunc(componentParams, new ZujiAlgorithmApiBridge.JSTaskResultListener() {
            @Override
            public void onJSTaskResult(ReadableMap readableMap) {

            }
        });
    }



}
