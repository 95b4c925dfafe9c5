/*
 * Hosts another fragment inside fragment_container, adding it as the initial child under a fixed
 * tag in onViewCreated and finding it again by that tag when the wrapper is recreated without one.
 * addFragment pushes further children onto the child back stack. A back press first asks the
 * hosted fragment if it implements OnBackPressListener, then pops that stack, then falls back to
 * the dialog's default. Full-screen mode decides whether the layout fits system windows and
 * whether full immersion or only the dark status bar theme is applied.
 */
package com.dralabex.module.common.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.fragment.app.Fragment
import com.dralabex.module.common.R
import com.dralabex.module.common.activity.OnBackPressListener
import com.dralabex.module.common.statusbar.StatusBarUtil

/**
 * 支持fragment嵌套功能，通常可用于实现气泡弹框、底部动画弹框等
 */
class DialogWrapperFragment : BaseDialogFragment() {

    /**
     * Set by newInstance; after recreation it is null until onViewCreated looks it up by
     * childFragmentId.
     */
    var fragment: Fragment? = null
    /**
     * Assigned in onCreateView; as a lateinit it throws if setStatusBarColor runs before the view
     * exists.
     */
    private lateinit var statusBarPlace: View

    /**
     * Tag of the initial child, the same for every wrapper instance so a recreated wrapper finds it.
     */
    val childFragmentId = DialogWrapperFragment::class.java.name + ":child"

    companion object {

        @JvmStatic
        fun newInstance(fragment: Fragment): DialogWrapperFragment{
            val dialogWrapperFragment = DialogWrapperFragment()
            dialogWrapperFragment.fragment = fragment
            return dialogWrapperFragment
        }

        @JvmStatic
        fun newInstance(fragment: Fragment, args: Bundle? = null): DialogWrapperFragment{
            val dialogWrapperFragment = DialogWrapperFragment()
            dialogWrapperFragment.fragment = fragment
            // The arguments go on the wrapper, not on the hosted fragment.
            dialogWrapperFragment.arguments = args
            return dialogWrapperFragment
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_dialog_wrapper, container, false)
        statusBarPlace = view.findViewById<View>(R.id.statusBarPlace)!!
        // if not full screen, layout keeps clear of the status bar
        view.fitsSystemWindows = !isFullScreen()
        // Runs after onCreate has already called setStyle, so this only changes the window
        // animations applied here and in the delayed onStart step.
        style = R.style.TopDialogFragmentAnimStyle

        dialog?.window?.setWindowAnimations(style)
        return view
    }

    override fun initImmersion() {
        // Full screen gets immersion plus the dark theme; otherwise only the status bar text theme
        // is set, since the layout already fits system windows.
        if (isFullScreen()) {
            super.initImmersion()
        }
        else {
            dialog?.window?.let { window ->
                StatusBarUtil.setStatusBarDarkTheme(window, darkTheme)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Skipping super means the base key listener is not installed, so back handling is this
        // listener. E.g. with one child pushed by addFragment and a non-consuming host, the first
        // back pops it and the second falls through to default dismissal.
        return BaseDialog(requireActivity(), theme, listener = {
            if (fragment is OnBackPressListener && (fragment as OnBackPressListener).onBackPressed()) return@BaseDialog true

            return@BaseDialog if (childFragmentManager.backStackEntryCount > 0) {
                childFragmentManager.popBackStack()
                true
            }
            else
                false
        })
    }

    fun addFragment(fragment: Fragment?) {
        fragment?.let {
            if (!it.isAdded) {
                val ft = childFragmentManager.beginTransaction()
                // NORMAL (-1) matches no branch, leaving the transaction's default animations.
                when (showAnimationType) {
                    FRAGMENT_ANIM_TYPE_NONE -> ft.setCustomAnimations(0, 0, 0, 0)
                    FRAGMENT_ANIM_TYPE_BOTTOM -> ft.setCustomAnimations(
                        R.anim.anim_bottom_in,
                        R.anim.anim_bottom_out,
                        R.anim.anim_bottom_in,
                        R.anim.anim_bottom_out
                    )

                    FRAGMENT_ANIM_TYPE_FADE -> ft.setCustomAnimations(
                        R.anim.anim_fade_in,
                        R.anim.anim_fade_out,
                        R.anim.anim_fade_in,
                        R.anim.anim_fade_out
                    )
                }
                // Put on the back stack so the dialog's back listener can pop it.
                ft.add(R.id.fragment_container, it, "child2")
                    .addToBackStack("child2").commitAllowingStateLoss()
            }
        }
    }

    fun removeFragment(fragment: Fragment?) {
        fragment?.let {
            val ft = childFragmentManager.beginTransaction()
            // FADE has no branch here, so removal runs without custom animations; the removal is
            // not added to the back stack.
            when (showAnimationType) {
                FRAGMENT_ANIM_TYPE_NONE -> ft.setCustomAnimations(0, 0, 0, 0)
                FRAGMENT_ANIM_TYPE_BOTTOM -> ft.setCustomAnimations(
                    R.anim.anim_bottom_in,
                    R.anim.anim_bottom_out,
                    R.anim.anim_bottom_in,
                    R.anim.anim_bottom_out
                )
            }
            ft.remove(it).commitAllowingStateLoss()
        }
    }

    fun setStatusBarColor(@ColorRes color: Int): DialogWrapperFragment {
        // statusBarPlace must already be assigned, so this requires the view to exist.
        statusBarPlace.setBackgroundColor(resources.getColor(color))
        return this
    }

    fun setStatusBarDartTheme(enable: Boolean): DialogWrapperFragment {
        // Does nothing before the dialog window exists.
        dialog?.window?.let {
            StatusBarUtil.setStatusBarDarkTheme(it, enable)
        }
        return this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // On recreation the field is null, so the child already restored by the child fragment
        // manager is found by its fixed tag.
        if (fragment == null)
            fragment = childFragmentManager.findFragmentByTag(childFragmentId)

        fragment?.let {
            // The isAdded check keeps a restored child from being added a second time.
            if (!it.isAdded) {
                val ft = childFragmentManager.beginTransaction()
                if (showAnimationType == FRAGMENT_ANIM_TYPE_BOTTOM)
                    ft.setCustomAnimations(
                        R.anim.anim_bottom_in,
                        R.anim.anim_bottom_out,
                        R.anim.anim_bottom_in,
                        R.anim.anim_bottom_out
                    )
                // Not on the back stack, so back presses never pop the initial child, only those
                // pushed later.
                ft.add(R.id.fragment_container, it, childFragmentId)
                    .commitAllowingStateLoss()
            }
        }
    }

    /**
     * Returns the hosted fragment's answer when it implements OnBackPressListener, otherwise false
     * from the base.
     */
    override fun backPressed(): Boolean = fragment.let {
        if (it != null && it is OnBackPressListener)
            it.onBackPressed()
        else
            super.backPressed()
    }

    /**
     * Invokes the hosted fragment's lifecycle method directly, bypassing the fragment manager;
     * callers choose when.
     */
    fun callChildFragmentResume() {
        fragment?.onResume()
    }

    fun callChildFragmentPause(){
        fragment?.onPause()
    }

    override fun onPause() {
        super.onPause()
    }
}
