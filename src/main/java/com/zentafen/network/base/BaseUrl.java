/*
 * Chooses a debug or release root for two web hosts by reading the "is_debug" flag from AppSp on
 * every call, and falls back to release when the flag is unset.
 */
package com.zentafen.network.base;

import com.dralabex.module.common.sharepreference.AppSp;

/**
 * url管理类
 */
public class BaseUrl {

    private static final String ROOT_URL_DEBUG = "https://m-dev.car-lease.example";
    private static final String ROOT_URL_RELEASE = "https://m.car-lease.example";

    private static final String ERC_ROOT_URL_DEBUG = "https://m-dev.vehicle-hire.example";
    private static final String ERC_ROOT_URL_RELEASE = "https://m.vehicle-hire.example";


    public static String getZZCUrl() {
        return AppSp.getBoolean("is_debug", false) ? ROOT_URL_DEBUG : ROOT_URL_RELEASE;
    }

    /**
     * Package-private, so only classes in this package, such as WebViewUrl, can build links on
     * this host.
     */
    static String getERCUrl() {
        return AppSp.getBoolean("is_debug", false) ? ERC_ROOT_URL_DEBUG : ERC_ROOT_URL_RELEASE;
    }
}
