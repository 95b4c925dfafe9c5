package com.dralabex.module.common.fragment;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dralabex.module.common.log.LogUtils;

/**
 * Logs the lifecycle of an activity's fragments, leaving out the given helper classes (and their
 * subclasses). Subclasses add their own reactions and call super.
 */
public class FragmentLifecycleCallbacks extends FragmentManager.FragmentLifecycleCallbacks {

    private static final String TAG = "FragmentLifecycle";

    private final Class[] ignoredClasses;

    public FragmentLifecycleCallbacks() {
        this(new Class[0]);
    }

    public FragmentLifecycleCallbacks(Class[] ignoredClasses) {
        this.ignoredClasses = ignoredClasses;
    }

    /**
     * True when the fragment sits, at any depth, inside a dialog fragment.
     */
    public boolean hasParentDialogFragment(Fragment fragment) {
        for (Fragment parent = fragment.getParentFragment(); parent != null; parent = parent.getParentFragment()) {
            if (parent instanceof DialogFragment) {
                return true;
            }
        }
        return false;
    }

    private void log(Fragment f, String event) {
        for (Class c : ignoredClasses) {
            if (c.isInstance(f)) {
                return;
            }
        }
        LogUtils.d(TAG, f.getClass().getSimpleName() + " " + event);
    }

    @Override
    public void onFragmentPreAttached(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull Context context) {
        log(f, "preAttached");
    }

    @Override
    public void onFragmentAttached(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull Context context) {
        log(f, "attached");
    }

    @Override
    public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) {
        log(f, "resumed");
    }

    @Override
    public void onFragmentPaused(@NonNull FragmentManager fm, @NonNull Fragment f) {
        log(f, "paused");
    }

    @Override
    public void onFragmentStopped(@NonNull FragmentManager fm, @NonNull Fragment f) {
        log(f, "stopped");
    }

    @Override
    public void onFragmentDetached(@NonNull FragmentManager fm, @NonNull Fragment f) {
        log(f, "detached");
    }
}
