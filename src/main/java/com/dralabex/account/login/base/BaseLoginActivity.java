/*
 * Base screen for the login flows that handles phone country codes, phone-code picking, risk
 * verification and login replies. Intent extras read before the layout is set fill shared fields
 * such as isH5, sourceUrl, mWebLoginUrl and mPhoneCode, which later calls reuse. Phone-code data
 * is read from AppUtil, refreshed through LoginServerApi, and shown in PhoneCodePickerFragment,
 * whose pick flows back into onPicked. A successful verification from SecurityManager stores the
 * risk token and then calls sendCaptcha. Login replies are parsed into an Account and passed to
 * onLogined, which posts a LoginSuccessEvent that makes every subscribed login screen, this one
 * included, finish.
 */
package com.dralabex.account.login.base;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.dralabex.account.R;
import com.dralabex.account.login.LoginServerApi;
import com.dralabex.account.login.OnPickListener;
import com.dralabex.account.login.account.Account;
import com.dralabex.account.login.account.UserManager;
import com.dralabex.account.login.activities.BindPhoneActivity;
import com.dralabex.account.login.event.LoginSuccessEvent;
import com.dralabex.account.login.event.LoginSuccessExInfo;
import com.dralabex.account.login.fragments.PhoneCodePickerFragment;
import com.dralabex.account.login.network.NetResponseListener;
import com.dralabex.account.login.network.NetResponseListener2;
import com.dralabex.account.login.network.Response;
import com.dralabex.account.login.phoneCode.PhoneCode;
import com.dralabex.account.login.phoneCode.PhoneCodeInfo;
import com.dralabex.account.login.security.SecurityManager;
import com.dralabex.account.login.security.ZZCSecurityInfo;
import com.dralabex.account.login.security.ZZCSecuritySwitch;
import com.dralabex.account.login.utils.CookieUtil;
import com.dralabex.account.login.utils.NetworkUtils;
import com.dralabex.account.login.utils.ToastUtils;
import com.dralabex.map.share.LaunchMiniProgramUtil;
import com.dralabex.module.common.thread.IOThread;
import com.dralabex.module.common.thread.UiThread;
import com.zentafen.util.AppUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements SecurityManager.VerifyInputCallback so that doJAQ can report loading state, success
 * and errors back to this activity.
 */
public abstract class BaseLoginActivity extends BaseAppActivity implements SecurityManager.VerifyInputCallback {

    public static final String PARAM_LOGIN_FROM_WHERE = "login_from_where";
    public static final String IS_PHONE = "is_phone";
    public static final String IS_OTHER = "is_other";

    public static final String PARAM_LOGIN_EMAIL = "login_email";
    public static final String PARAM_LOGIN_PHONE_CODE = "login_phone_code";
    public static final String PARAM_LOGIN_PHONE = "login_phone";
    public static final String FORGET_PASSWORD_PHONE = "forget_password_phone";

    public static final String PARAM_LOGIN_WX_INFO = "login_wx_info";
    public static final String PARAM_LOGIN_WEB_URL = "login_web_url";
    public static final String PARAM_LOGIN_ACCOUNT_RESET = "param_login_account_reset";
    public static final String PARAM_LOGIN_ACCOUNT_RESET_CHECK_TOKEN = "param_login_account_reset_check_token";

    /**
     * Read from the "KEY_H5" extra and false when that extra is absent; onLogined may reset it to
     * false before posting the success event.
     */
    protected boolean isH5;
    protected String sourceUrl;
    protected String mWebLoginUrl;
    /**
     * Taken from the intent when PARAM_LOGIN_PHONE_CODE is present, and replaced whenever the user
     * picks a code in the picker.
     */
    protected PhoneCode mPhoneCode;

    public static final String PARAM_RISK_TOKEN = "security_risk_token";
    public static final String PARAM_SESSION_ID = "security_session_id";
    /**
     * These four fields stay unset until the security callback onSuccess runs, which fills them
     * just before it calls sendCaptcha.
     */
    protected String riskToken;
    protected String sessionId;
    protected String input;
    protected int from;
    private SecurityManager mSecurityManager;

