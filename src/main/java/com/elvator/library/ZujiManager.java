/*
 * Process-wide singleton that keeps the host app's identity (app type, user agent, muid, uid) and
 * starts and stops background location collection. init stores the Application and framework, runs
 * one-time helper setup, then reset records the identity values that realStartLocationService
 * later packs into the job intent, so init must run before start. start checks the mode, asks the
 * server for the user's hometown region and stores it in both preference stores. It enqueues the
 * location job only when that region differs from the last region the location side recorded. The
 * uid lives in UiPreference, with "-1" meaning logged out; login updates notify listeners, post an
 * event and pass the uid to the record DAO on a background thread.
 */
package com.elvator.library;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.dralabex.module.common.interfaceprovider.IZujiFramework;
import com.dralabex.module.common.interfaceprovider.InterfaceProvider;
import com.dralabex.module.common.log.LogUtils;
import com.dralabex.module.common.network.okhttp.HttpUtils;
import com.dralabex.module.common.network.retrofit.RetrofitManager;
import com.dralabex.module.common.thread.UiThread;
import com.elvator.entrance.eventbus.ZujiLoginEvent;
import com.elvator.library.common.ZuJiConstants;
import com.elvator.library.db.location.LocationDatabase;
import com.elvator.library.db.location.Record;
import com.elvator.library.hometown.bean.HometownInfoBean;
import com.elvator.library.location.LocationJobIntentService;
import com.elvator.library.location.LocationProcessPreference;
import com.elvator.library.location.LocationService;
import com.elvator.library.location.ModeManager;
import com.elvator.library.provider.LocationProcessPreferenceProvider;
import com.elvator.library.react.IUIInterface;
import com.elvator.library.retrofit.ZujiRetrofitService;
import com.elvator.library.thread.BackgroundThread;
import com.elvator.library.utils.ImageUtil;
import com.elvator.library.utils.RuntimeCheck;
import com.elvator.library.utils.UiPreference;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

import org.greenrobot.eventbus.EventBus;

public class ZujiManager {

    private static final String TAG = "ZujiManager";
    /**
     * 用户ID
     */
    public static final String KEY_UID = "KEY_UID";
    public static final String KEY_OWN_REGION_NAME_CN = "KEY_OWN_REGION_NAME_CN";
    public static final String KEY_OWN_REGION_NAME_EN = "KEY_OWN_REGION_NAME_EN";
    public static final String KEY_OWN_REGION_NAME_ID = "KEY_OWN_REGION_NAME_ID";
    /**
     * Logged-out marker: getUid returns it when nothing is stored, isLogin compares against it,
     * and onLogin refuses to store it.
     */
    public static final String DEFAUL_UID = "-1";
    private static final String LAST_INIT_REACT_NATIVE_BUNDLE = "LAST_INIT_REACT_NATIVE_BUNDLE";
    public static final String ZUJI_BUNDLE_DIR = "ZZC_TrackReactBundle";
    public static final String ZUJI_BUNDLE_FILE_NAME = "ZZC_TrackReact.android.jsbundle";
    public static final String REACT_DIR = "react";
    private static final String ZUJI_BUNDLE_ZIP = "ZZC_TrackReactBundle.zip";

    public static final String KEY_IS_SHOW_LOADING_TIPS = "KEY_IS_SHOW_LOADING_TIPS";

    private final int tag = 1;
    /**
     * //app业务类型，天途APP=4，ZZC APP=5 ，测试ApP=6
     */
    private int mAppType;
    /**
     * Identity values written only by reset and read when realStartLocationService builds its
     * intent; they stay null or 0 until init has run.
     */
    private String mUserAgent;
    private String mMuid;
    private Application mApplication;
    private IZujiFramework mMainFramework;

    public static final int APP_TYPE_DRALABEX = 4;  //AppType_天途APP
    public static final int APP_TYPE_ZZC = 5;    //AppType_ZZC APP
    public static final int APP_TYPE_TEST = 6;   //AppType_测试APP

    //是否是debug模式
    private boolean isDebug = false;
    /**
     *mock数据是否开启
     */
    private boolean isMockEnable;

    private static final String KEY_IS_ENABLE_RECORD = "KEY_IS_ENABLE_RECORD";

    /**
     * Set by the first init call, so helper setup and the mock flag apply once; later init calls
     * only refresh the framework and identity.
     */
    private boolean isInint;
    /**
     * A set, so a listener registered twice is notified once; copy-on-write iteration lets a
     * callback register or unregister listeners while onChande is looping without a
     * ConcurrentModificationException.
     */
    private CopyOnWriteArraySet<OnUserInfoChangeListener> mListeners = new CopyOnWriteArraySet<>();
    /**
     * Ordered by insertion; getTopUIInterface treats the most recently added entry as the top one.
     */
    private CopyOnWriteArrayList<IUIInterface> mIUIInterfaces;

