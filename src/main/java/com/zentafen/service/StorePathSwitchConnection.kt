/*
 * Drives a map data move from the UI side once bound to StorePathSwitchService. On connection it
 * shows a non-cancelable progress dialog, then runs the binder's blocking copy inside an
 * Observable on an IO thread, relaying progress to the dialog's ProgressWheel on the UI thread. A
 * success emits the new storage root and old directory: the root is saved, the old directory is
 * deleted, and after a delay the dialog closes, the service is unbound and the app restarts.
 * Failure and errors end in onComplete, which shows an error toast, closes the dialog and unbinds.
 */
package com.zentafen.service

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.util.Pair
import com.lorbezo.maps.R
import com.lorbezo.maps.restrictedArea.statistics.UploadTask
import com.shehuan.nicedialog.BaseNiceDialog
import com.shehuan.nicedialog.NiceDialog
import com.shehuan.nicedialog.ViewConvertListener
import com.shehuan.nicedialog.ViewHolder
import com.dralabex.module.common.LibCommonCtx
import com.dralabex.module.common.activity.BaseActivity
import com.dralabex.module.common.file.FileUtils
import com.dralabex.module.common.file.SDCardUtils
import com.dralabex.module.common.file.StrUtil
import com.dralabex.module.common.system.ToastUtil
import com.dralabex.module.common.other.AndroidScheduler
import com.zentafen.ui.view.ProgressWheel
import com.zentafen.util.AppUtil
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.json.JSONObject

/**
 * Event name logged with an empty JSON object each time a transfer starts.
 */
private const val EVENT_NAME = "switch_map_data_path"

/**
 * activity hosts the dialog, toasts, unbinding and restart; transferDataIntent carries the old and
 * new directory extras the service reads.
 */
class StorePathSwitchConnection(val activity: BaseActivity, val transferDataIntent: Intent) : ServiceConnection {
    private lateinit var progressDialog: NiceDialog
    /**
     * Volatile because it is assigned in connection callbacks and read inside the subscribe block
     * on an IO thread.
     */
    @Volatile
    private var fileCopyBinder: StorePathSwitchService.FileCopyBinder? = null
    /**
     * Assigned only when the dialog inflates its view, so progress callbacks check isInitialized
     * before using it.
     */
    lateinit var progressBar: ProgressWheel

    override fun onServiceDisconnected(name: ComponentName?) {
        fileCopyBinder = null
    }

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        // A null binder or one of another type makes this cast throw.
        fileCopyBinder = service as StorePathSwitchService.FileCopyBinder
        // Shown before the copy starts and not closable by touching outside; only onComplete or
        // the delayed success handler dismisses it.
        progressDialog = NiceDialog.init()
                .setLayoutId(R.layout.transfer_mapdata_progress_dialog)
        progressDialog
                .setConvertListener(object : ViewConvertListener() {
                    override fun convertView(viewHolder: ViewHolder, baseNiceDialog: BaseNiceDialog) {
                        progressBar = viewHolder.getView<ProgressWheel>(R.id.pw_spinner)
                    }
                })
                .setDimAmount(0.3f)
                .setMargin(10)
                .setWidth(300)
                .setHeight(155)
                .setOutCancel(false)
                .show(activity.supportFragmentManager)
        // The copy runs synchronously within subscribe on an IO thread; the source emits one pair
        // on success and completes on failure, never both.
        val observable = Observable.create(ObservableOnSubscribe<Pair<String, String>> { e ->
            UploadTask.uploadUserAction(EVENT_NAME, JSONObject())
            // 将要迁移的信息拷贝到新路径
            fileCopyBinder?.transeferMapData(transferDataIntent, object : StorePathSwitchService.MapdataCopyListener {
                override fun copySuccess(newDir: String, oldDir: String) {
                    // The new root is saved here on the IO thread and again in onNext on the main
                    // thread.
                    SDCardUtils.setDralabexSDCardDir(LibCommonCtx.getInstanceApp(), newDir)
                    val pair = Pair<String, String>(newDir, oldDir)
                    e.onNext(pair)
                }

                override fun copyFail(errorMsg: String) {
                    // Failure is signaled by completing without a value; the message is discarded
                    // and onComplete shows a generic error.
                    e.onComplete()
                }

                override fun updateProgress(progress: Int) {
                    // Progress arrives on the IO thread, so the view is touched only on the UI
                    // thread.
                    activity.runOnUiThread {
                        if (this@StorePathSwitchConnection::progressBar.isInitialized)
                            progressBar.setProgress(progress)
                    }
                }

            })
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidScheduler.mainThread())
        observable.subscribe(object : Observer<Pair<String, String>> {
            override fun onSubscribe(d: Disposable) {
            }

            // The source never completes after emitting, so onComplete is not reached on this
            // success path.
            override fun onNext(data: Pair<String, String>) {
                ToastUtil.showLong(activity, StrUtil.str(R.string.transferdata_success_restart_app))
                val newSDPath = data.first
                val oldDir = data.second
                SDCardUtils.setDralabexSDCardDir(LibCommonCtx.getInstanceApp(), newSDPath)
                // The old directory is deleted on an IO thread, and the result is delayed 1200 ms
                // before the UI actions below run on the main thread.
                Observable.create(ObservableOnSubscribe<Int> { e ->
                    FileUtils.delete(oldDir)
                    e.onNext(1)
                }).delay(1200, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidScheduler.mainThread())
                        .subscribe {
                            // The dialog is dismissed only when the activity reports it is
                            // resumed; unbinding and restart happen either way.
                            if (activity.isResume)
                                progressDialog.dismiss()
                            activity.unbindService(this@StorePathSwitchConnection)
                            AppUtil.restartApp(activity)
                        }
            }

            override fun onError(e: Throwable) {
                // Errors, including ones thrown by the copy itself, take the same failure path as
                // copyFail.
                onComplete()
            }

            // Reached through copyFail or onError, so completion here always means the move failed and
            // the old directory is kept.
            override fun onComplete() {
                ToastUtil.showLong(activity, StrUtil.str(R.string.transfer_map_data_error))
                progressDialog.dismiss()
                activity.unbindService(this@StorePathSwitchConnection)
            }
        })
    }
}
