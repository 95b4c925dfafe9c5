/*
 * A loading dialog showing a single line of text, styled by R.style.SaveLoadingDialog. It
 * registers itself with the base Dialog as both the show and dismiss listener. It forwards those
 * events to the listeners stored through setOnShowListener and setOnCancelListener, so a caller's
 * listener never replaces its own registration.
 */
package com.zentafen.feature.zuji.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dralabex.supermap.R;

public class SaveLoadingDialog extends Dialog implements DialogInterface.OnDismissListener,
        DialogInterface.OnShowListener {

    private TextView mTextView;
    private Context mContext;
    private DialogInterface.OnDismissListener mOnDismissListener;
    private DialogInterface.OnShowListener mOnShowListener;

    public SaveLoadingDialog(Context context) {
        super(context, R.style.SaveLoadingDialog);
        mContext = context;
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(com.lorbezo.maps.R.layout.save_loading_dialog, null);
        mTextView = view.findViewById(com.lorbezo.maps.R.id.text);
        // The superclass setters are called directly because setOnShowListener is overridden here
        // to only store the listener.
        super.setOnDismissListener(this);
        super.setOnShowListener(this);
        // Android requires window features to be requested before content is set, hence this
        // precedes setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if(window != null) {
            // A transparent window background leaves only the inflated layout visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setContentView(view);
    }

    public void setContent(int res) {
        setContent(mContext.getString(res));
    }

    public void setContent(CharSequence content) {
        mTextView.setText(content);
    }

    /**
     * The listener stored here is invoked from onDismiss.
     */
    public void setOnCancelListener(OnDismissListener listener) {
        mOnDismissListener = listener;
    }

    @Override
    public void setOnShowListener(OnShowListener listener) {
        mOnShowListener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if(mOnDismissListener != null) {
            mOnDismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if(mOnShowListener != null) {
            mOnShowListener.onShow(dialog);
        }
    }
}
