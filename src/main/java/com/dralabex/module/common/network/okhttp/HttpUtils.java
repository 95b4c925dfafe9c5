package com.dralabex.module.common.network.okhttp;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.dralabex.module.common.security.CryptAES;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Requests of the footprint module. Each request carries the user agent, muid and app type given
 * to init; callbacks run on the main thread.
 */
public class HttpUtils {

    public static String MUID;
    public static int sTYPE;

    private static String sUserAgent;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void init(String userAgent, int appType, String muid, boolean debug) {
        sUserAgent = userAgent;
        sTYPE = appType;
        MUID = muid;
    }

    /**
     * The request body for the report endpoints: the JSON text, AES-encrypted.
     */
    public static String encryptParam(Context context, String json) {
        return CryptAES.endoceAes(json);
    }

    /**
     * A form field (or query) carrying the AES-encrypted JSON, e.g. "zzc_session=...".
     */
    public static String zujiEncryptParam(String json) {
        return "zzc_session=" + Uri.encode(CryptAES.endoceAes(json));
    }

    public static void get(Object tag, String url, Callback callback) {
        enqueue(builder(tag, url, null).get(), callback);
    }

    public static void post(Object tag, String url, Callback callback) {
        enqueue(builder(tag, url, null).post(new FormBody.Builder().build()), callback);
    }

    public static void postString(Object tag, String url, Map<String, String> header, String content,
                                  MediaType mediaType, Callback callback) {
        enqueue(builder(tag, url, header).post(RequestBody.create(content, mediaType)), callback);
    }

    public static void postFile(Object tag, String url, String name, String fileName, byte[] data,
                                Map<String, String> header, Map<String, String> params, Callback callback) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                body.addFormDataPart(e.getKey(), e.getValue());
            }
        }
        body.addFormDataPart(name, fileName, RequestBody.create(data, MediaType.parse("application/octet-stream")));
        enqueue(builder(tag, url, header).post(body.build()), callback);
    }

    public static void postFile(Object tag, String url, String name, File file, Callback callback) {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart(name, file.getName(), RequestBody.create(file, MediaType.parse("application/octet-stream")))
                .build();
        enqueue(builder(tag, url, null).post(body), callback);
    }

    private static Request.Builder builder(Object tag, String url, Map<String, String> header) {
        Request.Builder builder = new Request.Builder().url(url).tag(tag);
        if (sUserAgent != null) {
            builder.header("User-Agent", sUserAgent);
        }
        if (MUID != null) {
            builder.header("muid", MUID);
        }
        builder.header("appType", String.valueOf(sTYPE));
        if (header != null) {
            for (Map.Entry<String, String> e : header.entrySet()) {
                builder.header(e.getKey(), e.getValue());
            }
        }
        return builder;
    }

    @SuppressWarnings("unchecked")
    private static void enqueue(Request.Builder request, final Callback callback) {
        OkHttp3Utils.getClient().newCall(request.build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> callback.onError(call, e, 0));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new HttpCallback.ApiException(response.code(), response.message());
                    }
                    final Object result = callback.parseNetworkResponse(response, 0);
                    MAIN.post(() -> callback.onResponse(result, 0));
                } catch (Exception e) {
                    MAIN.post(() -> callback.onError(call, e, 0));
                } finally {
                    response.close();
                }
            }
        });
    }
}
