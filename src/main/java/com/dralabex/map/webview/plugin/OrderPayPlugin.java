/*
 * Bridges payment requests from the web page to the Alipay and WeChat SDKs and reports each
 * outcome back to the page. execute reads feature flags and IDs from the app's manifest metadata,
 * registers this plugin on the default EventBus and dispatches on the action name. Every payment
 * path ends by posting an OrderPayEvent, which callBackPayStatus receives on the main thread and
 * turns into a call to the page's zzcAppMoneyPayCallBack function. The orderId and channel fields
 * are shared across calls, so events refer to the order from the most recent "alipay" or "wxpay"
 * action.
 */
package com.dralabex.map.webview.plugin;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.dralabex.account.login.utils.Constants;
import com.dralabex.map.webview.R;
import com.dralabex.map.webview.bean.PayResult;
import com.dralabex.map.webview.event.OrderPayEvent;
import com.dralabex.module.common.log.LogUtils;
import com.dralabex.module.common.network.okhttp.OkHttp3Utils;
import com.dralabex.module.common.system.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.PluginResult;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderPayPlugin extends BaseCordovaPlugin {
    private Context context;


    /**
     * Status codes sent to the page as the second argument of zzcAppMoneyPayCallBack.
     */
    public static final String PAYSTATUS_SUCCESS = "1";
    public static final String PAYSTATUS_CANCEL = "0";
    public static final String PAYSTATUS_FAILURE = "-1";
    /**
     * Read from manifest metadata on every execute; wxPayV2 registers the WeChat API with this id
     * before sending a request.
     */
    private String weChatId;
    /**
     * Overwritten only by the "alipay" and "wxpay" actions; the V2 actions and WeChat callbacks
     * reuse whatever value is left, which is "" before the first such call.
     */
    private String orderId = "";
    private String channel = "w_deposit_wap";
    /**
     * Counts retries in aliPayV2; with a limit of 2, a failing status triggers up to two extra
     * execute runs before a failure event is posted.
     */
    private int mFailTimes = 0;
    private final int MAX_FIAL_TIMES = 2;

    @Override
    public boolean execute(final String action, final CordovaArgs args, final CallbackContext callbackContext)
            throws JSONException {
        context = cordova.getActivity();
        String payId = null;
        boolean paySupportV1 = true;
        boolean paySupportV2 = false;
        // If the package lookup fails, the defaults stay: V1 actions enabled, V2 actions disabled,
        // and the ids null.
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = appInfo.metaData;
            weChatId = bundle.getString("weChatId", null);
            payId = bundle.getString("payId", null);
            paySupportV1 = bundle.getBoolean("paySupportV1", true);
            paySupportV2 = bundle.getBoolean("paySupportV2", false);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // execute runs once per call from the page, so the check keeps the plugin from being
        // registered more than once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        switch (action) {
            case "alipayappcheck":
                checkAliInstall();
                break;
            case "wxpayappcheck":
                checkWXInstall();
                break;
            case "alipay":
                if (!paySupportV1) {
                    return false;
                }
                // The order id is acknowledged to the callback right away on the thread pool; the
                // real payment result reaches the page later through zzcAppMoneyPayCallBack.
                orderId = args.getString(0);
                // An absent or null second argument falls back to the default channel.
                if (!args.isNull(1)) {
                    channel = args.getString(1);
                } else {
                    channel = "w_deposit_wap";
                }
                cordova.getThreadPool().execute(() -> {
                    PluginResult result = new PluginResult(PluginResult.Status.OK, orderId);
                    callbackContext.sendPluginResult(result);
                    callbackContext.success();
                });
                aliPay(channel, orderId, action, args, callbackContext);
                break;
            case "wxpay":
                if (!paySupportV1) {
                    return false;
                }
                orderId = args.getString(0);
                // Unlike "alipay", the channel argument is required here and is passed straight to
                // the server request.
                channel = args.getString(1);
                cordova.getThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        PluginResult result = new PluginResult(PluginResult.Status.OK, orderId);
                        callbackContext.sendPluginResult(result);
                        callbackContext.success();
                    }
                });
                wxPay(orderId, channel, payId);
                break;
            case "alipayV2":
                if (!paySupportV2) {
                    return false;
                }
                // A failure of the result check is logged and posted as a failure event.
                String payData = args.getString(0);
                // aliPayV2 blocks on the Alipay SDK and on a synchronous HTTP request, so it is
                // run on the thread pool rather than the calling thread.
                cordova.getThreadPool().execute(() -> {
                    try {
                        aliPayV2(payData, action, args, callbackContext);
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                        EventBus.getDefault().post(new OrderPayEvent(orderId, PAYSTATUS_FAILURE, "支付结果校验失败"));
                    }
                });
                break;
            case "wxpayV2":
                if (!paySupportV2) {
                    return false;
                }
                String wxInfoStr = args.getString(0);
                // An empty payload starts no payment and sends no callback, yet execute still
                // returns true.
                if (!TextUtils.isEmpty(wxInfoStr)) {
                    JSONObject wxInfoJson = new JSONObject(wxInfoStr);
                    wxPayV2(
                            wxInfoJson.getString("appid"),
                            wxInfoJson.getString("noncestr"),
                            wxInfoJson.getString("package"),
                            wxInfoJson.getString("partnerid"),
                            wxInfoJson.getString("prepayid"),
                            wxInfoJson.getString("timestamp"),
                            wxInfoJson.getString("sign")
                    );
                }
                break;
            default:
                break;
        }
        // Unknown actions also return true, so the page gets no error for them.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callBackPayStatus(OrderPayEvent event) {
        // WeChat events use the plugin's stored orderId instead of the id carried by the event.
        if (event.isWechatPay()) {
            webView.loadUrl("javascript:zzcAppMoneyPayCallBack('" + escapeJs(orderId) + "','" + escapeJs(event.getPaystatus()) + "','" + escapeJs(event.getPayData()) + "')");
        } else {
            webView.loadUrl("javascript:zzcAppMoneyPayCallBack('" + escapeJs(event.getOrderId()) + "','" + escapeJs(event.getPaystatus()) + "','" + escapeJs(event.getPayData()) + "')");
        }
    }

    private static String escapeJs(Object value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == '_' || c == '-' || c == '.' || c == ' ') {
                sb.append(c);
            } else {
                String hex = Integer.toHexString(c);
                sb.append("\\u");
                for (int j = hex.length(); j < 4; j++) {
                    sb.append('0');
                }
                sb.append(hex);
            }
        }
        return sb.toString();
    }

    /**
     * Created lazily and shared by checkWXInstall and wxPayV2.
     */
    private IWXAPI msgApi;

    private void checkWXInstall() {
        if (msgApi == null) {
            msgApi = WXAPIFactory.createWXAPI(context, null);
        }
        // When WeChat is installed, the page's zzcAppMoneyPayAliyPayApp function is called;
        // otherwise only a toast is shown and the page hears nothing.
        if (msgApi.isWXAppInstalled()) {
            cordova.getActivity().runOnUiThread(() -> webView.loadUrl("javascript:zzcAppMoneyPayAliyPayApp()"));
        } else {
            ToastUtil.show(context, R.string.install_wechat_first, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Calls the same page function with no check that Alipay is installed.
     */
    private void checkAliInstall() {
        cordova.getActivity().runOnUiThread(() -> webView.loadUrl("javascript:zzcAppMoneyPayAliyPayApp()"));
    }

    /**
     * Copies the signed fields into a PayReq and hands it to the WeChat app.
     */
    private void wxPayV2(String appId, String nonceStr, String packageValue, String partnerId, String prepayId,
                         String timeStamp, String sign) {
        final PayReq req = new PayReq();
        req.appId = appId;
        req.nonceStr = nonceStr;
        req.packageValue = packageValue;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.timeStamp = timeStamp;
        req.sign = sign;
        if (msgApi == null) {
            msgApi = WXAPIFactory.createWXAPI(context, null);
        }
        msgApi.registerApp(weChatId);
        msgApi.registerApp(weChatId);
        msgApi.sendReq(req);
    }

    /**
     * Posts the order to the server to get signed WeChat fields. When the response has "status"
     * true, its "wx" object feeds wxPayV2; a false status, a network failure or a JSON error each
     * post a failure event.
     */
    private void wxPay(final String orderId, String channel, String payId) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("channel", channel);
        builder.add("order_sn", orderId);
        builder.add("pay_id", payId);
        builder.add("type", "app");
        builder.add("show_goods", "1");
        Request request = new Request.Builder()
                .url(Constants.URL_WECHAT_PAY())
                .post(builder.build())
                .build();
        OkHttp3Utils.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                EventBus.getDefault().post(new OrderPayEvent(orderId, PAYSTATUS_FAILURE, "请求微信加密信息失败"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                try {
                    JSONObject object = new JSONObject(json);
                    boolean status = object.optBoolean("status");
                    if (status) {
                        JSONObject jsonObject = object.getJSONObject("wx");
                        String appId = jsonObject.getString("appid");
                        String nonceStr = jsonObject.getString("noncestr");
                        String packageValue = jsonObject.getString("package");
                        String partnerId = jsonObject.getString("partnerid");
                        String prepayId = jsonObject.getString("prepayid");
                        String timeStamp = jsonObject.getString("timestamp");
                        String sign = jsonObject.getString("sign");
                        wxPayV2(appId, nonceStr, packageValue, partnerId, prepayId, timeStamp, sign);
                    } else {
                        EventBus.getDefault().post(new OrderPayEvent(orderId, PAYSTATUS_FAILURE, "请求微信加密信息失败"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    EventBus.getDefault().post(new OrderPayEvent(orderId, PAYSTATUS_FAILURE, "请求微信加密信息失败"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Blocks the calling thread, so it is called only from the thread pool or from an OkHttp
     * callback thread. The result status from PayTask decides the path: a server check, a cancel
     * event, or a retry.
     */
    private void aliPayV2(String payData, final String action, final CordovaArgs args,
                          final CallbackContext callbackContext) throws IOException, JSONException {
        PayTask alipay = new PayTask(cordova.getActivity());
        String payResultStr = alipay.pay(payData, false);
        PayResult payResult = new PayResult(payResultStr);
        String resultStatus = payResult.getResultStatus();
        LogUtils.d("OrderPayPlugin", "aliPay "  + payResult.toString());
        // Both 9000 and 8000 count as paid by Alipay. The signed data is then checked with the
        // server in a synchronous request: success is reported only when its "success" field is
        // true, and its "text" field becomes the event payload.
        if (TextUtils.equals(resultStatus, "9000") || TextUtils.equals(resultStatus, "8000")) {
            FormBody.Builder builder = new FormBody.Builder();
            builder.add("mode", "1");
            builder.add("data", payData);
            Request requestAlipayV2 = new Request.Builder()
                    .url(Constants.URL_CHECK_ALIPAY_RESULT())
                    .post(builder.build())
                    .build();
            Response response = OkHttp3Utils.getClient().newCall(requestAlipayV2).execute();
            String json = response.body().string();
            JSONObject object = new JSONObject(json);
            String text = object.optString("text");
            // Paid only when the server confirms it
            EventBus.getDefault().post(new OrderPayEvent(orderId,
                    object.optBoolean("success") ? PAYSTATUS_SUCCESS : PAYSTATUS_FAILURE, text));
        } else if (TextUtils.equals(resultStatus, "6001")) {//取消
            // Status 6001 is reported as a cancel, with Alipay's memo as the payload.
            EventBus.getDefault().post(new OrderPayEvent(orderId, PAYSTATUS_CANCEL, payResult.getMemo()));
        } else {
            // Any other status re-runs execute with the same action and arguments. For "alipay"
            // this sends the callback again and fetches a new order string; for "alipayV2" it
            // schedules another attempt. Trace: mFailTimes goes 0→1→2, and the third failure posts
            // the event.
            if (mFailTimes < MAX_FIAL_TIMES) {
                mFailTimes++;
                execute(action, args, callbackContext);
            } else {
                EventBus.getDefault().post(new OrderPayEvent(orderId, PAYSTATUS_FAILURE, payResult.getMemo()));
            }
        }
    }

    /**
     * Fetches the signed order string from the server, then pays with it through aliPayV2 on the
     * OkHttp callback thread.
     */
    private void aliPay(String channel, final String orderId, final String action, final CordovaArgs args,
                        final CallbackContext callbackContext) {
        // The request uses a fixed pay_id of 6 and appends channel and order id to the query
        // string as they are.
        String url = Constants.URL_ALIPAY() + "?pay_id=6&channel=" + channel + "&order_sn=" + orderId;
        Request request = new Request.Builder().url(url)
                .get()
                .build();
        OkHttp3Utils.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                EventBus.getDefault().post(new OrderPayEvent(orderId, PAYSTATUS_FAILURE, "App调用后台接口获取签名加密信息加密失败"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                JSONObject object;
                try {
                    object = new JSONObject(json);
                    boolean success = object.optBoolean("success");
                    // A false "success" sends the server's "text" to the page as the failure
                    // payload.
                    if (success) {
                        String data = object.optString("data");
                        aliPayV2(data, action, args, callbackContext);
                    } else {
                        String text = object.optString("text");
                        EventBus.getDefault().post(new OrderPayEvent(orderId, PAYSTATUS_FAILURE, text));
                    }
                } catch (JSONException | IOException jsonException) {
                    jsonException.printStackTrace();
                    EventBus.getDefault().post(new OrderPayEvent(orderId, PAYSTATUS_FAILURE, "App调用后台接口获取签名加密信息加密失败"));
                }

            }
        });

    }

}
