/*
 * Base for title-less, cancelable dialogs whose layout comes from the subclass through
 * getLayoutID.
 */
package com.torvalia.appupdate;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * 自定义对话框基类
 */
public abstract class BaseCustomDialog extends Dialog {
    private Context mContext;

    public BaseCustomDialog(Context context) {
        super(context);
        mContext=context;
        // init runs inside this constructor, before a subclass's own field initializers and
        // constructor body, so subclass fields assigned in init must not have initializers.
        init();
    }

    protected void init(){
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutID());
        setCancelable(true);
    }

    protected abstract int getLayoutID();

}
