package com.dralabex.account.login;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.CookieManager;

import androidx.collection.ArrayMap;

import com.dralabex.account.R;
import com.dralabex.account.login.account.Account;
import com.dralabex.account.login.network.NetResponseListener;
import com.dralabex.account.login.network.NetResponseListener2;
import com.dralabex.account.login.network.Response;
import com.dralabex.account.login.phoneCode.PhoneCodeInfo;
import com.dralabex.account.login.security.ZZCSecurityInfo;
import com.dralabex.account.login.security.ZZCSecuritySwitch;
import com.dralabex.account.login.utils.Constants;
import com.dralabex.account.login.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

/**
 * The account server's API. Every reply is a {@link Response} envelope; listeners typed on a bean
 * get its data when the status is 0 and the server's message otherwise. Requests are tagged with
 * the calling activity, which cancels them when it is destroyed.
 */
public class LoginServerApi {
    private static final LoginServerApi INSTANCE = new LoginServerApi();

    static final String PATH_PHONE_CODE = "/account/api/phone_rules";
    static final String PATH_SEND_CAPTCHA = "/account/api/send_captcha";
    static final String PATH_LOGIN = "/account/api/login";
    static final String PATH_LOGIN_WECHAT = "/account/api/wechat_login";
    static final String PATH_IP_LOCATION = "/account/api/ip_location";
    static final String PATH_SECURITY_SWITCH = "/account/api/aq_switch";
    static final String PATH_SECURITY_CHECK = "/account/api/jaq";
    static final String PATH_GRAPHIC_CAPTCHA = "/account/api/graphic_captcha";
    static final String PATH_GRAPHIC_CAPTCHA_VERIFY = "/account/api/graphic_captcha_verify";
    static final String PATH_USER_INFO = "/account/api/user_info";

    private static final Type RESPONSE_JSON = new TypeToken<Response<JsonElement>>() {
    }.getType();

    private final Gson mGson = new Gson();
    private String mUserAgent;
    private int mAppType;
    private String mMuid;

    public static LoginServerApi getInstance() {
        return INSTANCE;
    }

    void init(String userAgent, int appType, String muid) {
        mUserAgent = userAgent;
        mAppType = appType;
        mMuid = muid;
    }

    private static String url(String path) {
        return Constants.getMainServerUrl() + path;
    }

    private GetBuilder get(Object tag, String path) {
        GetBuilder builder = OkHttpUtils.get().url(url(path)).tag(tag);
        if (!TextUtils.isEmpty(mUserAgent)) {
            builder.addHeader("User-Agent", mUserAgent);
        }
        return builder.addParams("app_type", String.valueOf(mAppType)).addParams("muid", String.valueOf(mMuid));
    }

    private PostFormBuilder post(Object tag, String path) {
        PostFormBuilder builder = OkHttpUtils.post().url(url(path)).tag(tag);
        if (!TextUtils.isEmpty(mUserAgent)) {
            builder.addHeader("User-Agent", mUserAgent);
        }
        return builder.addParams("app_type", String.valueOf(mAppType)).addParams("muid", String.valueOf(mMuid));
    }

