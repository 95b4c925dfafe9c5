/*
 * A borderless, title-less dialog whose only content is a 40 dp white circle holding a black
 * spinning progress drawable. The circle stays hidden and the drawable stopped except between show
 * and hide or dismiss.
 */
package com.dralabex.account.login.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.dralabex.account.R;
import com.dralabex.module.common.widget.UIUtil;

public class LoadingDialog extends Dialog {
    private Context mContext;
    private CircleImageView mImageView;
    private MaterialProgressDrawable mProgress;

    public LoadingDialog(Context context) {
        // The theme comes from the SaveLoadingDialog style, and the context is kept for building
        // the views in init.
        super(context, R.style.SaveLoadingDialog);
        this.mContext = context;
        init();
    }

    private void init() {
        // This must run before setContentView, because the platform rejects window features once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            // The transparent window background leaves only the circle visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        int size = UIUtil.dp2px(40.0F);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(size, size);
        mImageView = new CircleImageView(mContext, Color.WHITE);
        mProgress = new MaterialProgressDrawable(mContext, mImageView);
        mProgress.setAlpha(255);
        mProgress.setColorSchemeColors(Color.BLACK);
        mImageView.setImageDrawable(null);
        mProgress.updateSizes(MaterialProgressDrawable.DEFAULT);
        mImageView.setImageDrawable(mProgress);
        mImageView.setVisibility(View.GONE);
        setContentView(mImageView, params);
    }

    @Override
    public void show() {
        super.show();
        // The circle is made visible and the drawable started only after super.show(), so the
        // spinner runs only while the window is up.
        mImageView.setVisibility(View.VISIBLE);
        mProgress.start();
    }

    @Override
    public void hide() {
        super.hide();
        // Both hide and dismiss stop the drawable once the window goes, so no animation keeps
        // running off screen.
        mImageView.setVisibility(View.GONE);
        mProgress.stop();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        mImageView.setVisibility(View.GONE);
        mProgress.stop();
    }
}
