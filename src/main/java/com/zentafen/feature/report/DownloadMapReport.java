/*
 * Sends Umeng analytics events when a notification is shown or clicked, each tagged with a
 * service_type attribute. Both methods build the same one-entry map and differ only in event ID.
 */
package com.zentafen.feature.report;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.lorbezo.maps.MwmApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class DownloadMapReport {

    private static final String EVENT_NOTIFICATION_SHOW = "PushView";
    private static final String EVENT_NOTIFICATION_CLICK = "PushClick";
    private static final String KEY_SERVICE_TYPE = "service_type";

    public static void reportNotificationShow(String serviceType) {

        // A null or empty service type sends no event at all.
        if (TextUtils.isEmpty(serviceType)) {
            return;
        }
        Map<String, String> map = new ArrayMap<>();
        map.put(KEY_SERVICE_TYPE, serviceType);
        MobclickAgent.onEvent(MwmApplication.get(), EVENT_NOTIFICATION_SHOW, map);
    }

    public static void reportNotificationClick(String serviceType) {
        if (TextUtils.isEmpty(serviceType)) {
            return;
        }
        Map<String, String> map = new ArrayMap<>();
        map.put(KEY_SERVICE_TYPE, serviceType);
        MobclickAgent.onEvent(MwmApplication.get(), EVENT_NOTIFICATION_CLICK, map);
    }
}
