/*
 * Application startup that wires the app's shared services in a fixed order. Configuration is
 * loaded first because the version code and flavor it yields feed the common context, the
 * user-agent strings and the analytics project token. Flutter, network monitoring, preferences,
 * map, account, logging, the location database and analytics are then set up in turn. initThirdSdk
 * is a separate static step for crash reporting, share setup and analytics logging; it is not
 * called from onCreate, so a caller must run it. The location database opened here is reached by
 * other components through the Application instance.
 */
package com.dralabex.supermap.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.dralabex.account.login.AccountManageUtils;
import com.dralabex.account.login.account.UserManager;
import com.dralabex.map.location.service.LocationService;
import com.dralabex.map.location.service.db.LocationDB;
import com.dralabex.map.log.BaseLogger;
import com.dralabex.map.log.LogUtil;
import com.dralabex.map.share.ShareUtils;
import com.dralabex.map.webview.WebViewUtils;
import com.dralabex.module.common.LibCommonCtx;
import com.dralabex.module.common.locale.LocaleHelper;
import com.dralabex.module.common.log.FileLogTree;
import com.dralabex.module.common.log.LogUtils;
import com.dralabex.module.common.network.NetworkMonitor;
import com.dralabex.module.common.network.UrlConstants;
import com.dralabex.module.common.sharepreference.AppSp;
import com.dralabex.module.common.statistics.SampleHttpPostHooker;
import com.dralabex.module.common.statistics.UploadTask;
import com.dralabex.module.common.statistics.UploadTaskHelper;
import com.dralabex.module.common.system.AppInfo;
import com.dralabex.sdk.PoiCategoryConfig;
import com.dralabex.supermap.framework.MapboxInitializer;
import com.dralabex.supermap.utils.ConfigUtil;
import com.dralabex.supermap.utils.FlutterUtil;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;

public class SuperMapApp extends Application {
    /**
     * Read by the LibCommonCtx app info callbacks each time they are called, and assigned before
     * initDralabexMapCtx registers them.
     */
    private int versionCode;
    private String flavor;

    /**
     * location db
     */
    private LocationDB locationDB;

    /**
     * Null until onCreate reaches initLocationDB; callers check that the Application is a
     * SuperMapApp before using it.
     */
    public LocationDB getLocationDB() {
        return locationDB;
    }

    /**
     * Sets Bugly.enable back to true after onCreate cleared it, and starts the crash report only
     * outside the test environment; analytics logging is on only in the test environment.
     */
    public static void initThirdSdk(Context context) {
        Bugly.enable = true;
        if (!FlutterUtil.isTestEnv()) {
            CrashReport.initCrashReport(context.getApplicationContext());
        }
        UMConfigure.setLogEnabled(FlutterUtil.isTestEnv());
        // Both the Application cast and the share cache directory are taken from the given
        // context.
        ShareUtils.init((Application) context.getApplicationContext(), context.getCacheDir().getPath());
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Cleared at startup; only initThirdSdk sets it again.
        Bugly.enable = false;
        //加载配置
        ConfigUtil.loadConfig(this);
        // Depends on loadConfig having run on the line above.
        versionCode = ConfigUtil.getVersionCode();
        flavor = ConfigUtil.getFlavor();

        //初始化flutter引擎
        FlutterUtil.init(getApplicationContext());

        //注册网络状态变化监听器
        NetworkMonitor.getInstance().register(this);

        LibCommonCtx.initDralabexMapCtx(this, new LibCommonCtx.DralabexMapSDKAppInfo() {
            @Override
            public int getVersionCode() {
                return versionCode;
            }

            @Override
            public String getMajiaType() {
                return flavor;
            }
        });

        // Built once from flavor, version name, OS release, device brand and model, and the locale
        // tag. With flavor "cn" the agent begins ZZCAndroid/com.dralabex.map.supermap.cn/ followed
        // by the version name.
        UrlConstants.Config.USER_AGENT = "ZZCAndroid/com.dralabex.map.supermap." + flavor + "/" +
                AppInfo.getCurrentVersionName() + "(Android; Android" + Build.VERSION.RELEASE + ";" + Build.BRAND + "/" + Build.MODEL + ";" + LocaleHelper.getLanguageTag() + ") LNG/" + LocaleHelper.getLanguageTag() + " MUID/" + AppInfo.AES_ENDOCE_ID();

        // Same fields as USER_AGENT, but prefixed with "Android " and the OS release.
        UrlConstants.Config.USER_AGENT_CUSTOM_SERVICE = "Android " + Build.VERSION.RELEASE + "/ZZCAndroid/com.dralabex.map.supermap." + flavor
                + "/" + AppInfo.getCurrentVersionName() + "(Android; Android" + Build.VERSION.RELEASE + ";" + Build.BRAND + "/" + Build.MODEL + ";"
                + LocaleHelper.getLanguageTag() + ") LNG/" + LocaleHelper.getLanguageTag() + " MUID/" + AppInfo.AES_ENDOCE_ID();
        //初始化sp
        AppSp.init();

        MapboxInitializer.init(this, null);


        PoiCategoryConfig.getInstance(this);

        // Account setup takes USER_AGENT, so it must follow that assignment. Its openUrl hook
        // shows any page the login flow asks for in the in-app web view, passing url and title
        // arguments.
        AccountManageUtils.init(this, false, UrlConstants.Config.USER_AGENT, 4, AppInfo.AES_ENDOCE_ID(),
                new AccountManageUtils.Callback() {
                    @Override
                    public void openUrl(Activity activity, String url, String title) {
                        Bundle args = new Bundle();
                        args.putString("url", url);
                        args.putString("title", title);
                        WebViewUtils.getHelper().openWebView(args);
                    }
                });

        // Each file log name is the current user ID followed by the millisecond clock; user ID 42
        // at 1000 ms gives 421000.
        LogUtils.init(new FileLogTree() {
            @Override
            public String generateLogUniqueName() {
                final long currentTimeMillis = System.currentTimeMillis();
                return UserManager.getUserID() + currentTimeMillis;
            }
        });


        // Forwards location tracking messages to the file-backed LogUtils under the TrackLocation
        // tag, which is why LogUtils is initialised first.
        LogUtil.INSTANCE.init(new BaseLogger() {
            public void i(String value) {
                LogUtils.i("TrackLocation", value);
            }

            public void e(String value) {
                LogUtils.e("TrackLocation", value);
            }
        });

        locationDB = LocationService.Companion.initLocationDB(this);
        // One analytics project per flavor: flavor "cn" gives supermap-cn.
        String projectToken = "supermap-" + flavor;
        UploadTask.initDefaultConfig(this, null, null, SensorsDataAPI.DebugMode.DEBUG_OFF, false, projectToken,
                new SampleHttpPostHooker() {
                    @Override
                    public String getUserAgent() {
                        return super.getUserAgent();
                    }
                });

        // Analytics runs with the test flag, and the helper supplies the user ID at the moment it
        // is needed.
        UploadTask.init(this, FlutterUtil.isTestEnv(), new UploadTaskHelper() {
            @Override
            public String getUserId() {
                return UserManager.getUserID();
            }

            @Override
            public double[] getLocations() {
                return new double[2];
            }

            @Override
            public int getMwmIDByLatLng(double lat, double lng) {
                return 0;
            }
        });
    }


}
