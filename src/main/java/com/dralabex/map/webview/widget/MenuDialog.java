package com.dralabex.map.webview.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A menu sheet at the bottom of the screen: an optional title, one row per item and an optional cancel row.
 */
public class MenuDialog extends Dialog {
    private static final int ROW_HEIGHT_DP = 50;
    private static final int MENU_TEXT_SIZE_SP = 16;

    private final List<Menu> mMenus = new ArrayList<>();
    private Menu mTitle;
    private boolean mShowCancel = true;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(MenuDialog dialog, int position);
    }

    public MenuDialog(Activity activity) {
        super(activity);
    }

    public void setShowCancel(boolean showCancel) {
        mShowCancel = showCancel;
    }

    public void setTitle(Menu title) {
        mTitle = title;
    }

    public void setMenuText(List<String> texts) {
        mMenus.clear();
        for (String text : texts) {
            mMenus.add(new Menu(text, Color.BLACK, MENU_TEXT_SIZE_SP, true));
        }
    }

    public List<Menu> getMenu() {
        return mMenus;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        if (mTitle != null) {
            content.addView(mTitle.getView(getContext()));
        }
        for (int i = 0; i < mMenus.size(); i++) {
            final int position = i;
            View row = mMenus.get(i).getView(getContext());
            row.setOnClickListener(v -> {
                dismiss();
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(MenuDialog.this, position);
                }
            });
            content.addView(row);
        }
        if (mShowCancel) {
            View cancel = new Menu(getContext().getString(android.R.string.cancel), Color.BLACK, MENU_TEXT_SIZE_SP, true)
                    .getView(getContext());
            cancel.setOnClickListener(v -> cancel());
            content.addView(cancel);
        }
        setContentView(content);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * One row of the sheet. Its view is made once, so a caller may change it before the dialog shows.
     */
    public static class Menu {
        private final String text;
        private final int color;
        private final int sizeSp;
        private final boolean clickable;
        private TextView view;

        public Menu(String text, int color, int sizeSp, boolean clickable) {
            this.text = text;
            this.color = color;
            this.sizeSp = sizeSp;
            this.clickable = clickable;
        }

        public View getView(Context context) {
            if (view == null) {
                view = new TextView(context);
                view.setText(text);
                view.setTextColor(color);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
                view.setGravity(Gravity.CENTER);
                view.setClickable(clickable);
                int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ROW_HEIGHT_DP,
                        context.getResources().getDisplayMetrics());
                view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            }
            return view;
        }
    }
}
