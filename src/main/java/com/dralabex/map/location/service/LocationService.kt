package com.dralabex.map.location.service

import android.app.Service
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Build
import android.os.IBinder
import android.os.PersistableBundle
import android.util.Log
import androidx.room.Room
import com.dralabex.account.login.account.UserManager
import com.dralabex.map.location.Location
import com.dralabex.map.location.LocationManager
import com.dralabex.map.location.LocationProvider
import com.dralabex.map.location.LocationUtils
import com.dralabex.map.location.OnLocationChangeListener
import com.dralabex.map.location.service.db.LocationDB
import com.dralabex.map.location.service.db.LocationJobEntity
import com.dralabex.map.location.service.db.toLocationDBEntity
import com.dralabex.map.location.service.report.LocationReportJobService
import com.dralabex.map.log.LogUtil
import com.zyyoona7.extensions.getCurrentTimeMills
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 定位到当前位置服务
 * 1 注册receiver 监听对应事件 ，进行数据库存储工作
 * 2 JobSchedule ，确保服务不被杀死，以及进行周期上传数据工作
 *
 */
abstract class LocationService : Service(), OnLocationChangeListener {
    var locationManager: LocationManager? = null
    var jobScheduler: JobScheduler? = null
    private lateinit var config: LocationServiceConfig

