/*
 * Connects native search code to the JavaScript search task and to the native search engines as a
 * React Native module. startJsSearch must run on the UI thread; it records the task's request id
 * and result listener in static maps and emits the task's event to JS, creating the React context
 * first if none exists. JS later calls handleTaskResult, which cancels that id's timeout, hands
 * the result to its listener and logs the elapsed time. getMapsmeData starts an engine search and
 * arms a 20-second timeout that answers the listener with an empty result; the engine's results
 * are batched and emitted to JS as MAPSME_CALLBACK events. Other methods answer JS callbacks with
 * keywords, region ids and address-search results, posting replies through a handler bound to the
 * thread that first called initReactHandler.
 */
package com.zentafen.feature.search.offlinesearch;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.search.SearchEngine;
import com.dralabex.map.MapFramework;
import com.dralabex.map.onlinemap.search.onlinesearch.associate.AssociateBean;
import com.dralabex.module.common.log.LogUtils;
import com.dralabex.module.common.sharepreference.AppSp;
import com.dralabex.module.common.thread.UiThread;
import com.dralabex.module.common.utils.GsonUtil;
import com.zentafen.DatabaseUtils.MapsmeDBUtil;
import com.zentafen.common.EventBus.OfflineSearchLogEvent;
import com.zentafen.feature.search.MapsMeSearchResultListener;
import com.zentafen.feature.search.TTSearchEngine;
import com.zentafen.util.RNUtilKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OfflineSearchBridge extends ReactContextBaseJavaModule {
    private static final String TAG = OfflineSearchBridge.class.getSimpleName();
    public static final String MODUDLE_NAME = "TMOfflineSearchBridge";
    /**
     * Result listeners keyed by request id. startJsSearch clears this map before adding to it, so
     * it holds at most one listener, that of the newest task.
     */
    private static ConcurrentHashMap<Integer,JSTaskResultListener> listeners = new ConcurrentHashMap<>();
    //记录任务消耗的时间
    private static ConcurrentHashMap<Integer,Long> taskConsumeTime = new ConcurrentHashMap<>();
    /**
     * 记录任务超时对象
     */
    private static ConcurrentHashMap<Integer,Runnable> taskOutTimeTasks = new ConcurrentHashMap<>();
    /**
     * Milliseconds, here 20 seconds, before a timeout set by getMapsmeData sends an empty result.
     */
    private static int WAIT_TIME = 20000;
    private static volatile int requestId = -1;  //记录最新任务的requestId
    private static AtomicInteger mapsmeReqId = new AtomicInteger(0); //离线地图【中搜】的搜索 标识，用来判断是否是最近的任务
    /**
     * fullTextSearch sets this to the current task's id, and onEvent ignores address events
     * carrying any other id.
     */
    private static AtomicInteger addSearchReqId = new AtomicInteger(0);// 全文搜索请求ID
    /**
     * Receives the map that JS sends back through handleTaskResult, or the empty map built by a
     * timeout.
     */
    public interface JSTaskResultListener{
        void onJSTaskResult(ReadableMap result);
    }
    /**
     * Registers with EventBus so onEvent receives AddressSearchEvent on the main thread;
     * onCatalystInstanceDestroy unregisters it.
     */
    OfflineSearchBridge(ReactApplicationContext reactContext) {
        super(reactContext);
        EventBus.getDefault().register(this);
    }

    @Override
    public String getName() {
        return MODUDLE_NAME;
    }

    @Override
    public void onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called from JS with a task result. A result lacking returnTimeType is replaced by a merged
     * copy with returnTimeType 1, the value a timeout result also carries, because the incoming
     * ReadableMap cannot be changed. The performance log is posted only when the
     * SHOW_OFFLINE_SEARCH_LOG preference is on. Any exception while reading or delivering is
     * logged and the result is dropped.
     */
    @ReactMethod
    public void handleTaskResult(ReadableMap result){
        try{
            if(!result.hasKey("returnTimeType")){
                WritableNativeMap writableNativeMap = new WritableNativeMap();
                writableNativeMap.merge(result);
                //返回类型
                writableNativeMap.putInt("returnTimeType", 1);
                result = writableNativeMap;
            }
            // This local requestId, this result's id, shadows the static latest task id.
            int requestId = result.getInt("request_id");
            int resultType = result.getInt("resultType");
            if(AppSp.getBoolean("SHOW_OFFLINE_SEARCH_LOG",false)){
                if(result.hasKey("performanceLog")){
                    String performanceLog = result.getString("performanceLog");
                    EventBus.getDefault().post(new OfflineSearchLogEvent(requestId,performanceLog));
                }
            }
            /**
             * 取消超时任务
             */
            Runnable outTimeTask = taskOutTimeTasks.get(requestId);
            // The timeout cancelled here is the one keyed by the id this result carries.
            if(outTimeTask!=null) {
                LogUtils.d(TAG,"取消超时任务 " + outTimeTask);
                taskOutTimeTasks.remove(requestId);
                UiThread.cancelDelayedTasks(outTimeTask);
            }
            LogUtils.d(TAG,"调 RN handleTaskResult requestId="+requestId);
            // Only a listener registered by startJsSearch for this id is called. A result for an
            // older task finds none, because startJsSearch clears the map when a new task starts.
            JSTaskResultListener listener = listeners.get(requestId);
            if(listener!=null) {
                listener.onJSTaskResult(result);
            }
            // Elapsed time runs from the emit in startJsSearch; a start of 1000 ms and a current
            // time of 3500 ms log 2.50 seconds.
            Long startTime = taskConsumeTime.get(requestId);
            if(startTime!=null) {
                LogUtils.d(TAG, "task:" + requestId + String.format("，消耗时间:%.2f 秒", (System.currentTimeMillis() - startTime) / 1000.0));
            }
        }catch (Exception ex){
            LogUtils.e(TAG,"ex:"+ex);
            ex.printStackTrace();
        }
    }


    /**
     * Engine results of the current search waiting to be sent. The listener drains it on the last
     * result of a batch and again on finish.
     */
    private volatile List<MapsmeResult> mapsmeResultList = Collections.synchronizedList(new ArrayList<>());
    private Callback mapsmeReactCallback = null;
    /**
     * Looper of the thread that first called initReactHandler; replies to JS are posted to it
     * through reactNativeHandler.
     */
    private Looper reactNativeMqtNativeLooper = null;
    private Handler reactNativeHandler = null;
    /**
     * Starts an engine search over the rectangle given by JS, reading missing corners as 0, under
     * a fresh mapsmeReqId so that results of earlier searches are ignored. It then replaces the
     * current task's timeout with a new one. After WAIT_TIME, that timeout sends the task's
     * listener a result with resultType and search_type -1 and empty result, subCategory and citys
     * arrays. Engine results reach JS through MAPSME_CALLBACK events.
     */
    @ReactMethod
    public void getMapsmeData(ReadableMap param, Callback callback){
        LogUtils.e(TAG,"getMapsmeData");
        try {
            initReactHandler();
            mapsmeReactCallback = callback;
            String keyword = param.getString("keyword");
            double bottomRightLat = RNUtilKt.getDoubleOrDefault(param, "bottom_right_lat", 0);
            double topLeftLng = RNUtilKt.getDoubleOrDefault(param, "top_left_lng", 0);
            double topLeftLat = RNUtilKt.getDoubleOrDefault(param, "top_left_lat", 0);
            double bottomRightLng = RNUtilKt.getDoubleOrDefault(param, "bottom_right_lng", 0);

            SearchEngine.search(keyword, bottomRightLat, topLeftLng, topLeftLat, bottomRightLng, mapsmeReqId.incrementAndGet(), mapsMeSearchResultListener);
            // The timeout is bound to the task that is current now; the id is captured so that a
            // later startJsSearch changing the static id does not redirect it.
            final int currentRequestId =  requestId;
            // Cancelling the earlier timeout for the same id keeps one pending per task, so
            // repeated calls restart the 20-second wait.
            Runnable outTimeTask = taskOutTimeTasks.get(currentRequestId);
            if(outTimeTask!=null){
                taskOutTimeTasks.remove(currentRequestId);
                UiThread.cancelDelayedTasks(outTimeTask);
            }
            outTimeTask = new Runnable(){
                @Override
                public void run() {
                    LogUtils.d(TAG,"超时，返回一个空的搜索结果 task:" + this);
                    taskOutTimeTasks.remove(currentRequestId);
                    JSTaskResultListener listener = listeners.get(currentRequestId);
                    WritableNativeMap nativeMap = new WritableNativeMap();
                    nativeMap.putInt("request_id",currentRequestId);
                    //返回类型
                    nativeMap.putInt("returnTimeType", 1);
                    nativeMap.putInt("search_type", -1);
                    nativeMap.putInt("resultType",-1);
                    nativeMap.putArray("result",new WritableNativeArray());
                    nativeMap.putArray("subCategory", new WritableNativeArray());
                    nativeMap.putArray("citys", new WritableNativeArray());
                    if(listener!=null) {
                        listener.onJSTaskResult(nativeMap);
                    }
                }
            };
            taskOutTimeTasks.put(OfflineSearchBridge.requestId,outTimeTask);
            UiThread.runLater(outTimeTask,WAIT_TIME);
        }catch (Exception ex){
            LogUtils.e(TAG,"getMapsmeData",ex);
        }
    }


    /**
     * Answers with the keyword unchanged as parsedKeyword, plus parseResults. parseResults holds
     * one converted entry per item of the auto list that MapFramework.nativeAutoSearch returns as
     * JSON for the current map center, with 5 passed as its last argument. If any step throws, the
     * error is logged and the callback is not invoked.
     */
    @ReactMethod
    public void countryChaiCi(ReadableMap param, Callback callback) {
        try{
            Log.d(TAG, "调用了countryChaiCi");

            String keywords = param.getString("keyword");
            WritableMap nativeMap = new WritableNativeMap();
            nativeMap.putString("parsedKeyword", keywords);

            WritableArray parseResults = new WritableNativeArray();
            double[] currentCenterPosition = MwmActivity.getInstance().getMapInterface().getCurrentMapCenterPosition();
            String jsonStr = MapFramework.nativeAutoSearch(currentCenterPosition[0], currentCenterPosition[1], keywords, 5);
            LogUtils.d(TAG, "输入：" + keywords + "，拆词结果:" + jsonStr);
            AssociateBean associateBean = GsonUtil.GsonToBean(jsonStr, AssociateBean.class);
            // A null bean or a null or empty auto list gives an empty parseResults array.
            if (associateBean != null && associateBean.getAuto() != null && associateBean.getAuto().size() > 0) {
                for (AssociateBean.CountryCityBean countryCity : associateBean.getAuto()) {
                    WritableMap writeNativeMap = AssociateBean.CountryCityBean.Companion.toReactNativeMap(countryCity);
                    parseResults.pushMap(writeNativeMap);
                }
            }
            nativeMap.putArray("parseResults", parseResults);
            callback.invoke(null, nativeMap);
        }catch (Exception ex){
            LogUtils.e(TAG,"countryChaiCi",ex);
        }
    }

    /**
     * Replies with a one-element array holding the keyword exactly as given.
     */
    @ReactMethod
    public void startChaici(ReadableMap param, Callback callback) {
        try{
            String keywords = param.getString("keyword");

            WritableArray parseResults = new WritableNativeArray();
            parseResults.pushString(keywords);

            callback.invoke(null, parseResults);
        }catch (Exception ex){
            LogUtils.e(TAG,"startChaici",ex);
        }
    }

    /**
     * Replies with the region id that MapsmeDBUtil gives for the point, passed to the callback as
     * a plain number.
     */
    @ReactMethod
    public void getMwmIdByLatLng(ReadableMap param, Callback callback){
        try {
            LogUtils.d(TAG,"getMwmIdByLatLng");
            double lat = param.getDouble("lat");
            double lng = param.getDouble("lng");
            int regionIDByLatLng = MapsmeDBUtil.getMwmIDByLatLng(lat, lng);
            callback.invoke(null, regionIDByLatLng);
        }catch (Exception ex){
            LogUtils.e(TAG,"getMwmIdByLatLng",ex);
        }
    }

    /**
     * Delivers address-search results only when the event's id matches the id fullTextSearch last
     * set, a callback is waiting and a handler exists. The array is built and the callback invoked
     * on the handler's thread. The callback is checked again there and cleared after use, because
     * a React Native callback may be invoked once; a second event for the same id is therefore
     * dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddressSearchEvent event) {
        if(event.getReqId() == addSearchReqId.get()){
            if(fullTextSearchCallback!=null){
                if(reactNativeHandler!=null){
                    reactNativeHandler.post(() -> {
                        WritableArray array = new WritableNativeArray();
                        List<AddressSearchResult> data = event.getData();
                        for (AddressSearchResult addressSearchResult : data) {
                            array.pushMap(addressSearchResult.toReactNativeMap());
                        }
                        if(fullTextSearchCallback!=null){
                            fullTextSearchCallback.invoke(null,array);
                            fullTextSearchCallback = null;
                        }
                    });
                }
            }
        }
    }

    /**
     * Binds the handler to the calling thread's looper the first time any React method calls this;
     * later calls keep that first looper.
     */
    private void initReactHandler(){
        if(reactNativeMqtNativeLooper == null){
            reactNativeMqtNativeLooper = Looper.myLooper();
            reactNativeHandler = new Handler(reactNativeMqtNativeLooper);
        }
    }

    /**
     * Callback of the latest fullTextSearch call; a newer call replaces it, so only the latest
     * request gets an answer.
     */
    private Callback fullTextSearchCallback = null;
    @ReactMethod
    public void fullTextSearch(ReadableMap param, Callback callback) {
        try{
            LogUtils.d(TAG,"fullTextSearch ");
            initReactHandler();
            fullTextSearchCallback = callback;
            // The address search carries the id of the search this JS task serves: the search
            // engine keeps only results of its current request, and onEvent answers this id.
            addSearchReqId.set(requestId);
            // Captured so that the lambda queues the id read now, even if startJsSearch changes
            // requestId before the lambda runs.
            final int addrReqId = requestId;
            // Runs on the UI thread, using the region id of the current map center as cityId and
            // passing 200 as the last argument. The answer arrives later through onEvent.
            UiThread.run(()->{
                double[] currentCenterPosition = MwmActivity.getInstance().getMapInterface().getCurrentMapCenterPosition();
                int cityId = MapsmeDBUtil.getMwmIDByLatLng(currentCenterPosition[0], currentCenterPosition[1]);
                String keywords = param.getString("keyword");
                double location_lat = param.getDouble("user_lat");
                double location_lng = param.getDouble("user_lng");
                double center_lat = param.getDouble("center_lat");
                double center_lng = param.getDouble("center_lng");

                TTSearchEngine.INST.searchAddress(cityId, keywords,addrReqId,200);
            });
        }catch (Exception ex){
            LogUtils.e(TAG,"fullTextSearch",ex);
        }
    }

    /**
     * Region ids come from the countries the map shows now, up to limit; these are looked up by
     * name on the UI thread, and empty names are skipped. The reply is a map whose region_ids
     * array may be empty, and it is posted back on the handler's thread. Each of the four bounds
     * is read first, so a missing key throws before any work is queued.
     */
    @ReactMethod
    public void getRegionIdsInRectangle(ReadableMap param, Callback callback){
        try {
            initReactHandler();
            getRegionIdsInRectangleIden++;
            double minLat = param.getDouble("minLat");
            double minLon = param.getDouble("minLon");
            double maxLat = param.getDouble("maxLat");
            double maxLon = param.getDouble("maxLon");
            int limit = param.getInt("limit");
            UiThread.run(()->{
                String[] countriesInVisibleRegion = MwmActivity.getInstance().getMapInterface().getCountriesInVisibleRegion(limit);
                List<Integer> regionIDs = new ArrayList<>();
                if(countriesInVisibleRegion!=null&&countriesInVisibleRegion.length>0) {
                    for (String s : countriesInVisibleRegion) {
                        if(!s.isEmpty()) {
                            int mwmIDByCountryName = MapsmeDBUtil.getRegionIDByCountryName(s);
                            regionIDs.add(mwmIDByCountryName);
                        }
                    }
                }
                if(reactNativeHandler!=null){
                    reactNativeHandler.post(()->{
                        WritableArray idArray = new WritableNativeArray();
                        if(regionIDs!=null&&regionIDs.size()>0) {
                            for (int regionID : regionIDs) {
                                idArray.pushInt(regionID);
                            }
                        }
                        WritableMap data = new WritableNativeMap();
                        data.putArray("region_ids",idArray);
                        if(callback!=null) {
                            callback.invoke(null, data);
                        }
                    });
                }
            });
        }catch (Exception ex){
            LogUtils.e(TAG,"getRegionIdsInRectangle",ex);
        }
    }
    private volatile int getRegionIdsInRectangleIden = 0 ;




    /**
     * Receives engine results one at a time, each tagged with its index within a batch of total.
     * Results whose reqId is not the latest mapsmeReqId are dropped.
     */
    private MapsMeSearchResultListener mapsMeSearchResultListener = new MapsMeSearchResultListener() {
        @Override
        public void onResult(int reqId, int rsType, String enName, String cnName, String address, String uiTag, int regionId, double lat, double lng, int index, int total) {
            if(mapsmeReqId.get()==reqId) {
                // Each result gets the region id of its own coordinates.
                int mwmIDByLatLng = MapsmeDBUtil.getMwmIDByLatLng(lat, lng);
                mapsmeResultList.add(new MapsmeResult(cnName,lat,lng,mwmIDByLatLng,uiTag,address));

                if(reactNativeHandler!=null){
                    // the last result of a batch is reached, deliver the collected results
                    if( index == (total - 1)){
                        final int currId = reqId;
                        WritableMap data = new WritableNativeMap();
                        WritableArray array = new WritableNativeArray();
                        List<MapsmeResult> tempList = new ArrayList<>(mapsmeResultList);
                        mapsmeResultList.clear();
                        for (MapsmeResult mapsmeResult : tempList) {
                            array.pushMap(mapsmeResult.toReactNativeMap());
                        }
                        data.putInt("is_end",0);
                        data.putArray("data",array);
                        reactNativeHandler.post(()->{
                            // Checked again on the handler's thread, because a newer getMapsmeData
                            // may start between posting and running; a stale batch is then
                            // dropped.
                            if(mapsmeReqId.get()==reqId) {
                                LogUtils.d(TAG,"回调js接口 reqId="+currId);
                                mapsmeCallback(OfflineSearchReactManager.getAlgorithmReactManager().getReactInstanceManager(),data);
                            }
                        });
                    }
                }
            }
        }
        @Override
        public void onFinish(long reqId) {
            LogUtils.d(TAG,"onFinish:requestId="+requestId+"  reqId="+reqId+"  mapsmeReqId="+mapsmeReqId.get());
            if(reactNativeHandler!=null && mapsmeReqId.get()==reqId){
                WritableMap data = new WritableNativeMap();
                WritableArray array = new WritableNativeArray();
                List<MapsmeResult> tempList = new ArrayList<>(mapsmeResultList);
                mapsmeResultList.clear();
                for (MapsmeResult mapsmeResult : tempList) {
                    array.pushMap(mapsmeResult.toReactNativeMap());
                }
                data.putInt("is_end",1);
                data.putArray("data",array);
                reactNativeHandler.post(()->{
                    if(mapsmeReqId.get()==reqId) {
                        LogUtils.d(TAG,"回调js接口 reqId="+reqId);
                        mapsmeCallback(OfflineSearchReactManager.getAlgorithmReactManager().getReactInstanceManager(),data);
                    }
                });
            }
        }
    };
    /**
     * Emits the data to JS as a MAPSME_CALLBACK device event through the given instance; nothing
     * is sent while that instance has no React context.
     */
    void mapsmeCallback( ReactInstanceManager reactInstanceManager,WritableMap reactNativeData){
        LogUtils.d(TAG,"调用了 mapsmeCallback  ");
        ReactContext reactContext = reactInstanceManager.getCurrentReactContext();
        if(reactContext!=null){
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("MAPSME_CALLBACK",reactNativeData);
        }
    }

    /** android端发起js离线异步 **/
    static void startJsSearch(final ReactInstanceManager instance, final Bundle param, final JSTaskResultListener resultListener){
        // Every pending timeout is cancelled and both maps are cleared before the new listener is
        // added. A late result or timeout of an earlier task therefore finds no listener, and only
        // the newest task is answered.
        UiThreadUtil.assertOnUiThread();

        for(Runnable task :taskOutTimeTasks.values() ) {
            LogUtils.d(TAG,"取消超时任务 " + task);
            UiThread.cancelDelayedTasks(task);
        }
        //清空，保证只有一个回调
        taskOutTimeTasks.clear();
        listeners.clear();
        // The static id written here is what getMapsmeData's timeout and fullTextSearch later
        // treat as the current task.
        requestId = param.getInt("request_id");

        LogUtils.d(TAG,"startJsSearch  requestId="+requestId);
        //注册监听器
        listeners.put(OfflineSearchBridge.requestId,resultListener);
        // EVENT_NAME selects the JS event and is removed so it is not sent with the payload; the
        // rest of the bundle becomes the event data.
        final String eventName = param.getString("EVENT_NAME");
        final long start = System.currentTimeMillis();
        param.remove("EVENT_NAME");
        final WritableMap writableMapparam = Arguments.fromBundle(param);
        ReactContext reactContext = instance.getCurrentReactContext();
        // Without a context, the emit waits for initialization: a one-shot listener sends the
        // event and then removes itself. Context creation is started only if it has not begun, so
        // an initialization already in progress is not restarted.
        if(reactContext == null){
            instance.addReactInstanceEventListener(new ReactInstanceManager.ReactInstanceEventListener() {
                @Override
                public void onReactContextInitialized(ReactContext context) {
                    long end = System.currentTimeMillis();
                    LogUtils.d(TAG,"RN环境初始化耗时："+((end-start)/1000.0)+"秒");
                    // Timing starts at the emit, so React startup, logged separately above, is not
                    // counted. It is keyed by the static id current when initialization finishes.
                    taskConsumeTime.put(OfflineSearchBridge.requestId,System.currentTimeMillis());
                    context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, writableMapparam);
                    instance.removeReactInstanceEventListener(this);
                }
            });
            if (!instance.hasStartedCreatingInitialContext()) {
                instance.createReactContextInBackground();
            }

        }else{
            taskConsumeTime.put(param.getInt("request_id"),System.currentTimeMillis());
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, writableMapparam);
        }
    }
}
