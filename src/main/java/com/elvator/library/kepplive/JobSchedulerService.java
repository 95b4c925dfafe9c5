/*
 * Runs as a scheduled job. On start it enqueues location work when tracking is needed, and it logs
 * any exception rather than passing it on.
 */
package com.elvator.library.kepplive;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;

import com.dralabex.module.common.log.LogUtils;
import com.elvator.library.location.LocationJobIntentService;
import com.elvator.library.location.ModeManager;
import com.elvator.library.utils.Log;

public class JobSchedulerService extends JobService {
    private static final String TAG = "JobSchedulerService";

    @Override
    public boolean onStartJob(JobParameters params) {
        LogUtils.i(TAG, "JobSchedulerService 启动了");
        try {
            if (ModeManager.isNeedTrack()) {
                Intent intent = new Intent();
                LocationJobIntentService.enqueueWork(this, intent);
            }
        } catch (Exception e) {
            Log.error(TAG, "Exception : ", e);
        }

        // Returning false tells the system the job is already finished. The enqueued work
        // continues in LocationJobIntentService.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // False asks the system not to reschedule a stopped job.
        return false;
    }
}
