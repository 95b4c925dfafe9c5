package com.dralabex.module.common.network.retrofit;

import com.dralabex.map.onlinemap.search.onlinesearch.detail.OnlineDetailSearchResultBean;
import com.dralabex.map.onlinemap.search.onlinesearch.detail.OnlineSearchDetailSerializer;
import com.dralabex.map.onlinemap.search.onlinesearch.detail.PoiClickDetailDeSerial;
import com.dralabex.map.onlinemap.search.onlinesearch.poiclick.OnlineSearchPoiClickResultBean;
import com.dralabex.module.common.network.UrlConstants;
import com.dralabex.module.common.network.okhttp.OkHttp3Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zentafen.network.DynamicChangeBaseUrlOkhttpIntercepter;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit services on the map API. A service method with a BASE_URL header is sent to the host
 * that DynamicChangeBaseUrlOkhttpIntercepter picks for it.
 */
public class RetrofitManager {

    private static final int NORMAL_TIMEOUT_SECONDS = 15;
    private static final int LONG_TIMEOUT_SECONDS = 60;

    private static final Map<String, Retrofit> RETROFITS = new HashMap<>();

    public static <T> T getNormalTimeoutService(Class<T> service) {
        return retrofit(NORMAL_TIMEOUT_SECONDS).create(service);
    }

    public static <T> T getLongTimeoutService(Class<T> service) {
        return retrofit(LONG_TIMEOUT_SECONDS).create(service);
    }

    /**
     * One Retrofit per timeout and base URL; the base URL follows the language and debug switch.
     */
    private static synchronized Retrofit retrofit(int timeoutSeconds) {
        String baseUrl = UrlConstants.appendToMapApi("");
        String key = timeoutSeconds + baseUrl;
        Retrofit retrofit = RETROFITS.get(key);
        if (retrofit == null) {
            OkHttpClient client = OkHttp3Utils.getClient().newBuilder()
                    .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                    .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                    .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        String userAgent = UrlConstants.Config.USER_AGENT;
                        if (userAgent != null && request.header("User-Agent") == null) {
                            request = request.newBuilder().header("User-Agent", userAgent).build();
                        }
                        return chain.proceed(request);
                    })
                    .addInterceptor(new DynamicChangeBaseUrlOkhttpIntercepter())
                    .build();
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(OnlineDetailSearchResultBean.MessageBean.class, new OnlineSearchDetailSerializer())
                    .registerTypeAdapter(OnlineSearchPoiClickResultBean.MessageBean.DetailBean.class, new PoiClickDetailDeSerial())
                    .create();
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            RETROFITS.put(key, retrofit);
        }
        return retrofit;
    }
}
