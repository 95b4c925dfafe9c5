/*
 * Exposes a React Native native module named "ChatReactHelper" to the JavaScript chat screen.
 * JavaScript calls return device facts through callbacks or become EventBus events that native
 * screens handle. Going the other way, the module subscribes to EventBus events, reads values that
 * JavaScript stored in AsyncStorage, and posts the results back as events. The constructor
 * registers the module with the default EventBus, and only onCatalystInstanceDestroy unregisters
 * it, so until that hook runs the bus keeps the instance and delivers events to it.
 */
package com.dralabex.map.webview.chat;

import android.os.Build;
import android.text.TextUtils;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableNativeArray;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.modules.storage.AsyncStorageModule;
import com.google.gson.Gson;
import com.zentafen.common.EventBus.DeleteReportDataEvent;
import com.dralabex.map.webview.event.GetIMHistoryEvent;
import com.zentafen.common.EventBus.GetLastChatMsgEvent;
import com.dralabex.map.webview.event.OpenChatWebVIewEvent;
import com.dralabex.map.webview.event.OpenChattingImageEvent;
import com.dralabex.map.webview.event.OpenChattingWebViewEvent;
import com.dralabex.map.webview.event.PosIMHistoryEvent;
import com.dralabex.map.webview.event.ShowChannelListEvent;
import com.dralabex.map.webview.event.UpdateChatMsgTimeEvent;
import com.dralabex.module.common.network.NetworkChangeEvent;
import com.dralabex.module.common.network.NetworkMonitor;
import com.dralabex.module.common.security.Udid;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatBridgeModel extends ReactContextBaseJavaModule {
    public static final String TAG = "ChatBridgeModel";

    private final AsyncStorageModule mAsyncStorageModule;



    public ChatBridgeModel(ReactApplicationContext reactContext) {
        super(reactContext);
        // Registering here means the @Subscribe handlers below receive events as soon as the
        // module is built.
        EventBus.getDefault().register(this);
        // A separate AsyncStorageModule on the same context, used to read and remove keys that the
        // JavaScript side stored.
        mAsyncStorageModule = new AsyncStorageModule(reactContext);
        // Reads pending report data once at startup; onEvent(NetworkChangeEvent) repeats this when
        // the network comes back.
        reportOfflineReportData();

    }

    @Override
    public String getName() {
        return "ChatReactHelper";
    }

    /**
     * 获取唯一id，供RN端聊天模块使用
     */
    @ReactMethod
    public void getUnid(Callback successCallback) {
        // The helper is set up with the application context before fetch. The callback gets the id
        // and the constant 1 as its second argument.
        Udid.with(getReactApplicationContext());
        String udid = Udid.fetch();
        successCallback.invoke(udid, 1);
    }

    /**
     * 获取android系统版本
     */
    @ReactMethod
    public void getAndroidSystemVersion(Callback successCallback) {
        String version = Build.VERSION.RELEASE;
        successCallback.invoke(version);
    }

    /**
     * 跳到说话界面
     */
    @ReactMethod
    public void jumpToSpeak() {
        OpenChatWebVIewEvent event = new OpenChatWebVIewEvent();
        EventBus.getDefault().post(event);
    }

    /**
     * 显示频道列表
     */
    @ReactMethod
    public void showChannelList() {
        ShowChannelListEvent event = new ShowChannelListEvent();
        EventBus.getDefault().post(event);
    }

    /**
     * 获取最新一条消息
     * @param msgInfo
     */
    @ReactMethod
    public void getLastMsg(String msgInfo) {
        // Gson throws on malformed JSON, in which case no event is posted.
        ChatMsgInfo chatMsgInfo = new Gson().fromJson(msgInfo, ChatMsgInfo.class);
        GetLastChatMsgEvent event = new GetLastChatMsgEvent(chatMsgInfo);
        EventBus.getDefault().post(event);
    }

    /**
     * 打开图片查看大图
     */
    @ReactMethod
    public void clickImageItem(String imgUrl) {
        OpenChattingImageEvent event = new OpenChattingImageEvent(imgUrl);
        EventBus.getDefault().post(event);
    }

    /**
     * 更新聊天记录view时间
     */
    @ReactMethod
    public void updateChatTipViewTime(String Time) {
        UpdateChatMsgTimeEvent event = new UpdateChatMsgTimeEvent(Time);
        EventBus.getDefault().post(event);
    }

    @ReactMethod
    public void clickLocationItem(String text) {
    }


    @ReactMethod
    public void animationWhenRecieveMsg() {
    }


    /**
     * 网页link标签打开面板
     */
    @ReactMethod
    public void clickLinkItem(String url) {
        OpenChattingWebViewEvent event = new OpenChattingWebViewEvent(url);
        EventBus.getDefault().post(event);
    }


    @ReactMethod
    public void messageNum(int num) {
    }


    @ReactMethod
    public void getRegion_id_arr(Callback successCallback) {

    }

    /**
     * 检查网络是否可用
     */
    @ReactMethod
    public void isNetworkAvailable(Callback successCallback) {
        boolean isAvailable = NetworkMonitor.isNetworkAvailable(getCurrentActivity());
        // 返回结果将是:YES/NO
        successCallback.invoke(isAvailable ? "YES" : "NO");
    }

    /**
     * There is no threadMode here, so EventBus runs this on the thread that posted the event.
     */
    @Subscribe
    public void onEvent(GetIMHistoryEvent event) {
        String regionId = event.getRegionId();

        getChatHistory(regionId);
    }

    /**
     * Runs on the main thread. Report data is read again only when a network is available at that
     * moment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NetworkChangeEvent event) {
        if (NetworkMonitor.isNetworkAvailable(getReactApplicationContext())) {
            reportOfflineReportData();
        }
    }

    @Subscribe
    public void onEvent(DeleteReportDataEvent event) {
        deleteReportData();
    }


    /**
     * A null or empty region id does nothing, and a non-empty one is used as the storage key as
     * given. The multiGet callback carries an error in objects[0] and, on success, an array of
     * [key, value] pairs in objects[1]. For example, a stored key "r1" gives objects[1] = [["r1",
     * value]], so getArray(0).getString(1) is that value. Any other shape is dropped without
     * posting an event.
     */
    private void getChatHistory(String regionId) {
        if (!TextUtils.isEmpty(regionId)) {
            JavaOnlyArray javaOnlyArray = new JavaOnlyArray();
            javaOnlyArray.pushString(regionId);
            mAsyncStorageModule.multiGet(javaOnlyArray, new Callback() {
                @Override
                public void invoke(Object... objects) {
                    if (objects != null && objects.length >= 2) {
                        Object object = objects[1];
                        if (object instanceof WritableNativeArray) {
                            WritableNativeArray arrays = (WritableNativeArray) object;

                            if (arrays != null && arrays.size() > 0 && arrays.getType(0).equals(ReadableType.Array)) {
                                ReadableNativeArray readableNativeArray = arrays.getArray(0);
                                if (readableNativeArray != null && readableNativeArray.size() >= 2) {
                                    String historyStr = readableNativeArray.getString(1);
                                    EventBus.getDefault().post(new PosIMHistoryEvent(historyStr));
                                }
                            }
                        }
                    }
                }
            });

        }
    }

    /**
     * The storage key for report data; reading and deleting both use it, so the two stay in step.
     */
    private final String REPORT_DB_KET = "CorrectMapDataArray";

    /**
     * Unpacks the multiGet result the same way as getChatHistory. Only a non-empty stored value is
     * passed on to parseResportData.
     */
    private void reportOfflineReportData() {
        JavaOnlyArray javaOnlyArray = new JavaOnlyArray();
        javaOnlyArray.pushString(REPORT_DB_KET);
        mAsyncStorageModule.multiGet(javaOnlyArray, new Callback() {
            @Override
            public void invoke(Object... objects) {

                if(objects !=null && objects.length >= 2){
                    Object object = objects[1];
                    if (object instanceof WritableNativeArray) {
                        WritableNativeArray arrays = (WritableNativeArray) object;

                        if (arrays != null && arrays.size() >0 && arrays.getType(0).equals(ReadableType.Array)) {
                            ReadableNativeArray readableNativeArray = arrays.getArray(0);
                            if (readableNativeArray != null && readableNativeArray.size() >= 2) {
                                String historyStr = readableNativeArray.getString(1);
                                if(!TextUtils.isEmpty(historyStr)){
                                    parseResportData(historyStr);
                                }

                            }
                        }
                    }

                }
            }
        });

    }
    /**
     * Removes the report key. The result callback ignores its arguments, so a failed removal is
     * not reported.
     */
    private void deleteReportData() {
        JavaOnlyArray javaOnlyArray = new JavaOnlyArray();
        javaOnlyArray.pushString(REPORT_DB_KET);
        mAsyncStorageModule.multiRemove(javaOnlyArray, new Callback() {
            @Override
            public void invoke(Object... objects) {
            }
        });
    }

    @Override
    public void onCatalystInstanceDestroy() {
        // Unregistering before super's teardown stops events from reaching the module once the
        // React instance is gone.
        EventBus.getDefault().unregister(this);
        super.onCatalystInstanceDestroy();
    }

    private void parseResportData(String jsonString){
    }
}
