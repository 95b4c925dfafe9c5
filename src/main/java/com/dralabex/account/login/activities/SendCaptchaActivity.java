package com.dralabex.account.login.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.dralabex.account.R;
import com.dralabex.account.login.CaptchaHistory;
import com.dralabex.account.login.LoginServerApi;
import com.dralabex.account.login.account.Account;
import com.dralabex.account.login.base.BaseLoginActivity;
import com.dralabex.account.login.network.NetResponseListener2;
import com.dralabex.account.login.network.Response;
import com.dralabex.account.login.phoneCode.PhoneCode;
import com.dralabex.account.login.utils.Constants;
import com.dralabex.account.login.utils.CookieUtil;
import com.dralabex.account.login.utils.ToastUtils;
import com.dralabex.module.common.sharepreference.AppSp;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * The code sent to a phone: typing it logs in ("40") or binds the phone to the WeChat account
 * ("41") and logs in. A new code can be asked for once the countdown is over.
 */
public class SendCaptchaActivity extends BaseLoginActivity {
    private static final String TYPE_LOGIN = "40";
    private static final String TYPE_BIND = "41";
    private static final String EXTRA_TYPE = "captcha_type";
    private static final String EXTRA_COUNTDOWN = "captcha_countdown";

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mType;
    private String mPhone;
    private String mWxInfo;
    private long mCountdownEnd;
    private TextView mTvResend;
    private EditText mEtCaptcha;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            long left = (mCountdownEnd - System.currentTimeMillis() + 999) / 1000;
            if (left > 0) {
                mTvResend.setEnabled(false);
                mTvResend.setText(getString(R.string.account_captcha_resend_countdown, left));
                mHandler.postDelayed(this, 1000);
            } else {
                mTvResend.setEnabled(true);
                mTvResend.setText(R.string.account_captcha_resend);
            }
        }
    };

    public static Intent getIntentForLogin(Context context, String webUrl, PhoneCode phoneCode, String phone,
                                           long countdownSec, String sessionId, String riskToken) {
        return getIntent(context, TYPE_LOGIN, webUrl, phoneCode, phone, countdownSec, null, sessionId, riskToken);
    }

    public static Intent getIntentForBind(Context context, String webUrl, PhoneCode phoneCode, String phone,
                                          long countdownSec, String wxInfo, String sessionId, String riskToken) {
        return getIntent(context, TYPE_BIND, webUrl, phoneCode, phone, countdownSec, wxInfo, sessionId, riskToken);
    }

    private static Intent getIntent(Context context, String type, String webUrl, PhoneCode phoneCode, String phone,
                                    long countdownSec, String wxInfo, String sessionId, String riskToken) {
        Intent intent = new Intent(context, SendCaptchaActivity.class)
                .putExtra(EXTRA_TYPE, type)
                .putExtra(EXTRA_COUNTDOWN, countdownSec)
                .putExtra(PARAM_LOGIN_PHONE, phone)
                .putExtra(PARAM_LOGIN_WX_INFO, wxInfo)
                .putExtra(PARAM_SESSION_ID, sessionId)
                .putExtra(PARAM_RISK_TOKEN, riskToken);
        if (phoneCode != null) {
            intent.putExtra(PARAM_LOGIN_PHONE_CODE, phoneCode);
        }
        if (!TextUtils.isEmpty(webUrl)) {
            intent.putExtra(PARAM_LOGIN_WEB_URL, webUrl);
        }
        if (context instanceof Activity && ((Activity) context).getIntent() != null) {
            Intent from = ((Activity) context).getIntent();
            intent.putExtra(Constants.KEY_H5, from.getBooleanExtra(Constants.KEY_H5, false));
            intent.putExtra(Constants.LOGIN_SOURCE_URL, from.getStringExtra(Constants.LOGIN_SOURCE_URL));
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mType = intent.getStringExtra(EXTRA_TYPE);
        mPhone = intent.getStringExtra(PARAM_LOGIN_PHONE);
        mWxInfo = intent.getStringExtra(PARAM_LOGIN_WX_INFO);
        sessionId = intent.getStringExtra(PARAM_SESSION_ID);
        riskToken = intent.getStringExtra(PARAM_RISK_TOKEN);
        setContentView(R.layout.account_activity_send_captcha);
        mIvLoading = findViewById(R.id.iv_loading);
        ((TextView) findViewById(R.id.tv_captcha_phone)).setText(getString(R.string.account_captcha_sent_to, mPhone));
        mEtCaptcha = findViewById(R.id.et_captcha);
        mTvResend = findViewById(R.id.tv_resend);
        mTvResend.setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        startCountdown(intent.getLongExtra(EXTRA_COUNTDOWN, 60));
    }

    @Override
    protected boolean onCreateCommonAppBar() {
        return false;
    }

    private void startCountdown(long seconds) {
        CaptchaHistory.save(mPhone, mType, seconds, sessionId, riskToken, mWxInfo);
        mCountdownEnd = System.currentTimeMillis() + seconds * 1000L;
        mHandler.removeCallbacks(mTick);
        mTick.run();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_resend) {
            if (checkNetwork()) {
                doJAQ(mPhone);
            }
        } else if (id == R.id.btn_confirm) {
            String captcha = mEtCaptcha.getText().toString().trim();
            if (!TextUtils.isEmpty(captcha) && checkNetwork()) {
                submit(captcha);
            }
        }
    }

    @Override
    protected void sendCaptcha(String token, String sessionId, String phone) {
        ArrayMap<String, String> params = null;
        if (TYPE_BIND.equals(mType)) {
            params = new ArrayMap<>();
            params.put("account_type", Constants.getAccountType());
            ArrayMap<String, String> wxInfo = wxInfo();
            if (wxInfo != null) {
                params.put("exclude_open_id", wxInfo.get("access_info_openid"));
            }
        }
        sendCaptcha(token, sessionId, phone, mType, params, new NetResponseListener2<Response<JsonElement>>() {
            @Override
            public void onBefore(Request request, int id) {
                showLoadingView();
            }

            @Override
            public void onAfter(int id) {
                hideLoadingView();
            }

            @Override
            public void onSuccess(Response<JsonElement> response) {
                if (response.getStatus() != 0) {
                    onError(response.getMessage(), null);
                    return;
                }
                long countdown = 60;
                JsonElement data = response.getData();
                if (data != null && data.isJsonObject() && data.getAsJsonObject().has("mintime")) {
                    countdown = data.getAsJsonObject().get("mintime").getAsLong();
                }
                startCountdown(countdown);
            }

            @Override
            public void onError(String message, Throwable e) {
                ToastUtils.showShort(message);
            }
        });
    }

    private ArrayMap<String, String> wxInfo() {
        if (TextUtils.isEmpty(mWxInfo)) {
            return null;
        }
        return new Gson().fromJson(mWxInfo, new TypeToken<ArrayMap<String, String>>() {
        }.getType());
    }

    /**
     * Keeps the phone as "code-number" for the next login screen.
     */
    private void rememberPhone() {
        if (mPhoneCode == null) {
            return;
        }
        String prefix = getString(R.string.account_phone_format, mPhoneCode.getCode(), "");
        String number = mPhone.startsWith(prefix) ? mPhone.substring(prefix.length()) : mPhone;
        AppSp.putString("login_phone", mPhoneCode.getCode() + "-" + number);
    }

    private void submit(String captcha) {
        NetResponseListener2<Response<JsonElement>> listener = new NetResponseListener2<Response<JsonElement>>() {
            private HttpUrl mUrl;

            @Override
            public void onBefore(Request request, int id) {
                mUrl = request.url();
                showLoadingView();
            }

            @Override
            public void onAfter(int id) {
                hideLoadingView();
            }

            @Override
            public void onSuccess(Response<JsonElement> response) {
                JsonElement data = response.getData();
                if (response.getStatus() != 0 || data == null || data.isJsonNull()) {
                    onError(response.getMessage(), null);
                    return;
                }
                Account account = new Gson().fromJson(data, Account.class);
                account.setMessage(response.getMessage());
                CookieUtil.synAccountCookies(account, mUrl);
                rememberPhone();
                onLogined(account);
            }

            @Override
            public void onError(String message, Throwable e) {
                ToastUtils.showShort(message);
            }
        };
        if (TYPE_BIND.equals(mType)) {
            LoginServerApi.getInstance().bindPhone(this, mPhone, captcha, mWxInfo, sessionId, riskToken, mWebLoginUrl, listener);
        } else {
            LoginServerApi.getInstance().loginByCaptcha(this, mPhone, captcha, sessionId, riskToken, mWebLoginUrl, listener);
        }
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacks(mTick);
        super.onDestroy();
    }
}
