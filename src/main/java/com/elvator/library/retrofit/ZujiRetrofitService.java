/*
 * Retrofit endpoints that return RxJava Observables: two device calls resolved against the base
 * URL and one reverse-geocoding call to an absolute URL.
 */
package com.elvator.library.retrofit;

import com.elvator.entrance.bean.GeoReverseResult;
import com.elvator.library.hometown.bean.HometownInfoBean;
import com.elvator.library.hometown.bean.RegionsBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ZujiRetrofitService {

    /**
     * The leading slash resolves against the base URL's host root, while the relative path below
     * keeps the base path.
     */
    @POST("/device/info")
    Observable<HometownInfoBean> getCurrentHometownInfo();

    @GET("device/get_region_list")
    Observable<RegionsBean> getRegionList();

    @GET("https://openapi-map.travelmaps.example/api/v2/map/geocoding/reverse")
    Observable<GeoReverseResult> geoReverse(@Query("lat") double lat, @Query("lng") double lng, @Query("sign") String sign);
}
