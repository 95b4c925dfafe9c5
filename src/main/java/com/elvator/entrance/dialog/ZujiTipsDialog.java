package com.elvator.entrance.dialog;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.elvator.library.R;

/**
 * Tips of the footprint pages.
 */
public class ZujiTipsDialog {

    /**
     * Tells that the request failed for the network. Nothing shows once the page has left.
     */
    public static void showNetError(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(R.string.toast_bad_network)
                .setPositiveButton(R.string.sure, null)
                .show();
    }
}
