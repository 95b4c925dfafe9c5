/*
 * Restarts a location service when it is not running. The job extras name a process and a service
 * class, isServiceAlive searches the running services for that pair, and LocationService.start
 * gets the class name when no match is found. Every path returns false, so no work continues after
 * onStartJob.
 */
package com.dralabex.map.location.service

import android.app.ActivityManager
import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Context
import android.util.Log

class LocationJobService : JobService() {
    override fun onStartJob(params: JobParameters?): Boolean {
        if (params == null) return false
        val serviceProcessName =
            params.extras.getString(PROCESS_NAME_KEY, "") ?: return false
        val serviceClassName =
            params.extras.getString(SERVICE_CLASS_KEY, "") ?: return false
        // Missing or empty extras end the job without checking or starting anything.
        if (serviceProcessName.isEmpty() || serviceClassName.isEmpty()) {
            return false
        }
        val applicationContext = applicationContext
        val alive = isServiceAlive(applicationContext, serviceProcessName, serviceClassName)
        if (!alive) {
            LocationService.start(applicationContext, serviceClassName)
        }
        // False tells the scheduler that the work finished synchronously.
        return false
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        // False means the job is not rescheduled when it is stopped early.
        return false
    }

    companion object {
        const val PROCESS_NAME_KEY = "locationJobServiceProcessNameKey"
        const val SERVICE_CLASS_KEY = "locationJobServiceClassKey"
        /**
         * Alive if ActivityManager reports this service class running in a process of exactly
         * this name.
         */
        fun isServiceAlive(context: Context, serviceProcessName: String, serviceClassName: String): Boolean {
            val manager =
                context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val list = manager.getRunningServices(Int.MAX_VALUE)
            var alive = false
            // An entry counts only when both the process name and the class name match exactly;
            // the loop scans the whole list without stopping early.
            for (serviceInfo in list) {
                if (serviceInfo.process == serviceProcessName && serviceInfo.service.className == serviceClassName) {
                    alive = true
                }
            }
            Log.e("LocationJobService", "检查service是否存活 $alive")
            return alive
        }
    }
}