    @Override
    protected void onBeforSetContentView() {
        super.onBeforSetContentView();
        Intent intent = getIntent();
        // Runs before the content view exists, so subclasses can rely on these fields while they
        // build their layout.
        isH5 = intent.getBooleanExtra("KEY_H5", false);
        sourceUrl = intent.getStringExtra("LOGIN_SOURCE_URL");
        mWebLoginUrl = intent.getStringExtra(PARAM_LOGIN_WEB_URL);
        if (intent.hasExtra(PARAM_LOGIN_PHONE_CODE)) {
            mPhoneCode = (PhoneCode) intent.getSerializableExtra(PARAM_LOGIN_PHONE_CODE);
        }
    }

    @Override
    protected boolean shouldRegisterEventBus() {
        // Returning true is what lets onLoginSuccess receive events, since that method is an
        // EventBus subscriber.
        return true;
    }

    @Override
    protected void onAfterSetContentView() {
        super.onAfterSetContentView();
    }

    @Override
    protected void onToolbarCreated(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        mToolbar.setContentInsetsRelative(0, 0);
    }

    /**
     * Uses the data read with the true flag when there is any; otherwise it loads the false-flag
     * data on the IO thread before the refresh. Either way updatePhoneCodeInfo runs with the best
     * data at hand, and that may be null.
     */
    protected void initPhoneCodeInfo() {
        PhoneCodeInfo phoneCodeInfo = AppUtil.getPhoneCodeInfo(true);
        if (phoneCodeInfo == null) {
            IOThread.post(() -> updatePhoneCodeInfo(AppUtil.getPhoneCodeInfo(false)));
        } else {
            updatePhoneCodeInfo(phoneCodeInfo);
        }
    }

    protected void updatePhoneCodeInfo(PhoneCodeInfo info) {
        // The cached unikey goes to the server with the request, and null is sent when nothing is
        // cached.
        String unikey = info == null ? null : info.getUnikey();
        LoginServerApi.getInstance().updatePhoneRules(this, unikey, new NetResponseListener<PhoneCodeInfo>() {
            @Override
            public void onSuccess(PhoneCodeInfo newInfo) {
                if (newInfo != null) {
                    String unikey = newInfo.getUnikey();
                    HashMap<String, PhoneCode> phoneCodes = newInfo.getPhoneCodes();
                    // The new data is saved only when the reply has a non-empty unikey and at
                    // least one phone code; any other reply keeps the previous info under the
                    // false flag.
                    if (!TextUtils.isEmpty(unikey) && phoneCodes != null && !phoneCodes.isEmpty()) {
                        //如果没返回常用类型，根据是否常用自己生成
                        HashMap<String, PhoneCode> commonPhoneCodes = newInfo.getCommonPhoneCodes();
                        // When the server sends no common group, one is built from the codes
                        // marked as frequently used. For example, if two of the returned codes are
                        // frequent, the common map gets two clones keyed by their code. The clones
                        // are what get the new section, so the entries in the main map keep their
                        // own section.
                        if (commonPhoneCodes == null || commonPhoneCodes.isEmpty()) {
                            HashMap<String, PhoneCode> commonCodes = new HashMap<>();
                            Iterator<Map.Entry<String, PhoneCode>> iterator = phoneCodes.entrySet().iterator();
                            while (iterator.hasNext()) {
                                Map.Entry<String, PhoneCode> next = iterator.next();
                                PhoneCode phoneCode = next.getValue();
                                if (phoneCode.isFrequentlyUsed()) {
                                    PhoneCode clone = phoneCode.clone();
                                    clone.setSection("常用");
                                    // Keying by code means that two frequent entries with the same
                                    // code leave only the one seen last.
                                    commonCodes.put(clone.getCode(), clone);
                                }
                            }
                            if (!commonCodes.isEmpty()) {
                                newInfo.setCommonPhoneCodes(commonCodes);
                            }
                        }
                        AppUtil.setPhoneCodeInfo(newInfo, true);
                        return;
                    }
                }
                // This also runs when the reply is null or incomplete, so the info that was sent
                // is written back under the false flag.
                AppUtil.setPhoneCodeInfo(info, false);
            }

            @Override
            public void onError(String errorMsg, Throwable e) {
                // On a network failure the info that was sent is stored the same way, which keeps
                // the cached state consistent with the incomplete-reply case.
                AppUtil.setPhoneCodeInfo(info, false);
            }
        });
    }

