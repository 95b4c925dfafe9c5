package com.dralabex.account.login.fragments;

import android.content.Context;
import android.text.InputType;
import android.util.Patterns;
import android.widget.EditText;

import com.dralabex.account.R;

/**
 * Password login with an e-mail address.
 */
public class EmailLoginFragment extends PhoneLoginFragment {

    public static EmailLoginFragment getInstance(String account) {
        return withAccount(new EmailLoginFragment(), account);
    }

    @Override
    public CharSequence getPageTitle(Context context) {
        return context.getString(R.string.account_login_by_email);
    }

    @Override
    protected void initAccountView(EditText accountView) {
        accountView.setHint(R.string.account_login_email_hint);
        accountView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
    }

    @Override
    protected int getAccountError() {
        return R.string.account_login_email_error;
    }

    @Override
    protected String getAccount(String input) {
        return Patterns.EMAIL_ADDRESS.matcher(input).matches() ? input : null;
    }
}