    public interface OnUserInfoChangeListener {
        void onChange();
    }

    /**
     * The holder class is initialized by the JVM only when getInstance first touches it, which
     * gives lazy, thread-safe creation of the single instance without locking.
     */
    private static class InstanceHolder {
        private static ZujiManager sInstance = new ZujiManager();
    }

    private ZujiManager() {

    }

    public static ZujiManager getInstance() {
        return InstanceHolder.sInstance;
    }

    /**
     * 三方初始化
     *
     * @param appType   //AppType_天途APP=4，AppType_ZZC APP=5 ，AppType_测试APP=6
     * @param userAgent //userAgent
     * @param muid      //muid
     */
    public void init(Application application, int appType, String userAgent, String muid, boolean isMockEnable) {
        mApplication = application;
        mMainFramework = InterfaceProvider.Companion.get(IZujiFramework.class);
        // addUIInterface and removeUIInterface need init to have run first, because this is the
        // only place the list is created. A repeat init keeps the existing list, so UI interfaces
        // added before it are still held.
        if (mIUIInterfaces == null) {
            mIUIInterfaces = new CopyOnWriteArrayList<IUIInterface>();
        }
        if (!isInint) {
            isInint = true;
            ImageUtil.init(application);
            UiPreference.init(application);
            // Inside the one-time block, so the mock flag passed to a repeated init is ignored;
            // only a direct setMockEnable call changes it afterwards.
            setMockEnable(isMockEnable);
            HttpUtils.init(userAgent, appType, muid, true);
        }
        // Runs on every init, so a later call replaces appType, userAgent and muid for the next
        // job started.
        reset(appType, userAgent, muid);
    }

    public void reset(int appType, String userAgent, String muid) {
        mAppType = appType;     //app业务类型，天途APP=4，ZZC APP=5 ，测试ApP=6
        mUserAgent = userAgent; //userAgent
        mMuid = muid;           //muid
    }

    public void setUid(String uid) {
        UiPreference.putString(KEY_UID, uid);
        onChande();
    }

    public String getUid() {
        return UiPreference.getString(KEY_UID, DEFAUL_UID);
    }

    public boolean isLogin() {
        return !DEFAUL_UID.equals(UiPreference.getString(KEY_UID, DEFAUL_UID));
    }

    /**
     * 开启（模式2）
     */
    public void setModeOn() {
        // The mode is saved before start so that start's isModeOff check sees the new value.
        ModeManager.setMode(ModeManager.MODE_ON);
        start();
    }

    /**
     * @param isMockEnable mockEnable
     */
    public void setMockEnable(boolean isMockEnable) {
        this.isMockEnable = isMockEnable;
    }

