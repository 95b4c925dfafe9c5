package com.dralabex.module.common.activity;

/**
 * A fragment that is paused and resumed by its activity when another fragment covers it or goes
 * away, while its own lifecycle stays resumed.
 */
public interface FragmentForceLifecycle {
    void onForceResume();

    void onForcePause();
}
