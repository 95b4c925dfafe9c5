/*
 * Shows dialogs in the FullScreenDialog style and, on each start, adjusts the dialog window for
 * notched screens on Vivo, MIUI and Oppo devices as reported by RomUtils.
 */
package com.dralabex.module.common.activity

import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.dralabex.module.common.LibCommonCtx
import com.dralabex.module.common.R
import com.dralabex.module.common.system.RomUtils

open class BaseFullScreenDialogFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, hence onCreate.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialog)
    }

    override fun onStart() {
        super.onStart()
        //在start方法中调用才生效
        if (!showsDialog) {
            // When the fragment is embedded rather than shown as a dialog, there is no dialog
            // window to adjust.
            return
        }
        val window = dialog?.window
        if (RomUtils.isVivo() && RomUtils.vivoNotch()) {
            // FLAG_FORCE_NOT_FULLSCREEN keeps the status bar shown, so content is not laid out
            // under the notch; MIUI is handed to RomUtils.miuiNotch instead.
            window!!.setFlags(
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN
            )
        } else if (RomUtils.isMiui()) {
            RomUtils.miuiNotch(window)
            //miui处理
        } else if (RomUtils.isOppo() && RomUtils.oppoNotch(LibCommonCtx.getInstanceApp())) {
            window!!.setFlags(
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN
            )
        }
    }
}
