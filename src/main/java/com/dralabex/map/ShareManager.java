/*
 * Configures the social share SDKs from the app manifest's meta-data. WeChat, QQ and Sina Weibo
 * are each set up only when all of their keys are present. The Umeng share API is then created,
 * and Umeng is initialised when an app key exists. Weibo also gets an IWBAPI instance kept in a
 * static field for getWbApi, which returns null until init has set Weibo up.
 */
package com.dralabex.map;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.SdkListener;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.dralabex.map.share.LaunchMiniProgramUtil;
import com.dralabex.module.common.log.LogUtils;
import com.tencent.tauth.Tencent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.common.QueuedWork;

public class ShareManager {
    private static final String TAG = "ShareManager";
    /**
     * Comma-separated permission scopes handed to AuthInfo for the Weibo login.
     */
    private static final String WEIBO_SCOPE =
            "email,direct_messages_read,direct_messages_write,"
                    + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                    + "follow_app_official_microblog," + "invitation_write";
    private static IWBAPI wbApi;

    public static IWBAPI getWbApi() {
        return wbApi;
    }

    /**
     * Varargs check that returns false at the first null or empty value and logs the platform
     * name, so a platform is skipped unless every key is set; with no values it returns true.
     */
    private static boolean check(String type, String... parms) {
        for (String parm : parms) {
            if (TextUtils.isEmpty(parm)) {
                LogUtils.e(TAG, type + " unregister");
                return false;
            }
        }
        return true;
    }

    public static void init(Context context) throws PackageManager.NameNotFoundException {
        // The authority is built from the package name plus ".fileprovider" and is shared by all
        // three platforms.
        String fileProvider = context.getPackageName() + ".fileprovider";
        Tencent.setIsPermissionGranted(true);
        // Throws NameNotFoundException to the caller if the package can't be resolved.
        ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                PackageManager.GET_META_DATA);
        // An empty Bundle is used when the manifest has no meta-data, so every getString below
        // falls back to its default.
        Bundle metaData = info.metaData != null ? info.metaData : new Bundle();

        String weChatId = metaData.getString("weChatId", null);
        String weChatToken = metaData.getString("weChatToken", null);
        if (check("WeChat", weChatId, weChatToken)) {
            // The WeChat id is also copied into LaunchMiniProgramUtil.WECHAT_APP_ID.
            LaunchMiniProgramUtil.WECHAT_APP_ID = weChatId;
            PlatformConfig.setWeixin(weChatId, weChatToken);
            PlatformConfig.setWXFileProvider(fileProvider);
        }

        String qqId = metaData.getString("qqId", null);
        String qqToken = metaData.getString("qqToken", null);
        if (check("QQ", qqId, qqToken)) {
            PlatformConfig.setQQZone(qqId, qqToken);
            PlatformConfig.setQQFileProvider(fileProvider);
            Tencent.setIsPermissionGranted(true);
        }

        String sinaId = metaData.getString("sinaId", null);
        String sinaToken = metaData.getString("sinaToken", null);
        String sinaCallbackUrl = metaData.getString("sinaCallbackUrl", null);
        if (check("SinaWeibo", sinaId, sinaToken, sinaCallbackUrl)) {
            PlatformConfig.setSinaWeibo(sinaId, sinaToken, sinaCallbackUrl);
            PlatformConfig.setSinaFileProvider(fileProvider);
            // 初始化新浪微博
            AuthInfo authInfo = new AuthInfo(context, sinaId, sinaCallbackUrl, WEIBO_SCOPE);
            wbApi = WBAPIFactory.createWBAPI(context);
            wbApi.registerApp(context, authInfo, new SdkListener() {
                @Override
                public void onInitSuccess() {
                    LogUtils.d(TAG, "新浪微博初始化成功");
                }

                @Override
                public void onInitFailure(Exception e) {
                    LogUtils.e(TAG, "新浪微博初始化失败", e);
                }
            });
        }

        // The thread-pool flag is cleared before UMShareAPI.get creates the share API.
        QueuedWork.isUseThreadPool = false;
        UMShareAPI.get(context);

        String umengAppKey = metaData.getString("UMENG_APPKEY", null);
        // Without UMENG_APPKEY the method returns early, after the platforms above are already
        // configured, so only UMConfigure.init is skipped.
        if (TextUtils.isEmpty(umengAppKey)) {
            LogUtils.e(TAG, "UMENG_APPKEY not set int AndroidManifest.xml");
            return;
        }
        // When absent, the channel defaults to "default" and the secret to an empty string.
        String umengChannel = metaData.getString("UMENG_CHANNEL", "default");
        String umengSecret = metaData.getString("UMENG_SECRET", "");
        UMConfigure.init(context, umengAppKey, umengChannel, UMConfigure.DEVICE_TYPE_PHONE,
                umengSecret);
    }
}
