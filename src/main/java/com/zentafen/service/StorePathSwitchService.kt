/*
 * Moves the app's map data directory from the old path to the new path given as intent extras, as
 * a bound service. onBind promotes it to the foreground with a non-clearable notification whose
 * tap opens MwmActivity or LoadingActivity, and returns a binder. The caller then invokes
 * FileCopyBinder.transeferMapData, which copies synchronously on the calling thread, reports
 * progress and the outcome through MapdataCopyListener, and leaves the foreground. onBind must run
 * before a transfer, because it sets the notification builder and manager the copy loop updates.
 */
package com.zentafen.service

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Binder
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.lorbezo.maps.MwmActivity
import com.lorbezo.maps.R
import com.dralabex.module.common.file.FileUtils
import com.dralabex.module.common.file.SDCardUtils
import com.dralabex.module.common.file.StrUtil
import com.dralabex.module.common.log.LogUtils
import com.zentafen.ui.activity.LoadingActivity
import com.zentafen.ui.fragment.SettingFragment
import java.io.File

/**
 * A top-level entry with this name in the old directory is not copied.
 */
private const val SUPER_CACHE_DIR = "supercache"
/**
 * The same id is used for startForeground and the per-file updates, so updates replace the
 * foreground notification.
 */
const val NOTIFITION_ID = 95
const val TAG = "StorePathSwitchService"

class StorePathSwitchService : Service() {

    private var binder = FileCopyBinder()
    private lateinit var notiManager: NotificationManager
    private lateinit var notificationBuilder: NotificationCompat.Builder

    override fun onCreate() {
        super.onCreate()
    }

    override fun onBind(intent: Intent?): IBinder {
        // A missing intent or extra counts as false, so the notification opens LoadingActivity.
        val fromSettingFrg = intent?.getBooleanExtra("FROM_SETTING_FRAGMENT", false) ?: false

        notificationBuilder(fromSettingFrg)?.let {
            notificationBuilder = it
            val notification = notificationBuilder.build()
            //一直显示保证用户知道正在运行
            notification.flags = notification.flags or Notification.FLAG_NO_CLEAR
            startForeground(NOTIFITION_ID, notification)
        }
        notiManager = this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        return binder
    }

