package com.elvator.entrance.dialog;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.elvator.library.R;

/**
 * Asks to confirm turning footprint recording off.
 */
public class ZujiTrackSwitchDialog {

    /**
     * Same answers as the delete dialog: positive confirms, negative cancels.
     */
    public interface Onclick extends ZujiContentSubItemDeleteDialog.Onclick {
    }

    public static void show(Activity activity, String msg, final Onclick onclick) {
        new AlertDialog.Builder(activity)
                .setMessage(msg)
                .setPositiveButton(R.string.sure, (dialog, which) -> onclick.onPositive())
                .setNegativeButton(R.string.cancel, (dialog, which) -> onclick.onNegative())
                .show();
    }
}
