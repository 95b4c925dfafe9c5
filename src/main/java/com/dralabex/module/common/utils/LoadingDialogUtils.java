/*
 * Keeps one app-wide progress dialog, tied weakly to the activity that showed it. show builds or
 * reuses it through init and displays it, and setCancelable adjusts the current one. dismiss
 * closes it and drops both static references, so the next show starts fresh.
 */
package com.dralabex.module.common.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.text.TextUtils;

import com.dralabex.module.common.R;

import java.lang.ref.WeakReference;

public class LoadingDialogUtils {
    private static ProgressDialog loadingDialog;
    /**
     * Weak so that the static field does not keep a destroyed activity reachable.
     */
    private static WeakReference<Activity> reference;

    private static void init(Activity activity, String message) {
        // A new dialog is built only when there is none, its activity is gone or finishing, or a
        // different activity was passed.
        // Otherwise the existing dialog is reused with the new message.
        if (loadingDialog == null || reference == null || reference.get() == null || reference.get().isFinishing()
                || reference.get() != activity) {
            reference = new WeakReference<>(activity);
            loadingDialog = new ProgressDialog(reference.get());
            loadingDialog.setMessage(message);
            loadingDialog.setCanceledOnTouchOutside(false);
        } else {
            loadingDialog.setMessage(message);
        }
    }

    /**
     * Only affects the dialog that exists now; a later show that builds a new dialog does not
     * carry this setting over.
     */
    public static void setCancelable(boolean cancelable) {
        if (loadingDialog == null)
            return;
        loadingDialog.setCancelable(cancelable);
    }

    public static void show(Activity activity) {
        init(activity, activity.getResources().getString(R.string.loading));
        loadingDialog.show();
    }

    /**
     * A null or empty message falls back to the loading string resource.
     */
    public static void show(Activity activity, String message) {
        if (TextUtils.isEmpty(message)) {
            init(activity, activity.getResources().getString(R.string.loading));
        } else {
            init(activity, message);
        }
        loadingDialog.show();
    }

    /**
     * Nothing is cleared if the dialog exists but is not showing, so init may reuse it later.
     */
    public static void dismiss() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
            reference = null;
        }
    }
}