    //是否是首次启动
    private var isFirstStart = true
    var networkStateReceiver: BroadcastReceiver? = null
    var dateChangeReceiver: DateChangeBroadcastReceiver? = null
    var locationDB: LocationDB? = null
    override fun onLocationUpdate(location: Location?) {
        location?.let {
            GlobalScope.launch(Dispatchers.IO) {
                // A shortTime of 0 counts as unset and is filled with the current time in epoch
                // seconds, truncated to Int.
                if (it.shortTime == 0) {
                    it.shortTime = (getCurrentTimeMills() / 1000).toInt()
                }
                //数据库插入
                locationDB?.locationDao()?.insert(it.toLocationDBEntity().apply {
                    // insertTime is in milliseconds, while shortTime is in seconds.
                    insertTime = getCurrentTimeMills()
                })

                //上传工作移交JobService
            }
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        Log.d("LocationService", "onCreate")

        this.let {
            // On Android 8.0 and later, start() uses startForegroundService, which requires
            // startForeground soon after. Calling it here as the service is created meets that.
            startForeground(FOREGROUND_ID, LocationUtils.buildStateNotification(it, false))
        }
        config = ConfigUtil.loadConfig(this)
        if (jobScheduler == null) {
            jobScheduler = getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        }

        if (locationDB == null) {
            this.applicationContext.let { locationDB = initLocationDB(it) }
        }

        if (locationManager == null) {
            locationManager = LocationManager.getInstance()
            val providers = getLocationProviders()
            if (providers.isEmpty()) Log.e(
                "LocationService",
                "getLocationProviders empty,can not request location"
            )
            for (it in providers) {
                locationManager?.addProvider(it)
            }
        }
        locationManager?.setOnLocationChangeListener(this)

        registerNetworkStateReceiver()

        // The date-change receiver exists only when job windows apply, so with startByJobConfig
        // off, nothing stops location at midnight.
        if (config.startByJobConfig) {
            registerDateChangeReceiver()
        }
    }

    override fun onStart(intent: Intent?, startId: Int) {
        startForeground(
            FOREGROUND_ID,
            LocationUtils.buildStateNotification(this, false)
        )
        super.onStart(intent, startId)
        Log.d("LocationService", "onStart")

    }

    open fun getLocationProviders(): List<LocationProvider> {
        return emptyList()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.d("LocationService", "onStartCommand")
        Log.e("LocationService", "初始化参数 $config")
        //首次启动时不调度任务，也不开启定位
        if (!isFirstStart) {
            startKeepAliveJobService(config.keepAliveJobInterval)
            startReporterLocationsJobService(config.reportJobInterval)
            startLocation()
        }
        isFirstStart = false
        // After a kill, START_STICKY recreates the service as a new instance, so isFirstStart is
        // true again and that first command is skipped too.
        return START_STICKY
    }

    open fun getServiceName(): String {
        // start() and the keep-alive job extras both use whatever this returns.
        return this::class.java.name
    }

    open fun getProcessName(): String {
        return "${this.applicationContext.packageName}"
    }

    /**
     * 开启周期上报定位的定时任务
     * @param interval 触发间隔 < 0 表示不再开启定时任务
     * */
    private fun startReporterLocationsJobService(interval: Long) {
        // The job is cancelled before any check, so a negative interval or a logged-out user with
        // no testUserId leaves no reporter job scheduled.
        jobScheduler?.cancel(REPORTER_JOB_ID)
        if (interval < 0) return
        if (config.testUserId.isNullOrEmpty() && !UserManager.isLoginZentafen()) {

            return
        }
        val jobInfo = JobInfo.Builder(
            REPORTER_JOB_ID,
            ComponentName(
                packageName,
                LocationReportJobService::class.java.name
            )
        )

            .apply {
                // The period is in milliseconds. On Android 7.0 and later, JobScheduler raises
                // periods below its 15-minute minimum.
                setPeriodic(interval)
                setRequiresCharging(false)
                // A persisted job needs the RECEIVE_BOOT_COMPLETED permission, or schedule()
                // throws.
                setPersisted(true)
                setRequiresDeviceIdle(false) //空闲状态：true  非空闲：false
                setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
            }
        jobScheduler?.let {
            val result = it.schedule(jobInfo.build())
            Log.e("LocationReportJobService", "start LocationReportJobService result:$result")
        }
    }


    /**
     * The default is 10 * 60 * 1000 = 600000 ms, which is 10 minutes.
     */
    private fun startKeepAliveJobService(jobInterval: Long = 10 * 60 * 1000) {
        jobScheduler?.cancel(KEEP_ALIVE_JOB_ID)
        if (jobInterval < 0) {
            return
        }
        val jobInfo = JobInfo.Builder(
            KEEP_ALIVE_JOB_ID,
            ComponentName(
                packageName,
                LocationJobService::class.java.name
            )
        )

            .apply {
                setPeriodic(jobInterval)
                setRequiresCharging(false)
                setPersisted(true)
                setRequiresDeviceIdle(false) //空闲状态：true  非空闲：false
                setRequiredNetworkType(JobInfo.NETWORK_TYPE_NONE)
                // The extras carry the process name and service class name under these keys, so
                // the job can target the right service.
                setExtras(
                    PersistableBundle().apply {
                        putString("locationJobServiceProcessNameKey", getProcessName())
                        putString("locationJobServiceClassKey", getServiceName())
                    }
                )
            }

        jobScheduler?.let {
            val result = it.schedule(jobInfo.build())
            Log.e(Companion::class.java.simpleName, "startKeepAliveJobService result:$result")
        }

    }

    /**
     * 监听网络状态变化
     *   网络变化：重新启动服务
     * */
    inner class NetworkStateReceiver : BroadcastReceiver() {
        val TAG = NetworkStateReceiver::class.java.name
        override fun onReceive(context: Context?, intent: Intent?) {
            context?.let {
                if (NetworkUtils.isWifiConnect(it)) {
                    Log.e(TAG, "wifi connected")
                } else {
                    Log.e(TAG, "wifi not connected")
                }
                // Every connectivity change restarts the service. Its next onStartCommand picks
                // the Wi-Fi or mobile interval afresh.
                start(it, getServiceName())
            }
        }
    }

    /**
     * 如果12点过了应该停下来
     * */
    inner class DateChangeBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // This receiver only ever stops location. Restarting depends on a later
            // onStartCommand.
            when (intent?.action) {
                Intent.ACTION_DATE_CHANGED -> {
                    GlobalScope.launch {
                        val canRequestLocation = withContext(Dispatchers.IO) {
                            checkCanRequestLocation()
                        }
                        if (!canRequestLocation) {
                            stopLocation()
                        }

                    }
                }
            }
        }
    }

    /**
     * Times are epoch seconds and both ends are inclusive. With no stored window, the result is
     * false.
     */
    fun checkCanRequestLocation(): Boolean {
        val startEndTime = locationDB?.locationJobDao()?.getStartEndTime()
        if (startEndTime != null) {
            val currentTimeSecond = getCurrentTimeMills() / 1000
            val canStart =
                startEndTime.startTime <= currentTimeSecond && currentTimeSecond <= startEndTime.endTime
            LogUtil.e("checkCanRequestLocation1 ${currentTimeSecond} in [${startEndTime.startTime},${startEndTime.endTime}]  $canStart")
            return canStart
        }
        LogUtil.e("checkCanRequestLocation2 false")
        return false
    }

    private fun registerNetworkStateReceiver() {
        if (networkStateReceiver == null) {
            networkStateReceiver = NetworkStateReceiver()
        }
        // CONNECTIVITY_ACTION is sticky, so the current state is delivered right after
        // registration. That triggers start() and a second onStartCommand.
        registerReceiver(networkStateReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    private fun registerDateChangeReceiver() {
        if (dateChangeReceiver == null) {
            dateChangeReceiver = DateChangeBroadcastReceiver()
        }
        registerReceiver(dateChangeReceiver, IntentFilter(Intent.ACTION_DATE_CHANGED))
    }

    open fun startLocation() {
        GlobalScope.launch(Dispatchers.Main) {
            //做数据库检测，确保在设定时间内才能工作
            if (config.startByJobConfig) {
                val canRequestLocation = withContext(Dispatchers.IO) {
                    checkCanRequestLocation()
                }
                if (!canRequestLocation) {
                    stopLocation()
                    return@launch
                }
            }

            // Stopping first keeps repeated calls from stacking requests and applies the new
            // interval.
            stopLocation()

            locationManager?.start(
                when {
                    NetworkUtils.isWifiConnect(this@LocationService.applicationContext) -> config.intervalWifi
                    else -> config.interval
                }, true, true
            )
            // The notification switches to its "locating" state only once start has been
            // requested.
            startForeground(
                FOREGROUND_ID,
                LocationUtils.buildStateNotification(
                    this@LocationService,
                    true
                )
            )
        }
    }

    open fun stopLocation() {
        locationManager?.stop()


        startForeground(
            FOREGROUND_ID,
            LocationUtils.buildStateNotification(this, false)
        )
    }

    override fun onDestroy() {
        Log.d("LocationService", "onDestroy")
        // Receivers are unregistered only if they were created. The network receiver always is, in
        // onCreate.
        networkStateReceiver?.let { unregisterReceiver(it) }
        dateChangeReceiver?.let { unregisterReceiver(it) }
        locationManager?.setOnLocationChangeListener(null)
        stopLocation()
        locationDB?.close()
        locationDB = null
        super.onDestroy()
    }

    override fun onGpsStateChange(provider: String, enable: Boolean) {
    }

    companion object {
        /**
         * Job IDs must be unique within the app. cancel() and schedule() replace any job with the
         * same ID.
         */
        const val FOREGROUND_ID = 2340
        const val KEEP_ALIVE_JOB_ID = 8787
        const val REPORTER_JOB_ID = 8788
        fun start(context: Context, classes: String) {
            val intent = Intent()
            intent.component = ComponentName(context, classes)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent)
            } else {
                context.startService(intent)
            }
        }

        fun initLocationDB(context: Context): LocationDB {
            // Multi-instance invalidation lets Room instances in other processes of the app see
            // writes to this database file.
            return Room.databaseBuilder(
                context,
                LocationDB::class.java, "database-location"
            ).
                    enableMultiInstanceInvalidation().
                    build()

        }

            /**
             * insertOrReplace overwrites any job that has the same id.
             */
            fun updateLocationJob(db: LocationDB, id: String, startTime: Int, endTime: Int) {
                db.locationJobDao()?.insertOrReplace(LocationJobEntity(id, startTime, endTime))
            }

        fun updateLocationJobs(db: LocationDB, jobs: List<LocationJobEntity>) {
            db.locationJobDao()?.insertOrReplace(jobs)
        }

            fun deleteLocationJob(db: LocationDB, id: String) {
                db.locationJobDao()?.delById(id)
            }
    }

}
