package com.dralabex.module.common.network.okhttp;

/**
 * Receives the response body as text: onResponse(String, id) or onError(Call, Exception, id).
 */
public abstract class StringCallback extends com.zhy.http.okhttp.callback.StringCallback {
}
