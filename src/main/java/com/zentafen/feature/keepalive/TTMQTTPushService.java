/*
 * Background service that, on each start command, logs only when the intent carries
 * ACTION_START_FROM_ZENTAFEN and otherwise does nothing. It refuses binding, and its return value
 * asks the system to redeliver the last intent if the process is killed.
 */
package com.zentafen.feature.keepalive;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.zentafen.util.ZZCDebug;

/**
 * @desc MQTT 推送
 */

public class TTMQTTPushService extends Service {

    public static final String ACTION_START_FROM_ZENTAFEN = "com.dralabex.map.android.intent.MQTTPushService";
    public static final String ACTION_START_FROM_DRALABEX = "com.zentaFen.android.intent.MQTTPushService";

    private static final String TAG = "ZZCMQTTPushService";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent.getAction();
        if (TextUtils.equals(action, ACTION_START_FROM_ZENTAFEN)) {
            ZZCDebug.e(TAG, "接收到《从探途启动》推送服务命令");
        }

        // Redelivery means a restart after the process is killed comes back with the same intent
        // instead of a null one.
        return START_REDELIVER_INTENT;
    }
}
