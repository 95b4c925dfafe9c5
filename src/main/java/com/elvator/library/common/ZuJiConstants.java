/*
 * Builds the map-API endpoint URLs by joining a host, chosen by language and dev flag, with fixed
 * paths. The four endpoint constants are static finals built through appendToMapApi, so their host
 * is fixed once, when the class initialises. A later change of language or dev flag shows up only
 * in direct calls to getLocationProcessHost, not in those constants.
 */
package com.elvator.library.common;

import com.zentafen.util.LanguageChecker;
import com.elvator.library.ZujiManager;

public final class ZuJiConstants {


    /**
     * 中国地区编号
     */
    public static final int CHINA_REGION_ID = 10027;

    /**
     * 国内家乡默认ID
     */
    public static final int HOME_TOWN_REGION_ID_CHINA = 0;

    /**
     * 地图的执行请求地址
     */
    public static String getLocationProcessHost() {
        // 判断使用的是国内的还是海外的后台
        if (LanguageChecker.isZH()) {
            // Every host returned here ends with "/", which appendToMapApi depends on to join
            // paths without doubling the slash.
            return ZujiManager.getInstance().isDev()
                    ? "https://map-api-dev.travelmap.example/"
                    : "https://map-api.travelmap.example/";
        } else {
            return ZujiManager.getInstance().isDev()
                    ? "https://map-api-en-dev.travelmap.example/"
                    : "https://map-api-en.travelmap.example/";
        }
    }



    /**
     * Joins a path to the current host. For example, "/device/info" has its slash stripped to give
     * "device/info", which is appended after the host's trailing "/". A null argument throws at
     * startsWith.
     */
    public static String appendToMapApi(String end) {
        if (end.startsWith("/")) {
            // Only one leading slash is removed, so "//x" still yields host + "/x".
            end = end.substring(1);
        }
        return getLocationProcessHost() + end;
    }


    /**
     * 获取家乡的信息
     */
    public static final String GET_HOME_TOWN_INFO = appendToMapApi("device/info");

    /**
     * 获取地区的列表
     */
    public static final String GET_REGION_LIST = appendToMapApi("device/get_region_list");

    /**
     * 设置家乡信息
     */
    public static final String SET_INFO = appendToMapApi("device/set_info");

    /**
     * 获取足迹的首发时间
     */
    public static final String GET_ZI_FIRST_TIME = appendToMapApi("zujiCn/get_zj_firsttime");

}
