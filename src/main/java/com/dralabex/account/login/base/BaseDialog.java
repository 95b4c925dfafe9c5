/*
 * Dialog base whose subclasses supply a view through getView; onCreate wraps it in a FrameLayout
 * and gives it a minimum width. Without alignBottom the dialog keeps its theme's placement and the
 * minimum width is 75 percent of the screen, for example 810 pixels on a 1080-pixel-wide screen.
 * With alignBottom it sits at the bottom left, uses the bottom animation and spans the full screen
 * width.
 */
package com.dralabex.account.login.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.dralabex.account.R;

public abstract class BaseDialog extends Dialog
{
    protected boolean alignBottom = false; // align to screen bottom with bottom-in-out animation

    public BaseDialog(Context context) { this(context, false); }
    /**
     * Constructors lacking a theme fall back to R.style.Dialog, and those lacking the flag pass
     * false.
     */
    public BaseDialog(Context context, boolean alignBottom) { this(context, R.style.Dialog, alignBottom); }
    public BaseDialog(Context context, int themeResId) { this(context, themeResId, false); }
    public BaseDialog(Context context, int themeResId, boolean alignBottom) {
        super(context, themeResId);
        this.alignBottom = alignBottom;
        if (alignBottom) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.gravity = Gravity.LEFT | Gravity.BOTTOM;
            onWindowAttributesChanged(params);
            getWindow().setWindowAnimations(R.style.DialogAnim_Bottom);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // make dialog minimum width
        super.onCreate(savedInstanceState);

        FrameLayout container = new FrameLayout(getContext());
        final View view = getView(container);
        // The width is only a minimum set on the subclass's view, so wider content can still grow
        // past it.
        view.setMinimumWidth(getMinimumWidth());

        container.addView(view); // without layout params
        setContentView(container);
    }

    protected abstract View getView(ViewGroup container);

    protected int getMinimumWidth() {
        final DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        if (alignBottom) {
            return dm.widthPixels;
        } else {
            return (int) (0.75 * dm.widthPixels);
        }
    }
}
