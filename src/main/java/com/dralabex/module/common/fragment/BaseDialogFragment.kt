/*
 * Inflates a layout from getLayoutRes, applies a style at creation, and routes back-key releases
 * to an overridable backPressed hook. Chained setters configure immersion, dark status bar text,
 * full screen and animation type before showing. onStart applies immersion once per instance.
 * Window animations are switched on one second after start and switched off again on pause, so a
 * returning dialog does not replay its entry animation. isDismissed follows the show and dismiss
 * calls.
 */
package com.dralabex.module.common.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.dralabex.module.common.R
import com.dralabex.module.common.statusbar.StatusBarUtil
import com.dralabex.module.common.thread.UiThread

/**
 * 封装的dialogfragment基类, 支持沉浸式状态栏、深色主题、全屏及动画样式配置.
 */
open class BaseDialogFragment : DialogFragment() {

    companion object {
        //dialog打开状态
        const val FRAGMENT_STATE_STARTED: Int = 3
        const val FRAGMENT_STATE_RESUMED: Int = 4
        const val FRAGMENT_STATE_PAUSED: Int = 5
        const val FRAGMENT_STATE_STOPPED: Int = 6

        const val FRAGMENT_STATE_KEY = "fragment_state_key"

        //打开来源类型
        const val FRAGMENT_OPEN_TYPE_KEY = "fragment_open_type_key"
        const val FRAGMENT_OPEN_TYPE_FLUTTER = 1


        //dialog动画
        const val FRAGMENT_ANIM_TYPE_NONE = 0
        const val FRAGMENT_ANIM_TYPE_BOTTOM = 1
        const val FRAGMENT_ANIM_TYPE_FADE = 2
        /**
         * -1 matches no animation branch in DialogWrapperFragment, so transactions keep their
         * default animations, unlike NONE, which sets zero animations.
         */
        const val FRAGMENT_ANIM_TYPE_NORMAL = -1


    }


    /**
     * Set true by both dismiss methods and cleared only by show(manager, tag); show(transaction,
     * tag) leaves it unchanged.
     */
    var isDismissed = false

    var showAnimationType = FRAGMENT_ANIM_TYPE_NORMAL
    //沉浸
    var isImmersion = false
    var darkTheme = false
    //是否第一次展示的时候沉浸
    private var isFirstShow = true
    //动画样式
    var style = R.style.TopDialogFragmentStyle

    //是否需要占满屏幕
    private var fullScreen = false



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(getLayoutRes(), container, false)
    }

    @LayoutRes
    open fun getLayoutRes(): Int {
        return R.layout.fragment_dialog_wrapper
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, style)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Only the ACTION_UP of BACK reaches backPressed, so the hook runs once per press; true
        // consumes the key, and false leaves it to the dialog's default handling.
        dialog.setOnKeyListener { _, keyCode, event ->
            keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && backPressed()
        }
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // isFirstShow limits immersion to the first start, not later restarts after the app
        // returns from the background.
        if (isImmersion && isFirstShow) {
            isFirstShow = false
            initImmersion()
        }
        // Animations are restored only after 1000 ms and only if the fragment is still resumed, so
        // the appearance itself uses the style set before, which is none after a pause.
        UiThread.runLater(
            Runnable {
                if (isResumed) {
                    dialog?.window?.setWindowAnimations(style)
                }
            }, 1000L
        )
    }

    open fun initImmersion() {
        dialog?.window?.let {
            StatusBarUtil.setStatusBarImmersion(it)
            StatusBarUtil.setStatusBarDarkTheme(it, darkTheme)
        }
    }

    /**
     * Each setter returns this so configuration can be chained before show.
     */
    fun setFullScreen(isFullScreen: Boolean): BaseDialogFragment {
        fullScreen = isFullScreen
        return this
    }

    fun isFullScreen(): Boolean {
        return fullScreen
    }

    fun setAnimationType(type: Int): BaseDialogFragment {
        showAnimationType = type
        return this
    }

    fun setDarkThemeEnable(darkThemeEnable: Boolean): BaseDialogFragment {
        darkTheme = darkThemeEnable
        return this
    }

    fun setImmersionEnable(enable: Boolean): BaseDialogFragment {
        isImmersion = enable
        return this
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        // Reset after the base show has committed its transaction.
        isDismissed = false
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        return super.show(transaction, tag)
    }

    override fun dismiss() {
        super.dismiss()
        isDismissed = true
    }

    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        isDismissed = true
    }

    override fun onPause() {
        val window = dialog?.window
        //消除pause生命周期dialog重新展示效果
        window?.setWindowAnimations(R.style.TopDialogFragmentAnimNoneStyle)
        super.onPause()
    }

    /**
     * Does not consume by default; subclasses return true to swallow the back key.
     */
    open fun backPressed(): Boolean {
        return false
    }

}
