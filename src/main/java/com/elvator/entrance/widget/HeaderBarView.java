package com.elvator.entrance.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvator.library.R;

/**
 * The title bar of the footprint pages: a back icon (or a text) on the left, a title in the
 * middle, and a text button or an icon (none unless given) on the right. Texts and the right icon
 * come from the layout (headerTitle, headerLeftText, headerRightText, headerRightSrc) or from the
 * setters.
 */
public class HeaderBarView extends RelativeLayout {

    private final ImageView mImgLeft;
    private final TextView mTvLeft;
    private final TextView mTvTitle;
    private final TextView mTvRight;
    private final ImageView mImgRight;
    private onViewClick mOnViewClick;

    public HeaderBarView(Context context) {
        this(context, null);
    }

    public HeaderBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int padding = dp(12);
        setMinimumHeight(dp(48));
        setBackgroundColor(Color.WHITE);

        mImgLeft = new ImageView(context);
        mImgLeft.setImageResource(R.drawable.ico_pop_back);
        mImgLeft.setPadding(padding, padding, padding, padding);
        LayoutParams leftParams = new LayoutParams(dp(48), dp(48));
        leftParams.addRule(ALIGN_PARENT_START);
        leftParams.addRule(CENTER_VERTICAL);
        addView(mImgLeft, leftParams);

        mTvLeft = textView(context, padding);
        LayoutParams leftTextParams = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(48));
        leftTextParams.addRule(ALIGN_PARENT_START);
        leftTextParams.addRule(CENTER_VERTICAL);
        addView(mTvLeft, leftTextParams);

        mTvTitle = textView(context, 0);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTvTitle.setSingleLine();
        mTvTitle.setEllipsize(TextUtils.TruncateAt.END);
        mTvTitle.setMaxWidth(dp(220));
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(mTvTitle, titleParams);

        mTvRight = textView(context, padding);
        LayoutParams rightTextParams = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(48));
        rightTextParams.addRule(ALIGN_PARENT_END);
        rightTextParams.addRule(CENTER_VERTICAL);
        addView(mTvRight, rightTextParams);

        mImgRight = new ImageView(context);
        mImgRight.setPadding(padding, padding, padding, padding);
        LayoutParams rightParams = new LayoutParams(dp(48), dp(48));
        rightParams.addRule(ALIGN_PARENT_END);
        rightParams.addRule(CENTER_VERTICAL);
        addView(mImgRight, rightParams);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HeaderBarView);
        String title = a.getString(R.styleable.HeaderBarView_headerTitle);
        String leftText = a.getString(R.styleable.HeaderBarView_headerLeftText);
        String rightText = a.getString(R.styleable.HeaderBarView_headerRightText);
        Drawable rightSrc = a.getDrawable(R.styleable.HeaderBarView_headerRightSrc);
        a.recycle();
        setTitle(title);
        mTvLeft.setText(leftText);
        mTvLeft.setVisibility(TextUtils.isEmpty(leftText) ? GONE : VISIBLE);
        mImgLeft.setVisibility(TextUtils.isEmpty(leftText) ? VISIBLE : GONE);
        setRightText(rightText);
        mImgRight.setImageDrawable(rightSrc);
        mImgRight.setVisibility(rightSrc == null ? GONE : VISIBLE);

        mImgLeft.setOnClickListener(v -> {
            if (mOnViewClick != null) {
                mOnViewClick.leftClick(v);
            }
        });
        mImgRight.setOnClickListener(v -> {
            if (mOnViewClick != null) {
                mOnViewClick.rightClick(v);
            }
        });
    }

    private TextView textView(Context context, int padding) {
        TextView textView = new TextView(context);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(padding, 0, padding, 0);
        return textView;
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    /**
     * Listens to the back icon and the right icon.
     */
    public void setOnViewClick(onViewClick onViewClick) {
        mOnViewClick = onViewClick;
    }

    public View getImgRight() {
        return mImgRight;
    }

    public void setLeftTextOnClickListener(OnClickListener listener) {
        mTvLeft.setOnClickListener(listener);
    }

    public void setLeftImageViewClickListener(OnClickListener listener) {
        mImgLeft.setOnClickListener(listener);
    }

    public void setRightTextOnClickListener(OnClickListener listener) {
        mTvRight.setOnClickListener(listener);
    }

    /**
     * An empty text hides the right text button.
     */
    public void setRightText(String text) {
        mTvRight.setText(text);
        mTvRight.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setRightDrawableVisibility(int visibility) {
        mImgRight.setVisibility(visibility);
    }

    public interface onViewClick {
        void leftClick(View v);

        void rightClick(View v);
    }
}
