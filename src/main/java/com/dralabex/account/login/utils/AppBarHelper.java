package com.dralabex.account.login.utils;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;

import com.dralabex.account.R;

/**
 * Puts a page's layout below the common app bar: a toolbar with a left back arrow, a centre view
 * and a right view, and a hairline under it.
 */
public class AppBarHelper {
    private final Activity mActivity;
    private final LinearLayout mRoot;
    private final Toolbar mToolbar;
    private final View mBottomLine;
    private CustomToolBarHelper mCustomToolBarHelper;

    public AppBarHelper(Activity activity, int layoutRes) {
        this(activity, LayoutInflater.from(activity).inflate(layoutRes, new FrameLayout(activity), false));
    }

    public AppBarHelper(Activity activity, View content) {
        mActivity = activity;
        mRoot = new LinearLayout(activity);
        mRoot.setOrientation(LinearLayout.VERTICAL);
        mToolbar = new Toolbar(activity);
        mToolbar.setId(R.id.common_toolbar);
        mRoot.addView(mToolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        mBottomLine = new View(activity);
        mBottomLine.setBackgroundColor(Color.LTGRAY);
        mBottomLine.setVisibility(View.GONE);
        mRoot.addView(mBottomLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        mRoot.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, mActivity.getResources().getDisplayMetrics());
    }

    public Toolbar getToolBar() {
        return mToolbar;
    }

    public View getContentView(boolean fitSystemWindows) {
        mRoot.setFitsSystemWindows(fitSystemWindows);
        return mRoot;
    }

    public View getBottomLine() {
        return mBottomLine;
    }

    /**
     * Replaces the toolbar's own title by a centre/right layout; the back arrow shows by default.
     */
    public CustomToolBarHelper createDefaultCustomToolBar() {
        mCustomToolBarHelper = new CustomToolBarHelper();
        return mCustomToolBarHelper;
    }

    public CustomToolBarHelper getCustomToolBarHelper() {
        return mCustomToolBarHelper;
    }

    /**
     * An icon view sized for the toolbar.
     */
    public ImageView createImageView() {
        ImageView imageView = new ImageView(mActivity);
        int padding = dp(12);
        imageView.setPadding(padding, padding, padding, padding);
        imageView.setLayoutParams(new FrameLayout.LayoutParams(dp(48), dp(48)));
        return imageView;
    }

    public class CustomToolBarHelper {
        private final FrameLayout mBar;
        private final FrameLayout mRight;
        private View mCenterView;

        CustomToolBarHelper() {
            mToolbar.setTitle(null);
            mToolbar.setContentInsetsRelative(0, 0);
            mBar = new FrameLayout(mActivity);
            mRight = new FrameLayout(mActivity);
            mBar.addView(mRight, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));
            mToolbar.addView(mBar, new Toolbar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            setDisplayLeft(true);
        }

        /**
         * A centred title at the given alpha.
         */
        public void setTitle(@StringRes int title, float alpha) {
            TextView textView = new TextView(mActivity);
            textView.setText(title);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            textView.setTextColor(Color.BLACK);
            textView.setAlpha(alpha);
            setCenterView(textView);
        }

        public View getCenterView() {
            return mCenterView;
        }

        public void setCenterView(View view) {
            if (mCenterView != null) {
                mBar.removeView(mCenterView);
            }
            mCenterView = view;
            mBar.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }

        public void setDisplayLeft(boolean display) {
            if (display) {
                mToolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
                mToolbar.setNavigationOnClickListener(v -> mActivity.onBackPressed());
            } else {
                mToolbar.setNavigationIcon(null);
            }
        }

        public void setRightView(View view) {
            mRight.removeAllViews();
            mRight.addView(view);
        }
    }
}
