package com.dralabex.account.login;

import com.dralabex.account.login.account.Account;
import com.dralabex.account.login.event.LoginSuccessExInfo;

public interface FbLoginListener {
    void onSuccess(Account account, LoginSuccessExInfo info);

    void onFail();
}
