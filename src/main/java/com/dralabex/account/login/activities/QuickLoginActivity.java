/*
 * Runs the quick-login screen, where the user enters a phone number under a country calling code
 * or signs in through WeChat. On confirm, the number is formatted with the current code and
 * checked against that code's pattern. A still-running verification countdown for the same number
 * is then reused, and otherwise the flow continues through the network check and `doJAQ`. The
 * `sendCaptcha` override opens `SendCaptchaActivity` once the server accepts the request. For
 * WeChat, an IP location check chooses between a mini program, whose result arrives as an EventBus
 * event, and UMShare authorization; both paths share the `weChatAuthing` flag, which `onResume`
 * and `onPause` also read.
 */
package com.dralabex.account.login.activities;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.collection.ArrayMap;

import cn.dreamtobe.kpswitch.IPanelHeightTarget;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import com.google.gson.JsonElement;
import com.shehuan.nicedialog.Utils;
import com.dralabex.account.R;
import com.dralabex.account.login.AccountManageUtils;
import com.dralabex.account.login.CaptchaHistory;
import com.dralabex.account.login.IPLocation;
import com.dralabex.account.login.LoginServerApi;
import com.dralabex.account.login.base.BaseLoginActivity;
import com.dralabex.account.login.customView.XScrollView;
import com.dralabex.account.login.network.NetResponseListener2;
import com.dralabex.account.login.network.Response;
import com.dralabex.account.login.phoneCode.PhoneCode;
import com.dralabex.account.login.phoneCode.PhoneCodeInfo;
import com.dralabex.account.login.utils.AppBarHelper;
import com.dralabex.account.login.utils.NetworkUtils;
import com.dralabex.account.login.utils.ToastUtils;
import com.dralabex.module.common.LibCommonCtx;
import com.dralabex.module.common.sharepreference.AppSp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zentafen.util.AppUtil;

import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 快捷登录
 */
public class QuickLoginActivity extends BaseLoginActivity implements View.OnFocusChangeListener, TextWatcher {

    /**
     * Underline below the phone field: selected while the field has focus, and disabled while the
     * last pattern check failed.
     */
    private View mLinePhone;
    private View mTvWechat;
    private TextView mBtnConfirm, mTvLoginByPwd;
    private TextView mTvRegion, mTvPhoneCode;
    private ImageView mIvDeletePhone;
    private EditText mEtPhone;

    private ViewGroup mVgTitle;
    private TextView mTvPhoneErrorTip;
    /**
     * Prefill values taken from the launch intent; they are used only when both are non-empty.
     */
    private String phone, phoneCode;
    private XScrollView mScrollView;
    private IPanelHeightTarget mKPSPLayout;

    /**
     * Created on first focus and reused, so repeated focus changes do not build new animators.
     */
    private ObjectAnimator mLineAnimator;

    /**
     * Built once by `doWeChatAuth` and reused; `onResume` also calls its `onCancel` to end an
     * authorization that never reported back.
     */
    private UMAuthListener mUmAuthListener;

