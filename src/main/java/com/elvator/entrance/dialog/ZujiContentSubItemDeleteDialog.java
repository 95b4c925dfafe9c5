/*
 * Shows a confirm dialog for deleting a footprint day, or tells the user a delete is not possible.
 * A private show stores the title, message, button labels and callback in fields, then hands the
 * fragment to the FragmentManager. onCreateDialog later builds an AlertDialog from those fields.
 * Three static helpers pick the texts for each case.
 */
package com.elvator.entrance.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.elvator.library.R;

/**
 * Description 足迹内容子条目 删除 弹窗
 */
public class ZujiContentSubItemDeleteDialog extends DialogFragment {

    /**
     * Set only by the private show method and read in onCreateDialog, so they must be filled
     * before the dialog is built.
     */
    private String title ;
    private String message ;

    private String positiveStr, negativeStr;

    private Onclick onclick;

    public interface Onclick {
        /**
         * 确定
         */
        void onPositive();

        /**
         * 取消
         */
        void onNegative();
    }

    private void show(String title, String message, String positiveStr, String negativeStr, Onclick onclick, FragmentManager manager) {
        this.title = title;
        this.message = message;
        this.positiveStr = positiveStr;
        this.negativeStr = negativeStr;
        this.onclick = onclick;
        // Fields are assigned first because the fragment framework calls onCreateDialog only after
        // this show, and it reads them then.
        show(manager, "ZujiContentSubItemDeleteDialog");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);
        builder.setMessage(message);
        // A null or empty label adds no button, which is how the one-button variants drop cancel.
        if (!TextUtils.isEmpty(positiveStr)) {
            builder.setPositiveButton(positiveStr, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    // With no callback, a click only dismisses the dialog, as AlertDialog buttons
                    // do by default.
                    if (onclick != null)
                        onclick.onPositive();
                }
            });
        }

        if (!TextUtils.isEmpty(negativeStr)) {
            builder.setNegativeButton(negativeStr, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    if (onclick != null)
                        onclick.onNegative();
                }
            });
        }
        // Create the AlertDialog object and return it
        return builder.create();
    }


    /**
     * 正在录制 足迹
     * @param mActivity
     * @param onclick
     */
    public static void showDialogFragmentInRecording(FragmentActivity mActivity, Onclick onclick) {
        // One "sure" button and an empty message. The negative label is empty, so onNegative can
        // never fire from this variant.
        new ZujiContentSubItemDeleteDialog()
            .show(mActivity.getResources().getString(R.string.in_the_record_do_not_delete),
                    "",
                    mActivity.getResources().getString(R.string.sure),
                    "",
                    onclick,
                    mActivity.getSupportFragmentManager());
    }

    /**
     * 其他设备不支持删除
     * @param mActivity
     * @param onclick
     */
    public static void showDialogFragmentOhterDevice(FragmentActivity mActivity, Onclick onclick) {
        // The same one-button shape as the recording case, only with the other-device text.
        new ZujiContentSubItemDeleteDialog()
                .show(mActivity.getResources().getString(R.string.not_support_delete_other_devices_temporarily),
                        "",
                        mActivity.getResources().getString(R.string.sure),
                        "",
                        onclick,
                        mActivity.getSupportFragmentManager());
    }

    /**
     * 删除
     * @param mActivity
     * @param onclick
     */
    public static void showDialogFragmentDelete(FragmentActivity mActivity, Onclick onclick) {
        // The only two-button variant: delete calls onPositive and cancel calls onNegative.
        new ZujiContentSubItemDeleteDialog()
                .show(mActivity.getResources().getString(R.string.sure_to_delete_footprint_the_day),
                        "",
                        mActivity.getResources().getString(R.string.delete),
                        mActivity.getResources().getString(R.string.cancel),
                        onclick,
                        mActivity.getSupportFragmentManager());
    }


}
