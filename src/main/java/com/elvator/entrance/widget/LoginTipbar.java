/*
 * A LinearLayout bar that inflates the login tip layout. When its tip area is tapped, it asks the
 * main framework held by ZujiManager to open the login web view.
 */
package com.elvator.entrance.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dralabex.module.common.interfaceprovider.IZujiFramework;
import com.elvator.library.R;
import com.elvator.library.ZujiManager;

public class LoginTipbar extends LinearLayout {
    LinearLayout ll_login_tip;
    Context mContext;
    public LoginTipbar(Context context) {
        this(context, null);
    }

    public LoginTipbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoginTipbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        View v = LayoutInflater.from(context).inflate(R.layout.zuji_login_tip_bar_widget, this);
        ll_login_tip=v.findViewById(R.id.ll_login_tip);
        ll_login_tip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                goToLoginWebView();
            }
        });
    }

    /**
     * Public, so callers can trigger the same navigation as a tap on the tip.
     */
    public void goToLoginWebView() {
        IZujiFramework iZujiFramework = ZujiManager.getInstance().getMainFramework();
        // If no main framework is registered, the tap does nothing and no error is raised.
        if(null!= iZujiFramework) iZujiFramework.goToLoginWebView();
    }
}
