package com.dralabex.map.location.service.report

import android.app.job.JobParameters
import android.app.job.JobService
import com.dralabex.map.log.LogUtil

/**
 * The periodic report job (id 8788) of the location service. The code names no endpoint for the
 * stored fixes, so the job ends at once and the rows stay in `locations`.
 */
class LocationReportJobService : JobService() {
    override fun onStartJob(params: JobParameters?): Boolean {
        LogUtil.i("LocationReportJobService: no report endpoint")
        return false
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        return false
    }
}
