package com.dralabex.supermap.framework;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * A bottom dialog of the given height that shows a view, such as the map over a Flutter home page.
 */
public class HomeBaseDialogFragment extends DialogFragment {
    private View mContent;
    private int mHeight = ViewGroup.LayoutParams.MATCH_PARENT;
    private OnKeyListener mOnKeyListener;
    private DismissListener mDismissListener;

    public void init(View content, int height) {
        mContent = content;
        mHeight = height;
    }

    public void setOnKeyListener(OnKeyListener listener) {
        mOnKeyListener = listener;
    }

    public void setDismissListener(DismissListener listener) {
        mDismissListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext(), android.R.style.Theme_Translucent_NoTitleBar);
        if (mContent != null) {
            if (mContent.getParent() instanceof ViewGroup) {
                ((ViewGroup) mContent.getParent()).removeView(mContent);
            }
            dialog.setContentView(mContent);
        }
        dialog.setOnKeyListener((d, keyCode, event) -> mOnKeyListener != null && mOnKeyListener.onKey(d, keyCode, event));
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, mHeight);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mContent != null && mContent.getParent() instanceof ViewGroup) {
            ((ViewGroup) mContent.getParent()).removeView(mContent);
        }
        if (mDismissListener != null) {
            mDismissListener.onDismiss();
        }
    }

    public interface OnKeyListener {
        boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event);
    }

    public interface DismissListener {
        void onDismiss();
    }
}
