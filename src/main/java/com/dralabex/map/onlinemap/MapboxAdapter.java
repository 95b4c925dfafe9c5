package com.dralabex.map.onlinemap;

import android.content.Context;

import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.module.http.HttpRequestUtil;
import com.lorbezo.util.Constants;
import com.dralabex.map.MapFramework;
import com.dralabex.map.jniobj.MBServiceCallback;
import com.dralabex.sdk.MapboxUtils;
import com.dralabex.sdk.TTMapView;
import com.dralabex.sdk.DralabexMapBox;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Timeout;

public class MapboxAdapter {
    public static void init(Context context) {
        // Two interceptors are registered: one for local requests and one for tile calls, built
        // with this context.
        DralabexMapBox.initMapBox(context, null, new LocalhostInterceptor(), new MapboxUtils.TileCallInterceptor(context));
        Mapbox.setConnected(true);
        HttpRequestUtil.setLogEnabled(true);
        HttpRequestUtil.setPrintRequestUrlOnFailure(true);
        TTMapView.settings = new TTMapView.Settings(Constants.IS_TEST_ENV);
    }

    static class LocalhostInterceptor implements MapboxUtils.HttpCallInterceptor {
        /**
         * 是否匹配
         *
         * @param request request
         * @return true / false
         */
        @Override
        public boolean match(Request request) {
            return request.url().host().contains("127.0.0.1");
        }

        /**
         * 创建Call
         *
         * @param client client
         * @param request request
         * @return Call
         */
        @Override
        public Call createCall(OkHttpClient client, Request request) {
            return new LocalhostCall(request);
        }
    }

    /**
     * 本地Call，将请求交给native层处理
     */
    static class LocalhostCall implements Call {

        final Request request;
        volatile boolean executed;
        volatile boolean canceled;

        /**
         * Built with a null context, unlike the one registered in init; it only post-processes
         * responses whose request it matches.
         */
        final MapboxUtils.TileCallInterceptor tileCallInterceptor = new MapboxUtils.TileCallInterceptor(null);

        LocalhostCall(Request request) {
            this.request = request;
        }

        @Override
        public Request request() {
            return request;
        }

        @Override
        public okhttp3.Response execute() {
            // Only asynchronous enqueue is supported; synchronous execution and clone both throw.
            throw new IllegalStateException("不应该调用");
        }

        @Override
        public void enqueue(final Callback responseCallback) {
            // The builder is shared by the callbacks below: headers accumulate on it, and the
            // response is built when data or an error arrives, so headers must be reported before
            // then to appear in it.
            executed = true;
            final okhttp3.Response.Builder respBuilder = new okhttp3.Response.Builder();
            respBuilder.request(request)
                    .protocol(Protocol.HTTP_1_0)
                    .message("");
            // Only the encoded path goes to native; scheme, host and query are not passed.
            MapFramework.nativePushMapboxRequest(request.url().encodedPath(),
                    new MBServiceCallback.HttpRequest() {
                        @Override
                        public void onResponseError(int errcode) {
                            try {
                                // An error still reaches onResponse rather than onFailure, with
                                // the native error code as status and an empty text/html body.
                                Response response = respBuilder.code(errcode)
                                        .body(ResponseBody.create("", MediaType.get("text/html; charset=UTF-8"))).build();
                                if (tileCallInterceptor.match(request)) {
                                    response = tileCallInterceptor.createResponse(response);
                                }
                                responseCallback.onResponse(LocalhostCall.this, response);
                            } catch (IOException e) {
                                // If building or post-processing fails, the callback receives
                                // onFailure.
                                e.printStackTrace();
                                responseCallback.onFailure(LocalhostCall.this, e);
                            }
                        }

                        @Override
                        public void onResponseHeader(String key, String value) {
                            respBuilder.addHeader(key, value);
                        }

                        @Override
                        public void onResponseData(byte[] data, String mimeType) {
                            try {
                                // Data always yields status 200, with the body typed by the MIME
                                // type that native supplied.
                                Response response = respBuilder.code(200).body(ResponseBody.create(data,
                                        MediaType.get(mimeType))).build();
                                if (tileCallInterceptor.match(request)) {
                                    response = tileCallInterceptor.createResponse(response);
                                }
                                responseCallback.onResponse(LocalhostCall.this, response);
                            } catch (IOException e) {
                                e.printStackTrace();
                                responseCallback.onFailure(LocalhostCall.this, e);
                            }
                        }
                    });
        }

        @Override
        public void cancel() {
            // Only records the flag that isCanceled returns; the native request pushed by enqueue
            // is left as it is.
            canceled = true;
        }

        @Override
        public boolean isExecuted() {
            return executed;
        }

        @Override
        public boolean isCanceled() {
            return canceled;
        }

        @Override
        public Timeout timeout() {
            // Each call returns a new one-minute timeout.
            return new Timeout().timeout(1, TimeUnit.MINUTES);
        }

        @Override
        public Call clone() {
            throw new IllegalStateException("不应该调用");
        }
    }
}
