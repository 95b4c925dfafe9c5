/*
 * Base for dialogs that wrap a subclass-supplied view in a FrameLayout with a minimum width. The
 * width is 75% of the screen by default. When alignBottom is set, the dialog is pinned bottom-left
 * at full screen width and uses the bottom animation style.
 */
package com.dralabex.map.webview.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.dralabex.map.webview.R;

public abstract class BaseDialog extends Dialog {
    protected boolean alignBottom;

    public BaseDialog(Context context) {
        this(context, false);
    }

    public BaseDialog(Context context, boolean alignBottom) {
        this(context, R.style.Dialog, alignBottom);
    }

    public BaseDialog(Context context, int theme) {
        this(context, theme, false);
    }

    public BaseDialog(Context context, int theme, boolean alignBottom) {
        super(context, theme);
        this.alignBottom = alignBottom;
        // Window gravity and animation are set in the constructor, before onCreate builds the
        // content.
        if (alignBottom) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
            onWindowAttributesChanged(lp);
            getWindow().setWindowAnimations(R.style.DialogAnim_Bottom);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout frameLayout = new FrameLayout(getContext());
        View view = getView(frameLayout);
        view.setMinimumWidth(getMinimumWidth());
        // onCreate attaches the returned view itself, so getView must return it without adding it
        // to parent.
        frameLayout.addView(view);
        setContentView(frameLayout);

    }

    protected int getMinimumWidth() {
        int width = getContext().getResources().getDisplayMetrics().widthPixels;
        if (!alignBottom) {
            // The compound assignment truncates to int: a 1080 px wide screen gives 810, and 1081
            // px also gives 810.
            width *= 0.75;
        }
        return width;
    }

    protected abstract View getView(ViewGroup parent);
}
