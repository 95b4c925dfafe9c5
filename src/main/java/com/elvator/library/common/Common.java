/*
 * Holds the server addresses for reporting, track-point upload and nearby-POI lookup, and picks
 * the reporting host when asked. getLocationProcessHost chooses one of four hosts using two
 * checks: first the locale helper's Chinese-language test, then the manager singleton's dev flag.
 */
package com.elvator.library.common;

import android.content.Context;

import com.dralabex.module.common.locale.LocaleHelper;
import com.elvator.library.ZujiManager;

public class Common {
    // 报备服务器的域名 (国内/海外)
    public static final String RELEASE_REPORT_SERVER_URL = "https://m.carhire.example";
    public static final String DEBUG_REPORT_SERVER_URL = "https://m-dev.carhire.example";
    public static final String RELEASE_REPORT_EN_SERVER_URL = "https://map-api-en.travelmap.example/";
    public static final String DEBUG_REPORT_EN_SERVER_URL = "https://map-api-en-dev.travelmap.example/";

    // 轨迹点上报的域名
    public static final String REPORT_LOCATION_SERVER_URL = "https://trace-data.carhire.example";


    /**
     * 上传单点轨迹信息
     */
    public static final String REPORT_LOCATION_URL = REPORT_LOCATION_SERVER_URL + "/upload_points";


    /**
     * 当前经纬度获取周边poi列表
     */
    public static final String URL_LOCATION_POI = "https://map-search.travelmap.example/api/get_near_poi.php";


    /**
     * For example, a Chinese locale with the dev flag off returns the release domestic host. The
     * domestic hosts have no trailing slash but the English hosts end with "/", so a caller that
     * appends a path gets different joins from the two branches.
     */
    public static String getLocationProcessHost(Context context) {
        // 判断使用的是国内的还是海外的后台
        if (LocaleHelper.isZH()) {
            return ZujiManager.getInstance().isDev()
                    ? DEBUG_REPORT_SERVER_URL
                    : RELEASE_REPORT_SERVER_URL;
        } else {
            return ZujiManager.getInstance().isDev()
                    ? DEBUG_REPORT_EN_SERVER_URL
                    : RELEASE_REPORT_EN_SERVER_URL;
        }
    }

}
