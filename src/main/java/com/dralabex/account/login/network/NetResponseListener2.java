package com.dralabex.account.login.network;

import okhttp3.Request;

/**
 * Result of a login-module request, with hooks run on the main thread before the request is sent
 * and after its reply (or failure) has been handled.
 */
public abstract class NetResponseListener2<T> {

    public void onBefore(Request request, int id) {
    }

    public void onAfter(int id) {
    }

    public abstract void onSuccess(T data);

    public abstract void onError(String errorMsg, Throwable e);
}
