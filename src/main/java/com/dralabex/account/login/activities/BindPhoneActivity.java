/*
 * Collects and checks a phone number to bind to the account described by the JSON map in the
 * "login_wx_info" extra, then moves on to code entry. onBeforSetContentView parses that map into
 * mWxInfo, init wires the views, and updatePhoneCodeInfo fills the region and any saved number.
 * Confirm checks the number against the region's pattern and either reuses a still-running code
 * countdown from CaptchaHistory or goes through doJAQ. The sendCaptcha override sends type "41"
 * and opens SendCaptchaActivity. Status 40001 shows a reminder dialog whose negative button
 * returns the code and number as the activity result.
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
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.collection.ArrayMap;

import cn.dreamtobe.kpswitch.IPanelHeightTarget;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.dralabex.account.R;
import com.dralabex.account.login.CaptchaHistory;
import com.dralabex.account.login.base.BaseLoginActivity;
import com.dralabex.account.login.customView.AlertDialog;
import com.dralabex.account.login.customView.XScrollView;
import com.dralabex.account.login.network.NetResponseListener2;
import com.dralabex.account.login.network.Response;
import com.dralabex.account.login.phoneCode.PhoneCode;
import com.dralabex.account.login.phoneCode.PhoneCodeInfo;
import com.dralabex.account.login.utils.AppBarHelper;
import com.dralabex.account.login.utils.Constants;
import com.dralabex.account.login.utils.ToastUtils;
import com.dralabex.module.common.sharepreference.AppSp;
import com.dralabex.module.common.utils.SizeUtils;

import okhttp3.Request;

public class BindPhoneActivity extends BaseLoginActivity implements View.OnFocusChangeListener, TextWatcher {

    private EditText mEtPhone;

    private View mLinePhone;

    private TextView mTvPhoneErrorTip;

    private TextView mTvRegion;
    private TextView mTvPhneCode;

    private TextView mTvTitle;

    private XScrollView mScrollView;

    private ImageView mIvDeletePhone;

    private ObjectAnimator mLineAnimator;

    private IPanelHeightTarget mKPSPLayout;

    private AlertDialog mReminderDialog;

    private TextView mBtnConfirm;

    /**
     * Parsed launch map; it stays null when the extra is missing or holds null. Its
     * "access_info_openid" entry is matched against CaptchaHistory and sent as "exclude_open_id".
     */
    private ArrayMap<String, String> mWxInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_activity_bind_phone);
    }

    @Override
    protected boolean onCreateCommonAppBar() {
        return true;
    }

    @Override
    protected void onToolbarCreated(Toolbar toolbar) {
        super.onToolbarCreated(toolbar);
        AppBarHelper.CustomToolBarHelper defaultToolBarHelper = mAppBarHelper.createDefaultCustomToolBar();
        defaultToolBarHelper.setTitle(R.string.account_login_title_bind, 0f);
        ((TextView) defaultToolBarHelper.getCenterView()).setTypeface(Typeface.DEFAULT_BOLD);
        defaultToolBarHelper.setDisplayLeft(false);
        ImageView imageView = mAppBarHelper.createImageView();
        imageView.setImageResource(R.drawable.account_selector_icon_close);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        defaultToolBarHelper.setRightView(imageView);
    }

    @Override
    protected void onBeforSetContentView() {
        super.onBeforSetContentView();
        Intent intent = getIntent();
        // Parsing runs before the content view is set, so mWxInfo is ready by the time init and
        // any click handler read it.
        if (intent.hasExtra("login_wx_info")) {
            String wxInfoStr = intent.getStringExtra("login_wx_info");
            mWxInfo = new Gson().fromJson(wxInfoStr, new TypeToken<ArrayMap<String, String>>() {
            }.getType());
        }
    }

    @Override
    protected void onAfterSetContentView() {
        super.onAfterSetContentView();
        init();
    }

    private void init() {
        mIvLoading = findViewById(R.id.iv_loading);
        mBtnConfirm = findViewById(R.id.btn_confirm);
        // Starts disabled; afterTextChanged enables it once the field holds at least one
        // character.
        mBtnConfirm.setEnabled(false);
        mBtnConfirm.setText(R.string.account_login_next_step);
        mBtnConfirm.setOnClickListener(this);
        findViewById(R.id.vg_phone_code).setOnClickListener(this);
        mTvRegion = findViewById(R.id.tv_region);
        mTvPhneCode = findViewById(R.id.tv_phone_code);
        mIvDeletePhone = findViewById(R.id.iv_delete_phone);
        mIvDeletePhone.setOnClickListener(this);
        mEtPhone = findViewById(R.id.et_phone);
        mEtPhone.setOnFocusChangeListener(this);
        mEtPhone.addTextChangedListener(this);
        mLinePhone = findViewById(R.id.line_phone);
        mTvPhoneErrorTip = findViewById(R.id.tv_phone_error_tip);
        mTvTitle = findViewById(R.id.tv_title);
        mScrollView = (XScrollView) findViewById(R.id.XScrollView);
        mScrollView.setOnScrollChangeListener(new XScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(XScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Past 20dp of scroll the in-page title hides and the toolbar centre title turns
                // fully opaque; scrolling back swaps them again, so only one title shows at a
                // time.
                if (scrollY > SizeUtils.dp2px(BindPhoneActivity.this, 20f)) {
                    mTvTitle.setVisibility(View.INVISIBLE);
                    mAppBarHelper.getCustomToolBarHelper().getCenterView().setAlpha(1f);
                } else {
                    mTvTitle.setVisibility(View.VISIBLE);
                    mAppBarHelper.getCustomToolBarHelper().getCenterView().setAlpha(0f);
                }
            }
        });
        mKPSPLayout = (IPanelHeightTarget) findViewById(R.id.KPSPLayout);
        KeyboardUtil.attach(this, mKPSPLayout, new KeyboardUtil.OnKeyboardShowingListener() {

            @Override
            public void onKeyboardShowing(boolean isShowing) {
                if (isShowing) {
                    // Asks for the largest possible offset so the view scrolls toward the bottom
                    // whenever the keyboard opens.
                    mScrollView.smoothScrollTo(0, Integer.MAX_VALUE);
                }
            }
        });
        initData();
    }

    private void initData() {
        initPhoneCodeInfo();
    }

    @Override
    protected void updatePhoneCodeInfo(PhoneCodeInfo phoneCodeInfo) {
        if (phoneCodeInfo != null) {
            // The saved value has the form "code-number", split once at the first dash, e.g.
            // "86-13800000000" gives code "86" and number "13800000000"; with nothing saved the
            // code defaults to "86" and no number is filled.
            String phoneStr = AppSp.getString("login_phone", null);
            String phoneCode = "86";
            final String phone;
            if (!TextUtils.isEmpty(phoneStr)) {
                String[] phones = phoneStr.split("-", 2);
                phoneCode = phones[0];
                phone = phones[1];
            } else {
                phone = null;
            }
            // If the code has no entry in the map, the labels and field are left untouched.
            mPhoneCode = phoneCodeInfo.getPhoneCodes().get(phoneCode);
            if (mPhoneCode != null) {
                final String finalPhoneCode = phoneCode;
                // View updates go through runOnUiThread so they work whichever thread delivers the
                // code info.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mTvPhneCode.setText(getString(R.string.account_phone_code, finalPhoneCode));
                        mTvRegion.setText(mPhoneCode.getCnName());
                        if (!TextUtils.isEmpty(phone)) {
                            mEtPhone.setText(phone);
                            mEtPhone.setSelection(phone.length());
                        }
                    }
                });
            }
        }
        super.updatePhoneCodeInfo(phoneCodeInfo);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_confirm) {
            if (mPhoneCode == null) {
                return;
            }
            // The checked string is the formatted code plus the trimmed input, so the region
            // pattern is matched against that combined text, not the raw field.
            String phone = getString(R.string.account_phone_format, mPhoneCode.getCode(), mEtPhone.getText().toString().trim());
            if (checkPhoneRE(phone)) {
                goNext(phone);
            }
        } else if (i == R.id.vg_phone_code) {
            choosePhoneCode();
        } else if (i == R.id.iv_delete_phone) {
            mEtPhone.setText(null);
            v.setVisibility(View.GONE);
        } else if (mReminderDialog != null) {
            if (v == mReminderDialog.getPositiveView()) {
                mReminderDialog.dismiss();
            } else if (v == mReminderDialog.getNegativeView()) {
                // The negative button hands the chosen code and trimmed number back to the caller
                // before closing; if no region is set, it closes without a result.
                mReminderDialog.dismiss();
                if (mPhoneCode != null) {
                    setResult(RESULT_OK, new Intent()
                            .putExtra("login_phone_code", mPhoneCode.getCode())
                            .putExtra("login_phone", mEtPhone.getText().toString().trim()));
                }
                onBackPressed();
            }
        }
    }


    /**
     * Returns true when the region has no pattern. Surrounding slashes are stripped first, e.g.
     * "/^\d{11}$/" becomes "^\d{11}$". String.matches then needs the whole string to fit. The
     * error tip and the line's enabled state are updated to match.
     */
    private boolean checkPhoneRE(String phone) {
        String phoneRE = mPhoneCode.getRegular();

        if (TextUtils.isEmpty(phoneRE)) {
            return true;
        }

        int i = phoneRE.length() - 1;
        if (phoneRE.indexOf('/') == 0 && phoneRE.lastIndexOf('/') == i) {
            phoneRE = phoneRE.substring(1, i);
        }

        if (phone.matches(phoneRE)) {
            mTvPhoneErrorTip.setVisibility(View.INVISIBLE);
            mLinePhone.setEnabled(true);
            return true;
        }

        mTvPhoneErrorTip.setText(R.string.account_login_phone_error);
        mTvPhoneErrorTip.setVisibility(View.VISIBLE);
        mLinePhone.setEnabled(false);
        return false;
    }

    private void goNext(String phone) {
        // A true result means SendCaptchaActivity was already started with the earlier countdown,
        // so no new request is made.
        if (checkCaptchaHistory(phone)) {
            return;
        }
        doJAQ(phone);
    }

    /**
     * Reuses an earlier code only when the stored openid equals the current one, the phone
     * matches, the type is "41", and more than 2 seconds remain. Any missing or empty history or
     * map returns false.
     */
    private boolean checkCaptchaHistory(String phone) {
        CaptchaHistory captchaHistory = CaptchaHistory.get();
        if (captchaHistory == null || TextUtils.isEmpty(captchaHistory.wxInfo)) {
            return false;
        }
        ArrayMap<String, String> wxInfoHistory = new Gson().fromJson(captchaHistory.wxInfo, new TypeToken<ArrayMap<String, String>>() {
        }.getType());
        if (wxInfoHistory == null || wxInfoHistory.isEmpty()) {
            return false;
        }
        if (mWxInfo == null || mWxInfo.isEmpty() || !TextUtils.equals(wxInfoHistory.get("access_info_openid"), mWxInfo.get("access_info_openid"))) {
            return false;
        }

        // The timestamp is in milliseconds and the countdown in seconds. E.g. timestamp T,
        // countdown 60, now T+50000 gives 10000 ms left, so the next screen gets 10 seconds.
        long timeLeft = captchaHistory.timestamp + captchaHistory.countdown * 1000L - System.currentTimeMillis();
        if (TextUtils.equals(captchaHistory.phone, phone) && TextUtils.equals("41", captchaHistory.type) && timeLeft > 2000) {
            startActivity(SendCaptchaActivity.getIntentForBind(this, mWebLoginUrl, mPhoneCode, phone, timeLeft / 1000, getIntent().getStringExtra("login_wx_info"), captchaHistory.sessionID, captchaHistory.riskToken));
            return true;
        }
        return false;
    }

    @Override
    protected void sendCaptcha(final String captchaRisk, final String captchaID, final String phone) {
        // "exclude_open_id" is added only when the launch map has entries, so a plain phone bind
        // sends just the account type.
        ArrayMap<String, String> param = new ArrayMap<>();
        param.put("account_type", Constants.getAccountType());
        if (mWxInfo != null && !mWxInfo.isEmpty()) {
            param.put("exclude_open_id", mWxInfo.get("access_info_openid"));
        }
        sendCaptcha(captchaRisk, captchaID, phone, "41", param, new NetResponseListener2<Response<JsonElement>>() {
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
                // Status 40001 shows the reminder instead of an error toast and skips the code
                // screen.
                if (response.getStatus() == 40001) {
                    showKindlyReminder();
                    return;
                }
                if (response.getStatus() != 0) {
                    onError(response.getMessage(), null);
                    return;
                }
                // Falls back to 60 seconds when data is missing or not an object, or when reading
                // "mintime" throws.
                long mintime = 60;
                try {
                    JsonElement data = response.getData();
                    if (data != null && data.isJsonObject()) {
                        mintime = data.getAsJsonObject().get("mintime").getAsLong();
                    }
                } catch (Exception e) {

                }
                // captchaID and captchaRisk go in the same slots as the history's sessionID and
                // riskToken, so both paths open the next screen the same way.
                startActivity(SendCaptchaActivity.getIntentForBind(BindPhoneActivity.this, mWebLoginUrl, mPhoneCode, phone, mintime, getIntent().getStringExtra("login_wx_info"), captchaID, captchaRisk));
            }

            @Override
            public void onError(String message, Throwable e) {
                ToastUtils.showShort(message);
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The line is selected while the field has focus. On focus gain a 300 ms scaleX 0→1
        // animation plays; it is built once and not restarted while running.
        mLinePhone.setSelected(hasFocus);
        if (hasFocus && !isFinishing()) {
            if (mLineAnimator == null) {
                mLineAnimator = ObjectAnimator.ofFloat(mLinePhone, "scaleX", 0f, 1f).setDuration(300);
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
        // Every edit re-enables the line and hides the error tip, so a failed check only shows
        // until the user types again.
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
    protected void onPicked(int operationID, PhoneCode phoneCode) {
        super.onPicked(operationID, phoneCode);
        // Labels follow the newly picked code after the base class handles the pick.
        mTvPhneCode.setText(getString(R.string.account_phone_code, phoneCode.getCode()));
        mTvRegion.setText(phoneCode.getCnName());
    }

    private void showKindlyReminder() {
        // The dialog is built once, with both buttons routed to onClick. It is not shown again
        // while already visible or while the activity is finishing.
        if (mReminderDialog == null) {
            mReminderDialog = new AlertDialog(this)
                    .setTitle(getString(R.string.account_login_kindly_reminder), Gravity.CENTER, null, false)
                    .setMessage(getString(R.string.account_bing_reminder_message))
                    .setPositiveButton(getString(R.string.account_bing_reminder_btn_positive), this)
                    .setNegativeButton(getString(R.string.account_bing_reminder_btn_negative), this);
        }
        if (!mReminderDialog.isShowing() && !isFinishing()) {
            mReminderDialog.show();
        }
    }

    /**
     * The URL extra is added only when non-empty. "login_wx_info" is always put, even as null, and
     * Gson then gives a null mWxInfo.
     */
    public static Intent getIntent(Context context, String url, String wxInfo) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        if (!TextUtils.isEmpty(url)) {
            intent.putExtra("login_web_url", url);
        }
        intent.putExtra("login_wx_info", wxInfo);
        return intent;
    }
}
