/*
 * A reusable top bar that inflates its own layout, with a back button, a title and either a text
 * or an image button on the right. A Style value chooses which parts are visible, and
 * refreshByStyle applies it each time the style changes. Clicks go through one onClick. The back
 * button asks an optional listener first and otherwise falls back to the host Activity's
 * onBackPressed. Both right buttons share one listener.
 */
package com.zentafen.ui.view.topbar;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbezo.maps.R;
import com.lorbezo.util.UiUtils;

/**
 * @Description Topbar
 */
public class TopBarView extends FrameLayout implements View.OnClickListener {
    public static final String TAG = "TopbarController";
    private View mBackBtn;
    private TextView mTitleTv;
    private TextView mRightTextBtn;
    private ImageView mRightImageBtn;
    private View mMainView;

    /**
     * Read by refreshByStyle. init sets it to NORMAL before the first refresh, because a switch on
     * a null enum throws.
     */
    private Style mStyle;

    private OnBackClickListener mOnBackClickListener;
    private OnRightBtnClickListener mOnRightBtnClickListener;

    public enum Style {
        NO_BAR,//无bar,即主View不可见
        NORMAL,//标准bar,包含 返回按钮,标题
        TEXT_RIGHT_BTN,//标准bar+文字右按钮
        MORE_RIGHT_BTN,//标准bar+右边更多按钮
        MORE_RIGHT_READ_TIPS_BTN; //标准bar+红点更多按钮
    }

    public TopBarView(Context context) {
        super(context);
        init();
    }

    public TopBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TopBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mStyle = Style.NORMAL;
        initView();
        refreshByStyle();
    }

    private void initView() {
        // Passing this as the root attaches the inflated children to this FrameLayout, which the
        // findViewById calls below depend on.
        LayoutInflater.from(getContext()).inflate(R.layout.topbar_layout, this);
        mMainView = findViewById(R.id.topbar_main_layout);

        mBackBtn = findViewById(R.id.topbar_btn_back);
        mBackBtn.setOnClickListener(this);
        mTitleTv = (TextView) findViewById(R.id.topbar_title);
        mRightTextBtn = (TextView) findViewById(R.id.topbar_text_btn);
        mRightTextBtn.setOnClickListener(this);
        mRightImageBtn = (ImageView) findViewById(R.id.topbar_image_btn);
        mRightImageBtn.setOnClickListener(this);
    }

    public void setStyle(Style style) {
        mStyle = style;
        refreshByStyle();
    }

    private void refreshByStyle() {
        // The bar is shown first so that switching away from NO_BAR makes it visible again. Only
        // NO_BAR hides it again.
        UiUtils.show(mMainView);
        // Each style only changes the right-hand buttons. The back button and title keep whatever
        // state they had before.
        switch (mStyle) {
            case NO_BAR:
                UiUtils.hide(mMainView);
                break;
            case NORMAL:
                //只显示返回按钮和标题
                UiUtils.hide(mRightTextBtn);
                UiUtils.hide(mRightImageBtn);
                break;
            case TEXT_RIGHT_BTN:
                UiUtils.hide(mRightImageBtn);
                UiUtils.show(mRightTextBtn);
                break;
            case MORE_RIGHT_BTN:
                UiUtils.hide(mRightTextBtn);
                UiUtils.show(mRightImageBtn);
                // This style resets the image every time it is applied, replacing any image set
                // through setRightBtnImage.
                mRightImageBtn.setImageResource(com.dralabex.supermap.R.drawable.driving_club_right_bar);
                break;
            case MORE_RIGHT_READ_TIPS_BTN:
                UiUtils.hide(mRightTextBtn);
                UiUtils.show(mRightImageBtn);
                mRightImageBtn.setImageResource(R.drawable.more_btn_red_tips);
                break;
        }
    }

    /**
     * 设置标题
     *
     * @param title
     */
    public void setTitle(String title) {
        // A null or empty title is ignored, so the previous text stays.
        if (!TextUtils.isEmpty(title) && mTitleTv != null) {
            mTitleTv.setText(title);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.topbar_btn_back:
                onBackClick();
                break;
            // The image button and the text button both report to the same listener. The clicked
            // View tells them apart.
            case R.id.topbar_image_btn:
                if (mOnRightBtnClickListener != null) {
                    mOnRightBtnClickListener.onClick(v);
                }
                break;
            case R.id.topbar_text_btn:
                if (mOnRightBtnClickListener != null) {
                    mOnRightBtnClickListener.onClick(v);
                }
                break;
        }
    }

    /**
     * Topbar 返回按钮点击事件
     */
    protected void onBackClick() {
        if (mOnBackClickListener != null) {
            // If the listener returns true it has handled the back press. If it returns false, the
            // Activity's default back handling runs.
            if (!mOnBackClickListener.onTopBarBackClick()) {
                // The view must be created with an Activity context; any other context fails this
                // cast when back is tapped.
                Activity activity = (Activity) getContext();
                activity.onBackPressed();
            }
        } else {
            Activity activity = (Activity) getContext();
            activity.onBackPressed();
        }
    }

    /**
     * 隐藏返回按钮
     */
    public void hideBackButton() {
        // The listener is cleared as well as hidden. INVISIBLE keeps the button's space, so the
        // title does not shift.
        mBackBtn.setOnClickListener(null);
        mBackBtn.setVisibility(View.INVISIBLE);
    }

    /**
     * 设置右Button按钮图片
     *
     * @param resouceId
     */
    public void setRightBtnImage(int resouceId) {
        mRightImageBtn.setImageResource(resouceId);
    }

    /**
     * 设置右Button按钮文字
     *
     * @param text
     */
    public void setRightBtnText(String text) {
        mRightTextBtn.setText(text);
    }

    //+++++++++ set/get ++++++++

    public void setOnBackClickListener(OnBackClickListener listener) {
        mOnBackClickListener = listener;
    }

    public void setOnRightBtnClickListener(OnRightBtnClickListener listener) {
        mOnRightBtnClickListener = listener;
    }

    //+++++++++ interface ++++++++

    public interface OnBackClickListener {
        /**
         * Returns true if the click is consumed. Returning false lets the hosting Activity go
         * back.
         */
        public boolean onTopBarBackClick();
    }

    public interface OnRightBtnClickListener {
        public void onClick(View v);
    }

}