    private static void addParams(PostFormBuilder builder, Map<String, String> params) {
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (param.getValue() != null) {
                    builder.addParams(param.getKey(), param.getValue());
                }
            }
        }
    }

    private static void addParam(PostFormBuilder builder, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            builder.addParams(key, value);
        }
    }

    private static String networkError() {
        return Utils.getContext().getString(R.string.account_network_login_error);
    }

    /**
     * Stores the cookies the server set, for the host that set them, where the web pages find them.
     */
    private static void keepCookies(okhttp3.Response response) {
        String url = response.request().url().toString();
        CookieManager cookieManager = CookieManager.getInstance();
        for (String cookie : response.headers("Set-Cookie")) {
            cookieManager.setCookie(url, cookie);
        }
    }

    /**
     * Hands the whole envelope to the listener.
     */
    private Callback<Response<JsonElement>> envelope(NetResponseListener2<Response<JsonElement>> listener) {
        return new Callback<Response<JsonElement>>() {
            @Override
            public void onBefore(Request request, int id) {
                listener.onBefore(request, id);
            }

            @Override
            public void onAfter(int id) {
                listener.onAfter(id);
            }

            @Override
            public Response<JsonElement> parseNetworkResponse(okhttp3.Response response, int id) throws Exception {
                keepCookies(response);
                return mGson.fromJson(response.body().string(), RESPONSE_JSON);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                listener.onError(networkError(), e);
            }

            @Override
            public void onResponse(Response<JsonElement> response, int id) {
                if (response == null) {
                    listener.onError(networkError(), null);
                } else {
                    listener.onSuccess(response);
                }
            }
        };
    }

    /**
     * Hands the envelope's data to the listener when its status is 0.
     */
    private <T> Callback<Response<T>> data(Class<T> dataClass, NetResponseListener2<T> listener) {
        final Type type = TypeToken.getParameterized(Response.class, dataClass).getType();
        return new Callback<Response<T>>() {
            @Override
            public void onBefore(Request request, int id) {
                listener.onBefore(request, id);
            }

            @Override
            public void onAfter(int id) {
                listener.onAfter(id);
            }

            @Override
            public Response<T> parseNetworkResponse(okhttp3.Response response, int id) throws Exception {
                return mGson.fromJson(response.body().string(), type);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                listener.onError(networkError(), e);
            }

            @Override
            public void onResponse(Response<T> response, int id) {
                if (response != null && response.getStatus() == 0 && response.getData() != null) {
                    listener.onSuccess(response.getData());
                } else {
                    listener.onError(response == null ? networkError() : response.getMessage(), null);
                }
            }
        };
    }

    private static <T> NetResponseListener2<T> adapt(NetResponseListener<T> listener) {
        return new NetResponseListener2<T>() {
            @Override
            public void onSuccess(T data) {
                listener.onSuccess(data);
            }

            @Override
            public void onError(String errorMsg, Throwable e) {
                listener.onError(errorMsg, e);
            }
        };
    }

    /**
     * The calling-code table when the server's differs from the one of the given unikey.
     */
    public void updatePhoneRules(Activity activity, String unikey, NetResponseListener<PhoneCodeInfo> listener) {
        GetBuilder builder = get(activity, PATH_PHONE_CODE);
        if (!TextUtils.isEmpty(unikey)) {
            builder.addParams("unikey", unikey);
        }
        builder.build().execute(data(PhoneCodeInfo.class, adapt(listener)));
    }

    /**
     * Sends a login ("40") or bind ("41") code to the phone, after the security check that gave
     * the token and session.
     */
    public void sendCaptcha(Activity activity, String riskToken, String sessionId, String phone, String type,
                            ArrayMap<String, String> params, NetResponseListener2<Response<JsonElement>> listener) {
        PostFormBuilder builder = post(activity, PATH_SEND_CAPTCHA);
        addParam(builder, "phone", phone);
        addParam(builder, "type", type);
        addParam(builder, "risktoken", riskToken);
        addParam(builder, "csessionid", sessionId);
        addParams(builder, params);
        builder.build().execute(envelope(listener));
    }

    public void loginByCaptcha(Activity activity, String phone, String captcha, String sessionId, String riskToken,
                               String webLoginUrl, NetResponseListener2<Response<JsonElement>> listener) {
        PostFormBuilder builder = post(activity, PATH_LOGIN);
        addParam(builder, "phone", phone);
        addParam(builder, "captcha", captcha);
        addParam(builder, "csessionid", sessionId);
        addParam(builder, "risktoken", riskToken);
        addParam(builder, "web_login_url", webLoginUrl);
        builder.build().execute(envelope(listener));
    }

    /**
     * Logs in with the code sent to the phone and binds the WeChat account (wxInfo, its JSON) to it.
     */
    public void bindPhone(Activity activity, String phone, String captcha, String wxInfo, String sessionId,
                          String riskToken, String webLoginUrl, NetResponseListener2<Response<JsonElement>> listener) {
        PostFormBuilder builder = post(activity, PATH_LOGIN);
        addParam(builder, "phone", phone);
        addParam(builder, "captcha", captcha);
        addParam(builder, "csessionid", sessionId);
        addParam(builder, "risktoken", riskToken);
        addParam(builder, "web_login_url", webLoginUrl);
        addParam(builder, "wechat_info", wxInfo);
        builder.build().execute(envelope(listener));
    }

    /**
     * Logs in with a phone or an e-mail address (the other one null) and its password.
     */
    public void loginByPassword(Activity activity, String phone, String email, String password,
                                NetResponseListener2<Response<JsonElement>> listener) {
        PostFormBuilder builder = post(activity, PATH_LOGIN);
        addParam(builder, "phone", phone);
        addParam(builder, "email", email);
        addParam(builder, "password", password);
        builder.build().execute(envelope(listener));
    }

    public void loginByWeChat(Activity activity, ArrayMap<String, String> params, String webLoginUrl,
                              NetResponseListener2<Response<JsonElement>> listener) {
        PostFormBuilder builder = post(activity, PATH_LOGIN_WECHAT);
        addParams(builder, params);
        addParam(builder, "web_login_url", webLoginUrl);
        builder.build().execute(envelope(listener));
    }

    /**
     * @param data what the mini program handed back after checking the phone
     */
    public void loginByWeChatMiniProgram(Activity activity, String data, String webLoginUrl,
                                         NetResponseListener2<Response<JsonElement>> listener) {
        PostFormBuilder builder = post(activity, PATH_LOGIN_WECHAT);
        addParam(builder, "ext_msg", data);
        addParam(builder, "web_login_url", webLoginUrl);
        builder.build().execute(envelope(listener));
    }

    public void checkIPLocation(Activity activity, NetResponseListener2<IPLocation> listener) {
        get(activity, PATH_IP_LOCATION).build().execute(data(IPLocation.class, listener));
    }

    /**
     * Which security check the next captcha needs.
     */
    public void getAQSwitch(Activity activity, NetResponseListener2<ZZCSecuritySwitch> listener) {
        get(activity, PATH_SECURITY_SWITCH).build().execute(data(ZZCSecuritySwitch.class, listener));
    }

    /**
     * The risk decision for the input, such as a phone number, under the given risk token.
     */
    public void doJAQ(Activity activity, String riskToken, String input, String deviceToken, String scene,
                      NetResponseListener2<ZZCSecurityInfo> listener) {
        PostFormBuilder builder = post(activity, PATH_SECURITY_CHECK);
        addParam(builder, "risktoken", riskToken);
        addParam(builder, "input", input);
        addParam(builder, "device_token", deviceToken);
        addParam(builder, "scene", scene);
        builder.build().execute(data(ZZCSecurityInfo.class, listener));
    }

    /**
     * A new picture code for the risk token.
     */
    public void getGraphicCaptcha(Object tag, String riskToken, NetResponseListener2<GraphicCaptchaDialog.Captcha> listener) {
        GetBuilder builder = get(tag, PATH_GRAPHIC_CAPTCHA);
        if (!TextUtils.isEmpty(riskToken)) {
            builder.addParams("risktoken", riskToken);
        }
        builder.build().execute(data(GraphicCaptchaDialog.Captcha.class, listener));
    }

    /**
     * Checks the typed picture code; the data is the session id that passes the security check.
     */
    public void verifyGraphicCaptcha(Object tag, String captchaId, String code, NetResponseListener2<GraphicCaptchaDialog.Captcha> listener) {
        PostFormBuilder builder = post(tag, PATH_GRAPHIC_CAPTCHA_VERIFY);
        addParam(builder, "captcha_id", captchaId);
        addParam(builder, "code", code);
        builder.build().execute(data(GraphicCaptchaDialog.Captcha.class, listener));
    }

    public void queryUserInfo(String userId, NetResponseListener<Account> listener) {
        get(this, PATH_USER_INFO).addParams("uid", userId).build().execute(data(Account.class, adapt(listener)));
    }
}
