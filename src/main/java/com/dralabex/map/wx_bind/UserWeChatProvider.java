package com.dralabex.map.wx_bind;

import android.app.Activity;
import android.content.Context;

import com.dralabex.module.common.calendar.TimeExchangeUtil;
import com.dralabex.module.common.network.retrofit.RetrofitManager;
import com.dralabex.module.common.other.AndroidScheduler;
import com.dralabex.module.common.security.EndecodeUtil;
import com.google.gson.JsonObject;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zentafen.network.DralabexMapRetrofitService;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import io.reactivex.schedulers.Schedulers;

/**
 * Binds the user's WeChat account (authorised in WeChat) and looks up the bound one.
 */
public class UserWeChatProvider {
    /** Code of a failure before the server was asked (authorisation failed or was cancelled, no network). */
    public static final int CODE_LOCAL_FAIL = -1;

    public interface OnBindWXCallBack {
        void onBindSuccess(BindUserIdBean.ResultBean bean);

        void onBindFail(int code, String errMsg);
    }

    public interface OnGetWXInfoCallBack {
        void onGetWXInfoSuccess(UserWXInfoBean.WXInfoBean info);

        void onGetWXInfoFail(String errMsg);
    }

    /**
     * @param context the screen that asks; WeChat's authorisation returns to it
     */
    public static void bindWeChat(Context context, String userId, OnBindWXCallBack callBack) {
        UMShareAPI.get(context).getPlatformInfo((Activity) context, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                JsonObject accessInfo = new JsonObject();
                accessInfo.addProperty("access_token", data.get("accessToken"));
                accessInfo.addProperty("openid", data.get("openid"));
                accessInfo.addProperty("unionid", data.get("uid"));
                accessInfo.addProperty("nickname", data.get("name"));
                accessInfo.addProperty("headimgurl", data.get("iconurl"));
                String time = String.valueOf(TimeExchangeUtil.getNanaoTime());
                RetrofitManager.getNormalTimeoutService(DralabexMapRetrofitService.class)
                        .bindUserId(userId, accessInfo.toString(), sign(userId, time), time)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidScheduler.mainThread())
                        .subscribe(bean -> {
                            if (bean.status && bean.result != null && bean.result.wx_user_info != null) {
                                callBack.onBindSuccess(bean.result);
                            } else {
                                callBack.onBindFail(bean.code, bean.msg);
                            }
                        }, e -> callBack.onBindFail(CODE_LOCAL_FAIL, e.getMessage()));
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                callBack.onBindFail(CODE_LOCAL_FAIL, t == null ? "" : t.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                callBack.onBindFail(CODE_LOCAL_FAIL, "cancel");
            }
        });
    }

    public static void getUserWeChatInfo(String userId, OnGetWXInfoCallBack callBack) {
        String time = String.valueOf(TimeExchangeUtil.getNanaoTime());
        RetrofitManager.getNormalTimeoutService(DralabexMapRetrofitService.class)
                .getUserWechatInfo(userId, sign(userId, time), time)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidScheduler.mainThread())
                .subscribe(bean -> {
                    if (bean.status && bean.result != null) {
                        callBack.onGetWXInfoSuccess(bean.result);
                    } else {
                        callBack.onGetWXInfoFail(bean.msg);
                    }
                }, e -> callBack.onGetWXInfoFail(e.getMessage()));
    }

    /**
     * The request's signature: MD5 of the user id followed by the time.
     */
    private static String sign(String userId, String time) {
        return EndecodeUtil.MD5((userId + time).getBytes(StandardCharsets.UTF_8));
    }
}
