/*
 * Shows the login entry screen: a close button, a phone row, a WeChat row and an agreement
 * checkbox whose text carries two tappable links. The phone and WeChat actions run only once the
 * box is ticked. The phone path forwards the caller's extras to QuickLoginActivity and finishes
 * this screen. The WeChat path first asks the server where the device's IP is, then uses UMeng
 * WeChat authorization at home or a WeChat mini program abroad, whose reply arrives as an EventBus
 * event. A UMeng result is turned into a parameter map and passed to loginByWechat.
 */
package com.dralabex.account.login.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;

import com.dralabex.account.R;
import com.dralabex.account.login.FacebookLogin;
import com.dralabex.account.login.FbLoginListener;
import com.dralabex.account.login.IPLocation;
import com.dralabex.account.login.LoginServerApi;
import com.dralabex.account.login.account.Account;
import com.dralabex.account.login.base.BaseLoginActivity;
import com.dralabex.account.login.event.LoginSuccessExInfo;
import com.dralabex.account.login.network.NetResponseListener2;
import com.dralabex.account.login.utils.NetworkUtils;
import com.dralabex.account.login.utils.ToastUtils;
import com.dralabex.account.login.utils.Utils;
import com.dralabex.module.common.LibCommonCtx;
import com.dralabex.module.common.thread.UiThread;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StartLoginActivity extends BaseLoginActivity {
    private LinearLayout llPhone, llWechat, llFb;
    private ImageView ivClose;
    private CheckBox cbAgree;

    /**
     * Taken from the KEY_H5 extra and passed on to QuickLoginActivity unchanged.
     */
    private boolean isH5;
    private String sourceUrl; // 跳转来源的网址
    /**
     * Filled only by a result for request 1010; otherwise null, and forwarded as is by
     * goToQuickLoginActivity.
     */
    private String phoneCode;
    private String phone;     // 手机号

    /**
     * Set true when the IP check or UMeng authorization starts, and false when UMeng reports
     * completion, error or cancel.
     */
    private boolean weChatAuthing;
    /**
     * Created on the first doWeChatAuth call and reused afterwards.
     */
    private UMAuthListener mUmAuthListener;

    public interface Helper {
        public void openUrl(Activity activity, String url, String title);
    }
    /**
     * When set, agreement links open through it; when null they go to an ACTION_VIEW intent
     * instead.
     */
    public static Helper helper;

    /**
     * The source URL travels under LOGIN_SOURCE_URL, the same key onCreate reads back.
     */
    public static void startLoginActivity(Context context, String sourceUrl) {
        Intent intent = new Intent(context, StartLoginActivity.class);
        intent.putExtra("LOGIN_SOURCE_URL", sourceUrl);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_layout_login);
        // Extras are read only after setContentView returns, so code that runs during layout setup
        // still sees isH5 false and sourceUrl null.
        Intent intent = getIntent();
        isH5 = intent.getBooleanExtra("KEY_H5", false);
        sourceUrl = intent.getStringExtra("LOGIN_SOURCE_URL");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Dismisses a progress dialog left up while the user was away, for example in WeChat
        // during authorization.
        hideProgressDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected boolean shouldRegisterEventBus() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            // UMeng sees every result, including canceled ones, before the RESULT_OK filter below;
            // any exception it throws is swallowed so the phone result is still handled.
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
        }

        if (resultCode != RESULT_OK) {
            return;
        }

        switch(requestCode) {
            case 1010:
                if (data != null) {
                    phoneCode = data.getStringExtra("login_phone_code");
                    phone = data.getStringExtra("login_phone");
                    // Both values must be non-empty; a result with only one of them leaves the
                    // user on this screen.
                    if (!TextUtils.isEmpty(phoneCode) && !TextUtils.isEmpty(phone)) {
                        goToQuickLoginActivity();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onAfterSetContentView() {
        super.onAfterSetContentView();
        {
            // init looks up cbAgree, so it has to run before the click listeners below can call
            // checkAgree.
            init();
        }

        ivClose = findViewById(R.id.iv_close);
        llPhone = findViewById(R.id.ll_phone);
        llWechat = findViewById(R.id.ll_wechat);
        llFb = findViewById(R.id.ll_fb);

        ivClose.setOnClickListener(view -> finish());
        llFb.setVisibility(View.GONE);
        llPhone.setVisibility(View.VISIBLE);
        llWechat.setVisibility(View.VISIBLE);
        llPhone.setOnClickListener(view -> {
            if (checkAgree()) {
                goToQuickLoginActivity();
            }
        });
        llWechat.setOnClickListener(view -> {
            if (checkAgree()) {
                toWechatLogin();
            }
        });
        llFb.setOnClickListener(view -> {
            new FacebookLogin(this).login(new FbLoginListener() {
                @Override
                public void onSuccess(Account account, LoginSuccessExInfo info) {
                    // onLogined is posted to the UI thread rather than run on the callback's
                    // thread.
                    UiThread.run(() -> {
                        onLogined(account, info);
                    });
                }

                @Override
                public void onFail() {
                }
            });
        });
    }

    /**
     * 进入手机验证码页面
     */
    private void goToQuickLoginActivity() {
        Intent intent = QuickLoginActivity.getIntent(this, "");
        intent.putExtra("KEY_H5", isH5);
        intent.putExtra("LOGIN_SOURCE_URL", sourceUrl);
        intent.putExtra("PHONE_CODE", phoneCode);
        intent.putExtra("PHONE", phone);
        startActivity(intent);
        // Finishing removes this screen from the back stack, so backing out of QuickLoginActivity
        // does not return here.
        finish();
    }

    private boolean checkAgree() {
        // An unticked box shows the login_toast message and blocks the caller's action.
        final boolean agree = cbAgree.isChecked();
        if (!agree) {
            ToastUtils.showShort(R.string.login_toast);
        }
        return agree;
    }

    public void toWechatLogin() {
        // Offline, the method returns without any message or dialog.
        if (!NetworkUtils.isConnected(this)) {
            return;
        }

        LoginServerApi.getInstance().checkIPLocation(this, new NetResponseListener2<IPLocation>() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                // The progress dialog goes up before the request is sent; onAfter takes it down
                // afterwards.
                weChatAuthing = true;
                showProgressDialog(getString(R.string.account_wechat_auth_ing));
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                hideProgressDialog();
            }

            @Override
            public void onSuccess(IPLocation location) {
                // Foreign IPs use the mini program route, whose answer comes back through
                // onWeChatMiniProgramResponse; all others use UMeng authorization.
                if (location.isForeign()) {
                    doWeChatAuthByMiniProgram();
                } else {
                    doWeChatAuth();
                }
            }

            @Override
            public void onError(String msg, Throwable error) {
                hideProgressDialog();
            }
        });
    }

    /**
     * EventBus delivers this on the main thread while the activity is registered, which
     * shouldRegisterEventBus requests by returning true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeChatMiniProgramResponse(WXLaunchMiniProgram.Resp resp) {
        String extMsg = resp.extMsg;
        // A null or empty extMsg counts as failure and only shows a toast.
        if (TextUtils.isEmpty(extMsg)) {
            ToastUtils.showShort(R.string.account_login_failed);
        } else {
            loginByWeChatMiniProgram(extMsg);
        }
    }

    private void init() {
        cbAgree = findViewById(R.id.checkBoxAgree);
        // The tip text must hold two 《…》 pairs, the user agreement first and the privacy policy
        // second; a missing 《 gives index -1 and setSpan rejects the range.
        final String agreementTip = getResources().getString(R.string.account_login_agreement_tip);
        SpannableStringBuilder builder = new SpannableStringBuilder(agreementTip);

        final String agreement = LibCommonCtx.getAgreement();
        final String privacy = LibCommonCtx.getPrivacy();

        int indexStart;
        int indexEnd;
        ClickableSpan clickableSpan;

        {
            indexStart = agreementTip.indexOf('《');
            // The +1 puts the exclusive end just past the closing bracket, so the brackets are
            // part of the link: in "Agree 《A》 and 《B》" the first 《 is at 6 and 》 at 8, giving the
            // span 6 to 9.
            indexEnd = agreementTip.indexOf('》', indexStart + 1) + 1;

            clickableSpan = new ClickableSpan(agreement, getString(R.string.title_user_agreement));
            builder.setSpan(clickableSpan, indexStart, indexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        {
            // Searching from the first link's end skips the first pair; in the example above it
            // starts at 9, finds 《 at 14 and gives the span 14 to 17.
            indexStart = agreementTip.indexOf('《', indexEnd);
            indexEnd = agreementTip.indexOf('》', indexStart + 1) + 1;

            clickableSpan = new ClickableSpan(privacy, getString(R.string.title_privacy));
            builder.setSpan(clickableSpan, indexStart, indexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        TextView tv = findViewById(R.id.tvLoginAgree);
        tv.setText(builder);
        // Without LinkMovementMethod the spans would draw but taps would not reach onClick.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        // Clears the default tap highlight behind the link text.
        tv.setHighlightColor(Color.TRANSPARENT);
    }

    private class ClickableSpan extends android.text.style.ClickableSpan {
        private final String url;
        private final String title;
        public ClickableSpan(String link, String title) {
            this.url = link;
            this.title = title;
        }
        @Override
        public void onClick(View widget) {
            if (helper != null) {
                helper.openUrl(StartLoginActivity.this, url, title);
            } else {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        }
        @Override public void updateDrawState(TextPaint ds) {
            // Links draw in the red color resource without an underline, replacing the default
            // link look.
            ds.setColor(ContextCompat.getColor(Utils.getContext(), R.color.zzc_red_f24c3d));
            ds.setUnderlineText(false);
        }
    }

    private void doWeChatAuth() {
        if (mUmAuthListener == null) {
            mUmAuthListener = new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                    weChatAuthing = true;
                    showProgressDialog(getString(R.string.account_wechat_auth_ing));
                }

                @Override
                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> data) {
                    weChatAuthing = false;
                    if (data != null && !data.isEmpty()) {
                        // Renames UMeng's result keys to the server's access_info and
                        // simple_user_info names; UMeng's uid fills the unionid field and
                        // expiration fills expires_in, and a missing key puts a null value in the
                        // map.
                        ArrayMap<String, String> params = new ArrayMap<>();
                        params.put("access_info_access_token", data.get("accessToken"));
                        params.put("access_info_refresh_token", data.get("refreshToken"));
                        params.put("access_info_expires_in", data.get("expiration"));
                        params.put("access_info_openid", data.get("openid"));
                        params.put("access_info_unionid", data.get("uid"));
                        params.put("simple_user_info_nickname", data.get("name"));
                        params.put("simple_user_info_headimgurl", data.get("iconurl"));

                        loginByWechat(params);
                    } else {
                        // A null or empty result is treated as an authorization error.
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

        // Asks UMeng for the WeChat user info; the listener above receives the outcome.
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, mUmAuthListener);
    }
}
