/*
 * Asks the IDENTIFY_BY_UA endpoint whether status is true for this client's user agent, and
 * records the answer in AppSp. run posts the user agent and cookie and returns at once; the reply
 * is handled on an OkHttp worker thread. A true status turns travel_restrict_show on, sets
 * travel_restrict to true only if it was never stored, and posts a ShowResctrictEvent on the UI
 * thread. Any other reply only stores travel_restrict_show as false when it was never stored, and
 * a network failure is only logged.
 */
package com.lorbezo.maps.restrictedArea;

import android.text.TextUtils;
import android.webkit.CookieManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lorbezo.maps.settings.ShowResctrictEvent;
import com.lorbezo.util.Constants;
import com.dralabex.module.common.log.LogUtils;
import com.dralabex.module.common.network.UrlConstants;
import com.dralabex.module.common.network.okhttp.OkHttp3Utils;
import com.dralabex.module.common.sharepreference.AppSp;
import com.dralabex.module.common.thread.UiThread;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class IdentifySexPassTask implements Runnable {


    private String mUrl = Constants.IDENTIFY_BY_UA;

    @Override
    public void run() {

        CookieManager instance = CookieManager.getInstance();

        // The user agent is sent both as this form field and as the request header below.
        RequestBody requestBody = new FormBody.Builder()
                .add("User-Agent", UrlConstants.Config.USER_AGENT)
                .build();


        String cookie = instance.getCookie(".service.example");
        Request request = new Request.Builder()
                .addHeader("user-agent", UrlConstants.Config.USER_AGENT)
                .addHeader("content-type", "application/json")
                .addHeader("Cookie", TextUtils.isEmpty(cookie) ? "" : cookie)
                .post(requestBody)
                .url(mUrl)
                .build();

        OkHttp3Utils.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.wtf("用户红灯区验证接口", e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();

                IdentifyBean identifyBean;
                Gson gson = new Gson();
                try {
                    identifyBean = gson.fromJson(string, IdentifyBean.class);
                } catch (JsonSyntaxException e) {
                    identifyBean = null;
                    e.printStackTrace();
                }
                // A null bean from an empty or malformed body takes the else branch, the same as a
                // false status.
                if (identifyBean != null && identifyBean.isStatus()) {
                    AppSp.putBoolean("travel_restrict_show", true);

                    // An existing stored value is kept; only a first run gets the default true.
                    if (!AppSp.contains("travel_restrict")) {
                        //默认值，听候红灯区验证
                        AppSp.putBoolean("travel_restrict", true);
                    }

                    UiThread.run(new Runnable() {
                                     @Override
                                     public void run() {
                                         // The flag is read when the event is posted, so a value
                                         // kept from earlier, true or false, is what subscribers
                                         // see.
                                         EventBus.getDefault().post(new ShowResctrictEvent(AppSp.getBoolean("travel_restrict", false)));
                                     }
                                 }
                    );
                } else {
                    //未记录过时先初始化为不显示
                    if (!AppSp.contains("travel_restrict_show")) {
                        // An earlier true is left as it is, so a failed or negative check never
                        // turns off a display that is already on.
                        AppSp.putBoolean("travel_restrict_show", false);
                    }
                }
            }
        });
    }
}