    protected void choosePhoneCode() {
        // The picker opens only when data is cached under the true flag. With no such data the
        // call does nothing and shows no message.
        PhoneCodeInfo phoneCodeInfo = AppUtil.getPhoneCodeInfo(true);
        if (phoneCodeInfo == null) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment prev = fragmentManager.findFragmentByTag("PhoneCode");
        // An open picker is removed in its own commit, and a fresh transaction is begun because a
        // committed one can't be reused for show().
        if (prev != null) {
            ft.remove(prev).commit();
            ft = fragmentManager.beginTransaction();
        }
        ft.addToBackStack(null);
        // Create and show the dialog.
        PhoneCodePickerFragment codeFragment = PhoneCodePickerFragment.newInstance(phoneCodeInfo, true);
        codeFragment.setOnPickListener(new OnPickListener<PhoneCode>() {
            @Override
            public void onPicked(int position, PhoneCode pickedValue) {
                // Passes the pick to the overridable onPicked, so subclasses can react to it as
                // well as store it.
                BaseLoginActivity.this.onPicked(position, pickedValue);
            }

            @Override
            public void onCancel() {
            }
        });
        codeFragment.show(ft, "PhoneCode");
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(LoginSuccessEvent event) {
        finish();
    }

    public void onLogined(Account account) {
        onLogined(account, null);
    }

    public void onLogined(Account account, LoginSuccessExInfo exInfo) {
        // Account.login gets isH5 before the "fb" check below, so it sees the original value even
        // when the event is then posted with false.
        Account.login(account, isH5);
        UserManager.setUserID(account.getUserId());
        UserManager.setLoginType("");

        // For an "fb" exInfo type the posted event always carries isH5 false, whatever the intent
        // set.
        if (exInfo != null && "fb".equalsIgnoreCase(exInfo.getType())) {
            isH5 = false;
        }

        EventBus.getDefault().post(new LoginSuccessEvent(isH5, sourceUrl, account, exInfo));
    }

    private ValueAnimator mLoadingAnimator;
    protected ImageView mIvLoading;

    protected void showLoadingView() {
        // The animator is built lazily the first time mIvLoading is set. If the view is still
        // null, nothing is shown and the next call tries again.
        UiThread.run(() -> {
            if (mLoadingAnimator == null) {
                ImageView loadingView = mIvLoading;
                if (loadingView != null) {
                    mLoadingAnimator = ObjectAnimator.ofFloat(loadingView, "rotation", 0.0f, 360f);
                    // One full 0 to 360 degree turn every 500 ms, with a linear interpolator and
                    // endless restarts, gives a steady spin.
                    mLoadingAnimator.setDuration(500L);
                    mLoadingAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                    mLoadingAnimator.setRepeatMode(ObjectAnimator.RESTART);
                    mLoadingAnimator.setInterpolator(new LinearInterpolator());
                }
            }
            if (mLoadingAnimator != null) {
                mIvLoading.setVisibility(View.VISIBLE);
                mLoadingAnimator.start();
            }
        });
    }

    protected void hideLoadingView() {
        // This does nothing until showLoadingView has built the animator; end() moves the rotation
        // to its final value before the view is hidden.
        UiThread.run(() -> {
            if (mLoadingAnimator != null) {
                mLoadingAnimator.end();
                mIvLoading.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The animator repeats forever, so it is cancelled here so that it doesn't keep running on
        // a destroyed view.
        if (mLoadingAnimator != null) {
            mLoadingAnimator.cancel();
            mIvLoading.setVisibility(View.GONE);
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    protected void onPicked(int position, PhoneCode mPhoneCode) {
        this.mPhoneCode = mPhoneCode;
    }

    /**
     * The SecurityManager is created once, with this activity as its callback, and reused on later
     * calls. Its results come back through onShowLoading, onHideLoading, onSuccess and onError.
     */
    protected void doJAQ(String input) {
        if (mSecurityManager == null) {
            mSecurityManager = new SecurityManager(this);
            mSecurityManager.setCallback(this);
        }
        mSecurityManager.doJAQ(input);
    }

    @Override
    public void onShowLoading() {
        showLoadingView();
    }

    @Override
    public void onHideLoading() {
        hideLoadingView();
    }

    @Override
    public void onSuccess(String token, String sessionId, String scene, int from) {
        riskToken = token;
        this.sessionId = sessionId;
        // The scene string is stored in the field input, for use by subclasses that resend the
        // captcha.
        this.input = scene;
        this.from = from;
        // This calls the three-argument sendCaptcha, which does nothing here, so a subclass has to
        // override it for the verification to lead to a request.
        sendCaptcha(token, sessionId, scene);
    }

    @Override
    public void onError(String errorMessage) {
        // An empty or null message falls back to a generic security-failure string.
        if (TextUtils.isEmpty(errorMessage)) {
            ToastUtils.showShort(R.string.account_ali_security_failed);
        } else {
            ToastUtils.showShort(errorMessage);
        }
    }

    @Override
    public void onDoZZCAQ(ZZCSecuritySwitch secuitySwitch, String input) {
    }

    @Override
    public void onVerifyUI(ZZCSecurityInfo info, String sessionId) {
    }

    protected void sendCaptcha(String token, String sessionId, String scene) {
    }


    protected void sendCaptcha(String token, String sessionId, String scene, String mDeviceToken, NetResponseListener2<Response<JsonElement>> listener) {
        // Forwards with null extra params.
        sendCaptcha(token, sessionId, scene, mDeviceToken, null, listener);
    }

    protected void sendCaptcha(String token, String sessionId, String scene, String mDeviceToken,
                               ArrayMap<String, String> params, NetResponseListener2<Response<JsonElement>> listener) {
        LoginServerApi.getInstance().sendCaptcha(this, token, sessionId, scene, mDeviceToken, params, listener);
    }

    @Override //处理输入法键盘
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, and the event is always handed to super, so a tap that
        // hides the keyboard still reaches its target view.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘.
     */
    protected boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            // The bounds of the EditText's parent are used when it has one, so a tap on a wrapper
            // such as a clear button keeps the keyboard open.
            View parentView = (View) v.getParent();
            if (parentView != null)
                v = parentView;
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // The comparisons are strict. For a parent at left 100, top 200, 300 wide and 50 high,
            // a tap at (150, 220) returns false, while (150, 300), or a tap exactly on x = 100,
            // returns true.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                return true;
            }
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

    protected void loginByWechat(ArrayMap<String, String> params) {
        LoginServerApi.getInstance().loginByWeChat(this, params, mWebLoginUrl,
                new NetResponseListener2<Response<JsonElement>>() {
                    private HttpUrl mUrl;

                    @Override
                    public void onBefore(Request request, int id) {
                        // The request URL is captured here so that the cookies from the reply are
                        // synced against the same host.
                        mUrl = request.url();
                        showProgressDialog(getString(R.string.account_wechat_auth_ing));
                    }

                    @Override
                    public void onAfter(int id) {
                        hideProgressDialog();
                    }

                    @Override
                    public void onSuccess(Response<JsonElement> response) {
                        // 需要绑定手机号
                        if (response.getStatus() == 40000) {
                            ToastUtils.showShort(response.getMessage());
                            bindPhone(params);
                            return;
                        }
                        JsonElement data = response.getData();
                        // A non-zero status, or data that is missing or JSON null, is reported
                        // through this listener's onError, which shows the server message as a
                        // toast.
                        if (response.getStatus() != 0 || data == null || data.isJsonNull()) {
                            onError(response.getMessage(), null);
                            return;
                        }
                        try {
                            // Any exception during parsing or cookie sync is turned into a generic
                            // failure toast, and onLogined is skipped.
                            Account account = new Gson().fromJson(data, Account.class);
                            account.setMessage(response.getMessage());
                            CookieUtil.synAccountCookies(account, mUrl);
                            onLogined(account);

                        } catch (Exception e) {
                            onError("登录失败，请重试", null);
                        }
                    }

                    @Override
                    public void onError(String errorMsg, Throwable e) {
                        ToastUtils.showShort(errorMsg);
                    }
                });
    }

    /**
     * This builds the same reply handling as loginByWechat, so other login calls can reuse it,
     * with the params kept for the phone-binding case.
     */
    protected NetResponseListener2<Response<JsonElement>> createNetResponseListenerForlogin(
        final ArrayMap<String, String> params) {
        return new NetResponseListener2<Response<JsonElement>>() {
            private HttpUrl mUrl;

            @Override
            public void onBefore(Request request, int id) {
                // When the device is offline no dialog is shown and mUrl is not recorded, but
                // onAfter still calls hideProgressDialog.
                if (!NetworkUtils.isConnected(BaseLoginActivity.this)) {
                    return;
                }
                showProgressDialog(getString(R.string.account_wechat_auth_ing));
                mUrl = request.url();
            }

            @Override
            public void onAfter(int id) {
                hideProgressDialog();
            }

            @Override
            public void onSuccess(Response<JsonElement> response) {
                // 需要绑定手机号
                if (response.getStatus() == 40000) {
                    ToastUtils.showShort(response.getMessage());
                    bindPhone(params);
                    return;
                }
                JsonElement data = response.getData();
                if (response.getStatus() != 0 || data == null || data.isJsonNull()) {
                    onError(response.getMessage(), null);
                    return;
                }
                try {
                    Account account = new Gson().fromJson(data, Account.class);
                    account.setMessage(response.getMessage());
                    CookieUtil.synAccountCookies(account, mUrl);
                    onLogined(account);
                } catch (Exception e) {
                    onError(getString(R.string.account_login_failed), null);
                }
            }

            @Override
            public void onError(String errorMsg, Throwable e) {
                ToastUtils.showShort(errorMsg);
            }
        };
    }

    protected void bindPhone(ArrayMap<String, String> param) {
        String wechatInfo = null;
        // Null or empty params give null wechatInfo, and otherwise the map is passed on as a JSON
        // string.
        if (param != null && !param.isEmpty()) {
            wechatInfo = new Gson().toJson(param);
        }
        Intent intent = BindPhoneActivity.getIntent(this, mWebLoginUrl, wechatInfo);
        // The result comes back to onActivityResult with request code 1010.
        startActivityForResult(intent, 1010);
    }

    /**
     * 打开微信小程序验证手机号
     */
    protected void doWeChatAuthByMiniProgram() {
        String errorMsg = LaunchMiniProgramUtil.launchMiniProgram(this, "YOUR_MINI_PROGRAM_ID", "pages/verify/phone/verifyPhone?channel=dralabexMap", 0);
        // A non-empty string from the launcher means the mini program couldn't be opened, and it
        // is shown as a long toast.
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtils.showLong(errorMsg);
        }
    }

    protected void loginByWeChatMiniProgram(String data) {
        // It passes null params, so a 40000 reply opens BindPhoneActivity with no WeChat info
        // attached.
        LoginServerApi.getInstance().loginByWeChatMiniProgram(this, data, mWebLoginUrl, createNetResponseListenerForlogin(null));
    }


}
