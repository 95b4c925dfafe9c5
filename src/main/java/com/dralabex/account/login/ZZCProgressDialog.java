package com.dralabex.account.login;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * An indeterminate progress dialog.
 */
public class ZZCProgressDialog extends ProgressDialog {

    public ZZCProgressDialog(Context context) {
        this(context, true, false);
    }

    public ZZCProgressDialog(Context context, boolean cancelable, boolean canceledOnTouchOutside) {
        super(context);
        setIndeterminate(true);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
    }
}
