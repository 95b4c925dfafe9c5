package com.dralabex.account.login.fragments;

import android.content.Context;
import android.text.InputType;
import android.util.Patterns;
import android.widget.EditText;

import com.dralabex.account.R;
import com.dralabex.account.login.LoginServerApi;
import com.dralabex.account.login.network.NetResponseListener2;
import com.dralabex.account.login.network.Response;
import com.google.gson.JsonElement;

/**
 * Password login with an e-mail address.
 */
public class EmailLoginFragment extends PhoneLoginFragment {

    public static EmailLoginFragment getInstance(String account) {
        return withAccount(new EmailLoginFragment(), account);
    }

    @Override
    public CharSequence getPageTitle(Context context) {
        return context.getString(R.string.account_pwd_tab_email);
    }

    @Override
    protected void initAccountView(EditText accountView) {
        accountView.setHint(R.string.account_pwd_email_hint);
        accountView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
    }

    @Override
    protected void loginByPassword(String account, String password, NetResponseListener2<Response<JsonElement>> listener) {
        LoginServerApi.getInstance().loginByPassword(mActivity, null, account, password, listener);
    }

    @Override
    protected int getAccountError() {
        return R.string.account_pwd_email_error;
    }

    @Override
    protected String getAccount(String input) {
        return Patterns.EMAIL_ADDRESS.matcher(input).matches() ? input : null;
    }
}
