/*
 * Shows a two-button alert dialog from a singleton. Cancel is handled by this class's own onClick,
 * which dismisses the dialog, and the positive button runs the app check in the inner listener.
 * getInstance writes the Activity into a static field that prepareDialog builds from, so
 * getInstance(activity) must be called before prepareDialog.
 */
package com.lorbezo.maps.navbar.majia;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.lorbezo.maps.R;
import com.zentafen.util.PackageUtil;

public class MajiaDialogManager implements DialogInterface.OnClickListener{

    private AlertDialog mAlertDialog;
    /**
     * This is static and shared by every caller. Each getInstance call replaces it with the newest
     * Activity, and the dialog's buttons use whichever Activity is stored when they are clicked.
     */
    private static Activity context;

    private static final MajiaDialogManager ourInstance = new MajiaDialogManager();

    public static MajiaDialogManager getInstance(Activity mContext) {
        context = mContext;
        return ourInstance;
    }

    private MajiaDialogManager() {
    }

    /**
     * Each call builds and shows a new dialog and replaces mAlertDialog, so the positive button's
     * dismiss always acts on the latest dialog.
     */
    public void prepareDialog() {
        mAlertDialog = new AlertDialog.Builder(context)
                .setTitle(context.getResources().getString(R.string.majia_show_title))
                .setMessage(context.getResources().getString(R.string.majia_show_message))
                .setNegativeButton(context.getResources().getString(R.string.cancel), this)
                .setPositiveButton(context.getResources().getString(R.string.majia_show_download), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the app named by dralabex_app_id if it is installed. Otherwise it
                        // sends the user to the app market page for it.
                        if (PackageUtil.isInstallAPP(context, context.getResources().getString(R.string.dralabex_app_id))) {
                            PackageUtil.startActivity(context,context.getResources().getString(R.string.dralabex_app_id));
                        } else {
                            PackageUtil.openAppMarket(context, context.getResources().getString(R.string.dralabex_app_id));
                        }
                        mAlertDialog.dismiss();
                    }
                }).create();
        mAlertDialog.show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // This is only attached as the negative (cancel) button's listener, so it only closes the
        // dialog.
        dialog.dismiss();
    }
}
