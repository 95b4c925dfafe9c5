/*
 * Activity base on top of AppActivity that adds optional EventBus registration, a lazily built
 * progress dialog, keyboard help below Lollipop and a network check. Registration happens in
 * onBeforSetContentView during onCreate and is undone in onDestroy, which also cancels OkHttp
 * requests tagged with this activity and hides the dialog before the superclass runs.
 */
package com.dralabex.account.login.base;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.dralabex.account.R;
import com.dralabex.account.login.ZZCProgressDialog;
import com.dralabex.account.login.utils.KeyboardHelper;
import com.dralabex.account.login.utils.NetworkUtils;
import com.dralabex.account.login.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseAppActivity extends AppActivity
{
    private ZZCProgressDialog mProgressDialog;
    private KeyboardHelper mKeyboardHelper;

    @Override
    protected void onToolbarCreated(Toolbar toolbar) {
        super.onToolbarCreated(toolbar);
        if (mAppBarHelper != null) {
            mAppBarHelper.getBottomLine().setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected boolean onCreateCommonAppBar() {
        return false;
    }

    /**
     * Read both at creation and at destruction, so an override must return the same value each
     * time or register and unregister fall out of step.
     */
    protected boolean shouldRegisterEventBus() { return false; }

    @Override
    protected void onBeforSetContentView() {

        super.onBeforSetContentView();

        if (shouldRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The keyboard helper is made only on API levels below Lollipop; onPause unassists it only
        // when it exists.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (mKeyboardHelper == null) {
                mKeyboardHelper = new KeyboardHelper(this);
            }
            mKeyboardHelper.assist();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mKeyboardHelper != null) {
            mKeyboardHelper.unAssist();
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        if (shouldRegisterEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        // Only requests tagged with this activity are cancelled here.
        OkHttpUtils.getInstance().cancelTag(this);
        hideProgressDialog();
        super.onDestroy();
    }

    protected boolean isProgressDialogShowing() {
        return mProgressDialog != null && mProgressDialog.isShowing();
    }

    protected void showProgressDialog(String info) {
        if (mProgressDialog == null) {
            // Built on first use through createProgressDialog, which subclasses can override, and
            // kept for later calls.
            mProgressDialog = createProgressDialog();
        }

        // The title is updated even when the dialog already shows, so a second call only changes
        // the text; a finishing activity never opens it.
        mProgressDialog.setTitle(info);
        if (!isProgressDialogShowing() && !isFinishing()) {
            mProgressDialog.show();
        }
    }

    protected ZZCProgressDialog createProgressDialog() {
        return new ZZCProgressDialog(this, true, true);
    }

    protected void hideProgressDialog() {
        // Does nothing when no dialog is showing.
        if (isProgressDialogShowing()) {
            mProgressDialog.dismiss();
        }
    }

    protected boolean checkNetwork() {
        if (!NetworkUtils.isConnected(this)) {
            // The toast shows only while the activity is resumed; false is returned either way
            // when offline.
            if (isOnTop()) {
                ToastUtils.showShort(R.string.account_network_login_error);
            }
            return false;
        } else {
            return true;
        }
    }

    protected void goToWebView(String url) {
    }
}
