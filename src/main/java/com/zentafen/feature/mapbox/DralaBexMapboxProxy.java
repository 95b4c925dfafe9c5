/*
 * Redirects the map SDK's HTTP traffic through a proxy host. proxy() reflectively replaces the
 * client field of the SDK's HTTPRequest class with a lazily created OkHttpClient. That client's
 * newCall rewrites requests for the Mapbox API host to API_DRALABEX_HOST, keeping path and query,
 * and passes other hosts through unchanged. If the SDK class is absent, the error is logged and
 * nothing changes.
 */
package com.zentafen.feature.mapbox;

import android.text.TextUtils;

import com.dralabex.module.common.log.LogUtils;
import com.dralabex.module.common.reflect.Reflect;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * mapbox 代理地址
 */
@Deprecated
public class DralaBexMapboxProxy {

    private static final String TAG = "DralaBexMapboxProxy";

    private static final String API_MAPBOX_HOST = "api.mapbox.com";
    private static final String API_DRALABEX_HOST = "mapbox-proxy.mapapp.example";
    private static OkHttpClient sClient;

    public static void proxy() {
        try {
            Class clazz = Class.forName("com.mapbox.mapboxsdk.http.HTTPRequest");
            Reflect.on(clazz).set("client", createOkHttpClient());
        } catch (ClassNotFoundException e) {
            LogUtils.e(TAG, "ClassNotFoundException : ", e);
        }
    }


    private static OkHttpClient createOkHttpClient() {
        // Created once and then reused, so repeated proxy() calls install the same client
        // instance.
        if (null == sClient) {
            sClient = new OkHttpClient() {
                @Override
                public Call newCall(Request request) {
                    HttpUrl url = request.url();
                    LogUtils.d(TAG, "url : " + url.toString());
                    String host = url.host();
                    // Only an exact host match is redirected; subdomains pass through unchanged.
                    if (TextUtils.equals(host, API_MAPBOX_HOST)) {
                        HttpUrl newUrl = url.newBuilder().host(API_DRALABEX_HOST).build();
                        LogUtils.d(TAG, "new url : " + newUrl.toString());

                        return super.newCall(request.newBuilder().url(newUrl).build());
                    }
                    return super.newCall(request);
                }
            };
        }
        return sClient;
    }
}
