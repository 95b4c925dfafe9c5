package com.dralabex.account.login.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dralabex.account.R;
import com.dralabex.account.login.LoginServerApi;
import com.dralabex.account.login.account.Account;
import com.dralabex.account.login.base.BaseAppFragment;
import com.dralabex.account.login.base.BaseLoginActivity;
import com.dralabex.account.login.network.NetResponseListener2;
import com.dralabex.account.login.network.Response;
import com.dralabex.account.login.utils.CookieUtil;
import com.dralabex.account.login.utils.ToastUtils;
import com.dralabex.module.common.sharepreference.AppSp;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * Password login with a phone number; the calling code is the one of the last phone that received
 * a code ("86" when there is none), and that phone's number is filled in.
 */
public class PhoneLoginFragment extends BaseAppFragment {
    private static final String ARG_ACCOUNT = "account";
    protected EditText mEtAccount;
    protected EditText mEtPassword;
    private String mPhoneCode = "86";

    public static PhoneLoginFragment getInstance(String account) {
        return withAccount(new PhoneLoginFragment(), account);
    }

    static <T extends PhoneLoginFragment> T withAccount(T fragment, String account) {
        Bundle args = new Bundle();
        args.putString(ARG_ACCOUNT, account);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.account_fragment_pwd_login;
    }

    @Override
    public CharSequence getPageTitle(Context context) {
        return context.getString(R.string.account_pwd_tab_phone);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mEtAccount = view.findViewById(R.id.et_account);
        mEtPassword = view.findViewById(R.id.et_password);
        initAccountView(mEtAccount);
        String account = getArguments() == null ? null : getArguments().getString(ARG_ACCOUNT);
        if (!TextUtils.isEmpty(account)) {
            mEtAccount.setText(account);
        }
        view.findViewById(R.id.btn_login).setOnClickListener(v -> login());
    }

    protected void initAccountView(EditText accountView) {
        accountView.setHint(R.string.account_pwd_phone_hint);
        accountView.setInputType(InputType.TYPE_CLASS_PHONE);
        String[] loginPhone = AppSp.getString("login_phone", "").split("-", 2);
        if (loginPhone.length == 2) {
            mPhoneCode = loginPhone[0];
            accountView.setText(loginPhone[1]);
        }
    }

    /**
     * The account name the server knows, or null when the input can't be one.
     */
    protected String getAccount(String input) {
        if (TextUtils.isEmpty(input)) {
            return null;
        }
        return getString(R.string.account_phone_format, mPhoneCode, input);
    }

    protected void loginByPassword(String account, String password, NetResponseListener2<Response<JsonElement>> listener) {
        LoginServerApi.getInstance().loginByPassword(mActivity, account, null, password, listener);
    }

    protected int getAccountError() {
        return R.string.account_login_phone_error;
    }

    private void login() {
        String account = getAccount(mEtAccount.getText().toString().trim());
        String password = mEtPassword.getText().toString();
        if (account == null) {
            ToastUtils.showShort(getAccountError());
            return;
        }
        if (TextUtils.isEmpty(password) || !checkNetwork()) {
            return;
        }
        loginByPassword(account, password, new NetResponseListener2<Response<JsonElement>>() {
            private HttpUrl mUrl;

            @Override
            public void onBefore(Request request, int id) {
                mUrl = request.url();
            }

            @Override
            public void onSuccess(Response<JsonElement> response) {
                JsonElement data = response.getData();
                if (response.getStatus() != 0 || data == null || data.isJsonNull()) {
                    onError(response.getMessage(), null);
                    return;
                }
                Account logined = new Gson().fromJson(data, Account.class);
                logined.setMessage(response.getMessage());
                CookieUtil.synAccountCookies(logined, mUrl);
                if (mActivity instanceof BaseLoginActivity) {
                    ((BaseLoginActivity) mActivity).onLogined(logined);
                }
            }

            @Override
            public void onError(String errorMsg, Throwable e) {
                ToastUtils.showShort(errorMsg);
            }
        });
    }
}
