/*
 * Rewrites outgoing OkHttp requests on the interceptor chain. It adds a Map-View-Bounds header to
 * URLs that the shared rule selects. When a request carries a BASE_URL marker header, it strips
 * that header and swaps in the scheme, host and port of the server the marker names, picking a
 * development or production host from the stored is_debug flag.
 */
package com.zentafen.network;

import com.dralabex.module.common.log.LogUtils;
import com.dralabex.module.common.sharepreference.AppSp;
import com.zentafen.network.responseModel.MapBoundsHeaderAdder;
import com.zentafen.network.responseModel.DralabexUrlConstantsKt;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class DynamicChangeBaseUrlOkhttpIntercepter implements Interceptor {
    public static final String TAG ="DynamicChangeBaseUrlOkhttpIntercepter";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl httpUrl = null;
        Request.Builder builder = request.newBuilder();
        String url = request.url().toString();
        // The bounds value is read from the MapBoundsHeaderAdder singleton on every matching
        // request; nothing is cached here.
        if (DralabexUrlConstantsKt.shouldAddMapBoundsHeader(url)) {
            builder.addHeader("Map-View-Bounds", MapBoundsHeaderAdder.Companion.getInstance().getCurrentScope());
        }

        // Only the first BASE_URL value chooses the server, and the marker is removed so it never
        // reaches the wire.
        List<String> headerValues = request.headers("BASE_URL");
        if (headerValues != null && headerValues.size() > 0) {
            //如果有这个header，先将配置的header删除，避免添加到http的请求头里面
            builder.removeHeader("BASE_URL");
            //匹配获得新的BaseUrl
            String headerValue = headerValues.get(0);
            // One is_debug preference switches every key that has two hosts; REAL_TRAFFIC always
            // uses the same host.
            boolean isPreRelease = AppSp.getBoolean("is_debug", false);
            switch (headerValue) {
                case "KEY_DEFAULT_DRALABEX":
                    httpUrl = HttpUrl.parse(isPreRelease?"https://map-api-dev.maphost.example/":"https://map-api.maphost.example/");
                    break;
                case "REAL_TRAFFIC":
                    httpUrl = HttpUrl.parse("https://real-traffic.maphost.example/");
                    break;
                case "KEY_SAND_TABLE_API_DRALABEX":
                    httpUrl = HttpUrl.parse(isPreRelease?"https://sand-table-api-dev.maphost.example": "https://sand-table-api.maphost.example");
                    break;
                case "KEY_ZENTAFEN_ZIJIAQUAN":
                    httpUrl = HttpUrl.parse(isPreRelease?"https://zjq.rentalhost-dev.example":"https://zjq.rentalhost.example");
                    break;
                case "ON_LINE_SEARCH":
                    httpUrl = HttpUrl.parse(isPreRelease?"https://online-search-dev.maphost.example/":"https://online-search.maphost.example/");
                    break;
                default:
                    break;
            }

            // When no key matched, the original request is forwarded as it was, without the
            // builder's changes.
            if (httpUrl == null) {
                //如果没有找到对应的配置，不对原有的request做任何处理。
                return chain.proceed(request);
            } else {
                //匹配获得了新的BaseUrl
                HttpUrl newUrl = request.url()
                        .newBuilder()
                        .scheme(httpUrl.scheme())
                        .host(httpUrl.host())
                        .port(httpUrl.port())
                        .build();
                LogUtils.d(TAG, newUrl.toString());
                // Only scheme, host and port come from the chosen base; the original path and
                // query stay. For example, /v1/poi?id=3 marked REAL_TRAFFIC keeps /v1/poi?id=3 on
                // that host, with port 443 taken from https.
                request = builder.url(newUrl).build();
                return chain.proceed(request);
            }

        }else{
            return chain.proceed(builder.build());
        }
    }
}
