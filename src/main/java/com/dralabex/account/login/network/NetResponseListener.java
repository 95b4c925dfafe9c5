package com.dralabex.account.login.network;

/**
 * Result of a login-module request whose reply needs no request hooks.
 */
public interface NetResponseListener<T> {
    void onSuccess(T data);

    void onError(String errorMsg, Throwable e);
}
