/*
 * Runs as a scheduled job that posts a local notification built from the title, content and URL
 * strings in the job's extras. It reads them with the same keys that DownloadDoneNotifyBroadcast
 * defines.
 */
package com.zentafen.feature.download;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.PersistableBundle;

import com.zentafen.feature.push.NotifyManager;

public class DownloadDoneJobService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        PersistableBundle extras = params.getExtras();
        // A missing key yields null, and that null is passed on to NotifyManager unchanged.
        String title = extras.getString(DownloadDoneNotifyBroadcast.EXTRA_TITLE);
        String body = extras.getString(DownloadDoneNotifyBroadcast.EXTRA_CONTENT);
        String actionValue = extras.getString(DownloadDoneNotifyBroadcast.EXTRA_URL);
        NotifyManager.INSTANCE.showLocalNofication(this, title, body, actionValue);

        return false;  //返回false代表在执行`onStartJob`消息的时候没有其他需要执行的异步工作。
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;  // 返回false表示不需要重新调度该job。
    }
}
