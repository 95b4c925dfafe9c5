package com.dralabex.module.common.utils;

import android.app.Activity;
import android.app.Dialog;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class ActivityUtils {

    /**
     * The topmost dialog fragment of the activity whose dialog is showing, or null.
     */
    public static Fragment getShowingDialogFragment(FragmentActivity activity) {
        if (activity == null) {
            return null;
        }
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof DialogFragment) {
                Dialog dialog = ((DialogFragment) fragment).getDialog();
                if (dialog != null && dialog.isShowing()) {
                    return fragment;
                }
            }
        }
        return null;
    }

    /**
     * The activity's resumed dialog fragments, bottom first.
     */
    public static List<Fragment> getAllResumeDialogFragment(FragmentActivity activity) {
        List<Fragment> result = new ArrayList<>();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && fragment.isResumed()) {
                result.add(fragment);
            }
        }
        return result;
    }

    /**
     * True while the activity can still show things: neither finishing nor destroyed.
     */
    public static boolean isAvailable(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