    /**
     * Returns null when the package has no launch intent, in which case onBind stays out of the
     * foreground.
     */
    private fun notificationBuilder(fromSetment: Boolean): NotificationCompat.Builder? {
        val pm = packageManager
        val intent = pm.getLaunchIntentForPackage(packageName) ?: return null
        // Keeps the launch intent but redirects it to one of two activities.
        intent.component = ComponentName(packageName,
                (if (fromSetment) MwmActivity::class.java else LoadingActivity::class.java).name)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        var packageInfo: ApplicationInfo? = null
        try {
            packageInfo = pm.getApplicationInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
        }

        val context = this@StorePathSwitchService
        // FLAG_IMMUTABLE is set only above API level M; on M and below the flags are 0.
        val pi = PendingIntent.getActivity(context, 0, intent,
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) 0 else PendingIntent.FLAG_IMMUTABLE)
        return NotificationCompat.Builder(this@StorePathSwitchService, "com.dralabex.map.min")
                .setContentTitle(getString(R.string.preper_transfer_map_data))
                .setSmallIcon(packageInfo!!.icon)
                .setPriority(NotificationCompat.PRIORITY_MIN)
                .setContentIntent(pi)
                .setOngoing(true)
                .setAutoCancel(false)

    }

    /**
     * Called on the thread running the transfer; each transfer ends in at most one of copySuccess
     * or copyFail, and in neither when the old directory is missing or cannot be listed.
     */
    interface MapdataCopyListener {
        fun copySuccess(newSDPath: String, oldDir: String)
        fun copyFail(msg: String)
        fun updateProgress(progress: Int)
    }

    private fun transferMapdataImp(intent: Intent?, listenner: MapdataCopyListener?) {
        // A null intent returns without any callback.
        if (intent == null) return
        // sdPath is the internal storage root; externalPath is the app's Android/data folder under
        // the external root.
        var sdPath: String? = SDCardUtils.getSDCardPath(application, false)
        val externalPath = StrUtil.absPath(SDCardUtils.getSDCardPath(application, true), "Android/data", application.packageName)
        val oldDralabexDir = intent.getStringExtra("OLD_DRALABEX_PACKAGE_DIR")
        val newDralabexDir = intent.getStringExtra("NEW_DRALABEX_PACKAGE_DIR")
        // Free space is measured on the other storage: if the old directory lies under sdPath,
        // externalPath is checked, otherwise sdPath.
        var availableSize = if (oldDralabexDir!!.contains(sdPath!!)) {
            SDCardUtils.getSdcardAvaiableSize(externalPath)
        } else {
            SDCardUtils.getSdcardAvaiableSize(sdPath)
        }
        LogUtils.d(TAG, "可用空间：$availableSize")
        // A result of -1 is treated as a read failure.
        val currentOccupyFileSize = FileUtils.caculateFileSize(File(oldDralabexDir), -1)
        if (currentOccupyFileSize == -1L) {
            listenner?.copyFail(StrUtil.str(R.string.read_map_data_error))
            return
        }
        // Needs 1.5 times the current size free; for example, 2 GB of data needs 3 GB available.
        if (availableSize < currentOccupyFileSize * 1.5) {
            listenner?.copyFail(StrUtil.str(R.string.not_enough_space))
            return
        }
        val oldDralabexDirFile = File(oldDralabexDir)
        var fl_state = 0
        if (oldDralabexDirFile.exists()) {
            LogUtils.d(TAG, "当前存储路径：$oldDralabexDir" + ",需要迁移到路径：" + newDralabexDir)
            val directories = File(newDralabexDir)
            // Empties an existing target directory but keeps the directory itself.
            if (directories.exists()) {
                for (file in directories.listFiles() ?: emptyArray<File>()) {
                    FileUtils.delete(file)
                }
            }
            val unpackedFiles = oldDralabexDirFile.listFiles()
            if (unpackedFiles != null) {
                val length = unpackedFiles.size
                for (everyFileIndex in unpackedFiles.indices) {
                    notificationBuilder.setContentTitle(getString(R.string.copying_data, everyFileIndex, length))
                    notiManager.notify(NOTIFITION_ID, notificationBuilder.build())
                    // Progress is index*360/length, reported before the skip check; with 5 entries
                    // it reads 0, 72, 144, 216, 288 and never reaches 360.
                    listenner.let { it?.updateProgress(everyFileIndex * 360 / length) }
                    // 跳过 supercache 目录
                    if (unpackedFiles[everyFileIndex].name == SUPER_CACHE_DIR) continue
                    LogUtils.d(TAG, "总数为:" + length + "当前是第{" + everyFileIndex + "}个,文件名:" + unpackedFiles[everyFileIndex].name)
                    // A nonzero result stops the loop; entries already copied stay in the new
                    // directory.
                    fl_state = SettingFragment.copyFileBetweenInnerAndExternalStorage(unpackedFiles[everyFileIndex], StrUtil.absPath(newDralabexDir)).toInt()
                    if (fl_state != 0) {
                        break
                    }
                }
                // If the list is empty or every entry is skipped, fl_state stays 0 and the
                // transfer reports success.
                if (fl_state != 0) {
                    listenner.let { it?.copyFail(StrUtil.str(R.string.transfer_map_data_error)) }
                } else {
                    // copySuccess receives the storage root containing newDralabexDir (sdPath or
                    // externalPath), not newDralabexDir itself.
                    listenner.let { it?.copySuccess((if (newDralabexDir!!.contains(sdPath)) sdPath else externalPath)!!, oldDralabexDir) }
                }
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A start command does nothing here; work happens only through the binder.
        return START_NOT_STICKY
    }

    /**
     * Inner, so it can reach the service's private transfer method and stopForeground.
     */
    inner class FileCopyBinder : Binder() {
        fun transeferMapData(intent: Intent?, listenner: MapdataCopyListener?) {
            transferMapdataImp(intent, listenner)
            // Runs after every return path, removing the foreground notification whatever the
            // outcome.
            stopForeground(true)
        }
    }
}