    /**
     * Set true when the IP check starts and in the UMShare `onStart`; cleared by the listener's
     * complete, error and cancel callbacks.
     */
    private boolean weChatAuthing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_activity_quick_login);
        // These extras are only stored here; `init` reads them after the views exist.
        phone = getIntent().getStringExtra("PHONE");
        phoneCode = getIntent().getStringExtra("PHONE_CODE");
    }

    @Override
    protected boolean shouldRegisterEventBus() {
        // Required so that `onWeChatMiniProgramResponse` is registered and receives mini program
        // results.
        return true;
    }

    @Override
    protected void onToolbarCreated(Toolbar toolbar) {
        super.onToolbarCreated(toolbar);

        AppBarHelper.CustomToolBarHelper toolBarHelper = mAppBarHelper.createDefaultCustomToolBar();
        toolBarHelper.setTitle(R.string.account_login_title_quick_topbar, 0f);
        ((TextView) toolBarHelper.getCenterView()).setTypeface(Typeface.DEFAULT_BOLD);
        // The left back view is hidden and a close icon on the right takes its place, routed
        // through `onBackPressed`.
        toolBarHelper.setDisplayLeft(false);

        ImageView ivClose = mAppBarHelper.createImageView();
        ivClose.setImageResource(R.drawable.account_selector_icon_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        toolBarHelper.setRightView(ivClose);
    }

    @Override
    protected void onAfterSetContentView() {
        super.onAfterSetContentView();
        init();
    }

    private void init() {
        mIvLoading = findViewById(R.id.iv_loading);
        mBtnConfirm = findViewById(R.id.btn_confirm);
        // Starts disabled; `afterTextChanged` enables it once the field holds any text.
        mBtnConfirm.setEnabled(false);
        mBtnConfirm.setText(R.string.account_login_next_step);
        mBtnConfirm.setOnClickListener(this);

        mTvWechat = findViewById(R.id.tv_wechat);
        mTvWechat.setOnClickListener(this);
        // The API object, created with a null app id, is used here only to ask whether WeChat is
        // installed; without it the WeChat entry is removed from the layout.
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(this.getApplicationContext(), null);
        boolean installed = iwxapi.isWXAppInstalled();
        mTvWechat.setVisibility(installed ? View.VISIBLE : View.GONE);

        mTvLoginByPwd = findViewById(R.id.tv_login_by_password);
        mTvLoginByPwd.setOnClickListener(this);

        findViewById(R.id.tv_agreement).setOnClickListener(this);

        // 选择国家
        findViewById(R.id.vg_phone_code).setOnClickListener(this);
        mTvRegion = findViewById(R.id.tv_region);
        mTvPhoneCode = findViewById(R.id.tv_phone_code);

        mIvDeletePhone = findViewById(R.id.iv_delete_phone);
        mIvDeletePhone.setOnClickListener(this);

        mEtPhone = findViewById(R.id.et_phone);
        mEtPhone.setOnFocusChangeListener(this);
        mEtPhone.addTextChangedListener(this);

        mLinePhone = findViewById(R.id.line_phone);
        mTvPhoneErrorTip = findViewById(R.id.tv_phone_error_tip);

        // Setting the text fires `afterTextChanged`, which enables confirm and shows the delete
        // icon; `setSelection` puts the cursor at the end.
        if (!TextUtils.isEmpty(phoneCode) && !TextUtils.isEmpty(phone)) {
            mTvPhoneCode.setText(getString(R.string.account_phone_code, phoneCode));
            mEtPhone.setText(phone);
            mEtPhone.setSelection(phone.length());
        }

        mVgTitle = findViewById(R.id.vg_title);
        mScrollView = findViewById(R.id.XScrollView);
        mScrollView.setOnScrollChangeListener(new XScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(XScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The 20 is converted from dp to pixels, so the in-page title hides after
                // scrolling past about 20dp on any screen density.
                if (scrollY > Utils.dp2px(getApplicationContext(), 20)) {
                    mVgTitle.setVisibility(View.INVISIBLE);
                } else {
                    mVgTitle.setVisibility(View.VISIBLE);
                }
            }
        });
        mKPSPLayout = (IPanelHeightTarget) findViewById(R.id.KPSPLayout);
        KeyboardUtil.attach(this, mKPSPLayout, new KeyboardUtil.OnKeyboardShowingListener() {
            @Override
            public void onKeyboardShowing(boolean isShowing) {
                if (isShowing) {
                    // When the keyboard opens, the form is scrolled toward its end so the lower
                    // fields move up.
                    mScrollView.smoothScrollTo(0, Integer.MAX_VALUE);
                }
            }
        });
        initData();
    }

    private void initData() {
        // The loaded code table comes back through `updatePhoneCodeInfo`.
        initPhoneCodeInfo();
    }

    @Override
    protected void updatePhoneCodeInfo(PhoneCodeInfo phoneCodeInfo) {
        // The saved "login_phone" value is read as code and number joined by the first '-', so
        // "86-13800000000" gives code "86" and number "13800000000"; with nothing saved the code
        // defaults to "86" and the number is left alone.
        if (phoneCodeInfo != null) {
            final String loginPhone = AppSp.getString("login_phone", null);
            String phoneCodeValue = "86";
            String phone = null;
            if (!TextUtils.isEmpty(loginPhone)) {
                String[] phoneInfo = loginPhone.split("-", 2);
                phoneCodeValue = phoneInfo[0];
                phone = phoneInfo[1];
            }
            // Lookup is by code string; a miss leaves `mPhoneCode` null, and then confirm does
            // nothing.
            mPhoneCode = phoneCodeInfo.getPhoneCodes().get(phoneCodeValue);

            if (mPhoneCode != null) {
                final String finalPhoneCodeValue = phoneCodeValue;
                final String finalPhone = phone;
                // View updates are posted to the UI thread, so this works whichever thread
                // delivers the code table.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mTvPhoneCode.setText(getString(R.string.account_phone_code, finalPhoneCodeValue));
                        mTvRegion.setText(mPhoneCode.getCnName());
                        if (!TextUtils.isEmpty(finalPhone)) {
                            mEtPhone.setText(finalPhone);
                            mEtPhone.setSelection(finalPhone.length());
                        }
                    }
                });
            }
        }
        // The base class is called after the local handling, whether or not the info was null.
        super.updatePhoneCodeInfo(phoneCodeInfo);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_agreement) {
            AccountManageUtils.callback.openUrl(this, LibCommonCtx.getAgreement(),
                    getString(R.string.title_user_agreement));
        } else if (id == R.id.btn_confirm) {
            // Without a resolved code there is no pattern to check, so the click is ignored.
            if (mPhoneCode != null) {
                // The pattern in `checkPhoneRE` is matched against this formatted string, code
                // included, not against the bare digits.
                String phone = getString(R.string.account_phone_format, mPhoneCode.getCode(),
                        mEtPhone.getText().toString().trim());
                if (checkPhoneRE(phone)) {
                    goNext(phone);
                }
            }
        } else if (id == R.id.vg_phone_code) {
            choosePhoneCode();
        } else if (id == R.id.tv_login_by_password) {
            // The web login URL, H5 flag and source URL come from the base class and are forwarded
            // so the password screen continues the same login context.
            Intent intent = PwdLoginActivity.getIntent(this, mWebLoginUrl);
            intent.putExtra("KEY_H5", isH5);
            intent.putExtra("LOGIN_SOURCE_URL", sourceUrl);
            startActivity(intent);
        } else if (id == R.id.tv_wechat) {
            toWechatLogin();
        } else if (id == R.id.iv_delete_phone) {
            // Clearing the text also fires `afterTextChanged`, which disables confirm; the icon is
            // hidden here directly as well.
            mEtPhone.setText(null);
            view.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The check runs only if UMShare authorization was used at least once, because the
        // listener is created there.
        if (weChatAuthing && mUmAuthListener != null) {
            // 回到页面后仍未收到授权回调，则按取消处理
            mTvWechat.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The flag is read again after the 2000 ms delay, so a callback that arrives
                    // in that window prevents the forced cancel.
                    if (weChatAuthing) {
                        mUmAuthListener.onCancel(SHARE_MEDIA.WEIXIN, 0);
                    }
                }
            }, 2000);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than `RESULT_OK` is ignored, including a cancelled picker.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Request 1010 updates the code label, the number text and mPhoneCode, looked up by the
        // returned code, so the number is checked and sent with that code.
        if (data != null && requestCode == 1010) {
            String phoneCode = data.getStringExtra("login_phone_code");
            String phone = data.getStringExtra("login_phone");
            if (!TextUtils.isEmpty(phoneCode) && !TextUtils.isEmpty(phone)) {
                PhoneCodeInfo phoneCodeInfo = AppUtil.getPhoneCodeInfo(true);
                // If the table is unavailable or lacks the code, `mPhoneCode` becomes null while
                // the label still shows the returned code, so confirm is ignored until a code
                // resolves.
                mPhoneCode = phoneCodeInfo == null ? null : phoneCodeInfo.getPhoneCodes().get(phoneCode);
                mTvPhoneCode.setText(getString(R.string.account_phone_code, phoneCode));
                mEtPhone.setText(phone);
                mEtPhone.setSelection(phone.length());
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The progress dialog is dropped when the app leaves the foreground during authorization;
        // the flag stays set so `onResume` can handle a missing callback.
        if (weChatAuthing) {
            hideProgressDialog();
        }
    }

    /**
     * 按 IP 所在地选择微信登录方式
     */
    public void toWechatLogin() {
        // With no connection the tap is ignored here without any message.
        if (!NetworkUtils.isConnected(this)) {
            return;
        }
        LoginServerApi.getInstance().checkIPLocation(this, new NetResponseListener2<IPLocation>() {

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                // The flag is set before the request goes out, so `onPause` treats the IP lookup
                // as part of authorization.
                weChatAuthing = true;
                showProgressDialog(getString(R.string.account_wechat_auth_ing));
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                // The dialog is hidden after the IP lookup; the UMShare `onStart` shows it again
                // if that path runs.
                hideProgressDialog();
            }

            @Override
            public void onSuccess(IPLocation ipLocation) {
                // A foreign location selects the mini program path; any other result uses UMShare
                // authorization.
                if (ipLocation.isForeign()) {
                    // 小程序登录方式
                    doWeChatAuthByMiniProgram();
                } else {
                    doWeChatAuth();
                }
            }

            @Override
            public void onError(String message, Throwable error) {
                hideProgressDialog();
            }
        });
    }

    /**
     * 微信小程序授权登录的数据回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeChatMiniProgramResponse(WXLaunchMiniProgram.Resp resp) {
        // The mini program hands back its login data in `extMsg`; an empty value is reported as a
        // failed login.
        String extMsg = resp.extMsg;
        if (TextUtils.isEmpty(extMsg)) {
            ToastUtils.showShort(R.string.account_login_failed);
        } else {
            loginByWeChatMiniProgram(extMsg);
        }
    }

    private void doWeChatAuth() {
        // The listener is reused on later taps, so the `onResume` timeout and later authorizations
        // share one callback object.
        if (mUmAuthListener == null) {
            mUmAuthListener = new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                    weChatAuthing = true;
                    showProgressDialog(getString(R.string.account_wechat_auth_ing));
                }

                @Override
                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                    weChatAuthing = false;
                    // UMShare result keys are renamed to the server's field names; for example
                    // "uid" is sent as the unionid and "expiration" as expires_in. A null or empty
                    // map is treated as an authorization error.
                    if (map != null && !map.isEmpty()) {
                        ArrayMap<String, String> postParams = new ArrayMap<>();
                        postParams.put("access_info_access_token", map.get("accessToken"));
                        postParams.put("access_info_refresh_token", map.get("refreshToken"));
                        postParams.put("access_info_expires_in", map.get("expiration"));
                        postParams.put("access_info_openid", map.get("openid"));
                        postParams.put("access_info_unionid", map.get("uid"));
                        postParams.put("simple_user_info_nickname", map.get("name"));
                        postParams.put("simple_user_info_headimgurl", map.get("iconurl"));
                        loginByWechat(postParams);
                    } else {
                        ToastUtils.showShort(R.string.account_wechat_auth_error);
                    }
                }

                @Override
                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                    weChatAuthing = false;
                    hideProgressDialog();
                    ToastUtils.showShort(R.string.account_wechat_auth_error);
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media, int i) {
                    weChatAuthing = false;
                    hideProgressDialog();
                    ToastUtils.showShort(R.string.account_wechat_auth_cancel);
                }
            };
        }

        UMShareAPI.get(QuickLoginActivity.this).getPlatformInfo(QuickLoginActivity.this, SHARE_MEDIA.WEIXIN,
                mUmAuthListener);
    }

    /**
     * 校验手机号格式
     */
    private boolean checkPhoneRE(String phone) {
        // An empty or null pattern accepts every number.
        String regular = mPhoneCode.getRegular();
        if (TextUtils.isEmpty(regular)) {
            return true;
        }
        int lastIndex = regular.length() - 1;
        // Patterns stored with surrounding slashes have them removed, so "/^\d+$/" becomes
        // "^\d+$"; `String.matches` then requires the whole formatted string to match.
        if (regular.indexOf('/') == 0 && regular.lastIndexOf('/') == lastIndex) {
            regular = regular.substring(1, lastIndex);
        }
        // On a mismatch the error tip is shown and the underline is disabled; the next edit resets
        // both in `afterTextChanged`.
        if (!phone.matches(regular)) {
            mTvPhoneErrorTip.setText(R.string.account_login_phone_error);
            mTvPhoneErrorTip.setVisibility(View.VISIBLE);
            mLinePhone.setEnabled(false);
            return false;
        } else {
            mTvPhoneErrorTip.setVisibility(View.INVISIBLE);
            mLinePhone.setEnabled(true);
            return true;
        }
    }

    /**
     * 首页，下一步
     */
    private void goNext(String phone) {
        // The countdown check runs first and needs no network, so a pending code screen can reopen
        // offline; only after that is connectivity required before `doJAQ`.
        if (checkCaptchaHistory(phone)) {
            return;
        }

        if (!checkNetwork()) {
            return;
        }
        doJAQ(phone);
    }

    /**
     * 检查同一个手机号、同一个type 的验证码倒计时
     *
     * @return true 已跳转到{@link SendCaptchaActivity}
     */
    private boolean checkCaptchaHistory(String phone) {
        CaptchaHistory history = CaptchaHistory.get();
        if (history != null) {
            // Remaining time is the send time plus the countdown minus now. For example, a 60 s
            // countdown sent 45 000 ms ago leaves 15 000 ms, so the code screen opens with 15
            // seconds. Integer division turns 15 500 ms into 15.
            long residueTime = history.timestamp + history.countdown * 1000L - System.currentTimeMillis();
            // Reuse needs the same formatted number, type "40" (the type this screen sends) and
            // more than 2000 ms left; otherwise a new request is made.
            if (TextUtils.equals(history.phone, phone) && TextUtils.equals("40",
                    history.type) && residueTime > 2000L) {
                startActivity(
                        SendCaptchaActivity.getIntentForLogin(this, mWebLoginUrl, mPhoneCode, phone,
                                residueTime / 1000, history.sessionID, history.riskToken));
                return true;
            }
        }

        return false;
    }

    @Override
    protected void sendCaptcha(String riskToken, String sessionId, String phone) {
        // Type "40" must match the type checked in `checkCaptchaHistory`, or a running countdown
        // would not be found again.
        sendCaptcha(riskToken, sessionId, phone, "40", new NetResponseListener2<Response<JsonElement>>() {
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
                // Status 0 means success. The countdown is read from the "mintime" field of the
                // data object, and the default of 60 seconds stays when that field is absent, not
                // numeric or the data is not an object.
                if (response.getStatus() == 0) {
                    long countdown = 60;
                    try {
                        JsonElement data = response.getData();
                        if (data != null && data.isJsonObject()) {
                            countdown = data.getAsJsonObject().get("mintime").getAsLong();
                        }
                    } catch (Exception ignored) {
                        // 解析失败时使用默认倒计时
                    }
                    startActivity(SendCaptchaActivity.getIntentForLogin(QuickLoginActivity.this, mWebLoginUrl,
                            mPhoneCode, phone, countdown, sessionId, riskToken));
                } else {
                    // A non-zero status is sent to the same toast path as a network failure, using
                    // the server's message.
                    onError(response.getMessage(), null);
                }
            }

            @Override
            public void onError(String message, Throwable error) {
                ToastUtils.showShort(message);
            }
        });
    }

    @Override
    public void finish() {
        // Only delegates to the base `finish`.
        super.finish();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The underline's selected state follows focus. On gaining focus it is grown from zero to
        // full width over 300 ms, but not while the activity is finishing, and not restarted if
        // the animation is already running.
        mLinePhone.setSelected(hasFocus);
        if (hasFocus && !isFinishing()) {
            if (mLineAnimator == null) {
                mLineAnimator = ObjectAnimator.ofFloat(mLinePhone, "scaleX", 0, 1).setDuration(300);
            }
            if (!mLineAnimator.isStarted()) {
                mLineAnimator.start();
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Confirm and the delete icon follow whether the field has any text; any edit also clears
        // an earlier pattern error.
        if (s.length() > 0) {
            mBtnConfirm.setEnabled(true);
            mIvDeletePhone.setVisibility(View.VISIBLE);
        } else {
            mBtnConfirm.setEnabled(false);
            mIvDeletePhone.setVisibility(View.GONE);
        }
        mLinePhone.setEnabled(true);
        mTvPhoneErrorTip.setVisibility(View.INVISIBLE);
    }

    @Override
    protected boolean onCreateCommonAppBar() {
        return true;
    }

    @Override
    protected void onPicked(int postion, PhoneCode phoneCode) {
        super.onPicked(postion, phoneCode);
        // Only the labels are updated here; a number already typed is not checked again until
        // confirm.
        mTvPhoneCode.setText(getString(R.string.account_phone_code, phoneCode.getCode()));
        mTvRegion.setText(phoneCode.getCnName());
    }

    public static Intent getIntent(Context context, String webLoginUrl) {
        Intent intent = new Intent(context, QuickLoginActivity.class);
        // The web login URL extra is added only when non-empty, so receivers see it as absent
        // rather than as an empty string.
        if (!TextUtils.isEmpty(webLoginUrl)) {
            intent.putExtra("login_web_url", webLoginUrl);
        }
        return intent;
    }
}
