package com.dralabex.module.common.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.dralabex.module.common.R;

public class DialogUtils {

    /**
     * Tells that there is no network and offers the system settings.
     */
    public static void showNoNetworkDialog(Context context) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.wraning_tips)
                .setMessage(R.string.no_network)
                .setPositiveButton(R.string.network_setting, (dialog, which) -> context.startActivity(new Intent(Settings.ACTION_SETTINGS)))
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                .show();
    }
}
