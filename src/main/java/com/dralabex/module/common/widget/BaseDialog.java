/*
 * Base for dialogs whose content a subclass supplies through getView. The constructor can pin the
 * window to the bottom-left with a bottom animation style, and onCreate wraps the returned view in
 * a FrameLayout with a minimum width.
 */
package com.dralabex.module.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.dralabex.module.common.R;

public abstract class BaseDialog extends Dialog {

    protected boolean alignBottom;

    public BaseDialog(@NonNull Context context) {
        this(context, false);
    }

    public BaseDialog(@NonNull Context context, boolean alignBottom) {
        this(context, R.style.Dialog, alignBottom);
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        this(context, themeResId, false);
    }

    public BaseDialog(@NonNull Context context, int themeResId, final boolean alignBottom) {
        super(context, themeResId);
        this.alignBottom = alignBottom;
        // Gravity and animation are set on the window at construction, before onCreate runs.
        if (alignBottom) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.gravity = Gravity.BOTTOM | Gravity.LEFT;
            onWindowAttributesChanged(params);
            getWindow().setWindowAnimations(R.style.DialogAnim_Bottom);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout wrapper = new FrameLayout(getContext());
        // The wrapper is passed as parent so subclasses can inflate against it, but adding the
        // view to it is done here.
        View view = getView(wrapper);
        view.setMinimumWidth(getMinimumWidth());
        wrapper.addView(view);
        setContentView(wrapper);
    }

    /**
     * Centered dialogs get three quarters of the screen width and bottom dialogs the full width;
     * on a 1080 px wide screen that is 810 or 1080.
     */
    protected int getMinimumWidth() {
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        return !alignBottom ? (int) (screenWidth * 0.75) : screenWidth;
    }

    protected abstract View getView(ViewGroup parent);
}
