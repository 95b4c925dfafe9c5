package com.dralabex.account.login.customView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralabex.module.common.widget.BaseDialog;

/**
 * A title, a message and up to two buttons; a button's listener runs on click, and a button
 * without one just closes the dialog.
 */
public class AlertDialog extends BaseDialog {
    private final TextView mTitleView;
    private final TextView mMessageView;
    private final TextView mNegativeView;
    private final TextView mPositiveView;

    public AlertDialog(Context context) {
        super(context);
        mTitleView = text(context, 18, Color.BLACK);
        mTitleView.setVisibility(View.GONE);
        mMessageView = text(context, 15, Color.DKGRAY);
        mMessageView.setVisibility(View.GONE);
        mNegativeView = text(context, 16, Color.GRAY);
        mNegativeView.setVisibility(View.GONE);
        mPositiveView = text(context, 16, Color.rgb(0xf2, 0x4c, 0x3d));
        mPositiveView.setVisibility(View.GONE);
    }

    private static TextView text(Context context, float sizeSp, int color) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    @Override
    protected View getView(ViewGroup container) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(mTitleView);
        root.addView(mMessageView);
        LinearLayout buttons = new LinearLayout(getContext());
        buttons.addView(mNegativeView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(mPositiveView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(buttons);
        return root;
    }

    /**
     * @param gravity  gravity of the title text
     * @param typeface the title's typeface, or null for the default
     * @param bold     whether the title is bold
     */
    public AlertDialog setTitle(String title, int gravity, Typeface typeface, boolean bold) {
        mTitleView.setText(title);
        mTitleView.setGravity(gravity);
        mTitleView.setTypeface(typeface, bold ? Typeface.BOLD : Typeface.NORMAL);
        mTitleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    @Override
    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
        mTitleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public AlertDialog setMessage(CharSequence message) {
        mMessageView.setText(message);
        mMessageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * @param textSizeSp    the text size, or 0 for the default
     * @param textColor     the text colour, or 0 for the default
     * @param gravity       gravity of the text
     * @param lineSpacingDp extra space between lines
     */
    public AlertDialog setMessage(CharSequence message, float textSizeSp, int textColor, int gravity, int lineSpacingDp) {
        setMessage(message);
        if (textSizeSp > 0) {
            mMessageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        }
        if (textColor != 0) {
            mMessageView.setTextColor(textColor);
        }
        mMessageView.setGravity(gravity);
        mMessageView.setLineSpacing(lineSpacingDp * getContext().getResources().getDisplayMetrics().density, 1f);
        return this;
    }

    public AlertDialog setPositiveButton(CharSequence text, View.OnClickListener listener) {
        bindButton(mPositiveView, text, listener);
        return this;
    }

    public AlertDialog setNegativeButton(CharSequence text, View.OnClickListener listener) {
        bindButton(mNegativeView, text, listener);
        return this;
    }

    private void bindButton(TextView button, CharSequence text, View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(listener != null ? listener : v -> dismiss());
    }

    public View getPositiveView() {
        return mPositiveView;
    }

    public View getNegativeView() {
        return mNegativeView;
    }
}
