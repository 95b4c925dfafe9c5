package com.zentafen.common.background

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.dralabex.module.common.log.LogUtils

/**
 * A top-level constant shared by the whole package, so a second top-level TAG there would clash.
 */
const val TAG = "FragmentSubscriber"

/**
 * Logs which fragment comes to the front and which leaves it, for every fragment of an activity
 * (child fragments included), so the log shows the page the user was on.
 */
class FragmentSubscriber : FragmentManager.FragmentLifecycleCallbacks() {

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        LogUtils.d(TAG, "resumed: " + f.javaClass.simpleName)
    }

    override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
        LogUtils.d(TAG, "paused: " + f.javaClass.simpleName)
    }
}
