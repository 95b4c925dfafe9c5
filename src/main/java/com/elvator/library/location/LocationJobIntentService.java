/*
 * Runs location start-up work through JobIntentService: callers queue an Intent with enqueueWork,
 * and onHandleWork then holds a short wake lock and starts LocationService. It forwards user
 * agent, app type, uid, muid and the mock flag only when the intent carries HAS_CONTENT.
 */
package com.elvator.library.location;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import androidx.core.app.JobIntentService;

public class LocationJobIntentService extends JobIntentService {

    private static final String KEY_LOCATION_JOB_INTENT_SERVICE_REPORT_TASK_ENQUEEN = "performance.zuji_event_record_service_enqueen_task";

    private static final String KEY_LOCATION_JOB_INTENT_SERVICE_REPORT_TASK_HANDLE = "performance.zuji_event_record_service_handle_task";

    public static final String KEY_HAS_CONTENT = "HAS_CONTENT";

    private static final String TAG = "LocationJobIntentService";

    /**
     * Unique job ID for this service.
     */
    static final int JOB_ID = 1000;

    /**
     * Convenience method for enqueuing work in to this service.
     */
    public static void enqueueWork(Context context, Intent work) {
        // Every enqueue uses the single JOB_ID 1000, which JobIntentService ties to this service
        // class.
        enqueueWork(context, LocationJobIntentService.class, JOB_ID, work);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        // Take the wake lock before starting LocationService so the CPU stays awake while the
        // start call runs.
        keepWakeLockWithTimeout();
        // Missing extras arrive as null strings, app type 0 and mock false.
        if (intent.getBooleanExtra(KEY_HAS_CONTENT, false)){
            LocationService.startService(this,intent.getStringExtra("EXTRA_USERAGENT"),
                                                        intent.getIntExtra("KEY_APP_TYPE",0),
                                                        intent.getStringExtra("KEY_UID"),
                                                        intent.getStringExtra("KEY_MUID"),
                                                        intent.getBooleanExtra("KEY_IS_MOCK_ENABLE",false));
        }else {
            LocationService.startService(this);
        }
    }

    private void keepWakeLockWithTimeout() {
        PowerManager powerManager = (PowerManager) getApplication().getSystemService(Context.POWER_SERVICE);
        // If no power service is returned, the work still runs, only without a wake lock.
        if(null != powerManager) {
            PowerManager.WakeLock wakeLock = powerManager.newWakeLock(
                    PowerManager.PARTIAL_WAKE_LOCK, getClass().getCanonicalName());
            // Non-reference-counted and acquired with a 5-second timeout, so each new lock frees
            // itself after five seconds with no release call.
            wakeLock.setReferenceCounted(false);
            wakeLock.acquire(5 * 1000L);
        }
    }
}
