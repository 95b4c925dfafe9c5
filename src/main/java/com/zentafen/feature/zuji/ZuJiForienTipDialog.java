/*
 * Tip dialog with a title, body text, one action button and a close icon. Its width is the screen
 * width minus 86 dp and its height wraps the content. The constructor inflates the layout and
 * binds the views in init(), so every setter can rely on non-null views. One onClick serves both
 * the button and the close icon: the button first forwards to the listener given to
 * setButtonClickListener, and either click then dismisses the dialog.
 */
package com.zentafen.feature.zuji;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbezo.maps.R;
import com.elvator.library.utils.UIUtil;

class ZuJiForienTipDialog extends Dialog implements View.OnClickListener {
    private TextView mTitleText;
    private TextView mContentText;
    private Button mButton;
    private ImageView mCloseImage;

    private View.OnClickListener mButtonOnClickListener;

    ZuJiForienTipDialog(Context context) {
        super(context, R.style.ZuJiLibCommonDialogTheme);

        setCanceledOnTouchOutside(true);
        setContentView(R.layout.zuji_foreign_tip_dialog_layout);
        // Copies the window's current attributes when a window exists, so only width and height
        // change.
        WindowManager.LayoutParams wl = new WindowManager.LayoutParams();
        Window window = getWindow();
        if (window != null) {
            wl.copyFrom(window.getAttributes());
        }
        // For example, a 1080 px wide screen where 86 dp converts to 258 px gives a width of 822
        // px.
        wl.width = UIUtil.getScreenWidth(context) - UIUtil.dip2px(context, 86.0F);
        wl.height  = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(wl);
        init();
    }

    private void init() {
        mTitleText = (TextView) findViewById(R.id.zu_ji_dialog_title);
        // Bolds the title through its paint, which leaves the layout's typeface as it is.
        mTitleText.getPaint().setFakeBoldText(true);
        mContentText = (TextView) findViewById(R.id.zu_ji_dialog_content);
        mButton = (Button) findViewById(R.id.zu_ji_dialog_button);
        mCloseImage = (ImageView) findViewById(R.id.zu_ji_dialog_close_icon);
        mButton.setOnClickListener(this);
        mCloseImage.setOnClickListener(this);
    }

    /**
     * Writes into the layout's own title view rather than the window title.
     */
    @Override
    public void setTitle(CharSequence title) {
        mTitleText.setText(title);
    }

    void setContent(CharSequence content) {
        mContentText.setText(content);
    }

    void setButtonText(CharSequence buttonText) {
        mButton.setText(buttonText);
    }

    void setButtonClickListener(View.OnClickListener listener) {
        mButtonOnClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // The listener runs only for the button, and before dismiss(); with no listener set, the
        // button just closes the dialog.
        if (v.getId() == R.id.zu_ji_dialog_button && mButtonOnClickListener != null) {
            mButtonOnClickListener.onClick(v);
        }
        dismiss();
    }
}
