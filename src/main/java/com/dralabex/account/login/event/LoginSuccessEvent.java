package com.dralabex.account.login.event;

import com.dralabex.account.login.account.Account;

/**
 * Posted on EventBus once a login has been stored.
 */
public class LoginSuccessEvent {
    private final boolean isH5;
    private final String url;
    private final Account account;
    private final LoginSuccessExInfo exInfo;

    public LoginSuccessEvent(boolean isH5, String sourceUrl, Account account, LoginSuccessExInfo exInfo) {
        this.isH5 = isH5;
        this.url = sourceUrl;
        this.account = account;
        this.exInfo = exInfo;
    }

    public boolean isH5() {
        return isH5;
    }

    public String getUrl() {
        return url;
    }

    public Account getAccount() {
        return account;
    }

    public LoginSuccessExInfo getExInfo() {
        return exInfo;
    }

    @Override
    public String toString() {
        return "LoginSuccessEvent{isH5=" + isH5 + ", url=" + url + ", userId="
                + (account == null ? null : account.getUserId()) + "}";
    }
}
