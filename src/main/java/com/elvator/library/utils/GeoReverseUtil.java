/*
 * Requests a reverse geocode for a coordinate, signed with an MD5 of the coordinate text and the
 * key.
 */
package com.elvator.library.utils;

import com.dralabex.module.common.network.retrofit.RetrofitManager;
import com.elvator.entrance.bean.GeoReverseResult;
import com.elvator.library.retrofit.ZujiRetrofitService;

import io.reactivex.Observable;

public class GeoReverseUtil {
    private static final String SIGN_KEY = "YOUR_SIGN_KEY";

    public static Observable<GeoReverseResult> geoReverse(double lat, double lng) {
        // The values are joined as text with no separator: lat 31.2 and lng 121.5 give "31.2121.5"
        // before the key.
        String sign = "" + lat + lng + SIGN_KEY;
        sign = MD5.md5(sign);
        return RetrofitManager.getNormalTimeoutService(ZujiRetrofitService.class).geoReverse(lat, lng, sign);
    }
}
