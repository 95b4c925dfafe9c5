package com.dralabex.module.common.statistics;

import android.content.Context;
import android.util.Log;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends analytics events through the Sensors Analytics SDK. Each event carries the user id, the
 * user's place and map (from the UploadTaskHelper that init gives), the project and whether the
 * app runs against the test servers.
 */
public class UploadTask {

    private static final String TAG = "UploadTask";

    private static String sProject;
    private static boolean sIsTest;
    private static UploadTaskHelper sHelper;

    public static void initDefaultConfig(Context context, String serverUrl, String channel,
                                         SensorsDataAPI.DebugMode debugMode, boolean enableLog,
                                         String projectToken, SampleHttpPostHooker hooker) {
        sProject = projectToken;
    }

    public static void init(Context context, boolean isTest, UploadTaskHelper helper) {
        sIsTest = isTest;
        sHelper = helper;
    }

    public static void uploadMP(String event) {
        track(event, new JSONObject());
    }

    public static void uploadMP(String event, String key, String value) {
        track(event, props(key, value));
    }

    public static void upload(String event, String key, String value) {
        track(event, props(key, value));
    }

    public static void upload(String event, JSONObject properties) {
        track(event, properties);
    }

    public static void uploadUserAction(String event, JSONObject properties) {
        track(event, properties);
    }

    public static void uploadUserAction(String event, UploadBean bean) {
        track(event, bean.toJson());
    }

    public static void uploadClick(int regionId, String event) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("region_id", regionId);
        } catch (JSONException ignored) {
        }
        track(event, properties);
    }

    public static void uploadError(String tag, String message) {
        JSONObject properties = props("tag", tag);
        try {
            properties.put("message", message);
        } catch (JSONException ignored) {
        }
        track("app.error", properties);
    }

    public static void uploadException(String tag, Throwable throwable) {
        uploadError(tag, Log.getStackTraceString(throwable));
    }

    private static JSONObject props(String key, String value) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(key, value);
        } catch (JSONException ignored) {
        }
        return properties;
    }

    private static void track(String event, JSONObject properties) {
        SensorsDataAPI api = SensorsDataAPI.sharedInstance();
        if (api == null) {
            return;
        }
        JSONObject all = new JSONObject();
        try {
            if (properties != null) {
                for (java.util.Iterator<String> keys = properties.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    all.put(key, properties.get(key));
                }
            }
            all.put("project", sProject);
            all.put("is_test", sIsTest);
            if (sHelper != null) {
                all.put("user_id", sHelper.getUserId());
                double[] location = sHelper.getLocations();
                if (location != null && location.length >= 2) {
                    all.put("lat", location[0]);
                    all.put("lng", location[1]);
                    all.put("mwm_id", sHelper.getMwmIDByLatLng(location[0], location[1]));
                }
            }
        } catch (JSONException e) {
            Log.w(TAG, e);
        }
        api.track(event, all);
    }
}
