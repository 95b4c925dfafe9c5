/*
 * Cordova SystemWebViewClient subclass that keeps the Context it is given and passes SSL errors
 * straight to the parent class.
 */
package com.dralabex.map.webview;

import android.content.Context;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import org.apache.cordova.engine.SystemWebViewClient;
import org.apache.cordova.engine.SystemWebViewEngine;

public class MCordovaWebViewClient extends SystemWebViewClient {
    private Context context;

    /**
     * The engine is passed up to SystemWebViewClient, and the context is only stored in a field.
     */
    public MCordovaWebViewClient(Context context, SystemWebViewEngine parentEngine) {
        super(parentEngine);
        this.context = context;
    }

    /**
     * SSL错误交由默认实现处理。
     *
     * @param view    视图本身
     * @param handler 提交handler
     * @param error   ssl错误信息
     */
    @Override
    public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
    }
}