    /**
     * 开始定位
     */
    public void start() {
        SensorsDataAPI sensorsDataAPI = SensorsDataAPI.sharedInstance();
        // When the mode is off, only the analytics event is sent and no network request or service
        // start happens.
        if (ModeManager.isModeOff()) {
            if (sensorsDataAPI != null) {
                sensorsDataAPI.track("user_action.zuji_turn_off_by_user_event");
            }
            return;
        }
        // Both the request and its callbacks run on the IO scheduler, so onNext and onError run
        // off the main thread; the Disposable is not kept, so nothing here can cancel the request.
        RetrofitManager.getNormalTimeoutService(ZujiRetrofitService.class).getCurrentHometownInfo().subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .subscribe(new Observer<HometownInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HometownInfoBean hometownInfoBean) {
                        if (hometownInfoBean != null) {
                            int regionId = hometownInfoBean.getData().getAdd_region();
                            // 常驻地ID为0时使用默认值10027
                            if (regionId == 0) {
                                regionId = ZuJiConstants.CHINA_REGION_ID;
                            }
                            // The region is stored before the comparison, so both preference
                            // stores hold it even when the service is not started.
                            ZujiManager.getInstance().updateOwnRegionId(regionId);
                            // Compares with the region the location side last recorded; the -1
                            // default means that with nothing recorded, any region differs and the
                            // service starts. Example: hometown 5 and last region 7 start the job,
                            // while hometown 5 and last region 5 only track the event.
                            if (regionId != LocationProcessPreferenceProvider.getIntValue("KEY_LAST_REGION_ID_INT", -1)) {
                                realStartLocationService();
                            } else {
                                if (sensorsDataAPI != null) {
                                    sensorsDataAPI.track("user_action.zuji_not_start_in_hometown_event");
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d(TAG, "请求足迹常驻地接口错误");
                        // Falls back to the region ID saved earlier in LocationProcessPreference.
                        // Both reads default to -1, so if neither value was ever written they are
                        // equal and the service is not started.
                        if (LocationProcessPreference.getInt(KEY_OWN_REGION_NAME_ID, -1) !=
                                LocationProcessPreferenceProvider.getIntValue("KEY_LAST_REGION_ID_INT", -1)) {
                            realStartLocationService();
                        } else {
                            if (sensorsDataAPI != null) {
                                sensorsDataAPI.track("user_action.zuji_not_start_in_hometown_event");
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 真正进行开启足迹定位
     */
    private void realStartLocationService() {
        if (SensorsDataAPI.sharedInstance() != null) {
            SensorsDataAPI.sharedInstance().track("user_action.zuji_start_success_event");
        }
        // The uid is read when the job is enqueued, so a start before login sends "-1".
        String uid = UiPreference.getString(KEY_UID, DEFAUL_UID);
        Intent intent = new Intent();
        intent.putExtra("HAS_CONTENT", true);
        intent.putExtra("EXTRA_ACTION", "ACTION_START");
        intent.putExtra("EXTRA_USERAGENT", mUserAgent);
        intent.putExtra("KEY_APP_TYPE", mAppType);
        intent.putExtra("KEY_UID", uid);
        intent.putExtra("KEY_MUID", mMuid);
        intent.putExtra("KEY_IS_MOCK_ENABLE", isMockEnable);
        // Uses mApplication, which is only set by init, so start and restart need init to have run
        // first.
        LocationJobIntentService.enqueueWork(mApplication, intent);
    }

    /**
     * 延迟5秒停止定位
     */
    public void stop() {
        // The stop runs 5000 ms later on the UI thread; the runnable is not kept, so a start
        // inside that window is still followed by the stop.
        UiThread.runLater(new Runnable() {
            @Override
            public void run() {
                LocationService.stopService(mApplication);
            }
        }, 5000);
    }

    /**
     * 延迟5秒重启定位
     */
    public void restart() {
        // After the same 5000 ms delay, stopping and then calling start means the mode and
        // hometown checks run again before any new job is queued.
        UiThread.runLater(new Runnable() {
            @Override
            public void run() {
                LocationService.stopService(mApplication);
                start();
            }
        }, 5000);
    }

    public Application getApplication() {
        return mApplication;
    }

    public boolean isDev() {

        // Inside the location process the isDebug field is not the one set by setDebugMode, so the
        // value is read from the preference that setDebugMode also writes.
        if (RuntimeCheck.isLocationProcess()) {
            return LocationProcessPreference.getBoolean("KEY_IS_DEV", false);
        }
        return isDebug;
    }

    /**
     * 设置是否是调试版本
     *
     * @param dev
     */
    public void setDev(boolean dev) {
        isDebug = dev;
    }

    /**
     * APP是否debug模式
     * -- 注意：内部是通过applicationInfo来判断的,不是BuildConfig
     *
     * @return true:debug模式，false:release模式
     */
    public static boolean isBuildDebug(Context context) {
        // Reads the manifest debuggable flag from ApplicationInfo; a null ApplicationInfo yields
        // false.
        return context.getApplicationInfo() != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public void registerOnUserInfoChangeListener(OnUserInfoChangeListener listener) {
        if (listener != null) {
            mListeners.add(listener);
        }
    }

    public void unregisterOnUserInfoChangeListener(OnUserInfoChangeListener listener) {
        if (listener != null) {
            mListeners.remove(listener);
        }
    }

    /**
     * Called by setUid on the caller's thread; each registered listener gets onChange once per
     * call.
     */
    public void onChande() {
        if (mListeners != null && !mListeners.isEmpty()) {
            for (OnUserInfoChangeListener listener : mListeners) {
                listener.onChange();
            }
        }
    }

    public IZujiFramework getMainFramework() {
        return mMainFramework;
    }

    public void setMainFramework(IZujiFramework mainFramework) {
        mMainFramework = mainFramework;
    }

    public void addUIInterface(IUIInterface uiiInterface) {
        if (uiiInterface != null) {
            mIUIInterfaces.add(uiiInterface);
        }
    }

    public void removeUIInterface(IUIInterface uiiInterface) {
        if (uiiInterface != null) {
            mIUIInterfaces.remove(uiiInterface);
        }
    }

    public IUIInterface getTopUIInterface() {
        if (mIUIInterfaces != null && !mIUIInterfaces.isEmpty()) {
            // The last element is the one added most recently and not yet removed.
            return mIUIInterfaces.get(mIUIInterfaces.size() - 1);
        }
        return null;
    }

    public static class LoginEvent {

    }

    public void onLogin(final String uid) {
        // Empty or "-1" uids are ignored. This stores the uid and posts ZujiLoginEvent, but does
        // not notify OnUserInfoChangeListener; setUid does that.
        if (!TextUtils.isEmpty(uid) && !TextUtils.equals(uid, DEFAUL_UID)) {
            UiPreference.putString(KEY_UID, uid);
            EventBus.getDefault().post(new ZujiLoginEvent());
            BackgroundThread.post(new Runnable() {
                @Override
                public void run() {
                    // The database call is posted to BackgroundThread so it stays off the calling
                    // thread.
                    LocationDatabase.getDatabase(mApplication).getRecordDao().updateUid(uid);
                }
            });
        }
    }

    /**
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @return 定位点数
     */
    public long getLocationCount(final long startTime, final long endTime) {
        // The count is filtered by the current uid, so when logged out it counts records under
        // "-1".
        String uid = UiPreference.getString(KEY_UID, DEFAUL_UID);
        return LocationDatabase.getDatabase(mApplication).getRecordDao().getCount(uid, startTime, endTime);
    }

    /**
     * @param dev true:是调试版本，false:正式版本
     */
    public static void setDebugMode(boolean dev) {
        //记录ZujiManager中的开发状态
        ZujiManager.getInstance().setDev(dev);
        //记录定位进程中的开发状态
        LocationProcessPreference.putBoolean("KEY_IS_DEV", dev);
    }

    /**
     * 设置一下当前是否是足迹采点调试模式
     *
     * @param dev 是否是足迹采点调试模式
     */
    public static void setLocationDebug(boolean dev) {
        LocationProcessPreference.putBoolean("KEY_IS_LOCATION_DEBUG", dev);
        //开启时记录开启的时间戳，关闭时记为0
        LocationProcessPreference.putLong("KEY_IS_LOCATION_DEBUG_START_TIME", dev ? System.currentTimeMillis() : 0);
    }


    /**
     * 获取新记录
     *
     * @return 最新一条记录
     */
    public Record getNewestRecord() {
        // Queries the database on the calling thread, unlike the uid update in onLogin.
        return LocationDatabase.getDatabase(mApplication).getRecordDao().getLast();
    }

    //更新用户uid
    public void updateUid(String uid) {
        // onLogin validates and posts the event, then setUid writes again and notifies listeners.
        // setUid does not validate, so updateUid("-1") stores the logged-out marker and notifies
        // listeners without posting the event.
        onLogin(uid);
        setUid(uid);
    }


    /**
     * 更新常驻地中文名
     *
     * @param nameCN 常驻地中文名
     */
    public void updateOwnRegionCN(String nameCN) {
        // Written to both stores so that code reading LocationProcessPreference, as the location
        // process does, sees the same name.
        UiPreference.putString(KEY_OWN_REGION_NAME_CN, nameCN);
        LocationProcessPreference.putString(KEY_OWN_REGION_NAME_CN, nameCN);
    }

    /**
     * 获取常驻地中文名
     */
    public String getOwnRegionCN() {
        return UiPreference.getString(KEY_OWN_REGION_NAME_CN, "");
    }

    /**
     * 更新常驻地英文名
     *
     * @param nameEN 常驻地英文名
     */
    public void updateOwnRegionEN(String nameEN) {
        UiPreference.putString(KEY_OWN_REGION_NAME_EN, nameEN);
        LocationProcessPreference.putString(KEY_OWN_REGION_NAME_EN, nameEN);
    }

    /**
     * 获取常驻地英文名
     */
    public String getOwnRegionEN() {
        return UiPreference.getString(KEY_OWN_REGION_NAME_EN, "");
    }

    /**
     * 更新常驻地ID
     *
     * @param nameID 常驻地ID
     */
    public void updateOwnRegionId(int nameID) {
        UiPreference.putInt(KEY_OWN_REGION_NAME_ID, nameID);
        LocationProcessPreference.putInt(KEY_OWN_REGION_NAME_ID, nameID);
    }

    /**
     * 获取常驻地ID
     */
    public int getOwnRegionId() {
        // Defaults to 0 here, whereas start's error path reads the location-process copy with a
        // default of -1.
        return UiPreference.getInt(KEY_OWN_REGION_NAME_ID, 0);
    }

}
